/*
 * Holds one customization type group that can cross Android Parcels: writeToParcel writes id,
 * label and sequence, and the Parcel constructor, reached through CREATOR, reads them back in the
 * same order. All three fields are read-only outside parceling.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group of customization types on the menu ("ct_groups"), shown in sequence order.
 */
public class CustomizationTypeGroup implements Parcelable {

    private int id;
    private String label;
    private int sequence;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getSequence() {
        return sequence;
    }

    public CustomizationTypeGroup() {
    }

    /**
     * Reads int, string, int in writeToParcel's order; swapping id and sequence in only one place
     * would silently swap their values.
     */
    protected CustomizationTypeGroup(Parcel in) {
        id = in.readInt();
        label = in.readString();
        sequence = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(label);
        dest.writeInt(sequence);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomizationTypeGroup> CREATOR = new Creator<CustomizationTypeGroup>() {
        @Override
        public CustomizationTypeGroup createFromParcel(Parcel in) {
            return new CustomizationTypeGroup(in);
        }

        @Override
        public CustomizationTypeGroup[] newArray(int size) {
            return new CustomizationTypeGroup[size];
        }
    };
}
