/*
 * Shows one customer order passed in as JSON, and lets the user reorder it, share a referral
 * invite, open help FAQs for its status and download its invoice PDF. onCreate parses the order,
 * binds the views, attaches view-model observers and fills every section through
 * defaultConfigurations, then asks for fresh tracking details. onTaskComplete replaces pastOrder
 * with the server copy and runs defaultConfigurations again. Reorder posts the order as a cart;
 * the reply rebuilds the local cart, fires add-to-cart analytics and opens the cart screen. The
 * invoice download asks for storage permission first, and a broadcast receiver held from onCreate
 * to onDestroy reports when a download finishes.
 */
package com.galtatia.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galtatia.R;
import com.galtatia.adapters.AdvertisementAdapter;
import com.galtatia.analytics.BranchAnalyticsEvents;
import com.galtatia.analytics.CleverTapAnalyticsEvents;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.analytics.SingularAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.faq.Faq;
import com.galtatia.models.faq.FaqRequest;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.getCart.UnAvailableItems;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.progressview.IndeterminateCircularProgress;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.OrderDetailActivityViewModel;
import com.galtatia.views.OrderDetailsView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows order details with invite and reorder actions.
 */
public class OrderDetailActivity extends Hilt_OrderDetailActivity implements View.OnClickListener,
        OkHttpTaskListener
{

    // Views
    private OrderDetailsView order_details_view;
    private Button button_reorder, button_invite;
    private LinearLayout button_back,relative_invoice;
    private RelativeLayout relative_preorder_details, relative_advertisement, relative_cashback, relative_refund;
    private IndeterminateCircularProgress progress;
    private RecyclerView recycler_offers;
    private TextView text_save;
    private View view_overlay;
    private TextView text_refund_date;
    private TextView text_refund_amount_method;
    private TextView text_refund_amount_box8money;
    private CustomTextView text_refund_pmethod_name;
    private TextView text_title;
    private TextView text_tracking_id;
    private TextView text_delivery_status;
    private TextView text_address_tag;
    private TextView text_address_name;
    private TextView text_address_line;
    private TextView text_address_landmark;
    private TextView text_payment_method;
    private TextView text_preorder_slot;
    private TextView text_invoice;
    private TextView text_referral;
    private TextView text_discount;
    private TextView text_cashback_total;
    private TextView text_delivery_date;
    private ImageView image_address_icon, image_referral;

    /**
     * Filled by the FAQ observer from the first FAQ type only. While it stays null, tapping the
     * help text does nothing.
     */
    private ArrayList<Faq> faqs = null;

    // RequestCode
    private final static int PERMISSION_WRITE_STORAGE_REQUEST = 1100;

    // Data
    private CustomerOrder pastOrder;
    /**
     * Filled in setReferralDetailsData from the saved user JSON, and may be null when nothing is
     * saved. inviteIntent reads it to choose between the referral message and the generic message.
     */
    private Customer customer;
    /**
     * Created at the end of onCreate, after the first tracking request has been sent. Its retry
     * callback re-runs view setup and the fetch.
     */
    private NoInternetView noInternetView;
    private FaqRequest faqRequest;
    private OrderDetailActivityViewModel viewModel;

    /**
     * Read once in onCreate from the order passed in. It is not refreshed when the tracking reply
     * replaces pastOrder, so the reorder button and the delivery-date source keep following the
     * original order.
     */
    private boolean mIsRunningOrder;

    // CartViewModel
    private CartViewModel cartViewModel;

    // Analytics
    private String ACTION_ADD = "Add";
    /**
     * Makes setBillDetailsData bind the bill view only once. When defaultConfigurations runs again
     * after the tracking reply, the bill and cashback sections keep the values from the order
     * passed in.
     */
    private boolean isDataSet = false;
    /**
     * Sent with every click and screen analytics event from this screen, and passed on to the
     * advertisement adapter.
     */
    private String previousScreen = Constants.PREVIOUS_SCREEN;

    /**
     * Intent extra. When true, the help text is never shown, no FAQ fetch is made, and the ads,
     * reorder button and referral group are hidden.
     */
    private boolean fromFeedback = false;
    /**
     * Set each time the system permission prompt is requested. Together with a false rationale
     * result, it tells a first request apart from a later one the user has blocked, and only the
     * later case shows the settings dialog.
     */
    private boolean storagePermissionRequested = false;
    /**
     * Passed to every Util.intentCreateToast call in this screen.
     */
    private Toast toast;
    /**
     * Looked up again before each enqueue, in onClick and in the permission callback.
     */
    private DownloadManager downloadManager;

    /**
     * Registered in onCreate for download-complete broadcasts and unregistered in onDestroy. It
     * shows the downloaded message for each broadcast it receives, without reading the intent's
     * extras.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Util.intentCreateToast(OrderDetailActivity.this, toast, getString(R.string.msg_file_downloaded), Toast.LENGTH_SHORT);
        }
    };

    private Toolbar toolbar;

    /*
     * attach all observers
     * */
    private void attachObservers() {
        viewModel.getInternetAccessLD().observe(this, available -> {
            if (available != null && available) {
            }
        });

        // An explicit false means the session is not authorized. The login screen is started for a
        // result with R.id.button_pass as the request code, and this screen closes. A null value
        // does nothing.
        viewModel.getAuthorizedLD().observe(this, authorized -> {
            if (authorized != null && !authorized) {
                Navigator.loginActivityForResult(this, R.id.button_pass);
                finish();
            }
        });

        // The view model's progress flag drives the same overlay and spinner as the direct
        // showProgress calls.
        viewModel.progress().observe(this, progress -> {
            if (progress != null)
                showProgress(progress);
        });

        // The FAQ request goes out before the observer is attached. LiveData delivers its latest
        // value to a new observer, so a result that is already stored still arrives. pastOrder
        // must be set and the views bound before this method runs, because the callback writes to
        // text_save.
        viewModel.getFaq(pastOrder.getOrder_status().getStatus());
        viewModel.getFaqRequestLiveData().observe(this, faqRequest -> {
            if (faqRequest != null) {
                if (faqRequest != null && faqRequest.getMeta() != null) {
                    // The help text appears only for a non-error reply with at least one FAQ type,
                    // and only when the screen was not opened from feedback. Only the FAQs of type
                    // index 0 are kept.
                    if (!faqRequest.getMeta().isError() && faqRequest.getFaq_types() != null && faqRequest.getFaq_types().size() > 0) {
                        if (!fromFeedback) {
                            text_save.setVisibility(View.VISIBLE);
                        }
                        this.faqs = faqRequest.getFaq_types().get(0).getFaqs();
                    }
                }
            }
            // Runs on every emission, including a null one, so the overlay is always hidden after
            // an FAQ result.
            viewModel.showProgress(false);
        });
    }

    /**
     * Parses order details and creates cart
     *
     * @param context
     * @param response
     */
    private void createCartForRepeatOrder(Context context, GetCart response) {

        // The cart is emptied first, so afterwards it holds only what the server returned for this
        // reorder.
        cartViewModel.clearCart();

        Cart cart = response.getCart();

        // With an empty item list nothing else happens: the cart stays cleared, no analytics fire
        // and no navigation takes place.
        if (cart.getItems().size() > 0) {
            cartViewModel.updateCartProductsFromApi(cart);

            // The saved outlet JSON is used only to enrich analytics. When it is empty, the item
            // loop is skipped, but the cart is still filled from the API and the cart screen still
            // opens.
            String outletJson = AppSettings.getValue(context, "PREF_SOUTLET", "");
            ArrayList<SProduct> p = new ArrayList<SProduct>();
            if (!outletJson.equalsIgnoreCase("")) {
                for (Item cartItem : cart.getItems()) {
                    // Only items of type MenuItem or FreeItem are matched against the outlet.
                    // Other item types get no analytics event.
                    if (cartItem.getType().equalsIgnoreCase("MenuItem") || cartItem.getType().equalsIgnoreCase("FreeItem")) {
                        SOutlet outlet = new Gson().fromJson(outletJson, SOutlet.class);
                        int product_id = 0;
                        if (outlet != null) {
                            // The cart item's pricable id is a size id; the size map turns it into
                            // the product id. If the size is missing, the item is logged and
                            // skipped, but it stays in the cart because updateCartProductsFromApi
                            // already ran. If the outlet parses to null, product_id stays 0 and
                            // the next null check skips the item.
                            if (outlet.getProductSizeMap() != null && outlet.getProductSizeMap().get(cartItem.getPricable_id()) != null) {
                                product_id = outlet.getProductSizeMap().get(cartItem.getPricable_id()).getP_id();
                            } else {
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Menu Item Changed, Cart item (" + cartItem.getName() + ") is not active in current outlet");
                                continue;
                            }
                        }

                        if (outlet != null) {
                            if (outlet.getProductMap() != null) {
                                SProduct outletProduct = outlet.getProductMap().get(product_id);
                                if (outletProduct != null) {
                                    String brand = getString(R.string.app_name);
                                    // The outlet is parsed again for every item, so these setters
                                    // change only a throwaway copy. The saved preference is left
                                    // as it was.
                                    outletProduct.setQuantity(cartItem.getQuantity());
                                    outletProduct.setRemark(cartItem.getRemark());
                                    outletProduct.setComparableIds(cartItem.getId());
                                    // An unavailable entry is attached when its id equals the cart
                                    // item id, ignoring case.
                                    if (cart.getCart_change_error() != null) {
                                        for (UnAvailableItems items : cart.getCart_change_error().getUnavailable_items()) {
                                            if (items.getId().equalsIgnoreCase(cartItem.getId())) {
                                                outletProduct.setUnavailable_items(items);
                                            }
                                        }
                                    }
                                    // The price starts as the product's base price and is replaced
                                    // by the first selected size. Example: base 199, sizes Regular
                                    // 199 (not selected) and Large 299 (selected) give
                                    // product_price "299" and size name "Large". With no selected
                                    // size the size name stays empty.
                                    String product_price = outletProduct.getPrice() + "";
                                    String product_size_name = "";
                                    for (int i = 0; i < outletProduct.getProductSizes().size(); i++) {
                                        if (outletProduct.getProductSizes().get(i).isSelected()) {
                                            product_size_name = outletProduct.getProductSizes().get(i).getName();
                                            product_price = outletProduct.getProductSizes().get(i).getPrice() + "";
                                            break;
                                        }
                                    }
                                    // The category name is found by matching the product's c_id;
                                    // it stays empty when no category matches or the list is null.
                                    String category_name = "";
                                    if (outlet.getCategories() != null) {
                                        for (int i = 0; i < outlet.getCategories().size(); i++) {
                                            if (outlet.getCategories().get(i).getId() == outletProduct.getC_id()) {
                                                category_name = outlet.getCategories().get(i).getName();
                                                break;
                                            }
                                        }
                                    }
                                    // The brand defaults to the app name and is replaced by the
                                    // cart item's brand whenever the two differ, ignoring case.
                                    if (!brand.equalsIgnoreCase(cartItem.getBrand_name())) {
                                        brand = cartItem.getBrand_name();
                                    }

                                    // All four analytics helpers get the same quantity, price,
                                    // size and category. The price string is parsed back to a
                                    // double, so it must hold a plain number.
                                    FirebaseAnalyticsEvents.eventAddedToCart(firebaseAnalytics, String.valueOf(outletProduct.getQuantity()), outletProduct.getName(), product_price, category_name, outletProduct.getId() + "", product_size_name, "PastOrder", "PastOrderEvents", ACTION_ADD);
                                    new BranchAnalyticsEvents().eventAddedToCart(this, String.valueOf(outletProduct.getId()), outletProduct.getLabel(), product_size_name, category_name, Double.parseDouble(product_price), (double) outletProduct.getQuantity(), "PastOrder", "PastOrderEvents");
                                    new SingularAnalyticsEvents().eventAddedToCart(String.valueOf(outletProduct.getId()), outletProduct.getLabel(), product_size_name, category_name, Double.parseDouble(product_price), (double) outletProduct.getQuantity(), brand, "PastOrder");
                                    new CleverTapAnalyticsEvents().eventAddedToCart(new WeakReference<>(this), String.valueOf(outletProduct.getId()), outletProduct.getLabel(), product_size_name, category_name, Double.parseDouble(product_price), (double) outletProduct.getQuantity(), "PastOrder", brand);
                                }
                            }
                        }


                    }

                }
            }

            // The cart screen opens once every item has been processed. If no outlet is saved,
            // this screen is also closed through the back action.
            Navigator.activityCart(context);
            if (Util.getSavedOutlet(this) == null)
                onBackPressed();
        }
    }

    /**
     * Fetch Faq data
     */
    private void fetchFaqDetails() {
        // The FAQs for this order's status; the observer in attachObservers fetches them on its own
        // too.
        viewModel.getFaq(pastOrder.getOrder_status().getStatus());
    }

    /**
     * Fetch order details using tracking id
     */
    private void fetchTrackOrderDetails() {
        // The reply arrives in onTaskComplete under ASYNC_TRACK_ORDER_DETAILS. The overlay stays
        // up until that handler hides it, either through defaultConfigurations or through an error
        // branch.
        showProgress(true);
        ApiManager.fetchTrackOrderDetails(this, pastOrder.getOrder_details().getTracking_id(), String.valueOf(19));
    }

    /**
     * get share and refer body( for twitter body )
     *
     * @param referralCode
     * @return share and refer body
     */
    private String getShareAndReferMessage(String referralCode) {
        return getString(R.string.msg_share_code_with_friend_body_for_twitter, referralCode, getString(R.string.app_download_link_pass));
    }

    /**
     * opens share dialog box
     */
    private void inviteIntent() {
        // The click is logged before the share sheet opens.
        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                "Invite and Earn", "Order Detail Invite and Earn", -1, new WeakReference<>(this));
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The referral text is used only when a customer with a non-null code is loaded. Otherwise
        // the share uses the generic invite body and subject, built around the download link
        // without a code.
        if (customer != null && customer.getReferral_code() != null) {
            share.putExtra(Intent.EXTRA_TEXT,getShareAndReferMessage(customer.getReferral_code()));
            share.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.msg_share_code_with_friend_subject));
        } else {
            share.putExtra(Intent.EXTRA_TEXT,getString(R.string.msg_share_with_friend_body,getString(R.string.app_download_link_without_code)));
            share.putExtra(Intent.EXTRA_SUBJECT,getString(R.string.msg_share_with_friend_subject));
        }
        // Opens the chooser target as a separate document in recents.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        share.setType("text/plain");
        startActivity(share);
    }

    /**
     * Place reorder of this order for the saved outlet
     */
    private void placeReorder() {
        // The click is logged first. If building the cart JSON throws JSONException, the stack
        // trace is printed and no request is sent.
        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                "Reorder", "Reorder Button", -1, new WeakReference<>(this));
        showProgress(true);
        // The order's items are posted as the cart; the reply arrives under code 1033.
        try {
            ApiManager.postCart(this, Util.getPostCartJson(pastOrder));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Show advertisement offers of the order
     */
    private void setAdDetailsData() {
        // The ad row and its horizontal list are shown only when the order carries at least one
        // ad. Otherwise the whole section is hidden.
        if (pastOrder.getAds() != null && pastOrder.getAds().size() > 0) {
            relative_advertisement.setVisibility(View.VISIBLE);
            AdvertisementAdapter adapter = new AdvertisementAdapter(this, pastOrder.getAds(), previousScreen);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recycler_offers.setLayoutManager(linearLayoutManager);
            recycler_offers.setItemAnimator(new DefaultItemAnimator());
            recycler_offers.setAdapter(adapter);
        } else
            relative_advertisement.setVisibility(View.GONE);

        // Stops the horizontal list from taking part in the parent's nested scrolling, whether or
        // not ads were shown.
        recycler_offers.setNestedScrollingEnabled(false);
    }

    /**
     * Set address details data
     */
    private void setAddressDetailsData() {
        // The tag text is set first because the comparisons below read it back from the view. The
        // empty-type branch checks the model value instead.
        text_address_tag.setText(pastOrder.getCustomer_address().getAddress_type());

        // Icons are chosen by tag, ignoring case. An empty type becomes "Others". Any other
        // non-empty value keeps its text and leaves the icon as it was.
        if (pastOrder.getCustomer_address().getAddress_type() != null) {
            if (text_address_tag.getText().toString().equalsIgnoreCase("home")) {
                image_address_icon.setImageResource(R.drawable.ic_home_new);
            } else if (text_address_tag.getText().toString().equalsIgnoreCase("work")) {
                image_address_icon.setImageResource(R.drawable.ic_bag_new);
            } else if (text_address_tag.getText().toString().equalsIgnoreCase("others")) {
                image_address_icon.setImageResource(R.drawable.ic_other_addr);
            } else if (text_address_tag.getText().toString().equalsIgnoreCase("corporate")) {
                image_address_icon.setImageResource(R.drawable.ic_work_white_48dp);
            } else if (pastOrder.getCustomer_address().getAddress_type().equalsIgnoreCase("")) {
                text_address_tag.setText("Others");
                image_address_icon.setImageResource(R.drawable.ic_other_addr);
            }
        }

        // For take-away orders the tag and icon are overwritten whatever the address type was,
        // because this check runs after the address-type checks.
        if (pastOrder.getOrder_details().getOrder_service_type().equalsIgnoreCase(getString(R.string.msg_take_away))) {
            text_address_tag.setText("Take Away");
            image_address_icon.setImageResource(R.drawable.ic_take_away_new);
        }
        // An empty address line only hides the separator; the name view keeps whatever text it
        // already had. The landmark and locality lines below hide their own views instead.
        if (!pastOrder.getCustomer_address().getAddress_line().equalsIgnoreCase("")) {
            text_address_name.setText(pastOrder.getCustomer_address().getAddress_line());
        } else {
            findViewById(R.id.separator_address_name).setVisibility(View.GONE);
        }
        if (!pastOrder.getCustomer_address().getFormatted_landmark().equalsIgnoreCase("")) {
            text_address_landmark.setText(pastOrder.getCustomer_address().getFormatted_landmark());
        } else {
            text_address_landmark.setVisibility(View.GONE);
        }
        if (!pastOrder.getCustomer_address().getFormatted_locality().equalsIgnoreCase("")) {
            text_address_line.setText(pastOrder.getCustomer_address().getFormatted_locality());
        } else {
            text_address_line.setVisibility(View.GONE);
        }

        // The preorder slot row is shown only for status "preordered", ignoring case, and it
        // displays the order time.
        if (pastOrder.getOrder_status().getStatus().equalsIgnoreCase("preordered")) {
            relative_preorder_details.setVisibility(View.VISIBLE);
            text_preorder_slot.setText(pastOrder.getOrder_details().getOrder_time());
        } else {
            relative_preorder_details.setVisibility(View.GONE);
        }
    }

    /**
     * Set bill details data
     */
    private void setBillDetailsData() {
        // The bill view is bound once per activity instance. Cashback is shown only when the
        // amount is above zero.
        if (!isDataSet) {
            order_details_view.setCustomerOrderDetailsData(pastOrder);
            isDataSet = true;
            if (pastOrder.getOrder_details().getCashback_amount() > 0) {
                relative_cashback.setVisibility(View.VISIBLE);
                text_cashback_total.setText(pastOrder.getOrder_details().getCashback_amount() + "");
            } else
                relative_cashback.setVisibility(View.GONE);
        }
    }

    /**
     * Set order detail status according to delivery status and Date time
     */
    private void setOrderDetailsData() {
        text_tracking_id.setText("#" + pastOrder.getOrder_details().getTracking_id());
        // Cancelled is matched against the string resource, ignoring case, and shown in the
        // add-button colour. Any other status is shown upper-cased in green.
        if (pastOrder.getOrder_status().getStatus().equalsIgnoreCase(getString(R.string.msg_cancelled))) {
            text_delivery_status.setText(getString(R.string.msg_cancelled).toUpperCase());
            text_delivery_status.setTextColor(getResources().getColor(R.color.button_add_normal));
        } else {
            text_delivery_status.setText(pastOrder.getOrder_status().getStatus().toUpperCase());
            text_delivery_status.setTextColor(getResources().getColor(R.color.google_green));
        }

        // Running orders, and any status containing "cancel" (case-sensitive), show the status
        // update time. Others show the delivery time. Both values are parsed with Integer.valueOf,
        // so a non-numeric string throws NumberFormatException.
        if (mIsRunningOrder || pastOrder.getOrder_status().getStatus().contains("cancel")) {
            text_delivery_date.setText(Util.getDateTimeFromTimestamp(Integer.valueOf(pastOrder.getOrder_status().getUpdated_at())));
        } else {
            text_delivery_date.setText(Util.getDateTimeFromTimestamp(Integer.valueOf(pastOrder.getOrder_details().getDelivery_time())));
        }
    }

    /**
     * Set payments details data
     */

    private void setPaymentsDetailsData() {
        if (pastOrder.getPayment_option() != null)
            text_payment_method.setText(pastOrder.getPayment_option());
        // The invoice row is hidden for a running order that is not yet delivered, and for a
        // cancelled order that is not running. In every other case this method leaves its
        // visibility unchanged.
        if (pastOrder.getOrder_details().isRunning_order()) {
            if (!pastOrder.getOrder_status().getStatus().equalsIgnoreCase("delivered")) {
                relative_invoice.setVisibility(View.GONE);
            }
        } else {
            if (pastOrder.getOrder_status().getStatus().equalsIgnoreCase(getString(R.string.msg_cancelled))) {
                relative_invoice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Show referral code or hide referral section
     */
    private void setReferralDetailsData() {
        // Reads the stored user profile. An empty preference leaves customer null, and the
        // referral group is then hidden.
        String userData = AppSettings.getValue(this, "PREF_USER_DATA", "");
        customer = new Gson().fromJson(userData, Customer.class);

        if (customer != null && customer.getReferral_code() != null && !customer.getReferral_code().isEmpty())
            text_referral.setText(customer.getReferral_code());
        else
            findViewById(R.id.group_share_referral).setVisibility(View.GONE);
    }

    // Show refund data

    /**
     * Set refund details data
     */
    private void setRefundDetailsData() {
        // Without a refund object the whole refund section is hidden. With one, each line is
        // filled or hidden on its own.
        if (pastOrder.getRefund() != null) {
            if (pastOrder.getRefund().getRemark() != null) {
                TextView text_refund_remark = findViewById(R.id.text_refund_remark);
                text_refund_remark.setText(pastOrder.getRefund().getRemark());
            }

            if (pastOrder.getRefund().getCreated_at() != null)
                text_refund_date.setText(pastOrder.getRefund().getCreated_at());

            // The payment-method refund line is shown only when a payment option exists and the
            // amount is above zero, prefixed with the rupee sign. If the payment option is null,
            // that line is left untouched.
            if (pastOrder.getPayment_option() != null) {
                if (pastOrder.getRefund().getAmount() > 0) {
                    text_refund_pmethod_name.setText("Via " + pastOrder.getPayment_option());
                    text_refund_amount_method.setText("\u20b9 " + pastOrder.getRefund().getAmount());
                } else {
                    findViewById(R.id.linear_refund_amount).setVisibility(View.GONE);
                }
            }

            // The credit line follows its own amount: it is shown when above zero and hidden
            // otherwise.
            if (pastOrder.getRefund().getCredit() > 0) {
                text_refund_amount_box8money.setText("\u20b9 " + pastOrder.getRefund().getCredit());
            } else {
                findViewById(R.id.linear_refund_box8).setVisibility(View.GONE);
            }

        } else {
            relative_refund.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up Toolbar
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setHomeButtonEnabled(false);
        // text_save is looked up inside the toolbar, so it is null until this runs.
        // attachObservers and setEventForViews both depend on it.
        text_save = Util.genericView(toolbar, R.id.text_save);
    }

    /**
     * Show or hide progressbar
     *
     * @param isProgress
     */
    private void showProgress(boolean isProgress) {
        // The overlay is toggled together with the spinner, so the screen below cannot be used
        // while a request is pending.
        if (isProgress) {
            progress.setVisibility(View.VISIBLE);
            view_overlay.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
            view_overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Updates UI According to data
     */
    @Override
    public void defaultConfigurations() {
        // Runs from onCreate, from the no-internet retry, and after each successful tracking
        // reply, so every setter has to cope with being run again on the same views.
        setOrderDetailsData();
        setAddressDetailsData();
        setBillDetailsData();
        setPaymentsDetailsData();
        setRefundDetailsData();
        setReferralDetailsData();
        setAdDetailsData();
        showProgress(false);
        // The feedback hiding comes after the setters because setAdDetailsData may have made the
        // ad section visible.
        if (fromFeedback) {
            relative_advertisement.setVisibility(View.GONE);
            button_reorder.setVisibility(View.GONE);
            findViewById(R.id.group_share_referral).setVisibility(View.GONE);
            findViewById(R.id.separator_advertisement).setVisibility(View.GONE);
        }
    }
    /**
     * Initialize Views
     */
    @Override
    public void initializeViews() {
        // The toolbar must be set up first, because text_save is read at the end of this method.
        setUpToolBar();
        order_details_view = findViewById(R.id.order_detail_view);
        button_reorder = Util.genericView(this, R.id.button_reorder);

        // Reorder is offered only for a finished order that the server allows to be repeated. The
        // check reads the original order, not the tracking reply.
        if (mIsRunningOrder || !pastOrder.isAllowed_to_repeat()) {
            button_reorder.setVisibility(View.GONE);
        }

        button_back = Util.genericView(this, R.id.button_back);
        image_address_icon = Util.genericView(this, R.id.image_address_icon);
        relative_preorder_details = Util.genericView(this, R.id.relative_preorder_details);
        relative_advertisement = Util.genericView(this, R.id.relative_advertisement);
        recycler_offers = Util.genericView(this, R.id.recycler_offers);
        progress = Util.genericView(this, R.id.progress_circular);
        view_overlay = (View) Util.genericView(this, R.id.view_overlay);
        button_invite = Util.genericView(this, R.id.button_invite);
        text_refund_amount_method = Util.genericView(this, R.id.text_refund_amount_method);
        text_refund_amount_box8money = Util.genericView(this, R.id.text_refund_amount_box8money);
        text_refund_pmethod_name = Util.genericView(this, R.id.text_refund_pmethod_name);
        text_address_landmark = Util.genericView(this, R.id.text_address_landmark);
        text_referral = Util.genericView(this, R.id.text_referral);
        text_payment_method = Util.genericView(this, R.id.text_payment_method);
        text_preorder_slot = Util.genericView(this, R.id.text_preorder_slot);
        // The title id comes from the com.galtatia.eatclub R class, not com.galtatia.R.
        text_title = Util.genericView(this, com.galtatia.eatclub.R.id.text_title);
        text_tracking_id = Util.genericView(this,R.id.text_tracking_id);
        text_delivery_status = Util.genericView(this,R.id.text_delivery_status);
        text_address_tag = Util.genericView(this,R.id.text_address_tag);
        text_address_name = Util.genericView(this,R.id.text_address_name);
        text_address_line = Util.genericView(this,R.id.text_address_line);
        text_invoice= Util.genericView(this,R.id.text_invoice);
        relative_invoice = Util.genericView(this,R.id.relative_invoice);
        text_discount = Util.genericView(this,R.id.text_discount);
        text_delivery_date = Util.genericView(this,R.id.text_delivery_date);
        relative_cashback = Util.genericView(this,R.id.relative_cashback);
        text_cashback_total = Util.genericView(this,R.id.text_total_cashback);
        relative_refund = Util.genericView(this,R.id.relative_refund);
        text_refund_date = Util.genericView(this,R.id.text_refund_date);
        image_referral = Util.genericView(this,R.id.image_referral);
        // The help text stays hidden until the FAQ observer receives at least one FAQ type.
        text_title.setText(getString(R.string.text_order_details));
        text_save.setText(getString(R.string.button_help));
        text_save.setVisibility(View.GONE);
    }

    /**
     * Notify no network status
     */
    @Override
    public void noAvailableInternetConnection(String errorResponse, int errorCode) {
        // Shows the no-network view over the content.
        noInternetView.setVisibility(true);
        // INVISIBLE keeps the button's space in the layout; onRetryTapped makes it VISIBLE again.
        button_reorder.setVisibility(View.INVISIBLE);
    }

    /**
     * Perform based on view click
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each listener is bound in setEventForViews; R.id.text_save is the toolbar help text.
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.text_save:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                        "Support Question mark", "Order Detail Support Question mark", -1, new WeakReference<>(view.getContext()));
                // Opens the FAQ screen with the FAQs of the first type and this order's tracking
                // id. Before the FAQs arrive, the tap is only logged.
                if (faqs != null)
                    Navigator.faqQuesActivity(this, faqs, null, pastOrder.getOrder_details().getTracking_id(), false);
                break;
            case R.id.button_reorder:
                placeReorder();
                break;
            case R.id.relative_invoice:
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                        "Invoice", "Download Invoice Button", -1, new WeakReference<>(view.getContext()));

                // On API 23 and up, a denial without rationale after an earlier request opens a
                // dialog that points to the app settings instead of asking for the permission.
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // The dialog opens only after an earlier request in this instance, when the
                    // system says no rationale should be shown. That is the case where a new
                    // prompt would not appear.
                    if (Build.VERSION.SDK_INT >= 23 && storagePermissionRequested && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        new AlertDialogBox.Builder()
                                .setTextPositiveAction(getString(R.string.msg_app_info))
                                .setTextNegativeAction(getString(R.string.button_text_cancel))
                                .setTitle(getString(R.string.msg_permission_storage))
                                .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                                    @Override
                                    public void onPositiveActionAlert() {
                                        try {
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            // Opens this app's system details page, where the user
                                            // can grant storage permission by hand. A failure to
                                            // start it shows a toast.
                                            intent.setData(Uri.parse("package:com.galtatia.eatclub"));
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            Util.intentCreateToast(OrderDetailActivity.this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                                        }
                                    }
                                })
                                .setTitleTextFont("Regular")
                                .setPositiveActionButtonFont("Bold")
                                .setNegativeActionButtonFont("Bold").buildDialog(this);
                    } else {
                        storagePermissionRequested = true;
                        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                PERMISSION_WRITE_STORAGE_REQUEST);
                    }
                } else {
                    // The receipt URL is built from the encrypted tracking id. The PDF goes into
                    // the app's external Downloads folder under a name that contains the plain
                    // tracking id, and the system notification appears on completion.
                    downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    Uri downloadUri = Uri.parse(Constants.ENDPOINT_GET_EMAIL_RECEIPT(pastOrder.getOrder_details().getEncrypted_tracking_id()));
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                    request.setTitle(getString(R.string.msg_title_receipt_download));
                    request.setVisibleInDownloadsUi(true);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "eatclub_" + pastOrder.getOrder_details().getTracking_id() + ".pdf");

                    downloadManager.enqueue(request);
                }
                break;
            case R.id.button_invite:
                inviteIntent();
                break;
        }
    }

    /**
     * Initialization
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        viewModel = new ViewModelProvider(this).get(OrderDetailActivityViewModel.class);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        // The caller must pass the order as JSON under "pastOrder". The line below and every setup
        // step read it straight away.
        pastOrder = new Gson().fromJson(getIntent().getStringExtra("pastOrder"), CustomerOrder.class);
        fromFeedback = getIntent().getBooleanExtra("fromFeedback", false);
        mIsRunningOrder = pastOrder.getOrder_details().isRunning_order();

        // The receiver is registered before any download can start and stays registered until
        // onDestroy.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(downloadReceiver, filter);

        // The order matters: views are bound before listeners and observers use them, and
        // observers are attached before defaultConfigurations first runs.
        initializeViews();
        setEventForViews();
        attachObservers();
        defaultConfigurations();

        // The first fill uses the intent's copy of the order; this request refreshes it from the
        // server.
        fetchTrackOrderDetails();

        // A retry restores the reorder button, hides the no-network view, binds the views again
        // and sends a new tracking request.
        noInternetView = new NoInternetView(findViewById(R.id.layout_nonetwork), "true", new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                button_reorder.setVisibility(View.VISIBLE);
                noInternetView.setVisibility(false);
                initializeViews();
                defaultConfigurations();
                setEventForViews();
                fetchTrackOrderDetails();
            }
        });

        // Logs the screen view with the order-details title.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.text_order_details));
    }

    /**
     * Unregister receiver
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(downloadReceiver);
    }

    /**
     * Override to set fonts
     *
     * @param savedInstanceState
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, so the view fields used below are already bound.
        FontUtils.setCustomFont(this, findViewById(R.id.text_order_details_title), "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_preorder_slot_title), "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_items_count), "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_sub_total), "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_total), "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_total_title), "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_refund_title), "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_refund_box8money), "Italic");
        FontUtils.setCustomFont(this, text_refund_pmethod_name, "Italic");
        FontUtils.setCustomFont(this, text_address_tag, "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_title_payment), "Bold");
        FontUtils.setCustomFont(this, button_invite, "Bold");


        FontUtils.setCustomFont(this,text_address_name,"Bold");
        FontUtils.setCustomFont(this,text_tracking_id,"Bold");
        FontUtils.setCustomFont(this,text_delivery_status  ,"Bold");
        FontUtils.setCustomFont(this,button_reorder,"Bold");
        FontUtils.setCustomFont(this,text_invoice,"Bold");
        FontUtils.setCustomFont(this,text_referral,"Regular");
        FontUtils.setCustomFont(this,text_payment_method,"Regular");


    }

    /**
     * Callback after permission request
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int [] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_WRITE_STORAGE_REQUEST:
                // The download here repeats the one in onClick. A denial does nothing now; the
                // next invoice tap may show the settings dialog instead of a new prompt.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    Uri downloadUri = Uri.parse(Constants.ENDPOINT_GET_EMAIL_RECEIPT(pastOrder.getOrder_details().getEncrypted_tracking_id()));
                    DownloadManager.Request request = new DownloadManager.Request(downloadUri);

                    request.setTitle(getString(R.string.msg_title_receipt_download));
                    request.setVisibleInDownloadsUi(true);
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "eatclub_" + pastOrder.getOrder_details().getTracking_id() + ".pdf");
                    downloadManager.enqueue(request);
                }
                break;
        }
    }

    /**
     * Notifies response with status code whenever task completed
     *
     * @param okHttpTask
     * @param response
     * @param StatusCode
     * @param errorResponse
     */
    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int StatusCode, String errorResponse) {
        // Dispatches on the status code that the network task reports, which is either the HTTP
        // code or the ApiManager request code.
        switch (StatusCode) {
            // Unauthorized: refresh the auth token and retry
            case 498:
                // The token refresh runs off the main thread. The same task is then restarted with
                // the refreshed headers.
                new Thread(() -> {
                        Util.getRefreshAuthToken(this);
                    okHttpTask.restartTask(Util.getHeaders(OrderDetailActivity.this));
                }).start();
                break;
            // Reorder cart fetched
            case ApiManager.ASYNC_CREATE_CART:
                GetCart getCart = null;
                try {
                    // A malformed body shows a toast and returns before the progress is hidden.
                    getCart = new Gson().fromJson(response, GetCart.class);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                    return;
                }
                // An error meta shows the server message instead of rebuilding the cart. The
                // progress is hidden either way.
                if (!getCart.getMeta().isError()) {
                    createCartForRepeatOrder(this, getCart);
                } else {
                    Util.intentCreateToast(this, toast, getCart.getMeta().getMessage(), Toast.LENGTH_SHORT);
                }
                showProgress(false);
                break;
            // Track order details fetched
            case ApiManager.ASYNC_TRACK_ORDER_DETAILS:
                try {
                    JSONObject object = new JSONObject(response);
                    Meta meta = new Gson().fromJson(object.getJSONObject("meta").toString(),Meta.class);
                    if (meta != null && !meta.isError()) {
                        if (object.getJSONObject("order") != null) {
                            // The server copy replaces pastOrder and every section is refilled,
                            // except the bill, which isDataSet keeps as it was.
                            pastOrder = new Gson().fromJson(object.getJSONObject("order").toString(),
                            CustomerOrder.class);
                        }
                        // defaultConfigurations hides the progress itself, so this branch needs no
                        // separate showProgress(false). The meta error branch below hides it; the
                        // last toast branch leaves the overlay as it was.
                        if (pastOrder != null) {
                            defaultConfigurations();
                        }
                    } else if (meta != null) {
                        showProgress(false);
                        Util.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                    }else {
                        Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                    }
                } catch (JSONException e) {
                    showProgress(false);
                    e.printStackTrace();
                    Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    /**
     * Bind on clicklisteners to views
     */
    @Override
    public void setEventForViews() {
        // The views must be bound by initializeViews first. The retry path calls this method
        // again, which sets the same listener on each view.
        button_back.setOnClickListener(this);
        button_reorder.setOnClickListener(this);
        text_save.setOnClickListener(this);
        button_invite.setOnClickListener(this);
        relative_invoice.setOnClickListener(this);

        // The FAQ fetch is skipped when the screen was opened from feedback, since the help text
        // is never shown there.
        if (!fromFeedback) {
            fetchFaqDetails();
        }
    }
}
