/*
 * Pairs a Meta with a list of TrackOrder entries; the list starts empty, so getOrder_trackers
 * returns a list, not null, until a caller sets null.
 */
package com.galtatia.models.order;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class OrderTrackRequest
{
    private ArrayList<TrackOrder> order_trackers = new ArrayList<>();
    private Meta meta;

    public ArrayList<TrackOrder> getOrder_trackers() {
        return order_trackers;
    }

    public void setOrder_trackers(ArrayList<TrackOrder> order_trackers) {
        this.order_trackers = order_trackers;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
