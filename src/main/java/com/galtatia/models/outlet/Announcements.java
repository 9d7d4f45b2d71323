/*
 * Only image_url has a setter, so the URL built from id can be stored after the record is created;
 * id and will_appear are only read.
 */
package com.galtatia.models.outlet;

/**
 * The outlet's announcement image; will_appear says whether it is shown, and its image URL is
 * built from id by the outlet parser.
 */
public class Announcements {

    private int id;
    private String image_url;
    private boolean will_appear;

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean getWill_appear() {
        return will_appear;
    }
}
