/*
 * Groups a Meta, an Outlet, a list of NearbyOutlet entries and one more NearbyOutlet held apart
 * from that list. The accessors store and return references unchanged, so a null list stays null.
 */
package com.galtatia.models;

import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.Outlet;

import java.util.ArrayList;

public class NearbyOutletRequest {

    private Meta meta;
    private Outlet outlet;
    private ArrayList<NearbyOutlet> nearby;
    private NearbyOutlet outside_link;

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Outlet getOutlet() {
        return outlet;
    }

    public void setOutlet(Outlet outlet) {
        this.outlet = outlet;
    }

    public ArrayList<NearbyOutlet> getNearby() {
        return nearby;
    }

    /**
     * Typed as ArrayList rather than List, so callers must supply that concrete class.
     */
    public void setNearby(ArrayList<NearbyOutlet> nearby) {
        this.nearby = nearby;
    }

    public NearbyOutlet getOutside_link() {
        return outside_link;
    }

    public void setOutside_link(NearbyOutlet outside_link) {
        this.outside_link = outside_link;
    }
}
