/*
 * Builds Intents that open GeneralizedWebViewActivity for two payment flows. Each Intent carries
 * the div id "callback_response" plus success and failure URLs. When no URL is supplied, these are
 * derived from the brand, the gateway and the order number. It also filters the client's stored
 * UTM query down to three keys and appends them to a URL.
 */
package com.galtatia.ponchopayments.utils;

import android.content.Context;
import android.content.Intent;

import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.GaltatiaClient;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;

import java.net.URLDecoder;

public class PaymentUtils {
    /**
     * Dereferences paymentRequest.getPaymentOption() and unipayResponseModel.getData() without
     * checks, so both must be non-null. Example: brand "shop", gateway "gw" and order "42" give
     * the default "payment/custom/shop/gw/validate_payment/42".
     */
    public static Intent createUnipayIntent(Context context, UnipayResponseModel unipayResponseModel, PaymentRequest paymentRequest, String orderNumber) {
        String defaultSuccessUrl = "payment/custom/" + paymentRequest.getBrand() + "/" + paymentRequest.getPaymentOption().getGateway() + "/validate_payment/" + orderNumber;
        String defaultFailureUrl = "payment/custom/" + paymentRequest.getBrand() + "/" + paymentRequest.getPaymentOption().getGateway() + "/cancel_payment/" + orderNumber;

        // Determine the success URL from the unipayResponseModel or fallback to the default
        String successUrl = unipayResponseModel.getData().getSuccessUrl() == null || unipayResponseModel.getData().getSuccessUrl().isEmpty()
                ? defaultSuccessUrl
                : unipayResponseModel.getData().getSuccessUrl();

        // Determine the failure URL from the unipayResponseModel or fallback to the default
        String failureUrl = unipayResponseModel.getData().getFailureUrl() == null || unipayResponseModel.getData().getFailureUrl().isEmpty()
                ? defaultFailureUrl
                : unipayResponseModel.getData().getFailureUrl();

        Intent intent = new Intent(context, GeneralizedWebViewActivity.class);
        intent.putExtra("UNIPAY_RESPONSE_FORWARDED", unipayResponseModel);
        intent.putExtra("div_id", "callback_response");
        intent.putExtra("success_url", successUrl);
        intent.putExtra("failure_url", failureUrl);
        return intent;
    }

    /**
     * Unlike the Unipay flow, this always uses the derived default URLs and passes the form string
     * through unchanged.
     */
    public static Intent createPaytmIntent(Context context, String paytmResponseModel, PaymentRequest paymentRequest, String orderNumber) {
        String defaultSuccessUrl = "payment/custom/" + paymentRequest.getBrand() + "/" + paymentRequest.getPaymentOption().getGateway() + "/validate_payment/" + orderNumber;
        String defaultFailureUrl = "payment/custom/" + paymentRequest.getBrand() + "/" + paymentRequest.getPaymentOption().getGateway() + "/cancel_payment/" + orderNumber;
        Intent intent = new Intent(context, GeneralizedWebViewActivity.class);
        intent.putExtra("div_id", "callback_response");
        intent.putExtra("PAYTM_FORM", paytmResponseModel);
        intent.putExtra("success_url", defaultSuccessUrl);
        intent.putExtra("failure_url", defaultFailureUrl);
        return intent;
    }

    /**
     * Splits the stored query on "&" and keeps each pair whose URL-decoded key is utm_campaign,
     * utm_medium or utm_source, ignoring case. The kept pairs keep their original encoded text and
     * are joined with "&". Example: query "utm_source=app&x=1&UTM_Medium=m" with url "pay/order"
     * returns "pay/order?utm_source=app&UTM_Medium=m".
     */
    public static String appendUtmParams(String url) {
        String utmQuery = GaltatiaClient.getUtmQuery();
        if (utmQuery != null && !utmQuery.isEmpty()) {
            try {
                String[] params = utmQuery.split("&");
                StringBuilder validUtmParams = new StringBuilder();
                for (String param : params) {
                    int equalsIndex = param.indexOf('=');
                    // Pairs without "=" are skipped; duplicate keys are all kept.
                    if (equalsIndex > -1 && equalsIndex < param.length()) {
                        // A malformed percent escape throws here. The catch then returns the url
                        // unchanged, because url is only reassigned after the loop.
                        String key = URLDecoder.decode(param.substring(0, equalsIndex), "UTF-8");
                        if (key.toLowerCase().equalsIgnoreCase("utm_campaign") ||
                                key.equalsIgnoreCase("utm_medium") ||
                                key.equalsIgnoreCase("utm_source")) {
                            if (validUtmParams.toString().isEmpty())
                                validUtmParams.append(param);
                            else
                                validUtmParams.append("&").append(param);
                        }
                    }
                }
                if (validUtmParams.length() > 1) {
                    // Uses "&" when the url already has a query string and "?" otherwise.
                    if (url.contains("?"))
                        url = url.concat("&").concat(validUtmParams.toString());
                    else url = url.concat("?").concat(validUtmParams.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url;
    }
}
