/*
 * Holds a Banners object alongside a Meta object; both stay null until their setters run, and the
 * getters return them unchanged.
 */
package com.galtatia.models;

import com.galtatia.models.meta.Meta;

public class BannerApiResponse {

    private Banners banners;
    private Meta meta;

    public Banners getBanners() {
        return banners;
    }

    public void setBanners(Banners banners) {
        this.banners = banners;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
