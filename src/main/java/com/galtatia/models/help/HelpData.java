/*
 * Parcelable set of eight boolean flags (home, categoryNavigator, productCustomize, cart,
 * trackOrder, pastOrder, profile, filter), all false on a new instance. writeToParcel stores each
 * flag as one byte, and the protected Parcel constructor, used by CREATOR, reads the bytes back in
 * the same order. The setters and is-getters read and change single flags, with no checks between
 * them.
 */
package com.galtatia.models.help;

import android.os.Parcel;
import android.os.Parcelable;

public class HelpData implements Parcelable {
    private boolean home;
    private boolean categoryNavigator;
    private boolean productCustomize;
    private boolean cart;
    private boolean trackOrder;
    private boolean pastOrder;
    private boolean profile;
    private boolean filter;

    public HelpData() {
    }

    public boolean isCart() {
        return cart;
    }

    public boolean isCategoryNavigator() {
        return categoryNavigator;
    }

    public boolean isFilter() {
        return filter;
    }

    public boolean isHome() {
        return home;
    }

    public boolean isPastOrder() {
        return pastOrder;
    }

    public boolean isProductCustomize() {
        return productCustomize;
    }

    public boolean isProfile() {
        return profile;
    }

    public boolean isTrackOrder() {
        return trackOrder;
    }

    public void setCart(boolean cart) {
        this.cart = cart;
    }

    public void setCategoryNavigator(boolean categoryNavigator) {
        this.categoryNavigator = categoryNavigator;
    }

    public void setFilter(boolean filter) {
        this.filter = filter;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public void setPastOrder(boolean pastOrder) {
        this.pastOrder = pastOrder;
    }

    public void setProductCustomize(boolean productCustomize) {
        this.productCustomize = productCustomize;
    }

    public void setProfile(boolean profile) {
        this.profile = profile;
    }

    public void setTrackOrder(boolean trackOrder) {
        this.trackOrder = trackOrder;
    }

    /**
     * Returns 0 because none of the flags is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each flag becomes one byte, 1 for true and 0 for false, in a fixed eight-byte sequence; for
     * example, with only cart and filter set, the bytes written are 0,0,0,1,0,0,0,1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.home ? (byte) 1 : (byte) 0);
        dest.writeByte(this.categoryNavigator ? (byte) 1 : (byte) 0);
        dest.writeByte(this.productCustomize ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.trackOrder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pastOrder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.profile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.filter ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the eight bytes in the order they were written, and any nonzero byte counts as true;
     * reordering either side would move values between flags, for example cart's byte landing in
     * productCustomize.
     */
    protected HelpData(Parcel in) {
        this.home = in.readByte() != 0;
        this.categoryNavigator = in.readByte() != 0;
        this.productCustomize = in.readByte() != 0;
        this.cart = in.readByte() != 0;
        this.trackOrder = in.readByte() != 0;
        this.pastOrder = in.readByte() != 0;
        this.profile = in.readByte() != 0;
        this.filter = in.readByte() != 0;
    }

    /**
     * Android uses this public static CREATOR to rebuild HelpData from a Parcel; newArray gives an
     * array of nulls.
     */
    public static final Parcelable.Creator<HelpData> CREATOR = new Parcelable.Creator<HelpData>() {
        @Override
        public HelpData createFromParcel(Parcel source) {
            return new HelpData(source);
        }

        @Override
        public HelpData[] newArray(int size) {
            return new HelpData[size];
        }
    };
}
