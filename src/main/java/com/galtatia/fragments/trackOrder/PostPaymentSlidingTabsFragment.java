/*
 * Builds the post-payment screen: a pager with one tab per allowed payment method, plus a coupon
 * row. onCreate parses the order from the arguments and takes its allowed methods. It then prunes
 * and relabels them from stored preferences, device checks and payment constants, and registers
 * two local receivers. onCreateView inflates the layout and finds the coupon views. onViewCreated
 * creates the tabs from the pruned list, wires the pager and tab strip, then applies coupon
 * defaults. The host must be OrderPostPaymentActivity, since coupon actions, page changes and load
 * events are sent to it through casts.
 */
package com.galtatia.fragments.trackOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.ShowPhonePeCallback;
import com.galtatia.R;
import com.galtatia.activities.OrderPostPaymentActivity;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.TrackOrder;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.payment.sodexo.SodexoSavedCardDetails;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PostPaymentSlidingTabsFragment extends Fragment implements View.OnClickListener {
    public static final String PAYMENT_METHODS = "paymentMethods";
    /**
     * Argument key read in onCreateView for the pager page that is shown first.
     */
    private static final String CATEGORY_ID = "categoryId";
    private static final String LOG_TAG = LogUtils.makeLogTag(PostPaymentSlidingTabsFragment.class);
    private int categoryId;
    private View view;
    private ViewPager mViewPager;
    private PostPaymentSlidingTabLayout mSlidingTabLayout;
    private EditText edit_promocode;
    private ImageView image_cross;
    private TextView text_apply;
    private RelativeLayout relative_coupon_layout;
    private Toast toast;
    /**
     * The order's allowed methods after onCreate has pruned and relabelled them. The tabs, the
     * pager adapter and both receivers read this list, so tab position i always means method i.
     */
    private ArrayList<PaymentMethod> paymentMethods;
    /**
     * Filled once in onViewCreated in paymentMethods order. Later adapter rebuilds reuse it as it
     * stands.
     */
    private List<PostPaymentTabsItem> mTabs = new ArrayList<>();
    private Bundle args;
    private TrackOrder trackOrder;

    /**
     * Handles an ACTION_ADD_CARD local broadcast by rebuilding the pager adapter, moving to the
     * method named Card (case-insensitive) and telling the activity that a card was added. It uses
     * the fragment's view, so it relies on onCreateView having run.
     */
    private BroadcastReceiver AddCardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.verbose(LOG_TAG, "ADD card message received");
            mViewPager = view.findViewById(R.id.viewpager);
            mViewPager.setAdapter(new PostPaymentFragmentPagerAdapter(getChildFragmentManager(), mTabs, paymentMethods));
            // The loop does not stop at a match, so if more than one method has the name, the last
            // match ends up selected.
            for (int i = 0; i < paymentMethods.size(); i++) {
                if (paymentMethods.get(i).getName().equalsIgnoreCase("Card")) {
                    mViewPager.setCurrentItem(paymentMethods.indexOf(paymentMethods.get(i)));
                }
            }
            ((OrderPostPaymentActivity) getActivity()).setNewCardAdded();
        }
    };
    /**
     * Same rebuild for ACTION_ADD_BANK_FROM_LIST, but it selects the net banking method and does
     * not notify the activity.
     */
    private BroadcastReceiver AddBankFromListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.verbose(LOG_TAG, "ADD card message received");
            mViewPager = view.findViewById(R.id.viewpager);
            mViewPager.setAdapter(new PostPaymentFragmentPagerAdapter(getChildFragmentManager(), mTabs, paymentMethods));
            for (int i = 0; i < paymentMethods.size(); i++) {
                if (paymentMethods.get(i).getName().equalsIgnoreCase("net banking")) {
                    mViewPager.setCurrentItem(paymentMethods.indexOf(paymentMethods.get(i)));
                }
            }
        }
    };

    /**
     * Drops option UPI101 when the PhonePe SDK says not to show it or throws because it is not
     * initialised. In the first case the removal happens inside the callback, whenever the SDK
     * answers.
     */
    private void checkPhonePeInstalled() {
        try {
            PhonePe.shouldShow(new ShowPhonePeCallback() {
                @Override
                public void onResponse(boolean b) {
                    if (!b)
                        removePaymentOption("UPI101");
                }
            });
        } catch (PhonePeInitException e) {
            e.printStackTrace();
            removePaymentOption("UPI101");
        }
    }

    private void removePaymentOption(String paymentOptionCode) {
        // Reassigns the field with the helper's result instead of editing the list in place.
        paymentMethods = PaymentMethodUtils.removePaymentOption(paymentOptionCode, paymentMethods);
    }

    /**
     * Only a true flag clears the coupon text; false leaves it as it is.
     */
    public void clearEditText(boolean isLoading) {
        if (isLoading) {
            edit_promocode.setText("");
        }
    }

    /**
     * Returns this fragment's list only when both lists exist and their sizes differ; otherwise it
     * returns null. For example, a caller list of 6 against 5 here returns the 5-item list, while
     * 6 against 6 returns null even if the entries differ.
     */
    public synchronized ArrayList<PaymentMethod> getUpdatedPaymentMethods(List<PaymentMethod> list) {
        if (paymentMethods != null && list != null && list.size() != paymentMethods.size()) {
            return paymentMethods;
        }
        return null;
    }

    /**
     * Puts the coupon row in its applied state (field locked, button reads REMOVE) or its idle
     * state (field editable and emptied, button reads APPLY). It also makes the button clickable
     * again after onClick disabled it. onClick branches on this exact button text.
     */
    public void handleCouponFields(boolean isDiscountApplied) {
        LogUtils.verbose(LOG_TAG, " Handling fields " + isDiscountApplied);
        text_apply.setClickable(true);
        if (isDiscountApplied) {
            edit_promocode.setEnabled(false);
            text_apply.setText("REMOVE");
        } else {
            edit_promocode.setEnabled(true);
            text_apply.setText("APPLY");
            edit_promocode.setText("");
        }
    }

    // Checks whether Chrome can open a web link.
    public synchronized boolean isChromeAppPresent() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/corporate"));
            intent.setPackage("com.android.chrome");
            // resolveActivity gives null when no activity in that package handles the link. A null
            // activity throws here, and the catch turns that into false.
            return intent.resolveActivity(getActivity().getPackageManager()) != null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onActivityCreated(Bundle saveInstanceState) {
        // Tells the host the fragment is ready. With no activity, requireNonNull throws and the
        // call is skipped silently.
        super.onActivityCreated(saveInstanceState);
        try {
            ((OrderPostPaymentActivity) Objects.requireNonNull(getActivity())).onFragmentLoaded();
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.text_apply:
                // Disabled at once so repeated taps cannot start a second request. The
                // blocked-currency path and the empty-code path make it clickable again here.
                text_apply.setClickable(false);
                if (text_apply.getText().toString().equals("APPLY")) {
                    // While the activity's static currency flag is set, a dialog refuses coupons
                    // and the method returns before any request.
                    if (OrderPostPaymentActivity.isBox8CurrencyActive) {
                        new AlertDialogBox.Builder().setTitle(getString(R.string.msg_coupons_cannot_be_used)).setTextPositiveAction(getString(R.string.ok_button)).setTitleTextFont("Regular").setPositiveActionButtonFont("Bold").buildDialog(getContext());
                        text_apply.setClickable(true);
                        return;
                    }
                    hideSoftInput();
                    // An empty field shows a toast instead of passing the code to getCoupon.
                    if (edit_promocode.getText().toString().length() > 0) {
                        ((OrderPostPaymentActivity) getActivity()).getCoupon(edit_promocode.getText().toString());
                    } else {
                        Util.intentCreateToast(getActivity(), toast, "Enter a valid Coupon code", Toast.LENGTH_SHORT);
                        text_apply.setClickable(true);
                    }
                    break;
                } else {
                    ((OrderPostPaymentActivity) getActivity()).removeCoupon();
                }
            // The REMOVE branch above has no break. After removeCoupon it falls into this case and
            // also empties the field.
            case R.id.image_cross:
                edit_promocode.setText("");
                break;
        }
    }

    private void hideSoftInput() {
        // Hides the keyboard only when an activity, a focused view and that view's window token
        // all exist.
        if (getActivity() != null && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS); // hide
            // keyboard
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required and must hold track_order_details as TrackOrder JSON. trackOrder
        // is used below with no null check.
        args = getArguments();
        Gson gson = new Gson();
        trackOrder = gson.fromJson(args.getString("track_order_details"), TrackOrder.class);
        // Each wallet value falls back to -999 when unset. The blocks below compare with that same
        // string and act only when a real value is stored.
        String paytmWalletBalance = CommonUtils.getValue(getContext(), "PREF_USER_PAYTM_WALLET_LINKED", "-999");
        boolean isPostPaidEnabled = Boolean.parseBoolean(CommonUtils.getValue(getContext(), "PREF_USER_PAYTM_POSTPAID_ENABLED", "false"));
        boolean isPostPaidBalance = Boolean.parseBoolean(CommonUtils.getValue(getContext(), "PREF_USER_PAYTM_POSTPAID_BALANCE", "false"));
        String freeChargeWalletBalance = CommonUtils.getValue(getContext(), "PREF_USER_FREECHARGE_WALLET_LINKED", "-999");
        String amazonWalletBalance = CommonUtils.getValue(getContext(), "PREF_AMAZON_WALLET_BALANCE", "-999");
        String airtelWalletBalance = CommonUtils.getValue(getContext(), "PREF_AIRTEL_WALLET_BALANCE", "-999");
        Gson sodexoGson = new Gson();
        String sodexoSavedCardString = AppSettings.getValue(getContext(), "PREF_SODEXO_SAVED_CARD", "");
        // A blank string parses to null with Gson, which skips the saved-card merge further down.
        ArrayList<SodexoSavedCardDetails> listSodexoSavedCardDetail = sodexoGson.fromJson(sodexoSavedCardString, new TypeToken<List<SodexoSavedCardDetails>>() {
        }.getType());
        // All later steps prune or relabel this list.
        paymentMethods = trackOrder.getAllowed_payment_methods();
        checkPhonePeInstalled();
        String paypalStatus = PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY;
        // When IS_SIMPL_ELIGIBLE is false, option PAYL101 is stripped from the pay later method,
        // and that method is removed if it is left empty.
        if (!PaymentConstants.IS_SIMPL_ELIGIBLE) {
            for (PaymentMethod paymentMethod : paymentMethods) {
                boolean isSimulEmpty = false;
                if (paymentMethod.getName().equalsIgnoreCase("pay later")) {
                    Iterator<PaymentOption> paymentOptionIterator = paymentMethod.getPayment_options().iterator();
                    while (paymentOptionIterator.hasNext()) {
                        if (paymentOptionIterator.next().getCode().equalsIgnoreCase("PAYL101"))
                            paymentOptionIterator.remove();
                    }
                    if (paymentMethod.getPayment_options().size() <= 0) {
                        paymentMethods.remove(paymentMethod);
                        isSimulEmpty = true;
                    }
                    // The break right after removing from paymentMethods stops the enhanced for
                    // loop from advancing again over the changed list.
                    if (isSimulEmpty) break;
                }
            }
        }
        // With a stored first wallet value, option WAL101 in any method named wallet, or whose
        // code contains wal, gets that balance added to its label. For example, a stored 250 turns
        // label L into L (Balance  <rupee>250).
        if (!paytmWalletBalance.equalsIgnoreCase("-999")) {
            Iterator<PaymentMethod> paymentMethodIterator = paymentMethods.iterator();
            while (paymentMethodIterator.hasNext()) {
                PaymentMethod paymentMethod = paymentMethodIterator.next();
                if (paymentMethod.getName().equalsIgnoreCase("wallet") || paymentMethod.getCode().toLowerCase().contains("wal")) {
                    for (PaymentOption option : paymentMethod.getPayment_options()) {
                        if (option.getCode().equalsIgnoreCase("WAL101")) {
                            option.setLabel(option.getLabel() + " (Balance  " + getString(R.string.rupee) + paytmWalletBalance + ")");
                        }
                    }
                    // Relabelling never removes options, so this check drops only a wallet method
                    // that already had no options. Removing through the iterator keeps the loop
                    // valid.
                    if (paymentMethod.getPayment_options().size() <= 0) {
                        paymentMethodIterator.remove();
                    }
                }
            }
        }
        // PAYL105 stays only when the first wallet value is stored, postpaid is enabled and the
        // postpaid balance flag is true. Every other case hides it.
        if (!paytmWalletBalance.equalsIgnoreCase("-999")) {
            if (isPostPaidEnabled) {
                if (!isPostPaidBalance) hidePaymentOption("PAYL105");
            } else {
                hidePaymentOption("PAYL105");
            }
        } else {
            hidePaymentOption("PAYL105");
        }
        // Same relabelling for WAL104 with the second wallet value. The continue skips methods
        // that are neither named wallet nor coded with wal.
        if (!freeChargeWalletBalance.equalsIgnoreCase("-999")) {
            Iterator<PaymentMethod> paymentMethodIterator = paymentMethods.iterator();
            while (paymentMethodIterator.hasNext()) {
                PaymentMethod paymentMethod = paymentMethodIterator.next();
                if (!paymentMethod.getName().equalsIgnoreCase("wallet") && !paymentMethod.getCode().toLowerCase().contains("wal")) {
                    continue;
                }
                for (PaymentOption option : paymentMethod.getPayment_options()) {
                    if (option.getCode().equalsIgnoreCase("WAL104")) {
                        option.setLabel(option.getLabel() + " (Balance  " + getString(R.string.rupee) + freeChargeWalletBalance
                                + ")");
                    }
                }
                if (paymentMethod.getPayment_options().size() <= 0) {
                    paymentMethodIterator.remove();
                }
            }
        }
        // Same pattern for WAL106 using the third balance preference.
        if (!amazonWalletBalance.equalsIgnoreCase("-999")) {
            Iterator<PaymentMethod> paymentMethodIterator = paymentMethods.iterator();
            while (paymentMethodIterator.hasNext()) {
                PaymentMethod paymentMethod = paymentMethodIterator.next();
                if (!paymentMethod.getName().equalsIgnoreCase("wallet") && !paymentMethod.getCode().toLowerCase().contains("wal")) {
                    continue;
                }
                for (PaymentOption option : paymentMethod.getPayment_options()) {
                    if (option.getCode().equalsIgnoreCase("WAL106")) {
                        option.setLabel(option.getLabel() + " (Balance  " + getString(R.string.rupee) + amazonWalletBalance
                                + ")");
                    }
                }
                if (paymentMethod.getPayment_options().size() <= 0) {
                    paymentMethodIterator.remove();
                }
            }
        }
        // Same pattern for WAL107 using the fourth balance preference.
        if (!airtelWalletBalance.equalsIgnoreCase("-999")) {
            Iterator<PaymentMethod> paymentMethodIterator = paymentMethods.iterator();
            while (paymentMethodIterator.hasNext()) {
                PaymentMethod paymentMethod = paymentMethodIterator.next();
                if (!paymentMethod.getName().equalsIgnoreCase("wallet") && !paymentMethod.getCode().toLowerCase().contains("wal")) {
                    continue;
                }
                for (PaymentOption option : paymentMethod.getPayment_options()) {
                    if (option.getCode().equalsIgnoreCase("WAL107")) {
                        option.setLabel(option.getLabel() + " (Balance  " + getString(R.string.rupee) + airtelWalletBalance
                                + ")");
                    }
                }
                if (paymentMethod.getPayment_options().size() <= 0) {
                    paymentMethodIterator.remove();
                }
            }
        }
        // For each option coded FOOD101 or sodexo, one SODEXO option is built per saved card. It
        // takes the card's source id, masked number and balance, plus the matched option's id and
        // gateway.
        if (listSodexoSavedCardDetail != null) {
            List<PaymentOption> sodexoList = new ArrayList<>();
            for (PaymentMethod paymentMethod : paymentMethods) {

                for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                    if (paymentOption.getCode().toLowerCase().equalsIgnoreCase("FOOD101") || paymentOption.getCode().toLowerCase().equalsIgnoreCase("sodexo")) {
                        for (int i = 0; i < listSodexoSavedCardDetail.size(); i++) {
                            PaymentOption po = new PaymentOption();
                            po.setSourceId(listSodexoSavedCardDetail.get(i).getSourceId());
                            po.setLabel(listSodexoSavedCardDetail.get(i).getCardSourceDetails().getMaskedPan());
                            po.setCode("SODEXO");
                            po.setId(paymentOption.getId());
                            po.setBalance(listSodexoSavedCardDetail.get(i).getBalance());
                            po.setGateway(paymentOption.getGateway());
                            sodexoList.add(po);
                        }
                        // The method's existing options are appended after the new ones, so saved
                        // cards come first. For example, two cards and options [A, B] give [card1,
                        // card2, A, B].
                        sodexoList.addAll(paymentMethod.getPayment_options());
                        if (sodexoList.size() > 0) {
                            paymentMethod.setPayment_options(sodexoList);
                        }
                        // A new list for each matching option, so a later match cannot reuse the
                        // list just given to a method.
                        sodexoList = new ArrayList<>();
                    }
                }
            }
        }
        // The eligibility JSON in PaymentConstants decides which of the two related codes stay,
        // and only when the browser check passes.
        if (isChromeAppPresent()) {
            try {
                if (!paypalStatus.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(paypalStatus);
                    Gson gson2 = new Gson();
                    Meta meta = gson2.fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    boolean isAutoEligible = jsonObject.getBoolean("auto_pay_eligible");
                    // A meta with no error hides PAYPAL. A meta with an error and
                    // auto_pay_eligible false hides the code from getPaypalOptionCode. An error
                    // with auto-pay eligible keeps both. A missing meta or auto_pay_eligible key
                    // throws JSONException and lands in the catch.
                    if (meta != null && !meta.isError()) {
                        //error false
                        hidePaymentOption("PAYPAL");
                    } else if (meta != null && !isAutoEligible) {
                        // error true && auto pay false
                        hidePaymentOption(PaymentMethodUtils.getPaypalOptionCode());
                    }
                } else {
                    hidePaymentOption(PaymentMethodUtils.getPaypalOptionCode());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hidePaymentOption(PaymentMethodUtils.getPaypalOptionCode());
            }
        } else {
            // Without the browser, both codes are hidden.
            hidePaymentOption(PaymentMethodUtils.getPaypalOptionCode());
            hidePaymentOption("PAYPAL");
        }
        LogUtils.verbose(LOG_TAG, " Payment methods " + paymentMethods.toString());
        // Registered here and unregistered in onDestroy, so the receivers live for the fragment's
        // whole lifetime and not just its view's.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(AddBankFromListReceiver, new IntentFilter("ACTION_ADD_BANK_FROM_LIST"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(AddCardReceiver, new IntentFilter("ACTION_ADD_CARD"));
    }

    /**
     * Removes matching options method by method, but stops at the first method left empty and
     * removes only that method. Methods after it are not visited. Breaking right away also keeps
     * the enhanced for loop off the changed list.
     */
    private synchronized void hidePaymentOption(String paymentOptionCode) {
        boolean isPaymentOptionListEmpty = false;
        for (PaymentMethod paymentMethod : paymentMethods) {
            Iterator<PaymentOption> paymentOptionIterator = paymentMethod.getPayment_options().iterator();
            while (paymentOptionIterator.hasNext()) {
                if (paymentOptionIterator.next().getCode().equalsIgnoreCase(paymentOptionCode))
                    paymentOptionIterator.remove();
            }
            if (paymentMethod.getPayment_options().size() <= 0) {
                paymentMethods.remove(paymentMethod);
                isPaymentOptionListEmpty = true;
            }
            if (isPaymentOptionListEmpty) {
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Starting page index, applied to the pager in onViewCreated.
        categoryId = args.getInt(CATEGORY_ID);
        view = layoutInflater.inflate(R.layout.fragment_post_payment_pager_tabs, viewGroup, false);
        edit_promocode = (EditText) Util.genericView(view, R.id.edit_promocode);
        image_cross = (ImageView) Util.genericView(view, R.id.image_cross);
        text_apply = (TextView) Util.genericView(view, R.id.text_apply);
        relative_coupon_layout = (RelativeLayout) Util.genericView(view, R.id.relative_coupon_layout);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(AddCardReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(AddBankFromListReceiver);
    }

    /**
     * Rebuilds the adapter from the current paymentMethods and selects net banking, as the
     * bank-list receiver does. mTabs keeps the titles built in onViewCreated.
     */
    public void onResetViewPager() {
        mViewPager = view.findViewById(R.id.viewpager);
        mViewPager.setAdapter(new PostPaymentFragmentPagerAdapter(getChildFragmentManager(), mTabs, paymentMethods));
        for (int i = 0; i < paymentMethods.size(); i++) {
            if (paymentMethods.get(i).getName().equalsIgnoreCase("net banking")) {
                mViewPager.setCurrentItem(paymentMethods.indexOf(paymentMethods.get(i)));
            }
        }
    }

    /**
     * This is called after the {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} has finished.
     * Here we can pick out the {@link View}s we need to configure from the content view.
     * <p>
     * We set the {@link ViewPager}'s adapter to be an instance of
     * {@link PostPaymentFragmentPagerAdapter}. The {@link PostPaymentSlidingTabLayout} is then
     * given the {@link ViewPager} so that it can populate itself.
     *
     * @param view View created in {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // BEGIN_INCLUDE (setup_viewpager)
        // Populate the tab list with the labels of the payment methods

        for (int i = 0; i < paymentMethods.size(); i++) {
            // Tabs follow paymentMethods order, so all pruning in onCreate must be finished before
            // this runs.
            mTabs.add(new PostPaymentTabsItem(paymentMethods.get(i).getLabel()));
        }

        // Shows the coupon row only when a discount changed the payable amount and either nothing
        // is due or the due equals the payable. For example, payable 400 against 500 without
        // discount shows the row when due is 400 and hides it when due is 150.
        if (trackOrder.isDiscount_applied() && trackOrder.getTotal_payable_without_discount() != trackOrder.getTotal_payable()) {
            if (trackOrder.getTotal_due() > 0 && trackOrder.getTotal_payable() != trackOrder.getTotal_due()) {
                relative_coupon_layout.setVisibility(View.GONE);
            } else {
                relative_coupon_layout.setVisibility(View.VISIBLE);
            }

        } else {
            relative_coupon_layout.setVisibility(View.GONE);

        }
        image_cross.setOnClickListener(this);
        text_apply.setOnClickListener(this);
        mViewPager = view.findViewById(R.id.viewpager);
        mViewPager.setAdapter(new PostPaymentFragmentPagerAdapter(getChildFragmentManager(), mTabs, paymentMethods));
        // ViewPager clamps an index outside the adapter's range to the nearest page.
        mViewPager.setCurrentItem(categoryId);

        // END_INCLUDE (setup_viewpager)

        // BEGIN_INCLUDE (setup_slidingtablayout)
        // Give the PostPaymentSlidingTabLayout the ViewPager, this must be done AFTER the ViewPager has had
        // it's PagerAdapter set.
        mSlidingTabLayout = view.findViewById(R.id.sliding_tabs);
        // Must follow setAdapter, because the tab strip builds its tabs from the pager's adapter.
        mSlidingTabLayout.setViewPager(mViewPager);

        // END_INCLUDE (setup_slidingtablayout)

        // Set a TabColorizer to customize the indicator and divider colors. Here we just retrieve
        // the tab at the position, and return it's set color
        mSlidingTabLayout.setCustomTabColorizer(new PostPaymentSlidingTabLayout.TabColorizer() {

            @Override
			public int getIndicatorColor(int position) {
                // A new weak reference is built on each call and passed to the tab item, which
                // reads the color resource through it.
                WeakReference<Context> mContextWeakReference = new WeakReference<>(getActivity());
                return mTabs.get(position).getIndicatorColor(mContextWeakReference);
            }

            @Override
			public int getDividerColor(int position) {

                return mTabs.get(position).getDividerColor();
            }

        });
        // Runs last because it adds a page listener to the pager set up above.
        defaultConfigurations();
    }

    private void defaultConfigurations() {
        // The cross stays hidden and the button starts non-clickable. An order that already has a
        // discount shows its code locked with REMOVE; otherwise the field is disabled.
        image_cross.setVisibility(View.GONE);
        text_apply.setClickable(false);
        if (trackOrder != null && trackOrder.isDiscount_applied()) {
            setCouponCode(trackOrder.getDiscount_code());
        } else {
            edit_promocode.setEnabled(false);
        }

        //Notify the activity when the selected page changes
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            // The position sent to the activity is the same index as in paymentMethods.
            @Override
            public void onPageSelected(int position) {
                ((OrderPostPaymentActivity) getActivity()).onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void setCouponCode(String couponCode) {
        // An empty code leaves the row unchanged. A null code throws on equals.
        if (!couponCode.equals("")) {
            edit_promocode.setText(couponCode);
            edit_promocode.setEnabled(false);
            text_apply.setText("REMOVE");
        }
    }

    public void setViewPagerPosition(int position) {
        // Moves to the page with no scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    /**
     * Declares onFragmentLoaded. onActivityCreated reaches the method of that name on the host
     * through its cast to OrderPostPaymentActivity.
     */
    public interface FragmentLoaded {
        void onFragmentLoaded();
    }
}
