/*
 * Handles a failed payment response on the payment screen. A KEEP_LOADER status only shows the
 * progress overlay; any other status hides it and logs the response. CHANGED_MIND stops early
 * after at most reloading payment services. Any other status may reload services for a linked
 * wallet, shows the status message as a toast, handles the PAYPAL_RT and 1000 cases and ends in
 * activity.orderFailure.
 */
package com.galtatia.payment

import android.view.View
import android.widget.Toast
import com.galtatia.ponchopayments.models.PaymentResponse
import com.galtatia.ponchopayments.utils.CommonUtils
import com.galtatia.ponchopayments.utils.StatusEnum
import com.galtatia.util.LogUtils
import com.galtatia.util.Util

class PaymentInfoActivityPaymentFailure(val activity: PaymentInfoActivity, val paymentResponse: PaymentResponse, val paymentOptionCode: String) : Runnable {
    override fun run() {
        // Any code other than KEEP_LOADER is treated as a finished failure; KEEP_LOADER goes to
        // the else branch at the end.
        if (paymentResponse.status.statusCode
                != StatusEnum.KEEP_LOADER.code) {
            activity.relative_progress.visibility = View.GONE
            LogUtils.debug(activity.TAG, "" + paymentResponse.toString())
            // CHANGED_MIND returns with no toast and no orderFailure call, so only the overlay
            // changes.
            if (paymentResponse.status.statusCode == StatusEnum.CHANGED_MIND.code) {
                // For WAL106 the pay button text is not checked, but services are reloaded only if
                // the stored balance differs from the "-999" fallback given to getValue and that
                // wallet is still the selected option.
                if (paymentOptionCode.equals("WAL106", ignoreCase = true)) {
                    val amzWalletBalance = CommonUtils.getValue(activity, "PREF_AMAZON_WALLET_BALANCE", "-999")
                    if (!amzWalletBalance.equals("-999", ignoreCase = true)) {
                        if (activity.currentPaymentOption != null && activity.currentPaymentOption!!.code.lowercase().equals("WAL106", ignoreCase = true)) {
                            activity.initPaymentServices()
                        }
                    }
                }
                return
            }
            //Refresh the linked wallet after a failed link & pay
            if (paymentOptionCode.equals("WAL104", ignoreCase = true)) {
                // Only a failed link-and-pay attempt, detected from the pay button label, triggers
                // the reload; the later wallet blocks repeat this pattern with their own code and
                // preference key, and at most one of them can match because each compares against
                // a different code.
                if (activity.text_pay.text.toString().equals("LINK & PAY", ignoreCase = true)) {
                    val walletBalance = CommonUtils.getValue(activity, "PREF_USER_FREECHARGE_WALLET_LINKED", "-999")
                    if (!walletBalance.equals("-999", ignoreCase = true)) {
                        if (activity.currentPaymentOption != null && activity.currentPaymentOption!!.code.lowercase().equals("WAL104", ignoreCase = true)) {
                            activity.initPaymentServices()
                        }
                    }
                }
            }

            if(paymentOptionCode.equals("WAL107", ignoreCase = true)){
                if(activity.text_pay.text.toString().equals("LINK & PAY",ignoreCase = true)){
                    val walletBalance = CommonUtils.getValue(activity, "PREF_AIRTEL_WALLET_BALANCE", "-999")
                    if (!walletBalance.equals("-999", ignoreCase = true)) {
                        if (activity.currentPaymentOption != null && activity.currentPaymentOption!!.code.lowercase().equals("WAL107", ignoreCase = true)) {
                            activity.initPaymentServices()
                        }
                    }
                }
            }

            if(paymentOptionCode.equals("PhonePe::Wallet", ignoreCase = true)){
                if(activity.text_pay.text.toString().equals("LINK & PAY",ignoreCase = true)){
                    val walletBalance = CommonUtils.getValue(activity, "PREF_PHONEPE_WALLET_BALANCE", "-999")
                    if (!walletBalance.equals("-999", ignoreCase = true)) {
                        if (activity.currentPaymentOption != null && activity.currentPaymentOption!!.code.lowercase().equals("PhonePe::Wallet", ignoreCase = true)) {
                            activity.initPaymentServices()
                        }
                    }
                }
            }

            if (paymentOptionCode.equals("WAL101", ignoreCase = true)) {
                if (activity.text_pay.text.toString().equals("LINK & PAY", ignoreCase = true)) {
                    val walletBalance = CommonUtils.getValue(activity, "PREF_USER_PAYTM_WALLET_LINKED", "-999")
                    if (!walletBalance.equals("-999", ignoreCase = true)) {
                        if (activity.currentPaymentOption != null && activity.currentPaymentOption!!.code.lowercase().equals("WAL101", ignoreCase = true)) {
                            activity.initPaymentServices()
                        }
                    }
                }
            }
            // Every failure that got past the CHANGED_MIND return shows the status message before
            // the cases below.
            Util.intentCreateToast(activity, activity.toast, paymentResponse.status.message, Toast.LENGTH_LONG)
            // This comparison is case-sensitive, unlike the wallet codes, and services are
            // reloaded only when this response carries SUCCESS_CODE.
            if (StringBuilder("PAYPAL_RT").toString() == paymentOptionCode) {
                if (paymentResponse.status.statusCode == StatusEnum.SUCCESS_CODE.code) {
                    activity.initPaymentServices()
                }
            }
            // Status 1000 also posts the error dialog runnable to the UI thread; orderFailure
            // below still runs.
            if (paymentResponse.status.statusCode == 1000) {
                activity.runOnUiThread(PaymentInfoActivityPaymentFailureRunnable(this))
            }
            activity.orderFailure(paymentResponse)
        } else {
            // KEEP_LOADER keeps the overlay up and skips logging, toasts and orderFailure.
            activity.relative_progress.visibility = View.VISIBLE

        }
    }
}
