/*
 * Pairs a Meta with a list of CorporateAddress entries.
 */
package com.galtatia.models.corporate;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class CorporateAddressList {

    private Meta meta;
    /**
     * Starts as an empty list, so getAddresses returns an empty list rather than null until
     * setAddresses replaces it, possibly with null.
     */
    private ArrayList<CorporateAddress> addresses  = new ArrayList<>();

    public ArrayList<CorporateAddress> getAddresses() {
        return addresses;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setAddresses(ArrayList<CorporateAddress> addresses) {
        this.addresses = addresses;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
