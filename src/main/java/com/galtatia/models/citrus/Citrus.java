/*
 * Parcelable holder of six strings (access_key, signup_id, signup_secret, signin_id,
 * signin_secret, vanity) that Android components can pass between each other. writeToParcel
 * flattens the strings, and the protected Parcel constructor, reached through CREATOR, rebuilds
 * them. Both must handle the fields in the same order. The public no-argument constructor and the
 * setters build an instance one field at a time.
 */
package com.galtatia.models.citrus;

import android.os.Parcel;
import android.os.Parcelable;

public class Citrus implements Parcelable {

    private String access_key;
    private String signup_id;
    private String signup_secret;
    private String signin_id;
    private String signin_secret;
    private String vanity;

    public Citrus() {
    }

    public String getAccess_key() {
        return this.access_key;
    }

    public String getSignin_id() {
        return signin_id;
    }

    public String getSignin_secret() {
        return signin_secret;
    }

    public String getSignup_id() {
        return signup_id;
    }

    public String getSignup_secret() {
        return signup_secret;
    }

    public String getVanity() {
        return vanity;
    }

    public void setAccess_key(String access_key) {
        this.access_key = access_key;
    }

    public void setSignin_id(String signin_id) {
        this.signin_id = signin_id;
    }

    public void setSignin_secret(String signin_secret) {
        this.signin_secret = signin_secret;
    }

    public void setSignup_id(String signup_id) {
        this.signup_id = signup_id;
    }

    public void setSignup_secret(String signup_secret) {
        this.signup_secret = signup_secret;
    }

    public void setVanity(String vanity) {
        this.vanity = vanity;
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six strings in a fixed order; adding, removing or reordering a field here without
     * the same change in the Parcel constructor shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.access_key);
        dest.writeString(this.signup_id);
        dest.writeString(this.signup_secret);
        dest.writeString(this.signin_id);
        dest.writeString(this.signin_secret);
        dest.writeString(this.vanity);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them; a null string written there
     * comes back as null.
     */
    protected Citrus(Parcel in) {
        this.access_key = in.readString();
        this.signup_id = in.readString();
        this.signup_secret = in.readString();
        this.signin_id = in.readString();
        this.signin_secret = in.readString();
        this.vanity = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances; newArray
     * returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<Citrus> CREATOR = new Parcelable.Creator<Citrus>() {
        @Override
        public Citrus createFromParcel(Parcel source) {
            return new Citrus(source);
        }

        @Override
        public Citrus[] newArray(int size) {
            return new Citrus[size];
        }
    };
}
