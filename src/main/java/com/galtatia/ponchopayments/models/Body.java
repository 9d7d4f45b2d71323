/*
 * Holds two string values, bin and mid, each with a plain getter and setter.
 */
package com.galtatia.ponchopayments.models;

public class Body {
    private String bin;

    private String mid;

    public String getBin() { return bin;}

    public String getMid() { return mid;}
    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
