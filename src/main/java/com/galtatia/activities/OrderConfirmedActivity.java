/*
 * Shows the outcome of an order or payment that was just made. onCreate reads the post_payment
 * flag and transaction id from the intent, and initializeViews starts a looping pending animation.
 * While no order is placed, onResume schedules a confirmation request three seconds later.
 * onTaskComplete parses the reply: on success it publishes a running order, sends purchase
 * analytics on a background thread (only when not post-payment) and plays a success segment; on an
 * error it plays a failure segment. An animator listener waits for the status flag and the
 * segment's last frame before opening order tracking. Back navigation always ends on the main
 * screen.
 */
package com.galtatia.activities;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.analytics.CleverTapAnalyticsEvents;
import com.galtatia.analytics.Events;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.analytics.FacebookAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.analytics.FunnelAnalytics;
import com.galtatia.databinding.ActivityOrderConfirmedBinding;
import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.order.OrderDetails;
import com.galtatia.models.order.OrderStatus;
import com.galtatia.models.order.RunningOrders;
import com.galtatia.models.outlet.Product;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ordertracking.OrderStatusSnapshotHandler;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public class OrderConfirmedActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener  {

    private static final String TAG = LogUtils.makeLogTag(OrderConfirmedActivity.class);
    public static final String CASH_PAYMENT = "cash_payment";
    /**
     * Set to true on a successful reply and false on an error reply; it picks the onResume path
     * and the back-navigation target.
     */
    private boolean isOrderPlaced = false;
    /**
     * Set as soon as a reply's meta is parsed, whatever the outcome; the animator listener
     * consumes it and resets it to false once tracking is opened, so tracking opens only once per
     * reply.
     */
    private boolean orderStatusReceived = false;
    public Toast toast;
    public ActivityOrderConfirmedBinding binding;
    Handler mHandler;
    /**
     * Filled from the reply's "orders" array; the first entry's tracking id is the one used for
     * navigation.
     */
    private List<CustomerOrder> orders;
    /**
     * Loaded on a background thread in onCreate, and loaded again inside the analytics thread when
     * it is still null or lacks its product size map.
     */
    private SOutlet outlet;
    private Customer customer;
    private NoInternetView noInternetView;
    private String previousScreen = Constants.PREVIOUS_SCREEN;
    /**
     * Read from the "post_payment" intent extra, default false; it switches the status texts,
     * skips purchase analytics, hides the receipt button and sets a result for the caller.
     */
    private boolean isPostPayment;
    private String transactionId;

    /**
     * Builds a minimal RunningOrders from the tracking id, order time, status and outlet service
     * code, and publishes it through the static Constants.RUNNING_ORDER; onTaskComplete calls it
     * only when the reply holds exactly one order.
     */
    private void createRunningOrdersFromOrder(CustomerOrder order) {
        RunningOrders runningOrders = new RunningOrders();
        CustomerOrder runningCustomerOrders = new CustomerOrder();
        OrderDetails myOrderDetails = new OrderDetails();
        myOrderDetails.setTracking_id(order.getOrder_details().getTracking_id());
        myOrderDetails.setOrder_time(order.getOrder_details().getOrder_time());
        myOrderDetails.setOrder_service_type("");
        OrderStatus orderStatus = order.getOrder_status();

        // A non-empty order time marks a preorder: a time string gives "preordered", while null or
        // "" gives "placed".
        if (order.getOrder_details().getOrder_time() != null && !order.getOrder_details().getOrder_time().equalsIgnoreCase("")) {
            orderStatus.setStatus("preordered");
        } else {
            orderStatus.setStatus("placed");
        }

        runningCustomerOrders.setOrder_status(orderStatus);
        // Replaces the empty service type set above with the service code of the current address.
        myOrderDetails.setOrder_service_type(AddressUtil.getAddress().getOutletServiceCode());
        runningCustomerOrders.setOrder_details(myOrderDetails);
        runningOrders.setOrder(runningCustomerOrders);
        Constants.RUNNING_ORDER = runningOrders;
    }


    /**
     * Passes this activity as the listener; onTaskComplete handles the ASYNC_ORDER_CONFIRM request
     * code.
     */
    private void getOrderConfirmation(String orderTransactionId) {
        ApiManager.getOrderConfirmation(this, orderTransactionId);
    }


    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        // Runs from onResume while no order is placed, hiding the schedule button on the toolbar.
        binding.toolBar.buttonSchedule.setVisibility(View.INVISIBLE);
    }

    /**
     * Runs on its own thread. For each order it gathers item bundles, Product entries, tax and
     * discount, then sends purchase events to Firebase, CleverTap, funnel, Fabric and Facebook.
     * Any exception is recorded to Crashlytics and ends the loop for the remaining orders.
     */
    private void sendPurchaseDataToFirebase(List<CustomerOrder> orders) {
        new Thread(() -> {
            try {
                // The outlet loaded in onCreate may not have arrived yet, and the product size map
                // is needed below to find flagged items.
                if (outlet == null || outlet.getProductSizeMap() == null) {
                    outlet = Util.getSavedOutlet(this);
                }

                String eventBrand;
                int itemsTotalCount;
                double fltAmount;
                for (CustomerOrder myOrder : orders) {
                    int len = myOrder.getOrder_details().getItems().size();
                    Product[] products = new Product[len];
                    int redeemedAmount = myOrder.getOrder_details().getCurrency_redeem();

                    itemsTotalCount = 0;
                    ArrayList<Integer> brandIds = new ArrayList<>();
                    ArrayList<Bundle> items = new ArrayList<>();
                    double fltTax = 0;
                    float fltDiscount = 0;
                    String discountType = "";
                    ArrayList<OutletServiceCharge> billDetails = myOrder.getOrder_details().getBill_details();
                    // The last "discount" line sets the discount amount, its first sub-charge name
                    // sets the discount type, and "tips_and_taxes" sets the tax. For example,
                    // bills [discount 50 with sub-charge "X", tips_and_taxes 12] give fltDiscount
                    // 50, discountType "X" and fltTax 12.
                    if (billDetails != null && !myOrder.getOrder_details().getBill_details().isEmpty()) {
                        for (OutletServiceCharge bill : myOrder.getOrder_details().getBill_details()) {
                            if (bill.getType()!=null && bill.getType().equalsIgnoreCase("discount")) {
                                fltDiscount = bill.getAmount();
                            }

                            if (bill.getType()!=null && bill.getType().equalsIgnoreCase("discount") && !bill.getSub_charges().isEmpty()) {
                                discountType = bill.getSub_charges().get(0).getName();
                            } else if (bill.getType()!=null && bill.getType().equalsIgnoreCase("tips_and_taxes")) {
                                fltTax = bill.getAmount();
                            }
                        }
                    }

                    int count = 0;
                    // Latches to true once any item's product size carries the flag and never goes
                    // back to false for this order; items with no size map entry leave it
                    // unchanged.
                    boolean isS_item = false;
                    for (Item item : myOrder.getOrder_details().getItems()) {
                        if (outlet == null) {
                            outlet = Util.getSavedOutlet(this);
                        }
                        //code to determine if order has pass or not
                        SProductSize productSize = outlet.getProductSizeMap().get(item.getPricable_id());
                        if (productSize != null && !isS_item) {
                            isS_item = productSize.isS_item();
                        }

                        // Math.round rounds half up, so a cost of 149.5 becomes 150; this rounded
                        // value feeds both the bundle price and the Product price.
                        int roundedCost = Math.round(item.getCost());
                        Bundle bundle = new Bundle();
                        bundle.putString("item_name", item.getName());
                        bundle.putLong("achievement_id", item.getPricable_id());
                        bundle.putString("item_id", String.valueOf(item.getPricable_id()));
                        bundle.putString("quantity", String.valueOf(item.getQuantity()));
                        bundle.putDouble("price", roundedCost);
                        bundle.putString("item_brand", "19" + " | " + item.getBrand_id());
                        items.add(bundle);

                        Product product = new Product();
                        product.setName(item.getName());
                        product.setId(item.getPricable_id());
                        product.setPrice(roundedCost);
                        // count is both the index into products and the number of item lines. The
                        // array was sized from the same item list, so it fills exactly.
                        products[count] = product;

                        // Quantities are summed separately from line count: lines with quantities
                        // 2 and 3 give count 2 and itemsTotalCount 5.
                        itemsTotalCount += item.getQuantity();
                        brandIds.add(item.getBrand_id());

                        count++;
                    }

                    eventBrand = Events.getEventBrand(brandIds);
                    // The total payable is the amount reported by every purchase event below.
                    fltAmount = (double) myOrder.getOrder_details().getTotal_payable();
                    //Calling Firebase Analytics using thread
                    FirebaseAnalyticsEvents.eventPurchased(firebaseAnalytics, count, fltAmount, String.valueOf(myOrder.getOrder_details().getTracking_id()), fltTax, discountType, items, eventBrand);

                    //Calling Clever Tap analytics using thread
                    CleverTapAnalyticsEvents cleverTapAnalyticsEvents = new CleverTapAnalyticsEvents();
                    cleverTapAnalyticsEvents.eventPurchased(new WeakReference<>(this), fltAmount, count, String.valueOf(myOrder.getOrder_details().getTracking_id()), items, eventBrand, fltTax, discountType, outlet.getId(), redeemedAmount, fltDiscount);

                    //Sending Event Brand Purchase Analytics specifically for eat club
                    FunnelAnalytics mFunnelAnalytics = new FunnelAnalytics();
                    mFunnelAnalytics.eventBrandPurchaseInEatClubAnalytics(new WeakReference<>(this), firebaseAnalytics, eventBrand, fltAmount);


                    //Calling User Acquisition event using firebase and application cleverTap
                    if (customer == null || customer.getReferral_code() == null) {
                        FirebaseAnalyticsEvents.eventUserAcquisition(firebaseAnalytics, fltAmount, String.valueOf(myOrder.getOrder_details().getTracking_id()), fltTax, discountType, items);
                        cleverTapAnalyticsEvents.eventUserAcquisition(new WeakReference<>(this), fltAmount, count, String.valueOf(myOrder.getOrder_details().getTracking_id()), items, eventBrand, fltTax, discountType);
                    }

                    /**
                     * Checks if there are any item with s_item flag = true
                     * if yes then calls the 8 rupee pass specific purchase.
                     */
                    if (isS_item) {
                        FirebaseAnalyticsEvents.eventPurchased8Pass(firebaseAnalytics, fltAmount, String.valueOf(myOrder.getOrder_details().getTracking_id()), fltTax, discountType, items, count, eventBrand);
                        cleverTapAnalyticsEvents.eventPurchasedPass(new WeakReference<>(this), fltAmount, count, String.valueOf(myOrder.getOrder_details().getTracking_id()), items, eventBrand, fltTax, discountType);
                    }

                    /**
                     * {code} FacebookAnalytics.eventCheckout {code} logs the purchase info.
                     */
                    FabricAnalytics.eventTransactionSuccess(products);

                    // Product ids are copied in item order from the products array built above,
                    // for the Facebook checkout event.
                    String[] productIds = new String[len];
                    for (int i = 0; i < len; i++) {
                        productIds[i] = String.valueOf(products[i].getId());
                    }
                    // The boolean argument is true when any currency was redeemed on this order.
                    FacebookAnalytics.eventCheckout(this, OrderConfirmedActivity.this.appEventsLogger, itemsTotalCount, String.valueOf(myOrder.getOrder_details().getTotal_payable()), "", myOrder.getOrder_details().getCurrency_redeem() > 0, productIds, discountType);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }).start();
    }

    /**
     * Setup the Toolbar
     */
    private void setUpToolBar() {
        setSupportActionBar(binding.toolBar.toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setHomeButtonEnabled(false);

    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        binding.toolBar.textTitle.setText(getString(R.string.title_order_confirmation));

        // The pending message differs between a payment confirmation and an order confirmation.
        if(isPostPayment) {
            binding.textOrderStatus.setText(R.string.msg_payment_status_pending);
        }
        else {
            binding.textOrderStatus.setText(R.string.msg_order_status_pending);
        }

        // Stays hidden until an error reply reveals it.
        binding.homePageButton.setVisibility(View.GONE);
        binding.homePageButton.setOnClickListener(view -> {
            onBackPressed();
        });

        Util.setTouchDeligate(binding.toolBar.buttonBack, binding.toolBar.buttonBack.getRootView(), 30, 50, 20, 10);
        mHandler = new Handler();
        binding.layoutAnim.setAnimation("orderSuccessFailure.lottie");
        // Checked on every frame update. Tracking opens only after a reply has set
        // orderStatusReceived, the current frame has reached the floor of the segment's max frame
        // and orders is non-empty, so an error reply with no orders never navigates.
        binding.layoutAnim.addAnimatorUpdateListener(animation -> {
            int end = (int) Math.floor(binding.layoutAnim.getMaxFrame());
            int curr = binding.layoutAnim.getFrame();
            if (orderStatusReceived && curr >= end) {
                if(orders != null && !orders.isEmpty()) {
                    // Cleared before navigating so that later frame updates in the same segment do
                    // not open tracking again.
                    orderStatusReceived = false;
                    Navigator.trackOrderActivity(this, orders.get(0).getOrder_details().getTracking_id(), true, isPostPayment);
                }
            }
        });

        // Frames 0 to 60 loop without end as the pending state until a reply switches the segment.
        binding.layoutAnim.setMinAndMaxFrame(0, 60);
        binding.layoutAnim.setRepeatCount(ValueAnimator.INFINITE);
        binding.layoutAnim.playAnimation();

        // The customer read here decides in the analytics thread whether acquisition events are
        // sent.
        customer = GsonInstrumentation.fromJson(new Gson(), AppSettings.getValue(this, "PREF_USER_DATA", ""), Customer.class);

        SpannableStringBuilder ssb = new SpannableStringBuilder("CANCEL");
        ssb.setSpan(new StyleSpan(Typeface.ITALIC), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        try {
            // noInternetView is created in onCreate after the first initializeViews call, so this
            // relies on that order.
            noInternetView.setVisibility(true);
            binding.toolBar.textTitle.setText(getString(R.string.title_data_services));

            if(requestCode == ApiManager.ASYNC_ORDER_CONFIRM) {
                LogUtils.verbose(TAG, message);
            }
        } catch (Exception e) {
            Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The main screen is opened with the "trackorder" argument only for a post-payment flow
        // whose order was placed; in every other case it gets null.
        if(isPostPayment && isOrderPlaced) {
            Navigator.opeMainActivityAndClearAllStackedActivity(this, "trackorder");
        }
        else {
            Navigator.opeMainActivityAndClearAllStackedActivity(this, null);
        }
    }

    @Override
    public void onClick(View type) {

        switch (type.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_confirmed);
        // Views are reached through this binding everywhere else in the class.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_confirmed);
        isPostPayment = getIntent().getBooleanExtra("post_payment", false);
        transactionId = getIntent().getStringExtra("transaction_id");
        initializeViews();
        // The retry restores the title, hides the offline view, rebuilds the views and requests
        // confirmation at once, without the three-second delay used by runHandler.
        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", () -> {
            // retry internet connection

            binding.toolBar.textTitle.setText(getString(R.string.title_order_confirmation));
            noInternetView.setVisibility(false);
            initializeViews();
            getOrderConfirmation(transactionId);

        });

        // The outlet is loaded off the main thread, and the analytics thread reloads it if it is
        // still missing.
        new Thread(() -> outlet = Util.getSavedOutlet(this)).start();
        AppSettings.setValue(this, "PREF_CONTEST_INFO", "");

        //will forcefully fetch all orders from server
        OrderStatusSnapshotHandler.INSTANCE.setRefreshOrdersRequired(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored transaction id when the activity is destroyed.
        AppSettings.setValue(this, "PREF_ORDER_TRANSACTION_ID", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once an order is placed, resuming rebuilds the views and listeners without sending
        // another request. Otherwise each resume schedules a fresh delayed request through
        // runHandler.
        if (isOrderPlaced) {
            initializeViews();
            setEventForViews();
        } else {
            defaultConfigurations();
            setEventForViews();
            runHandler();
        }

        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.title_order_confirmation));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String message) {
        switch (requestCode) {

            case ApiManager.ASYNC_ORDER_CONFIRM: {
                try {
                    JSONObject responseBody = new JSONObject(response);
                    // Only the "meta" object is parsed first; its error flag selects between the
                    // success and failure branches.
                    Meta orderStatusResponseMeta = GsonInstrumentation.fromJson(new Gson(), !(responseBody.getJSONObject("meta") instanceof JSONObject) ? responseBody.getJSONObject("meta").toString() : JSONObjectInstrumentation.toString(responseBody.getJSONObject("meta")), Meta.class);
                    // Set before the outcome is known, so the animator listener can act as soon as
                    // orders is filled.
                    orderStatusReceived = true;
                    if (orderStatusResponseMeta != null && !orderStatusResponseMeta.isError()) {
                        try {
                            CustomerOrder[] myOrders = GsonInstrumentation.fromJson(new Gson(), !(responseBody.getJSONArray("orders") instanceof JSONArray) ? responseBody.getJSONArray("orders").toString() : JSONArrayInstrumentation.toString(responseBody.getJSONArray("orders")), CustomerOrder[].class);
                            orders = Arrays.asList(myOrders);
                        } catch (NumberFormatException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }

                        // A running order is published only when the reply holds exactly one
                        // order.
                        if(orders.size() == 1) {
                            //To fetch order details of the newly placed order
                            createRunningOrdersFromOrder(orders.get(0));
                        }

                        // Purchase analytics go out only for order confirmations; a post-payment
                        // flow hides the receipt button instead.
                        if(!isPostPayment) {
                            sendPurchaseDataToFirebase(orders);
                        }
                        else {
                            binding.toolBar.buttonReceipt.setVisibility(View.GONE);
                        }
                        isOrderPlaced = true;
                        // Stops the pending loop and plays frames 61 to 110 once as the success
                        // segment; reaching its end triggers navigation to tracking.
                        binding.layoutAnim.cancelAnimation();
                        binding.layoutAnim.setMinAndMaxFrame(61, 110);
                        binding.layoutAnim.setRepeatCount(0);
                        binding.layoutAnim.playAnimation();

                        if(isPostPayment) {
                            // Hands the caller RESULT_OK with post_payment set, so it can tell
                            // that the payment was confirmed.
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("post_payment", isPostPayment);
                            setResult(Activity.RESULT_OK, resultIntent);
                            binding.textOrderStatus.setText(R.string.msg_payment_received);
                        }
                        else {
                            binding.textOrderStatus.setText(R.string.msg_order_placed);
                        }
                    }
                    else if (orderStatusResponseMeta != null) {
                        // An error reply plays frames 165 to 208 once, shows the failure text and
                        // reveals the home button, which leads back through onBackPressed.
                        isOrderPlaced = false;
                        binding.layoutAnim.cancelAnimation();
                        binding.layoutAnim.setMinAndMaxFrame(165, 208);
                        binding.layoutAnim.setRepeatCount(0);
                        binding.layoutAnim.playAnimation();

                        if(isPostPayment) {
                            binding.textOrderStatus.setText(R.string.msg_payment_failed);
                        }
                        else {
                            binding.textOrderStatus.setText(R.string.msg_order_not_placed);
                        }
                        binding.homePageButton.setVisibility(View.VISIBLE);
                    }
                    else {
                        // A reply with no parsable meta changes no state and only shows a toast.
                        Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            }

            // For request code 498, the auth token is refreshed on a background thread and the
            // same task is restarted with the new session headers.
            case 498: {
                new Thread(() -> {
                    SessionUtil.getRefreshAuthToken(this);
                    task.restartTask(SessionUtil.getHeaders(this));
                }).start();
                break;
            }
        }
    }


    /**
     * Posts the request on mHandler after 3000 ms. mHandler is created in initializeViews, so that
     * must run before this, as onCreate ensures.
     */
    public void runHandler() {
        mHandler.postDelayed(() -> getOrderConfirmation(transactionId), 3000);
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        binding.toolBar.buttonBack.setOnClickListener(this);
        // Both buttons share this activity's onClick, which acts only on the back button id.
        binding.toolBar.buttonReceipt.setOnClickListener(this);
    }
}
