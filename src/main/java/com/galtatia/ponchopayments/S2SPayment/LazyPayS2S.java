/*
 * Runs a pay-later payment by first sending a linking check with a device description, under
 * request code 4500, on the "sdk" channel. The reply's eligible and linked flags, plus a payable
 * date, decide which of two activities to open. Both activities get result code 1005 and the same
 * extras. Every other outcome hands control back to the client. checkPaymentPending and
 * redirectionToPaymentMethodSuccess have empty bodies here.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.activity.LazyPayCompletePaymentActivity;
import com.galtatia.ponchopayments.activity.LazyPayPaymentActivity;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LazyPayS2S extends S2SGateway {
    private Fragment fragment;
    private Context context;
    private PaymentRequest paymentRequest;
    private String deviceInfo;
    private PaymentResultCallback callback;

    @Override
    public void startPayment(PaymentResultCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.callback = callback;
        this.context = context;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, null, callback, context);
        startUnipayPaymentFlow();
    }

    @Override
    public void noAvailableInternetConnection(String connection, int requestCode) {
        giveControlBackToClient(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String request) {
        unipayResponseHandling(response, requestCode);
    }

    @Override
    public void startUnipayPaymentFlow() {
        // Six pipe-separated fields, e.g. "dev|id|model|display|hw|AA:BB:CC:DD:EE:FF". It is kept
        // in a field because launchActivity passes it on as "device_info".
        deviceInfo = android.os.Build.DEVICE + "|"
                + Build.ID + "|"
                + android.os.Build.MODEL + "|"
                + Build.DISPLAY + "|"
                + Build.HARDWARE + "|"
                + getWifiMacAddress();

        Map<String, String> params = new HashMap<>();
        params.put("DeviceInfo", deviceInfo);
        // cash_order_id is sent only when the order id is non-null and non-empty.
        if (paymentRequest.getOrderId() != null && !paymentRequest.getOrderId().isEmpty()) {
            params.put("cash_order_id", paymentRequest.getOrderId());
        }

        PaymentAPIs.checkUnipayLinking(context, this, paymentRequest.getAuthToken(), 4500, "sdk", "check_linking", params, paymentRequest);
    }

    @Override
    public void unipayResponseHandling(String unipayResponseString, int requestCode) {
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(unipayResponseString);
        if (unipayResponseModel != null) {
            // Only the linking-check reply is handled; unknown codes and an unparseable reply end
            // without a callback.
            if (requestCode == 4500) {
                handleEligibilityResponse(unipayResponseModel);
            }
        }
    }


    // Falls back to a placeholder MAC when no wlan0 interface is found.
    @SuppressLint({"HardwareIds"})
    public static String getWifiMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The first interface named wlan0, in any case, decides the result; later
                // interfaces are not read.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();

                    if (macBytes == null) {
                        // A wlan0 interface with no hardware address returns an empty string, not
                        // the fallback below.
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon, with negative
                        // bytes shown unsigned: {0x0A, (byte)0xFF} gives "0A:FF:".
                        res1.append(String.format("%02X:", b));
                    }

                    if (res1.length() > 0) {
                        // Drops the trailing colon, so "0A:FF:" becomes "0A:FF". The length guard
                        // keeps an empty array from calling deleteCharAt(-1).
                        res1.deleteCharAt(res1.length() - 1);
                    }

                    return res1.toString();
                }
            }
        } catch (Exception ex) {
            // Any exception while listing interfaces is printed and then falls through to the
            // fallback.
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    private void handleEligibilityResponse(UnipayResponseModel unipayResponseModel) {
        // Eligible true with a non-null linked flag and a non-empty payable date opens a screen.
        // Linked true goes to complete-payment, and false goes to the OTP screen.
        if (unipayResponseModel.getEligible() != null && unipayResponseModel.getEligible()) {
            if (unipayResponseModel.getLinked() != null) {
                if (unipayResponseModel.getData() != null && unipayResponseModel.getData().getPayableDate() != null && !unipayResponseModel.getData().getPayableDate().isEmpty()) {
                    if (unipayResponseModel.getLinked()) {
                        openCompletePaymentActivity(unipayResponseModel.getData().getPayableDate());
                    } else {
                        openSendOtpActivity(unipayResponseModel.getData().getPayableDate());
                    }
                } else {
                    // Eligible, but the payable date is missing or empty.
                    giveControlBackToClient((UnipayResponseModel) null, (Meta) null);
                }
            } else {
                // Eligible, but the linked flag is absent.
                giveControlBackToClient((UnipayResponseModel) null, (Meta) null);
            }
        } else if (unipayResponseModel.getEligible() != null) {
            // Explicitly not eligible: the server's own model and meta are passed back.
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
        } else {
            // The eligible flag is absent from the reply.
            giveControlBackToClient((UnipayResponseModel) null, (Meta) null);
        }
    }

    private void openSendOtpActivity(String payableDate) {
        launchActivity(LazyPayPaymentActivity.class, payableDate);
    }

    private void openCompletePaymentActivity(String payableDate) {
        launchActivity(LazyPayCompletePaymentActivity.class, payableDate);
    }

    private void launchActivity(Class<?> activityClass, String payableDate) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("device_info", deviceInfo);
        intent.putExtra("payableDate", payableDate);
        // Both screens share request code 1005, so the caller cannot tell from the code which one
        // returned.
        fragment.startActivityForResult(intent, 1005);
    }

    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponseModel, String unipayResponseString) {

    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {

    }
}
