/*
 * Pairs a psla string with a dist string, both kept as text and null until set, with plain
 * accessors.
 */
package com.galtatia.models.psla;

public class BrandPsla {
    private String psla;
    private String dist;

    public String getPsla() {
        return psla;
    }

    public void setPsla(String psla) {
        this.psla = psla;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }
}
