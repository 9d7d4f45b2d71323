/*
 * Holds a payment card and decides whether it can be used. The constructor strips spaces and
 * dashes from the number and derives the scheme from its prefix, so the getters and validation
 * always see the cleaned number. validateCard combines the Luhn checksum, a known scheme, an
 * expiry not in the past, and a CVV whose length depends on the scheme. Subclasses only say
 * whether the card is credit or debit.
 */
package com.belretia.sdk.payment;

import java.util.Calendar;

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
            // A number with fewer than two leading digits matches no prefix, so "4" and "x123"
            // both give UNKNOWN.
            if (number.length() < 2 || !Character.isDigit(number.charAt(0)) || !Character.isDigit(number.charAt(1))) {
                return UNKNOWN;
            }
            // A prefix that is too short or not numeric comes out as -1, which matches none of the
            // ranges below.
            int p2 = prefix(number, 2), p3 = prefix(number, 3), p4 = prefix(number, 4), p6 = prefix(number, 6);
            // This is checked first because these ranges overlap later ones. 6521500000000000 has
            // p2 65, which would be DISCOVER, and 5085... has p2 50, which would be MAESTRO, but
            // both return RUPAY here.
            if ((p6 >= 508500 && p6 <= 508999) || (p6 >= 606985 && p6 <= 607984)
                    || (p6 >= 608001 && p6 <= 608500) || (p6 >= 652150 && p6 <= 653149)) {
                return RUPAY;
            }
            if (number.charAt(0) == '4') {
                return VISA;
            }
            // The order of these checks settles overlaps. For example, 6011... has p2 60, which is
            // in MAESTRO's range, but it returns DISCOVER because that check comes first.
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

        /**
         * Parses the first digits of the number. Gives -1 when the number is too short, or when
         * those digits include a non-digit, as "41a2" does.
         */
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
        // The number is normalised before the scheme is derived, so "5105 1051 0510 5100" is read
        // with prefix 51 and gives MASTER_CARD.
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

    /**
     * A card can be paid with when its number passes the Luhn check and belongs to a known scheme,
     * its expiry month has not passed, and its CVV has 3 digits (4 for Amex).
     */
    public boolean validateCard() {
        // A missing part fails at once, before the calendar is read.
        if (!isLuhnValid(cardNumber) || cardScheme == null || cardScheme == CardScheme.UNKNOWN
                || cardExpiryMonth == null || cardExpiryYear == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // The card is accepted through its whole expiry month: only an earlier year, or the same
        // year with an earlier month, fails. The month is compared as Month's enum ordinal against
        // Calendar.MONTH, which counts January as 0.
        if (cardExpiryYear.getValue() < year
                || (cardExpiryYear.getValue() == year && cardExpiryMonth.ordinal() < now.get(Calendar.MONTH))) {
            return false;
        }
        // For example, Amex needs four digits such as "1234". A Visa card with "1234" fails, as
        // does any CVV that contains a non-digit.
        return cardCVV != null && cardCVV.matches(cardScheme == CardScheme.AMEX ? "\\d{4}" : "\\d{3}");
    }

    /**
     * Luhn check of a number of 12 to 19 digits.
     */
    public static boolean isLuhnValid(String number) {
        // Only 12 to 19 plain digits pass, so a number that still has spaces fails here.
        if (number == null || !number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        // Walks from the rightmost digit, doubling every second digit and subtracting 9 when the
        // result is above 9. For 4111111111111111, the leading 4 becomes 8, the seven other
        // doubled 1s give 14, and the eight undoubled 1s give 8. The total, 30, is a multiple of
        // 10, so the number is valid.
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
