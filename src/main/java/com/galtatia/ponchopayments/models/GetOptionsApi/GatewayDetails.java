/*
 * No code here assigns url, so getUrl returns null unless a deserializer fills it.
 */
package com.galtatia.ponchopayments.models.GetOptionsApi;

/**
 * A payment gateway's entry in the options data: the URL its requests go to.
 */
public class GatewayDetails {

    private String url;

    public String getUrl() {
        return url;
    }
}
