/*
 * Gateway name strings keyed by payment kind; CASH maps to an empty string.
 */
package com.galtatia.ponchopayments.constants;

public class PaymentGateway {
    public static final String BANK = "Paytm::NetBanking";
    public static final String CARD = "Paytm::Card::V2";
    public static final String CASH = "";
    public static final String SODEXO = "Sodexo";
}
