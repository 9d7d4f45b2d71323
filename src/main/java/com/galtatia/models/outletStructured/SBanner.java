/*
 * Holds one menu banner as a mutable record with getters and setters, and makes it Parcelable so
 * it can travel in an Intent or Bundle. The Parcel constructor and writeToParcel form a pair that
 * uses one int followed by six strings in a fixed order. A copy rebuilt from a Parcel has
 * superSaverAction null, so it must be set again if a screen needs it.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;
import com.galtatia.models.outlet.SuperSaverAction;

/**
 * A menu banner as the outlet parser builds it from Outlet.Banner, with its image URL resolved.
 * Like Outlet.Banner, superSaverAction is not written to the Parcel.
 */
public class SBanner implements Parcelable {

    private int id;
    private String name;
    private String image;
    private String type;
    private String action_url;
    private String action_type;
    private String action_title;
    private SuperSaverAction superSaverAction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAction_url() {
        return action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAction_title() {
        return action_title;
    }

    public void setAction_title(String action_title) {
        this.action_title = action_title;
    }

    public SuperSaverAction getSuperSaverAction() {
        return superSaverAction;
    }

    public void setSuperSaverAction(SuperSaverAction superSaverAction) {
        this.superSaverAction = superSaverAction;
    }

    public SBanner() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. The Parcel carries no field
     * names, so swapping two readString calls would put the name into image without any error.
     */
    protected SBanner(Parcel in) {
        id = in.readInt();
        name = in.readString();
        image = in.readString();
        type = in.readString();
        action_url = in.readString();
        action_type = in.readString();
        action_title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A field added here must be read at the same position in the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(type);
        dest.writeString(action_url);
        dest.writeString(action_type);
        dest.writeString(action_title);
    }

    @Override
    public int describeContents() {
        // 0 means the banner holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR to unparcel an SBanner; newArray lets Parcel
     * build typed arrays of it.
     */
    public static final Creator<SBanner> CREATOR = new Creator<SBanner>() {
        @Override
        public SBanner createFromParcel(Parcel in) {
            return new SBanner(in);
        }

        @Override
        public SBanner[] newArray(int size) {
            return new SBanner[size];
        }
    };
}
