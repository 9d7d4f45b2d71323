/*
 * Carries the data for one payment attempt, assembled from the app's customer, address, payment
 * option and order values and passed between Android components as a Parcel. Starting from
 * builder(), each stage's interface exposes a single setter whose return type is the next stage.
 * All twenty setters must therefore be called in their fixed order before build() becomes
 * reachable. build() hands the builder to the protected constructor, which copies its values and
 * turns the app's payment option into this package's PaymentOption. Fields the builder never sets,
 * such as card bin, cvv, checksum and ttl, are filled afterwards through the chainable setters,
 * and writeToParcel and the Parcel constructor must keep one shared field sequence.
 */
package com.galtatia.ponchopayments.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.ponchopayments.models.GetOptionsApi.CardInfo;
import com.galtatia.ponchopayments.models.GetOptionsApi.SavedInformation;
import com.galtatia.ponchopayments.models.GetOptionsApi.SavedInformationData;

public class PaymentRequest implements Parcelable {
    /**
     * Android finds this CREATOR by name to rebuild requests, passing each Parcel to the protected
     * Parcel constructor.
     */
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

    /**
     * This package's own PaymentOption, not the app-level one the builder receives; the builder
     * constructor converts one into the other.
     */
    private PaymentOption paymentOption;
    private String authToken;
    private String orderId;
    private String amount;
    /**
     * A Boolean wrapper, so it can be null; writeToParcel encodes its three states in one byte.
     */
    private Boolean creditsApplied = false;
    private String orderTime;
    private String addressId;
    private String outletServiceCode;
    /**
     * Nullable and never set by the builder; only setTtl or the Parcel constructor give it a
     * value.
     */
    private Integer ttl;
    private String customerId;
    private String phoneNo;
    private String email;
    private String brand;
    /**
     * cardBin, cvv and checksum are also never set by the builder and stay null until their
     * setters run.
     */
    private String cardBin;
    private String cvv;
    private String checksum;
    /**
     * The whole customer object is kept beside the copied id, phone and email, and is parcelled as
     * Gson JSON text rather than as a Parcelable.
     */
    private Customer customer;
    private Address address;
    private String remarks;
    private boolean unipayFlow;

    /**
     * Leaves every reference field null, creditsApplied false and unipayFlow false.
     */
    public PaymentRequest() {

    }

    /**
     * Copies the builder's values onto the request's fields: the customer gives its id (customer_id,
     * else id), phone and email, the address its token, and the app's payment option is carried
     * over with the method's name and code, its balance and the saved card's source id.
     */
    protected PaymentRequest(Builder builder) {
        authToken = builder.authToken;
        // With no customer, customerId, phoneNo and email stay null.
        if (builder.customer != null) {
            String id = builder.customer.getCustomer_id();
            // An empty or null customer_id falls back to the numeric id: customer_id "C9" gives
            // "C9", while customer_id "" with id 42 gives "42".
            customerId = id != null && !id.isEmpty() ? id : String.valueOf(builder.customer.getId());
            phoneNo = builder.customer.getPhone_no();
            email = builder.customer.getEmail();
        }
        customer = builder.customer;
        address = builder.address;
        remarks = builder.remarks;
        unipayFlow = builder.unipayFlow;
        // Only the address token is copied as addressId; with no address it is null.
        addressId = builder.address != null ? builder.address.getToken() : null;
        outletServiceCode = builder.outletServiceType;
        amount = builder.payableAmount;
        orderId = builder.cashOrderId;
        // The builder holds a primitive boolean, so a request made here never has a null
        // creditsApplied.
        creditsApplied = builder.currencyReedemed;
        orderTime = builder.orderTime;
        brand = builder.brand;
        com.galtatia.models.payment.PaymentOption option = builder.paymentOption;
        // With no option, paymentOption stays null and getPaymentMethodCode returns null.
        if (option != null) {
            paymentOption = new PaymentOption();
            paymentOption.setId(option.getId());
            paymentOption.setName(option.getName());
            paymentOption.setCode(option.getCode());
            paymentOption.setLabel(option.getLabel());
            paymentOption.setGateway(option.getGateway());
            paymentOption.setMethodName(builder.paymentMethodName);
            paymentOption.setMethodCode(builder.paymentMethodCode);
            // Counts as saved only for a non-empty sourceId: "" or null gives false, and any other
            // text gives true.
            paymentOption.setIs_saved(builder.sourceId != null && !builder.sourceId.isEmpty());
            // Saved information is attached whenever an option is given, even with a null
            // sourceId, so readers see a card info object whose source id may be null.
            CardInfo cardInfo = new CardInfo();
            cardInfo.setSourceId(builder.sourceId);
            SavedInformationData data = new SavedInformationData();
            // Balance is copied only when present; otherwise data keeps whatever
            // SavedInformationData starts with.
            if (option.getBalance() != null) {
                data.setBalance(option.getBalance());
            }
            SavedInformation information = new SavedInformation();
            information.setCards_info(cardInfo);
            information.setData(data);
            paymentOption.setSaved_information(information);
        }
    }

    /**
     * Starts the staged builder at setContext; each step's interface allows only the next one.
     */
    public static IContext builder() {
        return new Builder();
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

    /**
     * The method code given to the builder travels on the payment option.
     */
    public String getPaymentMethodCode() {
        return paymentOption != null ? paymentOption.getMethodCode() : null;
    }

    public Customer getCustomer() {
        return customer;
    }

    public Address getAddress() {
        return address;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isUnipayFlow() {
        return unipayFlow;
    }

    /**
     * The builder's payable amount, cash order id, credits flag and outlet service type are kept
     * as amount, orderId, creditsApplied and outletServiceCode.
     */
    public String getPayableAmount() {
        return amount;
    }

    public String getCashOrderId() {
        return orderId;
    }

    /**
     * Treats a null creditsApplied the same as false.
     */
    public boolean isCurrencyReedemed() {
        return Boolean.TRUE.equals(creditsApplied);
    }

    public String getOutletServiceType() {
        return outletServiceCode;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public Integer getTtl() {
        return ttl;
    }

    /**
     * Each setter returns this, so later stages can chain values onto a built request.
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
        // Byte 0 means null, 1 true and 2 false. The reader maps 0 to null and any other byte to
        // whether it equals 1, so 2 comes back false.
        dest.writeByte(this.creditsApplied == null ? (byte) 0 : this.creditsApplied ? (byte) 1 : (byte) 2);
        dest.writeString(this.orderTime);
        dest.writeString(this.addressId);
        dest.writeString(this.outletServiceCode);
        // A presence byte comes first so a null ttl can be told from a value; the int follows only
        // when the byte is 1.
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
        // Gson writes a null customer as the JSON text null, which reads back as null; otherwise
        // the customer round-trips through its JSON fields.
        dest.writeString(new Gson().toJson(this.customer));
        // Address must be Parcelable to be written here; readParcelable later uses Address's class
        // loader to rebuild it.
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.remarks);
        dest.writeByte(this.unipayFlow ? (byte) 1 : (byte) 0);
    }

    protected PaymentRequest(Parcel in) {
        this.paymentOption = in.readParcelable(PaymentOption.class.getClassLoader());
        this.authToken = in.readString();
        this.orderId = in.readString();
        this.amount = in.readString();
        byte tmpCreditsApplied = in.readByte();
        this.creditsApplied = tmpCreditsApplied == 0 ? null : tmpCreditsApplied == 1;
        this.orderTime = in.readString();
        this.addressId = in.readString();
        this.outletServiceCode = in.readString();
        // Reads the int only when the presence byte is nonzero, mirroring writeToParcel.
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
        // Rebuilds a new Customer from the JSON text, so the result is a separate object from the
        // one written.
        this.customer = new Gson().fromJson(in.readString(), Customer.class);
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.remarks = in.readString();
        this.unipayFlow = in.readByte() != 0;
    }

    /**
     * The Builder class for PaymentRequest. Context, outlet, cart, coupon code and pre-order are
     * steps of the callers' order only: the request carries none of them (the server holds the
     * cart and its coupon, and the order time tells a pre-order).
     */
    public static class Builder implements IContext, IAuthToken, ICustomer, IAddress, IOutlet, IPaymentOption,
            IPaymentMethodName, IPaymentMethodCode, ICart, IPayableAmount, ICashOrderId, ICurrencyReedemed,
            ISourceId, ICouponCode, IOrderTime, IOutletServiceType, IRemarks, IPreOrder, IBrand, IUnipayFlow, IBuild {

        private String authToken;
        private Customer customer;
        private Address address;
        private com.galtatia.models.payment.PaymentOption paymentOption;
        private String paymentMethodName;
        private String paymentMethodCode;
        private String payableAmount;
        private String cashOrderId;
        /**
         * Kept primitive, so build() always passes a definite true or false into the request's
         * Boolean.
         */
        private boolean currencyReedemed;
        private String sourceId;
        private String orderTime;
        private String outletServiceType;
        private String brand;
        private String remarks;
        private boolean unipayFlow;

        @Override
        public PaymentRequest build() {
            return new PaymentRequest(this);
        }

        @Override
        public IAuthToken setContext(Context context) {
            return this;
        }

        @Override
        public ICustomer setAuthToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        @Override
        public IAddress setCustomer(Customer customer) {
            this.customer = customer;
            return this;
        }

        @Override
        public IOutlet setAddress(Address address) {
            this.address = address;
            return this;
        }

        @Override
        public IPaymentOption setOutlet(SOutlet outlet) {
            return this;
        }

        @Override
        public IPaymentMethodName setPaymentOption(com.galtatia.models.payment.PaymentOption paymentOption) {
            this.paymentOption = paymentOption;
            return this;
        }

        @Override
        public IPaymentMethodCode setPaymentMethodName(String paymentMethodName) {
            this.paymentMethodName = paymentMethodName;
            return this;
        }

        @Override
        public ICart setPaymentMethodCode(String paymentMethodCode) {
            this.paymentMethodCode = paymentMethodCode;
            return this;
        }

        @Override
        public IPayableAmount setCart(Cart cart) {
            return this;
        }

        @Override
        public ICashOrderId setPayableAmount(String payableAmount) {
            this.payableAmount = payableAmount;
            return this;
        }

        @Override
        public ICurrencyReedemed setCashOrderId(String cashOrderId) {
            this.cashOrderId = cashOrderId;
            return this;
        }

        @Override
        public ISourceId setCurrencyReedemed(boolean currencyReedemed) {
            this.currencyReedemed = currencyReedemed;
            return this;
        }

        @Override
        public ICouponCode setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        @Override
        public IOrderTime setCouponCode(String couponCode) {
            return this;
        }

        @Override
        public IOutletServiceType setOrderTime(String orderTime) {
            this.orderTime = orderTime;
            return this;
        }

        @Override
        public IRemarks setOutletServiceType(String outletServiceType) {
            this.outletServiceType = outletServiceType;
            return this;
        }

        @Override
        public IPreOrder setRemarks(String remarks) {
            this.remarks = remarks;
            return this;
        }

        @Override
        public IBrand setPreOrder(boolean preOrder) {
            return this;
        }

        @Override
        public IUnipayFlow setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        @Override
        public IBuild setUnipayFlow(boolean unipayFlow) {
            this.unipayFlow = unipayFlow;
            return this;
        }
    }

    /**
     * Interfaces to enforce order of method calls
     */
    public interface IContext {
        IAuthToken setContext(Context context);
    }

    public interface IAuthToken {
        ICustomer setAuthToken(String authToken);
    }

    public interface ICustomer {
        IAddress setCustomer(Customer customer);
    }

    public interface IAddress {
        IOutlet setAddress(Address address);
    }

    public interface IOutlet {
        IPaymentOption setOutlet(SOutlet outlet);
    }

    public interface IPaymentOption {
        IPaymentMethodName setPaymentOption(com.galtatia.models.payment.PaymentOption paymentOption);
    }

    public interface IPaymentMethodName {
        IPaymentMethodCode setPaymentMethodName(String paymentMethodName);
    }

    public interface IPaymentMethodCode {
        ICart setPaymentMethodCode(String paymentMethodCode);
    }

    public interface ICart {
        IPayableAmount setCart(Cart cart);
    }

    public interface IPayableAmount {
        ICashOrderId setPayableAmount(String payableAmount);
    }

    public interface ICashOrderId {
        ICurrencyReedemed setCashOrderId(String cashOrderId);
    }

    public interface ICurrencyReedemed {
        ISourceId setCurrencyReedemed(boolean currencyReedemed);
    }

    public interface ISourceId {
        ICouponCode setSourceId(String sourceId);
    }

    public interface ICouponCode {
        IOrderTime setCouponCode(String couponCode);
    }

    public interface IOrderTime {
        IOutletServiceType setOrderTime(String orderTime);
    }

    public interface IOutletServiceType {
        IRemarks setOutletServiceType(String outletServiceType);
    }

    public interface IRemarks {
        IPreOrder setRemarks(String remarks);
    }

    public interface IPreOrder {
        IBrand setPreOrder(boolean preOrder);
    }

    public interface IBrand {
        IUnipayFlow setBrand(String brand);
    }

    public interface IUnipayFlow {
        IBuild setUnipayFlow(boolean unipayFlow);
    }

    public interface IBuild {
        PaymentRequest build();
    }
}
