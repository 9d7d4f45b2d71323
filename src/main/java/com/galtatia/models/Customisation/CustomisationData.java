/*
 * Holds one option of a customisation group as plain fields, each with a getter and setter pair.
 * Nothing here computes or checks any value, so every rule about these values is kept by the
 * callers.
 */
package com.galtatia.models.Customisation;

/**
 * One choice in a customisation group (a product size or a customization): its label, prices as
 * display text, and whether it is veg, sold out or selected.
 */
public class CustomisationData {

    /**
     * id is a primitive int, so it is 0 until setId runs.
     */
    private int id;
    private String label;
    private String description;
    /**
     * price and markedPrice are display text, not numbers. They are stored exactly as given, so
     * any sum or comparison needs the caller to parse them first.
     */
    private String price;
    private String markedPrice;
    private String textServes;
    private String imageUrl;
    /**
     * All three flags start false, so a new instance is non-veg, available and unselected until a
     * setter changes it.
     */
    private boolean veg;
    private boolean soldOut;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarkedPrice() {
        return markedPrice;
    }

    public void setMarkedPrice(String markedPrice) {
        this.markedPrice = markedPrice;
    }

    public void setTextServes(String textServes) {
        this.textServes = textServes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isVeg() {
        return veg;
    }

    public void setVeg(boolean veg) {
        this.veg = veg;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
