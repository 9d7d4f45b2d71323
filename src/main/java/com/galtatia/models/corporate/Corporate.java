/*
 * Holds a corporate's id and name, which have getters only, and passes them through a Parcel using
 * writeToParcel and the CREATOR.
 */
package com.galtatia.models.corporate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A corporate campus the customer can pick; it travels in Intents and inside the selected
 * Address, so it is Parcelable.
 */
public class Corporate implements Parcelable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Corporate() {
    }

    protected Corporate(Parcel in) {
        // The read order must mirror writeToParcel, the int id first and then name; any mismatch
        // would misread both fields.
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by its name to rebuild the object from a parcel.
     */
    public static final Creator<Corporate> CREATOR = new Creator<Corporate>() {
        @Override
        public Corporate createFromParcel(Parcel in) {
            return new Corporate(in);
        }

        @Override
        public Corporate[] newArray(int size) {
            return new Corporate[size];
        }
    };
}
