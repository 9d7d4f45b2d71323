/*
 * Shows one ad image per Advertisement in a RecyclerView and opens the ad's target URL when a row
 * is tapped. Each image URL is built from the ad's id. A tap first logs a click event through the
 * hosting activity's analytics object. It then tries a custom tab pinned to the package in
 * CUSTOM_TAB_PACKAGE_NAME, and if no activity can take that intent it hands the same URL to
 * Navigator. The context field is replaced by the parent's context whenever a holder is created,
 * so clicks use the activity that hosts the list rather than the constructor argument.
 */
package com.galtatia.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.ordertracking.TrackOrderActivity;
import com.galtatia.activities.OrderDetailActivity;
import com.galtatia.models.order.Advertisement;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AdvertisementAdapter extends RecyclerView.Adapter<AdvertisementAdapter.AdvertisementViewHolder> {

    /**
     * Reassigned to the parent view's context in onCreateViewHolder, and that later value is what
     * every click uses.
     */
    private Context context;
    private ArrayList<Advertisement> ads;
    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    private String image_url;
    /**
     * Sent with every click analytics event as the source screen; the constructor overwrites the
     * empty default with whatever the caller passes.
     */
    private String previousScreen = "";

    public AdvertisementAdapter(Context context, ArrayList<Advertisement> ads,
                                String previousScreen) {
        this.context = context;
        this.ads = ads;
        this.previousScreen = previousScreen;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any ads are set.
        if (ads == null) {
            return 0;
        }
        return ads.size();
    }

    @Override
    public void onBindViewHolder(AdvertisementViewHolder advertisementViewHolder,
                                 int i) {
        // The image comes from an endpoint keyed by the ad id; the ad's own url is kept for the
        // click target.
        String image_url = Constants.ENDPOINT_GET_AD_URL(ads.get(i).getId());
        LogUtils.verbose("Advertisemnet", image_url);
        // The drawee view loads the remote image from the URL string asynchronously.
        advertisementViewHolder.image_ad.setImageURI(image_url);
    }


    @Override
    public AdvertisementViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Taking the context from the parent ties it to the hosting activity, which the click
        // listener's casts depend on.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_advertisement, viewGroup, false);
        return new AdvertisementViewHolder(view);
    }

    /**
     * One holder per recycled row; its listener is attached once and finds the ad by position only
     * at tap time.
     */
    public class AdvertisementViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image_ad;

        public AdvertisementViewHolder(View itemView) {
            super(itemView);
            image_ad = (SimpleDraweeView) Util.genericView(itemView, R.id.image_ad);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any context that is not TrackOrderActivity is cast to OrderDetailActivity,
                    // so the adapter must only be hosted by one of those two screens.
                    if(context instanceof TrackOrderActivity) {
                        Util.customClickEventsAnalytics(((TrackOrderActivity) context).firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, "Offer Carousel",
                                "Track Order Offer Carousel", -1, new WeakReference<Context>(context));
                    }
                    else{
                        Util.customClickEventsAnalytics(((OrderDetailActivity) context).firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, "Offer Carousel",
                                "Track Order Offer Carousel", -1, new WeakReference<Context>(context));
                    }
                    // getLayoutPosition gives the row's position when it is tapped, since the
                    // holder keeps no reference to the ad it was bound to.
                    String url = ads.get(getLayoutPosition()).getUrl();
                    try {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        builder.setToolbarColor(context.getResources().getColor(R.color.button_add_normal));
                        CustomTabsIntent customTabsIntent = builder.build();
                        // Pinning the intent to one package makes startActivity throw
                        // ActivityNotFoundException when that package is absent, which routes to
                        // the fallback below.
                        customTabsIntent.intent.setPackage(CUSTOM_TAB_PACKAGE_NAME);
                        customTabsIntent.intent.setData(Uri.parse(url));
                        context.startActivity(customTabsIntent.intent);
                    } catch (ActivityNotFoundException e) {
                        // The fallback passes the same URL to Navigator with an "OFFER" label
                        // instead of opening an external tab.
                        Navigator.activityBox8LazyPayTerms(context, url, "OFFER");
                        LogUtils.verbose("Advertisemnt",url);
                        e.printStackTrace();
                    }
                }
            });

        }
    }
}
