/*
 * Holds an id, a label, a sequence number and an image URL as a small mutable record that can be
 * parcelled. writeToParcel and the Parcel constructor use the same order of int, string, int,
 * string, and every field is carried, so a rebuilt copy matches the original field for field.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A customization type group of the structured menu, with its image URL; shown as a tab in
 * sequence order.
 */
public class SCustomizationTypeGroup implements Parcelable {

    private int id;
    private String label;
    /**
     * Stored as given with no range check; ordering by it is left to whoever lists the groups.
     */
    private int sequence;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public SCustomizationTypeGroup() {
    }

    /**
     * The order must mirror writeToParcel, or the two ints and two strings land in the wrong
     * fields.
     */
    protected SCustomizationTypeGroup(Parcel in) {
        id = in.readInt();
        label = in.readString();
        sequence = in.readInt();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(label);
        dest.writeInt(sequence);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SCustomizationTypeGroup> CREATOR = new Creator<SCustomizationTypeGroup>() {
        @Override
        public SCustomizationTypeGroup createFromParcel(Parcel in) {
            return new SCustomizationTypeGroup(in);
        }

        @Override
        public SCustomizationTypeGroup[] newArray(int size) {
            return new SCustomizationTypeGroup[size];
        }
    };
}
