/*
 * Holds one tab's settings and its groups as plain fields with getters and setters. The class
 * computes nothing, so a tab counts as completed only if a caller last passed true to
 * setCompleted.
 */
package com.galtatia.models.Customisation;

import java.util.List;

/**
 * One tab of the customization screen: a customization type group with its groups. customLabel,
 * when set, replaces the label once choices are made; completed marks a tab whose required
 * choices are made.
 */
public class CustomizationTab {

    private int id;
    /**
     * sequence is stored as given; nothing in this class orders tabs by it.
     */
    private int sequence;
    private String label;
    private String customLabel;
    private String imageUrl;
    /**
     * The setter keeps the list it is given and the getter returns that same list, so a change
     * made through either reference is seen through the other.
     */
    private List<CustomisationGroup> groupList;
    /**
     * Both flags start false, so a new tab counts as required and not yet completed.
     */
    private boolean optional;
    private boolean completed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCustomLabel() {
        return customLabel;
    }

    public void setCustomLabel(String customLabel) {
        this.customLabel = customLabel;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<CustomisationGroup> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<CustomisationGroup> groupList) {
        this.groupList = groupList;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }
}
