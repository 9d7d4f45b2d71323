/*
 * One page of history, exposed through getters only.
 */
package com.galtatia.models.customer;

import com.galtatia.models.meta.Meta;
import java.util.ArrayList;

/**
 * One page of wallet transactions. next_page is the page to ask for next; 0 or less ends paging.
 */
public class CurrencyResponse {

    private Meta meta;
    private ArrayList<CurrencyHistory> histories;
    /**
     * next_page is a primitive int, so it is 0 rather than null until filled, and the paging rule
     * reads 0 as the last page.
     */
    private int next_page;

    public Meta getMeta() {
        return meta;
    }

    public ArrayList<CurrencyHistory> getHistories() {
        return histories;
    }

    public int getNext_page() {
        return next_page;
    }
}
