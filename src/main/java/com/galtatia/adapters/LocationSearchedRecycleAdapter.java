/*
 * A RecyclerView adapter for a location search list that shows one of two data sources. While the
 * autocomplete prediction list is empty it shows the JSON entries from mData; once a query returns
 * results it shows Google Places predictions. applyFilter sends the query through the PlacesClient
 * with the current rectangular bias, country "in" and one session token. The success callback
 * stores the predictions in mResultList, and an observer registered on the context, cast to a
 * LifecycleOwner, redraws the list. Item count, binding and clicks all branch on whether that list
 * is empty, so a position indexes either mData or the predictions.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.LocationBias;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.R;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationSearchedRecycleAdapter extends RecyclerView.Adapter<LocationSearchedRecycleAdapter.ViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(LocationSearchedRecycleAdapter.class);
    private final static SparseArray<Double> sPositionHeightRatios = new SparseArray<>();
    private Context context;
    /**
     * Each entry is read through its "description", "name" and optional "type" keys.
     */
    private JSONArray mData;
    private Random mRandom;
    private LocationSearchedRecycleAdapterEventListener mListener;
    /**
     * Whether this list is empty decides which source the adapter shows; each successful response
     * replaces it with a new list.
     */
    private MutableLiveData<ArrayList<AutocompletePrediction>> mResultList;
    /**
     * The same token is sent with every prediction request made through this adapter instance.
     */
    private AutocompleteSessionToken token;
    private PlacesClient placesClient;
    private LayoutInflater layoutInflater;
    /**
     * This is read when each request is built, so new bounds take effect from the next query.
     */
    private LocationBias locationBias;

    public LocationSearchedRecycleAdapter(Context _context, PlacesClient placesClient, LatLngBounds latLngBounds, JSONArray _data, LocationSearchedRecycleAdapterEventListener _listener) {
        this.context = _context;
        this.mData = _data;
        this.mListener = _listener;
        this.mRandom = new Random();

        // The list starts empty so getItemCount falls back to mData and getValue() is never null
        // in onBindViewHolder.
        this.mResultList = new MutableLiveData<>();
        this.mResultList.setValue(new ArrayList<>());

        // Create a new token for the autocomplete session. Pass this to FindAutocompletePredictionsRequest,
        // and once again when the user makes a selection (for example when calling fetchPlace()).
        this.token = AutocompleteSessionToken.newInstance();

        this.placesClient = placesClient;

        // This must run before any query, because getAutocompletePredictions passes locationBias
        // into the request.
        this.setNewBounds(latLngBounds);

        try {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public LocationSearchedRecycleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This replaces the constructor's context with the parent's, and applyFilter later casts
        // that context to LifecycleOwner.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_searched_location, parent, false);

        // Return a new holder instance
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final LocationSearchedRecycleAdapter.ViewHolder viewHolder, final int position) {

        //hide the top spacer
        viewHolder.top_spacer.setVisibility(View.GONE);

        //show the top spacer only for the 0th position
        if (position == 0) {
            viewHolder.top_spacer.setVisibility(View.VISIBLE);
        }

        // With no predictions, the row is bound from the JSON entry at the same position.
        if(mResultList.getValue().size()==0) {
            try {
                JSONObject data = mData.getJSONObject(position);
                if(data != null) {
                    // The "use my location" entry gets the GPS icon and a grey title, and its
                    // subtitle is hidden.
                    if(data.getString("description").equalsIgnoreCase("use my location")) {
                        viewHolder.image_icon.setImageResource(R.drawable.ic_gps_circle);
                        viewHolder.text_title.setText(data.getString("description"));
                        viewHolder.text_title.setTextColor(Color.parseColor("#6b6b6b"));
                        viewHolder.text_subtitle.setVisibility(View.GONE);
                    }
                    else {
                        // An entry typed "saved" gets the past-address icon; an entry with no
                        // "type" key gets the lighter title colour and the generic icon.
                        if (data.has("type")){
                            if(data.getString("type").equalsIgnoreCase("saved"))
                                viewHolder.image_icon.setImageResource(R.drawable.pastaddress);
                        }
                        else {
                            viewHolder.text_title.setTextColor(Color.parseColor("#adadad"));
                            viewHolder.image_icon.setImageResource(R.drawable.ic_other_0c0d0d);
                        }

                        // getString throws JSONException when a key is missing; the catch below
                        // records it and leaves the row partly bound.
                        viewHolder.text_title.setText(data.getString("name"));
                        viewHolder.text_subtitle.setText(data.getString("description"));
                    }
                }
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
        else{
            try {
                // Primary text becomes the title and secondary text the subtitle; toString() keeps
                // only the plain characters.
                AutocompletePrediction result = getItem(position);
                String title = result.getPrimaryText(new StyleSpan(Typeface.NORMAL)).toString();
                String address = result.getSecondaryText(new StyleSpan(Typeface.NORMAL)).toString();

                viewHolder.text_title.setTextColor(Color.parseColor("#adadad"));
                viewHolder.image_icon.setImageResource(R.drawable.ic_other_0c0d0d);
                viewHolder.text_title.setText(title);
                viewHolder.text_subtitle.setText(address);

                // Both views are made visible again because a recycled "use my location" row may
                // have hidden the subtitle.
                viewHolder.text_title.setVisibility(View.VISIBLE);
                viewHolder.text_subtitle.setVisibility(View.VISIBLE);
            }catch(Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }

        // The emptiness check is repeated at click time, so the captured position indexes
        // whichever source is current then; any exception, such as an out-of-range index, is
        // recorded.
        viewHolder.linear_selector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (mResultList.getValue().size() == 0) {
                        mListener.onSavedLocationClicked(mData.getJSONObject(position));
                    } else {
                        mListener.onLocationSearchedClicked(mResultList.getValue().get(position));
                    }
                }
                catch (Exception e){
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }
        });

        // A row whose title equals "home" in any case, e.g. "Home", is hidden, but it still counts
        // in getItemCount.
        if (viewHolder.text_title.getText().toString().equalsIgnoreCase("home")){
            viewHolder.itemView.setVisibility(View.GONE);
        }
        else{
            viewHolder.itemView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list gives 0 rows, an empty list gives mData's length, otherwise the prediction
        // count; e.g. 3 saved entries give 3 rows, and a response with 5 predictions gives 5.
        if(mResultList.getValue() == null)
            return 0;
        else if(mResultList.getValue().size()==0)
            return mData.length();
        else
            return mResultList.getValue().size();
    }

    /**
     * Each call adds another observer to mResultList. LiveData also hands an active observer the
     * current value at once, so the list redraws immediately and again when the response arrives.
     * The context must be a LifecycleOwner, or the cast throws.
     */
    public void applyFilter(CharSequence constraint) {
        getAutocompletePredictions(constraint);

        mResultList.observe((LifecycleOwner) context, allPredictions -> {
            if(mResultList.getValue() != null) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The bounds' southwest and northeast corners become the rectangle that biases the results.
     */
    public void setNewBounds(LatLngBounds latLngBounds){
        locationBias = RectangularBounds.newInstance(
                latLngBounds.southwest,
                latLngBounds.northeast);
    }

    /**
     * This is only valid while predictions are shown; with an empty list any position is out of
     * range.
     */
    public AutocompletePrediction getItem(int position) {
        return mResultList.getValue().get(position);
    }

    /**
     * The returned list is still empty when this returns and is filled later in the success
     * callback. A response with zero predictions empties mResultList, which switches the adapter
     * back to mData. On failure only an ApiException's status code is logged, and the previous
     * results stay.
     */
    private ArrayList<AutocompletePrediction> getAutocompletePredictions(CharSequence constraint) {
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                // Call either setLocationBias() OR setLocationRestriction().
                .setLocationBias(locationBias)
                .setCountry("in")
                .setSessionToken(token)
                .setQuery(String.valueOf(constraint))
                .build();

        ArrayList<AutocompletePrediction> autocompletePredictions = new ArrayList<>();
        placesClient.findAutocompletePredictions(request).addOnSuccessListener(response -> {
            autocompletePredictions.addAll(response.getAutocompletePredictions());
            mResultList.setValue(autocompletePredictions);
        }).addOnFailureListener((exception) -> {
            if (exception instanceof ApiException) {
                ApiException apiException = (ApiException) exception;
                LogUtils.error(TAG, "Place not found: " + apiException.getStatusCode());
            }
        });
        return autocompletePredictions;
    }

    public interface LocationSearchedRecycleAdapterEventListener {
        public void onSavedLocationClicked(JSONObject data);

        public void onLocationSearchedClicked(AutocompletePrediction data);
    }

    /**
     * Holds the row views looked up once per inflated item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_title, text_subtitle;
        LinearLayout linear_selector;
        ImageView image_icon;
        View top_spacer;

        public ViewHolder(View view) {
            super(view);

            text_title = (TextView) Util.genericView(view, R.id.text_title);
            text_subtitle = (TextView) Util.genericView(view, R.id.text_subtitle);
            linear_selector = (LinearLayout) Util.genericView(view, R.id.linear_selector);
            image_icon = (ImageView) Util.genericView(view, R.id.image_icon);
            top_spacer = (View) Util.genericView(view, R.id.view_top_spacer);

        }
    }
}
