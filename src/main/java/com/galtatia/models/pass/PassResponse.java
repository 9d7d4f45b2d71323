/*
 * Carries the same all-pass list, purchased-pass list and meta as PassInfoResponse. Here they are
 * ArrayList fields named exactly after their snake_case keys, and there are no customer details,
 * offers or branding.
 */
package com.galtatia.models.pass;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class PassResponse {
    private ArrayList<Pass> all_passes;
    private ArrayList<Pass> purchased_passes;
    private Meta meta;

    public ArrayList<Pass> getAll_passes() {
        return all_passes;
    }

    public void setAll_passes(ArrayList<Pass> all_passes) {
        this.all_passes = all_passes;
    }

    public ArrayList<Pass> getPurchased_passes() {
        return purchased_passes;
    }

    public void setPurchased_passes(ArrayList<Pass> purchased_passes) {
        this.purchased_passes = purchased_passes;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
