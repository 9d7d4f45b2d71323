/*
 * Returns a searched place to the screen that started it. Typed text feeds PlacesApiViewModel
 * autocomplete, and a tapped prediction triggers a place lookup by id. The place observer then
 * packs the coordinates and the remembered prediction name into the result and finishes. The same
 * adapter and listener interface as the pick-location screen are reused, but there are no saved
 * rows here, so only the search callbacks do any work.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.galtatia.adapters.PickLocationRecycleAdapter;
import com.galtatia.databinding.ActivityPlacesResultBinding;
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;
import com.galtatia.viewmodels.PlacesApiViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Place search for the map screens: the typed text gives autocomplete predictions, and the chosen
 * prediction comes back as RESULT_OK with latitude, longitude and place_name.
 */
@AndroidEntryPoint
public class PlacesResultActivity extends Hilt_PlacesResultActivity implements PickLocationRecycleAdapter.PickLocationRecycleAdapterEventListener {

    private ActivityPlacesResultBinding binding;
    private PlacesApiViewModel viewModel;
    private PickLocationRecycleAdapter adapter;
    private PlacesClient placesClient;
    /**
     * Primary text of the last tapped prediction, kept because the place observer that builds the
     * result does not receive it.
     */
    private String placeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlacesResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(PlacesApiViewModel.class);
        placesClient = Places.createClient(this);
        initializeViews();
        setEventForViews();
        attachObservers();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        // The list starts from an empty array rather than from saved addresses, so it shows only
        // what updateAutoCompleteData adds later.
        adapter = new PickLocationRecycleAdapter(this, new JSONArray(), this);
        binding.listViews.setLayoutManager(new LinearLayoutManager(this));
        binding.listViews.setAdapter(adapter);
        binding.relativeProgress.setVisibility(View.GONE);
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        binding.searchBox.imgBack.setOnClickListener(v -> onBackPressed());
        binding.searchBox.buttonClear.setOnClickListener(v -> binding.searchBox.editSearch.setText(""));
        binding.searchBox.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text clears the list rather than starting a query.
                if (s.toString().trim().isEmpty())
                    viewModel.clearSearchResults();
                else
                    viewModel.updatePlacesAutoComplete(placesClient, s.toString());
            }
        });
    }

    private void attachObservers() {
        viewModel.getAutoCompletePredictionLiveData().observe(this, predictions -> adapter.updateAutoCompleteData(predictions));
        viewModel.getPlaceLiveData().observe(this, place -> {
            // Hidden before the null checks so the spinner clears even when the place has no
            // geometry; in that case the screen stays open and sets no result.
            binding.relativeProgress.setVisibility(View.GONE);
            if (place == null || place.getGeometry() == null || place.getGeometry().getLatLong() == null)
                return;
            Intent data = new Intent();
            data.putExtra("latitude", place.getGeometry().getLatLong().getLatitude());
            data.putExtra("longitude", place.getGeometry().getLatLong().getLongitude());
            // Example: tapping a prediction whose primary text is "Main Street" returns that name
            // together with the looked-up latitude and longitude.
            data.putExtra("place_name", placeName);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    public void onLocationSearchedClicked(PlacesApiAutoCompletePrediction prediction) {
        // Saved before the lookup starts, because the name is needed when the asynchronous place
        // result arrives.
        placeName = prediction.getPrimaryText();
        binding.relativeProgress.setVisibility(View.VISIBLE);
        viewModel.getPlaceById(placesClient, prediction.getPlaceId());
    }

    @Override
    public void customerAddressSelected(boolean selected) {
        viewModel.setCustomerAddressSelected(selected);
    }

    @Override
    public void onLocateMapClicked() {
        // Finishes with no setResult call, so the caller gets RESULT_CANCELED and no extras.
        finish();
    }

    /**
     * Empty because this screen builds no saved-address rows.
     */
    @Override
    public void onSavedLocationClicked(JSONObject data) {
    }
}
