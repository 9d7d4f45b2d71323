/*
 * Carries a large set of payment-related string, numeric, flag and nested-object fields in one
 * mutable object that Android can pass between components as a Parcelable. Callers build it with
 * the no-argument constructor and setters, then read values back through getters; none of these
 * validate, convert or copy anything. writeToParcel flattens the fields into a Parcel, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in the same sequence. The
 * two lists therefore form a single wire format that must always be changed together. Nullable
 * Boolean, Integer and Float fields carry an extra marker byte so that null survives the round
 * trip.
 */
package com.galtatia.ponchopayments.models.unipay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each field is a reference type and starts as null, so "not set" is always distinguishable from
 * false or zero. Callers must null-check before unboxing a Boolean, Integer or Float value.
 */
public class Payload implements Parcelable {

    /**
     * Lower-case, upper-case and camel-case names sit side by side and are separate fields. For
     * example, status and STATUS are stored, serialized and accessed independently, and setting
     * one never changes the other.
     */
    private String account_transaction_id;
    private String source_id;
    private String id;

    /**
     * These camel-case fields are plain strings with no parsing. orderTotalAmount and
     * transactionDate, for instance, are kept as text exactly as set, so any numeric or date
     * handling is left to callers.
     */
    private String transactionId;
    private String orderTotalAmount;
    private String status;
    private String sellerOrderId;
    private String description;
    private String reasonCode;
    private String transactionDate;
    private String signature;
    private String remark;
    private String customInformation;
    private String orderTotalCurrencyCode;

    private String nick_name;
    private String cash_order_id;
    private String checksum;
    private String address_token;
    private String order_time;
    private String CHECKSUMHASH;
    private String token;
    private String paytm_version;
    private String merchant_order_id;
    private String BANK_CODE;
    /**
     * Nested Parcelable object, written with writeParcelable. It is therefore restored as its own
     * type, using PaymentOffer's class loader when read.
     */
    private PaymentOffer payment_offers_applied;
    private String code_verifier;
    private String PAYMENT_TYPE_ID;
    private String card_info;
    private String CUST_ID;
    private String AUTH_MODE;
    private String RESPMSG;
    private String session_id;
    private String device_model;
    private String TXNDATE;
    private String TXNAMOUNT;
    private String redirect_uri;
    private String device_manufacturer;
    private String BANKNAME;
    private Boolean app_present;
    private String otp;
    private String PAYMENTMODE;
    private String WEBSITE;
    private String device;
    private String upi_flow_type;
    private String TXN_AMOUNT;
    private String TXNID;
    private String PAYMENT_DETAILS;
    /**
     * Unlike the string amount fields TXN_AMOUNT and TXNAMOUNT, this one is a boxed Float. In a
     * Parcel it is preceded by a presence byte.
     */
    private Float amount;
    /**
     * Second nested Parcelable. Its position among the string fields in the Parcel is fixed and
     * must match between the write and read sides.
     */
    private PaytmParams paytm_params;
    private Boolean use_saved_card;
    private String version_code;
    private String ORDERID;
    private String flow_type;
    private String code;
    private String CHANNEL_ID;
    private String CURRENCY;
    private String GATEWAYNAME;
    private String client_phone_number;
    private String MID;
    private String CARD_NO;
    private String payment_option_id;
    private String page;
    private String outlet_service_type;
    private Boolean remove_saved_card;
    private String customer_vpa;
    private Boolean currency_redeem;
    private String device_ip;
    private String THEME;
    private String os;
    private String RESPCODE;
    private Integer STORE_CARD;
    private String STATUS;
    private Integer user_consent;
    private String BANKTXNID;
    private String DeviceInfo;
    private String magnus_id;
    private String upi_id;
    private String channel;
    private String saved_card_id;
    private Integer IS_SAVED_CARD;
    private Boolean paytm_present;

    /**
     * Android looks up this public static field by the exact name CREATOR when it rebuilds a
     * Payload from a Parcel. Renaming it, or making it non-static, breaks unparcelling.
     */
    public static final Parcelable.Creator<Payload> CREATOR = new Parcelable.Creator<Payload>() {
        @Override
        public Payload createFromParcel(Parcel source) {
            return new Payload(source);
        }

        @Override
        public Payload[] newArray(int size) {
            return new Payload[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The Parcel holds no field names,
     * so a read that is added, dropped or moved shifts every later value into the wrong field. For
     * example, skipping the token read would put the merchant_order_id text into token and
     * misalign everything after it.
     */
    protected Payload(Parcel in) {
        // Boolean flags are decoded from a tri-state byte: 0 means null, 1 means true, and any
        // other value means false. Trace: FALSE is written as 2, 2 is not 0 so the flag is
        // non-null, 2 is not 1 so the result is FALSE. Null is written as 0, which reads back as
        // null.
        byte tmpCurrency_redeem = in.readByte();
        currency_redeem = tmpCurrency_redeem == 0 ? null : tmpCurrency_redeem == 1;
        address_token = in.readString();
        // Presence marker for a nullable Integer: 0 means no int follows and the field stays null,
        // while any non-zero byte means the next four bytes are the value. Example: user_consent 1
        // is written as byte 1 then int 1, and read back as Integer 1.
        if (in.readByte() == 0) {
            user_consent = null;
        } else {
            user_consent = in.readInt();
        }
        // readString returns null when the writer stored null, so string fields need no separate
        // marker byte.
        session_id = in.readString();
        flow_type = in.readString();
        outlet_service_type = in.readString();
        cash_order_id = in.readString();
        order_time = in.readString();
        payment_option_id = in.readString();
        CUST_ID = in.readString();
        // The four flag bytes are consumed back to back in the same order they are written:
        // use_saved_card, remove_saved_card, paytm_present, app_present.
        byte tmpUse_saved_card = in.readByte();
        use_saved_card = tmpUse_saved_card == 0 ? null : tmpUse_saved_card == 1;
        byte tmpRemove_saved_card = in.readByte();
        remove_saved_card = tmpRemove_saved_card == 0 ? null : tmpRemove_saved_card == 1;
        byte tmpPaytm_present = in.readByte();
        paytm_present = tmpPaytm_present == 0 ? null : tmpPaytm_present == 1;
        byte tmpApp_present = in.readByte();
        app_present = tmpApp_present == 0 ? null : tmpApp_present == 1;
        // IS_SAVED_CARD and STORE_CARD follow the same marker-then-int layout as user_consent, in
        // this order.
        if (in.readByte() == 0) {
            IS_SAVED_CARD = null;
        } else {
            IS_SAVED_CARD = in.readInt();
        }
        if (in.readByte() == 0) {
            STORE_CARD = null;
        } else {
            STORE_CARD = in.readInt();
        }
        // The Float uses the same presence scheme. For example, 12.5f is written as byte 1 then
        // float 12.5 and read back as 12.5f, while null is written as byte 0 alone and no float is
        // read.
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readFloat();
        }
        otp = in.readString();
        token = in.readString();
        merchant_order_id = in.readString();
        transactionId = in.readString();
        page = in.readString();
        magnus_id = in.readString();
        TXN_AMOUNT = in.readString();
        CHANNEL_ID = in.readString();
        WEBSITE = in.readString();
        AUTH_MODE = in.readString();
        PAYMENT_TYPE_ID = in.readString();
        THEME = in.readString();
        BANK_CODE = in.readString();
        customer_vpa = in.readString();
        upi_flow_type = in.readString();
        client_phone_number = in.readString();
        id = in.readString();
        channel = in.readString();
        PAYMENT_DETAILS = in.readString();
        DeviceInfo = in.readString();
        account_transaction_id = in.readString();
        ORDERID = in.readString();
        device_manufacturer = in.readString();
        device_model = in.readString();
        device_ip = in.readString();
        code = in.readString();
        redirect_uri = in.readString();
        code_verifier = in.readString();
        orderTotalCurrencyCode = in.readString();
        customInformation = in.readString();
        orderTotalAmount = in.readString();
        description = in.readString();
        reasonCode = in.readString();
        transactionDate = in.readString();
        sellerOrderId = in.readString();
        status = in.readString();
        signature = in.readString();
        paytm_version = in.readString();
        device = in.readString();
        os = in.readString();
        remark = in.readString();
        version_code = in.readString();
        card_info = in.readString();
        CARD_NO = in.readString();
        source_id = in.readString();
        // Each nested object needs a class loader that can find its class. Passing the class's own
        // loader lets it be resolved even when the Parcel crosses into another process or
        // component.
        paytm_params = in.readParcelable(PaytmParams.class.getClassLoader());
        // A null value written by writeParcelable comes back here as null, so this field, like the
        // others, stays nullable after a round trip.
        payment_offers_applied = in.readParcelable(PaymentOffer.class.getClassLoader());
        upi_id = in.readString();
        checksum = in.readString();
        nick_name = in.readString();
        saved_card_id = in.readString();
        // The upper-case string block closes the format. These must stay last and in this order to
        // match the final writes in writeToParcel.
        BANKNAME = in.readString();
        BANKTXNID = in.readString();
        CHECKSUMHASH = in.readString();
        CURRENCY = in.readString();
        GATEWAYNAME = in.readString();
        MID = in.readString();
        PAYMENTMODE = in.readString();
        RESPCODE = in.readString();
        RESPMSG = in.readString();
        STATUS = in.readString();
        TXNAMOUNT = in.readString();
        TXNDATE = in.readString();
        TXNID = in.readString();
    }

    /**
     * Leaves every field null. Values are meant to be supplied afterwards through the setters.
     */
    public Payload() {
    }

    /**
     * Getters return the stored field directly, with no defaults or conversion. An unset field
     * comes back as null.
     */
    public String getNick_name() {
        return nick_name;
    }

    public String getCash_order_id() {
        return cash_order_id;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getAddress_token() {
        return address_token;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getCHECKSUMHASH() {
        return CHECKSUMHASH;
    }

    public String getToken() {
        return token;
    }

    public String getPaytm_version() {
        return paytm_version;
    }

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    public String getBANK_CODE() {
        return BANK_CODE;
    }

    /**
     * Returns the held PaymentOffer reference itself, so changes a caller makes to the returned
     * object are seen through this Payload too.
     */
    public PaymentOffer getPayment_offers_applied() {
        return payment_offers_applied;
    }

    public String getCode_verifier() {
        return code_verifier;
    }

    public String getPAYMENT_TYPE_ID() {
        return PAYMENT_TYPE_ID;
    }

    public String getCard_info() {
        return card_info;
    }

    public String getCUST_ID() {
        return CUST_ID;
    }

    public String getAUTH_MODE() {
        return AUTH_MODE;
    }

    public String getRESPMSG() {
        return RESPMSG;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public String getTXNAMOUNT() {
        return TXNAMOUNT;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public String getDevice_manufacturer() {
        return device_manufacturer;
    }

    public String getBANKNAME() {
        return BANKNAME;
    }

    public String getOtp() {
        return otp;
    }

    public String getPAYMENTMODE() {
        return PAYMENTMODE;
    }

    public String getWEBSITE() {
        return WEBSITE;
    }

    public String getDevice() {
        return device;
    }

    public String getUpi_flow_type() {
        return upi_flow_type;
    }

    public String getTXN_AMOUNT() {
        return TXN_AMOUNT;
    }

    public String getTXNID() {
        return TXNID;
    }

    public String getPAYMENT_DETAILS() {
        return PAYMENT_DETAILS;
    }

    /**
     * May return null. Assigning the result to a primitive float when it is null throws
     * NullPointerException on unboxing.
     */
    public Float getAmount() {
        return amount;
    }

    public PaytmParams getPaytm_params() {
        return paytm_params;
    }

    /**
     * Tri-state result: null when the flag was never set or was decoded from a 0 marker byte,
     * otherwise true or false.
     */
    public Boolean getUse_saved_card() {
        return use_saved_card;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public String getFlow_type() {
        return flow_type;
    }

    public String getCode() {
        return code;
    }

    public String getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public String getCURRENCY() {
        return CURRENCY;
    }

    public String getGATEWAYNAME() {
        return GATEWAYNAME;
    }

    public String getClient_phone_number() {
        return client_phone_number;
    }

    public String getMID() {
        return MID;
    }


    public String getCARD_NO() {
        return CARD_NO;
    }

    public String getPayment_option_id() {
        return payment_option_id;
    }

    public String getPage() {
        return page;
    }

    public String getOutlet_service_type() {
        return outlet_service_type;
    }

    public Boolean getRemove_saved_card() {
        return remove_saved_card;
    }

    public String getCustomer_vpa() {
        return customer_vpa;
    }

    public Boolean getCurrency_redeem() {
        return currency_redeem;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public String getTHEME() {
        return THEME;
    }

    public String getOs() {
        return os;
    }

    public String getRESPCODE() {
        return RESPCODE;
    }

    public Integer getSTORE_CARD() {
        return STORE_CARD;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public Integer getUser_consent() {
        return user_consent;
    }

    public String getBANKTXNID() {
        return BANKTXNID;
    }

    public String getDeviceInfo() {
        return DeviceInfo;
    }


    public String getChannel() {
        return channel;
    }

    public Boolean getApp_present() {
        return app_present;
    }

    public String getMagnus_id() {
        return magnus_id;
    }

    public String getUpi_id() {
        return upi_id;
    }

    public String getSaved_card_id() {
        return saved_card_id;
    }

    public Boolean getPaytm_present() {
        return paytm_present;
    }

    public String getId() {
        return id;
    }

    public String getSource_id() {
        return source_id;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getStatus() {
        return status;
    }

    public String getSellerOrderId() {
        return sellerOrderId;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getDescription() {
        return description;
    }

    public String getSignature() {
        return signature;
    }

    public String getAccount_transaction_id() {
        return account_transaction_id;
    }

    /**
     * Same field as getIs_saved_card. Both spellings read IS_SAVED_CARD, so they always return the
     * same value.
     */
    public Integer getIS_SAVED_CARD() {
        return IS_SAVED_CARD;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Alternate spelling of getIS_SAVED_CARD, backed by the same field.
     */
    public Integer getIs_saved_card() {
        return IS_SAVED_CARD;
    }

    public String getCustomInformation() {
        return customInformation;
    }

    public String getOrderTotalCurrencyCode() {
        return orderTotalCurrencyCode;
    }

    /**
     * Setters store the argument as given, null included, with no validation. The last call on a
     * field wins.
     */
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setCash_order_id(String cash_order_id) {
        this.cash_order_id = cash_order_id;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setAddress_token(String address_token) {
        this.address_token = address_token;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setCHECKSUMHASH(String CHECKSUMHASH) {
        this.CHECKSUMHASH = CHECKSUMHASH;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPaytm_version(String paytm_version) {
        this.paytm_version = paytm_version;
    }

    public void setMerchant_order_id(String merchant_order_id) {
        this.merchant_order_id = merchant_order_id;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    /**
     * Stores the reference rather than a copy, so later changes to the passed PaymentOffer are
     * visible here and are what gets parcelled.
     */
    public void setPayment_offers_applied(PaymentOffer payment_offers_applied) {
        this.payment_offers_applied = payment_offers_applied;
    }

    public void setCode_verifier(String code_verifier) {
        this.code_verifier = code_verifier;
    }

    public void setPAYMENT_TYPE_ID(String PAYMENT_TYPE_ID) {
        this.PAYMENT_TYPE_ID = PAYMENT_TYPE_ID;
    }

    public void setCard_info(String card_info) {
        this.card_info = card_info;
    }

    public void setCUST_ID(String CUST_ID) {
        this.CUST_ID = CUST_ID;
    }

    public void setAUTH_MODE(String AUTH_MODE) {
        this.AUTH_MODE = AUTH_MODE;
    }

    public void setRESPMSG(String RESPMSG) {
        this.RESPMSG = RESPMSG;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
    }

    public void setTXNAMOUNT(String TXNAMOUNT) {
        this.TXNAMOUNT = TXNAMOUNT;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    public void setDevice_manufacturer(String device_manufacturer) {
        this.device_manufacturer = device_manufacturer;
    }

    public void setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPAYMENTMODE(String PAYMENTMODE) {
        this.PAYMENTMODE = PAYMENTMODE;
    }

    public void setWEBSITE(String WEBSITE) {
        this.WEBSITE = WEBSITE;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setUpi_flow_type(String upi_flow_type) {
        this.upi_flow_type = upi_flow_type;
    }

    public void setTXN_AMOUNT(String TXN_AMOUNT) {
        this.TXN_AMOUNT = TXN_AMOUNT;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }

    public void setPAYMENT_DETAILS(String PAYMENT_DETAILS) {
        this.PAYMENT_DETAILS = PAYMENT_DETAILS;
    }

    /**
     * Passing null clears the amount; writeToParcel then writes only a 0 marker byte for it.
     */
    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setPaytm_params(PaytmParams paytm_params) {
        this.paytm_params = paytm_params;
    }

    public void setUse_saved_card(Boolean use_saved_card) {
        this.use_saved_card = use_saved_card;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public void setFlow_type(String flow_type) {
        this.flow_type = flow_type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCHANNEL_ID(String CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public void setGATEWAYNAME(String GATEWAYNAME) {
        this.GATEWAYNAME = GATEWAYNAME;
    }

    public void setClient_phone_number(String client_phone_number) {
        this.client_phone_number = client_phone_number;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public void setCARD_NO(String CARD_NO) {
        this.CARD_NO = CARD_NO;
    }

    public void setPayment_option_id(String payment_option_id) {
        this.payment_option_id = payment_option_id;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setOutlet_service_type(String outlet_service_type) {
        this.outlet_service_type = outlet_service_type;
    }

    public void setRemove_saved_card(Boolean remove_saved_card) {
        this.remove_saved_card = remove_saved_card;
    }

    public void setCustomer_vpa(String customer_vpa) {
        this.customer_vpa = customer_vpa;
    }

    public void setCurrency_redeem(Boolean currency_redeem) {
        this.currency_redeem = currency_redeem;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    public void setTHEME(String THEME) {
        this.THEME = THEME;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setRESPCODE(String RESPCODE) {
        this.RESPCODE = RESPCODE;
    }

    public void setSTORE_CARD(Integer STORE_CARD) {
        this.STORE_CARD = STORE_CARD;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setUser_consent(Integer user_consent) {
        this.user_consent = user_consent;
    }

    public void setBANKTXNID(String BANKTXNID) {
        this.BANKTXNID = BANKTXNID;
    }

    /**
     * The parameter differs from the field only by its first letter's case, so the plain
     * assignment reaches the DeviceInfo field without needing this.
     */
    public void setDeviceInfo(String deviceInfo) {
        DeviceInfo = deviceInfo;
    }

    public void setCustomInformation(String customInformation) {
        this.customInformation = customInformation;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setApp_present(Boolean app_present) {
        this.app_present = app_present;
    }

    public void setMagnus_id(String magnus_id) {
        this.magnus_id = magnus_id;
    }

    public void setUpi_id(String upi_id) {
        this.upi_id = upi_id;
    }

    public void setSaved_card_id(String saved_card_id) {
        this.saved_card_id = saved_card_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the same field as setIs_saved_card. Whichever of the two is called last determines
     * the stored value.
     */
    public void setIS_SAVED_CARD(Integer IS_SAVED_CARD) {
        this.IS_SAVED_CARD = IS_SAVED_CARD;
    }

    public void setPaytm_present(Boolean paytm_present) {
        this.paytm_present = paytm_present;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSellerOrderId(String sellerOrderId) {
        this.sellerOrderId = sellerOrderId;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setAccount_transaction_id(String account_transaction_id) {
        this.account_transaction_id = account_transaction_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Alternate spelling of setIS_SAVED_CARD that writes the upper-case IS_SAVED_CARD field.
     */
    public void setIs_saved_card(Integer is_saved_card) {
        this.IS_SAVED_CARD = is_saved_card;
    }

    public void setOrderTotalCurrencyCode(String orderTotalCurrencyCode) {
        this.orderTotalCurrencyCode = orderTotalCurrencyCode;
    }


    /**
     * Returns 0, which reports no special contents such as file descriptors in this object's
     * flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the one order the Parcel constructor reads them, so any change here needs
     * the matching change there at the same position. Boxed primitives get a marker byte first,
     * strings rely on writeString's own null handling, and nested objects go through
     * writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the Boolean as null→0, true→1, false→2. The reader treats only 0 as null and
        // only 1 as true.
        dest.writeByte(this.currency_redeem == null ? (byte) 0 : this.currency_redeem ? (byte) 1 : (byte) 2);
        dest.writeString(this.address_token);
        // A 0 marker is written alone for null. For a value, marker 1 is followed by the int,
        // which the reader consumes only after seeing a non-zero marker.
        if (this.user_consent == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.user_consent);
        }
        dest.writeString(this.session_id);
        dest.writeString(this.flow_type);
        dest.writeString(this.outlet_service_type);
        dest.writeString(this.cash_order_id);
        dest.writeString(this.order_time);
        dest.writeString(this.payment_option_id);
        dest.writeString(this.CUST_ID);
        // These four flag bytes must keep the same order as the four tmp bytes decoded in the
        // constructor.
        dest.writeByte(this.use_saved_card == null ? (byte) 0 : this.use_saved_card ? (byte) 1 : (byte) 2);
        dest.writeByte(this.remove_saved_card == null ? (byte) 0 : this.remove_saved_card ? (byte) 1 : (byte) 2);
        dest.writeByte(this.paytm_present == null ? (byte) 0 : this.paytm_present ? (byte) 1 : (byte) 2);
        dest.writeByte(this.app_present == null ? (byte) 0 : this.app_present ? (byte) 1 : (byte) 2);
        if (this.IS_SAVED_CARD == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.IS_SAVED_CARD);
        }
        if (this.STORE_CARD == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.STORE_CARD);
        }
        // The Float is written only when present. The reader checks the marker before calling
        // readFloat, so the byte counts stay aligned.
        if (this.amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(this.amount);
        }
        // From here on the values are plain strings. Null is handled inside writeString, so no
        // extra bytes are added here.
        dest.writeString(this.otp);
        dest.writeString(this.token);
        dest.writeString(this.merchant_order_id);
        dest.writeString(this.transactionId);
        dest.writeString(this.page);
        dest.writeString(this.magnus_id);
        dest.writeString(this.TXN_AMOUNT);
        dest.writeString(this.CHANNEL_ID);
        dest.writeString(this.WEBSITE);
        dest.writeString(this.AUTH_MODE);
        dest.writeString(this.PAYMENT_TYPE_ID);
        dest.writeString(this.THEME);
        dest.writeString(this.BANK_CODE);
        dest.writeString(this.customer_vpa);
        dest.writeString(this.upi_flow_type);
        dest.writeString(this.client_phone_number);
        dest.writeString(this.id);
        dest.writeString(this.channel);
        dest.writeString(this.PAYMENT_DETAILS);
        dest.writeString(this.DeviceInfo);
        dest.writeString(this.account_transaction_id);
        dest.writeString(this.ORDERID);
        dest.writeString(this.device_manufacturer);
        dest.writeString(this.device_model);
        dest.writeString(this.device_ip);
        dest.writeString(this.code);
        dest.writeString(this.redirect_uri);
        dest.writeString(this.code_verifier);
        dest.writeString(this.orderTotalCurrencyCode);
        dest.writeString(this.customInformation);
        dest.writeString(this.orderTotalAmount);
        dest.writeString(this.description);
        dest.writeString(this.reasonCode);
        dest.writeString(this.transactionDate);
        dest.writeString(this.sellerOrderId);
        dest.writeString(this.status);
        dest.writeString(this.signature);
        dest.writeString(this.paytm_version);
        dest.writeString(this.device);
        dest.writeString(this.os);
        dest.writeString(this.remark);
        dest.writeString(this.version_code);
        dest.writeString(this.card_info);
        dest.writeString(this.CARD_NO);
        dest.writeString(this.source_id);
        // The flags argument is forwarded so the nested object's writeToParcel receives the same
        // write flags as this one.
        dest.writeParcelable(this.paytm_params, flags);
        // The PaymentOffer is written right after PaytmParams, matching the two consecutive
        // readParcelable calls in the constructor.
        dest.writeParcelable(this.payment_offers_applied, flags);
        dest.writeString(this.upi_id);
        dest.writeString(this.checksum);
        dest.writeString(this.nick_name);
        dest.writeString(this.saved_card_id);
        dest.writeString(this.BANKNAME);
        dest.writeString(this.BANKTXNID);
        dest.writeString(this.CHECKSUMHASH);
        dest.writeString(this.CURRENCY);
        dest.writeString(this.GATEWAYNAME);
        dest.writeString(this.MID);
        dest.writeString(this.PAYMENTMODE);
        dest.writeString(this.RESPCODE);
        dest.writeString(this.RESPMSG);
        // STATUS is written here separately from the lower-case status written earlier. The two
        // fields round-trip independently.
        dest.writeString(this.STATUS);
        dest.writeString(this.TXNAMOUNT);
        dest.writeString(this.TXNDATE);
        // The last write must match the last read, TXNID, or whatever follows this object in a
        // shared Parcel would be read from the wrong position.
        dest.writeString(this.TXNID);
    }
}
