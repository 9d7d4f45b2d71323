/*
 * Wraps a single code string and can cross Android Parcels: writeToParcel writes the code and the
 * Parcel constructor, reached through CREATOR, reads it back, so both must change together if
 * fields are added. The code is plain text, and nothing here checks it.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service the outlet offers; code is "delivery", "take_away" or "dine_in".
 */
public class OutletServiceType implements Parcelable {

    private String code;

    public String getCode() {
        return code;
    }

    public OutletServiceType() {
    }

    protected OutletServiceType(Parcel in) {
        code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OutletServiceType> CREATOR = new Creator<OutletServiceType>() {
        @Override
        public OutletServiceType createFromParcel(Parcel in) {
            return new OutletServiceType(in);
        }

        @Override
        public OutletServiceType[] newArray(int size) {
            return new OutletServiceType[size];
        }
    };
}
