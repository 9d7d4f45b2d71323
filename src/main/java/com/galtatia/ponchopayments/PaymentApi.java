/*
 * Holds no state: every method is a static pass-through that hands its arguments to PaymentAPIs or
 * PaymentApiManager. Those classes send the request and report to the listener. Nothing here waits
 * for, checks or changes a reply. Arguments keep their order from these methods into the calls,
 * and string flags such as currencyRedeem go out as the caller formatted them.
 */
package com.galtatia.ponchopayments;

import android.content.Context;

import com.galtatia.models.customer.Address;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.Unipay.UnipayRequestCreator;
import com.galtatia.ponchopayments.repository.PaymentRequestRepository;
import com.galtatia.util.PaymentApiManager;

import java.util.Map;

/**
 * The requests of the wallet and UPI screens, made through PaymentAPIs (Unipay) and
 * PaymentApiManager (the app's wallet endpoints). Each reply comes back to the listener under the
 * request code of the call it wraps. The wallet endpoints send the session's own headers, which
 * carry the same token as the authToken the screens pass.
 */
public class PaymentApi {

    /**
     * The Unipay calls build their bodies from the payment request of the current payment; check
     * linking comes first and readies PaymentAPIs for the payment it starts.
     */
    public static void fetchSavedVpas(Context context, OkHttpTaskListener listener, String authToken, int requestCode,
                                      String flowType, String requestType) {
        // The payment request is read from the shared repository at call time, so the repository
        // must already hold the current payment. The creator turns it into the body that asks for
        // the saved VPAs.
        UnipayRequestCreator creator = new UnipayRequestCreator(PaymentRequestRepository.getInstance().getPaymentRequest());
        // The reply comes back under the requestCode the caller chose, not a fixed one.
        PaymentAPIs.sendUnipayRequest(context, listener, creator.unipayFetchVPAs(flowType, requestType), requestCode, true,
                authToken);
    }

    public static void unipayCheckLinking(Context context, OkHttpTaskListener listener, String authToken, int requestCode,
                                          String flowType, String requestType, Map<String, Object> params) {
        // Unlike the fetch, this passes the raw payment request, together with the caller's
        // params, and PaymentAPIs builds the body.
        PaymentAPIs.checkUnipayLinking(context, listener, authToken, requestCode, flowType, requestType, params,
                PaymentRequestRepository.getInstance().getPaymentRequest());
    }

    public static void unipayInitiatePayment(Context context, OkHttpTaskListener listener, String authToken, int requestCode,
                                             String flowType, String requestType, Map<String, Object> params) {
        // Only the caller's flow type, request type and params go with this call; no payment
        // request is passed.
        PaymentAPIs.initiateUnipayPayment(context, listener, authToken, requestCode, flowType, requestType, params);
    }

    /** Reply under 2401. */
    public static void verifyVpa(OkHttpTaskListener listener, String authToken, String vpa) {
        // The VPA is sent as typed, with no trimming or format check here.
        PaymentApiManager.axisValidateVpa(listener, vpa);
    }

    /** Reply under 2402, with the merchant transaction id and time to live of the collect request. */
    public static void initiateCollectPayment(OkHttpTaskListener listener, String authToken, String cashOrderId, String addressId,
                                              String currencyRedeem, String paymentOptionId, String orderTime,
                                              String outletServiceType, String vpa) {
        // currencyRedeem and orderTime are strings here, so the caller supplies them already
        // formatted.
        PaymentApiManager.generateAxisToken(listener, cashOrderId, addressId, currencyRedeem, paymentOptionId, orderTime,
                outletServiceType, vpa);
    }

    /** Airtel: reply under 3300. */
    public static void requestOtp(OkHttpTaskListener listener, String authToken, String phoneNo) {
        // Each step of the phone flow sends the number again; nothing here remembers it between
        // calls.
        PaymentApiManager.airtelGenerateOtp(listener, phoneNo);
    }

    /** Airtel: links the number, reply under 3306. */
    public static void sendOtp(OkHttpTaskListener listener, String authToken, String phoneNo) {
        PaymentApiManager.airtelLinkAccount(listener, phoneNo);
    }

    /** Airtel: reply under 3301. */
    public static void verifyOtp(OkHttpTaskListener listener, String authToken, String otp, String phoneNo) {
        // The OTP goes before the phone number in the forwarded call.
        PaymentApiManager.airtelValidateOtp(listener, otp, phoneNo);
    }

    /** Airtel: pays from the wallet, reply under 3303. */
    public static void addMoney(OkHttpTaskListener listener, String authToken, String addressId, String paymentOptionId,
                                String outletServiceType, String remark, String currencyRedeem, String orderTime,
                                String cashOrderId) {
        // Forwards in the same order as this method's own parameters, remark included.
        PaymentApiManager.airtelDebitBalance(listener, addressId, paymentOptionId, outletServiceType, remark, currencyRedeem,
                orderTime, cashOrderId);
    }

    /** Paytm wallet: reply under 2200. */
    public static void sendWalletOtp(Context context, String authToken, OkHttpTaskListener listener) {
        // Only the listener is forwarded.
        PaymentApiManager.payTmLinkWalletGenerateOtp(listener);
    }

    /** Paytm wallet: reply under 2205. */
    public static void validateWalletOtp(Context context, String authToken, String otp, String[] paymentCodes,
                                         OkHttpTaskListener listener) {
        // The OTP and the payment codes are forwarded as given.
        PaymentApiManager.payTmValidateWalletOtp(listener, otp, paymentCodes);
    }

    /** Paytm wallet: the add-money bill, reply under 2204. The order is the brand's, so the brand is not sent. */
    public static void addMoneyToWallet(Context context, Address address, String amount, String authToken,
                                        boolean currencyRedeem, String orderTime, String cashOrderId,
                                        String outletServiceType, String requestContext, String paymentOptionId, String brand,
                                        OkHttpTaskListener listener) {
        // This wallet call, unlike the others, also receives the authToken. Here currencyRedeem is
        // a boolean, not a string.
        PaymentApiManager.payTmWalletAddBalance(listener, address, amount, authToken, currencyRedeem, orderTime, cashOrderId,
                outletServiceType, requestContext, paymentOptionId);
    }

    /** Paytm wallet: pays with the code given, reply under 2203. */
    public static void payWithWallet(Context context, String authToken, Address address, boolean currencyRedeem,
                                     String orderTime, String cashOrderId, String paymentCode, String paymentOptionId,
                                     OkHttpTaskListener listener) {
        // The wallet's payment code goes in before the payment option id.
        PaymentApiManager.payTmOneTapPayment(listener, address, currencyRedeem, orderTime, cashOrderId, paymentCode,
                paymentOptionId);
    }
}
