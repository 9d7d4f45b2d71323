/*
 * Plain data holder for sampling settings: excluded id lists, popup texts, per-section override
 * texts and a list of SamplingItem entries. It has no logic beyond getters and setters, and every
 * field is null until set.
 */
package com.galtatia.models.outlet;

import java.util.HashMap;
import java.util.List;

public class SamplingDetails {

    private List<Integer> ex_b_ids;
    /**
     * Maps each string key to a list of integer ids. It is declared as HashMap rather than Map, so
     * the setter accepts only HashMap instances.
     */
    private HashMap<String,List<Integer>> ex_p_ids;
    private String multi_item_strip_text;
    /**
     * Gives each popup section its own SamplingPopupText, next to the plain popup_header,
     * popup_body and popup_footer strings. This class does not choose between the two.
     */
    private SamplingOverrideTexts override_texts;
    private String popup_header;
    private List<SamplingItem> items;
    private String popup_body;
    private String popup_footer;

    public List<Integer> getEx_b_ids() {
        return ex_b_ids;
    }

    public void setEx_b_ids(List<Integer> ex_b_ids) {
        this.ex_b_ids = ex_b_ids;
    }

    public HashMap<String, List<Integer>> getEx_p_ids() {
        return ex_p_ids;
    }

    public void setEx_p_ids(HashMap<String, List<Integer>> ex_p_ids) {
        this.ex_p_ids = ex_p_ids;
    }

    public String getMulti_item_strip_text() {
        return multi_item_strip_text;
    }

    public void setMulti_item_strip_text(String multi_item_strip_text) {
        this.multi_item_strip_text = multi_item_strip_text;
    }

    public SamplingOverrideTexts getOverride_texts() {
        return override_texts;
    }

    public void setOverride_texts(SamplingOverrideTexts override_texts) {
        this.override_texts = override_texts;
    }

    public String getPopup_header() {
        return popup_header;
    }

    public void setPopup_header(String popup_header) {
        this.popup_header = popup_header;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this object.
     */
    public List<SamplingItem> getItems() {
        return items;
    }

    public void setItems(List<SamplingItem> items) {
        this.items = items;
    }

    public String getPopup_body() {
        return popup_body;
    }

    public void setPopup_body(String popup_body) {
        this.popup_body = popup_body;
    }

    public String getPopup_footer() {
        return popup_footer;
    }

    public void setPopup_footer(String popup_footer) {
        this.popup_footer = popup_footer;
    }
}
