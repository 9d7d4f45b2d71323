/*
 * Groups one SamplingPopupText for each popup section (header, body and footer), each null until
 * set.
 */
package com.galtatia.models.outlet;

public class SamplingOverrideTexts {
    private SamplingPopupText popup_header;
    private SamplingPopupText popup_body;
    private SamplingPopupText popup_footer;

    public SamplingPopupText getPopup_header() {
        return popup_header;
    }

    public void setPopup_header(SamplingPopupText popup_header) {
        this.popup_header = popup_header;
    }

    public SamplingPopupText getPopup_body() {
        return popup_body;
    }

    public void setPopup_body(SamplingPopupText popup_body) {
        this.popup_body = popup_body;
    }

    public SamplingPopupText getPopup_footer() {
        return popup_footer;
    }

    public void setPopup_footer(SamplingPopupText popup_footer) {
        this.popup_footer = popup_footer;
    }
}
