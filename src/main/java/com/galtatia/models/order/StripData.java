/*
 * Read-only pair of strings with getters only, reused as OrderStatus's header.
 */
package com.galtatia.models.order;

/**
 * A two-line text strip: text is the header line, subtext the line under it.
 */
public class StripData {

    private String text;
    private String subtext;

    public String getText() {
        return text;
    }

    public String getSubtext() {
        return subtext;
    }
}
