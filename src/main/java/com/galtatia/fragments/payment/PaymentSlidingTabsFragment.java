/*
 * Loads the payment methods in onCreate and trims or relabels their options from stored
 * preferences, then builds one tab per remaining method in onViewCreated. The pager adapter is
 * built over that same list. Page changes are reported to the hosting
 * PaymentMethodNavigatorActivity, and getActivity() is cast to that type throughout, so the
 * fragment must be hosted there. Two local broadcasts rebuild the adapter and jump to a tab; they
 * are registered in onCreate and unregistered in onDestroy. onActivityCreated finds coupon views
 * that live in the activity's layout, and setCouponCode and handleCouponFields switch them between
 * the apply and remove states.
 */
package com.galtatia.fragments.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.fr.settings.AppSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.R;
import com.galtatia.activities.PaymentMethodNavigatorActivity;
import com.galtatia.models.customer.Address;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.payment.sodexo.SodexoSavedCardDetails;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.util.CartUtils;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.PaymentMethodUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSlidingTabsFragment extends Fragment implements View.OnClickListener {

    private static final String LOG_TAG = LogUtils.makeLogTag(PaymentSlidingTabsFragment.class);

    /**
     * Argument key read in onCreateView; the int stored under it becomes the page first selected
     * in the pager.
     */
    private static final String CATEGORY_ID = "categoryId";

    private PaymentSlidingTabLayout mSlidingTabLayout;

    private ViewPager mViewPager;

    /**
     * Holds one tab per payment method, in the same order, so a pager position indexes both this
     * list and paymentMethods; the colorizer and every adapter rebuild share it.
     */
    private List<PaymentTabsItem> mTabs = new ArrayList<PaymentTabsItem>();

    /**
     * Filled and pruned in onCreate before any view exists; every later tab lookup and adapter
     * rebuild reads this same list.
     */
    private ArrayList<PaymentMethod> paymentMethods;

    private Bundle args;

    private int categoryId;

    public static final String PAYMENT_METHODS = "paymentMethods";

    private View view;

    private Toast toast;

    private TextView text_promo_apply, text_coupon_display;

    private LinearLayout linear_coupon;

    private ImageView image_arrow;

    /**
     * Keeps the last non-empty code given to handleCouponFields, so a later call with an empty
     * promo shows this stored code again.
     */
    private String promocode = "";

    public PaymentSlidingTabsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Requires arguments to have been set on the fragment; Bundle.getInt yields 0 when the key
        // is absent, which opens the first tab.
        args = getArguments();
        categoryId = args.getInt(CATEGORY_ID);
        view =  inflater.inflate(R.layout.fragment_payment_pager_tabs, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Relies on onCreate having already filled paymentMethods; tab i takes its title from
        // method i.
        for (int i = 0; i < paymentMethods.size(); i++) {
            mTabs.add(new PaymentTabsItem(paymentMethods.get(i).getLabel(), new WeakReference<Fragment>(PaymentSlidingTabsFragment.this)));
        }
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mViewPager.setAdapter(new PaymentFragmentPagerAdapter(getChildFragmentManager(),
                mTabs, paymentMethods));

        // For example, a categoryId of 2 opens the third remaining payment method.
        mViewPager.setCurrentItem(categoryId);

        // Give the SlidingTabLayout the ViewPager, this must be done AFTER the ViewPager has had
        // it's PagerAdapter set.
        mSlidingTabLayout = (PaymentSlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Colors are looked up by pager position in mTabs, so every position the layout asks for
        // must lie within mTabs.
        mSlidingTabLayout.setCustomTabColorizer(new PaymentSlidingTabLayout.TabColorizer() {

            @Override
            public int getIndicatorColor(int position) {
                return mTabs.get(position).getIndicatorColor();
            }

            @Override
            public int getDividerColor(int position) {
                return mTabs.get(position).getDividerColor();
            }
        });

        defaultConfigurations();
    }

    private void defaultConfigurations() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The null check skips the callback when a page change arrives while the fragment
                // has no activity.
                if (getActivity() != null) {
                    ((PaymentMethodNavigatorActivity)getActivity()).onPageChanged(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Selects the page of the first method whose name is "cash", ignoring case; if no method
     * matches, the current page stays as it is.
     */
    public void setCashPaymentOption() {
        for (int i = 0; i < paymentMethods.size(); i++) {
            if (paymentMethods.get(i).getName().equalsIgnoreCase("cash")) {
                mViewPager.setCurrentItem(paymentMethods.indexOf(paymentMethods.get(i)));
                break;
            }
        }
    }

    public void setViewPagerPosition(int position) {
        // Passing false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
    }

    public void setCouponCode(String msg) {
        // An empty message leaves the coupon views unchanged; the views must already have been
        // found in onActivityCreated.
        if (!msg.equals("")) {
            text_coupon_display.setVisibility(View.VISIBLE);
            text_coupon_display.setText(msg);
            text_promo_apply.setText(getResources().getString(R.string.msg_remove_coupon).toUpperCase());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paymentMethods = PaymentMethodUtils.getPaymentMethods(getActivity());

        // Each wallet value falls back to "-999" when nothing is stored, and every block below
        // compares against that fallback to decide whether to act.
        String wallet = CommonUtils.getValue(getContext(), "PREF_USER_PAYTM_WALLET_LINKED", "-999");
        boolean paytmPostpaidEligibilty = Boolean.parseBoolean(AppSettings.getValue(getContext(), "PREF_USER_PAYTM_POSTPAID_ENABLED", "false"));
        boolean paytmPostpaidBalance = Boolean.parseBoolean(AppSettings.getValue(getContext(), "PREF_USER_PAYTM_POSTPAID_BALANCE", "false"));
        String freeChargeWallet = CommonUtils.getValue(getContext(), "PREF_USER_FREECHARGE_WALLET_LINKED", "-999");
        String amazonWallet = CommonUtils.getValue(getContext(), "PREF_AMAZON_WALLET_BALANCE", "-999");
        String airtelWallet = CommonUtils.getValue(getContext(), "PREF_AIRTEL_WALLET_BALANCE", "-999");

        String sodexoCardsList = AppSettings.getValue(getContext(), "PREF_SODEXO_SAVED_CARD", "");
        // Gson returns null for an empty string, so when no cards are saved cardsList is null and
        // the card-expansion step below is skipped.
        List<SodexoSavedCardDetails> cardsList = new Gson().fromJson(sodexoCardsList, new TypeToken<List<SodexoSavedCardDetails>>() {
        }.getType());

        String paypalPaymentEligibility = PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY;

        // When the flag is false, option PAYL101 is removed from a method named "pay later". If
        // that leaves the method empty, the method is dropped and the scan stops.
        if (!PaymentConstants.IS_SIMPL_ELIGIBLE) {
            boolean removedPayLaterOption = false;
            for (Iterator<PaymentMethod> iterator = paymentMethods.iterator(); iterator.hasNext(); ) {
                PaymentMethod paymentMethod = iterator.next();
                if (paymentMethod.getName().equalsIgnoreCase("pay later")) {

                    for (Iterator<PaymentOption> optionsIterator = paymentMethod.getPayment_options().iterator(); optionsIterator.hasNext(); ) {
                        PaymentOption option = optionsIterator.next();
                        if (option.getCode().equalsIgnoreCase("PAYL101")) {
                            optionsIterator.remove();
                        }
                    }
                    if (paymentMethod.getPayment_options().size() <= 0) {
                        iterator.remove();
                        removedPayLaterOption = true;
                    }

                }

                if (removedPayLaterOption) {
                    break;
                }
            }
        }

        // When a balance is stored, the WAL101 label gets the balance appended. For example,
        // "Wallet" with a stored value of 150 becomes "Wallet (Balance  " followed by the rupee
        // string text and "150)", with two spaces before the rupee text.
        if (!wallet.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = paymentMethods.iterator(); iterator.hasNext(); ) {
                PaymentMethod paymentMethod = iterator.next();
                if (paymentMethod.getName().equalsIgnoreCase("wallet") || paymentMethod.getCode().toLowerCase().contains("wal")) {
                    for (Iterator<PaymentOption> optionsIterator = paymentMethod.getPayment_options().iterator(); optionsIterator.hasNext(); ) {
                        PaymentOption option = optionsIterator.next();
                        if (option.getCode().equalsIgnoreCase("WAL101")) {
                            option.setLabel(option.getLabel() + " (Balance " + " " + getString(R.string.rupee) + wallet + ")");
                        }
                    }
                    // This loop only relabels options, so the size check can only drop a wallet
                    // method that had no options to begin with.
                    if (paymentMethod.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // PAYL105 stays only when a wallet value is stored, the eligibility flag is true and the
        // balance flag is true; every other combination hides it.
        if (!wallet.equalsIgnoreCase("-999")) {
            if (paytmPostpaidEligibilty) {
                if (!paytmPostpaidBalance) {
                    hidePaymentOption("PAYL105");
                }
            } else {
                hidePaymentOption("PAYL105");
            }
        } else {
            hidePaymentOption("PAYL105");
        }

        // Same relabelling as for WAL101, applied to WAL104 with its own stored value.
        if (!freeChargeWallet.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = paymentMethods.iterator(); iterator.hasNext(); ) {
                PaymentMethod paymentMethod = iterator.next();
                if (paymentMethod.getName().equalsIgnoreCase("wallet") || paymentMethod.getCode().toLowerCase().contains("wal")) {
                    for (Iterator<PaymentOption> optionsIterator = paymentMethod.getPayment_options().iterator(); optionsIterator.hasNext(); ) {
                        PaymentOption option = optionsIterator.next();
                        if (option.getCode().equalsIgnoreCase("WAL104")) {
                            option.setLabel(option.getLabel() + " (Balance " + " " + getString(R.string.rupee) + freeChargeWallet + ")");
                        }
                    }
                    if (paymentMethod.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // Same relabelling applied to WAL106 with its own stored value.
        if (!amazonWallet.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = paymentMethods.iterator(); iterator.hasNext(); ) {
                PaymentMethod paymentMethod = iterator.next();
                if (paymentMethod.getName().equalsIgnoreCase("wallet") || paymentMethod.getCode().toLowerCase().contains("wal")) {
                    for (Iterator<PaymentOption> optionsIterator = paymentMethod.getPayment_options().iterator(); optionsIterator.hasNext(); ) {
                        PaymentOption option = optionsIterator.next();
                        if (option.getCode().equalsIgnoreCase("WAL106")) {
                            option.setLabel(option.getLabel() + " (Balance " + " " + getString(R.string.rupee) + amazonWallet + ")");
                        }
                    }
                    if (paymentMethod.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // Same relabelling applied to WAL107 with its own stored value.
        if (!airtelWallet.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = paymentMethods.iterator(); iterator.hasNext(); ) {
                PaymentMethod paymentMethod = iterator.next();
                if (paymentMethod.getName().equalsIgnoreCase("wallet") || paymentMethod.getCode().toLowerCase().contains("wal")) {
                    for (Iterator<PaymentOption> optionsIterator = paymentMethod.getPayment_options().iterator(); optionsIterator.hasNext(); ) {
                        PaymentOption option = optionsIterator.next();
                        if (option.getCode().equalsIgnoreCase("WAL107")) {
                            option.setLabel(option.getLabel() + " (Balance " + " " + getString(R.string.rupee) + airtelWallet + ")");
                        }
                    }
                    if (paymentMethod.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // Each option coded FOOD101 or sodexo is expanded into one new option per saved card, and
        // these are placed ahead of the method's existing options. For example, two saved cards
        // and options [FOOD101] become [card 1, card 2, FOOD101]. The new options take their
        // source id, masked number and balance from the card, and their id and gateway from the
        // matched option.
        if (cardsList != null) {
            List<PaymentOption> removeSodexoCardsList = new ArrayList<>();
            for (PaymentMethod method : paymentMethods) {
                for (PaymentOption paymentOption : method.getPayment_options()) {
                    if (paymentOption.getCode().toLowerCase().equalsIgnoreCase("FOOD101") || paymentOption.getCode().toLowerCase().equalsIgnoreCase("sodexo")) {
                        for (int i = 0; i < cardsList.size(); i++) {
                            PaymentOption option = new PaymentOption();
                            option.setSourceId(cardsList.get(i).getSourceId());
                            option.setLabel(cardsList.get(i).getCardSourceDetails().getMaskedPan());
                            option.setCode("SODEXO");
                            option.setId(paymentOption.getId());
                            option.setBalance(cardsList.get(i).getBalance());
                            option.setGateway(paymentOption.getGateway());
                            removeSodexoCardsList.add(option);
                        }
                        removeSodexoCardsList.addAll(method.getPayment_options());
                        if (removeSodexoCardsList.size() > 0) {
                            method.setPayment_options(removeSodexoCardsList);
                        }
                        removeSodexoCardsList = new ArrayList<>();
                    }
                }
            }
        }

        // If the browser does not resolve, both the PAYPAL code and the code from
        // getPaypalOptionCode() are hidden. If it resolves and the eligibility string is empty or
        // malformed, only the latter is hidden. Otherwise, a meta without error hides PAYPAL,
        // while an error meta with auto_pay_eligible false hides the other code.
        if (isChromeAppPresent()) {
            try {
                if (!paypalPaymentEligibility.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(paypalPaymentEligibility);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    boolean autoPayEligible = jsonObject.getBoolean("auto_pay_eligible");
                    if (meta != null && !meta.isError()) {
                        hidePaymentOption("PAYPAL");
                    } else if (meta != null && !autoPayEligible) {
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
            hidePaymentOption(PaymentMethodUtils.getPaypalOptionCode());
            hidePaymentOption("PAYPAL");
        }

        LogUtils.verbose(LOG_TAG, " Payment methods " + paymentMethods.toString());


        // Both receivers are tied to the fragment's lifetime and are removed in onDestroy; their
        // handlers read the inflated view, so they assume onCreateView has run.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(AddBankFromListReceiver, new IntentFilter("ACTION_ADD_BANK_FROM_LIST"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(AddCardReceiver, new IntentFilter("ACTION_ADD_CARD"));

    }

    /**
     * Asks the package manager whether a VIEW intent for an https URI, restricted to the
     * com.android.chrome package, has a handler. A NullPointerException, for example when there is
     * no activity, is reported as false.
     */
    public synchronized boolean isChromeAppPresent() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://orders.example/corporate"));
            i.setPackage("com.android.chrome");
            PackageManager pm = getActivity().getPackageManager();
            return (i.resolveActivity(pm) != null);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes options whose code matches, ignoring case. The first method left empty is removed
     * and the scan stops there, so later methods keep their matches; for example, hiding X from
     * [A: X] then [B: X, Y] removes A and leaves B unchanged.
     */
    private synchronized void hidePaymentOption(String optionCode) {
        for (Iterator<PaymentMethod> iterator = paymentMethods.iterator(); iterator.hasNext(); ) {
            PaymentMethod method = iterator.next();
            boolean remove = false;
            for (Iterator<PaymentOption> optionIterator = method.getPayment_options().iterator(); optionIterator.hasNext(); ) {
                PaymentOption option = optionIterator.next();
                if (option.getCode().equalsIgnoreCase(optionCode)) {
                    optionIterator.remove();
                }
            }
            if (method.getPayment_options().size() <= 0) {
                iterator.remove();
                remove = true;
            }
            if (remove) {
                break;
            }
        }
    }


    /**
     * Rebuilds the adapter over the current tabs and methods, selects the "Card" page and then
     * notifies the activity; because the loop does not break, the last method named "Card" is the
     * one selected.
     */
    private BroadcastReceiver AddCardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.verbose(LOG_TAG, "ADD card message received");

            mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
            mViewPager.setAdapter(new PaymentFragmentPagerAdapter(getChildFragmentManager(),
                    mTabs, paymentMethods));

            for (int i = 0; i < paymentMethods.size(); i++) {
                if (paymentMethods.get(i).getName().equalsIgnoreCase("Card")) {
                    mViewPager.setCurrentItem(paymentMethods.indexOf(paymentMethods.get(i)));
                }
            }
            ((PaymentMethodNavigatorActivity) getActivity()).setNewCardAdded();
        }
    };

    /**
     * Same rebuild as for a new card, but it selects the last method named "net banking" and does
     * not notify the activity.
     */
    private BroadcastReceiver AddBankFromListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.verbose(LOG_TAG, "ADD card message received");

            mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
            mViewPager.setAdapter(new PaymentFragmentPagerAdapter(getChildFragmentManager(),
                    mTabs, paymentMethods));

            for (int i = 0; i < paymentMethods.size(); i++) {
                if (paymentMethods.get(i).getName().equalsIgnoreCase("net banking")) {
                    mViewPager.setCurrentItem(paymentMethods.indexOf(paymentMethods.get(i)));
                }
            }
        }
    };

    /**
     * Lets the activity trigger the same rebuild and "net banking" selection as the bank broadcast
     * without sending an intent.
     */
    public void onResetViewPager() {
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mViewPager.setAdapter(new PaymentFragmentPagerAdapter(getChildFragmentManager(),
                mTabs, paymentMethods));
        for (int i = 0; i < paymentMethods.size(); i++) {
            if (paymentMethods.get(i).getName().equalsIgnoreCase("net banking")) {
                mViewPager.setCurrentItem(paymentMethods.indexOf(paymentMethods.get(i)));
            }
        }
    }

    public void clearEditText(boolean isRemoved) {
    }

    /**
     * Nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the two registrations made in onCreate.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(AddCardReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(AddBankFromListReceiver);
    }

    private void hideSoftInput() {
        // The keyboard is hidden only when there is an activity with a focused view that has a
        // window token; otherwise nothing happens.
        if (getActivity() != null && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null)
            ((InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * true shows the stored promocode and sets the button to the remove text; false clears and
     * hides the code and sets the button to the apply text. The arrow icon is reset in both cases.
     */
    public void handleCouponFields(boolean fieldStatus, String promo) {
        LogUtils.verbose(LOG_TAG, " Handling fields " + fieldStatus);
        if (fieldStatus) {
            if (!promo.isEmpty()) {
                this.promocode = promo;
            }
            text_coupon_display.setVisibility(View.VISIBLE);
            text_coupon_display.setText(promocode);
            text_promo_apply.setText(getResources().getString(R.string.msg_remove_coupon).toUpperCase());
        } else {
            text_coupon_display.setText("");
            text_coupon_display.setVisibility(View.GONE);
            text_promo_apply.setText(getResources().getString(R.string.msg_apply_coupon).toUpperCase());
        }
        image_arrow.setImageResource(R.drawable.ic_right_arrow);
    }

    /**
     * Only sizes are compared, not contents. For example, a source of 6 methods against 5
     * remaining here returns this fragment's list, while equal sizes or either list being null
     * return null.
     */
    public synchronized ArrayList<PaymentMethod> getUpdatedPaymentMethods(ArrayList<PaymentMethod> sourcePaymentMethods) {

        if (this.paymentMethods == null || sourcePaymentMethods == null) {
            return null;
        }

        return (sourcePaymentMethods.size() != this.paymentMethods.size()) ? this.paymentMethods : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These views belong to the activity's layout rather than this fragment's, so they can
        // only be found once the activity's content is set.
        image_arrow = (ImageView) ((PaymentMethodNavigatorActivity) getActivity()).findViewById(R.id.image_arrow);
        text_promo_apply = (TextView) ((PaymentMethodNavigatorActivity) getActivity()).findViewById(R.id.text_promo_apply);
        text_coupon_display = (TextView) ((PaymentMethodNavigatorActivity) getActivity()).findViewById(R.id.text_coupon_display);
        linear_coupon = (LinearLayout) ((PaymentMethodNavigatorActivity) getActivity()).findViewById(R.id.linear_coupon);
        linear_coupon.setOnClickListener(this);
        FontUtils.setCustomFont(getActivity(), text_promo_apply, "Bold");
        FontUtils.setCustomFont(getActivity(), text_coupon_display, "Regular");

        // A discount already applied to the cart is shown straight away through setCouponCode.
        Cart cartPayables = CartUtils.getCartPayables(getActivity());

        if (cartPayables != null && cartPayables.isDiscount_applied()) {
            setCouponCode(cartPayables.getDiscount_code());
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.linear_coupon:
                // Both sides are lowercased because the button text is stored uppercased. Matching
                // the apply text opens the coupon screen for the selected address; any other text
                // removes the applied coupon through the activity.
                if (text_promo_apply.getText().toString().toLowerCase().equals(getResources().getString(R.string.msg_apply_coupon).toLowerCase())) {
                    String paymentCode = ((PaymentMethodNavigatorActivity) getActivity()).paymentmethod_name;
                    Address address = ((PaymentMethodNavigatorActivity) getActivity()).selectedAddress;
                    int paymentOptionId = ((PaymentMethodNavigatorActivity) getActivity()).getPaymentOptionId();
                    Navigator.couponActivity(getActivity(), address);
                } else {
                    ((PaymentMethodNavigatorActivity) getActivity()).removeCoupon();
                }
                break;
        }
    }
}
