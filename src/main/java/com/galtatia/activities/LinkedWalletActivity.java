/*
 * Shows the customer's payment wallets, lets them link or unlink each one and shows the balance of
 * each linked wallet. On start, defaultConfigurations loads the customer, the linked wallet names
 * and the payment methods. It then walks the option codes WAL101, WAL104, WAL106, WAL107 and
 * PhonePe::Wallet in that order, showing the card of each one present. Every link, unlink,
 * balance-fetch or add-money request goes through walletRequest, which records the request type,
 * fills the PaymentViewModel and adds a LinkFragment; the answer comes back through
 * onWalletLinking to a per-wallet update method. A balance fetch is asynchronous, so for a linked
 * wallet the walk resumes from that wallet's update method rather than from its check method.
 * isPaymentOptionPresent sets the shared currentPaymentMethod and currentPaymentOption as a side
 * effect, so a lookup of the right code must come before each request.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Screen controller that listens for its own button clicks and, as a LinkWalletCallback, receives
 * the results of the LinkFragment instances it adds.
 */
public class LinkedWalletActivity extends ProjectActivity implements View.OnClickListener, LinkWalletCallback {

    private static final String TAG = LogUtils.makeLogTag(LinkedWalletActivity.class);
    /**
     * Local tags used only by onWalletLinking to route a wallet code to its update method; the
     * values only need to differ from each other and from the -1 default used there.
     */
    private static final int AMAZON_WALLET = 0;
    private static final int AIRTEL_WALLET = 1;
    private static final int PAYTM_WALLET = 2;
    private static final int FREE_CHARGE_WALLET = 3;
    private static final int PHONE_PE_WALLET = 4;
    private LinearLayout button_back;
    private TextView text_title, text_link_paytm, text_link_wallet_paytm, text_paytm_wallet_amount, text_paytm_linked_phone;
    private TextView text_link_freecharge, text_link_wallet_freecharge, text_freecharge_wallet_amount, text_freecharge_linked_phone;
    private TextView text_link_amazonPay, text_link_wallet_amazonPay, text_amazonPay_wallet_amount, text_amazonPay_linked_phone;
    private TextView text_link_airtelPay, text_link_wallet_airtelPay, text_airtelPay_wallet_amount, text_airtelPay_linked_phone;
    private TextView text_link_phonePe, text_link_wallet_phonePe, text_phonePe_wallet_amount, text_phonePe_linked_phone;
    private LinearLayout card_view_paytm, card_view_amazonPay, card_view_freecharge, card_view_airtelPay, card_view_phonePe;
    private LinearLayout layout_wallet_balance_paytm, layout_wallet_ballance_freecharge, layout_wallet_ballance_phonePe;
    private LinearLayout layout_wallet_ballance_airtelPay, layout_wallet_ballance_amazonPay;
    private Toolbar toolbar;
    private RelativeLayout relative_progress;
    private Customer customer;
    /**
     * Names of the wallets the customer has linked, read in defaultConfigurations. isWalletLinked
     * matches them case-insensitively against string resources, and the field stays null until
     * that read has run.
     */
    private String[] linked_wallets;
    private String authToken;
    private Button button_add_money_wallet;
    private Toast toast;
    private NoInternetView noInternetView;
    private PaymentViewModel paymentViewModel;
    private Boolean isResend = false;
    private boolean isAmazonPayLinkCalled, isWalletBalanceChecking = true;
    private String codeVerifier;
    /**
     * Every payment method with its options, replaced in defaultConfigurations and searched in
     * list order by isPaymentOptionPresent.
     */
    private ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
    /**
     * Method and option of the last successful isPaymentOptionPresent match. fetchBalance,
     * linkAccount, unlinkAccount and createViewModelData all read them, so they must point at the
     * wallet being acted on when those run.
     */
    private PaymentMethod currentPaymentMethod;
    private PaymentOption currentPaymentOption;
    /**
     * Type of the last request sent by walletRequest; the update methods branch on it when the
     * answer arrives, and it is null if this instance has sent no request yet.
     */
    private LinkFragment.WALLET_REQUEST walletRequestType;


    /**
     * Shows the WAL107 card, relying on the caller's isPaymentOptionPresent("WAL107") having
     * selected that option. A linked wallet starts a balance fetch, and the walk resumes in
     * updateAirtelValues when the answer arrives. An unlinked wallet moves the walk straight on to
     * PhonePe::Wallet.
     */
    private void checkAirtelBalance()
    {
        card_view_airtelPay.setVisibility(View.VISIBLE);
        boolean isAirtelWalletLinked = isWalletLinked(getString(R.string.msg_airtel_wallet));
        if(isAirtelWalletLinked)
        {
            fetchBalance();
        }
        else
        {
            text_link_airtelPay.setText(getString(R.string.button_link));
            // The lookup also switches currentPaymentOption to PhonePe::Wallet, which is what
            // checkPhonePeBalance's own fetch will send.
            boolean isPhonePePresent = isPaymentOptionPresent("PhonePe::Wallet");
            if(isPhonePePresent)
                checkPhonePeBalance();
            else
            {
                // With no wallet after this one, the walk ends here, so the overlay shown by
                // defaultConfigurations is hidden.
                layout_wallet_ballance_phonePe.setVisibility(View.GONE);
                relative_progress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the WAL106 card for the option the caller just selected. If the wallet is linked, the
     * walk pauses for the balance answer and resumes in updateAmazonValues. Otherwise it tries
     * WAL107 and then PhonePe::Wallet, and hides the balance row of each wallet it skips.
     */
    private void checkAmazonBalance()
    {
        card_view_amazonPay.setVisibility(View.VISIBLE);
        boolean isAmazonPayLinked = isWalletLinked(getString(R.string.amazonpay_wallet));
        if(isAmazonPayLinked)
            fetchBalance();
        else
        {
            text_link_amazonPay.setText(getString(R.string.button_link));
            // Each lookup below both tests for the next wallet and selects it, so whichever check
            // runs next acts on the right option.
            boolean isAirtelPresent = isPaymentOptionPresent("WAL107");
            if(isAirtelPresent)
                checkAirtelBalance();
            else
            {
                boolean isPhonePePresent = isPaymentOptionPresent("PhonePe::Wallet");
                if(isPhonePePresent)
                {
                    layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                    checkPhonePeBalance();
                }
                else
                {
                    layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                    layout_wallet_ballance_phonePe.setVisibility(View.GONE);
                    relative_progress.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the WAL104 card for the option the caller just selected. A linked wallet waits for its
     * balance in updateFreechargeValues. Otherwise the walk goes on to WAL106, WAL107 and then
     * PhonePe::Wallet, hiding the balance row of each wallet passed over. Unlike the other check
     * methods, the unlinked branch leaves the text_link_freecharge label as it is.
     */
    private void checkFreeChargeBalance()
    {

        card_view_freecharge.setVisibility(View.VISIBLE);
        boolean isFreechargeLinked = isWalletLinked(getString(R.string.msg_freecharge_wallet));
        if(isFreechargeLinked)
        {
            fetchBalance();
        }
        else
        {
            boolean isAmazonPayPresent = isPaymentOptionPresent("WAL106");
            if(isAmazonPayPresent)
                checkAmazonBalance();
            else
            {

                boolean isAirtelPresent = isPaymentOptionPresent("WAL107");
                if(isAirtelPresent)
                {
                    layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                    checkAirtelBalance();
                }
                else
                {
                    boolean isPhonePePresent = isPaymentOptionPresent("PhonePe::Wallet");
                    if(isPhonePePresent)
                    {
                        layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                        layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                        checkPhonePeBalance();
                    }
                    else
                    {
                        // No later wallet is present, so every later balance row is hidden and the
                        // overlay is cleared to end the walk.
                        layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                        layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                        layout_wallet_ballance_phonePe.setVisibility(View.GONE);
                        relative_progress.setVisibility(View.GONE);
                    }

                }
            }
        }
    }

    /**
     * First step of the walk when WAL101 is present. Example: WAL101 is present but not linked,
     * WAL104 is absent and WAL106 is present. The method sets the link label, hides the WAL104
     * balance row and calls checkAmazonBalance. A linked WAL101 instead pauses the walk until
     * updatePaytmValues gets the balance.
     */
    private void checkPaytmBalance()
    {
        card_view_paytm.setVisibility(View.VISIBLE);
        boolean isPaytmLinked = isWalletLinked(getString(R.string.msg_paytm_wallet));
        if(isPaytmLinked)
        {
             fetchBalance();
        }
        else
        {
            text_link_paytm.setText(getString(R.string.button_link));
            boolean isFreechargePresent = isPaymentOptionPresent("WAL104");
            if(isFreechargePresent)
                checkFreeChargeBalance();
            else
            {
                boolean isAmazonPayPresent = isPaymentOptionPresent("WAL106");
                if(isAmazonPayPresent)
                {
                    layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                    checkAmazonBalance();
                }
                else
                {
                    boolean isAirtelPresent = isPaymentOptionPresent("WAL107");
                    if(isAirtelPresent)
                    {
                        layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                        layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                        checkAirtelBalance();
                    }
                    else
                    {
                        boolean isPhonePePresent = isPaymentOptionPresent("PhonePe::Wallet");
                        if(isPhonePePresent)
                        {
                            layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                            layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                            layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                            checkPhonePeBalance();
                        }
                        else
                        {
                            // Nothing follows WAL101 in the option list, so all remaining balance
                            // rows are hidden and the overlay is cleared.
                            layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                            layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                            layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                            layout_wallet_ballance_phonePe.setVisibility(View.GONE);
                            relative_progress.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Last wallet in the walk, so nothing is chained after it. When the wallet is unlinked, the
     * overlay is hidden here. When it is linked, onWalletLinking hides the overlay as the balance
     * answer arrives.
     */
    private void checkPhonePeBalance()
    {
        card_view_phonePe.setVisibility(View.VISIBLE);
        boolean isPhonePeLinked = isWalletLinked(getString(R.string.msg_phonePe_wallet));
        if(isPhonePeLinked)
        {
            fetchBalance();
        }
        else
        {
            relative_progress.setVisibility(View.GONE);
            text_link_phonePe.setText(getString(R.string.button_link));
        }
    }

    /**
     * Rebuilds a LinkFragment from the request kept in the view model, passing on an activity
     * result; it is called from onActivityResult. For a method code of NETBANK or card
     * (case-insensitive), that code replaces the option code as wallet_code; for example, a method
     * code of "card" sends "card". Unlike walletRequest, the bundle has no wallet_request entry,
     * and the fragment is tagged "paymentFragment".
     */
    private void createPaymentFragmentInstance(String paymentOption, PaymentRequest paymentRequest, int requestCodeParent, int resultCodeParent, Intent dataParent)
    {
        if(paymentRequest.getPaymentMethodCode().equalsIgnoreCase("NETBANK") || paymentRequest.getPaymentMethodCode().equalsIgnoreCase("card"))
            paymentOption = paymentRequest.getPaymentMethodCode();

        // A null result intent is replaced by an empty one so that the result code can still be
        // attached and passed on.
        if(dataParent == null)
            dataParent = new Intent();
        // The result code travels inside the same intent, so the fragment receives both from the
        // one parcelable.
        dataParent.putExtra("DONT_KEEP_ACTIVITIES_RESULTCODE", resultCodeParent);


        Bundle bundle = new Bundle();
        bundle.putString("wallet_code",paymentOption );
        bundle.putString("sessionId",authToken);
        bundle.putParcelable("DONT_KEEP_ACTIVITIES_INTENT_KEY", dataParent);

        Fragment paymentFragment = new LinkFragment();
        paymentFragment.setArguments(bundle);

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(paymentFragment, "paymentFragment");
        // commitAllowingStateLoss lets the add happen even after the activity state has been
        // saved, without the IllegalStateException that commit would throw there.
        fragmentManager.commitAllowingStateLoss();
    }

    /**
     * Builds the PaymentRequest that LinkFragment reads from the shared view model. Only the auth
     * token, customer, address, outlet and the current method and option carry data; the cart is
     * null, the order fields are empty strings and the flags are false. currentPaymentMethod must
     * be set first, or getName throws a NullPointerException.
     */
    private void createViewModelData() {
        PaymentRequest paymentRequest = PaymentRequest
                .builder()
                .setContext(this)
                .setAuthToken(authToken)
                .setCustomer(Util.getCustomer(this))
                .setAddress(AddressUtil.getAddress())
                .setOutlet(Util.getSavedOutlet(this))
                .setPaymentOption(currentPaymentOption)
                .setPaymentMethodName(currentPaymentMethod.getName())
                .setPaymentMethodCode(currentPaymentMethod.getCode())
                .setCart(null)
                .setPayableAmount("")
                .setCashOrderId("")
                .setCurrencyReedemed(false)
                .setSourceId("")
                .setCouponCode("")
                .setOrderTime("")
                .setOutletServiceType("")
                .setRemarks("")
                .setPreOrder(false)
                .setBrand("eatclub")
                .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(currentPaymentOption))
                .build();

        // Keeping the request in the view model also lets onActivityResult recreate a fragment
        // from it when no LinkFragment is attached.
        paymentViewModel.setPaymentRequest(paymentRequest);
    }

    /**
     * Shows the overlay and asks LinkFragment for the balance of whichever option
     * isPaymentOptionPresent last selected; the answer arrives later in onWalletLinking.
     */
    private void fetchBalance()
    {
        relative_progress.setVisibility(View.VISIBLE);
        walletRequest(currentPaymentOption.getCode(), LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE);
    }

    /**
     * Scans methods and then their options in list order and returns on the first case-insensitive
     * code match, so a code repeated under two methods resolves to the first. A match overwrites
     * currentPaymentMethod and currentPaymentOption. A miss, or an empty list, returns false and
     * leaves both fields unchanged. getPayment_options must not return null.
     */
    private boolean isPaymentOptionPresent(String paymentOption)
    {
        for(PaymentMethod paymentMethod: paymentMethods)
        {
            for(PaymentOption paymentOptions: paymentMethod.getPayment_options())
            {
                if(paymentOptions.getCode().equalsIgnoreCase(paymentOption))
                {
                    currentPaymentMethod = paymentMethod;
                    currentPaymentOption = paymentOptions;
                    return true;
                }

            }
        }
        return false;

    }

    /**
     * Returns true when any linked wallet name equals the given one, ignoring case; a null or
     * empty linked_wallets gives false.
     */
    private boolean isWalletLinked(String coupenWalletName)
    {
        if(linked_wallets!=null && linked_wallets.length>0)
        {
            for(String wallet: linked_wallets)
            {
                if(wallet.equalsIgnoreCase(coupenWalletName))
                    return true;
            }
        }

        return false;
    }

    /**
     * Starts a link request for the currently selected option and shows the overlay until
     * onWalletLinking hides it.
     */
    private void linkAccount()
    {
        relative_progress.setVisibility(View.VISIBLE);
        walletRequest(currentPaymentOption.getCode(), LinkFragment.WALLET_REQUEST.WALLET_LINK);
    }


    /**
     * Shows a fetched balance on the matching wallet row, stores it under walletPref and records
     * walletName in the customer's linked wallets. The pref key, not the wallet name, chooses
     * which row is updated.
     */
    private void saveAndUpdateFetchedBalance(String walletPref, LinkWalletResponse walletResponse, String walletName)
    {
        // Example: a balance of "250" becomes the rupee string resource followed by " 250".
        String RsAmount = getString(R.string.rupee) + " " + walletResponse.getBalance();
        switch (walletPref){
            case "PREF_USER_PAYTM_WALLET_LINKED":
                // Each row counts as linked unless the balance text is exactly "-999", in which
                // case its setter hides the balance and shows the link label.
                setPaytmViewValues(RsAmount, !walletResponse.getBalance().equalsIgnoreCase("-999")); break;
            case "PREF_USER_FREECHARGE_WALLET_LINKED":
                setFreechargeViewValues(RsAmount, !walletResponse.getBalance().equalsIgnoreCase("-999")); break;
            case "PREF_AMAZON_WALLET_BALANCE":
                setAmazonPayViewValues(RsAmount, !walletResponse.getBalance().equalsIgnoreCase("-999")); break;
            case "PREF_AIRTEL_WALLET_BALANCE":
                setAirtelPayViewValues(RsAmount, !walletResponse.getBalance().equalsIgnoreCase("-999")); break;
            case "PREF_PHONEPE_WALLET_BALANCE":
                setPhonePeViewValues(RsAmount, !walletResponse.getBalance().equalsIgnoreCase("-999")); break;
        }
        // The raw balance is stored even when walletPref matches no case above; an unknown key
        // only skips the view update.
        CommonUtils.setValue(this, walletPref, walletResponse.getBalance());
        PaymentMethodUtils.updateCustomerLinkedWallets(this, linked_wallets, walletName);
    }

    /**
     * When linked, shows the amount and the formatted phone number, reveals the balance row and
     * turns the toggle into an unlink label in the unlink colour. When not linked, the amount is
     * ignored (the unlink paths pass null) and the row is hidden behind a link label.
     */
    private void setAirtelPayViewValues(String amount, boolean isWalletLinked)
    {
        if(isWalletLinked)
        {
            // Adds "+91 " and a space after the fifth character, e.g. "0123456789" gives "+91
            // 01234 56789". The phone number needs at least five characters or substring throws,
            // and customer must already be loaded.
            String linked_phone = "+91 " + customer.getPhone_no().substring(0,5) + " " + customer.getPhone_no().substring(5);
            text_airtelPay_wallet_amount.setText(amount);
            text_airtelPay_linked_phone.setText(linked_phone);
            layout_wallet_ballance_airtelPay.setVisibility(View.VISIBLE);
            text_link_airtelPay.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_unlink_color));
            text_link_airtelPay.setText(getString(R.string.button_unlink));
        }
        else
        {
            text_link_airtelPay.setText(getString(R.string.button_link));
            text_link_airtelPay.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_link_color));
            layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
        }
    }

    /**
     * Same display rules as setAirtelPayViewValues, applied to the WAL106 row.
     */
    private void setAmazonPayViewValues(String amount, boolean isWalletLinked)
    {
        if(isWalletLinked)
        {
            String linked_phone = "+91 " + customer.getPhone_no().substring(0,5) + " " + customer.getPhone_no().substring(5);
            text_amazonPay_wallet_amount.setText(amount);
            text_amazonPay_linked_phone.setText(linked_phone);
            layout_wallet_ballance_amazonPay.setVisibility(View.VISIBLE);
            text_link_amazonPay.setText(getString(R.string.button_unlink));
            text_link_amazonPay.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_unlink_color));
        }
        else
        {
            text_link_amazonPay.setText(getString(R.string.button_link));
            text_link_amazonPay.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_link_color));
            layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
        }
    }

    /**
     * Same display rules as setAirtelPayViewValues, applied to the WAL104 row.
     */
    private void setFreechargeViewValues(String amount, boolean isWalletLinked)
    {
        if(isWalletLinked)
        {
            String linked_phone = "+91 " + customer.getPhone_no().substring(0,5) + " " + customer.getPhone_no().substring(5);
            text_freecharge_wallet_amount.setText(amount);
            text_freecharge_linked_phone.setText(linked_phone);
            layout_wallet_ballance_freecharge.setVisibility(View.VISIBLE);
            text_link_freecharge.setText(getString(R.string.button_unlink));
            text_link_freecharge.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_unlink_color));
        }
        else
        {
            text_link_freecharge.setText(getString(R.string.button_link));
            text_link_freecharge.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_link_color));
            layout_wallet_ballance_freecharge.setVisibility(View.GONE);
        }
    }

    /**
     * Same display rules as setAirtelPayViewValues, applied to the WAL101 row, whose balance text
     * is also rewritten by updatePaytmAddMoneyValues.
     */
    private void setPaytmViewValues(String amount, boolean isWalletLinked)
    {
        if(isWalletLinked)
        {
            String linked_phone = "+91 " + customer.getPhone_no().substring(0,5) + " " + customer.getPhone_no().substring(5);
            text_paytm_wallet_amount.setText(amount);
            text_paytm_linked_phone.setText(linked_phone);
            layout_wallet_balance_paytm.setVisibility(View.VISIBLE);
            text_link_paytm.setText(getString(R.string.button_unlink));
            text_link_paytm.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_unlink_color));
        }
        else
        {
            text_link_paytm.setText(getString(R.string.button_link));
            text_link_paytm.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_link_color));
            layout_wallet_balance_paytm.setVisibility(View.GONE);
        }
    }

    /**
     * Same display rules as setAirtelPayViewValues, applied to the PhonePe::Wallet row.
     */
    private void setPhonePeViewValues(String amount, boolean isWalletLinked)
    {
        if(isWalletLinked)
        {
            String linked_phone = "+91 " + customer.getPhone_no().substring(0,5) + " " + customer.getPhone_no().substring(5);
            text_phonePe_wallet_amount.setText(amount);
            text_phonePe_linked_phone.setText(linked_phone);
            layout_wallet_ballance_phonePe.setVisibility(View.VISIBLE);
            text_link_phonePe.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_unlink_color));
            text_link_phonePe.setText(getString(R.string.button_unlink));
        }
        else
        {
            text_link_phonePe.setText(getString(R.string.button_link));
            text_link_phonePe.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.button_link_color));
            layout_wallet_ballance_phonePe.setVisibility(View.GONE);
        }
    }

    /**
     * getSupportActionBar returns the bar only after setSupportActionBar, so the order here
     * matters. The toolbar field is then used by initializeViews to find the back button and the
     * title.
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8.0f);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    /**
     * Starts an unlink request for the currently selected option, with the overlay shown until the
     * answer arrives.
     */
    private void unlinkAccount()
    {
        relative_progress.setVisibility(View.VISIBLE);
        walletRequest(currentPaymentOption.getCode(), LinkFragment.WALLET_REQUEST.WALLET_UNLINK);
    }

    /**
     * Handles each WAL107 answer. On success with no recorded request type, a "-999" balance is
     * handled exactly like an unlink and any other balance is saved. Otherwise the request type
     * chooses between save, unlink and walk continuation. On failure, a balance fetch still
     * continues the walk, and any other request shows a toast prefixed with the wallet name.
     */
    private void updateAirtelValues(LinkWalletResponse walletResponse){
        if (walletResponse.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            if(walletRequestType == null) {
                if (!walletResponse.getBalance().equalsIgnoreCase("-999")){
                    saveAndUpdateFetchedBalance("PREF_AIRTEL_WALLET_BALANCE", walletResponse, getString(R.string.msg_airtel_wallet));
                }
                else {
                    // Storing "-999" keeps the saved value consistent with what this method treats
                    // as a delinked wallet.
                    CommonUtils.setValue(this, "PREF_AIRTEL_WALLET_BALANCE", "-999");
                    setAirtelPayViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, linked_wallets, getString(R.string.msg_airtel_wallet));
                    Toast.makeText(this, walletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            switch (walletRequestType) {
                case WALLET_FETCH_BALANCE:
                    saveAndUpdateFetchedBalance("PREF_AIRTEL_WALLET_BALANCE", walletResponse, getString(R.string.msg_airtel_wallet));
                    // Continues the walk. The lookup also reselects PhonePe::Wallet, so the fetch
                    // started in checkPhonePeBalance goes out before the save below runs.
                    if(isPaymentOptionPresent("PhonePe::Wallet"))
                        checkPhonePeBalance();
                    // falls through: the balance is saved once more as for a link

                case WALLET_LINK:
                    saveAndUpdateFetchedBalance("PREF_AIRTEL_WALLET_BALANCE", walletResponse, getString(R.string.msg_airtel_wallet));
                    break;

                case WALLET_UNLINK:
                    // Storing "-999" lets a later null-type answer and saveAndUpdateFetchedBalance
                    // both read this wallet as not linked.
                    CommonUtils.setValue(this, "PREF_AIRTEL_WALLET_BALANCE", "-999");
                    setAirtelPayViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, linked_wallets, getString(R.string.msg_airtel_wallet));
                    Toast.makeText(this, walletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    break;

            }

        } else {
            // A failed balance fetch must not stall the walk, so the next wallet is still checked
            // and no toast is shown.
            if(walletRequestType == LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE)
            {
                if(isPaymentOptionPresent("PhonePe::Wallet"))
                    checkPhonePeBalance();
            }
            else
                Util.intentCreateToast(this, toast, "" + getString(R.string.msg_airtel_wallet) + ": " + walletResponse.getStatus().getMessage(), Toast.LENGTH_LONG);
        }
    }

    /**
     * Handles each WAL106 answer, following the same success, null-type and failure rules as
     * updateAirtelValues. A successful or failed fetch hands the walk to WAL107 or else to
     * PhonePe::Wallet.
     */
    private void updateAmazonValues(LinkWalletResponse walletResponse)
    {
        if (walletResponse.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            if(walletRequestType == null) {
                if (!walletResponse.getBalance().equalsIgnoreCase("-999")){
                    saveAndUpdateFetchedBalance("PREF_AMAZON_WALLET_BALANCE", walletResponse, getString(R.string.amazonpay_wallet));
                }
                else {
                    CommonUtils.setValue(this, "PREF_AMAZON_WALLET_BALANCE", "-999");
                    setAmazonPayViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, linked_wallets, getString(R.string.amazonpay_wallet));
                    Toast.makeText(this, walletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            switch (walletRequestType) {
                case WALLET_FETCH_BALANCE:
                    saveAndUpdateFetchedBalance("PREF_AMAZON_WALLET_BALANCE", walletResponse, getString(R.string.amazonpay_wallet));
                    // The else-if starts at most one next check; the wallets after it are reached
                    // through that wallet's own check method.
                    if(isPaymentOptionPresent("WAL107"))
                        checkAirtelBalance();
                    else if(isPaymentOptionPresent("PhonePe::Wallet"))
                        checkPhonePeBalance();
                    break;

                case WALLET_LINK:
                    saveAndUpdateFetchedBalance("PREF_AMAZON_WALLET_BALANCE", walletResponse, getString(R.string.amazonpay_wallet));
                    break;

                case WALLET_UNLINK:
                    CommonUtils.setValue(this, "PREF_AMAZON_WALLET_BALANCE", "-999");
                    setAmazonPayViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, linked_wallets, getString(R.string.amazonpay_wallet));
                    Toast.makeText(this, walletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            // A failed fetch moves on to the next present wallet, the same way a successful fetch
            // does.
            if(walletRequestType == LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE)
            {
                if(isPaymentOptionPresent("WAL107"))
                    checkAirtelBalance();
                else if(isPaymentOptionPresent("PhonePe::Wallet"))
                    checkPhonePeBalance();
            }
            else
            Util.intentCreateToast(this, toast, "" + getString(R.string.amazonpay_wallet) + ": " + walletResponse.getStatus().getMessage(), Toast.LENGTH_LONG);
        }
    }

    /**
     * Handles each WAL104 answer with the same success, null-type and failure rules as
     * updateAirtelValues. A fetch hands the walk to the first present of WAL106, WAL107 and
     * PhonePe::Wallet.
     */
    private void updateFreechargeValues(LinkWalletResponse walletResponse){

        if (walletResponse.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {

            if(walletRequestType == null) {
                if (!walletResponse.getBalance().equalsIgnoreCase("-999")){
                    saveAndUpdateFetchedBalance("PREF_USER_FREECHARGE_WALLET_LINKED", walletResponse, getString(R.string.msg_freecharge_wallet));
                }
                else {
                    CommonUtils.setValue(this, "PREF_USER_FREECHARGE_WALLET_LINKED", "-999");
                    setFreechargeViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, linked_wallets, getString(R.string.msg_freecharge_wallet));
                    Toast.makeText(this, walletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            // As with Airtel, Amazon and PhonePe, a null walletRequestType is handled before this
            // switch runs.
            switch (walletRequestType) {
                case WALLET_FETCH_BALANCE:
                    saveAndUpdateFetchedBalance("PREF_USER_FREECHARGE_WALLET_LINKED", walletResponse, getString(R.string.msg_freecharge_wallet));
                    // Continues the walk from this wallet. The first lookup that matches also
                    // selects that option for the check it triggers.
                    if(isPaymentOptionPresent("WAL106"))
                        checkAmazonBalance();
                    else if(isPaymentOptionPresent("WAL107"))
                        checkAirtelBalance();
                    else if(isPaymentOptionPresent("PhonePe::Wallet"))
                        checkPhonePeBalance();
                    break;

                case WALLET_LINK:
                    saveAndUpdateFetchedBalance("PREF_USER_FREECHARGE_WALLET_LINKED", walletResponse, getString(R.string.msg_freecharge_wallet));
                    break;

                case WALLET_UNLINK:
                    CommonUtils.setValue(this, "PREF_USER_FREECHARGE_WALLET_LINKED", "-999");
                    setFreechargeViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, linked_wallets, getString(R.string.msg_freecharge_wallet));
                    Toast.makeText(this, walletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    break;
            }

        } else {
            // A failure during the walk still lets the later wallets be checked.
            if(walletRequestType == LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE)
            {
                if(isPaymentOptionPresent("WAL106"))
                    checkAmazonBalance();
                else if(isPaymentOptionPresent("WAL107"))
                    checkAirtelBalance();
                else if(isPaymentOptionPresent("PhonePe::Wallet"))
                    checkPhonePeBalance();
            }
            else
            Util.intentCreateToast(this, toast, "" + getString(R.string.msg_freecharge_wallet) + ": " + walletResponse.getStatus().getMessage(), Toast.LENGTH_LONG);
        }
    }

    /**
     * Shows the new balance from an add-money answer on the WAL101 row and in a dialog with a
     * single OK button. It then saves the balance, which rewrites the same amount text and sets
     * the toggle to unlink unless the balance is "-999".
     */
    private void updatePaytmAddMoneyValues(LinkWalletResponse walletResponse)
    {
        String RsAmount = getString(R.string.rupee) + " " + walletResponse.getBalance();
        text_paytm_wallet_amount.setText(RsAmount);
        new AlertDialogBox.Builder().setTitle("New Wallet Balance: " + walletResponse.getBalance())
                .setTextPositiveAction(getString(R.string.ok_button))
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(this);
        saveAndUpdateFetchedBalance("PREF_USER_PAYTM_WALLET_LINKED", walletResponse, getString(R.string.msg_paytm_wallet));
    }

    /**
     * Handles each WAL101 answer with the same success, null-type and failure rules as
     * updateAirtelValues. It is the only update method with a WALLET_ADD_MONEY case; in the
     * others, an add-money answer matches no case and changes nothing.
     */
    private void updatePaytmValues(LinkWalletResponse walletResponse)
    {
        if (walletResponse.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            if(walletRequestType == null) {
                if (!walletResponse.getBalance().equalsIgnoreCase("-999")){
                    saveAndUpdateFetchedBalance("PREF_USER_PAYTM_WALLET_LINKED", walletResponse, getString(R.string.msg_paytm_wallet));
                }
                else {
                    CommonUtils.setValue(this, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
                    setPaytmViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, linked_wallets, getString(R.string.msg_paytm_wallet));
                    Toast.makeText(this, walletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            switch (walletRequestType) {
                case WALLET_FETCH_BALANCE:
                    saveAndUpdateFetchedBalance("PREF_USER_PAYTM_WALLET_LINKED", walletResponse, getString(R.string.msg_paytm_wallet));
                    // WAL101 is first in the walk, so it tries every later wallet in order:
                    // WAL104, WAL106, WAL107, then PhonePe::Wallet.
                    if(isPaymentOptionPresent("WAL104"))
                        checkFreeChargeBalance();
                    else if(isPaymentOptionPresent("WAL106"))
                        checkAmazonBalance();
                    else if(isPaymentOptionPresent("WAL107"))
                        checkAirtelBalance();
                    else if(isPaymentOptionPresent("PhonePe::Wallet"))
                        checkPhonePeBalance();
                    break;

                case WALLET_LINK:
                    saveAndUpdateFetchedBalance("PREF_USER_PAYTM_WALLET_LINKED", walletResponse, getString(R.string.msg_paytm_wallet));
                    break;

                case WALLET_UNLINK:
                    CommonUtils.setValue(this, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
                    setPaytmViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, linked_wallets, getString(R.string.msg_paytm_wallet));
                    Toast.makeText(this, walletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    break;

                case WALLET_ADD_MONEY:
                    updatePaytmAddMoneyValues(walletResponse);
                    break;
            }

            } else {
                // A failed fetch still moves the walk to the next present wallet, and other
                // failures show a toast prefixed with the wallet name.
                if(walletRequestType == LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE)
                {
                    if(isPaymentOptionPresent("WAL104"))
                        checkFreeChargeBalance();
                    else if(isPaymentOptionPresent("WAL106"))
                        checkAmazonBalance();
                    else if(isPaymentOptionPresent("WAL107"))
                        checkAirtelBalance();
                    else if(isPaymentOptionPresent("PhonePe::Wallet"))
                        checkPhonePeBalance();
                }
                else
                    Util.intentCreateToast(this, toast, "" + getString(R.string.msg_paytm_wallet) + ": " + walletResponse.getStatus().getMessage(), Toast.LENGTH_LONG);
            }
    }

    /**
     * Handles each PhonePe::Wallet answer. As the last wallet in the walk, it never starts another
     * check. Link and fetch answers are saved the same way, unlink stores "-999", and any failure,
     * even during a fetch, shows a toast.
     */
    private void updatePhonePeValues(LinkWalletResponse walletResponse){
        if (walletResponse.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            if(walletRequestType == null) {
                if (!walletResponse.getBalance().equalsIgnoreCase("-999")) {
                    saveAndUpdateFetchedBalance("PREF_PHONEPE_WALLET_BALANCE", walletResponse, getString(R.string.msg_phonePe_wallet));
                }
                else
                {
                    CommonUtils.setValue(this, "PREF_PHONEPE_WALLET_BALANCE", "-999");
                    setPhonePeViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, linked_wallets, getString(R.string.msg_phonePe_wallet));
                    Toast.makeText(this, walletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            switch (walletRequestType) {
                // A link answer carries a balance too, so it is saved exactly like a fetched one.
                case WALLET_LINK:
                case WALLET_FETCH_BALANCE:
                    saveAndUpdateFetchedBalance("PREF_PHONEPE_WALLET_BALANCE", walletResponse, getString(R.string.msg_phonePe_wallet));
                    break;
                case WALLET_UNLINK:
                    CommonUtils.setValue(this, "PREF_PHONEPE_WALLET_BALANCE", "-999");
                    setPhonePeViewValues(null, false);
                    PaymentMethodUtils.updateCustomerDelinkWalletDetails(this, linked_wallets, getString(R.string.msg_phonePe_wallet));
                    Toast.makeText(this, walletResponse.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        } else {
            // No later wallet exists, so a failed fetch ends the walk with a toast instead of
            // moving on.
            Util.intentCreateToast(this, toast, "" + getString(R.string.msg_phonePe_wallet) + ": " + walletResponse.getStatus().getMessage(), Toast.LENGTH_LONG);
        }
    }

    /**
     * Sends every wallet request. The type is recorded before the fragment is added so the update
     * method can read it when the answer comes. The view model is filled before the fragment is
     * created, so the fragment finds a request built from the current option. Example bundle:
     * wallet_code "WAL104", wallet_request "WALLET_LINK", plus the session token.
     */
    private void walletRequest(String wallet_code, LinkFragment.WALLET_REQUEST wallet_request) {
        walletRequestType = wallet_request;
        Bundle bundle = new Bundle();
        bundle.putString("wallet_code",wallet_code );
        bundle.putString("wallet_request",wallet_request.name() );
        bundle.putString("sessionId",authToken );
        createViewModelData();
        Fragment fragment = new LinkFragment();
        fragment.setArguments(bundle);

        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // The fragment is added with a tag only and no container, so it holds no view in this
        // layout and is found later by the tag "LinkFragment".
        fragmentManager.add(fragment, "LinkFragment");
        fragmentManager.commitAllowingStateLoss();
    }

    public enum APIToFetch {
        LINK_WALLET,
        VALIDATE_OTP,
        ADD_MONEY
    }

    /**
     * Resets every card and balance row to hidden, shows the overlay and then begins the wallet
     * walk. It is also rerun by the no-internet retry, so the reset must come before the walk to
     * clear rows left over from an earlier run.
     */
    @Override
    public void defaultConfigurations() {

        card_view_paytm.setVisibility(View.GONE);
        layout_wallet_balance_paytm.setVisibility(View.GONE);
        card_view_freecharge.setVisibility(View.GONE);
        layout_wallet_ballance_freecharge.setVisibility(View.GONE);
        card_view_amazonPay.setVisibility(View.GONE);
        card_view_airtelPay.setVisibility(View.GONE);
        card_view_phonePe.setVisibility(View.GONE);
        layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
        layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
        layout_wallet_ballance_phonePe.setVisibility(View.GONE);
        relative_progress.setVisibility(View.VISIBLE);

        // An empty string is stored when no token is saved, and it is then sent as the sessionId
        // of every request.
        authToken = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");

        // The new thread only posts this block back to runOnUiThread, so the loading and every
        // view change below run on the main thread after start().
        Thread bgThread = new Thread( () -> runOnUiThread(() ->{
            customer = Util.getCustomer(this);
            linked_wallets = PaymentMethodUtils.getLinkedWallets(new WeakReference<>(this));
            paymentMethods = PaymentMethodUtils.getPaymentMethods(this);
            // Walk entry point: the first present code in the order WAL101, WAL104, WAL106,
            // WAL107, PhonePe::Wallet is selected and checked. For example, with only WAL106 and
            // WAL107 present, the rows for WAL101 and WAL104 are hidden and checkAmazonBalance
            // starts the walk.
            boolean isPaytmPresent = isPaymentOptionPresent("WAL101");
            if(isPaytmPresent)
                checkPaytmBalance();
            else
            {
                boolean isFreechargePresent = isPaymentOptionPresent("WAL104");
                if(isFreechargePresent)
                {
                    layout_wallet_balance_paytm.setVisibility(View.GONE);
                    checkFreeChargeBalance();
                }
                else
                {
                    boolean isAmazonPresent = isPaymentOptionPresent("WAL106");
                    if(isAmazonPresent)
                    {
                        layout_wallet_balance_paytm.setVisibility(View.GONE);
                        layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                        checkAmazonBalance();
                    }
                    else
                    {
                        boolean isAirtelPresent = isPaymentOptionPresent("WAL107");
                        if(isAirtelPresent)
                        {
                            layout_wallet_balance_paytm.setVisibility(View.GONE);
                            layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                            layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                            checkAirtelBalance();
                        }
                        else{
                            boolean isPhonePePresent = isPaymentOptionPresent("PhonePe::Wallet");
                            if(isPhonePePresent)
                            {
                                layout_wallet_balance_paytm.setVisibility(View.GONE);
                                layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                                layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                                layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                                checkPhonePeBalance();
                            }
                            else {
                                // No wallet option exists, so every card stays hidden and the
                                // overlay is removed.
                                layout_wallet_balance_paytm.setVisibility(View.GONE);
                                layout_wallet_ballance_freecharge.setVisibility(View.GONE);
                                layout_wallet_ballance_amazonPay.setVisibility(View.GONE);
                                layout_wallet_ballance_airtelPay.setVisibility(View.GONE);
                                layout_wallet_ballance_phonePe.setVisibility(View.GONE);
                                relative_progress.setVisibility(View.GONE);
                            }

                        }

                    }
                }
            }
        }));
        bgThread.start();
    }



    /**
     * Binds every view field and must run before defaultConfigurations, which touches these views.
     * The view model comes from an activity-scoped ViewModelProvider, so it is shared with the
     * LinkFragment instances and kept across configuration changes.
     */
    @Override
    public void initializeViews() {
        setUpToolBar();
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // The back button and title are looked up inside the toolbar, so setUpToolBar must have
        // assigned it first.
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.eatclub.R.id.text_title);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        text_link_paytm = Util.genericView(this, R.id.text_link_paytm);
        text_link_wallet_paytm = Util.genericView(this, R.id.text_link_wallet_paytm);
        card_view_paytm = Util.genericView(this, R.id.card_view_paytm);
        layout_wallet_balance_paytm = Util.genericView(this, R.id.layout_wallet_balance_paytm);
        text_paytm_wallet_amount = Util.genericView(this, R.id.text_paytm_wallet_amount);
        text_paytm_linked_phone = Util.genericView(this, R.id.text_paytm_linked_phone);
        text_link_freecharge = Util.genericView(this, R.id.text_link_freecharge);
        text_link_wallet_freecharge = Util.genericView(this, R.id.text_link_wallet_freecharge);
        card_view_freecharge = Util.genericView(this, R.id.card_view_freecharge);
        layout_wallet_ballance_freecharge = Util.genericView(this, R.id.layout_wallet_ballance_freecharge);
        text_freecharge_wallet_amount = Util.genericView(this, R.id.text_freecharge_wallet_amount);
        button_add_money_wallet = Util.genericView(this, R.id.button_add_money_wallet);
        text_freecharge_linked_phone = Util.genericView(this, R.id.text_freecharge_linked_phone);
        text_link_amazonPay = Util.genericView(this, R.id.text_link_amazonPay);
        text_link_wallet_amazonPay = Util.genericView(this, R.id.text_link_wallet_amazonPay);
        card_view_amazonPay = Util.genericView(this, R.id.card_view_amazonPay);
        layout_wallet_ballance_amazonPay = Util.genericView(this, R.id.layout_wallet_ballance_amazonPay);
        text_amazonPay_wallet_amount = Util.genericView(this, R.id.text_amazonPay_wallet_amount);
        text_amazonPay_linked_phone = Util.genericView(this, R.id.text_amazonPay_linked_phone);
        text_link_airtelPay = Util.genericView(this, R.id.text_link_airtelPay);
        text_link_wallet_airtelPay = Util.genericView(this, R.id.text_link_wallet_airtelPay);
        card_view_airtelPay = Util.genericView(this, R.id.card_view_airtelPay);
        layout_wallet_ballance_airtelPay = Util.genericView(this, R.id.layout_wallet_ballance_airtelPay);
        text_airtelPay_wallet_amount = Util.genericView(this, R.id.text_airtelPay_wallet_amount);
        text_airtelPay_linked_phone = Util.genericView(this, R.id.text_airtelPay_linked_phone);
        text_link_phonePe = Util.genericView(this, R.id.text_link_phonePe);
        text_link_wallet_phonePe = Util.genericView(this, R.id.text_link_wallet_phonePe);
        card_view_phonePe = Util.genericView(this, R.id.card_view_phonePe);
        layout_wallet_ballance_phonePe = Util.genericView(this, R.id.layout_wallet_ballance_phonePe);
        text_phonePe_wallet_amount = Util.genericView(this, R.id.text_phonePe_wallet_amount);
        text_phonePe_linked_phone = Util.genericView(this, R.id.text_phonePe_linked_phone);



        text_title.setText(getString(R.string.title_link_wallet));

        // The retry action hides the offline view, restores the title and reruns the whole load
        // and wallet walk.
        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", () -> {
            noInternetView.setVisibility(false);
            text_title.setText(getString(R.string.title_link_wallet));
            defaultConfigurations();
        });
    }

    /**
     * When no LinkFragment is attached but the view model still holds a request, a new fragment is
     * created to receive this result. When the LinkFragment is still attached, nothing is done
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(getSupportFragmentManager().findFragmentByTag("LinkFragment") == null && paymentViewModel !=null)
        {
            PaymentRequest paymentRequest = paymentViewModel.getPaymentRequestValue();
            if(paymentRequest !=null)
                createPaymentFragmentInstance(paymentRequest.getPaymentOption().getCode(), paymentRequest, requestCode, resultCode, data);
        }
    }

    /**
     * Plays the reverse of the slide animation used in onCreate when leaving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Routes clicks by view id. For each wallet toggle, isPaymentOptionPresent first selects that
     * wallet. The toggle's current label then decides the action: a label equal to the link string
     * starts a link, and any other label starts an unlink.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;

            case R.id.text_link_paytm:
                // The boolean result is not used; the call only points currentPaymentMethod and
                // currentPaymentOption at this wallet.
                isPaymentOptionPresent("WAL101");
                if (text_link_paytm.getText().toString().equalsIgnoreCase(getString(R.string.button_link))) {
                    relative_progress.setVisibility(View.VISIBLE);
                    isResend = false;
                    isWalletBalanceChecking = false;
                    linkAccount();
                }
                else {
                    relative_progress.setVisibility(View.VISIBLE);
                    unlinkAccount();
                }
                break;
            case R.id.text_link_airtelPay:
                isPaymentOptionPresent("WAL107");
                if(text_link_airtelPay.getText().toString().equalsIgnoreCase(getString(R.string.button_link))){
                    isWalletBalanceChecking = false;
                    linkAccount();
                }
                else{
                    relative_progress.setVisibility(View.VISIBLE);
                    unlinkAccount();
                }
                break;
            case R.id.text_link_amazonPay:
                isPaymentOptionPresent("WAL106");
                if(text_link_amazonPay.getText().toString().equalsIgnoreCase(getString(R.string.button_link))){
                    isWalletBalanceChecking = false;
                    linkAccount();
                }
                else{
                    relative_progress.setVisibility(View.VISIBLE);
                    unlinkAccount();
                }
                break;

            case R.id.button_add_money_wallet:
                isPaymentOptionPresent("WAL101");
                // The lookup fills the view model with the WAL101 method, while the request itself
                // names WAL101 directly.
                walletRequest("WAL101", LinkFragment.WALLET_REQUEST.WALLET_ADD_MONEY);
                break;

            case R.id.text_link_freecharge:
                isPaymentOptionPresent("WAL104");
                if(text_link_freecharge.getText().toString().equalsIgnoreCase(getString(R.string.button_link))){
                    relative_progress.setVisibility(View.VISIBLE);
                    isWalletBalanceChecking = false;
                    linkAccount();
                }
                else
                    unlinkAccount();
                break;

            case R.id.text_link_phonePe:
                isPaymentOptionPresent("PhonePe::Wallet");
                if(text_link_phonePe.getText().toString().equalsIgnoreCase(getString(R.string.button_link))){
                    isWalletBalanceChecking = false;
                    linkAccount();
                }
                else{
                    relative_progress.setVisibility(View.VISIBLE);
                    unlinkAccount();
                }
                break;
        }
    }

    /**
     * Order matters: views are bound before defaultConfigurations uses them, and listeners are
     * attached last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linked_wallet);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }

    /**
     * Fonts are applied after onCreate has finished, when all text views are bound.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, text_link_wallet_paytm, "Regular");
        FontUtils.setCustomFont(this, text_link_paytm, "Bold");
        FontUtils.setCustomFont(this, text_link_wallet_freecharge, "Regular");
        FontUtils.setCustomFont(this, text_link_freecharge, "Bold");
        FontUtils.setCustomFont(this, text_link_wallet_amazonPay, "Regular");
        FontUtils.setCustomFont(this, text_link_wallet_airtelPay, "Regular");
        FontUtils.setCustomFont(this, text_link_wallet_phonePe, "Regular");
        FontUtils.setCustomFont(this, text_link_amazonPay, "Bold");
        FontUtils.setCustomFont(this, text_link_airtelPay, "Bold");
        FontUtils.setCustomFont(this, text_link_phonePe, "Bold");
    }

    /**
     * Logs a screen event with the screen title each time the activity resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_link_wallet));
    }

    /**
     * Entry point for every LinkFragment result. The overlay is hidden first, and a CHANGED_MIND
     * status returns with no update, which also ends any wallet walk in progress. Other codes are
     * mapped to a tag and passed to that wallet's update method; an unmatched code keeps the -1
     * tag, so nothing further happens.
     */
    @Override
    public void onWalletLinking(String walletCode, LinkWalletResponse walletResponse) {
        relative_progress.setVisibility(View.GONE);
        if(walletResponse.getStatus().getStatusCode() == StatusEnum.CHANGED_MIND.getCode())
            return;
        int type = -1;
        switch (walletCode)
        {
            case "WAL101":
                type = PAYTM_WALLET;
                break;

            case "WAL104":
                type = FREE_CHARGE_WALLET;
                break;

            case "WAL106":
                type = AMAZON_WALLET;
                break;

            case "WAL107":
                type = AIRTEL_WALLET;
                break;

            case "PhonePe::Wallet":
                type = PHONE_PE_WALLET;
                break;
        }
        switch (type) {
            case PAYTM_WALLET:
                updatePaytmValues(walletResponse);
                break;

            case FREE_CHARGE_WALLET:
                updateFreechargeValues(walletResponse);
                break;

            case AMAZON_WALLET:
                updateAmazonValues(walletResponse);
                break;

            case AIRTEL_WALLET:
                updateAirtelValues(walletResponse);
                break;

            case PHONE_PE_WALLET:
                updatePhonePeValues(walletResponse);
                break;
        }

    }

    /**
     * Registers this activity as the click listener for the five wallet toggles, the back button
     * and the add-money button, which onClick tells apart by view id.
     */
    @Override
    public void setEventForViews() {
        text_link_paytm.setOnClickListener(this);
        text_link_freecharge.setOnClickListener(this);
        text_link_amazonPay.setOnClickListener(this);
        text_link_airtelPay.setOnClickListener(this);
        text_link_phonePe.setOnClickListener(this);
        button_back.setOnClickListener(this);
        button_add_money_wallet.setOnClickListener(this);
    }
}
