/*
 * Holds one entry of four values, three strings and an int sequence number, each stored exactly as
 * set with no parsing or validation.
 */
package com.galtatia.models.outlet;

public class ItemDiscountInfo {
    /**
     * Kept as a String, so any numeric reading of it has to happen outside this class.
     */
    private String d_val ;
    private String d_type;
    private String d_text;
    /**
     * Defaults to 0 when never set; nothing here checks it for uniqueness or sorts by it.
     */
    private int seq;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getD_val() {
        return d_val;
    }

    public void setD_val(String d_val) {
        this.d_val = d_val;
    }

    public String getD_type() {
        return d_type;
    }

    public void setD_type(String d_type) {
        this.d_type = d_type;
    }

    public String getD_text() {
        return d_text;
    }

    public void setD_text(String d_text) {
        this.d_text = d_text;
    }

}
