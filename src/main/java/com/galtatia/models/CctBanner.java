/*
 * Plain data holder with getters, and setters for most fields, named after the underscore field
 * names. name, ext and meta have no setter, so code can only read them.
 */
package com.galtatia.models;

import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.SuperSaverAction;

/**
 * One promotional banner of a placement; the banner image is fetched by its id. override_action,
 * when set, is a super saver link that the click follows instead of action_type/action_url.
 */
public class CctBanner {

    private int id;
    private String name;
    private String banner_type;
    private String banner_url;
    private String ext;
    private String action_url;
    private String action_type;
    private String action_title;
    /**
     * setOverride_action stores the reference it is given.
     */
    private SuperSaverAction override_action;
    private Meta meta;

    /**
     * An id that was never set reads 0, the int default.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public void setBanner_type(String banner_type) {
        this.banner_type = banner_type;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public String getExt() {
        return ext;
    }

    public String getAction_url() {
        return action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getAction_title() {
        return action_title;
    }

    public void setAction_title(String action_title) {
        this.action_title = action_title;
    }

    /**
     * Returns null unless something has set it.
     */
    public SuperSaverAction getOverride_action() {
        return override_action;
    }

    public void setOverride_action(SuperSaverAction override_action) {
        this.override_action = override_action;
    }

    public Meta getMeta() {
        return meta;
    }
}
