/*
 * Carries two time strings and parcels them as two strings in a fixed order, with CREATOR as the
 * only way shown to create instances.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

public class OutletTimings implements Parcelable {

    private String sob_time ;

    private String cob_time ;

    public String getSob_time() {
        return sob_time;
    }

    public void setSob_time(String sob_time) {
        this.sob_time = sob_time;
    }

    public String getCob_time() {
        return cob_time;
    }

    public void setCob_time(String cob_time) {
        this.cob_time = cob_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sob_time);
        dest.writeString(this.cob_time);
    }

    /**
     * The only constructor is private and reads from a Parcel, so in plain Java code outside this
     * class an instance comes only through CREATOR. The two strings are read in the order
     * writeToParcel wrote them, and either may be null.
     */
    private OutletTimings(Parcel in) {
        this.sob_time = in.readString();
        this.cob_time = in.readString();
    }

    public static final Creator<OutletTimings> CREATOR = new Creator<OutletTimings>() {
        @Override
        public OutletTimings createFromParcel(Parcel source) {
            return new OutletTimings(source);
        }

        @Override
        public OutletTimings[] newArray(int size) {
            return new OutletTimings[size];
        }
    };

}
