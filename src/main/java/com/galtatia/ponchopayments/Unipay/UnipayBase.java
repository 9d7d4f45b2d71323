/*
 * Shared base for the payment-flow handlers: subclasses implement starting the flow, handling
 * responses, the pending check and redirect success, while this class parses JSON replies and
 * sends every outcome back to the caller. unipaySetProperties must run first, because it stores
 * the request, both callbacks and the Context that every later method reads. Each result path
 * tries the payment callback first and falls back to the wallet-linking callback, so one handler
 * serves either a payment session or a linking session. Every report is wrapped in a catch that
 * only prints the stack trace, so a failure while reporting never reaches the caller.
 */
package com.galtatia.ponchopayments.Unipay;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.lang.ref.WeakReference;

public abstract class UnipayBase {
    protected PaymentRequest paymentRequest;
    protected LinkWalletCallback linkWalletCallback;
    protected PaymentResultCallback paymentCallback;
    /**
     * Held weakly so the handler does not keep the Context alive; once it is collected, get()
     * returns null, the string lookup throws inside the surrounding try, and no callback is sent.
     */
    protected WeakReference<Context> context;

    public abstract void startUnipayPaymentFlow();

    public abstract void unipayResponseHandling(String response, int requestType);

    public abstract void checkPaymentPending(UnipayResponseModel unipayResponseModel, String customerSellerPrefId);

    public abstract void redirectionToPaymentMethodSuccess(Intent intent);

    /**
     * Throws if the request or its payment option is null; every caller here runs inside a try, so
     * such a throw is caught and printed.
     */
    private String getPaymentOptionCode() {
        return paymentRequest.getPaymentOption().getCode();
    }

    /**
     * Parses the raw reply with Gson; a parse exception or a null result (Gson gives null for null
     * or empty input) reports a parsing error and returns null. If the parsed model has a non-null
     * meta, that meta is reported as an error with the network-formatting flag set, yet the model
     * is still returned, so a caller that reports it again notifies the client twice.
     */
    protected UnipayResponseModel getUnipayResponseModel(String response) {
        UnipayResponseModel unipayResponseModel = null;
        try {
            Gson gson = new Gson();
            unipayResponseModel = gson.fromJson(response, UnipayResponseModel.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (unipayResponseModel == null)
            giveControlBackToClient(null, null, true);
        else {
            if(unipayResponseModel.getMeta()!=null){
                giveControlBackToClient(null,unipayResponseModel.getMeta(),true);
            }
        }
        return unipayResponseModel;
    }

    /**
     * Picks the code and message: both arguments null gives the parsing-error code, with the
     * payment option label formatted into its string resource. Otherwise the code comes from meta,
     * or the generic code if meta is null, and the message comes from meta when meta is present,
     * else from the model, with the generic string whenever that message is null or empty. For
     * example, meta with code 401 and an empty message reports 401 with the generic string.
     */
    protected void giveControlBackToClient(UnipayResponseModel unipayResponseModel, Meta meta, boolean networkFormattingError) {
        try {
            int code;
            String displayMessage;
            if (unipayResponseModel == null && meta==null) {
                code = StatusEnum.PARSING_ERROR_CODE.getCode();
                displayMessage = context.get().getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel());
            } else {
                if(meta==null){
                    code = StatusEnum.GENERIC_ERROR_CODE.getCode();
                }else{
                    code = meta.getCode();
                }

                if(meta==null){
                    if(unipayResponseModel.getMessage()!=null && !unipayResponseModel.getMessage().isEmpty()){
                        displayMessage = unipayResponseModel.getMessage();
                    }else{
                        displayMessage = context.get().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());

                    }
                }else{
                    if(meta.getMessage()!=null && !meta.getMessage().isEmpty()){
                        displayMessage = meta.getMessage();
                    }else{
                        displayMessage = context.get().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
                    }

                }

            }
            if (paymentCallback != null) {
                paymentCallback.onError(code, displayMessage);
            } else if (linkWalletCallback != null) {
                Status status = new Status(code, displayMessage);
                // With the flag set, the linking response carries "-999" and true; without it, an
                // empty string and false.
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, networkFormattingError ? "-999" : "", networkFormattingError);
                linkWalletCallback.onWalletLinking(getPaymentOptionCode(), linkWalletResponse);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Must be called before any other method here, since each one dereferences these fields; the
     * request is also handed to PaymentAPIs.initUnipayRequestCreator.
     */
    protected void unipaySetProperties(PaymentRequest paymentRequest, LinkWalletCallback linkWalletCallback, PaymentResultCallback paymentResultCallback, Context context) {
        this.paymentRequest = paymentRequest;
        this.linkWalletCallback = linkWalletCallback;
        this.paymentCallback = paymentResultCallback;
        this.context = new WeakReference<>(context);
        PaymentAPIs.initUnipayRequestCreator(paymentRequest);
    }

    /**
     * Same code and message choice as the three-argument overload, but the linking response is
     * built from the status alone, without the flag or "-999".
     */
    protected void giveControlBackToClient(UnipayResponseModel unipayResponseModel, Meta meta) {
        try {
            int code;
            String displayMessage;
            if (unipayResponseModel == null && meta==null) {
                code = StatusEnum.PARSING_ERROR_CODE.getCode();
                displayMessage = context.get().getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel());
            } else {
                if(meta==null){
                    code = StatusEnum.GENERIC_ERROR_CODE.getCode();
                }else{
                    code = meta.getCode();
                }

                if(meta==null){
                    if(unipayResponseModel.getMessage()!=null && !unipayResponseModel.getMessage().isEmpty()){
                        displayMessage = unipayResponseModel.getMessage();
                    }else{
                        displayMessage = context.get().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());

                    }
                }else{
                    if(meta.getMessage()!=null && !meta.getMessage().isEmpty()){
                        displayMessage = meta.getMessage();
                    }else{
                        displayMessage = context.get().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
                    }

                }

            }
            if (paymentCallback != null) {
                paymentCallback.onError(code, displayMessage);
            } else if (linkWalletCallback != null) {
                Status status = new Status(code, displayMessage);
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status);
                linkWalletCallback.onWalletLinking(getPaymentOptionCode(), linkWalletResponse);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Reports a predefined status, using its code and its string resource looked up through the
     * stored Context.
     */
    protected void giveControlBackToClient(StatusEnum statusEnum) {
        try {
            if (paymentCallback != null) {
                paymentCallback.onError(statusEnum.getCode(), context.get().getString(statusEnum.getResourceId()));
            } else if (linkWalletCallback != null) {
                Status status = new Status(statusEnum.getCode(), context.get().getString(statusEnum.getResourceId()));
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status);
                linkWalletCallback.onWalletLinking(getPaymentOptionCode(), linkWalletResponse);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Passes a caller-supplied code and message through unchanged; the message is not checked for
     * null or empty.
     */
    protected void giveControlBackToClient(int statusCode, String message) {
        try {
            if (paymentCallback != null) {
                paymentCallback.onError(statusCode, message);
            } else if (linkWalletCallback != null) {
                Status status = new Status(statusCode, message);
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status);
                linkWalletCallback.onWalletLinking(getPaymentOptionCode(), linkWalletResponse);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Only the linking callback is notified, so in a payment session this call does nothing.
     */
    protected void giveControlBackToClient(LinkWalletResponse linkWalletResponse) {
        try {
            if (linkWalletCallback != null) {
                linkWalletCallback.onWalletLinking(getPaymentOptionCode(), linkWalletResponse);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Success is reported only to the payment callback; in a linking session nothing is sent.
     */
    protected void giveControlBackToClient(String orderId, String transactionId) {
        try {
            if (paymentCallback != null) {
                paymentCallback.onSuccess(orderId, transactionId);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


}
