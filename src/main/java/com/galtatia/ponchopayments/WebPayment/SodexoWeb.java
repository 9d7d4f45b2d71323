/*
 * Handles a saved-card redirect payment and wallet-link requests for one gateway over the Unipay
 * backend. startPayment posts initiate_payment tagged 4400, while linkWallet picks check-linking
 * (4401), linking or unlink (4402) from the request name. Every reply returns through
 * onTaskComplete to unipayResponseHandling, which dispatches by that tag. Payment replies start a
 * payment intent for result 1003, link-check replies are parsed as raw JSON in
 * handleLinkingResponse, and unlink replies map to success or an error. startPayment and
 * linkWallet each set the shared fragment, context and request fields and register one of the two
 * callbacks with the base class, passing null for the other.
 */
package com.galtatia.ponchopayments.WebPayment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletLinker;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.PaymentUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SodexoWeb extends WebGateway implements WalletLinker {

    private Fragment fragment;
    private PaymentResultCallback callback;
    /**
     * Set only by linkWallet; startPayment leaves it as it was.
     */
    private LinkWalletCallback linkWalletCallback;
    private Context context;
    private String flowType;
    private PaymentRequest paymentRequest;

    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponseModel, String requestType) {

    }

    @Override
    public void startPayment(PaymentResultCallback call, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.callback = call;
        this.context = context;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, null, call, context);
        startUnipayPaymentFlow();
    }

    @Override
    public void linkWallet(Context context, LinkWalletCallback linkWalletCallback, String request, Fragment fragment, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.linkWalletCallback = linkWalletCallback;
        this.context = context;
        this.paymentRequest = paymentRequest;
        // Registers the link callback and a null payment callback, the reverse of startPayment.
        unipaySetProperties(paymentRequest, linkWalletCallback, null, context);

        // The request string is compared case-insensitively with the enum names; a name matching
        // none of them sends no request and fires no callback.
        if (request.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            checkLinking();
        } else if (request.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            startLinking();
        } else if (request.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlinkWallet();
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestId) {
        giveControlBackToClient(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String responseResult, int requestId, String message) {
        unipayResponseHandling(responseResult, requestId);

    }

    @Override
    public void startUnipayPaymentFlow() {
        Map<String, Object> data = new HashMap<>();
        // A null anywhere in the saved-card chain is caught, so source_id is left out of the map.
        // The next line still needs a non-null payment option.
        try {
            data.put("source_id", paymentRequest.getPaymentOption().getSaved_information().getCards_info().getSourceId());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        data.put("use_saved_card", paymentRequest.getPaymentOption().isIs_saved());
        data.put("checksum", paymentRequest.getChecksum());
        // Stored so handleUnipayModel can pass it to the payment intent; the API call uses the
        // same literal.
        flowType = "redirection";
        PaymentAPIs.initiateUnipayPayment(context, SodexoWeb.this, paymentRequest.getAuthToken(), 4400, "redirection", "initiate_payment", data);
    }

    @Override
    protected UnipayResponseModel getUnipayResponseModel(String responseResult) {
        UnipayResponseModel unipayResponseModel = null;
        try {
            unipayResponseModel = new Gson().fromJson(responseResult, UnipayResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gson returns null for empty input.
        return unipayResponseModel;
    }


    @Override
    public void unipayResponseHandling(String responseResult, int requestId) {
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(responseResult);
        if (unipayResponseModel != null) {
            switch (requestId) {
                case 4400:
                    handleUnipayModel(unipayResponseModel);
                    break;
                // For 4401, a model carrying meta is passed back as an error; without meta, the
                // raw text is parsed again as link-check JSON.
                case 4401:
                    if (unipayResponseModel.getMeta() != null) {
                        giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
                    } else {
                        handleLinkingResponse(responseResult);
                    }
                    break;
                case 4402:
                    handleUnlinkResponse(unipayResponseModel);
                    break;
            }
        } else {
            // A body that does not parse as a model is still tried as link-check JSON for 4401.
            // Every other request id reports it through the model-and-meta overload with both
            // arguments null; the cast selects that overload.
            if(requestId == 4401) {
                handleLinkingResponse(responseResult);
            } else {
                giveControlBackToClient((UnipayResponseModel) null, null);
            }
        }
    }

    private void handleUnlinkResponse(UnipayResponseModel unipayResponseModel) {
        // case 1 - success
        // case 2 - failure

        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()) {
            // On success the backend message is used when non-empty, otherwise the localized
            // success text.
            giveControlBackToClient(StatusEnum.SUCCESS_CODE.getCode(), (unipayResponseModel.getMessage() != null && !unipayResponseModel.getMessage().isEmpty()) ? unipayResponseModel.getMessage() : context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
        } else {
            // show error
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent intent) {

    }

    private void handleLinkingResponse(String response) {
        // case 1 - success
        // case 2 - failure

        try {
            JSONObject jsonObject = new JSONObject(response);
            // Any exception while reading meta, including a missing key, is ignored, and parsing
            // continues with the link flags.
            try {
                Meta meta = (Meta)jsonObject.get("meta");
                if(meta != null){
                    giveControlBackToClient(null, meta);
                    return;
                }
            } catch (Exception e) {

            }
            // Both "linked" and "eligible" must be present as booleans; a missing key throws into
            // the outer catch, which reports an error with both arguments null.
            boolean success = jsonObject.getBoolean("linked");
            boolean eligible = jsonObject.getBoolean("eligible");

            // Only linked and eligible together count as success, returning
            // saved_card_data.card_data in a LinkWalletResponse. Otherwise the "message" field
            // becomes a failed model; if that key is missing, the outer catch handles it.
            if (success && eligible) {
                JSONObject saved_card_data = (JSONObject) jsonObject.get("saved_card_data");
                String card_data = saved_card_data.getString("card_data");
                giveControlBackToClient(new LinkWalletResponse(new Status(StatusEnum.SUCCESS_CODE.getCode(), context.getString(StatusEnum.SUCCESS_CODE.getResourceId())), null, true, card_data));
            } else {
                UnipayResponseModel unipayResponseModel = new UnipayResponseModel();
                unipayResponseModel.setSuccess(Boolean.FALSE);
                unipayResponseModel.setMessage(jsonObject.getString("message"));
                giveControlBackToClient(unipayResponseModel, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            giveControlBackToClient((UnipayResponseModel) null, null);
        }
    }

    private void handleUnipayModel(UnipayResponseModel unipayResponseModel) {
        // case 1 - success
        // case 2 - success but no url
        // case 3 - failure


        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess() && unipayResponseModel.getData() != null && unipayResponseModel.getData().getUrl() != null && !unipayResponseModel.getData().getUrl().isEmpty()) {
            // start payment activity
            Intent intent = PaymentUtils.createUnipayIntent(context, unipayResponseModel, paymentRequest, flowType);
            // 1003 is the request code the payment activity is started with.
            startForResult(intent, fragment, 1003);
        } else {
            // show error
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }

    public void checkLinking() {
        // Sends an s2s check_linking call with no map data and the whole PaymentRequest; the reply
        // arrives under 4401.
        PaymentAPIs.checkUnipayLinking(context, SodexoWeb.this, paymentRequest.getAuthToken(), 4401, "s2s", "check_linking", null, paymentRequest);
    }

    public void startLinking() {

    }

    public void unlinkWallet() {
        Map<String, Object> data = new HashMap<>();
        data.put("remove_saved_card", true);
        // Requires the option's saved information and card info to be present, because this chain
        // is not guarded here as it is in startUnipayPaymentFlow.
        data.put("source_id", paymentRequest.getPaymentOption().getSaved_information().getCards_info().getSourceId());
        PaymentAPIs.unlinkUnipay(context, SodexoWeb.this, paymentRequest.getAuthToken(), 4402, "s2s", "unlink", data, paymentRequest);
    }

}
