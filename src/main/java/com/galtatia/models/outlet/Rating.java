/*
 * Holds a brand rating that crosses Android Parcels nested inside Membership: writeToParcel writes
 * value, label, count and badgeType in that order, and the Parcel constructor, reached through
 * CREATOR, reads them back the same way. Every field has a setter, so a rating can be built or
 * adjusted in code.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

/**
 * A brand's rating: value out of 5 with its label, the count text ("By 1.4k+") and the badge
 * type ("rating", "tag" for new brands, or "none").
 */
public class Rating implements Parcelable {

    private double value;
    private String label;
    private String count;
    /**
     * Gson maps the JSON key badge_type onto this camel-case field; renaming the field keeps the
     * mapping, but changing the annotation breaks it.
     */
    @SerializedName("badge_type")
    private String badgeType;

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getBadgeType() {
        return badgeType;
    }

    public void setBadgeType(String badgeType) {
        this.badgeType = badgeType;
    }

    public Rating() {
    }

    protected Rating(Parcel in) {
        // The score travels as a full double, so a value like 4.3 comes back unchanged.
        value = in.readDouble();
        label = in.readString();
        count = in.readString();
        badgeType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
        dest.writeString(label);
        dest.writeString(count);
        dest.writeString(badgeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Rating> CREATOR = new Creator<Rating>() {
        @Override
        public Rating createFromParcel(Parcel in) {
            return new Rating(in);
        }

        @Override
        public Rating[] newArray(int size) {
            return new Rating[size];
        }
    };
}
