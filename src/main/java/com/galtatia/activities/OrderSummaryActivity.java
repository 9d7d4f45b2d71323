/*
 * Shows an order summary built from one of three sources, chosen in onCreate from the intent: the
 * current cart when isFromPayMethod is "true", an Order passed as JSON, or a transaction id
 * fetched through ApiManager. Cart data is converted to an Order, with any redeemed currency
 * subtracted, so OrderDetailsView receives an Order on every path. The fetch result comes back
 * through onTaskComplete, which fills the view or shows a toast; code 498 refreshes the auth token
 * and restarts the task. When nothing is fetched, a banner shows the date, optional time, venue
 * and locality, falling back from the stored address to the order's customer address.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.customer.Address;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.ordercheckout.GetOrder;
import com.galtatia.models.ordercheckout.Order;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;
import com.galtatia.views.OrderDetailsView;

import java.util.Calendar;

public class OrderSummaryActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {
    /**
     * Shared toast instance handed to Util.intentCreateToast for every error message on this
     * screen.
     */
    public Toast toast;
    Cart cart;
    /**
     * Intent flag held as a string. It defaults to "false" when absent, and only "true" (in any
     * case) selects the cart path.
     */
    String isFromPayMethod;
    Order order;
    private Toolbar toolbar;
    private RelativeLayout relative_progress;
    private String transactionId;
    private TextView text_title;
    private LinearLayout linear_banner;
    private LinearLayout button_back;
    private TextView text_date;
    private TextView text_venue;
    private TextView text_time_for_delivery;
    private TextView text_address_locality;
    private static final String TAG = LogUtils.makeLogTag(OrderSummaryActivity.class.getSimpleName());
    private OrderDetailsView order_detail_view;
    /**
     * Redeemed currency amount from the "box8money" extra. It stays 0 when the extra is missing
     * and is subtracted from the cart's payable total.
     */
    private int box8Money;
    /**
     * Set only when the summary is fetched by transaction id, and it then hides the date, venue
     * and locality banner.
     */
    private boolean isFromFeedback;
    private ScrollView scrollView;

    /**
     * Hides the content and shows the progress overlay; onTaskComplete restores the content when
     * the ASYNC_ORDER_CONFIRM response succeeds.
     */
    private void fetchOrderSummary(String orderId) {
        relative_progress.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        ApiManager.getOrderConfirmation(this, orderId);

    }

    /**
     * Builds today's label as "day Month, year, Weekday" from the device calendar.
     */
    private String getCurrentDateAndTime() {
        String[] monthArray = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        String[] daysArray = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

        Calendar calendarInstance = Calendar.getInstance();
        int dayOfTheMonth = calendarInstance.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so it indexes monthArray directly: 2 gives "March".
        int monthIndex = calendarInstance.get(Calendar.MONTH);
        int year = calendarInstance.get(Calendar.YEAR);
        int dayOfTheWeek = calendarInstance.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one: 3 becomes
        // index 2, "Tuesday".
        return dayOfTheMonth + " " + monthArray[monthIndex] + ", " + year + ", " + daysArray[dayOfTheWeek - 1];
    }

    /**
     * Uses the stored address's formatted locality when it is non-empty. Otherwise it uses the
     * order's customer address locality, or returns an empty string, which onCreate treats as
     * hide.
     */
    private String getLocality() {
        String locality = "";
        Address tempAddress = AddressUtil.getAddress();
        if (tempAddress != null && tempAddress.getFormatted_locality() != null)
            locality = tempAddress.getFormatted_locality();
        if (locality.equalsIgnoreCase("")) {
            if (order != null && order.getCustomer_address() != null && order.getCustomer_address().getFormatted_locality() != null && !order.getCustomer_address().getFormatted_locality().equalsIgnoreCase("")) {
                locality = order.getCustomer_address().getFormatted_locality();
            }
        }
        return locality;
    }

    /**
     * Copies the cart's display fields into a fresh Order so OrderDetailsView can render a cart
     * the same way as a placed order.
     */
    private Order getOrderFromProductCart(Cart cart) {
        Order newOrder = new Order();
        newOrder.setItems(cart.getItems());
        newOrder.setNo_of_items(cart.getNo_of_items());
        newOrder.setGross_total(cart.getGross_total());
        int payables = cart.getTotal_payable();
        // Redeemed currency lowers the payable: a 250 total with 50 redeemed gives 200. A zero or
        // negative amount leaves it unchanged.
        if (box8Money > 0) {
            payables = payables - box8Money;
        }
        newOrder.setTotal_payable(payables);
        newOrder.setDiscount(cart.getDiscount());
        newOrder.setDiscount_code(cart.getDiscount_code());
        newOrder.setOutlet_service_charges(cart.getOutlet_service_charges());
        // Recorded even when zero, so the Order always carries an explicit redeemed amount.
        newOrder.setCurrency_redeem(box8Money);
        newOrder.setCashback_amount(cart.getCashback_amount());
        newOrder.setDiscount_details(cart.getDiscount_details());
        return newOrder;
    }

    /**
     * Same fallback as getLocality, but for the address line: stored address first, then the
     * order's customer address, else empty.
     */
    private String getVenue() {
        String venue = "";
        Address tempAddress = AddressUtil.getAddress();
        if (tempAddress != null && tempAddress.getAddress_line() != null)
            venue = tempAddress.getAddress_line();
        if (venue.equalsIgnoreCase("")) {
            if (order != null && order.getCustomer_address() != null && order.getCustomer_address().getAddress_line() != null && !order.getCustomer_address().getAddress_line().equalsIgnoreCase("")) {
                venue = order.getCustomer_address().getAddress_line();
            }
        }
        return venue;
    }

    private void setDataFromCart() {
        // The cart path ignores any order extra and reads the payables saved through CartUtils. A
        // null cart, or any exception while converting or rendering, ends in the same generic
        // toast.
        cart = CartUtils.getCartPayables(this);
        if (cart == null) {
            Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
        } else {
            try {
                Order newOrder = getOrderFromProductCart(cart);
                order_detail_view.setOrderDetailsData(newOrder);
            } catch (Exception e) {
                Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
            }
        }
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8.0f);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        // Widens the back button's touch area inside its root view so taps just outside the icon
        // still register.
        Util.setTouchDeligate(button_back, (View) button_back.getRootView(), 30, 50, 20, 10);
        order_detail_view = Util.genericView(this, R.id.order_detail_view);
        linear_banner = Util.genericView(this, R.id.linear_banner);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        scrollView = Util.genericView(this, R.id.sv);
        text_title = Util.genericView(toolbar, com.galtatia.eatclub.R.id.text_title);
        text_date = Util.genericView(this, R.id.text_date);
        text_venue = Util.genericView(this, R.id.text_venue);
        text_time_for_delivery = Util.genericView(this, R.id.text_time_for_delivery);
        text_address_locality = Util.genericView(this, R.id.text_address_locality);
        text_title.setText(getString(R.string.title_order_summary));
        // The skeleton covers the progress area until onCreate calls hideSkeletonScreen after
        // choosing its data source.
        showSkeletonScreen(R.layout.skeleton_order_summary, relative_progress);
    }

    /**
     * Offline callback that clears the skeleton and progress overlay. For the order confirmation
     * request it only logs the message, so the scroll view stays hidden as fetchOrderSummary left
     * it.
     */
    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        hideSkeletonScreen();
        relative_progress.setVisibility(View.GONE);
        switch (requestCode) {
            case ApiManager.ASYNC_ORDER_CONFIRM:
                LogUtils.verbose(TAG, message);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The slide-up exit pairs with the slide-down entry set in onCreate.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        // Extras are read before initializeViews and setDataFromCart because the cart conversion
        // needs box8Money and the branch below needs order and transactionId.
        isFromPayMethod = getIntent().getStringExtra("isFromPayMethod") != null ? getIntent().getStringExtra("isFromPayMethod") : "false";

        if (getIntent().hasExtra("transactionId")) {
            transactionId = getIntent().getStringExtra("transactionId");
        }
        if (getIntent().hasExtra("order")) {
            order = new Gson().fromJson(getIntent().getStringExtra("order"), Order.class);
        }
        if (getIntent().hasExtra("box8money")) {
            box8Money = getIntent().getIntExtra("box8money", 0);
        }

        initializeViews();
        setEventForViews();


        // Priority order: the cart when coming from the payment method, then a passed order, then
        // a network fetch by transaction id. With none of these, the details view is left empty.
        if (isFromPayMethod.equalsIgnoreCase("true")) {
            setDataFromCart();
        } else {
            if (order != null) {
                order_detail_view.setOrderDetailsData(order);
            } else if (transactionId != null) {
                fetchOrderSummary(transactionId);
                isFromFeedback = true;
            }
        }

        // Banner fields come from intent extras and addresses, not from a fetched order, so they
        // are filled only when no fetch is pending.
        if (isFromFeedback == false) {

            // A non-empty pre_order_date replaces today's date. The time is written with a leading
            // comma so it reads as a suffix of the date.
            if (getIntent().getStringExtra("pre_order_date") != null && !getIntent().getStringExtra("pre_order_date").isEmpty()) {
                text_date.setText(getIntent().getStringExtra("pre_order_date"));
            } else {
                String date = getCurrentDateAndTime();
                text_date.setText(date);
            }

            if (getIntent().getStringExtra("pre_order_time") != null && !getIntent().getStringExtra("pre_order_time").isEmpty()) {
                text_time_for_delivery.setText(", " + getIntent().getStringExtra("pre_order_time"));
            } else {
                text_time_for_delivery.setVisibility(View.GONE);
            }

            // Corporate addresses show the fixed corporate label instead of the address line.
            if (!AddressUtil.isCorporateAddress()) {
                if (!getVenue().equalsIgnoreCase("")) {
                    text_venue.setVisibility(View.VISIBLE);
                    text_venue.setText(getVenue());
                } else {
                    text_venue.setVisibility(View.GONE);
                }
            } else {
                text_venue.setText(getString(R.string.text_corporate_address));
            }

            if (!getLocality().equalsIgnoreCase("")) {
                text_address_locality.setText(getLocality());
                text_address_locality.setVisibility(View.VISIBLE);
            } else {
                text_address_locality.setVisibility(View.GONE);
            }
        } else {
            linear_banner.setVisibility(View.GONE);
        }
        // Hidden on every path here; on the fetch path relative_progress stays visible until the
        // response arrives.
        hideSkeletonScreen();
    }

    /**
     * Fonts are applied once the layout is fully created. The last five views are looked up by id
     * because they have no cached fields.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, text_venue, "Bold");
        FontUtils.setCustomFont(this, text_address_locality, "Regular");
        FontUtils.setCustomFont(this, findViewById(R.id.text_items_count), "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_sub_total), "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_total), "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_total_title), "Bold");
        FontUtils.setCustomFont(this, findViewById(R.id.text_order_details_title), "Bold");


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen event to Firebase Analytics on every resume, not only on first creation.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_order_summary));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, final int taskCode, String requestCode) {
        // The overlay is hidden for every task code, including 498, before the restarted request
        // completes.
        relative_progress.setVisibility(View.GONE);
        LogUtils.verbose(TAG, " Result is " + result);
        switch (taskCode) {
            case ApiManager.ASYNC_ORDER_CONFIRM:
                try {
                    GetOrder getOrder = new Gson().fromJson(result, GetOrder.class);
                    // A response is shown only when it parses, its meta reports no error and it
                    // carries an order. Otherwise the server message is toasted when meta exists,
                    // or a generic one when it does not.
                    if (getOrder != null && getOrder.getMeta() != null && !getOrder.getMeta().isError() && getOrder.getOrder() != null) {
                        order = getOrder.getOrder();
                        scrollView.setVisibility(View.VISIBLE);
                        order_detail_view.setOrderDetailsData(order);
                    } else {
                        if (getOrder != null && getOrder.getMeta() != null)
                            Util.intentCreateToast(this, toast, getOrder.getMeta().getMessage(), Toast.LENGTH_SHORT);
                        else
                            Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    // Malformed JSON or a rendering error lands here, showing the generic toast
                    // while the content stays hidden.
                    Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                }
                break;
            // Both calls run on the new thread in this order: the token must be refreshed before
            // the headers are rebuilt for the restart.
            case 498:
                // Auth token expired: refresh it and retry the request off the UI thread
                new Thread(() -> {
                    Util.getRefreshAuthToken(this);
                    task.restartTask(Util.getHeaders(this));
                }).start();
                break;
        }
    }

    @Override
    public void setEventForViews() {
        // Only the back button is wired, and onClick routes it through onBackPressed.
        super.setEventForViews();
        button_back.setOnClickListener(this);
    }
}
