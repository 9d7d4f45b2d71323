package com.belretia.sdk.payment;

import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;

/**
 * A credit or debit card: holder, number, CVV and expiry.
 */
public abstract class CardOption extends PaymentOption {

    public enum CardType {
        CREDIT, DEBIT
    }

    /**
     * Card networks, told apart by the leading digits of the number. getName() gives the
     * network's short code (e.g. "visa", "mcrd").
     */
    public enum CardScheme {
        VISA("visa"), MASTER_CARD("mcrd"), MAESTRO("mtro"), DINERS("DINERS"), JCB("jcb"),
        AMEX("amex"), DISCOVER("DISCOVER"), RUPAY("RPAY"), UNKNOWN("UNKNOWN");

        private final String name;

        CardScheme(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Scheme from the number's prefix (spaces and dashes ignored); UNKNOWN for a number that
         * matches none, null for null.
         */
        public static CardScheme getCardSchemeUsingNumber(String cardNumber) {
            if (cardNumber == null) {
                return null;
            }
            String number = normalizeCardNumber(cardNumber);
            if (number.length() < 2 || !Character.isDigit(number.charAt(0)) || !Character.isDigit(number.charAt(1))) {
                return UNKNOWN;
            }
            int p2 = prefix(number, 2), p3 = prefix(number, 3), p4 = prefix(number, 4), p6 = prefix(number, 6);
            if ((p6 >= 508500 && p6 <= 508999) || (p6 >= 606985 && p6 <= 607984)
                    || (p6 >= 608001 && p6 <= 608500) || (p6 >= 652150 && p6 <= 653149)) {
                return RUPAY;
            }
            if (number.charAt(0) == '4') {
                return VISA;
            }
            if ((p2 >= 51 && p2 <= 55) || (p4 >= 2221 && p4 <= 2720)) {
                return MASTER_CARD;
            }
            if (p2 == 34 || p2 == 37) {
                return AMEX;
            }
            if ((p3 >= 300 && p3 <= 305) || p2 == 36 || p2 == 38 || p2 == 39) {
                return DINERS;
            }
            if (p4 >= 3528 && p4 <= 3589) {
                return JCB;
            }
            if (p4 == 6011 || (p3 >= 644 && p3 <= 649) || p2 == 65) {
                return DISCOVER;
            }
            if (p2 == 50 || (p2 >= 56 && p2 <= 69)) {
                return MAESTRO;
            }
            return UNKNOWN;
        }

        private static int prefix(String number, int digits) {
            if (number.length() < digits) {
                return -1;
            }
            try {
                return Integer.parseInt(number.substring(0, digits));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    protected final String cardHolderName;
    protected final String cardNumber;
    protected final String cardCVV;
    protected final Month cardExpiryMonth;
    protected final Year cardExpiryYear;
    protected CardScheme cardScheme;

    protected CardOption(String cardHolderName, String cardNumber, String cardCVV, Month cardExpiryMonth, Year cardExpiryYear) {
        this.cardHolderName = cardHolderName;
        this.cardNumber = normalizeCardNumber(cardNumber);
        this.cardCVV = cardCVV;
        this.cardExpiryMonth = cardExpiryMonth;
        this.cardExpiryYear = cardExpiryYear;
        this.cardScheme = CardScheme.getCardSchemeUsingNumber(this.cardNumber);
    }

    public abstract CardType getCardType();

    /**
     * The number without spaces or dashes, e.g. "4111 1111-1111 1111" gives "4111111111111111".
     */
    public static String normalizeCardNumber(String cardNumber) {
        return cardNumber == null ? null : cardNumber.replaceAll("[\\s-]", "");
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public CardScheme getCardScheme() {
        return cardScheme;
    }

    /**
     * "MM/YYYY", or null when the month or year is missing.
     */
    public String getCardExpiry() {
        return cardExpiryMonth == null || cardExpiryYear == null ? null : cardExpiryMonth + "/" + cardExpiryYear;
    }

    public String getCardExpiryMonth() {
        return cardExpiryMonth == null ? null : cardExpiryMonth.toString();
    }

    public String getCardExpiryYear() {
        return cardExpiryYear == null ? null : cardExpiryYear.toString();
    }
}
