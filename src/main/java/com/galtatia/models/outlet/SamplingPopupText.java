/*
 * Pairs a text with a threshold, both kept as Strings, so the threshold must be parsed before any
 * numeric comparison.
 */
package com.galtatia.models.outlet;

public class SamplingPopupText {

    private String text;
    private String threshold;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }
}
