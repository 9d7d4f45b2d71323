/*
 * Pairs a Meta with a list of Corporate entries.
 */
package com.galtatia.models.corporate;

import com.galtatia.models.meta.Meta;

import java.util.ArrayList;

public class CorporateList {

    private Meta meta;
    /**
     * Starts empty, so getCorporates returns null only after setCorporates is given null; the
     * getter hands out the live list.
     */
    private ArrayList<Corporate> corporates  = new ArrayList<>();

    public ArrayList<Corporate> getCorporates() {
        return corporates;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setCorporates(ArrayList<Corporate> corporates) {
        this.corporates = corporates;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

}
