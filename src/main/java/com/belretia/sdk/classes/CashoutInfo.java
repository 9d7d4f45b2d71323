package com.belretia.sdk.classes;

/**
 * A wallet's cash-out (withdraw to bank) details, as the wallet service reports them.
 */
public class CashoutInfo {
}
