/*
 * Plain holder for two strings, line0 and accurate, each null until its setter runs, with no logic
 * or checks.
 */
package com.galtatia.models;

public class GooglePlace
{
    private String line0,accurate;

    public void setLine0(String line0) {
        this.line0 = line0;
    }
    public void setAccurate(String accurate) {
        this.accurate = accurate;
    }

    public String getAccurate() {
        return accurate;
    }

    public String getLine0() {
        return line0;
    }
}
