/*
 * Carries one card or bank payment option between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel move every field in one fixed order, and CREATOR lets the platform
 * rebuild single instances and arrays. Identity rests on cardNumber alone, through equals and
 * hashCode. All other members are plain getters and setters with no checks or derived values, so
 * each field holds whatever was last set or unparcelled.
 */
package com.galtatia.ponchopayments.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CardPaymentOption implements Parcelable {


    /**
     * Android finds this static CREATOR field by name to unparcel the class. createFromParcel
     * hands off to the Parcel constructor, which must read in the same order that writeToParcel
     * writes.
     */
    public static final Creator<CardPaymentOption> CREATOR = new Creator<CardPaymentOption>() {
        @Override
        public CardPaymentOption createFromParcel(Parcel in) {
            return new CardPaymentOption(in);
        }

        @Override
        public CardPaymentOption[] newArray(int size) {
            // Makes an array of the given size with every slot null: size 3 gives {null, null,
            // null}, and no instances are created here.
            return new CardPaymentOption[size];
        }
    };
    /**
     * cardExpiry is a separate string from cardExpiryMonth and cardExpiryYear. No code here splits
     * or joins them, and each setter changes only its own field.
     */
    private String cardExpiry;
    private String cardExpiryMonth;
    private String cardExpiryYear;
    private String cardHolderName;
    /**
     * cardNumber is the only field that equals and hashCode use, so it alone decides identity in
     * sets and as a map key.
     */
    private String cardNumber;
    private String cardScheme;
    private String name;
    private String pgHealth;
    private String token;
    private String type;
    private String bank;

    private String impsRegisteredMobile;
    private String mmid;

    /**
     * indian is declared here, but in the parcel it travels after cvvRequired. The parcel order,
     * not this declaration order, is what the read and write methods must agree on.
     */
    private boolean indian;
    private String bankCID;

    //Cardobj
    private boolean isSavedLocally;
    private boolean isGoingToSaveCard;
    private boolean isNewCard;

    /**
     * firstSixDigit and lastFourDigit are stored as strings apart from cardNumber. Nothing here
     * derives them from it.
     */
    private String firstSixDigit;
    private String lastFourDigit;
    private String status;
    /**
     * cvvLength is text, not a number, and is set independently of cvvRequired. Callers parse it
     * if they need a count.
     */
    private String cvvLength;
    private boolean cvvRequired;

    private String iconUrl;
    private String bankLogoUrl;

    private boolean oneClickSupported;
    private boolean corporateCard;
    private boolean isEmiAvailable;

    private String displayName;
    private String priority;

    private String paymentOfferDetails;
    private String paymentOfferDetailsV2;
    private String savedCardEmisubventionDetail;

    private String channelCode;
    private String channelName;
    private String bankName;
    private String par; //Payment account reference
    private String tokenStatus;

    private String fingerPrint;

    private boolean prepaidCard;
    private boolean isHybridDisabled;
    private boolean isEmiHybridDisabled;

    private boolean isCardCoft;
    private boolean isEligibleForCoft;
    private boolean isCoftPaymentSupported;

    /**
     * authModes may be null. writeStringList and createStringArrayList carry a null list across as
     * null, and a non-null list as a new list holding the same strings.
     */
    private ArrayList<String> authModes;
    private boolean savePaymentOption;
    private boolean checked;
    private String issuingBankCode;

    private String cardType;
    private String paymentOfferApplied;

    /**
     * Leaves every String and the list null and every boolean false until setters run.
     */
    public CardPaymentOption() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A parcel holds no field names,
     * so adding, removing or reordering a read here without the matching write shifts every later
     * value into the wrong field.
     */
    protected CardPaymentOption(Parcel in) {
        cardExpiry = in.readString();
        cardExpiryMonth = in.readString();
        cardExpiryYear = in.readString();
        cardHolderName = in.readString();
        cardNumber = in.readString();
        cardScheme = in.readString();
        name = in.readString();
        pgHealth = in.readString();
        token = in.readString();
        type = in.readString();
        bank = in.readString();
        impsRegisteredMobile = in.readString();
        mmid = in.readString();
        bankCID = in.readString();
        // Three flag bytes follow the fourteen strings. A true isSavedLocally goes out as byte 1
        // and reads back as 1 != 0, which is true; any nonzero byte counts as true.
        isSavedLocally = in.readByte() != 0;
        isGoingToSaveCard = in.readByte() != 0;
        isNewCard = in.readByte() != 0;
        firstSixDigit = in.readString();
        lastFourDigit = in.readString();
        status = in.readString();
        cvvLength = in.readString();
        // cvvRequired and then indian are read here, matching their write order rather than their
        // declaration order.
        cvvRequired = in.readByte() != 0;
        indian = in.readByte() != 0;
        iconUrl = in.readString();
        bankLogoUrl = in.readString();
        oneClickSupported = in.readByte() != 0;
        corporateCard = in.readByte() != 0;
        isEmiAvailable = in.readByte() != 0;
        displayName = in.readString();
        priority = in.readString();
        paymentOfferDetails = in.readString();
        paymentOfferDetailsV2 = in.readString();
        savedCardEmisubventionDetail = in.readString();

        channelCode = in.readString();
        channelName = in.readString();
        bankName = in.readString();
        par = in.readString();
        tokenStatus = in.readString();
        fingerPrint = in.readString();
        prepaidCard = in.readByte() != 0;
        isHybridDisabled = in.readByte() != 0;
        isEmiHybridDisabled = in.readByte() != 0;
        isCardCoft = in.readByte() != 0;
        isEligibleForCoft = in.readByte() != 0;
        isCoftPaymentSupported = in.readByte() != 0;
        // The list sits between the COFT flags and savePaymentOption in both methods, so it must
        // stay in this slot.
        authModes = in.createStringArrayList();
        savePaymentOption = in.readByte() != 0;

        checked = in.readByte() != 0;
        issuingBankCode = in.readString();
        cardType = in.readString();
        paymentOfferApplied = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. Null, or any other runtime class including a
        // subclass, returns false.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CardPaymentOption that = (CardPaymentOption) o;

        // Only cardNumber is compared. Two options with card number "1234" are equal even if their
        // token, expiry or flags differ, and two options with null card numbers are also equal.
        return cardNumber != null ? cardNumber.equals(that.cardNumber) : that.cardNumber == null;
    }

    /**
     * Returns the stored list itself, so changes the caller makes through it alter this object.
     */
    public ArrayList<String> getAuthModes() {
        return authModes;
    }

    public String getBank() {
        return bank;
    }

    public String getBankCID() {
        return bankCID;
    }


    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardExpiry() {

        return cardExpiry;
    }

    public String getCardExpiryMonth() {
        return cardExpiryMonth;
    }

    public String getCardExpiryYear() {
        return cardExpiryYear;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardScheme() {
        return cardScheme;
    }

    public String getCardType() {
        return cardType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCvvLength() {
        return cvvLength;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public String getFirstSixDigit() {
        return firstSixDigit;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImpsRegisteredMobile() {
        return impsRegisteredMobile;
    }

    public String getIssuingBankCode() {
        return issuingBankCode;
    }

    public String getLastFourDigit() {
        return lastFourDigit;
    }

    public String getMmid() {
        return mmid;
    }

    public String getName() {
        return name;
    }

    public String getPar() {
        return par;
    }

    public String getPaymentOfferApplied() {
        return paymentOfferApplied;
    }

    public String getPaymentOfferDetails() {
        return paymentOfferDetails;
    }

    public String getPaymentOfferDetailsV2() {
        return paymentOfferDetailsV2;
    }

    public String getPgHealth() {
        return pgHealth;
    }

    public String getPriority() {
        return priority;
    }

    public String getSavedCardEmisubventionDetail() {
        return savedCardEmisubventionDetail;
    }

    public String getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing cardNumber alone and using 0 when it is null, so equal
        // options always share a hash.
        return cardNumber != null ? cardNumber.hashCode() : 0;
    }

    public boolean isCardCoft() {
        return isCardCoft;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isCoftPaymentSupported() {
        return isCoftPaymentSupported;
    }

    public boolean isCorporateCard() {
        return corporateCard;
    }

    public boolean isCvvRequired() {
        return cvvRequired;
    }

    public boolean isEligibleForCoft() {
        return isEligibleForCoft;
    }

    public boolean isEmiAvailable() {
        return isEmiAvailable;
    }

    public boolean isEmiHybridDisabled() {
        return isEmiHybridDisabled;
    }

    public boolean isGoingToSaveCard() {
        return isGoingToSaveCard;
    }

    public boolean isHybridDisabled() {
        return isHybridDisabled;
    }

    public boolean isIndian() {
        return indian;
    }

    public boolean isNewCard() {
        return isNewCard;
    }

    public boolean isOneClickSupported() {
        return oneClickSupported;
    }

    public boolean isPrepaidCard() {
        return prepaidCard;
    }

    public boolean isSavePaymentOption() {
        return savePaymentOption;
    }

    public boolean isSavedLocally() {
        return isSavedLocally;
    }

    public void setAuthModes(ArrayList<String> authModes) {
        this.authModes = authModes;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBankCID(String bankCID) {
        this.bankCID = bankCID;
    }

    public void setBankLogoUrl(String bankLogoUrl) {
        this.bankLogoUrl = bankLogoUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardCoft(boolean cardCoft) {
        isCardCoft = cardCoft;
    }

    /**
     * Does not touch cardExpiryMonth or cardExpiryYear.
     */
    public void setCardExpiry(String s) {
        cardExpiry = s;
    }

    public void setCardExpiryMonth(String cardExpiryMonth) {
        this.cardExpiryMonth = cardExpiryMonth;
    }

    public void setCardExpiryYear(String cardExpiryYear) {
        this.cardExpiryYear = cardExpiryYear;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    /**
     * Changing cardNumber changes equals and hashCode. If the object is in a HashSet or is a
     * HashMap key when this runs, it stays filed under its old hash.
     */
    public void setCardNumber(String s) {
        cardNumber = s;
    }

    public void setCardScheme(String cardScheme) {
        this.cardScheme = cardScheme;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCoftPaymentSupported(boolean coftPaymentSupported) {
        isCoftPaymentSupported = coftPaymentSupported;
    }

    public void setCorporateCard(boolean corporateCard) {
        this.corporateCard = corporateCard;
    }

    public void setCvvLength(String cvvLength) {
        this.cvvLength = cvvLength;
    }

    public void setCvvRequired(boolean cvvRequired) {
        this.cvvRequired = cvvRequired;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEligibleForCoft(boolean eligibleForCoft) {
        isEligibleForCoft = eligibleForCoft;
    }

    public void setEmiAvailable(boolean emiAvailable) {
        isEmiAvailable = emiAvailable;
    }

    public void setEmiHybridDisabled(boolean emiHybridDisabled) {
        isEmiHybridDisabled = emiHybridDisabled;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setFirstSixDigit(String firstSixDigit) {
        this.firstSixDigit = firstSixDigit;
    }

    public void setGoingToSaveCard(boolean goingToSaveCard) {
        isGoingToSaveCard = goingToSaveCard;
    }

    public void setHybridDisabled(boolean hybridDisabled) {
        isHybridDisabled = hybridDisabled;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImpsRegisteredMobile(String impsRegisteredMobile) {
        this.impsRegisteredMobile = impsRegisteredMobile;
    }

    public void setIndian(boolean indian) {
        this.indian = indian;
    }

    public void setIssuingBankCode(String issuingBankCode) {
        this.issuingBankCode = issuingBankCode;
    }

    public void setLastFourDigit(String lastFourDigit) {
        this.lastFourDigit = lastFourDigit;
    }

    public void setMmid(String mmid) {
        this.mmid = mmid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewCard(boolean newCard) {
        isNewCard = newCard;
    }

    public void setOneClickSupported(boolean oneClickSupported) {
        this.oneClickSupported = oneClickSupported;
    }

    public void setPar(String par) {
        this.par = par;
    }

    public void setPaymentOfferApplied(String paymentOfferApplied) {
        this.paymentOfferApplied = paymentOfferApplied;
    }

    public void setPaymentOfferDetails(String paymentOfferDetails) {
        this.paymentOfferDetails = paymentOfferDetails;
    }

    public void setPaymentOfferDetailsV2(String paymentOfferDetailsV2) {
        this.paymentOfferDetailsV2 = paymentOfferDetailsV2;
    }

    public void setPgHealth(String pgHealth) {
        this.pgHealth = pgHealth;
    }

    public void setPrepaidCard(boolean prepaidCard) {
        this.prepaidCard = prepaidCard;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setSavePaymentOption(boolean savePaymentOption) {
        this.savePaymentOption = savePaymentOption;
    }

    public void setSavedCardEmisubventionDetail(String savedCardEmisubventionDetail) {
        this.savedCardEmisubventionDetail = savedCardEmisubventionDetail;
    }

    public void setSavedLocally(boolean savedLocally) {
        isSavedLocally = savedLocally;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenStatus(String tokenStatus) {
        this.tokenStatus = tokenStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors or other special
        // objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardExpiry);
        dest.writeString(cardExpiryMonth);
        dest.writeString(cardExpiryYear);
        dest.writeString(cardHolderName);
        dest.writeString(cardNumber);
        dest.writeString(cardScheme);
        dest.writeString(name);
        dest.writeString(pgHealth);
        dest.writeString(token);
        dest.writeString(type);
        dest.writeString(bank);
        dest.writeString(impsRegisteredMobile);
        dest.writeString(mmid);
        dest.writeString(bankCID);
        // Each boolean becomes one byte, 1 for true and 0 for false, which the constructor turns
        // back into a boolean with != 0.
        dest.writeByte((byte) (isSavedLocally ? 1 : 0));
        dest.writeByte((byte) (isGoingToSaveCard ? 1 : 0));
        dest.writeByte((byte) (isNewCard ? 1 : 0));
        dest.writeString(firstSixDigit);
        dest.writeString(lastFourDigit);
        dest.writeString(status);
        dest.writeString(cvvLength);
        dest.writeByte((byte) (cvvRequired ? 1 : 0));
        // indian goes out right after cvvRequired, in the slot where the constructor reads it.
        dest.writeByte((byte) (indian ? 1 : 0));
        dest.writeString(iconUrl);
        dest.writeString(bankLogoUrl);
        dest.writeByte((byte) (oneClickSupported ? 1 : 0));
        dest.writeByte((byte) (corporateCard ? 1 : 0));
        dest.writeByte((byte) (isEmiAvailable ? 1 : 0));

        dest.writeString(displayName);
        dest.writeString(priority);
        dest.writeString(paymentOfferDetails);
        dest.writeString(paymentOfferDetailsV2);
        dest.writeString(savedCardEmisubventionDetail);

        dest.writeString(channelCode);
        dest.writeString(channelName);
        dest.writeString(bankName);
        dest.writeString(par);
        dest.writeString(tokenStatus);
        dest.writeString(fingerPrint);

        dest.writeByte((byte) (prepaidCard ? 1 : 0));

        dest.writeByte((byte) (isHybridDisabled ? 1 : 0));
        dest.writeByte((byte) (isEmiHybridDisabled ? 1 : 0));
        dest.writeByte((byte) (isCardCoft ? 1 : 0));
        dest.writeByte((byte) (isEligibleForCoft ? 1 : 0));
        dest.writeByte((byte) (isCoftPaymentSupported ? 1 : 0));
        // writeStringList records the list size, or -1 for a null list, before the strings
        // themselves.
        dest.writeStringList(authModes);

        dest.writeByte((byte) (savePaymentOption ? 1 : 0));

        dest.writeByte((byte) (checked ? 1 : 0));
        // These are the last three strings. Any new field appended after them must also be read at
        // the end of the Parcel constructor.
        dest.writeString(issuingBankCode);
        dest.writeString(cardType);
        dest.writeString(paymentOfferApplied);
    }
}
