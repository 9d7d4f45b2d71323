/*
 * Method code strings for each payment kind. The casing differs between entries, with cash and
 * card in lower case and UPI in upper case, so any equality check against them is case-sensitive.
 */
package com.galtatia.ponchopayments.constants;

public class PaymentMethodCode {

    public static final String CASH = "cash";
    public static final String TEST = "UPITEST";
    public static final String UPI = "UPI";
    public static final String PREFERRED = "PREFERRED_PAYMENT";
    public static final String CARD = "card";
    public static final String WALLET = "WAL-TEST";
    public static final String BANK = "NETBANK";
    public static final String CRED = "Credpay";
    public static final String PAYLATER = "PAYL";
    public static final String FOODCARD = "FOOD101";
}
