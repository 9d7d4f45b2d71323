/*
 * Notification payload that can be passed between Android components as a Parcelable and sorted by
 * its time field. The Parcel constructor and writeToParcel must handle the fields in the same
 * order and with the same types, because a Parcel stores values by position, not by name.
 * compareTo orders instances newest first. Everything else is plain getters and setters.
 */
package com.galtatia.models.box8Notification;

import android.os.Parcel;
import android.os.Parcelable;

public class Box8Notification implements Parcelable, Comparable<Box8Notification> {

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. It hands off to the protected
     * Parcel constructor and allocates typed arrays for the framework.
     */
    public static final Creator<Box8Notification> CREATOR = new Creator<Box8Notification>() {
        @Override
        public Box8Notification createFromParcel(Parcel in) {
            return new Box8Notification(in);
        }

        @Override
        public Box8Notification[] newArray(int size) {
            return new Box8Notification[size];
        }
    };
    private String code;
    private String message;
    private String image;
    private String collapse_key;
    private String type;
    private String category_code;
    private String title;
    private String name;
    /**
     * category_id, photo_url and tracking_id start as empty strings only when built with the
     * no-arg constructor. The Parcel constructor overwrites them with whatever was written, which
     * can include null.
     */
    private String category_id = "";
    private String photo_url = "";
    private String tracking_id = "";
    private String couponcode;
    private long time;
    private long duration;
    private int brand_id;
    private boolean persistent;

    /**
     * Leaves every field at its default value, so code building an instance this way fills it
     * through the setters.
     */
    public Box8Notification() {
    }

    /**
     * Reads the twelve strings, then time, duration, brand_id and persistent, in exactly the order
     * writeToParcel writes them. Adding, removing or reordering a field in only one of the two
     * methods shifts every later value.
     */
    protected Box8Notification(Parcel in) {
        code = in.readString();
        message = in.readString();
        image = in.readString();
        collapse_key = in.readString();
        type = in.readString();
        category_code = in.readString();
        title = in.readString();
        name = in.readString();
        category_id = in.readString();
        photo_url = in.readString();
        tracking_id = in.readString();
        couponcode = in.readString();
        time = in.readLong();
        duration = in.readLong();
        brand_id = in.readInt();
        // The boolean was written as a single byte, 1 or 0, so any non-zero byte reads back as
        // true.
        persistent = in.readByte() != 0;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCollapse_key() {
        return collapse_key;
    }

    public void setCollapse_key(String collapse_key) {
        this.collapse_key = collapse_key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getTracking_id() {
        return tracking_id;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Its write order must stay the mirror image of the Parcel constructor's read order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
        dest.writeString(image);
        dest.writeString(collapse_key);
        dest.writeString(type);
        dest.writeString(category_code);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(category_id);
        dest.writeString(photo_url);
        dest.writeString(tracking_id);
        dest.writeString(couponcode);
        dest.writeLong(time);
        dest.writeLong(duration);
        dest.writeInt(brand_id);
        // persistent is stored as a byte because the boolean is encoded as 1 or 0 here.
        dest.writeByte((byte) (persistent ? 1 : 0));
    }

    /**
     * Sorts by time in descending order, newest first. For example, if this.time is 100 and the
     * other's time is 200, the method returns 1, so this sorts after the other. Comparing with >
     * and < instead of subtracting avoids overflow when two long times are far apart. Equal times
     * return 0.
     */
    @Override
    public int compareTo(Box8Notification box8Notification) {
        if (box8Notification.getTime() > getTime()) {
            return 1;
        } else if (box8Notification.getTime() < getTime()) {
            return -1;
        } else {
            return 0;
        }
    }
}
