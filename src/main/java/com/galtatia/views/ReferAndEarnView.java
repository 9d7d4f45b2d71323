/*
 * A LinearLayout that renders the refer-and-earn screen from server-described components and lets
 * the user share a referral code. init must run first: it inflates the layout, binds the fixed
 * views and loads the stored customer. handleNetworkResponse then sends customer-details replies
 * into saved preferences and referral-code visibility, and refer-and-earn replies into
 * setComponents. setComponents builds one row per known component type; for the social share row
 * it fills the share grid and wires the bottom sheet through getBottomSheetDefaultView.
 * referralText, socialShareChild, whatsappMessageBody and customer are shared state set during
 * that pass and read later by showMore and the share helpers.
 */
package com.galtatia.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fr.settings.AppSettings;
import com.fr.view.widget.ExpandableHeightGridView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.activities.GaltatiaWebViewActivity;
import com.galtatia.activities.ShareReferralCodeActivity;
import com.galtatia.adapters.ShareItemGridListAdapter;
import com.galtatia.models.Children;
import com.galtatia.models.Component;
import com.galtatia.models.Props;
import com.galtatia.models.ShareAndEarnModel;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.Util;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferAndEarnView extends LinearLayout implements View.OnClickListener, ShareItemGridListAdapter.ShareAndReferSheet {

    /**
     * The context is held weakly, and every use dereferences it again through get().
     */
    private WeakReference<Context> contextWeakReference;
    private ImageView no_order_top_image;
    private ExpandableHeightGridView gridview_share_items, gridview_share_items_bottom_sheet;
    private Props referralText;
    private Toast toast;
    private RelativeLayout layoutCircularLoader;
    private View view;
    private ConstraintLayout shareAndReferBottomSheet;
    private LinearLayout layout_ordernow;
    private LinearLayout components_list;
    private ScrollView scroll_view_referral;
    private LayoutInflater layoutInflater;
    private CustomTextView textNoOrder, textInviteCode;
    /**
     * Last referral code taken from a customer-details reply. getBottomSheetDefaultView shows it
     * when the stored customer has none.
     */
    private String referralCode = "";
    /**
     * Link from a link component's app_web_link action. While it stays empty, the know-more click
     * builds a fallback URL instead.
     */
    private String knowMoreWebLink = "";
    /**
     * WhatsApp share text: the social share component's whatsapp format filled with the customer's
     * referral code.
     */
    private String whatsappMessageBody = "";
    private View backgroundDimView;
    /**
     * Children of the refer_and_earn entry inside the social share component, used for both share
     * grids and the Twitter message. It stays null until setComponents reaches a social_share
     * component.
     */
    private List<Children> socialShareChild;
    /**
     * Created on the first setAppBottomSheet call and null before that, which
     * collpaseReferAndEarnView and isBottomSheetExpanded check for.
     */
    private BottomSheetBehavior sheetBehaviour;
    /**
     * Screen name passed as the current screen in click analytics.
     */
    private String currentScreen = "Refer And Earn Screen";
    /**
     * Loaded from stored preferences in setReferAndEarnViews and reloaded after a successful
     * customer-details reply.
     */
    private Customer customer;


    public ReferAndEarnView(Context context) {
        super(context);
        contextWeakReference = new WeakReference<>(context);
    }

    public ReferAndEarnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextWeakReference = new WeakReference<>(context);
    }

    public ReferAndEarnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextWeakReference = new WeakReference<>(context);
    }
    /**
     * Collects the share medium from each child's props, one entry per child in list order. The
     * main share grid adapter receives this list.
     */
    private List<String> getAppList(List<Children> socialShareChild) {
        List<String> packageName = new ArrayList<>();
        for (Children item : socialShareChild) {
            packageName.add(item.getProps().getMedium());
        }
        return packageName;
    }

    /**
     * Scans for the first child whose props text is exactly More and collects the medium of each
     * child in its data. Children after that match are not scanned. Without a match the list is
     * empty, and the bottom-sheet grid in showMore gets no entries.
     */
    private List<String> getBottomSheetAppList(List<Children> socialShareChild) {
        List<String> packageName = new ArrayList<>();
        for (Children item : socialShareChild) {
            if(item.getProps().getText().equals("More")){
                List<Children> childrenList = item.getProps().getData().getChildren();
                for (Children moreItems: childrenList){
                    packageName.add(moreItems.getMedium());
                }
                break;
            }
        }
        return packageName;
    }

    /**
     * Switches between the share state and the no-referral state based on the customer's referral
     * code. The invite code text falls back to referralCode when the customer has none.
     * textInviteCode must already be assigned by an invite_code component earlier in
     * setComponents. With a non-empty code it builds the three-column share grid, passing this
     * view as the adapter's ShareAndReferSheet, then scrolls to the top and sets up the bottom
     * sheet.
     */
    private void getBottomSheetDefaultView(){

        String referralCodeStr = customer.getReferral_code();
        if(referralCodeStr != null) {
            textInviteCode.setText(referralCodeStr);
        } else {
            textInviteCode.setText(referralCode);
        }
        if (customer.getReferral_code() != null && !customer.getReferral_code().isEmpty()) {
            components_list.setVisibility(View.VISIBLE);
            layout_ordernow.setVisibility(View.GONE);
            no_order_top_image.setVisibility(View.GONE);
            textNoOrder.setVisibility(View.GONE);

           ShareItemGridListAdapter adapter = new ShareItemGridListAdapter(contextWeakReference.get(), getSendIntent(), getAppList(socialShareChild), this, whatsappMessageBody, getTwitterReferAndEarnMessage());
            gridview_share_items.setAdapter(adapter);
            gridview_share_items.setExpanded(true);
            gridview_share_items.setNumColumns(3);

            // Returns the scroll view to the top after the grid is filled.
            scroll_view_referral.smoothScrollTo(0, 0);
            setAppBottomSheet();

        } else {
            layout_ordernow.setVisibility(View.VISIBLE);
            no_order_top_image.setVisibility(View.VISIBLE);
            textNoOrder.setVisibility(View.VISIBLE);
            components_list.setVisibility(View.INVISIBLE);
            layoutCircularLoader.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the first placeholder of the format with the code. For example, "Use %s now" with
     * "AB12" gives "Use AB12 now". String.format writes a null code as the text null.
     */
    private String getReferAndEarnMessage(String whatsappMessageFormat, String referralCode) {
        return String.format(whatsappMessageFormat, referralCode);
    }

    /**
     * Builds a plain-text ACTION_SEND intent. Its text is referralText's other format filled with
     * the customer's code, and its subject is referralText's title. referralText is set by the
     * social share component, so setComponents must have reached it first.
     */
    private Intent getSendIntent() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getReferAndEarnMessage(referralText.getOther(), customer.getReferral_code()));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, referralText.getTitle());
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        sendIntent.setType("text/plain");
        return sendIntent;
    }

    /**
     * Returns either an empty list or exactly two entries: the title first, then the filled
     * Twitter message. Both come from the first child whose action type is bottomSheet.
     */
    private ArrayList<String> getTwitterReferAndEarnMessage() {
        ArrayList<String> twitterMessageFormat = new ArrayList<>();
        for (Children item : socialShareChild) {
            if(item.getAction().getType().equals("bottomSheet")){
                twitterMessageFormat.add(item.getProps().getData().getProps().getTitle());
                twitterMessageFormat.add(getReferAndEarnMessage(item.getProps().getData().getProps().getTwitter(), customer.getReferral_code()));
                break;
            }
        }
        return twitterMessageFormat;
    }

    /**
     * Opens the in-app web view with the given URL and title, requesting the page with GET.
     */
    private void onClickKnowMore(String url, String title) {
        Intent intent = new Intent(contextWeakReference.get(), GaltatiaWebViewActivity.class);
        intent.putExtra(GaltatiaWebViewActivity.LOAD_URL, url);
        intent.putExtra(GaltatiaWebViewActivity.TITLE, title);
        intent.putExtra(GaltatiaWebViewActivity.METHOD_TYPE, GaltatiaWebViewActivity.HTTP_METHOD_GET);
        contextWeakReference.get().startActivity(intent);
    }

    /**
     * The behaviour and its callback are attached only on the first call, so repeated setup does
     * not stack callbacks. The scroll view's touch listener is set on every call and replaces the
     * previous one.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setAppBottomSheet() {
        if (sheetBehaviour == null) {
            sheetBehaviour = BottomSheetBehavior.from(shareAndReferBottomSheet);
            sheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
            sheetBehaviour.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    // State changes that arrive after the context has been released are ignored.
                    if (contextWeakReference.get() != null) {

                        switch (newState) {
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                // A peek height of 0 makes the collapsed sheet show nothing, and
                                // the dim overlay is removed with it.
                                sheetBehaviour.setPeekHeight(0);
                                backgroundDimView.setVisibility(View.GONE);
                                break;
                            case BottomSheetBehavior.STATE_HIDDEN:
                                // a hidden sheet is brought back to the collapsed state
                                sheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                break;
                            default:
                                break;
                        }
                    }
                }

                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    // The dim overlay follows the drag: a slideOffset of 0.5 gives an alpha of
                    // 0.5.
                    backgroundDimView.setVisibility(View.VISIBLE);
                    backgroundDimView.setAlpha(slideOffset);
                }
            });

        }

        // Touching the scroll area collapses an expanded sheet. Returning false leaves the event
        // to the scroll view, so scrolling still works.
        scroll_view_referral.setOnTouchListener((v, event) -> {
            collpaseReferAndEarnView();
            return false;
        });

    }

    /**
     * Acts only from the expanded state, and does nothing before the sheet exists.
     */
    public void collpaseReferAndEarnView() {
        if (sheetBehaviour != null) {
            if (sheetBehaviour.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }


    public void handleNetworkFailure() {

    }

    /**
     * Dispatches a finished request by its request code; codes not listed here are ignored. Code
     * 498 refreshes the auth token and restarts the same task with fresh headers, both on a new
     * thread.
     */
    public void handleNetworkResponse(OkHttpTask task, String responseString, int requestCode, String statusCode) {
        switch (requestCode) {
            case 498: {
                new Thread(() -> {
                    Util.getRefreshAuthToken(contextWeakReference.get());
                    task.restartTask(Util.getHeaders(contextWeakReference.get()));
                }).start();
                break;
            }
            case ApiManager.ASYNC_GET_CUSTOMER_DETAILS:
                try {
                    // A reply that is not valid JSON or has no meta object lands in the
                    // JSONException branch and shows the generic toast.
                    JSONObject jsonObject = new JSONObject(responseString);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && !meta.isError()) {
                        if(contextWeakReference.get() != null) {
                            // Saves the customer JSON under PREF_USER_DATA and reads it back
                            // through Util.getCustomer, so the field matches the saved
                            // preferences. If the stored copy has no referral code, the reply
                            // itself is parsed as a fallback.
                            AppSettings.setValue(contextWeakReference.get(), "PREF_USER_DATA", jsonObject.getJSONObject("customer").toString());
                            customer = Util.getCustomer(contextWeakReference.get());
                            String referralCodeStr = customer.getReferral_code();
                            if(referralCodeStr == null) {
                                referralCodeStr = new Gson().fromJson(jsonObject.getJSONObject("customer").toString(), Customer.class).getReferral_code();
                            }
                            // Kept in referralCode for the fallback in getBottomSheetDefaultView.
                            referralCode = referralCodeStr;
                            if (referralCodeStr != null && !referralCodeStr.isEmpty()) {
                                components_list.setVisibility(View.VISIBLE);
                                layout_ordernow.setVisibility(View.GONE);
                                no_order_top_image.setVisibility(View.GONE);
                                textNoOrder.setVisibility(View.GONE);
                            } else {
                                layout_ordernow.setVisibility(View.VISIBLE);
                                no_order_top_image.setVisibility(View.VISIBLE);
                                textNoOrder.setVisibility(View.VISIBLE);
                                layoutCircularLoader.setVisibility(View.GONE);
                            }
                        } else {
                            Util.intentCreateToast((Activity) contextWeakReference.get(), toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                        }
                    } else {
                        if (meta != null) {
                            Util.intentCreateToast((Activity) contextWeakReference.get(), toast, meta.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            Util.intentCreateToast((Activity) contextWeakReference.get(), toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Util.intentCreateToast((Activity) contextWeakReference.get(), toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                }
                break;
            case ApiManager.ASYNC_GET_REFER_AND_EARN_DATA:
                try {

                    // validates the response before it is mapped
                    new JSONObject(responseString);
                    ShareAndEarnModel shareAndEarnModel = new Gson().fromJson(responseString, ShareAndEarnModel.class);
                    setComponents(shareAndEarnModel);

                } catch (JSONException e) {
                    // A response that is not a JSON object is only logged, and the current rows
                    // stay as they are.
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Must run before setComponents or handleNetworkResponse, because it creates the inflater and
     * binds the views they use. The loader stays visible until setComponents finishes or a
     * customer-details reply shows the no-referral state.
     */
    public void init() {
        view = inflate(contextWeakReference.get(), R.layout.layout_refer_and_earn_activity, this);
        layoutInflater = (LayoutInflater) contextWeakReference.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutCircularLoader = view.findViewById(R.id.layout_circular_loader);
        layoutCircularLoader.setVisibility(View.VISIBLE);

        setReferAndEarnViews();

        // Only a null stored code takes this branch; an empty code does not.
        if (Util.getCustomer(contextWeakReference.get()).getReferral_code() == null) {
            components_list.setVisibility(View.GONE);
            layout_ordernow.setVisibility(View.VISIBLE);
            no_order_top_image.setImageResource(R.drawable.ic_referral);
            no_order_top_image.setVisibility(View.VISIBLE);
            textNoOrder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when the sheet was never set up.
     */
    public boolean isBottomSheetExpanded() {
        if(sheetBehaviour == null) {
            return false;
        } else {
            return sheetBehaviour.getState() == BottomSheetBehavior.STATE_EXPANDED;
        }
    }

    /**
     * Always reports the back press as handled. A MainActivity host goes to its home tab, a
     * ShareReferralCodeActivity host runs its own back handling, and any other host gets no
     * action.
     */
    public boolean onBackPressed() {
        if (contextWeakReference.get() instanceof MainActivity) {
            ((MainActivity) contextWeakReference.get()).redirectToHomeTab();
        } else if (contextWeakReference.get() instanceof ShareReferralCodeActivity) {
            ((ShareReferralCodeActivity) contextWeakReference.get()).onBackPressed();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only these two ids are handled; clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.layout_ordernow:
                onBackPressed();
                break;
            case R.id.layout_type_link:
                Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(contextWeakReference.get()), Constants.CUSTOM_CLICK_EVENT, Constants.PREVIOUS_SCREEN, currentScreen, contextWeakReference.get().getString(R.string.click_to_know_more), contextWeakReference.get().getString(R.string.tnc_button), -1, new WeakReference<>(v.getContext()));
                // The server link wins. Otherwise the URL is the base URL, the money endpoint and
                // the string-resource suffix, joined in that order.
                if (!knowMoreWebLink.isEmpty()) {
                    onClickKnowMore(knowMoreWebLink, contextWeakReference.get().getString(R.string.title_nav_refer_earn));
                } else {
                    onClickKnowMore(Constants.getBaseURL() + Constants.ENDPOINT_BOX8_MONEY + contextWeakReference.get().getString(R.string.gift_a_pass_link_suffix), contextWeakReference.get().getString(R.string.title_nav_refer_earn));
                }
        }
    }

    /**
     * Clears any previous rows, then adds one row for each component whose type is full_image,
     * invite_code, info, link or social_share, in response order; other types are skipped. Order
     * matters, because textInviteCode comes from invite_code and is used when social_share is
     * built. The loader is hidden after the loop even when no social share row exists.
     */
    public void setComponents(ShareAndEarnModel shareAndEarnModel) {
        List<Children> childrenList;
        if (components_list.getChildCount() > 0) {
            components_list.removeAllViews();
        }

        for (Component component : shareAndEarnModel.getComponent()) {

            childrenList = component.getChildren();

            if (component.getType().equals("full_image")) {
                View rowView = layoutInflater.inflate(R.layout.layout_top_image_component, null);
                SimpleDraweeView referral_image = rowView.findViewById(R.id.referral_image);
                // Without an image URL, a bundled placeholder image is loaded instead.
                if (component.getProps() != null && component.getProps().getImage() != null) {
                    Picasso.get().load(component.getProps().getImage().getUrl()).into(referral_image);
                } else {
                    Picasso.get().load(R.drawable.dummy_product_image).into(referral_image);
                }
                components_list.addView(rowView);

            } else if (component.getType().equals("invite_code")) {
                View rowView = layoutInflater.inflate(R.layout.layout_invite_code_component, null);
                CustomTextView yourInviteCodeText = rowView.findViewById(R.id.your_invite_code);
                textInviteCode = rowView.findViewById(R.id.text_invite_code);
                yourInviteCodeText.setText(component.getTitle());

                // Only the first child's text is shown, and only when that child and its props are
                // present.
                if (childrenList != null && childrenList.get(0) != null && childrenList.get(0).getProps() != null) {
                    textInviteCode.setText(childrenList.get(0).getProps().getText());
                }

                components_list.addView(rowView);

            } else if (component.getType().equals("info")) {
                View rowView = layoutInflater.inflate(R.layout.layout_user_reward_refer_and_earn, null);
                CustomTextView userRewardTitle = rowView.findViewById(R.id.user_reward);
                CustomTextView userRewardDescription = rowView.findViewById(R.id.text_user_reward);
                userRewardTitle.setText(component.getTitle());
                if (childrenList != null && childrenList.get(0) != null && childrenList.get(0).getProps() != null) {
                    userRewardDescription.setText(childrenList.get(0).getProps().getText());
                }

                components_list.addView(rowView);

            } else if (component.getType().equals("link")) {
                View rowView = layoutInflater.inflate(R.layout.layout_know_more_component, null);
                ImageView info_icon = rowView.findViewById(R.id.info_icon);
                ConstraintLayout layout_type_link = rowView.findViewById(R.id.layout_type_link);
                CustomTextView know_more_text = rowView.findViewById(R.id.know_more_text);

                // Only an app_web_link action with a link object sets knowMoreWebLink. Otherwise
                // the value from an earlier pass stays.
                if (component.getAction() != null && component.getAction().getType().equals("app_web_link")
                        && component.getAction().getApp_web_link() != null) {
                    knowMoreWebLink = component.getAction().getApp_web_link().getLink();
                }
                info_icon.setImageResource(R.drawable.ic_info);
                know_more_text.setText(component.getTitle());

                // Clicks reach onClick, which recognises the layout_type_link id.
                layout_type_link.setOnClickListener(this);

                components_list.addView(rowView);
            } else if (component.getType().equals("social_share")) {

                View rowView = layoutInflater.inflate(R.layout.layout_social_share_component, null);
                CustomTextView textShareYourCode = rowView.findViewById(R.id.text_share_your_code);
                CustomTextView textInviteFriends = rowView.findViewById(R.id.text_invite_friends);
                gridview_share_items = rowView.findViewById(R.id.gridview_share_items);
                // Kept for getSendIntent, which reads its other and title values.
                referralText = component.getProps();

                // customer must already be set, which setReferAndEarnViews does during init.
                whatsappMessageBody = getReferAndEarnMessage(referralText.getWhatsapp(), customer.getReferral_code());
                /*
                 * Find the "refer_and_earn" child and keep its children,
                 * which are used by the share adapter
                 */

                List<Children> SocialShareChild = component.getChildren();

                // socialShareChild is left unchanged when no refer_and_earn child exists.
                for (Children items : SocialShareChild) {
                    if (items.getType().equals("refer_and_earn")) {
                        socialShareChild = items.getChildren();
                        break;
                    }
                }
                // The title may contain HTML markup, which Html.fromHtml renders.
                textShareYourCode.setText(Html.fromHtml(component.getTitle()));
                textInviteFriends.setText(childrenList.get(0).getProps().getText());

                // set bottom sheet view
                getBottomSheetDefaultView();

                components_list.addView(rowView);
                layoutCircularLoader.setVisibility(View.GONE);
            }
        }
        layoutCircularLoader.setVisibility(View.GONE);
    }

    /**
     * Binds the fixed views from the inflated layout, registers the order-now click and loads the
     * stored customer. view must already be inflated by init.
     */
    public void setReferAndEarnViews() {
        no_order_top_image = Util.genericView(view, R.id.referral_image);
        textNoOrder = Util.genericView(view, R.id.text_please_order_your_first_meal);
        scroll_view_referral = Util.genericView(view, R.id.scroll_view_referral);
        components_list = view.findViewById(R.id.components_list);
        shareAndReferBottomSheet =view.findViewById(R.id.share_and_refer_bottom_sheet);
        layout_ordernow = Util.genericView(view, R.id.layout_ordernow);
        backgroundDimView = Util.genericView(view, R.id.bg_dim);
        gridview_share_items_bottom_sheet = view.findViewById(R.id.share_items_gridview);
        layout_ordernow.setOnClickListener(this);
        customer = Util.getCustomer(contextWeakReference.get());
    }

    /**
     * Fills the bottom-sheet grid with the More entries, passing no sheet callback, and opens the
     * sheet if it is collapsed. sheetBehaviour must exist, which only happens after
     * getBottomSheetDefaultView has seen a non-empty referral code.
     */
    @Override
    public void showMore() {
        ShareItemGridListAdapter adapter = new ShareItemGridListAdapter(contextWeakReference.get(), getSendIntent(), getBottomSheetAppList(socialShareChild), null, whatsappMessageBody, getTwitterReferAndEarnMessage());
        gridview_share_items_bottom_sheet.setAdapter(adapter);
        gridview_share_items_bottom_sheet.setExpanded(true);
        gridview_share_items_bottom_sheet.setNumColumns(3);


        if(sheetBehaviour.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
