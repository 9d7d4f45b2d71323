/*
 * Holds one String-to-String map, null until set; the setter keeps the caller's map, so later
 * edits to it show through the getter.
 */
package com.galtatia.models.outlet;

import java.util.HashMap;

public class CategoryAnnouncement{
    private HashMap<String, String> announcement_list;

    public HashMap<String, String> getAnnouncement_list() {
        return announcement_list;
    }

    public void setAnnouncement_list(HashMap<String, String> announcement_list) {
        this.announcement_list = announcement_list;
    }
}
