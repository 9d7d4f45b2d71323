/*
 * A share-and-refer screen built as a RelativeLayout that inflates its own layout and shows the
 * signed-in customer's referral code with a grid of share targets. inflateLayoutViewDetails must
 * run first: it binds the child views and either shows a spinner when the stored customer has no
 * code, or calls defaultConfiguration directly. The host forwards network results to
 * handleNetworkResponse, which saves the returned customer to preferences and then runs
 * defaultConfiguration. The main grid's adapter calls back into showMore, which fills and expands
 * a bottom sheet with more apps. Touching the scroll view, or calling collpaseShareAndReferView,
 * collapses that sheet.
 */
package com.galtatia.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fr.settings.AppSettings;
import com.fr.view.widget.ExpandableHeightGridView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.GaltatiaWebViewActivity;
import com.galtatia.activities.ShareReferralCodeActivity;
import com.galtatia.adapters.ShareItemGridListAdapter;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareAndReferView extends RelativeLayout
        implements View.OnClickListener, ShareItemGridListAdapter.ShareAndReferSheet {

    private static final String TAG = LogUtils.makeLogTag(ShareAndReferView.class.getSimpleName());
    private LinearLayout layout_ordernow;
    private ScrollView scroll_view_referral;
    private TextView text_info_share_and_earn, text_referral_code;
    private Toast toast;
    private RelativeLayout relative_progress;
    private Customer customer;
    /**
     * Fallback code for the label, taken from the last customer network response; stays empty
     * until one arrives.
     */
    private String referralCode = "";
    private ExpandableHeightGridView gridview_share_items;
    private View view, backgroundDimView;
    private Group group_share, group_no_share;
    private ShareItemGridListAdapter mShareItemGridListAdapter, mShareItemGridListAdapterBottomSheet;
    /**
     * Every use dereferences get() to reach resources or start activities, so those calls need the
     * context to still be alive.
     */
    private WeakReference<Context> contextWeakReference;
    private ConstraintLayout shareAndReferBottomSheet;
    private BottomSheetBehavior sheetBehaviour;
    private ExpandableHeightGridView gridview_share_items_bottom_sheet;

    public ShareAndReferView(Context context) {
        super(context);
        contextWeakReference = new WeakReference<>(context);
    }

    public ShareAndReferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextWeakReference = new WeakReference<>(context);
    }

    public ShareAndReferView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextWeakReference = new WeakReference<>(context);
    }


    private void defaultConfiguration() {
        // This local shadows the field; the field is only the fallback for the label when the
        // stored customer has no code.
        String referralCode = customer.getReferral_code();
        text_referral_code.setText((referralCode == null) ? this.referralCode : referralCode);
        // A null or empty stored code shows the no-share group, even when the label shows the
        // field's fallback code.
        if (customer.getReferral_code() == null || customer.getReferral_code().isEmpty()) {
            group_no_share.setVisibility(View.VISIBLE);
            group_share.setVisibility(View.INVISIBLE);
        } else {
            group_share.setVisibility(View.VISIBLE);
            // Here the code is known non-empty, so the message always carries a real code.
            String message = getShareAndReferMessage(referralCode);
            // Twitter takes its subject and text as a [title, text] list.
            ArrayList<String> twitterMessage = new ArrayList<>(Arrays.asList(contextWeakReference.get()
                    .getString(R.string.msg_share_code_with_friend_subject), message));
            // Only the main adapter gets this view as its ShareAndReferSheet, so its items can
            // call showMore; the sheet adapter gets null and cannot reopen itself.
            mShareItemGridListAdapter = new ShareItemGridListAdapter(contextWeakReference.get(), getSendIntent(), getAppList(), this, message, twitterMessage);
            mShareItemGridListAdapterBottomSheet = new ShareItemGridListAdapter(contextWeakReference.get(), getSendIntent(), getBottomSheetAppList(), null, message, twitterMessage);
            gridview_share_items.setAdapter(mShareItemGridListAdapter);
            gridview_share_items.setExpanded(true);
            gridview_share_items.setNumColumns(3);
            // Scrolls back to the top so a repeated configuration does not leave the list scrolled
            // part way.
            scroll_view_referral.smoothScrollTo(0, 0);
            // Safe to reach on every configuration: the sheet behaviour and its callback are
            // created once, and only the touch listener is set again.
            setBottomSheet();
        }
    }


    private List<String> getAppList() {
        List<String> apps = new ArrayList<>();
        apps.add("com.whatsapp");
        apps.add("copy_to_clipboard");
        apps.add("more");
        return apps;
    }

    /**
     * Order is passed to the adapter as is, so repeated package names stay as separate entries.
     */
    private List<String> getBottomSheetAppList() {
        List<String> apps = new ArrayList<>();
        apps.add("com.instagram.android");
        apps.add("com.instagram.android.DirectShareHandlerActivity");
        apps.add("com.facebook.katana");
        apps.add("com.facebook.orca");
        apps.add("com.facebook.orca.intenthandler");
        apps.add("org.telegram.messenger");
        apps.add("com.google.android.apps.messaging");
        apps.add("com.twitter.android");
        apps.add("com.twitter.android");
        apps.add("com.twitter.android");
        apps.add("com.linkedin.android");
        apps.add("com.snapchat.android");
        apps.add("com.google.android.gm");
        apps.add("com.truecaller");
        apps.add("com.skype.raider");
        apps.add("com.Slack");
        return apps;
    }

    private Intent getSendIntent() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Called only from the branch where the stored code is non-empty, so the text matches the
        // grid's message.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getShareAndReferMessage(customer.getReferral_code()));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,
                contextWeakReference.get().getString(R.string.msg_share_code_with_friend_subject));
        // Lets the chooser or target app open as its own document task instead of stacking inside
        // this one.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.setType("text/plain");
        return sendIntent;
    }

    private String getShareAndReferMessage(String referralCode) {
        // The body string is formatted with two arguments: the referral code first, then the
        // download link text.
        return contextWeakReference.get()
                .getString(R.string.msg_share_code_with_friend_body, referralCode,
                        contextWeakReference.get().getString(R.string.app_download_link_pass));
    }

    /**
     * Needs the layout already inflated into view; the customer is reread from storage on every
     * call.
     */
    private void initializeViews() {


        text_referral_code = (TextView) Util.genericView(view, R.id.text_referral_code);
        text_info_share_and_earn = (TextView) Util.genericView(view, R.id.text_info_share_and_earn);
        gridview_share_items = (ExpandableHeightGridView) Util.genericView(view,
                R.id.gridview_share_items);
        gridview_share_items_bottom_sheet = (ExpandableHeightGridView) Util.genericView(view,
                R.id.share_items_gridview);

        scroll_view_referral = (ScrollView) Util.genericView(view, R.id.scroll_view_referral);
        shareAndReferBottomSheet = (ConstraintLayout) Util.genericView(view,
                R.id.share_and_refer_bottom_sheet);
        relative_progress = (RelativeLayout) Util.genericView(view, R.id.relative_progress);

        group_share = (Group) Util.genericView(view, R.id.group_share);
        layout_ordernow = (LinearLayout) Util.genericView(view, R.id.layout_ordernow);
        group_no_share = (Group) Util.genericView(view, R.id.group_no_share);
        backgroundDimView = Util.genericView(view, R.id.bg_dim);
        customer = Util.getCustomer(this.contextWeakReference.get());

        layout_ordernow.setOnClickListener(this);
        text_info_share_and_earn.setOnClickListener(this);
    }

    private void openGaltatiaWebView(String url, String title) {
        Intent intent = new Intent(contextWeakReference.get(), GaltatiaWebViewActivity.class);
        intent.putExtra(GaltatiaWebViewActivity.LOAD_URL, url);
        intent.putExtra(GaltatiaWebViewActivity.TITLE, title);
        intent.putExtra(GaltatiaWebViewActivity.METHOD_TYPE, GaltatiaWebViewActivity.HTTP_METHOD_GET);
        contextWeakReference.get().startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setBottomSheet() {
        // Creating the behaviour only once keeps a second callback from being added when
        // configuration runs again.
        if (sheetBehaviour == null) {
            sheetBehaviour = BottomSheetBehavior.from(shareAndReferBottomSheet);
            sheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetBehaviour.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    backgroundDimView.setVisibility(View.VISIBLE);
                    // slideOffset goes from 0 when collapsed to 1 when expanded, so a sheet
                    // halfway up dims the background at alpha 0.5.
                    backgroundDimView.setAlpha(slideOffset);
                }

                @Override
                public void onStateChanged(View bottomSheetView, int newState) {
                    if (contextWeakReference.get() != null) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            // A peek height of 0 keeps the collapsed sheet fully off screen, and
                            // the dim view is removed with it.
                            sheetBehaviour.setPeekHeight(0);
                            backgroundDimView.setVisibility(GONE);
                        } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // A hidden sheet is pushed back to collapsed, so later calls only ever
                            // see collapsed or expanded.
                            sheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                    }
                }
            });
        }

        scroll_view_referral.setOnTouchListener((v, event) -> {
            collpaseShareAndReferView();
            // Returns false so the scroll view still handles the touch and scrolls normally.
            return false;
        });

    }

    public void collpaseShareAndReferView() {
        // No-op before the sheet exists or while it is not fully expanded.
        if (null != sheetBehaviour && sheetBehaviour.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void handleNetworkFailure() {
        // Only hides the spinner; the scroll view's visibility is left as it was.
        relative_progress.setVisibility(GONE);
    }

    public void handleNetworkResponse(OkHttpTask okHttpTask, String url, int statusCode,
                                      String response) {
        // Runs for every status code, so the spinner is gone even when the code is neither 498 nor
        // 1014.
        scroll_view_referral.setVisibility(VISIBLE);
        relative_progress.setVisibility(GONE);

        // On 498 the token refresh and the restart run on a background thread; the task is
        // restarted with headers read after the refresh.
        if (statusCode == 498) {
            // auth token expired: refresh it and retry the request
            new Thread(() -> {
                Util.getRefreshAuthToken(contextWeakReference.get());
                okHttpTask.restartTask(Util.getHeaders(contextWeakReference.get()));
            }).start();
        } else if (statusCode == 1014) {

            try {
                JSONObject jsonObject = new JSONObject(response);
                Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(),
                        Meta.class);
                // A missing meta and an error meta both end in a toast, and nothing is saved.
                if (meta == null || meta.isError()) { // error
                    if (meta != null)
                        Util.intentCreateToast((Activity) contextWeakReference.get(), toast,
                                meta.getMessage(), Toast.LENGTH_SHORT);
                    else // unexpected error
                        Util.intentCreateToast((Activity) contextWeakReference.get(), toast,
                                "Oops! " + "That is unexpected", Toast.LENGTH_SHORT);
                } else {
                    if (contextWeakReference.get() != null) {
                        // save the customer object to preferences
                        AppSettings.setValue(contextWeakReference.get(),
                                "PREF_USER_DATA",
                                jsonObject.getJSONObject("customer").toString());
                        // Reads back the customer just saved. If that copy has no code, the raw
                        // customer JSON is parsed again as a second source.
                        customer = Util.getCustomer(contextWeakReference.get());
                        String referralCode = customer.getReferral_code();
                        referralCode = (referralCode == null) ? new Gson().fromJson(
                                jsonObject.getJSONObject("customer").toString(),
                                Customer.class).getReferral_code() : referralCode;
                        // Stored so defaultConfiguration can still label the screen when the
                        // stored customer's code is null.
                        this.referralCode = referralCode;
                        if (referralCode == null || referralCode.isEmpty()) {
                            group_no_share.setVisibility(VISIBLE);
                        } else {
                            group_share.setVisibility(VISIBLE);

                        }
                        // Recomputes both groups from the stored customer, so the visibility set
                        // just above can be changed again there.
                        defaultConfiguration();
                    } else
                        Util.intentCreateToast((Activity) contextWeakReference.get(), toast,
                                "Oops! " + "That is unexpected", Toast.LENGTH_SHORT);
                }

            } catch (JSONException e) {
                // A missing meta or customer key also lands here as a JSONException and ends in
                // the generic toast.
                e.printStackTrace();
                Util.intentCreateToast((Activity) contextWeakReference.get(), toast,
                        "Oops! " + "That is unexpected", Toast.LENGTH_SHORT);
            }
        }
    }

    public void inflateLayoutViewDetails() {
        // Inflates into this view only once; later calls reuse it but still bind views and reread
        // the customer.
        if (null == view) {
            view = RelativeLayout.inflate(contextWeakReference.get(), R.layout.fragment_share, this);
        }
        initializeViews();
        // With no stored code the share group stays hidden and the spinner shows until
        // handleNetworkResponse configures the screen.
        if (Util.getCustomer(contextWeakReference.get()).getReferral_code() == null) {
            group_share.setVisibility(GONE);
            relative_progress.setVisibility(VISIBLE);
        } else {
            defaultConfiguration();
        }
    }


    public boolean isBottomSheetExpanded() {
        // Before the first successful configuration there is no sheet behaviour, which counts as
        // not expanded.
        if (null == sheetBehaviour) return false;
        return sheetBehaviour.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }


    public boolean onBackPressed() {
        // Always returns true, so callers treat back as handled even when the context is neither
        // activity type and nothing happens.
        if (contextWeakReference.get() instanceof MainActivity)
            ((MainActivity) contextWeakReference.get()).redirectToHomeTab();
        else if (contextWeakReference.get() instanceof ShareReferralCodeActivity)
            ((ShareReferralCodeActivity) contextWeakReference.get()).onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_ordernow:
                // The order-now button leaves this screen the same way back does.
                onBackPressed();
                break;
            case R.id.text_info_share_and_earn:
                // The URL is the base URL plus the endpoint constant plus a string resource
                // suffix, opened as a GET with the refer-and-earn title.
                openGaltatiaWebView(Constants.getBaseURL() + Constants.ENDPOINT_BOX8_MONEY
                        + contextWeakReference.get().getString(R.string.gift_a_pass_link_suffix),
                        contextWeakReference.get().getString(R.string.title_nav_refer_earn));
        }
    }

    @Override
    public void showMore() {
        // Needs sheetBehaviour from setBottomSheet, so it is only safe after a configuration that
        // found a referral code.
        gridview_share_items_bottom_sheet.setAdapter(mShareItemGridListAdapterBottomSheet);
        gridview_share_items_bottom_sheet.setExpanded(true);
        gridview_share_items_bottom_sheet.setNumColumns(3);
        // Expands only from collapsed, so a sheet already expanded or still moving is left alone.
        if (sheetBehaviour.getState() == BottomSheetBehavior.STATE_COLLAPSED)
            sheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
