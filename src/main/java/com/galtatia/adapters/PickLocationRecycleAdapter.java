/*
 * Drives a location-picker list that draws its rows from one of two sources. While the prediction
 * list is empty, rows come from the JSON array given at construction, and each entry's
 * "description" field sorts it into a header, item or footer row. Once updateAutoCompleteData
 * supplies predictions, rows come from that list instead, and null entries render as footers.
 * getItemCount, getItemViewType and onBindViewHolder all branch on the same emptiness test, so
 * they agree on which source a position indexes. Every tap that reaches the listener calls
 * customerAddressSelected first, then the callback for that kind of row.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.R;
import com.galtatia.models.placesApi.PlacesApiAutoCompletePrediction;
import com.galtatia.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickLocationRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     * getItemViewType returns only these three, so the null return at the end of
     * onCreateViewHolder is not reached through it.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_HEADER = 2;
    private Context context;
    /**
     * Row source while mResultList is empty; it must be non-null then, because getItemCount calls
     * length() on it.
     */
    private JSONArray mData;
    /**
     * Starts empty so the adapter opens showing the JSON rows; if it is set to null, getItemCount
     * reports zero rows.
     */
    private ArrayList<PlacesApiAutoCompletePrediction> mResultList;
    private PickLocationRecycleAdapterEventListener mListener;

    public PickLocationRecycleAdapter(Context context, JSONArray data, PickLocationRecycleAdapterEventListener listener) {
        this.context = context;
        mData = data;
        mListener = listener;
        mResultList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context so the layouts below inflate with the RecyclerView's
        // own context.
        this.context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == TYPE_ITEM) {
            //create a new view
            View itemView = inflater.inflate(R.layout.list_item_searched_location, parent, false);
            return new ItemViewHolder(itemView);
        } else if (viewType == TYPE_FOOTER) {
            //inflate your layout and pass it to view holder
            View footerView = inflater.inflate(R.layout.layout_footer_locate_from_map, parent, false);
            return new FooterViewHolder(footerView);
        } else if (viewType == TYPE_HEADER) {
            //inflate your layout and pass it to view holder
            View headerView = inflater.inflate(R.layout.layout_header_locate_from_map, parent, false);
            return new HeaderViewHolder(headerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are bound in the branches further down; only item rows get the
        // full styling here.
        if (holder instanceof ItemViewHolder) {

            ((ItemViewHolder) holder).top_spacer.setVisibility(View.GONE);

            // With no predictions, the position indexes mData directly, including header and
            // footer entries, which getItemViewType has already routed to other holder types.
            if (mResultList.size() == 0){
                try {
                    JSONObject jsonObject = mData.getJSONObject(position);
                    if (jsonObject != null){
                        // The "use my location" entry, matched case-insensitively, shows the GPS
                        // icon and a fixed title from resources instead of its JSON text, with no
                        // subtitle and the separator moved to the top.
                        if (jsonObject.getString("description").equalsIgnoreCase("use my location")){
                            ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_gps_circle);
                            ((ItemViewHolder) holder).text_title.setText(R.string.use_current_location);
                            ((ItemViewHolder) holder).text_subtitle.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).view_separator.setVisibility(View.GONE);
                            ((ItemViewHolder) holder).view_separator_top.setVisibility(View.VISIBLE);
                        }
                        else{
                            ((ItemViewHolder) holder).view_separator.setVisibility(View.VISIBLE);
                            ((ItemViewHolder) holder).view_separator_top.setVisibility(View.GONE);
                            // getString throws JSONException when "name" is absent; the catch
                            // below logs it, and the row's views keep whatever this recycled
                            // holder showed before.
                            String title = jsonObject.getString("name");
                            // Entries without "type" get the generic icon. "saved" entries with an
                            // "addressType" get the home, work or generic icon by that value,
                            // compared case-insensitively. Saved entries without "addressType" get
                            // the past-address icon.
                            if (jsonObject.has("type")) {
                                if (jsonObject.getString("type").equalsIgnoreCase("saved")) {
                                    if (jsonObject.has("addressType")) {
                                        if (jsonObject.getString("addressType").equalsIgnoreCase("home")) {
                                            ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_home_0c0d0d);
                                        } else if (jsonObject.getString("addressType").equalsIgnoreCase("work")) {
                                            ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_work_0c0d0d);
                                        } else {
                                            ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_other_0c0d0d);
                                        }
                                    }
                                    else{
                                        ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.pastaddress);
                                    }
                                }

                            }
                            else{
                                ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_other_0c0d0d);
                            }
                            ((ItemViewHolder) holder).text_title.setText(title);
                            ((ItemViewHolder) holder).text_subtitle.setText(jsonObject.getString("description"));
                            ((ItemViewHolder) holder).text_subtitle.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    // The failure is reported to Crashlytics and printed, and binding goes on to
                    // attach the click listener.
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }else {
                ((ItemViewHolder) holder).view_separator.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).view_separator_top.setVisibility(View.GONE);

                // In prediction mode the position indexes mResultList; any exception while reading
                // the prediction is logged, and the row keeps its earlier texts.
                try {
                    PlacesApiAutoCompletePrediction autoCompletePrediction = getItem(position);
                    String primaryText = autoCompletePrediction.getPrimaryText();
                    String secondaryText = autoCompletePrediction.getSecondaryText();
                    ((ItemViewHolder) holder).image_icon.setImageResource(R.drawable.ic_other_0c0d0d);
                    ((ItemViewHolder) holder).text_title.setText(primaryText);
                    ((ItemViewHolder) holder).text_subtitle.setText(secondaryText);
                    ((ItemViewHolder) holder).text_title.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).text_subtitle.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            }

            ((ItemViewHolder) holder).linear_selector.setOnClickListener((View view) -> {
                try {
                    if (mResultList.size() == 0) {
                        JSONObject item = mData.getJSONObject(position);
                        if (item.has("addressType")) {
                            mListener.customerAddressSelected(true);
                        } else {
                            mListener.customerAddressSelected(false);
                        }
                        mListener.onSavedLocationClicked(item);
                    } else {
                        // A search prediction is always reported as not being a customer address.
                        mListener.customerAddressSelected(false);
                        mListener.onLocationSearchedClicked(mResultList.get(position));
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            });

            ((ItemViewHolder) holder).itemView.setVisibility(View.VISIBLE);

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).linear_footer.setOnClickListener((View view) -> {
                // A footer tap clears the customer-address flag before calling onLocateMapClicked.
                mListener.customerAddressSelected(false);
                mListener.onLocateMapClicked();
            });
        }
        else if (holder instanceof HeaderViewHolder){
            // Header rows arise only from mData, so the position indexes the JSON array here.
            try {
                JSONObject jsonObject = mData.getJSONObject(position);
                if (jsonObject != null) {
                    // When mData holds two or fewer entries in total, the header text gets a "NO "
                    // prefix. For example, a two-entry array whose header has description "Recent
                    // Searches" shows "NO Recent Searches".
                    if (mData.length() <= 2) {
                        ((HeaderViewHolder) holder).text_title.setText(String.format("NO %s", jsonObject.getString("description")));
                    }
                    else {
                        ((HeaderViewHolder) holder).text_title.setText(jsonObject.getString("description"));
                    }
                }
            }
            catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null prediction list gives zero rows; an empty one falls back to the length of mData.
        if (mResultList==null){
            return 0;
        }
        else {
            if (mResultList.size() == 0){
                return mData.length();
            }
            return mResultList.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // In prediction mode a null entry in the list marks a footer row, and any other entry is
        // an item.
        if(mResultList != null && mResultList.size() != 0) {
            if (mResultList.get(position) == null)
                return TYPE_FOOTER;
            else return TYPE_ITEM;
        }
        else {

            // A failed header lookup falls through to the item/footer check
            try {
                // Header titles must match exactly and case-sensitively, unlike the
                // case-insensitive checks in onBindViewHolder. If "description" is absent, get
                // throws, and the exception is recorded before falling through to the check below.
                if (mData.getJSONObject(position).get("description").equals("Saved Addresses") || mData.getJSONObject(position).get("description").equals("Recent Searches")){
                    return TYPE_HEADER;
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            try {
                // isNull is true both when "description" is missing and when it holds JSON null,
                // so such entries become footers. A position that is not a JSON object throws, and
                // it also becomes a footer.
                if (!mData.getJSONObject(position).isNull("description")){
                    return TYPE_ITEM;
                }
                else{
                    return TYPE_FOOTER;
                }
            } catch (JSONException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
                return TYPE_FOOTER;
            }
        }
    }

    /**
     * Reads only the prediction list. While it is empty, any position throws
     * IndexOutOfBoundsException.
     */
    public PlacesApiAutoCompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    /**
     * Stores the given list reference and rebinds every row. An empty list switches the adapter
     * back to the JSON rows, and null shows no rows at all.
     */
    public void updateAutoCompleteData(ArrayList<PlacesApiAutoCompletePrediction> resultList) {
        this.mResultList = resultList;

        notifyDataSetChanged();
    }

    /**
     * Holds the footer row, whose container takes the locate-on-map tap.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linear_footer;

        public FooterViewHolder(View itemView) {
            super(itemView);
            linear_footer = itemView.findViewById(R.id.linear_footer);
        }
    }

    /**
     * Caches the views of an item row so binding can restyle them for either source.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView text_title, text_subtitle;
        LinearLayout linear_selector;
        ImageView image_icon;
        View view_separator, view_separator_top;
        public View top_spacer;

        public ItemViewHolder(View view) {
            super(view);
            text_title = Util.genericView(view, R.id.text_title);
            text_subtitle = Util.genericView(view, R.id.text_subtitle);
            linear_selector = Util.genericView(view, R.id.linear_selector);
            image_icon = Util.genericView(view, R.id.image_icon);
            view_separator = Util.genericView(view, R.id.view_separator);
            top_spacer = Util.genericView(view, R.id.view_top_spacer);
            view_separator_top = Util.genericView(view, R.id.view_separator_top);
        }
    }

    /**
     * Holds a section header's title view.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView text_title;

        public HeaderViewHolder(View view) {
            super(view);
            text_title = view.findViewById(R.id.text_title);
        }
    }

    /**
     * Host callbacks for taps. customerAddressSelected always comes before the row-specific call.
     */
    public interface PickLocationRecycleAdapterEventListener {
        void onLocateMapClicked();

        /**
         * Receives the tapped JSON entry as it sits in mData.
         */
        void onSavedLocationClicked(JSONObject data);

        void onLocationSearchedClicked(PlacesApiAutoCompletePrediction placesApiAutoCompletePrediction);

        /**
         * True only when the tapped JSON entry has an "addressType" key.
         */
        void customerAddressSelected(boolean selected);
    }
}
