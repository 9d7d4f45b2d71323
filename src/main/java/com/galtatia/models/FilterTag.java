/*
 * Carries a filter tag's name and state and can be written into a Parcel, so it can pass between
 * Android components. The Parcel constructor reads back exactly what writeToParcel wrote.
 */
package com.galtatia.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A menu filter tag; type is "active" when the filter is applied, "deactive" otherwise.
 */
public class FilterTag implements Parcelable {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FilterTag() {
    }

    protected FilterTag(Parcel in) {
        // The reads must match the write order, name first and then type; swapping the two would
        // put the name into type.
        name = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<FilterTag> CREATOR = new Creator<FilterTag>() {
        @Override
        public FilterTag createFromParcel(Parcel in) {
            return new FilterTag(in);
        }

        @Override
        public FilterTag[] newArray(int size) {
            return new FilterTag[size];
        }
    };
}
