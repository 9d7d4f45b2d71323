/*
 * Holds eleven lists of CctBanner, one per named slot, each with its own getter and setter. No
 * slot is given a starting value, so any list that was never set stays null and callers must check
 * before iterating. Getters return the stored list itself, not a copy, so changes made through a
 * returned list show up in this object.
 */
package com.galtatia.models;

import java.util.List;

public class Banners {
    /**
     * Each accessor name is the field name unchanged after get or set, e.g. main_promotional_card
     * pairs with getMain_promotional_card, so renaming a field means renaming both of its
     * accessors to keep that pattern.
     */
    private List<CctBanner> main_promotional_card;

    private List<CctBanner> promotional_leaderboard;
    private List<CctBanner> icon_banners;
    private List<CctBanner> main_banners;
    private List<CctBanner> live_tracking;
    private List<CctBanner> pip;
    private List<CctBanner> landing_feature;
    /**
     * The two campaign lists are separate fields; setting one leaves the other untouched, so
     * either can be null or filled on its own.
     */
    private List<CctBanner> live_tracking_campaign_1;
    private List<CctBanner> live_tracking_campaign_2;
    private List<CctBanner> membership_category_strip;
    private List<CctBanner> landing_woym_grid;

    public List<CctBanner> getMain_promotional_card() {
        return main_promotional_card;
    }

    /**
     * Stores the caller's list reference as given, including null, which empties the slot back to
     * its unset state.
     */
    public void setMain_promotional_card(List<CctBanner> main_promotional_card) {
        this.main_promotional_card = main_promotional_card;
    }

    public List<CctBanner> getPromotional_leaderboard() {
        return promotional_leaderboard;
    }

    public void setPromotional_leaderboard(List<CctBanner> promotional_leaderboard) {
        this.promotional_leaderboard = promotional_leaderboard;
    }

    public List<CctBanner> getIcon_banners() {
        return icon_banners;
    }

    public void setIcon_banners(List<CctBanner> icon_banners) {
        this.icon_banners = icon_banners;
    }

    public List<CctBanner> getMain_banners() {
        return main_banners;
    }

    public void setMain_banners(List<CctBanner> main_banners) {
        this.main_banners = main_banners;
    }

    public List<CctBanner> getLive_tracking() {
        return live_tracking;
    }

    public void setLive_tracking(List<CctBanner> live_tracking) {
        this.live_tracking = live_tracking;
    }

    public List<CctBanner> getPip() {
        return pip;
    }

    public void setPip(List<CctBanner> pip) {
        this.pip = pip;
    }

    public List<CctBanner> getLanding_feature() {
        return landing_feature;
    }

    public void setLanding_feature(List<CctBanner> landing_feature) {
        this.landing_feature = landing_feature;
    }

    public List<CctBanner> getLive_tracking_campaign_1() {
        return live_tracking_campaign_1;
    }

    public void setLive_tracking_campaign_1(List<CctBanner> live_tracking_campaign_1) {
        this.live_tracking_campaign_1 = live_tracking_campaign_1;
    }

    public List<CctBanner> getLive_tracking_campaign_2() {
        return live_tracking_campaign_2;
    }

    public void setLive_tracking_campaign_2(List<CctBanner> live_tracking_campaign_2) {
        this.live_tracking_campaign_2 = live_tracking_campaign_2;
    }

    public List<CctBanner> getMembership_category_strip() {
        return membership_category_strip;
    }

    public void setMembership_category_strip(List<CctBanner> membership_category_strip) {
        this.membership_category_strip = membership_category_strip;
    }

    public List<CctBanner> getLanding_woym_grid() {
        return landing_woym_grid;
    }

    /**
     * As with every setter here, the last call wins; a new list replaces the earlier one rather
     * than being merged with it.
     */
    public void setLanding_woym_grid(List<CctBanner> landing_woym_grid) {
        this.landing_woym_grid = landing_woym_grid;
    }
}
