/*
 * Builds and sends the payment requests for linked wallets, payment options, card offer validation
 * and order validation. Each static method first resolves an Android Context from the listener,
 * which must be a Fragment, Activity or Service. It then assembles an endpoint URL, passes it
 * through Util.getUrlWithUtmParameters, and hands it to an OkHttpTask that runs asynchronously and
 * reports to that same listener. Each method attaches its own request-code constant. An
 * IOException from building or starting the task is printed and recorded in Crashlytics, and
 * nothing is passed to the listener from here.
 */
package com.galtatia.payment;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.networkwrapper.RequestMethod;
import com.galtatia.ponchopayments.constants.Others;
import com.galtatia.ponchopayments.models.CardPaymentOption;
import com.galtatia.ponchopayments.models.unipay.Payload;
import com.galtatia.ponchopayments.models.unipay.UnipayRequestModel;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.Constants;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Instrumented
public class ApiManager {

    public ApiManager(){}

    /**
     * Request codes passed to setRequestCode; each method uses exactly one, and the four values
     * differ, so a response can be told apart by the method that sent it.
     */
    public final static int ASYNC_VALIDATE_ORDER = 1400;
    public final static int ASYNC_VALIDATE_OFFER = 1501;
    public final static int ASYNC_GET_PAYMENT_OPTIONS = 1500;
    public final static int ASYNC_GET_LINKED_WALLETS = 1502;

    /**
     * Sends a GET for the wallets linked to the session, with the V1 header set and no query
     * beyond the UTM parameters.
     */
    public static void getLinkedWallets(OkHttpTaskListener listener) {
        // A Fragment supplies getContext(), which is null while it is not attached, and an
        // Activity or Service is itself a Context. Any other listener type fails the Service cast
        // with ClassCastException.
        Context context = null;
        if (listener instanceof Fragment)
            context = ((Fragment) listener).getContext();
        else if (listener instanceof Activity)
            context = (Activity) listener;
        else
            context = (Service) listener;

        String endPoint = Constants.ENDPOINT_GET_LINKED_WALLETS;
        endPoint = Util.getUrlWithUtmParameters(endPoint);
        try {

            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(endPoint)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_LINKED_WALLETS)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    public static void getPaymentOptions(OkHttpTaskListener listener,
                                         Integer outlet_id,
                                         Integer paymentMethod) {


        // This lookup runs before the outlet check, so an unsupported listener type throws even
        // when the request would then be skipped.
        Context context = null;
        if (listener instanceof Fragment)
            context = ((Fragment) listener).getContext();
        else if (listener instanceof Activity)
            context = (Activity) listener;
        else
            context = (Service) listener;

        // A null or 0 outlet_id ends the call with no request sent and no callback.
        if(outlet_id == null || outlet_id == 0)
            return;

        // Fixed parameters are appended in order, so outlet 42 gives
        // ?brand_id=19&outlet_id=42&platform=android&ver=102 before the UTM parameters are added.
        String endPoint = Constants.ENDPOINT_PAYMENT_OPTIONS + "?brand_id=" + 19;
        endPoint = endPoint + "&outlet_id=" + outlet_id;
        endPoint = endPoint + "&platform=android";
        endPoint = endPoint + "&ver=102";

        try {
            // paymentMethod is unboxed by the switch, so null throws NullPointerException. CART
            // adds no filter, TRACK_ORDER excludes cash, PROFILE limits the result to a fixed
            // list, and any other value returns without sending a request.
            switch (paymentMethod) {
                case PaymentUtils.CART:
                    break;
                case PaymentUtils.TRACK_ORDER: {
                    List<String> walletOptions = Collections.singletonList(
                            "CASH"
                    );

                    // The list is sent as a URL-encoded JSON array, so ["CASH"] becomes
                    // %5B%22CASH%22%5D.
                    String walletOptionsString = GsonInstrumentation.toJson(new Gson(), walletOptions);
                    endPoint = endPoint + "&excluded_payment_instruments=" + URLEncoder.encode(walletOptionsString, "UTF-8");
                }
                break;
                case PaymentUtils.PROFILE: {
                    // With PROFILE, only these instruments are asked for; the list is serialised
                    // and encoded the same way as the exclusion list.
                    List<String> walletOptions = Arrays.asList(
                            "UPI",
                            "WALLET",
                            "CARD",
                            "FOODCARD",
                            "PAY_LATER",
                            "UPI_TEST",
                            "PREFERRED_PAYMENT"
                    );
                    String walletOptionsString = GsonInstrumentation.toJson(new Gson(), walletOptions);
                    endPoint = endPoint + "&included_payment_instruments=" + URLEncoder.encode(walletOptionsString, "UTF-8");
                }
                break;
                default:
                    return;
            }
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the filter parameter is left off, but the request is still sent.
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        endPoint = Util.getUrlWithUtmParameters(endPoint);

        try {

            // Uses the default header set, unlike the V1 headers of getLinkedWallets and
            // validateOrder.
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(endPoint)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_PAYMENT_OPTIONS)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Posts a validate_offer request for the chosen card as a JSON body; cardOptionSelected must
     * be non-null, because its type, bank code and number are read directly.
     */
    public static void validateOffer(OkHttpTaskListener listener,
                                     CardPaymentOption cardOptionSelected,
                                     Boolean syncOffers) {

        Context context = null;
        if (listener instanceof Fragment)
            context = ((Fragment) listener).getContext();
        else if (listener instanceof Activity)
            context = (Activity) listener;
        else
            context = (Service) listener;

        String endPoint = Others.ENDPOINT_ACCOUNTS;
        endPoint = Util.getUrlWithUtmParameters(endPoint);

        // The payload carries the card's type, issuing bank code and number, with fixed channel
        // and flow values. It is wrapped with a gateway name and request type, and Gson then turns
        // the model into the POST body.
        Payload payload = new Payload();
        payload.setChannel("web");
        payload.setFlow_type("s2s");
        payload.setPAYMENT_TYPE_ID(cardOptionSelected.getCardType());
        payload.setBANK_CODE(cardOptionSelected.getIssuingBankCode());
        payload.setCARD_NO(cardOptionSelected.getCardNumber());

        UnipayRequestModel model = new UnipayRequestModel();
        model.setGateway("Paytm::Card::V2");
        model.setRequest_type("validate_offer");
        model.setPayload(payload);


        try {

            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(endPoint)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_VALIDATE_OFFER)
                    .setHeader(SessionUtil.getHeaders(context))
                    .setCallback(listener)
                    .build()
                    .executeAsync(GsonInstrumentation.toJson(new Gson(), model));
        } catch (IOException exception) {
            exception.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    /**
     * Checks an order before it is placed by sending every choice as a query parameter on a GET
     * with V1 headers.
     */
    public static void validateOrder(OkHttpTaskListener listener,
                                     String paymentMethod,
                                     Integer paymentOptionId,
                                     String serviceType,
                                     Boolean currencyRedeem,
                                     Integer addressId,
                                     String orderTime) {

        Context context = null;
        if (listener instanceof Fragment)
            context = ((Fragment) listener).getContext();
        else if (listener instanceof Activity)
            context = (Activity) listener;
        else
            context = (Service) listener;
        // Values are appended by string concatenation without URL encoding, so a null Integer or
        // Boolean is sent as the text null.
        String endPoint = Constants.ENDPOINT_ORDER_VALIDATE;
        endPoint += "?payment_method=" + paymentMethod;
        endPoint += "&payment_option_id=" + paymentOptionId;
        endPoint += "&outlet_service_type=" + serviceType;
        // currencyRedeem is sent twice with the same value, once under a camelCase key and once
        // under a snake_case key.
        endPoint += "&currencyRedeem=" + currencyRedeem;
        endPoint += "&currency_redeem=" + currencyRedeem;
        endPoint += "&channel=app";
        // Latitude and longitude come from the address AddressUtil holds when this method runs.
        endPoint += "&lat=" + AddressUtil.getAddress().getLat();
        endPoint += "&lon=" + AddressUtil.getAddress().getLon();
        endPoint += "&address_id=" + addressId;
        endPoint += "&order_time=" + orderTime;
        endPoint += "&ver=102";

        endPoint = Util.getUrlWithUtmParameters(endPoint);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(endPoint)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_VALIDATE_ORDER)
                    .setHeader(SessionUtil.getHeaders(context, "V1"))
                    .setCallback(listener)
                    .build()
                    .executeAsync("");
        } catch (IOException exception) {
            FirebaseCrashlytics.getInstance().recordException(exception);
            exception.printStackTrace();
        }
    }
}
