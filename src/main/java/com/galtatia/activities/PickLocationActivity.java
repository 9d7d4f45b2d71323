/*
 * Lets the user pick where to order to from three sources: rows built from the saved customer
 * addresses, Places autocomplete predictions typed into the search box, and a map footer. Text
 * changes drive PlacesApiViewModel. Its prediction LiveData refills the shared adapter, and its
 * place LiveData, filled after a prediction is tapped, opens the map screen at that point. The
 * static redirect flag in Util is the link back from the map screen: it is cleared in onCreate and
 * checked in every onResume.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fr.settings.AppSettings;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.R;
import com.galtatia.adapters.PickLocationRecycleAdapter;
import com.galtatia.address.util.AddressUtils;
import com.galtatia.databinding.ActivityPickLocationBinding;
import com.galtatia.models.customer.Address;
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.PlacesApiViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the delivery location: a saved address is taken at once, while a searched place and
 * "locate on map" go on to the map screen (location.AddressActivity), which checks the point and
 * sets the redirect flag once it is chosen. Either way this screen closes with RESULT_OK and
 * is_outlet_changed, which makes the caller reload home.
 */
@AndroidEntryPoint
public class PickLocationActivity extends Hilt_PickLocationActivity implements PickLocationRecycleAdapter.PickLocationRecycleAdapterEventListener {

    private ActivityPickLocationBinding binding;
    private PlacesApiViewModel viewModel;
    private PickLocationRecycleAdapter adapter;
    private PlacesClient placesClient;
    /**
     * Loaded once in initializeViews. The index stored in each saved row points into this list, so
     * the list must not be reloaded or reordered while the rows are shown.
     */
    private ArrayList<Address> savedAddresses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPickLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(PlacesApiViewModel.class);
        placesClient = Places.createClient(this);
        // Cleared before the first onResume so that a flag left true by an earlier visit does not
        // close this screen the moment it opens.
        Util.setShouldRedirectHomeFromPla(false);
        initializeViews();
        setEventForViews();
        attachObservers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map screen sets the flag when a location was chosen there.
        if (Util.shouldRedirectHomeFromPla()) {
            // Reset before finishing so the same choice cannot also close a later instance of this
            // screen.
            Util.setShouldRedirectHomeFromPla(false);
            setResult(RESULT_OK, new Intent().putExtra("is_outlet_changed", true));
            finish();
        }
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        savedAddresses = AddressUtils.INSTANCE.getCustomerAddressesSync(this);
        adapter = new PickLocationRecycleAdapter(this, getSavedLocations(), this);
        binding.listViews.setLayoutManager(new LinearLayoutManager(this));
        binding.listViews.setAdapter(adapter);
        binding.relativeProgress.setVisibility(View.GONE);
    }

    /**
     * The header, one row per saved address, then the "locate on map" footer (the entry whose
     * description is null).
     */
    private JSONArray getSavedLocations() {
        JSONArray data = new JSONArray();
        try {
            data.put(new JSONObject().put("description", "Saved Addresses"));
            for (int i = 0; i < savedAddresses.size(); i++) {
                Address address = savedAddresses.get(i);
                JSONObject item = new JSONObject();
                item.put("name", AddressUtils.INSTANCE.getAddressTag(address));
                item.put("description", AddressUtils.INSTANCE.getAddressDescription(address));
                item.put("type", "saved");
                item.put("addressType", AddressUtils.INSTANCE.getAddressTag(address));
                // Position in savedAddresses, read back by onSavedLocationClicked; for three
                // addresses the rows after the header carry 0, 1 and 2.
                item.put("index", i);
                data.put(item);
            }
            data.put(new JSONObject().put("description", JSONObject.NULL));
        } catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return data;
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
                // Blank or whitespace-only text clears the predictions instead of querying Places
                // with it.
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
            binding.relativeProgress.setVisibility(View.GONE);
            // The spinner shown by onLocationSearchedClicked is hidden first, so it also goes away
            // when the place has no coordinates and nothing else happens.
            if (place == null || place.getGeometry() == null || place.getGeometry().getLatLong() == null)
                return;
            Intent intent = new Intent(this, com.galtatia.location.AddressActivity.class);
            intent.putExtra(com.galtatia.location.AddressActivity.LATITUDE, place.getGeometry().getLatLong().getLatitude());
            intent.putExtra(com.galtatia.location.AddressActivity.LONGITUDE, place.getGeometry().getLatLong().getLongitude());
            // Started without a result; the return is picked up in onResume through the redirect
            // flag.
            startActivity(intent);
        });
    }

    @Override
    public void onLocateMapClicked() {
        // Opened without coordinates, unlike the searched-place path in attachObservers.
        startActivity(new Intent(this, com.galtatia.location.AddressActivity.class));
    }

    @Override
    public void onSavedLocationClicked(JSONObject data) {
        // optInt gives 0 when the row has no index, which would select the first saved address.
        Address address = savedAddresses.get(data.optInt("index"));
        // An address with no service code is treated as delivery, and the filled-in value is the
        // one stored in the settings below.
        if (address.getOutletServiceCode() == null)
            address.setOutletServiceCode(getString(R.string.msg_delivery));
        AddressUtil.setAddress(address);
        // The service code is saved under CATALOG_REQ_SERVICE_TYPE alongside the address set just
        // above, before the result is returned.
        AppSettings.setValue(this, "CATALOG_REQ_SERVICE_TYPE", address.getOutletServiceCode());
        setResult(RESULT_OK, new Intent().putExtra("is_outlet_changed", true));
        finish();
    }

    @Override
    public void onLocationSearchedClicked(PlacesApiAutoCompletePrediction prediction) {
        // Stays visible until the place observer in attachObservers runs.
        binding.relativeProgress.setVisibility(View.VISIBLE);
        viewModel.getPlaceById(placesClient, prediction.getPlaceId());
    }

    @Override
    public void customerAddressSelected(boolean selected) {
        viewModel.setCustomerAddressSelected(selected);
    }
}
