/*
 * Offers getters only. getTerms returns the stored list itself, so changes a caller makes to it
 * are seen here.
 */
package com.galtatia.models.terms;

import com.galtatia.models.meta.Meta;
import java.util.List;

/**
 * Reply of the terms and conditions call.
 */
public class TermsRequest {

    private Meta meta;
    private List<Terms> terms;

    public Meta getMeta() {
        return meta;
    }

    public List<Terms> getTerms() {
        return terms;
    }
}
