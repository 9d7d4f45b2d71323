/*
 * Maps one prediction with Gson, where the Java field names differ from the JSON keys. A field can
 * be renamed without touching the JSON, but each SerializedName value must stay equal to its key
 * in the reply. getPrimaryText and getSecondaryText read through to the nested structure
 * formatting.
 */
package com.galtatia.models.placesApi;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One place search prediction, from the places API or copied from the Places SDK. The list
 * shows its structured formatting's two lines.
 */
public class PlacesApiAutoCompletePrediction {

    @SerializedName("description")
    private String fullText;
    @SerializedName("place_id")
    private String placeId;
    /**
     * Stays null, not an empty list, when the key is absent from the reply.
     */
    @SerializedName("types")
    private List<String> placeTypes;
    @SerializedName("structured_formatting")
    private PlacesApiStructureFormatting structureFormatting;

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public List<String> getPlaceTypes() {
        return placeTypes;
    }

    public void setPlaceTypes(List<String> placeTypes) {
        this.placeTypes = placeTypes;
    }

    public PlacesApiStructureFormatting getStructureFormatting() {
        return structureFormatting;
    }

    public void setStructureFormatting(PlacesApiStructureFormatting structureFormatting) {
        this.structureFormatting = structureFormatting;
    }

    /**
     * Returns null rather than throwing when the reply had no structured_formatting, so the list
     * must handle a null first line.
     */
    public String getPrimaryText() {
        return structureFormatting != null ? structureFormatting.getMainText() : null;
    }

    public String getSecondaryText() {
        return structureFormatting != null ? structureFormatting.getSecondaryText() : null;
    }
}
