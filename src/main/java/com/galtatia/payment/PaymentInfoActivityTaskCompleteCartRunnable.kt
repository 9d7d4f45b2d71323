/*
 * Finishes the UI side of a completed cart load. For a logged-in user whose cart was updated
 * elsewhere, it shows a toast and stores "false" under PREF_SHOWMSG_CARTUPDATE. It then broadcasts
 * the payment-screen string locally, hides the progress overlay and reruns activity.init().
 */
package com.galtatia.payment

import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.util.Util

class PaymentInfoActivityTaskCompleteCartRunnable(private val outer: PaymentInfoActivityTaskCompleteRunnable) : Runnable {
    override fun run() {
        // The toast needs both a logged-in user and the cart flag; the broadcast, overlay change
        // and init run in every case.
        if (Util.isUserLoggedIn(outer.activity)) {
            if (outer.cart.isCart_updated) {
                Toast.makeText(outer.activity, "Cart updated from another device", Toast.LENGTH_LONG).show()
                AppSettings.setValue(outer.activity, "PREF_SHOWMSG_CARTUPDATE", "false")
            }
        }
        val intent = Intent("ACTION_ADDRESS_FILTER")
        intent.putExtra("address", outer.activity.getString(R.string.msg_payment_method_navigator_activity))
        LocalBroadcastManager.getInstance(outer.activity).sendBroadcast(intent)
        outer.activity.relative_progress.visibility = View.GONE
        outer.activity.init()
    }
}
