/*
 * Reply holder with getters only. faq_types stays null when it is not filled, so check it before
 * iterating.
 */
package com.galtatia.models.faq;

import com.galtatia.models.meta.Meta;
import java.util.ArrayList;

/**
 * Reply of the FAQ details call: the FAQ categories ("faq_types").
 */
public class FaqRequest {

    private Meta meta;
    private ArrayList<FaqTypes> faq_types;

    public Meta getMeta() {
        return meta;
    }

    public ArrayList<FaqTypes> getFaq_types() {
        return faq_types;
    }
}
