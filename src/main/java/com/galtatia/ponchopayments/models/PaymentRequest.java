package com.galtatia.ponchopayments.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request sent to start a payment, passed between components as a Parcelable. As with
 * PaymentOption, writeToParcel and the Parcel constructor share one positional layout that must be
 * kept in step.
 */
public class PaymentRequest implements Parcelable {
    public static final Creator<PaymentRequest> CREATOR = new Creator<PaymentRequest>() {
        @Override
        public PaymentRequest createFromParcel(Parcel in) {
            return new PaymentRequest(in);
        }

        @Override
        public PaymentRequest[] newArray(int size) {
            return new PaymentRequest[size];
        }
    };

    private PaymentOption paymentOption;
    private String authToken;
    private String orderId;
    private String amount;
    /**
     * Boxed Boolean so that "not set" (null) can be told apart from false; it defaults to false,
     * so null only arises from an explicit setter call or a parcel.
     */
    private Boolean creditsApplied = false;
    private String orderTime;
    private String addressId;
    private String outletServiceCode;
    /**
     * Boxed Integer so a missing ttl stays null instead of becoming 0.
     */
    private Integer ttl;
    private String customerId;
    private String phoneNo;
    private String email;
    private String brand;
    private String cardBin;
    private String cvv;
    private String checksum;

    public PaymentRequest() {

    }

    public String getAddressId() {
        return addressId;
    }

    public String getAmount() {
        return amount;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardBin() {
        return cardBin;
    }

    public String getChecksum() {
        return checksum;
    }

    public Boolean getCreditsApplied() {
        return creditsApplied;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCvv() {
        return cvv;
    }

    public String getEmail() {
        return email;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOutletServiceCode() {
        return outletServiceCode;
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public Integer getTtl() {
        return ttl;
    }

    /**
     * Setters return this so a request can be built in one chained expression.
     */
    public PaymentRequest setAddressId(String addressId) {
        this.addressId = addressId;
        return this;
    }

    public PaymentRequest setAmount(String amount) {
        this.amount = amount;
        return this;
    }

    public PaymentRequest setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }

    public PaymentRequest setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public PaymentRequest setCardBin(String cardBin) {
        this.cardBin = cardBin;
        return this;
    }

    public PaymentRequest setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public PaymentRequest setCreditsApplied(Boolean creditsApplied) {
        this.creditsApplied = creditsApplied;
        return this;
    }

    public PaymentRequest setCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public PaymentRequest setCvv(String cvv) {
        this.cvv = cvv;
        return this;
    }

    public PaymentRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public PaymentRequest setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public PaymentRequest setOrderTime(String orderTime) {
        this.orderTime = orderTime;
        return this;
    }

    public PaymentRequest setOutletServiceCode(String outletServiceCode) {
        this.outletServiceCode = outletServiceCode;
        return this;
    }

    public PaymentRequest setPaymentOption(PaymentOption paymentOption) {
        this.paymentOption = paymentOption;
        return this;
    }

    public PaymentRequest setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
        return this;
    }

    public PaymentRequest setTtl(Integer ttl) {
        this.ttl = ttl;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.paymentOption, flags);
        dest.writeString(this.authToken);
        dest.writeString(this.orderId);
        dest.writeString(this.amount);
        // Three-state encoding keeps null distinct: 0 is null, 1 is true, 2 is false.
        dest.writeByte(this.creditsApplied == null ? (byte) 0 : this.creditsApplied ? (byte) 1 : (byte) 2);
        dest.writeString(this.orderTime);
        dest.writeString(this.addressId);
        dest.writeString(this.outletServiceCode);
        // A marker byte precedes ttl because writeInt cannot carry null: 0 means absent with no
        // int following, 1 means an int follows. The reader depends on this byte to know whether
        // to consume four more bytes.
        if (this.ttl == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.ttl);
        }
        dest.writeString(this.customerId);
        dest.writeString(this.phoneNo);
        dest.writeString(this.email);
        dest.writeString(this.brand);
        dest.writeString(this.cardBin);
        dest.writeString(this.cvv);
        dest.writeString(this.checksum);
    }

    protected PaymentRequest(Parcel in) {
        // PaymentOption's class loader is needed to re-create the nested option; a null option
        // written by writeParcelable comes back as null.
        this.paymentOption = in.readParcelable(PaymentOption.class.getClassLoader());
        this.authToken = in.readString();
        this.orderId = in.readString();
        this.amount = in.readString();
        byte tmpCreditsApplied = in.readByte();
        // Reverses the three-state byte: 0 becomes null, 1 true, and 2 (or any other value) false.
        this.creditsApplied = tmpCreditsApplied == 0 ? null : tmpCreditsApplied == 1;
        this.orderTime = in.readString();
        this.addressId = in.readString();
        this.outletServiceCode = in.readString();
        // Only reads an int when the marker byte is non-zero, matching the optional write above.
        if (in.readByte() == 0) {
            this.ttl = null;
        } else {
            this.ttl = in.readInt();
        }
        this.customerId = in.readString();
        this.phoneNo = in.readString();
        this.email = in.readString();
        this.brand = in.readString();
        this.cardBin = in.readString();
        this.cvv = in.readString();
        this.checksum = in.readString();
    }
}
