/*
 * Builds a UnipayRequestModel for each step of a payment or wallet-link flow from one held
 * PaymentRequest. Each public builder fills a Payload with a flow type and, in most cases, the
 * payment option id. It then copies any caller-supplied map entries onto the payload through
 * getMapData and wraps the result with the request type and the option's gateway. The initiate,
 * add-money and debit builders also copy order fields from the PaymentRequest through
 * getCommonPaymentData. Every builder reads the held PaymentRequest at call time, so a request
 * swapped in with setPaymentRequest affects all later builds.
 */
package com.galtatia.ponchopayments.Unipay;

import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.Payload;
import com.galtatia.ponchopayments.models.unipay.PaymentOffer;
import com.galtatia.ponchopayments.models.unipay.PaytmParams;
import com.galtatia.ponchopayments.models.unipay.UnipayRequestModel;

import java.util.Map;

public class UnipayRequestCreator {

    /**
     * Shared by every builder and read afresh on each call; it is never changed by the builders
     * themselves.
     */
    private PaymentRequest paymentRequest;

    public UnipayRequestCreator(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    /**
     * The gateway comes from the current payment option; with no option (an unlink may have none)
     * it is left unset.
     */
    private UnipayRequestModel createRequest(Payload payload, String request_type) {
        UnipayRequestModel unipayRequestModel = new UnipayRequestModel();
        if (paymentRequest.getPaymentOption() != null) {
            unipayRequestModel.setGateway(paymentRequest.getPaymentOption().getGateway());
        }
        unipayRequestModel.setPayload(payload);
        unipayRequestModel.setRequest_type(request_type);
        return unipayRequestModel;
    }

    /**
     * Fills the fields shared by initiate, add-money and debit requests. It requires a non-null
     * order id and payment option, because isEmpty and getId are called here without the null
     * guards used in unipayCheckLinking. An empty order id leaves cash_order_id unset. The map
     * entries touch none of the fields set above, so the order of these steps does not matter.
     */
    private Payload getCommonPaymentData(String flow_type, Map<String, Object> data) {
        Payload payload = new Payload();
        payload.setFlow_type(flow_type);
        payload.setCurrency_redeem(paymentRequest.getCreditsApplied());
        payload.setAddress_token(paymentRequest.getAddressId());
        payload.setOrder_time(paymentRequest.getOrderTime());
        payload.setOutlet_service_type(paymentRequest.getOutletServiceCode());
        if (!paymentRequest.getOrderId().isEmpty()) {
            payload.setCash_order_id(paymentRequest.getOrderId());
        }
        // The option id goes into the payload as its string form.
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        getMapData(payload, data);
        return payload;
    }

    /**
     * Copies a fixed set of keys from the caller's map onto the payload by exact, case-sensitive
     * key name. A null map leaves the payload untouched, and a key that is absent passes null to
     * its setter. Each value must already hold the cast type or the cast throws
     * ClassCastException. IS_SAVED_CARD, STORE_CARD and user_consent must be Integer;
     * use_saved_card, remove_saved_card, paytm_version and app_present must be Boolean; amount
     * must be Float; paytm_params must be PaytmParams; payment_offers_applied must be
     * PaymentOffer. Every other key must be String.
     */
    private void getMapData(Payload payload, Map<String, Object> data) {
        if (data == null) {
            return;
        }
        payload.setOtp((String) data.get("otp"));
        payload.setToken((String) data.get("token"));
        payload.setMerchant_order_id((String) data.get("merchant_order_id"));
        payload.setPage((String) data.get("page"));
        payload.setMagnus_id((String) data.get("magnus_id"));
        payload.setTXN_AMOUNT((String) data.get("TXN_AMOUNT"));
        payload.setAUTH_MODE((String) data.get("AUTH_MODE"));
        payload.setCHANNEL_ID((String) data.get("CHANNEL_ID"));
        payload.setPAYMENT_TYPE_ID((String) data.get("PAYMENT_TYPE_ID"));
        payload.setWEBSITE((String) data.get("WEBSITE"));
        payload.setTHEME((String) data.get("THEME"));
        payload.setBANK_CODE((String) data.get("BANK_CODE"));
        payload.setCustomer_vpa((String) data.get("customer_vpa"));
        payload.setUpi_flow_type((String) data.get("upi_flow_type"));
        payload.setClient_phone_number((String) data.get("client_phone_number"));
        payload.setChannel((String) data.get("channel"));
        payload.setId((String) data.get("id"));
        payload.setPAYMENT_DETAILS((String) data.get("PAYMENT_DETAILS"));
        payload.setIs_saved_card((Integer) data.get("IS_SAVED_CARD"));
        payload.setSTORE_CARD((Integer) data.get("STORE_CARD"));
        payload.setUse_saved_card((Boolean) data.get("use_saved_card"));
        payload.setRemove_saved_card((Boolean) data.get("remove_saved_card"));
        payload.setSource_id((String) data.get("source_id"));
        payload.setDeviceInfo((String) data.get("DeviceInfo"));
        payload.setAccount_transaction_id((String) data.get("account_transaction_id"));
        payload.setORDERID((String) data.get("ORDERID"));
        payload.setDevice_manufacturer((String) data.get("device_manufacturer"));
        payload.setDevice_model((String) data.get("device_model"));
        payload.setDevice_ip((String) data.get("device_ip"));
        payload.setCode((String) data.get("code"));
        payload.setRedirect_uri((String) data.get("redirect_uri"));
        payload.setCode_verifier((String) data.get("code_verifier"));
        payload.setOrderTotalCurrencyCode((String) data.get("orderTotalCurrencyCode"));
        payload.setCustomInformation((String) data.get("customInformation"));
        payload.setOrderTotalAmount((String) data.get("orderTotalAmount"));
        payload.setDescription((String) data.get("description"));
        payload.setReasonCode((String) data.get("reasonCode"));
        payload.setTransactionDate((String) data.get("transactionDate"));
        payload.setSellerOrderId((String) data.get("sellerOrderId"));
        payload.setStatus((String) data.get("status"));
        payload.setSignature((String) data.get("signature"));
        payload.setPaytm_present((Boolean) data.get("paytm_version"));
        payload.setPaytm_version((String) data.get("paytm_present"));
        payload.setPaytm_params((PaytmParams) data.get("paytm_params"));
        payload.setApp_present((Boolean) data.get("app_present"));
        payload.setDevice((String) data.get("device"));
        payload.setOs((String) data.get("os"));
        payload.setRemark((String) data.get("remark"));
        payload.setVersion_code((String) data.get("version_code"));
        payload.setAmount((Float) data.get("amount"));
        payload.setCUST_ID((String) data.get("CUST_ID"));
        payload.setCard_info((String) data.get("card_info"));
        payload.setUser_consent((Integer) data.get("user_consent"));
        payload.setPayment_offers_applied((PaymentOffer) data.get("payment_offers_applied"));
        payload.setUpi_id((String) data.get("upi_id"));
        payload.setChecksum((String) data.get("checksum"));
        payload.setBANKNAME((String) data.get("BANKNAME"));
        payload.setBANKTXNID((String) data.get("BANKTXNID"));
        payload.setCHECKSUMHASH((String) data.get("CHECKSUMHASH"));
        payload.setCURRENCY((String) data.get("CURRENCY"));
        payload.setGATEWAYNAME((String) data.get("GATEWAYNAME"));
        payload.setMID((String) data.get("MID"));
        payload.setPAYMENTMODE((String) data.get("PAYMENTMODE"));
        payload.setRESPCODE((String) data.get("RESPCODE"));
        payload.setRESPMSG((String) data.get("RESPMSG"));
        payload.setSTATUS((String) data.get("status"));
        payload.setTXNAMOUNT((String) data.get("TXNAMOUNT"));
        payload.setTXNDATE((String) data.get("TXNDATE"));
        payload.setTXNID((String) data.get("TXNID"));
        payload.setNick_name((String) data.get("nick_name"));
        payload.setSaved_card_id((String) data.get("saved_card_id"));
    }

    public PaymentRequest getPaymentRequest() {
        return paymentRequest;
    }

    public void setPaymentRequest(PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    /**
     * Add-money sends the same full payload as initiate and debit payments, including the order
     * fields taken from the PaymentRequest.
     */
    public UnipayRequestModel unipayAddMoney(String flow_type, String request_type, Map<String, Object> data) {
        Payload payload = getCommonPaymentData(flow_type, data);
        return createRequest(payload, request_type);
    }

    /**
     * Tolerates a missing payment option and order id because each is null-checked, so a payload
     * can carry only flow_type and map data. It builds the model inline instead of through
     * createRequest, applying the same gateway guard.
     */
    public UnipayRequestModel unipayCheckLinking(String flow_type, String request_type, Map<String, Object> data) {

        Payload payload = new Payload();
        payload.setFlow_type(flow_type);
        if (paymentRequest.getPaymentOption() != null) {
            payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        }
        if (paymentRequest.getOrderId() != null && !paymentRequest.getOrderId().isEmpty()) {
            payload.setCash_order_id(paymentRequest.getOrderId());
        }

        getMapData(payload, data);
        UnipayRequestModel unipayRequestModel = new UnipayRequestModel();
        if (paymentRequest.getPaymentOption() != null) {
            unipayRequestModel.setGateway(paymentRequest.getPaymentOption().getGateway());
        }
        unipayRequestModel.setPayload(payload);
        unipayRequestModel.setRequest_type(request_type);
        return unipayRequestModel;

    }

    public UnipayRequestModel unipayDebitPayment(String flow_type, String request_type, Map<String, Object> data) {
        Payload payload = getCommonPaymentData(flow_type, data);
        return createRequest(payload, request_type);
    }

    /**
     * flow_type is ignored and the payload is null.
     */
    public UnipayRequestModel unipayFetchVPAs(String flow_type, String request_type) {
        return createRequest(null, request_type);
    }

    /**
     * Unlike unipayCheckLinking and unipayUnlink, this needs a non-null payment option, and it
     * adds no order fields.
     */
    public UnipayRequestModel unipayInitiateLinking(String flow_type, String request_type, Map<String, Object> data) {
        Payload payload = new Payload();
        payload.setFlow_type(flow_type);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        getMapData(payload, data);
        return createRequest(payload, request_type);
    }

    public UnipayRequestModel unipayInitiatePayment(String flow_type, String request_type, Map<String, Object> data) {
        Payload payload = getCommonPaymentData(flow_type, data);
        return createRequest(payload, request_type);
    }

    /**
     * Uses the fixed request type "status" and sets no flow type. The order is identified only by
     * merchant_order_id plus the payment option id, which must be present.
     */
    public UnipayRequestModel unipayStatusCheck(String merchantOrderId) {
        Payload payload = new Payload();
        payload.setMerchant_order_id(merchantOrderId);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        return createRequest(payload, "status");
    }

    /**
     * The payment option may be null here, which leaves payment_option_id and the gateway unset.
     */
    public UnipayRequestModel unipayUnlink(String flow_type, String request_type, Map<String, Object> data) {
        Payload payload = new Payload();
        payload.setFlow_type(flow_type);
        if (paymentRequest.getPaymentOption() != null) {
            payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        }
        getMapData(payload, data);
        return createRequest(payload, request_type);
    }

    /**
     * Same shape as unipayInitiateLinking: flow type, option id and map data only.
     */
    public UnipayRequestModel unipayValidateLinking(String flow_type, String request_type, Map<String, Object> data) {
        Payload payload = new Payload();
        payload.setFlow_type(flow_type);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        getMapData(payload, data);
        return createRequest(payload, request_type);
    }

    public UnipayRequestModel unipayValidatePayment(String flow_type, String request_type, Map<String, Object> data) {
        Payload payload = new Payload();
        payload.setFlow_type(flow_type);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        getMapData(payload, data);
        return createRequest(payload, request_type);
    }

    /**
     * Takes the flow and request type from the caller and the fields from the map, instead of the
     * fixed "status" request of the one-argument overload.
     */
    public UnipayRequestModel unipayStatusCheck(String flow_type, String request_type, Map<String, Object> data) {
        Payload payload = new Payload();
        payload.setFlow_type(flow_type);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        getMapData(payload, data);
        return createRequest(payload, request_type);
    }

    /**
     * The parameter order here is request_type before flow_type, the reverse of the map-based
     * overload; Java picks this version when the third argument is a String. It is the only
     * builder that sets transactionId, and it adds no map data. The gateway is read without a null
     * check, so a payment option is required.
     */
    public UnipayRequestModel unipayValidatePayment(String request_type, String flow_type, String transactionId) {
        Payload payload = new Payload();
        payload.setFlow_type(flow_type);
        payload.setPayment_option_id(String.valueOf(paymentRequest.getPaymentOption().getId()));
        UnipayRequestModel unipayRequestModel = new UnipayRequestModel();
        unipayRequestModel.setPayload(payload);
        unipayRequestModel.setRequest_type(request_type);
        unipayRequestModel.setGateway(paymentRequest.getPaymentOption().getGateway());
        unipayRequestModel.setTransactionId(transactionId);
        return unipayRequestModel;
    }

}
