/*
 * Read-only pair of a numeric id and a URL text, with getters only and no check on either.
 */
package com.galtatia.models.order;

/**
 * An advertisement card: its image is fetched by id, and a click opens url.
 */
public class Advertisement {

    private int id;
    private String url;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
