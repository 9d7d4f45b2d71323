/*
 * Holds a single remarks string, null until setRemarks is called.
 */
package com.galtatia.models.outlet;

public class BogoItemTags {
    String remarks;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
