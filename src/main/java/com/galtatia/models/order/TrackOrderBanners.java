/*
 * Holds a Meta plus three separate lists of CctBanner: ads_banners, banners_xyz and
 * play_win_banners.
 */
package com.galtatia.models.order;

import com.galtatia.models.CctBanner;
import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class TrackOrderBanners
{
    private Meta meta;
    /**
     * All three lists are null until set, unlike the pre-filled list in OrderTrackRequest, so
     * callers need a null check before iterating; each getter returns the stored list, not a copy.
     */
    private ArrayList<CctBanner> ads_banners;
    private ArrayList<CctBanner> banners_xyz;
    private ArrayList<CctBanner> play_win_banners;

    public ArrayList<CctBanner> getPlay_win_banners() {
        return play_win_banners;
    }

    public void setPlay_win_banners(ArrayList<CctBanner> play_win_banners) {
        this.play_win_banners = play_win_banners;
    }

    public ArrayList<CctBanner> getBanners_xyz() {
        return banners_xyz;
    }

    public void setBanners_xyz(ArrayList<CctBanner> banners_xyz) {
        this.banners_xyz = banners_xyz;
    }

    public ArrayList<CctBanner> getAds_banners() {
        return ads_banners;
    }

    public void setAds_banners(ArrayList<CctBanner> ads_banners) {
        this.ads_banners = ads_banners;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
