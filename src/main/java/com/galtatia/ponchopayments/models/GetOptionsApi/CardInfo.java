/*
 * Carries one payment card's details, both saved and newly entered, and moves them between Android
 * components by flattening them into a Parcel. writeToParcel writes the fields in a fixed order,
 * and the protected Parcel constructor reads them back in that same order. CREATOR is the entry
 * point the platform calls to rebuild an instance or an array. The no-argument constructor plus
 * the setters build an instance by hand. Several accessors use names that differ from the fields
 * they touch, such as getCardType for payment_type and getCardId for saved_card_id.
 */
package com.galtatia.ponchopayments.models.GetOptionsApi;

import android.os.Parcel;
import android.os.Parcelable;

public class CardInfo implements Parcelable {

    private String saved_card_id;
    private String payment_type;
    private String icon_url;
    private String expiry_date;
    private String last_four_digit;
    /**
     * Boxed so that an unknown length can be kept as null; the Parcel code writes a presence byte
     * before it for that reason.
     */
    private Integer cvv_length;
    /**
     * Starts true, so a card built with the no-argument constructor asks for a CVV until
     * setCvvRequired(false) is called.
     */
    private boolean cvv_required = true;
    private String cardNumber;
    private String cvv;
    private String display_name;
    private String channelCode;
    private String issuingBank;
    /**
     * Both COFT flags start true for hand-built instances; the Parcel constructor overwrites them
     * with whatever was written.
     */
    private boolean is_card_coft = true;
    private boolean is_eligible_for_coft = true;
    private String maskedPan;
    private String ownerName;
    private String cardIssuer;
    private String sourceId;
    /**
     * This default applies only to instances made with the no-argument constructor; when rebuilt
     * from a Parcel, balance takes the written value, which may be null.
     */
    private String balance = "-999";
    private String bank_code;
    private boolean isSavedLocally;
    private boolean isGoingToSaveCard;
    private String paymentOfferApplied;
    private String nick_name;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one place without the other shifts every later read onto the wrong bytes.
     */
    protected CardInfo(Parcel in) {
        saved_card_id = in.readString();
        payment_type = in.readString();
        icon_url = in.readString();
        expiry_date = in.readString();
        last_four_digit = in.readString();
        // A 0 byte means cvv_length was null when written, so no int follows; any other byte means
        // an int comes next. Example: a length of 3 arrives as byte 1 and then int 3, while null
        // arrives as byte 0 alone.
        if (in.readByte() == 0) {
            cvv_length = null;
        } else {
            cvv_length = in.readInt();
        }
        // Booleans travel as a single byte, and any nonzero value reads back as true.
        cvv_required = in.readByte() != 0;
        cardNumber = in.readString();
        cvv = in.readString();
        display_name = in.readString();
        channelCode = in.readString();
        issuingBank = in.readString();
        is_card_coft = in.readByte() != 0;
        is_eligible_for_coft = in.readByte() != 0;
        maskedPan = in.readString();
        ownerName = in.readString();
        cardIssuer = in.readString();
        sourceId = in.readString();
        balance = in.readString();
        bank_code = in.readString();
        isSavedLocally = in.readByte() != 0;
        isGoingToSaveCard = in.readByte() != 0;
        paymentOfferApplied = in.readString();
        nick_name = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild CardInfo objects and arrays from a
     * Parcel, so it must stay public static final and keep the name CREATOR.
     */
    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            return new CardInfo(in);
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };

    public String getBalance() {
        return balance;
    }

    public String getBank_code() {
        return bank_code;
    }

    /**
     * Exposes saved_card_id under a shorter name; setCardId writes the same field.
     */
    public String getCardId() {
        return saved_card_id;
    }

    public String getCardIssuer() {
        return cardIssuer;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /**
     * Returns payment_type, which setCardType sets.
     */
    public String getCardType() {
        return payment_type;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getCvv() {
        return cvv;
    }

    public Integer getCvvLength() {
        return cvv_length;
    }

    public String getDisplayName() {
        return display_name;
    }

    public String getExpiryDate() {
        return expiry_date;
    }

    public String getIconURL() {
        return icon_url;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public String getLastFourDigit() {
        return last_four_digit;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPaymentOfferApplied() {
        return paymentOfferApplied;
    }

    public String getSourceId() {
        return sourceId;
    }

    public boolean isCardCoft() {
        return is_card_coft;
    }

    public boolean isCvvRequired() {
        return cvv_required;
    }

    public boolean isEligibleForCoft() {
        return is_eligible_for_coft;
    }

    public boolean isGoingToSaveCard() {
        return isGoingToSaveCard;
    }

    public boolean isSavedLocally() {
        return isSavedLocally;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setCardCoft(boolean card_coft) {
        is_card_coft = card_coft;
    }

    public void setCardId(String card_id) {
        this.saved_card_id = card_id;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardType(String card_type) {
        this.payment_type = card_type;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setCvvLength(Integer cvv_length) {
        this.cvv_length = cvv_length;
    }

    public void setCvvRequired(boolean cvv_required) {
        this.cvv_required = cvv_required;
    }

    public void setDisplayName(String display_name) {
        this.display_name = display_name;
    }

    public void setEligibleForCoft(boolean eligible_for_coft) {
        is_eligible_for_coft = eligible_for_coft;
    }

    public void setExpiryDate(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setGoingToSaveCard(boolean goingToSaveCard) {
        isGoingToSaveCard = goingToSaveCard;
    }

    public void setIconURL(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    public void setLastFourDigit(String last_four_digit) {
        this.last_four_digit = last_four_digit;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPaymentOfferApplied(String paymentOfferApplied) {
        this.paymentOfferApplied = paymentOfferApplied;
    }

    public void setSavedLocally(boolean savedLocally) {
        isSavedLocally = savedLocally;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(saved_card_id);
        parcel.writeString(payment_type);
        parcel.writeString(icon_url);
        parcel.writeString(expiry_date);
        parcel.writeString(last_four_digit);
        // The presence byte lets a null Integer survive the round trip. Unboxing null straight
        // into writeInt would throw a NullPointerException.
        if (cvv_length == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(cvv_length);
        }
        parcel.writeByte((byte) (cvv_required ? 1 : 0));
        parcel.writeString(cardNumber);
        parcel.writeString(cvv);
        parcel.writeString(display_name);
        parcel.writeString(channelCode);
        parcel.writeString(issuingBank);
        parcel.writeByte((byte) (is_card_coft ? 1 : 0));
        parcel.writeByte((byte) (is_eligible_for_coft ? 1 : 0));
        parcel.writeString(maskedPan);
        parcel.writeString(ownerName);
        parcel.writeString(cardIssuer);
        parcel.writeString(sourceId);
        parcel.writeString(balance);
        parcel.writeString(bank_code);
        parcel.writeByte((byte) (isSavedLocally ? 1 : 0));
        parcel.writeByte((byte) (isGoingToSaveCard ? 1 : 0));
        parcel.writeString(paymentOfferApplied);
        parcel.writeString(nick_name);
    }

    /**
     * Leaves every field at its declared default until setters fill them: strings are null,
     * cvv_required and both COFT flags are true, and balance is "-999".
     */
    public CardInfo() {

    }

}
