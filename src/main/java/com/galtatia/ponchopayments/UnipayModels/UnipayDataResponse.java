/*
 * Holds the data block of a payment gateway reply, filled by Gson from JSON and carried between
 * Android components as a Parcelable. Most values stay strings exactly as received. A few are
 * boxed numbers or booleans, so an absent key stays null instead of becoming zero or false. The
 * Parcel constructor and writeToParcel form one wire format: strings first, then flagged numbers,
 * then the string list, the two nested parcelables and the two tri-state booleans. The reader must
 * consume them in the same order the writer emits them, and the getters and setters only read and
 * replace fields, with no checks or copies.
 */
package com.galtatia.ponchopayments.UnipayModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.galtatia.models.payment.GooglePay.GooglePayIntentModule;
import com.galtatia.models.payment.sodexo.CardSourceDetails;

import java.util.List;

/**
 * Gson creates instances through the no-argument constructor and sets the fields reflectively, so
 * an object parsed from JSON holds null for every key the reply left out.
 */
public class UnipayDataResponse implements Parcelable{

    /**
     * The annotation is needed because the JSON key contains hyphens, which cannot appear in a
     * Java identifier; Gson reads and writes this field under that key, and the same holds for
     * X_CALL_MODE below.
     */
    @SerializedName("X-CALLBACK-URL")
    private String X_CALLBACK_URL;
    @SerializedName("X-CALL-MODE")
    private String X_CALL_MODE;
    private String checksum;
    private String isIvrEnabled;
    private String otpId;
    private String redirectUrl;
    private String signUp;
    private String status;
    private String errorCode;
    /**
     * Boxed so three states survive: true, false, or null when the key was missing; the parcel
     * code keeps all three in a single byte.
     */
    private Boolean debitPossible;
    private String errorMessage;
    private String url;
    private String apiEndPoint;
    private Integer apiVersion;
    private Integer apiVersionMinor;
    private String base64Body;
    private String merchantId;
    private String account;
    private String link;
    private String redirectToUrl;
    private String successUrl;
    private String failureUrl;
    /**
     * Boxed like ttl, apiVersion, apiVersionMinor and usableBalance, and parcelled behind a
     * presence byte, so a null here is kept as null rather than turning into 0.
     */
    private Float balance;
    private String payableDate;
    private String account_transaction_id;
    private String token;
    private String amount;
    private String merchant_order_id;
    private String reference_id;
    private String tracking_id;
    /**
     * Written with writeParcelable, so a null value here comes back as null after a parcel round
     * trip, as does cardSourceDetails.
     */
    private GooglePayIntentModule intent_data;
    private CardSourceDetails cardSourceDetails;
    private Integer usableBalance;
    /**
     * A null list is written as a null marker by writeStringList and read back as null by
     * createStringArrayList, while an empty list comes back empty.
     */
    private List<String> whitelisted_apps;
    private String offer_subtext;
    private Boolean topupPossible;
    private String mid;
    private Integer ttl;

    /**
     * Android looks up this public static field by name to rebuild the object from a Parcel;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array whose
     * slots are all null.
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

    public UnipayDataResponse() {
    }

    /**
     * A Parcel stores no field names, so reads must follow writeToParcel exactly; adding, removing
     * or reordering a field in only one of the two methods shifts every later read and fills
     * fields with wrong values or fails.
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
        link = in.readString();
        redirectToUrl = in.readString();
        successUrl = in.readString();
        failureUrl = in.readString();
        payableDate = in.readString();
        account_transaction_id = in.readString();
        token = in.readString();
        amount = in.readString();
        merchant_order_id = in.readString();
        mid = in.readString();
        // These two are read after mid rather than in declaration order, matching where
        // writeToParcel puts them.
        X_CALLBACK_URL = in.readString();
        X_CALL_MODE = in.readString();
        reference_id = in.readString();
        tracking_id = in.readString();
        offer_subtext = in.readString();
        // Each boxed number is preceded by a presence byte: 0 means null with nothing following,
        // any other value means the number follows. For example a balance of 12.5f is written as
        // byte 1 then the float and read back here as 12.5f, while a null balance costs a single
        // byte 0.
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
        // Yields null when the writer stored a null list.
        whitelisted_apps = in.createStringArrayList();
        // The nested type's class loader lets the Parcel find and instantiate that class; a null
        // written by writeParcelable is read back as null.
        intent_data = in.readParcelable(GooglePayIntentModule.class.getClassLoader());
        cardSourceDetails = in.readParcelable(CardSourceDetails.class.getClassLoader());
        // Tri-state decoding: 0 becomes null, 1 becomes true, and 2 or any other value becomes
        // false. For example a stored false is written as 2, and 2 == 1 yields false.
        byte tmpDebitPossible = in.readByte();
        debitPossible = tmpDebitPossible == 0 ? null : tmpDebitPossible == 1;
        byte tmpTopupPossible = in.readByte();
        topupPossible = tmpTopupPossible == 0 ? null : tmpTopupPossible == 1;
    }

    public static Creator<UnipayDataResponse> getCREATOR() {
        return CREATOR;
    }

    /**
     * 0 declares that the flattened form carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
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

    /**
     * Can return null when the value was absent; assigning the result straight to an int unboxes
     * it and throws NullPointerException.
     */
    public Integer getApiVersion() { return apiVersion; }

    public Integer getApiVersionMinor() { return apiVersionMinor; }

    /**
     * Can return null, so callers must check before unboxing to a float.
     */
    public Float getBalance() {
        return balance;
    }

    public String getBase64Body() {
        return base64Body;
    }

    public CardSourceDetails getCardSourceDetails() {
        return cardSourceDetails;
    }

    public String getChecksum() {
        return checksum;
    }

    /**
     * Can return null; using the result directly in an if condition unboxes it and throws
     * NullPointerException.
     */
    public Boolean getDebitPossible() {
        return debitPossible;
    }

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

    public String getIsIvrEnabled() {
        return isIvrEnabled;
    }

    public String getLink() {
        return link;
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

    public String getTracking_id() {
        return tracking_id;
    }

    public Integer getTtl() {
        return ttl;
    }

    public String getUrl() {
        return url;
    }

    public Integer getUsableBalance() { return usableBalance; }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object.
     */
    public List<String> getWhitelisted_apps() { return whitelisted_apps; }

    public String getX_CALLBACK_URL() {
        return X_CALLBACK_URL;
    }

    public String getX_CALL_MODE() {
        return X_CALL_MODE;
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

    public void setApiVersion(Integer apiVersion) { this.apiVersion = apiVersion; }

    public void setApiVersionMinor(Integer apiVersionMinor) {
        this.apiVersionMinor = apiVersionMinor;
    }

    public void setBalance(Float balance) { this.balance = balance; }

    public void setBase64Body(String base64Body) {
        this.base64Body = base64Body;
    }

    public void setCardSourceDetails(CardSourceDetails cardSourceDetails) {
        this.cardSourceDetails = cardSourceDetails;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setDebitPossible(Boolean debitPossible) { this.debitPossible = debitPossible; }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFailureUrl(String failureUrl) {
        this.failureUrl = failureUrl;
    }

    public void setIntent_data(GooglePayIntentModule intent_data) { this.intent_data = intent_data; }

    public void setIsIvrEnabled(String isIvrEnabled) {
        this.isIvrEnabled = isIvrEnabled;
    }

    public void setLink(String link) {
        this.link = link;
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

    public void setUsableBalance(Integer usableBalance) { this.usableBalance = usableBalance; }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setWhitelisted_apps(List<String> whitelisted_apps) {
        this.whitelisted_apps = whitelisted_apps;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so plain
     * assignment reaches the field without needing this.
     */
    public void setX_CALLBACK_URL(String x_CALLBACK_URL) {
        X_CALLBACK_URL = x_CALLBACK_URL;
    }

    public void setX_CALL_MODE(String x_CALL_MODE) {
        X_CALL_MODE = x_CALL_MODE;
    }

    /**
     * The flags value is forwarded to the nested writeParcelable calls; every write below must
     * keep its position relative to the Parcel constructor's reads.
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
        dest.writeString(link);
        dest.writeString(redirectToUrl);
        dest.writeString(successUrl);
        dest.writeString(failureUrl);
        dest.writeString(payableDate);
        dest.writeString(account_transaction_id);
        dest.writeString(token);
        dest.writeString(amount);
        dest.writeString(merchant_order_id);
        dest.writeString(mid);
        dest.writeString(X_CALLBACK_URL);
        dest.writeString(X_CALL_MODE);
        dest.writeString(reference_id);
        dest.writeString(tracking_id);
        dest.writeString(offer_subtext);
        // A presence byte precedes each boxed number so null can be told apart from 0; calling
        // writeFloat or writeInt on a null box would throw when unboxing.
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
        // A null list is recorded as a null marker rather than rejected.
        dest.writeStringList(whitelisted_apps);
        dest.writeParcelable(intent_data, flags);
        dest.writeParcelable(cardSourceDetails, flags);
        // Encodes null as 0, true as 1 and false as 2, keeping the three states of the boxed
        // Boolean in one byte; the reader maps 1 to true and any other non-zero byte to false.
        dest.writeByte((byte) (debitPossible == null ? 0 : debitPossible ? 1 : 2));
        dest.writeByte((byte) (topupPossible == null ? 0 : topupPossible ? 1 : 2));
    }
}
