/*
 * Carries a flat set of optional payment and device values (strings, three-state Booleans,
 * nullable Integer and Float, and a nested PaytmParamsAppInvoke) so they can be passed between
 * Android components inside a Parcel. Callers build one with the no-arg constructor and fill it
 * through setters, then read it back through getters. writeToParcel writes the fields in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in the same order. A
 * null in any field comes back as null after the round trip, because each boxed field is written
 * with a marker byte.
 */
package com.galtatia.ponchopayments.UnipayModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.ponchopayments.models.PaytmParamsAppInvoke;

/**
 * Holds no logic beyond storage and Parcel encoding. Nothing checks that the fields are consistent
 * with each other, so deciding which fields must be set for a given flow is left to the caller.
 */
public class Payload implements Parcelable {

    /**
     * No field has an initializer, so every field is null until its setter runs. The declaration
     * order matches the read and write order used for the Parcel, but the methods fix that layout,
     * not this list.
     */
    private String session_id;
    private String flow_type;
    private String otp;
    private String TXN_AMOUNT;
    private String outlet_service_type;
    private String token;
    private String merchant_order_id;
    private String transactionId;
    private String cash_order_id;
    private String order_time;
    private String page;
    private String payment_option_id;
    private String magnus_id;
    private String CHANNEL_ID;
    private String WEBSITE;
    private String AUTH_MODE;
    private String PAYMENT_TYPE_ID;
    private String THEME;
    private String BANK_CODE;
    private String customer_vpa;
    private String upi_flow_type;
    private String client_phone_number;
    private String PAYMENT_DETAILS;
    private String IS_SAVED_CARD;
    private String DeviceInfo;
    private String account_transaction_id;
    private String ORDERID;
    private String device_manufacturer;
    private String device_model;
    private String device_ip;
    private String code;
    private String redirect_uri;
    private String code_verifier;
    private String orderTotalCurrencyCode;
    private String customInformation;
    private String orderTotalAmount;
    private String description;
    private String reasonCode;
    private String transactionDate;
    private String sellerOrderId;
    private String status;
    private String signature;
    private String paytm_version;
    private String channel;
    private String id;
    private String device;
    private String os;
    private String remark;
    private String version_code;
    /**
     * The Booleans are three-state (null, true or false) and cross the Parcel as one byte each.
     * Unboxing a null one into a boolean throws NullPointerException.
     */
    private Boolean currency_redeem;
    private Boolean use_saved_card;
    private Boolean remove_saved_card;
    private Boolean paytm_present;
    private Boolean app_present;
    /**
     * Nullable Integer, parcelled as a presence byte followed by an int only when present.
     */
    private Integer address_id;
    private Integer STORE_CARD;
    /**
     * Nested Parcelable, stored by reference and written with writeParcelable, so a null value is
     * allowed.
     */
    private PaytmParamsAppInvoke paytm_params;
    /**
     * Nullable Float, parcelled like the Integers, with a presence byte and then a float.
     */
    private Float amount;

    /**
     * Used when a caller assembles the payload field by field; every field stays null until its
     * setter is called.
     */
    public Payload() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. If a field is added to or moved
     * in one method and not the other, every later read shifts onto the wrong bytes. That corrupts
     * values without an error, or fails partway through.
     */
    protected Payload(Parcel in) {
        session_id = in.readString();
        flow_type = in.readString();
        otp = in.readString();
        TXN_AMOUNT = in.readString();
        outlet_service_type = in.readString();
        token = in.readString();
        merchant_order_id = in.readString();
        transactionId = in.readString();
        cash_order_id = in.readString();
        order_time = in.readString();
        page = in.readString();
        payment_option_id = in.readString();
        magnus_id = in.readString();
        CHANNEL_ID = in.readString();
        WEBSITE = in.readString();
        AUTH_MODE = in.readString();
        PAYMENT_TYPE_ID = in.readString();
        THEME = in.readString();
        BANK_CODE = in.readString();
        customer_vpa = in.readString();
        upi_flow_type = in.readString();
        client_phone_number = in.readString();
        PAYMENT_DETAILS = in.readString();
        IS_SAVED_CARD = in.readString();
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
        channel = in.readString();
        id = in.readString();
        device = in.readString();
        os = in.readString();
        remark = in.readString();
        version_code = in.readString();
        // A Boolean byte decodes as 0 to null, 1 to true, and any other value to false. For
        // example, false is written as 2, which is not 0 and not 1, so it reads back as false.
        byte tmpCurrency_redeem = in.readByte();
        currency_redeem = tmpCurrency_redeem == 0 ? null : tmpCurrency_redeem == 1;
        byte tmpUse_saved_card = in.readByte();
        use_saved_card = tmpUse_saved_card == 0 ? null : tmpUse_saved_card == 1;
        byte tmpRemove_saved_card = in.readByte();
        remove_saved_card = tmpRemove_saved_card == 0 ? null : tmpRemove_saved_card == 1;
        byte tmpPaytm_present = in.readByte();
        paytm_present = tmpPaytm_present == 0 ? null : tmpPaytm_present == 1;
        byte tmpApp_present = in.readByte();
        app_present = tmpApp_present == 0 ? null : tmpApp_present == 1;
        // The presence byte decides whether an int follows. The int is consumed only when the byte
        // is nonzero, which keeps the read position matching what was written.
        if (in.readByte() == 0) {
            address_id = null;
        } else {
            address_id = in.readInt();
        }
        if (in.readByte() == 0) {
            STORE_CARD = null;
        } else {
            STORE_CARD = in.readInt();
        }
        // Passing PaytmParamsAppInvoke's class loader lets the Parcel find the nested type when it
        // recreates the object. If null was written here, null is read back.
        paytm_params = in.readParcelable(PaytmParamsAppInvoke.class.getClassLoader());
        // amount is read last because it is written last, after the nested Parcelable.
        if (in.readByte() == 0) {
            amount = null;
        } else {
            amount = in.readFloat();
        }
    }

    /**
     * Android requires this static CREATOR for any Parcelable it has to recreate. createFromParcel
     * hands the Parcel to the protected constructor, and newArray only allocates a typed array of
     * nulls.
     */
    public static final Creator<Payload> CREATOR = new Creator<Payload>() {
        @Override
        public Payload createFromParcel(Parcel in) {
            return new Payload(in);
        }

        @Override
        public Payload[] newArray(int size) {
            return new Payload[size];
        }
    };

    /**
     * Returns 0 because none of the fields is a file descriptor or another special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each getter returns the stored field as it is, with no default. Callers must handle null for
     * every field they did not set or that arrived unset in a Parcel.
     */
    public String getAUTH_MODE() {
        return AUTH_MODE;
    }

    public String getAccount_transaction_id() {
        return account_transaction_id;
    }

    /**
     * Returns a boxed Integer that may be null. Assigning it to an int without a null check throws
     * NullPointerException.
     */
    public Integer getAddress_id() {
        return address_id;
    }

    /**
     * May return null when no amount was set. This Float is separate from the String-typed amount
     * fields, and nothing here keeps the two in step.
     */
    public Float getAmount() {
        return amount;
    }

    /**
     * Three-state result: null means the value was never set, which is different from false.
     */
    public Boolean getApp_present() {
        return app_present;
    }

    public String getBANK_CODE() {
        return BANK_CODE;
    }

    public String getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    public String getCash_order_id() {
        return cash_order_id;
    }

    public String getChannel() {
        return channel;
    }

    public String getClient_phone_number() {
        return client_phone_number;
    }

    public String getCode() {
        return code;
    }

    public String getCode_verifier() {
        return code_verifier;
    }

    public Boolean getCurrency_redeem() {
        return currency_redeem;
    }

    public String getCustomInformation() {
        return customInformation;
    }

    public String getCustomer_vpa() {
        return customer_vpa;
    }

    public String getDescription() {
        return description;
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceInfo() {
        return DeviceInfo;
    }

    public String getDevice_ip() {
        return device_ip;
    }

    public String getDevice_manufacturer() {
        return device_manufacturer;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getFlow_type() {
        return flow_type;
    }

    public String getIS_SAVED_CARD() {
        return IS_SAVED_CARD;
    }

    public String getId() {
        return id;
    }

    public String getMagnus_id() {
        return magnus_id;
    }

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public String getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public String getOrderTotalCurrencyCode() {
        return orderTotalCurrencyCode;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOs() {
        return os;
    }

    public String getOtp() {
        return otp;
    }

    public String getOutlet_service_type() {
        return outlet_service_type;
    }

    public String getPAYMENT_DETAILS() {
        return PAYMENT_DETAILS;
    }

    public String getPAYMENT_TYPE_ID() {
        return PAYMENT_TYPE_ID;
    }

    public String getPage() {
        return page;
    }

    public String getPayment_option_id() {
        return payment_option_id;
    }

    /**
     * Returns the same nested object reference that is stored, so changes made to it through the
     * result are seen by this Payload.
     */
    public PaytmParamsAppInvoke getPaytm_params() {
        return paytm_params;
    }

    public Boolean getPaytm_present() {
        return paytm_present;
    }

    public String getPaytm_version() {
        return paytm_version;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getRemove_saved_card() {
        return remove_saved_card;
    }

    public Integer getSTORE_CARD() {
        return STORE_CARD;
    }

    public String getSellerOrderId() {
        return sellerOrderId;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getSignature() {
        return signature;
    }

    public String getStatus() {
        return status;
    }

    public String getTHEME() {
        return THEME;
    }

    public String getTXN_AMOUNT() {
        return TXN_AMOUNT;
    }

    public String getToken() {
        return token;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUpi_flow_type() {
        return upi_flow_type;
    }

    /**
     * Like the other Boolean getters, this returns null rather than false when the value is unset.
     */
    public Boolean getUse_saved_card() {
        return use_saved_card;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getWEBSITE() {
        return WEBSITE;
    }

    /**
     * Each setter stores its argument without validating or converting it. Passing null clears the
     * field, and the field is then parcelled as null.
     */
    public void setAUTH_MODE(String AUTH_MODE) {
        this.AUTH_MODE = AUTH_MODE;
    }

    public void setAccount_transaction_id(String account_transaction_id) {
        this.account_transaction_id = account_transaction_id;
    }

    /**
     * Accepts null, which writeToParcel encodes as a 0 presence byte with no int after it.
     */
    public void setAddress_id(Integer address_id) {
        this.address_id = address_id;
    }

    /**
     * Storing null here makes writeToParcel write only the 0 presence byte and no float.
     */
    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public void setApp_present(Boolean app_present) {
        this.app_present = app_present;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    public void setCHANNEL_ID(String CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
    }

    public void setCash_order_id(String cash_order_id) {
        this.cash_order_id = cash_order_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClient_phone_number(String client_phone_number) {
        this.client_phone_number = client_phone_number;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCode_verifier(String code_verifier) {
        this.code_verifier = code_verifier;
    }

    public void setCurrency_redeem(Boolean currency_redeem) {
        this.currency_redeem = currency_redeem;
    }

    public void setCustomInformation(String customInformation) {
        this.customInformation = customInformation;
    }

    public void setCustomer_vpa(String customer_vpa) {
        this.customer_vpa = customer_vpa;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * The parameter name differs from the field only in case, so the plain assignment reaches the
     * field without needing this.
     */
    public void setDeviceInfo(String deviceInfo) {
        DeviceInfo = deviceInfo;
    }

    public void setDevice_ip(String device_ip) {
        this.device_ip = device_ip;
    }

    public void setDevice_manufacturer(String device_manufacturer) {
        this.device_manufacturer = device_manufacturer;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setFlow_type(String flow_type) {
        this.flow_type = flow_type;
    }

    public void setIS_SAVED_CARD(String IS_SAVED_CARD) {
        this.IS_SAVED_CARD = IS_SAVED_CARD;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMagnus_id(String magnus_id) {
        this.magnus_id = magnus_id;
    }

    public void setMerchant_order_id(String merchant_order_id) {
        this.merchant_order_id = merchant_order_id;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public void setOrderTotalAmount(String orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public void setOrderTotalCurrencyCode(String orderTotalCurrencyCode) {
        this.orderTotalCurrencyCode = orderTotalCurrencyCode;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setOutlet_service_type(String outlet_service_type) {
        this.outlet_service_type = outlet_service_type;
    }

    public void setPAYMENT_DETAILS(String PAYMENT_DETAILS) {
        this.PAYMENT_DETAILS = PAYMENT_DETAILS;
    }

    public void setPAYMENT_TYPE_ID(String PAYMENT_TYPE_ID) {
        this.PAYMENT_TYPE_ID = PAYMENT_TYPE_ID;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPayment_option_id(String payment_option_id) {
        this.payment_option_id = payment_option_id;
    }

    /**
     * Stores the reference it is given. The nested object is written only when writeToParcel runs,
     * so changes made to it before then are carried in the Parcel.
     */
    public void setPaytm_params(PaytmParamsAppInvoke paytm_params) {
        this.paytm_params = paytm_params;
    }

    public void setPaytm_present(Boolean paytm_present) {
        this.paytm_present = paytm_present;
    }

    public void setPaytm_version(String paytm_version) {
        this.paytm_version = paytm_version;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemove_saved_card(Boolean remove_saved_card) {
        this.remove_saved_card = remove_saved_card;
    }

    public void setSTORE_CARD(Integer STORE_CARD) {
        this.STORE_CARD = STORE_CARD;
    }

    public void setSellerOrderId(String sellerOrderId) {
        this.sellerOrderId = sellerOrderId;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTHEME(String THEME) {
        this.THEME = THEME;
    }

    public void setTXN_AMOUNT(String TXN_AMOUNT) {
        this.TXN_AMOUNT = TXN_AMOUNT;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUpi_flow_type(String upi_flow_type) {
        this.upi_flow_type = upi_flow_type;
    }

    public void setUse_saved_card(Boolean use_saved_card) {
        this.use_saved_card = use_saved_card;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setWEBSITE(String WEBSITE) {
        this.WEBSITE = WEBSITE;
    }

    /**
     * Writes the strings first, then the five Boolean bytes, then the two optional ints, the
     * nested Parcelable, and finally the optional float. The Parcel constructor relies on this
     * exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and readString on the other side returns null for it, so the
        // string fields need no presence byte.
        dest.writeString(session_id);
        dest.writeString(flow_type);
        dest.writeString(otp);
        dest.writeString(TXN_AMOUNT);
        dest.writeString(outlet_service_type);
        dest.writeString(token);
        dest.writeString(merchant_order_id);
        dest.writeString(transactionId);
        dest.writeString(cash_order_id);
        dest.writeString(order_time);
        dest.writeString(page);
        dest.writeString(payment_option_id);
        dest.writeString(magnus_id);
        dest.writeString(CHANNEL_ID);
        dest.writeString(WEBSITE);
        dest.writeString(AUTH_MODE);
        dest.writeString(PAYMENT_TYPE_ID);
        dest.writeString(THEME);
        dest.writeString(BANK_CODE);
        dest.writeString(customer_vpa);
        dest.writeString(upi_flow_type);
        dest.writeString(client_phone_number);
        dest.writeString(PAYMENT_DETAILS);
        dest.writeString(IS_SAVED_CARD);
        dest.writeString(DeviceInfo);
        dest.writeString(account_transaction_id);
        dest.writeString(ORDERID);
        dest.writeString(device_manufacturer);
        dest.writeString(device_model);
        dest.writeString(device_ip);
        dest.writeString(code);
        dest.writeString(redirect_uri);
        dest.writeString(code_verifier);
        dest.writeString(orderTotalCurrencyCode);
        dest.writeString(customInformation);
        dest.writeString(orderTotalAmount);
        dest.writeString(description);
        dest.writeString(reasonCode);
        dest.writeString(transactionDate);
        dest.writeString(sellerOrderId);
        dest.writeString(status);
        dest.writeString(signature);
        dest.writeString(paytm_version);
        dest.writeString(channel);
        dest.writeString(id);
        dest.writeString(device);
        dest.writeString(os);
        dest.writeString(remark);
        dest.writeString(version_code);
        // Encodes null as 0, true as 1 and false as 2. Using 0 only for null is what lets the
        // reader tell an unset value apart from false.
        dest.writeByte((byte) (currency_redeem == null ? 0 : currency_redeem ? 1 : 2));
        dest.writeByte((byte) (use_saved_card == null ? 0 : use_saved_card ? 1 : 2));
        dest.writeByte((byte) (remove_saved_card == null ? 0 : remove_saved_card ? 1 : 2));
        dest.writeByte((byte) (paytm_present == null ? 0 : paytm_present ? 1 : 2));
        dest.writeByte((byte) (app_present == null ? 0 : app_present ? 1 : 2));
        // Writes a presence byte of 0 for null. Otherwise it writes 1 followed by the int, and the
        // reader reads the int only after seeing a nonzero byte.
        if (address_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(address_id);
        }
        // Uses the same presence-byte scheme as address_id. Only 0 and 1 are ever written here.
        if (STORE_CARD == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(STORE_CARD);
        }
        // Passes the flags on to the nested object's own writing. The matching readParcelable in
        // the constructor must stay between STORE_CARD and amount.
        dest.writeParcelable(paytm_params, flags);
        // Writes a 0 presence byte for null. Otherwise it writes 1 and then the float, the last
        // value in the Parcel.
        if (amount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(amount);
        }
    }
}
