/*
 * Runs a card payment and the saved-card requests (list, BIN lookup, balance, unlink) against the
 * Unipay endpoints and the card gateway. startPayment or linkWallet must run first, because they
 * store the paymentRequest, context and fragment fields that every later step reads, and they call
 * unipaySetProperties with whichever callback applies. Each network reply comes back through
 * onTaskComplete and is routed by request code: 9002 is read as a gateway transaction reply, 9000
 * and 9001 as a wallet body, and any other code goes to unipayResponseHandling, which handles 4300
 * to 4308. A successful 4308 initiate reply either builds a native gateway transaction or opens a
 * web activity. The results of those activities are read by handleResultIntent, which for the
 * gateway result validates the payment with code 4306 and relies on merchantOrderId having been
 * set by startNativePayment.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.GaltatiaClient;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.Unipay.UnipayBase;
import com.galtatia.ponchopayments.activity.CardOtpValidation;
import com.galtatia.ponchopayments.models.GetOptionsApi.CardInfo;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.models.paytm.Body;
import com.galtatia.ponchopayments.models.paytm.CoftConsent;
import com.galtatia.ponchopayments.models.paytm.DirectForm;
import com.galtatia.ponchopayments.models.paytm.Head;
import com.galtatia.ponchopayments.models.paytm.RedirectForm;
import com.galtatia.ponchopayments.models.paytm.RequestBody;
import com.galtatia.ponchopayments.models.paytm.Response;
import com.galtatia.ponchopayments.models.paytm.ResultInfo;
import com.galtatia.ponchopayments.models.paytm.TxnInfo;
import com.galtatia.ponchopayments.models.unipay.PaymentOffer;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletLinker;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPayment extends UnipayBase implements OkHttpTaskListener, PaymentStarter, WalletLinker {

    /**
     * Shared state set by startPayment or linkWallet; every request builder and handler reads it,
     * so none of them may run before one of those two entry points.
     */
    private PaymentRequest paymentRequest;
    /**
     * Null until startNativePayment copies it from a successful 4308 reply; the OTP intent, the
     * 4306 validate map and the validate success result all read it.
     */
    private String merchantOrderId;
    private Context context;
    /**
     * Used to start the OTP, redirect and web activities so that their results return through this
     * fragment.
     */
    private Fragment fragment;

 
    /**
     * Code 4305 is handled by handleLinkCheck, the same as 4300, but it uses the "check_linking"
     * tag. It also runs after a successful unlink, so the unlink result arrives through this path.
     */
    public void fetchSavedCards() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("channel","app");
        PaymentAPIs.checkUnipayLinking(context, this, paymentRequest.getAuthToken(), 4305, "redirection", "check_linking", queryMap, paymentRequest);
    }

   
    /**
     * Code 4304 goes to handleBinResponse, which sends paymentRequest.getCardBin() to the gateway.
     */
    public void fetchBinDetails() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("channel", "app");
        PaymentAPIs.checkUnipayLinking(context, this, paymentRequest.getAuthToken(), 4304, "redirection", "check_linking", queryMap, paymentRequest);
    }


    /**
     * Differs from fetchSavedCards only in request code 4300 and the "check_linking_v2" tag. Both
     * end in handleLinkCheck.
     */
    public void fetchWalletBalance() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("channel", "app");
        PaymentAPIs.checkUnipayLinking(context, this, paymentRequest.getAuthToken(), 4300, "redirection", "check_linking_v2", queryMap, paymentRequest);
    }

    /**
     * Needs saved information with a card id on the payment option. The id is the only query
     * parameter, and code 4301 sends the reply to handleUnlinkResponse.
     */
    public void unlinkCard() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("id", paymentRequest.getPaymentOption().getSaved_information().getCards_info().getCardId());
        PaymentAPIs.unlinkUnipay(context, this, paymentRequest.getAuthToken(), 4301, "redirection", "unlink", queryMap, paymentRequest);
    }


    public void linkCard() {
    }

    /**
     * Picks the merchant id string resource by exact, case-sensitive brand match, so any other
     * brand, such as a differently cased one, gets the default resource. A null brand throws,
     * because a switch on a String dereferences it.
     */
    private String getMid() {
        switch (paymentRequest.getBrand()) {
            case "box8":
                return context.getString(R.string.paytm_mid_for_pg_box8);
            case "mojopizza":
                return context.getString(R.string.paytm_mid_for_pg_mojo);
            default:
                return context.getString(R.string.paytm_mid_for_pg_eatclub);
        }
    }

    /**
     * The fields are assigned before startUnipayPaymentFlow runs because that method reads
     * paymentRequest and context straight away. A null link callback is passed since only the
     * payment callback applies here.
     */
    @Override 
    public void startPayment(PaymentResultCallback paymentResultCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, null, paymentResultCallback, context);
        startUnipayPaymentFlow();
    }

    /**
     * The request string is matched case-insensitively against the enum constant names. A string
     * that matches none of them sends nothing, and no callback is invoked. The WALLET_LINK branch
     * calls linkCard, which has an empty body.
     */
    @Override
    public void linkWallet(Context context, LinkWalletCallback linkWalletCallback, String request, Fragment fragment, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, linkWalletCallback, null, context);
        if (request.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            this.linkCard();
        } else if (request.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            this.unlinkCard();
        } else if (request.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            this.fetchWalletBalance();
        } else if (request.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BIN_DETAILS.name())) {
            this.fetchBinDetails();
        } else if (request.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_SAVED_CARDS.name())) {
            this.fetchSavedCards();
        }
    }

    /**
     * Every request code reports the same internet error, whichever request failed.
     */
    @Override
    public void noAvailableInternetConnection(String tag, int requestCode) {
        giveControlBackToClient(StatusEnum.INTERNET_ERROR_CODE);
    }

    @Override
    public void onTaskComplete(OkHttpTask smartGroceryTask, String result, int requestCode, String requestTag) {

        // The position of default among the cases does not matter; 9000 and 9001 still reach
        // onWalletBodySuccess.
        switch (requestCode) {
            case 9002:
                try {
                    // Any missing level in the reply (body, result info, status, code or bank
                    // form) throws a NullPointerException, which the catch below turns into a
                    // generic error.
                    Response paytmOutput = new Gson().fromJson(result, Response.class);
                    ResultInfo info = paytmOutput.getBody().getResultInfo();
                    // Success needs both status "S" and code "0000". For example, status "S" with
                    // code "0001" falls through to the 400 branch with the reply's message.
                    if (info.getResultStatus().equals("S") && info.getResultCode().equals("0000")) {
                        boolean isPaytmOtpFlow = false;
                        // One direct form of type "payonbank" is enough to choose the OTP screen.
                        // A null or empty list, or a list with no such form, chooses the
                        // auto-submitting redirect page instead.
                        List<DirectForm> directforms = paytmOutput.getBody().getBankForm().getDirectForms();
                        if (directforms != null && !directforms.isEmpty()) {
                          for (DirectForm direct : directforms) {
                              if (direct.getType() != null && direct.getType().equals("payonbank")) {
                                  isPaytmOtpFlow = true;
                                  break;
                              }
                          }
                        }
                        if (isPaytmOtpFlow) {
                            // Both launch methods parse the raw result string again and repeat the
                            // success check before starting their activity.
                            launchOtpActivity(result);
                        } else {
                            launchRedirectForm(result);
                        }
                    } else if(info.getResultStatus() != null){
                        giveControlBackToClient(400,info.getResultMsg());
                    } else {
                           giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
                    }
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                    giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
                }
                break;
            default:
                // Every request code not listed here, including the 43xx Unipay codes, is handled
                // through the parsed Unipay model.
                unipayResponseHandling(result, requestCode);
                break;
            case 9000:
            case 9001:
                onWalletBodySuccess(result);
                break;

        }
    }

   
    /**
     * With no data or an empty access token, it returns without calling back, so the caller gets
     * no result for this request. Otherwise it fetches payment options, authorised with an ACCESS
     * token header and tagged with the reply's reference id.
     */
    private void handleLinkCheck(UnipayResponseModel jsonData) {
        if (jsonData.getData() == null || jsonData.getData().getAccess_token() == null || jsonData.getData().getAccess_token().isEmpty()) {
            return;
        }
        Head head = new Head().setTokenType("ACCESS").setToken(jsonData.getData().getAccess_token());
        Body body = new Body().setMid(getMid());
        RequestBody requestBody = new RequestBody().setHead(head).setBody(body);
        PaymentAPIs.fetchPaytmPaymentOptions(this, context, requestBody, jsonData.getData().getReference_id());
    }


    @Override
    public void startUnipayPaymentFlow() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("channel","app");
        queryMap.put("remark","NA");
        queryMap.put("CUST_ID", paymentRequest.getCustomerId());
        queryMap.put("checksum", paymentRequest.getChecksum());
        if (!paymentRequest.getOrderId().isEmpty()) {
            queryMap.put("cash_order_id", paymentRequest.getOrderId());
        }
        if (!paymentRequest.getOrderTime().isEmpty()) {
            queryMap.put("order_time", paymentRequest.getOrderTime());
        }
        // Any non-zero value counts as a saved card here, but unipayResponseHandling chooses the
        // native path only for exactly 1.
        int isSaved = paymentRequest.getPaymentOption().getIs_saved_card();
        queryMap.put("IS_SAVED_CARD", isSaved);
        if (isSaved != 0) {
            queryMap.put("saved_card_id", paymentRequest.getPaymentOption().getSaved_information().getCards_info().getCardId());
        }
        // With JS checkout on, only saved cards send their card type and the rest send an empty
        // PAYMENT_TYPE_ID. With it off, every card sends its type, the save consent as 1 or 0, and
        // the nick name, all read from the saved information.
        if (PaymentConstants.paytmJsCheckout) {
            if (isSaved != 0) {
                queryMap.put("PAYMENT_TYPE_ID", paymentRequest.getPaymentOption().getSaved_information().getCards_info().getCardType());
            } else {
                queryMap.put("PAYMENT_TYPE_ID", "");
            }
        } else {
            queryMap.put("PAYMENT_TYPE_ID", paymentRequest.getPaymentOption().getSaved_information().getCards_info().getCardType());
            queryMap.put("user_consent", paymentRequest.getPaymentOption().getSaved_information().getCards_info().isGoingToSaveCard()  ? 1 : 0);
            queryMap.put("nick_name", paymentRequest.getPaymentOption().getSaved_information().getCards_info().getNick_name());

            String paymentOfferApplied = paymentRequest.getPaymentOption().getSaved_information().getCards_info().getPaymentOfferApplied();
            // The length check skips both empty and one-character strings. Any parse failure, such
            // as a missing "payment_offers_applied" object, is only logged, and the payment starts
            // without the offer.
            if (paymentOfferApplied != null && paymentOfferApplied.length() > 1) {
                try {
                    JSONObject json  = new JSONObject(paymentOfferApplied);
                    String subJson = json.getJSONObject("payment_offers_applied").toString();
                    Gson gson = new Gson();
                    PaymentOffer paymentOffer = gson.fromJson(subJson, PaymentOffer.class);
                    queryMap.put("payment_offers_applied" ,paymentOffer);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Code 4308 sends the reply to the native or web branch in unipayResponseHandling.
        PaymentAPIs.initiateUnipayPayment(context, this, paymentRequest.getAuthToken(), 4308, "redirection", "initiate_payment_v3", queryMap);
    }

    @Override
    public void unipayResponseHandling(String jsonData, int requestCode) {
        // A null model skips the switch, and request codes not listed here are ignored without a
        // callback.
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(jsonData);
        if (unipayResponseModel != null) {
            switch (requestCode) {
                case 4305:
                case 4300:
                    handleLinkCheck(unipayResponseModel);
                    break;
                case 4304:
                    handleBinResponse(unipayResponseModel);
                    break;
                case 4308:
                    // Saved cards, and every payment when JS checkout is off, use the native Paytm
                    // processTransaction path. Otherwise a Unipay web activity is opened with
                    // request code 6004. PaymentConstants.paytmJsCheckout is used when building
                    // the request and GaltatiaClient.getPaytmJsCheckout() is used here, so the two
                    // need to agree.
                    if (paymentRequest.getPaymentOption().getIs_saved_card() == 1 || !GaltatiaClient.getPaytmJsCheckout()) {
                        startNativePayment(unipayResponseModel);
                    } else {
                        // The web activity gets request code 6004, both as an intent extra and as
                        // the activity request code.
                        Intent intent = PaymentUtils.createUnipayIntent(context, unipayResponseModel, paymentRequest, "redirection");
                        intent.putExtra("REQUEST_CODE_KEY", 6004);
                        fragment.startActivityForResult(intent, 6004);
                    }
                    break;
                case 4301:
                    handleUnlinkResponse(unipayResponseModel);
                    break;
                case 4306:
                    handleValidateResponse(unipayResponseModel);
                    break;
            }
        }
    }

    /**
     * Takes the value of "body" as a string, and a nested object comes out as its JSON text. A
     * reply that is not JSON, or has no "body" key, reports null model and meta to the client
     * instead.
     */
    private void onWalletBodySuccess(String resultBody) {
        try {
            JSONObject json = new JSONObject(resultBody);
            String bodyObject = json.getString("body").toString();
            Status currentStatus = new Status(StatusEnum.SUCCESS_CODE.getCode(), context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
            giveControlBackToClient(new LinkWalletResponse(currentStatus, null, true, bodyObject));
        } catch (JSONException e) {
            e.printStackTrace();
            giveControlBackToClient((UnipayResponseModel) null, (Meta) null);
        }
    }
    /**
     * Hands the raw reply, the merchant id for the brand and merchantOrderId to CardOtpValidation.
     * It uses request code 6003, the same as the redirect page, so both results reach the fragment
     * under one code.
     */
    private void launchOtpActivity(String jsonData) {
        Response mPayTmResp;
        try {
            mPayTmResp = new Gson().fromJson(jsonData, Response.class);
            ResultInfo info = mPayTmResp.getBody().getResultInfo();
            if (info.getResultStatus().equals("S") && info.getResultCode().equals("0000")) {
                Intent intent = new Intent(context, CardOtpValidation.class);
                intent.putExtra("DATA", jsonData);
                intent.putExtra("CARD_MID", getMid());
                intent.putExtra("merchant_txn_id", merchantOrderId);
                fragment.startActivityForResult(intent, 6003);
            }
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
        }
    }

   
    /**
     * Uses the same access-token guard as handleLinkCheck, returning silently when the token is
     * absent. The body also carries the card BIN.
     */
    private void handleBinResponse(UnipayResponseModel jsonData) {
        if (jsonData.getData() == null || jsonData.getData().getAccess_token() == null || jsonData.getData().getAccess_token().isEmpty()) {
            return;
        }
        Head head = new Head().setTokenType("ACCESS").setToken(jsonData.getData().getAccess_token());
        Body body = new Body().setBin(paymentRequest.getCardBin()).setMid(getMid());
        RequestBody requestBody = new RequestBody().setHead(head).setBody(body);
        PaymentAPIs.fetchPaytmBinDetails(this, context, requestBody, jsonData.getData().getReference_id());
    }

 
    /**
     * The Boolean success flag has three outcomes: true reports the stored merchantOrderId with
     * the tracking id, false reports the model and its meta, and null reports a generic error.
     */
    private void handleValidateResponse(UnipayResponseModel jsonData) {
        if (jsonData.getSuccess() != null) {
            if (jsonData.getSuccess()) {
                giveControlBackToClient(merchantOrderId, jsonData.getTracking_id());
            } else {

                giveControlBackToClient(jsonData, jsonData.getMeta());
            }
        } else {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
        }
    }

   
    /**
     * A null or false success flag reports the model's meta. On success the saved-card list is
     * fetched again through code 4305.
     */
    private void handleUnlinkResponse(UnipayResponseModel jsonData) {
        if (jsonData.getSuccess() != null && jsonData.getSuccess()) {
            fetchSavedCards();
        } else {
            giveControlBackToClient(jsonData, jsonData.getMeta());
        }
    }

  
    /**
     * A missing bank form or redirect form throws inside the try block and is reported as a
     * generic error.
     */
    private void launchRedirectForm(String jsonData) {
        try {
            Response mPaytmResponse = new Gson().fromJson(jsonData, Response.class);
            ResultInfo info = mPaytmResponse.getBody().getResultInfo();
            if (info.getResultStatus().equals("S") && info.getResultCode().equals("0000")) {
                RedirectForm redirectForm = mPaytmResponse.getBody().getBankForm().getRedirectForm();
                String paytmFormHtml = buildAutoSubmitHtml(redirectForm);
                Intent intent = PaymentUtils.createPaytmIntent(context, paytmFormHtml, paymentRequest, "redirection");
                intent.putExtra("REQUEST_CODE_KEY", 6003);
                fragment.startActivityForResult(intent, 6003);
            }
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
        }
    }


    /**
     * Writes each content entry as a hidden input inside a POST form aimed at the action URL, and
     * the page script submits that form as soon as it loads. For example, content {A=1} with
     * action U gives a form posting to U containing name="A" value="1" plus a trailing "Submit
     * Form" input. An empty or null content map still gives a form holding only that trailing
     * input.
     */
    private String buildAutoSubmitHtml(RedirectForm redirectForm) {
        String paytmAnalogUrl;
        StringBuilder contentBuilder = new StringBuilder();
        if (redirectForm.getContent() != null && !redirectForm.getContent().isEmpty()) {
            for (Map.Entry<String, String> entry : redirectForm.getContent().entrySet()) {
                contentBuilder.append(String.format("<input type=\"hidden\" name=\"%s\" value=\"%s\">", entry.getKey(), entry.getValue()));
            }
        }
        contentBuilder.append("<input type=\"hidden\" value=\"Submit Form\">");
        paytmAnalogUrl = redirectForm.getActionUrl();
        return String.format("<html><body><form id=\"myForm\" action=\"%s\" method=\"post\">%s</form><script>document.getElementById('myForm').submit();</script></body></html>", paytmAnalogUrl, contentBuilder);
    }

   
    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {
    }

    /**
     * Reads one of two result shapes: a Unipay "web_payment_response", or a gateway "DATA" reply.
     * An intent with neither extra causes no callback.
     */
    public void handleResultIntent(Intent data) {
        if (data.hasExtra("web_payment_response")) {
            String response = data.getStringExtra("web_payment_response");
            UnipayResponseModel unipayResponseModel = getUnipayResponseModel(response);
            // A null model was already reported by getUnipayResponseModel; a null success flag is
            // reported as a generic error.
            if(unipayResponseModel != null && unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()){
                giveControlBackToClient(unipayResponseModel.getMerchant_order_id(),unipayResponseModel.getTracking_id());
            } else if (unipayResponseModel != null) {
                giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
            }
        } else if (data.hasExtra("DATA")) {
            String response = data.getStringExtra("DATA");
            try {
                Response paytmOutput = new Gson().fromJson(response, Response.class);
                ResultInfo info = paytmOutput.getBody().getResultInfo();
                // A successful gateway reply is not final. Its transaction fields are copied into
                // the 4306 validate request together with merchantOrderId, and
                // handleValidateResponse reports the outcome.
                if (info.getResultStatus().equals("S") && info.getResultCode().equals("0000")) {
                    TxnInfo txnInfo = paytmOutput.getBody().getTxnInfo();
                    Map<String, String> map = new HashMap<>();
                    map.put("BANKNAME", txnInfo.getBANKNAME());
                    map.put("BANKTXNID", txnInfo.getBANKTXNID());
                    map.put("CHECKSUMHASH", txnInfo.getCHECKSUMHASH());
                    map.put("CURRENCY", txnInfo.getCURRENCY());
                    map.put("GATEWAYNAME", txnInfo.getGATEWAYNAME());
                    map.put("MID", txnInfo.getMID());
                    map.put("ORDERID", txnInfo.getORDERID());
                    map.put("PAYMENTMODE", txnInfo.getPAYMENTMODE());
                    map.put("RESPCODE", txnInfo.getRESPCODE());
                    map.put("RESPMSG", txnInfo.getRESPMSG());
                    map.put("status", txnInfo.getSTATUS());
                    map.put("TXNAMOUNT", txnInfo.getTXNAMOUNT());
                    map.put("TXNDATE", txnInfo.getTXNDATE());
                    map.put("TXNID", txnInfo.getTXNID());
                    map.put("merchant_order_id", merchantOrderId);
                    PaymentAPIs.validateUnipayPayment(context, this, paymentRequest.getAuthToken(), 4306, "redirection", "validate_payment_v2", map);
                } else {
                    StatusEnum failureKey = StatusEnum.PAYMENT_FAILED_CODE;
                    // The failure message resource is formatted with the payment option's name.
                    giveControlBackToClient(failureKey.getCode(), context.getString(failureKey.getResourceId(), paymentRequest.getPaymentOption().getName()));
                }
            } catch (JsonParseException | NullPointerException e) {
                e.printStackTrace();
                giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
            }
        }
    }

    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponseModel, String tag) {
    }

 
    /**
     * Proceeds only when success is true and data is present; otherwise the model's meta goes back
     * to the client. merchantOrderId is stored first because the OTP launch and validation read it
     * later.
     */
    private void startNativePayment(UnipayResponseModel jsonData) {
        if (jsonData.getSuccess() != null && jsonData.getSuccess() && jsonData.getData() != null) {
            merchantOrderId = jsonData.getMerchant_order_id();
            // The consent timestamp is the current local time, formatted with English month
            // abbreviations and a 12-hour clock with an AM/PM marker.
            String currentDate = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a", Locale.ENGLISH).format(new Date());
            boolean isSaveCard = paymentRequest.getPaymentOption().getSaved_information().getCards_info().isGoingToSaveCard();
            int isGoingToSaveCard = isSaveCard ? 1 : 0;
            String cardType = paymentRequest.getPaymentOption().getSaved_information().getCards_info().getCardType();
            // The header carries the transaction token from the initiate reply instead of an
            // ACCESS token. The body asks for OTP auth and uses the card type as the payment mode.
            Head head = new Head().setTxnToken(jsonData.getData().getToken());
            CoftConsent coftConsent = new CoftConsent().setUserConsent(isGoingToSaveCard).setCreatedAt(currentDate);
            Body body = new Body().setRequestType("NATIVE").setMid(getMid()).setOrderId(merchantOrderId).setPaymentMode(cardType)
                    .setCardInfo(buildCardInfo()).setAuthMode("otp").setCoftConsent(coftConsent);
            RequestBody requestBody = new RequestBody().setHead(head).setBody(body);
            PaymentAPIs.processPaytmTransaction(this, context, requestBody);
        } else {
            giveControlBackToClient(jsonData, jsonData.getMeta());
        }
    }


    // Card info is pipe-separated: cardId|cardNumber|cvv|expiryDate
    private String buildCardInfo() {
        CardInfo cardsInfo = paymentRequest.getPaymentOption().getSaved_information().getCards_info();
        // Every card not saved locally takes the full form with an empty card id:
        // "|number|cvv|expiry". Null parts are joined in as the text "null".
        if (!paymentRequest.getPaymentOption().getSaved_information().getCards_info().isSavedLocally()) {
            return "|" + cardsInfo.getCardNumber() + "|" + paymentRequest.getCvv() + "|" + cardsInfo.getExpiryDate();
        }
        // A locally saved card that needs a CVV prefers the full form. When the number or expiry
        // is missing it falls back to the id with the CVV, for example id c1 and CVV 123 give
        // "c1||123|".
        if (cardsInfo != null && cardsInfo.isCvvRequired()) {
            if (cardsInfo.getCardNumber() != null && paymentRequest.getCvv() != null && cardsInfo.getExpiryDate() != null) {
                return "|" + cardsInfo.getCardNumber() + "|" + paymentRequest.getCvv() + "|" + cardsInfo.getExpiryDate();
            } else if (cardsInfo.getCardId() != null && paymentRequest.getCvv() != null) {
                return cardsInfo.getCardId() + "||" + paymentRequest.getCvv() + "|";
            }
        } else {
            // Without a CVV the CVV slot stays empty: number N with expiry E gives "|N||E", and id
            // c1 alone gives "c1|||".
            if (cardsInfo != null && cardsInfo.getCardNumber() != null && cardsInfo.getExpiryDate() != null) {
                return "|" + cardsInfo.getCardNumber() + "||" + cardsInfo.getExpiryDate();
            } else if (cardsInfo != null && cardsInfo.getCardId() != null) {
                return cardsInfo.getCardId() + "|||";
            }
        }
        // Reached when no form applies, for example a CVV-required saved card with a null CVV.
        return "";
    }
}
