/*
 * Wraps a list of TrackOrderTab for passing through an Android Parcel: writeToParcel writes it as
 * a typed list, and the Parcel constructor, reached through CREATOR, reads it back.
 */
package com.galtatia.models.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TrackOrderTabs implements Parcelable {

    private List<TrackOrderTab> trackOrder;

    public List<TrackOrderTab> getTrackOrder() {
        return trackOrder;
    }

    public void setTrackOrder(List<TrackOrderTab> trackOrder) {
        this.trackOrder = trackOrder;
    }


    public static final Creator<TrackOrderTabs> CREATOR = new Creator<TrackOrderTabs>() {
        @Override
        public TrackOrderTabs createFromParcel(Parcel in) {
            return new TrackOrderTabs(in);
        }

        @Override
        public TrackOrderTabs[] newArray(int size) {
            return new TrackOrderTabs[size];
        }
    };

    /**
     * Leaves trackOrder null; a null list written by writeTypedList is read back as null.
     */
    public TrackOrderTabs() {

    }

    protected TrackOrderTabs(Parcel in) {
        trackOrder = new ArrayList<>();
        // Must read exactly what writeToParcel writes, in the same order; each element is rebuilt
        // by TrackOrderTab.CREATOR.
        trackOrder = in.createTypedArrayList(TrackOrderTab.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(trackOrder);
    }
}
