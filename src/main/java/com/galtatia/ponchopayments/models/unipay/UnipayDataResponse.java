/*
 * Gathers everything a payment gateway call may return (status and error fields, redirect and
 * callback URLs, tokens, amounts, optional numeric and boolean values, a list of app names and two
 * nested Parcelable objects) into one object that Gson fills and Android parcels. Most fields are
 * independent getter and setter pairs. writeToParcel and the Parcel constructor must stay in
 * lockstep: 29 strings, then five nullable numbers each behind a presence byte, the string list,
 * the two nested objects, and two tri-state booleans. Parcel order comes from those two methods,
 * not from declaration order.
 */
package com.galtatia.ponchopayments.models.unipay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galtatia.ponchopayments.models.GooglePay.GooglePayIntentModule;

import java.util.List;

public class UnipayDataResponse implements Parcelable {

    /**
     * Android reads this static field to rebuild instances. createFromParcel defers to the Parcel
     * constructor, and newArray supplies typed arrays for parceled arrays.
     */
    public static final Creator<UnipayDataResponse> CREATOR = new Creator<UnipayDataResponse>() {
        @Override
        public UnipayDataResponse createFromParcel(Parcel in) {
            return new UnipayDataResponse(in);
        }

        @Override
        public UnipayDataResponse[] newArray(int size) {
            return new UnipayDataResponse[size];
        }
    };
    /**
     * Parcel order differs from declaration order: X_CALLBACK_URL and X_CALL_MODE are declared
     * after intent_data but are written right after access_token, and cardSourceDetails,
     * debitPossible and topupPossible are declared further down beside their getters.
     */
    private String checksum;
    private String isIvrEnabled;
    private String otpId;
    private String redirectUrl;
    private String signUp;
    private String status;
    private String errorCode;
    private String errorMessage;
    private String url;
    private String apiEndPoint;
    private String base64Body;
    private String merchantId;
    private String account;
    private String intent_url;
    /**
     * Parceled as a nested Parcelable after the string list, not together with the string fields.
     */
    private GooglePayIntentModule intent_data;

    /**
     * Hyphens cannot appear in Java identifiers, so this annotation binds the JSON key
     * "X-CALLBACK-URL" to the field; fields without an annotation use their own names as keys.
     */
    @SerializedName("X-CALLBACK-URL")
    private String X_CALLBACK_URL;

    @SerializedName("X-CALL-MODE")
    private String X_CALL_MODE;
    private String redirectToUrl;
    private String successUrl;
    private String failureUrl;
    private String payableDate;
    private String account_transaction_id;
    private String token;
    private String amount;
    private String merchant_order_id;
    private String mid;
    private String reference_id;
    private String tracking_id;
    private String offer_subtext;
    private String access_token;
    /**
     * The numeric fields are boxed so an absent value stays null rather than becoming 0, and the
     * presence bytes in writeToParcel keep that null through a parcel round trip.
     */
    private Float balance;
    private Integer ttl;
    private Integer apiVersion;
    private Integer apiVersionMinor;
    private Integer usableBalance;
    /**
     * A null list survives parceling: writeStringList writes a null marker, and
     * createStringArrayList returns null for it.
     */
    private List<String> whitelisted_apps;

    /**
     * Every read here must match writeToParcel in both position and type. Reading one value too
     * many or too few shifts all later reads, and they then decode the wrong bytes.
     */
    protected UnipayDataResponse(Parcel in) {
        checksum = in.readString();
        isIvrEnabled = in.readString();
        otpId = in.readString();
        redirectUrl = in.readString();
        signUp = in.readString();
        status = in.readString();
        errorCode = in.readString();
        errorMessage = in.readString();
        url = in.readString();
        apiEndPoint = in.readString();
        base64Body = in.readString();
        merchantId = in.readString();
        account = in.readString();
        intent_url = in.readString();
        redirectToUrl = in.readString();
        successUrl = in.readString();
        failureUrl = in.readString();
        payableDate = in.readString();
        account_transaction_id = in.readString();
        token = in.readString();
        amount = in.readString();
        merchant_order_id = in.readString();
        mid = in.readString();
        reference_id = in.readString();
        tracking_id = in.readString();
        offer_subtext = in.readString();
        access_token = in.readString();
        X_CALLBACK_URL = in.readString();
        X_CALL_MODE = in.readString();
        // Each nullable number is preceded by a presence byte: 0 means null and no value follows,
        // anything else means the value comes next. Example: ttl = 300 is written as byte 1 then
        // int 300, so this check sees 1 and readInt returns 300.
        if (in.readByte() == 0) {
            balance = null;
        } else {
            balance = in.readFloat();
        }
        if (in.readByte() == 0) {
            ttl = null;
        } else {
            ttl = in.readInt();
        }
        if (in.readByte() == 0) {
            apiVersion = null;
        } else {
            apiVersion = in.readInt();
        }
        if (in.readByte() == 0) {
            apiVersionMinor = null;
        } else {
            apiVersionMinor = in.readInt();
        }
        if (in.readByte() == 0) {
            usableBalance = null;
        } else {
            usableBalance = in.readInt();
        }
        whitelisted_apps = in.createStringArrayList();
        // The class loader lets the unparceling code find the nested class. A null written by
        // writeParcelable comes back as null.
        intent_data = in.readParcelable(GooglePayIntentModule.class.getClassLoader());
        cardSourceDetails = in.readParcelable(CardSourceDetails.class.getClassLoader());
        // Tri-state decode: byte 0 gives null, 1 gives true, and any other value gives false.
        // Example: false is written as 2; 2 is not 0, and 2 == 1 is false, so the result is
        // Boolean.FALSE.
        byte tmpDebitPossible = in.readByte();
        debitPossible = tmpDebitPossible == 0 ? null : tmpDebitPossible == 1;
        byte tmpTopupPossible = in.readByte();
        topupPossible = tmpTopupPossible == 0 ? null : tmpTopupPossible == 1;
    }

    /**
     * Leaves every field null. Gson can use it when building an instance from JSON, and callers
     * can use it to fill values through setters.
     */
    public UnipayDataResponse() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getAccount() {
        return account;
    }

    public String getAccount_transaction_id() {
        return account_transaction_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getApiEndPoint() {
        return apiEndPoint;
    }

    public Integer getApiVersion() {
        return apiVersion;
    }

    public Integer getApiVersionMinor() {
        return apiVersionMinor;
    }

    public Float getBalance() {
        return balance;
    }

    public String getBase64Body() {
        return base64Body;
    }

    public CardSourceDetails getCardSourceDetails() {
        return cardSourceDetails;
    }

    /**
     * Declared next to its getter, but parceled after intent_data, near the end of the parcel.
     */
    private CardSourceDetails cardSourceDetails;

    public String getChecksum() {
        return checksum;
    }

    public Boolean getDebitPossible() {
        return debitPossible;
    }

    /**
     * A Boolean rather than a boolean, so "not reported" (null) stays distinct from false;
     * topupPossible below works the same way.
     */
    private Boolean debitPossible;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getFailureUrl() {
        return failureUrl;
    }

    public GooglePayIntentModule getIntent_data() {
        return intent_data;
    }

    public String getIntent_url() {
        return intent_url;
    }

    public String getIsIvrEnabled() {
        return isIvrEnabled;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    public String getMid() {
        return mid;
    }

    public String getOffer_subtext() {
        return offer_subtext;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getPayableDate() {
        return payableDate;
    }

    public String getRedirectToUrl() {
        return redirectToUrl;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getReference_id() {
        return reference_id;
    }

    public String getSignUp() {
        return signUp;
    }

    public String getStatus() {
        return status;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public String getToken() {
        return token;
    }

    public Boolean getTopupPossible() {
        return topupPossible;
    }

    private Boolean topupPossible;

    public String getTracking_id() {
        return tracking_id;
    }

    public Integer getTtl() {
        return ttl;
    }

    public String getUrl() {
        return url;
    }

    public Integer getUsableBalance() {
        return usableBalance;
    }

    public List<String> getWhitelisted_apps() {
        return whitelisted_apps;
    }

    public String getX_CALLBACK_URL() {
        return X_CALLBACK_URL;
    }

    public String getX_CALL_MODE() {
        return X_CALL_MODE;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccount_transaction_id(String account_transaction_id) {
        this.account_transaction_id = account_transaction_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setApiEndPoint(String apiEndPoint) {
        this.apiEndPoint = apiEndPoint;
    }

    public void setApiVersion(Integer apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setApiVersionMinor(Integer apiVersionMinor) {
        this.apiVersionMinor = apiVersionMinor;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public void setBase64Body(String base64Body) {
        this.base64Body = base64Body;
    }

    public void setCardSourceDetails(CardSourceDetails cardSourceDetails) {
        this.cardSourceDetails = cardSourceDetails;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setDebitPossible(Boolean debitPossible) {
        this.debitPossible = debitPossible;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFailureUrl(String failureUrl) {
        this.failureUrl = failureUrl;
    }

    public void setIntent_data(GooglePayIntentModule intent_data) {
        this.intent_data = intent_data;
    }

    public void setIntent_url(String intent_url) {
        this.intent_url = intent_url;
    }

    public void setIsIvrEnabled(String isIvrEnabled) {
        this.isIvrEnabled = isIvrEnabled;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchant_order_id(String merchant_order_id) {
        this.merchant_order_id = merchant_order_id;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOffer_subtext(String offer_subtext) {
        this.offer_subtext = offer_subtext;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setPayableDate(String payableDate) {
        this.payableDate = payableDate;
    }

    public void setRedirectToUrl(String redirectToUrl) {
        this.redirectToUrl = redirectToUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public void setSignUp(String signUp) {
        this.signUp = signUp;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTopupPossible(Boolean topupPossible) {
        this.topupPossible = topupPossible;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public void setTtl(Integer ttl) {
        this.ttl = ttl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsableBalance(Integer usableBalance) {
        this.usableBalance = usableBalance;
    }

    public void setWhitelisted_apps(List<String> whitelisted_apps) {
        this.whitelisted_apps = whitelisted_apps;
    }

    public void setX_CALLBACK_URL(String x_CALLBACK_URL) {
        this.X_CALLBACK_URL = x_CALLBACK_URL;
    }

    public void setX_CALL_MODE(String x_CALL_MODE) {
        this.X_CALL_MODE = x_CALL_MODE;
    }

    /**
     * Returns 0 because none of the parceled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The exact mirror of the Parcel constructor; any field added here needs a matching read at
     * the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checksum);
        dest.writeString(isIvrEnabled);
        dest.writeString(otpId);
        dest.writeString(redirectUrl);
        dest.writeString(signUp);
        dest.writeString(status);
        dest.writeString(errorCode);
        dest.writeString(errorMessage);
        dest.writeString(url);
        dest.writeString(apiEndPoint);
        dest.writeString(base64Body);
        dest.writeString(merchantId);
        dest.writeString(account);
        dest.writeString(intent_url);
        dest.writeString(redirectToUrl);
        dest.writeString(successUrl);
        dest.writeString(failureUrl);
        dest.writeString(payableDate);
        dest.writeString(account_transaction_id);
        dest.writeString(token);
        dest.writeString(amount);
        dest.writeString(merchant_order_id);
        dest.writeString(mid);
        dest.writeString(reference_id);
        dest.writeString(tracking_id);
        dest.writeString(offer_subtext);
        dest.writeString(access_token);
        dest.writeString(X_CALLBACK_URL);
        dest.writeString(X_CALL_MODE);
        // The null check must come first: writeFloat takes a primitive, so unboxing a null balance
        // would throw NullPointerException, and the 0 byte records the null instead.
        if (balance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(balance);
        }
        if (ttl == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(ttl);
        }
        if (apiVersion == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(apiVersion);
        }
        if (apiVersionMinor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(apiVersionMinor);
        }
        if (usableBalance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(usableBalance);
        }
        // A null whitelisted_apps is written as a null marker, which createStringArrayList reads
        // back as null.
        dest.writeStringList(whitelisted_apps);
        // writeParcelable records the object's class before its contents, and a null object as a
        // null marker, which is why the reading side needs a class loader.
        dest.writeParcelable(intent_data, flags);
        dest.writeParcelable(cardSourceDetails, flags);
        // Maps null to 0, true to 1 and false to 2. False cannot use 0, because 0 is reserved for
        // null, so the reader would turn false into null.
        dest.writeByte((byte) (debitPossible == null ? 0 : debitPossible ? 1 : 2));
        dest.writeByte((byte) (topupPossible == null ? 0 : topupPossible ? 1 : 2));
    }
}
