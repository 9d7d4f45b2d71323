/*
 * Gives Gson the generic type ArrayList<PlacesApiAutoCompletePrediction>, so the view model can
 * deserialize a backend predictions array straight into that list.
 */
package com.galtatia.viewmodels;

import com.google.gson.reflect.TypeToken;
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;

import java.util.ArrayList;

class PredictionListTypeToken extends TypeToken<ArrayList<PlacesApiAutoCompletePrediction>> {
  final PickLocationActivityViewModel viewModel;

  PredictionListTypeToken(PickLocationActivityViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
