/*
 * Turns a payment option code string into a new handler object. getPaymentInterface returns a
 * PaymentStarter used to start a payment. getWalletInterface returns a WalletLinker used for
 * wallet operations such as linking, balance and unlinking, and LinkFragment uses this one. Each
 * call builds a fresh instance, so calls share no handler state. Several classes appear in both
 * switches, so one handler type serves both roles for those codes.
 */
package com.galtatia.ponchopayments;

import com.galtatia.ponchopayments.PaymentClasses.SavedUpi;
import com.galtatia.ponchopayments.S2SPayment.AmazonWalletS2S;
import com.galtatia.ponchopayments.S2SPayment.CardPayment;
import com.galtatia.ponchopayments.S2SPayment.CashPayment;
import com.galtatia.ponchopayments.S2SPayment.CredPayS2S;
import com.galtatia.ponchopayments.S2SPayment.FreeChargeWalletS2S;
import com.galtatia.ponchopayments.S2SPayment.GenericUpiS2S;
import com.galtatia.ponchopayments.S2SPayment.GooglePayUPIS2S;
import com.galtatia.ponchopayments.S2SPayment.LazyPayS2S;
import com.galtatia.ponchopayments.S2SPayment.NetBankingS2S;
import com.galtatia.ponchopayments.S2SPayment.OlaPostpaidS2S;
import com.galtatia.ponchopayments.S2SPayment.PaytmUPIS2S;
import com.galtatia.ponchopayments.S2SPayment.PaytmWalletS2S;
import com.galtatia.ponchopayments.S2SPayment.PhonePeWalletS2S;
import com.galtatia.ponchopayments.SDKPayment.PhonePeSDK;
import com.galtatia.ponchopayments.SDKPayment.SimplBillPaymentSDK;
import com.galtatia.ponchopayments.WebPayment.MobikwikWeb;
import com.galtatia.ponchopayments.WebPayment.OlaPaymentWeb;
import com.galtatia.ponchopayments.WebPayment.SodexoWeb;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;
import com.galtatia.ponchopayments.paymentInterface.WalletLinker;

public class Instance {

    /**
     * Some codes share a handler. "PAYTM_APPINVOKE", "WAL101" and "PAYL107" all give a
     * PaytmWalletS2S, and "paytm_card" and "card" both give a CardPayment. A code that matches no
     * case leaves the result null.
     */
    public static PaymentStarter getPaymentInterface(String paymentCode) {
        PaymentStarter paymentStarter = null;
        // A switch on a String compares with equals, so matching is exact and case-sensitive;
        // "gpay" does not match "GPAY". A null code throws NullPointerException here.
        switch (paymentCode) {
            case "PAYTM_APPINVOKE":
            case "WAL101":
            case "PAYL107":
                paymentStarter = new PaytmWalletS2S();
                break;
            case "paytm_card":
            case "card":
                paymentStarter = new CardPayment();
                break;
            case "SAVED_ICICI_UPI":
                paymentStarter = new SavedUpi();
                break;
            case "NETBANK":
                paymentStarter = new NetBankingS2S();
                break;
            case "cash":
                paymentStarter = new CashPayment();
                break;
            case "GPAY":
                paymentStarter = new GooglePayUPIS2S();
                break;
            case "UPI102":
                paymentStarter = new PaytmUPIS2S();
                break;
            case "GENERIC_UPI_CODE":
                paymentStarter = new GenericUpiS2S();
                break;
            case "UPI101":
                paymentStarter = new PhonePeSDK();
                break;
            case "WAL104":
                paymentStarter = new FreeChargeWalletS2S();
                break;
            case "WAL106":
                paymentStarter = new AmazonWalletS2S();
            break;
            case "PhonePe::Wallet":
                paymentStarter = new PhonePeWalletS2S();
            break;
            case "PAYL101":
            case "PAYL106":
                paymentStarter = new SimplBillPaymentSDK();
                break;
            case "PAYL104":
                paymentStarter = new LazyPayS2S();
                break;
            case "Credpay":
                paymentStarter = new CredPayS2S();
                break;
            case "WAL102":
                paymentStarter = new MobikwikWeb();
            break;
            case "PLUXEE":
                paymentStarter = new SodexoWeb();
            break;
            case "WAL105":
                paymentStarter = new OlaPaymentWeb();
            break;
            case "Ola::PostPaid":
                paymentStarter = new OlaPostpaidS2S();
            break;
        }
        //else NULL invalid.
        return paymentStarter;
    }

    /**
     * Covers fewer codes than getPaymentInterface. Codes such as "GPAY", "NETBANK", "cash",
     * "UPI101", "UPI102", "PAYL104", "WAL102" and "WAL105" return null here even though they start
     * payments. LinkFragment turns that null into INVALID_PAYMENT_OPTION_CODE.
     */
    public static WalletLinker getWalletInterface(String paymentCode) {
        WalletLinker walletLinker = null;
        // Matching is exact and case-sensitive, as in getPaymentInterface, and a null code throws
        // NullPointerException.
        switch (paymentCode) {
            case "WAL101":
                walletLinker = new PaytmWalletS2S();
                break;
            case "WAL106":
                walletLinker = new AmazonWalletS2S();
                break;
            case "PAYL106":
            case "PAYL101":
                walletLinker = new SimplBillPaymentSDK();
                break;
            case "paytm_card":
            case "card":
                walletLinker = new CardPayment();
                break;
            case "SAVED_ICICI_UPI":
                walletLinker = new SavedUpi();
                break;
            case "WAL104":
                walletLinker = new FreeChargeWalletS2S();
                break;
            case "Credpay":
                walletLinker = new CredPayS2S();
                break;
            case "PhonePe::Wallet":
                walletLinker = new PhonePeWalletS2S();
            break;
            case "PLUXEE":
                walletLinker = new SodexoWeb();
            break;
            case "Ola::PostPaid":
                walletLinker = new OlaPostpaidS2S();
            break;
        }
        return walletLinker;
    }
}
