/*
 * Supplies location-search suggestions and place details to a pick-location screen. Each query
 * goes first to the app's backend through PlacesApiRepository, and the reply is relayed through
 * mResultList. When the reply lacks a meta code of 200, the same query is sent to the Google
 * Places SDK, and its predictions are converted into the backend model. Lists from either path are
 * cached per query string in localPredictionData, so a repeated query skips the network.
 * updatePlacesAutoComplete must run before any fallback, because it stores the query and
 * PlacesClient that requestPredictionsFromGoogle reads; place details follow a parallel path
 * through mPlaceLiveData.
 */
package com.galtatia.viewmodels;

import android.app.Application;
import android.text.style.StyleSpan;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galtatia.R;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;
import com.galtatia.models.placesApi.PlacesApiPlace;
import com.galtatia.models.placesApi.PlacesApiStructureFormatting;
import com.galtatia.repositories.PlacesApiRepository;
import com.galtatia.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickLocationActivityViewModel extends AndroidViewModel {
  private static final String TAG = LogUtils.makeLogTag(PickLocationActivityViewModel.class);
  public boolean isLocality;
  /**
   * Emits prediction lists to observers; fed by the backend source, the SDK fallback, cache hits
   * and clearSearchResults.
   */
  private MediatorLiveData<ArrayList<PlacesApiAutoCompletePrediction>> mResultList;
  private MediatorLiveData<PlacesApiPlace> mPlaceLiveData;
  private PlacesApiRepository placesApiRepo;
  private PlacesClient placesClient;
  /**
   * Cache of prediction lists keyed by query text, written by both the backend and SDK paths and
   * checked before any request is made.
   */
  private HashMap<String, ArrayList<PlacesApiAutoCompletePrediction>> localPredictionData;
  /**
   * Default bias rectangle for SDK requests until setNewBounds replaces it; the backend request
   * does not use it.
   */
  private LocationBias locationBias =
      RectangularBounds.newInstance(
          new LatLngBounds(new LatLng(8.5, 71.0), new LatLng(37, 98)));
  /**
   * One token is reused across SDK requests until clearPlacesApiToken resets it;
   * getAutocompleteSessionToken creates it lazily.
   */
  private AutocompleteSessionToken token;
  /**
   * Last query sent to the backend; the response callbacks and getPlaceById read it later, so it
   * must be set before the backend replies.
   */
  private String query;

  public PickLocationActivityViewModel(Application application) {
    super(application);
    placesApiRepo = PlacesApiRepository.getInstance(new WeakReference<>(application));

    if (localPredictionData == null) localPredictionData = new HashMap<>();
    mResultList = new MediatorLiveData<>();
    mResultList.addSource(
        placesApiRepo.getAutoCompleteLiveData(),
        response -> {
          // Null is the reset value written at the end of this callback, so skipping it stops one
          // response being handled twice.
          if (response == null) return;
          JsonObject responseObject = response.body();
          // Fall back to the Places SDK when the backend gives no usable predictions
          if (responseObject != null
              && responseObject.has("meta")
              && new Gson().fromJson(responseObject.get("meta"), Meta.class).getCode()
                  == 200) {
            ArrayList<PlacesApiAutoCompletePrediction> predictions =
                new Gson()
                    .fromJson(
                        responseObject
                            .getAsJsonObject("data")
                            .get("predictions"),
                        new PredictionListTypeToken(PickLocationActivityViewModel.this).getType());
            mResultList.setValue(predictions);
            // Cached under the query field, which holds the most recently requested text at the
            // time the reply is handled.
            localPredictionData.put(query, predictions);
          } else {
            requestPredictionsFromGoogle();
          }
          // Resetting the repository value means a mediator that becomes active again is not
          // handed the same response a second time.
          placesApiRepo.getAutoCompleteLiveData().setValue(null);
        });

    mPlaceLiveData = new MediatorLiveData<>();
    mPlaceLiveData.addSource(
        placesApiRepo.getPlaceLiveData(),
        response -> {
          if (response == null) return;
          JsonObject responseObject = response.body();
          PlacesApiPlace place = null;
          if (responseObject != null
              && responseObject.has("meta")
              && new Gson().fromJson(responseObject.get("meta"), Meta.class).getCode()
                  == 200) {
            // Only the first entry of data.results is used; in every other case null is published,
            // so observers still receive a value when the lookup fails.
            place =
                new Gson()
                    .fromJson(
                        responseObject
                            .getAsJsonObject("data")
                            .getAsJsonArray("results")
                            .get(0),
                        PlacesApiPlace.class);
          }
          mPlaceLiveData.setValue(place);
          placesApiRepo.getPlaceLiveData().setValue(null);
        });
  }

  /**
   * Maps SDK predictions into the backend model so both paths feed the same LiveData; place types
   * become their enum names, e.g. Place.Type.LOCALITY becomes "LOCALITY".
   */
  private List<PlacesApiAutoCompletePrediction> convertPlacesApiToLocalApi(
      List<AutocompletePrediction> autoCompletePredictions) {
    ArrayList<PlacesApiAutoCompletePrediction> result = new ArrayList<>();
    for (AutocompletePrediction prediction : autoCompletePredictions) {
      PlacesApiAutoCompletePrediction autoCompletePrediction =
          new PlacesApiAutoCompletePrediction();
      // toString() drops the span, so only the plain text is stored.
      autoCompletePrediction.setFullText(prediction.getFullText(new StyleSpan(0)).toString());
      autoCompletePrediction.setPlaceId(prediction.getPlaceId());
      ArrayList<String> placeTypes = new ArrayList<>();
      for (Place.Type type : prediction.getPlaceTypes()) placeTypes.add(type.name());
      autoCompletePrediction.setPlaceTypes(placeTypes);
      PlacesApiStructureFormatting structureFormatting = new PlacesApiStructureFormatting();
      structureFormatting.setMainText(prediction.getPrimaryText(new StyleSpan(0)).toString());
      structureFormatting.setSecondaryText(prediction.getSecondaryText(new StyleSpan(0)).toString());
      autoCompletePrediction.setStructureFormatting(structureFormatting);
      result.add(autoCompletePrediction);
    }
    return result;
  }

  /**
   * Queries the SDK with the current bias, country code "in" and the session token. On success the
   * converted list is published and cached under query; on failure only ApiException status codes
   * are logged, and mResultList keeps its previous value.
   */
  private void requestPredictionsFromGoogle() {
    FindAutocompletePredictionsRequest request =
        FindAutocompletePredictionsRequest.builder()
            .setLocationBias(locationBias)
            .setCountry("in")
            .setSessionToken(token)
            .setQuery(String.valueOf(query))
            .build();
    ArrayList<PlacesApiAutoCompletePrediction> predictions = new ArrayList<>();
    placesClient
        .findAutocompletePredictions(request)
        .addOnSuccessListener(
            (response) -> {
              predictions.addAll(
                  convertPlacesApiToLocalApi(response.getAutocompletePredictions()));
              mResultList.setValue(predictions);
              localPredictionData.put(query, predictions);
            })
        .addOnFailureListener(
            (exception) -> {
              if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                LogUtils.error(TAG, "Place not found: " + apiException.getStatusCode());
              }
            });
  }

  public void setNewBounds(LatLngBounds bounds) {
    // Only SDK requests made after this call use the new rectangle.
    locationBias = RectangularBounds.newInstance(bounds.southwest, bounds.northeast);
  }

  public void clearPlacesApiToken() {
    token = null;
  }

  public void clearSearchResults() {
    // Only the published list is emptied; the cache is left as it is, so the same query later
    // still returns its cached results.
    mResultList.setValue(new ArrayList<>());
  }

  public LiveData<ArrayList<PlacesApiAutoCompletePrediction>> getAutoCompletePredictionLiveData() {
    return mResultList;
  }

  public AutocompleteSessionToken getAutocompleteSessionToken() {
    // Because the token is created lazily, the first call after clearPlacesApiToken starts a new
    // session.
    if (token == null) token = AutocompleteSessionToken.newInstance();
    return token;
  }

  /**
   * The result is not returned; it arrives asynchronously through getPlaceLiveData.
   */
  public void getPlaceById(String placeId) {
    // The backend request is given the last search text, and an empty string is sent when no
    // search has run yet.
    if (query == null) query = "";
    placesApiRepo.getLatLongFromPlaceId(
        placeId, query, getApplication().getString(R.string.app_site));
  }

  public LiveData<PlacesApiPlace> getPlaceLiveData() {
    return mPlaceLiveData;
  }

  /**
   * The cache is checked first: calling with "park" twice serves the second call from
   * localPredictionData with no request and without changing query or placesClient. On a miss,
   * query and client are stored before the backend call, because the response callback and the SDK
   * fallback read them.
   */
  public void updatePlacesAutoComplete(PlacesClient placesClient, String query) {
    if (localPredictionData == null) localPredictionData = new HashMap<>();

    token = getAutocompleteSessionToken();
    if (localPredictionData.get(query) != null) {
      mResultList.setValue(localPredictionData.get(query));
      return;
    }
    this.query = query;
    this.placesClient = placesClient;
    placesApiRepo.getAutoCompletePredictions(
        query, getApplication().getString(R.string.app_site));
  }
}
