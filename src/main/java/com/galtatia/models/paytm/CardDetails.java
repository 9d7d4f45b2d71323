/*
 * Groups a list of BinDetails with a size count and a status string. SIZE is stored separately and
 * is never derived from or checked against the list's length.
 */
package com.galtatia.models.paytm;

import java.util.ArrayList;

public class CardDetails {

    private ArrayList<BinDetails> BIN_DETAILS;
    private int SIZE;
    private String STATUS;

    public ArrayList<BinDetails> getBIN_DETAILS() {
        return BIN_DETAILS;
    }

    public int getSIZE() {
        return SIZE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setBIN_DETAILS(ArrayList<BinDetails> BIN_DETAILS) {
        this.BIN_DETAILS = BIN_DETAILS;
    }

    public void setSIZE(int SIZE) {
        this.SIZE = SIZE;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }
}
