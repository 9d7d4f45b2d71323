// Stand-in for the Places SDK's autocomplete prediction.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

import java.util.List;

public abstract class AutocompletePrediction {
    public abstract String getPlaceId();

    public abstract List<Place.Type> getPlaceTypes();

    public abstract SpannableString getFullText(CharacterStyle style);

    public abstract SpannableString getPrimaryText(CharacterStyle style);

    public abstract SpannableString getSecondaryText(CharacterStyle style);
}
