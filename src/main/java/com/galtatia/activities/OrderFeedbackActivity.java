/*
 * Shows a finished order and collects food and delivery star ratings plus a remark, then posts
 * them as order feedback. onCreate reads the tracking id from the intent, requests the order
 * details and binds the views. The details reply in onTaskComplete stores order and fills the item
 * line, the savings subtitle, the contact block and the "did you receive it" prompt. The received
 * and not-received buttons report the answer, and a "no" locks the ratings and schedules a
 * reminder alarm. Submitting may first pass through a remark dialog; the feedback reply sets
 * isFeedbackGiven, may offer a rate-app dialog and leaves through onBackPressed, which returns the
 * tracking id as the result.
 */
package com.galtatia.activities;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.galtatia.OrderDeliveryAlarmReceiver;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.dialogbox.RateAppDialog;
import com.galtatia.models.FeedbackData;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.OrderFeedbackActivityViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderFeedbackActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {

    private static final String TAG = LogUtils.makeLogTag(OrderFeedbackActivity.class);

    private ImageView button_back_icon;
    private ImageButton callButton;
    private TextView textContactPerson, textContactNumber;
    private ScrollView scrollView;
    /**
     * Filled from the tracking-details response; defaultConfigurations and the yes/no buttons do
     * nothing useful while it is still null.
     */
    private CustomerOrder order;
    private TextView orderItemsList, orderItemsPrice;
    private TextView textViewDetails;
    private Button button_submit, noButton, yesButton;
    private EditText edit_remark;
    private RatingBar rating_food;
    private RatingBar rating_delivery;
    private LinearLayout toolbar_back_icon;
    private CustomTextView text_feedback_msg;
    private RelativeLayout progress;
    private TextView text_discount;
    private Toolbar toolbar;
    private OrderFeedbackActivityViewModel viewModel;
    private Toast toast;
    /**
     * Read from the "give_feedback" intent extra and reused for the details request, the feedback
     * request, the reminder alarm and the result returned on back.
     */
    private String tracking_id;
    /**
     * Extra key under which the reminder alarm intent carries the tracking id.
     */
    public static final String RECENT_ORDER = "RECENT_ORDER";
    /**
     * Set only after the server accepts the feedback; onBackPressed then returns RESULT_OK with
     * the tracking id.
     */
    private boolean isFeedbackGiven;
    public String previousScreen = Constants.PREVIOUS_SCREEN;
    /**
     * Static, so it is shared by every instance; it is true between onStart and onStop and is
     * checked before the rate-app dialog is shown.
     */
    private static boolean isActivityRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_feedback_v2);

        // Slides in from the right; onBackPressed plays the mirrored pair on exit.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // The result is the view model whose LiveData attachObservers subscribes to.
        viewModel = new ViewModelProvider(this).get(OrderFeedbackActivityViewModel.class);
        tracking_id = getIntent().getStringExtra("give_feedback");


        Util.saveLatestOrder(null);
        // On a fresh create order is still null, so the tracking id from the intent is used; the
        // answer arrives in onTaskComplete under ASYNC_TRACK_ORDER_DETAILS.
        ApiManager.fetchTrackOrderDetails(this, order != null ? order.getOrder_details().getTracking_id() : tracking_id, String.valueOf(19));
        // Views must be bound before listeners, observers and defaultConfigurations touch them;
        // initializeViews also shows the progress overlay, which disables submit until a reply
        // arrives.
        initializeViews();
        setEventForViews();
        attachObservers();
        // Does nothing while order is null; it runs again once the details response sets order.
        defaultConfigurations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen event each time the screen comes to the foreground, together with the
        // screen it came from.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.title_order_feedback));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int code, String message) {
        // Runs for every response code, so the overlay is hidden and submit is re-enabled even for
        // unknown codes and before a 498 retry.
        showProgress(View.GONE);
        button_submit.setEnabled(true);
        switch (code) {
            // Order feedback submitted
            case ApiManager.ASYNC_CREATE_ORDER_FEEDBACK:
                LogUtils.verbose(TAG, result);
                Meta meta;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the meta block is parsed; a malformed body or a missing meta key throws
                    // JSONException and ends in the generic toast.
                    meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in giving feedback, Response: " + result);
                    Util.intentCreateToast(this, toast, "Oops! That is unexpected", 0);
                    return;
                }

                if (meta != null && !meta.isError()) {
                    isFeedbackGiven = true;
                    Util.intentCreateToast(this, toast, meta.getMessage(), 0);
                    viewModel.clearFeedbackLiveData();

                    // The rate-app prompt needs the preference to still allow it, the screen to be
                    // started, and both ratings to be 4 or more; for example, food 5 and delivery
                    // 3 goes straight back.
                    if (shouldShowFeedback() && isActivityRunning && rating_food.getRating() >= 4 && rating_delivery.getRating() >= 4) {
                        displayRateAppDialog();
                    } else {
                        onBackPressed();
                    }
                } else {
                    if (meta != null) {
                        Util.intentCreateToast(this, toast, meta.getMessage(), 0);
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in giving feedback, Response: " + meta.getMessage());
                    } else {
                        Util.intentCreateToast(this, toast, "Oops! That is unexpected", 0);
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in giving feedback, Response: " + result);
                    }
                }
                break;
            // Order details fetched
            case ApiManager.ASYNC_TRACK_ORDER_DETAILS:
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Meta meta1 = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta1 != null && !meta1.isError()) {
                        if (jsonObject.getJSONObject("order") != null) {
                            // The parsed order replaces the field, and defaultConfigurations then
                            // refreshes the item list, subtitle and contact views.
                            CustomerOrder customerOrder = new Gson().fromJson(jsonObject.getJSONObject("order").toString(), CustomerOrder.class);
                            order = customerOrder;
                            if (customerOrder != null) {
                                defaultConfigurations();
                            }
                        }
                        showProgress(View.GONE);
                    } else if (meta1 != null) {
                        Util.intentCreateToast(this, toast, meta1.getMessage(), 0);
                    } else {
                        Util.intentCreateToast(this, toast, "Oops. Something went wrong!", 0);
                    }
                } catch (JSONException e) {
                    showProgress(View.GONE);
                    e.printStackTrace();
                    Util.intentCreateToast(this, toast, "Oops! That is unexpected", 0);
                }
                break;
            // Auth token expired: refresh it and retry the request
            case 498:
                // The refresh runs off the main thread; the same task is then restarted with
                // freshly built headers, so its result comes back here again.
                new Thread(() -> {
                    Util.getRefreshAuthToken(OrderFeedbackActivity.this);
                    task.restartTask(Util.getHeaders(OrderFeedbackActivity.this));
                }).start();
                break;
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int whichTask) {
        // Does the same cleanup as onTaskComplete but only logs the message; nothing is shown to
        // the user.
        button_submit.setEnabled(true);
        showProgress(View.GONE);
        switch (whichTask) {
            case ApiManager.ASYNC_TRACK_ORDER_DETAILS:
                LogUtils.verbose(TAG, message);
                break;
            case ApiManager.ASYNC_CREATE_ORDER_FEEDBACK:
                LogUtils.verbose(TAG, message);
                break;
        }
    }


    @Override
    public void defaultConfigurations() {
        if (order != null) {
            setFeedbackItemsList();
            setSubTitleText();
            setContactDetails();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back_icon:
            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.button_call:
                Intent intentCall = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the shown number filled in; the user still has
                // to place the call.
                intentCall.setData(Uri.parse("tel:" + textContactNumber.getText().toString().trim()));
                startActivity(intentCall);
                break;

            case R.id.button_received_order_no:
                // This case checks order for null, like the yes case below. A "no" marks
                // the order as not delivered, locks both ratings and submit, and schedules a
                // reminder 15 minutes later.
                if (order == null) {
                    Util.intentCreateToast(this, toast, "We are sorry; could not be able to fetch your order. Please try in a while.", 0);
                    return;
                }
                ApiManager.itemsNotDelivered(this, order.getOrder_details().getTracking_id(), false);
                findViewById(R.id.layout_question_received_order).setVisibility(View.GONE);
                findViewById(R.id.layout_blur).setVisibility(View.VISIBLE);
                findViewById(R.id.text_need_help_header).setVisibility(View.GONE);
                findViewById(R.id.group_delivered_marked_mistake).setVisibility(View.VISIBLE);
                button_submit.setClickable(false);
                rating_delivery.setEnabled(false);
                rating_food.setEnabled(false);
                setLocalNotificationForDelivery();
                break;
            case R.id.button_received_order_yes:
                if (order == null) {
                    Util.intentCreateToast(this, toast, "We are sorry; could not be able to fetch your order. Please try in a while.", 0);
                    return;
                }
                // true reports the order as received; only the question is hidden, and the ratings
                // stay usable.
                ApiManager.itemsNotDelivered(this, order.getOrder_details().getTracking_id(), true);
                findViewById(R.id.layout_question_received_order).setVisibility(View.GONE);
                break;

            case R.id.text_view_details:
                Navigator.orderDetailsFromFeedbackActivity(this, order);
                break;

            case R.id.button_submit:
                submitOrderReview();
                break;

            case R.id.edit_remark:
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                break;

            default:
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_submit.setOnClickListener(this);
        toolbar_back_icon.setOnClickListener(this);
        button_back_icon.setOnClickListener(this);
        textViewDetails.setOnClickListener(this);
        callButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        // The back icon is looked up inside the toolbar, so setUpToolBar must run first.
        button_back_icon = Util.genericView(toolbar, R.id.button_back_icon);
        button_submit = Util.genericView(this, R.id.button_submit);
        edit_remark = Util.genericView(this, R.id.edit_remark);
        toolbar_back_icon = Util.genericView(this, R.id.button_back);
        orderItemsList = Util.genericView(this, R.id.text_order_items);
        orderItemsPrice = Util.genericView(this, R.id.text_order_price);
        textViewDetails = Util.genericView(this, R.id.text_view_details);
        textContactPerson = Util.genericView(this, R.id.text_phone_number_owner);
        textContactNumber = Util.genericView(this, R.id.text_phone_number);
        callButton = Util.genericView(this, R.id.button_call);
        noButton = Util.genericView(this, R.id.button_received_order_no);
        yesButton = Util.genericView(this, R.id.button_received_order_yes);
        text_discount = Util.genericView(this, R.id.text_you_saved);
        rating_food = Util.genericView(this, R.id.rating_food);
        rating_delivery = Util.genericView(this, R.id.rating_delivery);
        text_feedback_msg = Util.genericView(this, R.id.text_please_tell_us);
        progress = Util.genericView(this, R.id.relative_progress);
        scrollView = Util.genericView(this, R.id.scroll_view);
        // The overlay shows and submit stays disabled until the details request returns.
        showProgress(View.VISIBLE);
        findViewById(R.id.button_schedule).setVisibility(View.GONE);
        findViewById(R.id.button_receipt).setVisibility(View.GONE);

        // Init Action Bar
        ((TextView) Util.genericView(this, com.galtatia.eatclub.R.id.text_title)).setText(getString(R.string.title_order_feedback));

        // A bar can be tapped down to zero; resetting it to 1 keeps each rating at one star or
        // more. The setRating call fires this listener again with 1, and that call updates the
        // message.
        rating_food.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            if (rating == 0) ratingBar.setRating(1);
            updateFeedbackMsg();
        });
        rating_delivery.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            if (rating == 0) ratingBar.setRating(1);
            updateFeedbackMsg();
        });
    }

    /**
     * VISIBLE also disables submit, but GONE leaves submit as it is; callers that hide the overlay
     * re-enable submit themselves where needed.
     */
    private void showProgress(int action) {
        if (action == View.VISIBLE) {
            button_submit.setEnabled(false);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if setSupportActionBar did not install the toolbar as the
        // action bar.
        Objects.requireNonNull(getSupportActionBar()).setElevation(8);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    /**
     * Builds the "Delivered in … | You saved …" line only for early deliveries with a nonzero
     * saving and a nonzero time; otherwise the text stays empty and the view is hidden.
     */
    private void setSubTitleText() {
        String text = "";
        Spannable subTitleSpannable;
        int spannableCount = 0;

        if (order.getOrder_details().isEarly_delivery() && Math.abs(order.getOrder_details().getTotal_saving_amount()) > 0 && order.getOrder_details().getEarly_delivery_time() != 0) {
            spannableCount = 1;
            // The saving is shown as its absolute value cut to an int; for example, -42.7 becomes
            // 42.
            text = "Delivered in " + order.getOrder_details().getEarly_delivery_time() + " mins | You saved " + getString(R.string.rupee) + (int) Math.abs(order.getOrder_details().getTotal_saving_amount());
        }

        subTitleSpannable = new SpannableString(text);
        switch (spannableCount) {
            case 1:
                // Offsets count from the fixed prefix. "Delivered in " is 13 characters, so 13–15
                // bolds a two-digit time. With 25 mins, " mins | You saved " ends at 33, so the
                // second span bolds the rupee sign and the amount.
                subTitleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 13, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                subTitleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 33, subTitleSpannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case 2:
                subTitleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 13, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
            case 3:
                subTitleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 6, subTitleSpannable.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                break;
        }
        if (subTitleSpannable.length() > 0) {
            text_discount.setVisibility(View.VISIBLE);
            text_discount.setText(subTitleSpannable);
        } else {
            text_discount.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first item's name, quantity and cost are shown, and "View details" appears when
     * there is more than one item; a null or empty list leaves the views untouched.
     */
    private void setFeedbackItemsList() {
        if (order.getOrder_details().getItems() != null && order.getOrder_details().getItems().size() > 0) {
            String menuItems = "";
            String menuItemPrice = "";
            Item item1 = order.getOrder_details().getItems().get(0);
            menuItems += item1.getName() + "   X " + item1.getQuantity();
            menuItemPrice += "\u20B9" + item1.getCost();
            orderItemsList.setText(menuItems);
            orderItemsPrice.setText(menuItemPrice);
            if (order.getOrder_details().getItems().size() > 1) {
                textViewDetails.setVisibility(View.VISIBLE);
            } else {
                textViewDetails.setVisibility(View.GONE);
            }
        }
    }

    private void setContactDetails() {

        if (order != null) {
            // Seconds since the epoch, to match the 3600 and 900 second limits below.
            long time = (System.currentTimeMillis() / 1000);
            // More than an hour after delivery, the question, the mistake notice and the contact
            // block are all hidden.
            if (time - order.getOrder_details().getDelivery_time() > 3600) {
                setDeliveryMarkView("1");
                findViewById(R.id.group_contact_details).setVisibility(View.GONE);
                findViewById(R.id.text_need_help_header).setVisibility(View.GONE);
            } else if (order.getDelivery_confirmation() == null) {
                setDeliveryMarkView("3");
                if (order.getRestaurant_manager_details() != null && order.getRestaurant_manager_details().getName() != null && !order.getRestaurant_manager_details().getName().isEmpty() && order.getRestaurant_manager_details().getNumber() != null && !order.getRestaurant_manager_details().getNumber().isEmpty()) {
                    setContactDetailsView(order.getRestaurant_manager_details().getName(), order.getRestaurant_manager_details().getNumber());
                } else if (order.getDelivery_partner_details() != null && order.getDelivery_partner_details().getPhone_no() != null && !order.getDelivery_partner_details().getPhone_no().isEmpty()) {
                    setContactDetailsView(order.getDelivery_partner_details().getName() + " " + getString(R.string.delivery_executive), order.getDelivery_partner_details().getPhone_no());
                } else {
                    findViewById(R.id.text_need_help_header).setVisibility(View.GONE);
                    findViewById(R.id.group_contact_details).setVisibility(View.GONE);
                }
            } else {
                // For a "yes" answer, the manager contact is shown and both prompts are hidden;
                // without a manager, the contact block is hidden and the prompts are left as they
                // are.
                if (order.getDelivery_confirmation().getResponse() != null && order.getDelivery_confirmation().getResponse().equalsIgnoreCase("yes")) {
                    if (order.getRestaurant_manager_details() != null && order.getRestaurant_manager_details().getName() != null && !order.getRestaurant_manager_details().getName().isEmpty() && order.getRestaurant_manager_details().getNumber() != null && !order.getRestaurant_manager_details().getNumber().isEmpty()) {
                        setContactDetailsView(order.getRestaurant_manager_details().getName(), order.getRestaurant_manager_details().getNumber());
                        setDeliveryMarkView("1");
                    } else {
                        findViewById(R.id.text_need_help_header).setVisibility(View.GONE);
                        findViewById(R.id.group_contact_details).setVisibility(View.GONE);
                    }
                } else {
                    // Any other answer, including a null response, offers the delivery partner
                    // instead.
                    if (order.getDelivery_partner_details() != null && order.getDelivery_partner_details().getPhone_no() != null && !order.getDelivery_partner_details().getPhone_no().isEmpty()) {
                        setContactDetailsView(order.getDelivery_partner_details().getName() + " " + getString(R.string.delivery_executive), order.getDelivery_partner_details().getPhone_no());
                    } else {
                        findViewById(R.id.text_need_help_header).setVisibility(View.GONE);
                        findViewById(R.id.group_contact_details).setVisibility(View.GONE);
                    }

                    // 900 seconds is 15 minutes: an answer marked 600 s ago shows the "marked by
                    // mistake" notice, while one marked 1000 s ago leaves the prompts as laid out.
                    long timeLimit = 900;
                    if ((time - order.getDelivery_confirmation().getMarked_at()) < timeLimit) {
                        setDeliveryMarkView("2");
                        findViewById(R.id.text_need_help_header).setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * The call button later dials whatever number is set here.
     */
    private void setContactDetailsView(String contactPerson, String contactNo) {
        findViewById(R.id.group_contact_details).setVisibility(View.VISIBLE);
        textContactPerson.setText(contactPerson);
        textContactNumber.setText(contactNo);
    }

    /**
     * "1" hides both the delivered question and the mistake notice, "2" shows only the notice, "3"
     * shows only the question, and any other value shows both.
     */
    private void setDeliveryMarkView(String status) {
        switch (status) {
            case "1":
                findViewById(R.id.layout_question_received_order).setVisibility(View.GONE);
                findViewById(R.id.group_delivered_marked_mistake).setVisibility(View.GONE);
                break;
            case "2":
                findViewById(R.id.layout_question_received_order).setVisibility(View.GONE);
                findViewById(R.id.group_delivered_marked_mistake).setVisibility(View.VISIBLE);
                break;
            case "3":
                findViewById(R.id.layout_question_received_order).setVisibility(View.VISIBLE);
                findViewById(R.id.group_delivered_marked_mistake).setVisibility(View.GONE);
                break;
            default:
                findViewById(R.id.layout_question_received_order).setVisibility(View.VISIBLE);
                findViewById(R.id.group_delivered_marked_mistake).setVisibility(View.VISIBLE);
                break;
        }
    }

    private void submitOrderReview() {
        // Both bars must be above zero before anything is sent.
        if (rating_food.getRating() > 0 && rating_delivery.getRating() > 0) {
            // A rating under 4 with an empty remark asks for a remark first. For example, food 5,
            // delivery 3 and a blank remark opens the dialog, while both at 4 or higher submit at
            // once.
            if (edit_remark.getText().toString().equals("") && (rating_delivery.getRating() < 4 || rating_food.getRating() < 4)) {
                showEmphasisDialog();
            } else {
                showProgress(View.VISIBLE);
                // The tracking id from the intent is used here, not order.getOrder_details().getTracking_id().
                apiCallForFeedback(tracking_id, rating_food.getRating(), rating_delivery.getRating(),
                        edit_remark.getText().toString(), 1);
            }
        } else {
            showProgress(View.GONE);
            button_submit.setEnabled(true);
            if (rating_delivery.getRating() == 0 || rating_food.getRating() == 0)
                Toast.makeText(this, getString(R.string.msg_rate_food_exp_toast), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Ratings are cut to ints before sending, so 3.5 becomes "3". The remark fills two
     * FeedbackData fields, and the item list is empty.
     */
    private void apiCallForFeedback(String tracking_id, float rating_food, float rating_delivery, String feedbackSubmitted, int feedbackMode) {
        ApiManager.createOrderFeedback(this, new FeedbackData(String.valueOf((int) rating_food), feedbackSubmitted,
                String.valueOf((int) rating_delivery), "app", feedbackSubmitted, tracking_id, new ArrayList<>()));
        // Mode 2 comes from the remark dialog and logs only the step and the remark length; mode 1
        // also logs both ratings. The length is taken from the screen's remark field.
        if (feedbackMode == 2) {
            pushFeedbackAnalytics(new String[]{"checkout_step:2",
                    "feedback_box_count:" + edit_remark.getText().toString().length()});
        } else {
            pushFeedbackAnalytics(new String[]{"checkout_step:1",
                    "feedback_box_count:" + edit_remark.getText().toString().length(),
                    "food_rating:" + this.rating_food.getRating(),
                    "experience_rating:" + this.rating_delivery.getRating()});
        }
    }

    /**
     * Leaves the message unchanged while either rating is 0, and counts a rating above 3 as happy.
     * For example, food 5 with delivery 2 gives the delivery message, and both at 3 or lower gives
     * the general one.
     */
    private void updateFeedbackMsg() {
        int foodRating = (int) rating_food.getRating();
        int deliveryRating = (int) rating_delivery.getRating();
        String msg;
        if (deliveryRating != 0 && foodRating != 0) {
            if (foodRating > 3 && deliveryRating > 3)
                msg = "Awesome! Thanks for the rating. \nTell us what we did right. :)";
            else if (foodRating <= 3 && deliveryRating > 3)
                msg = "Unhappy with food? \nWrite to us & we promise to win you back!";
            else if (foodRating > 3 && deliveryRating <= 3)
                msg = "Unhappy with Delivery? \nWrite to us & we promise to win you back!";
            else
                msg = "Please tell us what went wrong.\nWe promise to make it right!";
            text_feedback_msg.setText(msg);
        }
    }

    /**
     * The reminder fires 15 minutes (900,000 ms) from now and wakes the device; the preference
     * flag is written only when the alarm service is available.
     */
    private void setLocalNotificationForDelivery() {
        Intent alarmIntent = new Intent(this, OrderDeliveryAlarmReceiver.class);
        alarmIntent.putExtra(RECENT_ORDER, tracking_id);
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);

        int interval = 15 * 60 * 1000;
        int requestId = 1;

        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and updates its
        // tracking id extra. Calling AlarmManager.set with the same PendingIntent replaces any
        // earlier reminder.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (manager != null) {
            manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, pendingIntent);
            AppSettings.setValue(this, "PREF_SHOW_DELIVERY_NOTIFICATION", "true");
        }
    }

    private void showEmphasisDialog() {
        // Every way out of this dialog submits feedback exactly once, in mode 2.
        final Dialog emphasisDialog = new Dialog(this);
        Objects.requireNonNull(emphasisDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        emphasisDialog.setContentView(R.layout.dialog_ask_remark);
        emphasisDialog.show();

        ImageView text_skip = emphasisDialog.findViewById(R.id.text_skip);
        text_skip.setOnClickListener(view -> {
            // The listener is cleared before dismiss so that the dismiss handler below does not
            // send a second request.
            emphasisDialog.setOnDismissListener(null);
            emphasisDialog.dismiss();
            showProgress(View.VISIBLE);
            apiCallForFeedback(tracking_id, rating_food.getRating(), rating_delivery.getRating(),
                    edit_remark.getText().toString(), 2);
        });

        Button button_submit = emphasisDialog.findViewById(R.id.button_submit);
        button_submit.setOnClickListener(v -> {
            emphasisDialog.setOnDismissListener(null);
            emphasisDialog.dismiss();
            showProgress(View.VISIBLE);
            // This path sends the text typed into the dialog's own remark box, not the screen's
            // field.
            apiCallForFeedback(tracking_id, rating_food.getRating(), rating_delivery.getRating(),
                    ((EditText) emphasisDialog.findViewById(R.id.edit_remark)).getText().toString(), 2);
        });

        Window dialogWindow = emphasisDialog.getWindow();
        // A full-screen window with the content behind it dimmed to 75%.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogWindow.setDimAmount(0.75f);
        dialogWindow.setGravity(Gravity.CENTER);

        // Closing the dialog by back or an outside tap also submits, using the screen's own remark field.
        emphasisDialog.setOnDismissListener(dialogInterface -> {
            showProgress(View.VISIBLE);
            apiCallForFeedback(tracking_id, rating_food.getRating(), rating_delivery.getRating(),
                    edit_remark.getText().toString(), 2);
        });
    }

    private void attachObservers() {
        // Mirrors the view model's busy flag onto the overlay; a null value is ignored.
        viewModel.progress().observe(this, inProgress -> {
            if (inProgress != null) {
                if (inProgress) showProgress(View.VISIBLE);
                else showProgress(View.GONE);
            }
        });
        viewModel.getInternetAccessLD().observe(this, hasInternetAccess -> {
            if (hasInternetAccess != null) {
                if (hasInternetAccess) {

                } else {

                }
            }
        });
        viewModel.getAuthorizedLD().observe(this, authorized -> {
            // Only an explicit false leaves the screen: it opens the login screen and closes this
            // one.
            if (authorized != null && !authorized) {
                Navigator.loginActivityForResult(this, R.id.button_pass);
                finish();
            }
        });
    }

    private boolean shouldShowFeedback() {
        // An unset preference counts as "true", so the prompt keeps showing until the user picks
        // the positive or negative action.
        return AppSettings.getValue(this, "PREF_ASK_RATE_APP", "true").equalsIgnoreCase("true");
    }

    private void displayRateAppDialog() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        RateAppDialog rateAppDialog = new RateAppDialog();
        rateAppDialog.show(fragmentManager, "rate_app_dialog");

        // The positive and negative choices both stop future prompts, while neutral lets the
        // prompt show again next time; each choice leaves the screen.
        rateAppDialog.setInteractionListener(new RateAppDialog.InteractionListener() {
            @Override
            public void onPositiveAction() {
                Util.intentRateUs(OrderFeedbackActivity.this);
                AppSettings.setValue(OrderFeedbackActivity.this, "PREF_ASK_RATE_APP", "false");
                onBackPressed();
            }

            @Override
            public void onNegativeAction() {
                AppSettings.setValue(OrderFeedbackActivity.this, "PREF_ASK_RATE_APP", "false");
                onBackPressed();
            }

            @Override
            public void onNeutralAction() {
                onBackPressed();
            }
        });
    }

    /**
     * synchronized lets only one call run at a time on this activity instance.
     */
    private synchronized void pushFeedbackAnalytics(String[] customEventsString) {
        Util.customClickEventsAnalytics(firebaseAnalytics, "feedback_checkout",
                previousScreen, Constants.CURRENT_SCREEN, "Feedback Submit", "Feedback",
                customEventsString, new WeakReference<>(this));
    }

    @Override
    public void onBackPressed() {
        try {
            // Cleared on every exit, whether or not feedback was sent.
            Constants.latestOrder = null;
            // Only a successful submit sets RESULT_OK with the tracking id; otherwise the
            // activity's default result is returned.
            if (isFeedbackGiven) {
                Intent intent = new Intent();
                intent.putExtra("feedback_tracking_id", tracking_id);
                setResult(RESULT_OK, intent);
            }
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityRunning = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityRunning = false;
    }
}
