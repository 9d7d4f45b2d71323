/*
 * Holds two strings that Gson reads from "main_text" and "secondary_text". Either one stays null
 * when its key is missing, and PlacesApiAutoCompletePrediction passes that null straight through
 * its getters.
 */
package com.galtatia.models.placesApi;

import com.google.gson.annotations.SerializedName;

/**
 * The two lines of a search prediction: the place's name and the rest of its address.
 */
public class PlacesApiStructureFormatting {

    @SerializedName("main_text")
    private String mainText;
    @SerializedName("secondary_text")
    private String secondaryText;

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }
}
