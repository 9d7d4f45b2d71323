/*
 * Holds one pass record as a parcelable value: an id, a description, two related ids, an expiry,
 * an order count and two byte flags. CREATOR rebuilds instances through the Parcel constructor,
 * which reads the fields in the same order that writeToParcel writes them, so the two must change
 * together. The flags are kept as raw bytes and are reported as booleans that are true only when
 * the byte is 1.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

public class Passes implements Parcelable {
    private int id;
    private String desc;
    private int ps_id;
    private int p_id;
    private int expiry;
    private int order_count;
    private byte dflt;
    private byte trial;

    /**
     * Reads the fields in the exact order writeToParcel writes them, so any mismatch would shift
     * every later value.
     */
    protected Passes(Parcel in) {
        id = in.readInt();
        desc = in.readString();
        ps_id = in.readInt();
        p_id = in.readInt();
        expiry = in.readInt();
        order_count = in.readInt();
        dflt = in.readByte();
        trial = in.readByte();
    }

    public static final Creator<Passes> CREATOR = new Creator<Passes>() {
        @Override
        public Passes createFromParcel(Parcel in) {
            return new Passes(in);
        }

        @Override
        public Passes[] newArray(int size) {
            return new Passes[size];
        }
    };

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPs_id() {
        return ps_id;
    }

    public void setPs_id(int ps_id) {
        this.ps_id = ps_id;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public int getExpiry() {
        return expiry;
    }

    public void setExpiry(int expiry) {
        this.expiry = expiry;
    }

    /**
     * True only for a stored byte of exactly 1, so 0, 2 or -1 all read as false.
     */
    public boolean isDflt() {
        return dflt == 1;
    }

    /**
     * Takes the raw byte unchecked, so a value such as 2 is stored but later reads as false.
     */
    public void setDflt(byte dflt) {
        this.dflt = dflt;
    }

    public boolean isTrial() {
        return trial == 1;
    }

    public void setTrial(byte trial) {
        this.trial = trial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.desc);
        dest.writeInt(this.ps_id);
        dest.writeInt(this.p_id);
        dest.writeInt(this.expiry);
        dest.writeInt(this.order_count);
        dest.writeByte(this.dflt);
        dest.writeByte(this.trial);
    }
}
