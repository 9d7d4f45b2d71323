/*
 * PaymentUtils is a singleton that holds request codes, state values and lists of payment-option
 * codes for the payment screens, plus three helpers. The first helper asks the PhonePe SDK whether
 * its app is installed. The second decides from a PaymentOption's gateway and code whether it is a
 * Unipay option. The third configures GaltatiaClient's endpoint, UTM query and UI resources before
 * binding it. The lists and the map are public mutable collections, so any caller can change them
 * for every other user of this object.
 */
package com.galtatia.payment

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.phonepe.intent.sdk.api.PhonePe
import com.phonepe.intent.sdk.api.PhonePeInitException
import com.phonepe.intent.sdk.api.ShowPhonePeCallback
import com.galtatia.R
import com.galtatia.ponchopayments.GaltatiaClient
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.ponchopayments.models.unipay.SodexoSavedCardDetails
import com.galtatia.util.Constants
import java.lang.reflect.Type

object PaymentUtils {

    const val CART: Int = 2001
    const val TRACK_ORDER: Int = 2002
    const val PROFILE: Int = 2003
    const val UNINITIATED: Int = 0
    const val EDITING: Int = 1001
    const val REJECTED: Int = 1002
    const val NETBANK_LIST_SIZE = 5
    const val PAYTM_KEY = "paytm"
    const val REQ_ALL_BANK_LIST = 101 // request code to launch view_all banks activity.
    const val REQ_ALL_UPI_LIST = 102 // request code to launch view_all UPI activity.
    const val CARD_SELECTION = "SELECTION_OF_CARD"
    const val PAYMENT_VIA_UPILIST = "PAYMENT_VIA_UPILIST"
    const val SAVE_NEW_CARD = "SAVE_NEW_CARD"
    const val ADD_NEW_UPI_ID = "ADD_NEW_UPI_ID"
    const val EDIT_UPI_ID = "EDIT_UPI_ID"
    const val SODEXO_NEW_CARD = "SODEXO_NEW_CARD"
    const val SHOW_ALL_BANKS = "SHOW_ALL_BANKS"

    val linkedOptionsList = arrayListOf(
        "PhonePe::Wallet",
        "WAL104",
        "WAL106",
        "Credpay",
        "PLUXEE",
        "paytm_card"
    )
    /**
     * Keyed by the same six codes as linkedOptionsList, each starting at 0.
     */
    val linkedOptionsIdMap = hashMapOf(
        "PhonePe::Wallet" to 0,
        "WAL104" to 0,
        "WAL106" to 0,
        "Credpay" to 0,
        "PLUXEE" to 0,
        "paytm_card" to 0
    )
    val checkLinkingPaymentOptions = arrayListOf("Credpay")
    /**
     * Gson needs this TypeToken to read a JSON array as a List of nullable SodexoSavedCardDetails,
     * because generic types are erased at runtime.
     */
    val sodexoListType: Type =
        object : TypeToken<List<SodexoSavedCardDetails?>?>() {}.type

    /**
     * The result comes only from the callback. If shouldShow calls onResponse only after it
     * returns, the method still returns false.
     */
    fun isPhonePeAppPresent(): Boolean {
        var isAppPresent = false
        try {
            PhonePe.shouldShow(object : ShowPhonePeCallback {
                override fun onResponse(isInstalled: Boolean) {
                    isAppPresent = isInstalled
                }
            })
        } catch (e: PhonePeInitException) {
            // A PhonePeInitException is reported to Crashlytics and the method returns false.
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
        return isAppPresent
    }

    /**
     * Checks run in order, and the first match decides the result.
     */
    fun isUnipay(paymentOption: PaymentOption?): Boolean {

        // A null or empty gateway returns false even when the code is in the list below. For
        // example, code "SODEXO" with a null gateway gives false.
        if (paymentOption?.gateway.isNullOrEmpty()
        ) {
            return false
        }
        // String.equals on a nullable receiver is case-sensitive, so "paytm::netbanking" does not
        // match. Any code containing "UPI-", such as "UPI-COLLECT", is accepted here.
        if (paymentOption?.gateway.equals(
                "Paytm::Card::V2"
            ) ||
            paymentOption?.gateway.equals(
                "Paytm::NetBanking"
            ) ||
            paymentOption?.code?.contains("UPI-") == true
        ) {
            return true
        }

        // Only exact, case-sensitive code matches count, and null falls to the else branch.
        return when (paymentOption?.code) {
            "SODEXO" -> {
                true
            }
            "SAVED_ICICI_UPI" -> true
            "UPI101", "UPI102", "UPI103", "WAL102", "WAL104", "WAL105", "WAL106", "Credpay", "PAYL104", "PAYL106", "PAYL107",
            "GPAY", "ICICI_UPI", "PhonePe::Wallet", "Ola::PostPaid", "PAYTM_APPINVOKE" -> true
            else -> false
        }
    }

    /**
     * The static setters run before the instance is created, so clientBinding sees the configured
     * base URL, UTM query and UI values.
     */
    fun bindGaltatiaClient() {
        GaltatiaClient.setBaseURL(Constants.ENDPOINT_CART_BASE_URL)
        GaltatiaClient.setUtmQuery(Constants.UTM_QUERY)
        GaltatiaClient.setUIValues(
            R.color.text_button_apply_active,
            R.color.button_add_normal,
            R.drawable.button_apply_active,
            R.drawable.button_apply,
            R.color.app_progress_loader_color,
            R.drawable.ic_circular_loader_icon,
            "@drawable/ic_no_network_bg",
            "@drawable/ic_right_arrow",
            "@drawable/ic_new_back"
        )
        GaltatiaClient().clientBinding(19)
    }
}
