/*
 * Holds three String values behind getters and setters with no other behaviour; each value stays
 * null until set.
 */
package com.galtatia.models.outlet;

public class SuperSaverAction {

    private String at;
    private String al;
    private String br;

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getAl() {
        return al;
    }

    public void setAl(String al) {
        this.al = al;
    }

    public String getBr() {
        return br;
    }

    public void setBr(String br) {
        this.br = br;
    }
}
