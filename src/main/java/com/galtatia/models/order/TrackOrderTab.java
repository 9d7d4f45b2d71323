/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a tab crosses a Parcel as an empty object.
 */
package com.galtatia.models.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab of the track order screen's tab list; the app reads no field of it.
 */
public class TrackOrderTab implements Parcelable {

    public TrackOrderTab() {
    }

    /**
     * Must stay in step with writeToParcel; if fields are added, both need them in the same order.
     */
    protected TrackOrderTab(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackOrderTab> CREATOR = new Creator<TrackOrderTab>() {
        @Override
        public TrackOrderTab createFromParcel(Parcel in) {
            return new TrackOrderTab(in);
        }

        @Override
        public TrackOrderTab[] newArray(int size) {
            return new TrackOrderTab[size];
        }
    };
}
