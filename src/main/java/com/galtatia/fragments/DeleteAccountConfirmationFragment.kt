/*
 * Shows a bottom sheet that asks the user either to confirm account deletion or to pause
 * notifications instead. Tapping pause logs an analytics event, opens the promotion-subscription
 * screen and closes the sheet. Tapping delete hands the request to the listener and closes the
 * sheet.
 */
package com.galtatia.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.models.customer.Customer
import com.galtatia.util.Navigator
import com.galtatia.util.Util

/**
 * The customer may be null, in which case the analytics event receives a null phone number and a
 * null email.
 */
class DeleteAccountConfirmationFragment(val listener: DeleteAccountListener, val customer: Customer?) : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var switchOffNotifications: Button
    private lateinit var delAccount: TextView
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       val v:View = inflater.inflate(R.layout.fragment_delete_account_confirmation, container, false)
        switchOffNotifications = Util.genericView(v, R.id.button_switch_off_notification) as Button
        delAccount = Util.genericView(v, R.id.delete_account_cta) as TextView
        switchOffNotifications.setOnClickListener(this)
        delAccount.setOnClickListener(this)
        return v
    }
    /**
     * The host implements this to run the deletion request, and this sheet only triggers it.
     */
    interface DeleteAccountListener{
        fun callDeleteCustomerApi()
    }

    override fun onClick(view: View?) {
        // A null view or any other id matches no branch, so that click does nothing.
        when(view?.id){
            R.id.button_switch_off_notification -> {
                Events.accountDeletion(R.string.pause_notifications,customer?.phone_no,customer?.email)
                // The context may be null if the sheet is no longer attached.
                Navigator.subscribePromotionActivity(context,true)
                dismiss()
            }
            R.id.delete_account_cta -> {
                listener.callDeleteCustomerApi()
                dismiss()
            }
        }
    }

    override fun getTheme(): Int {
       return R.style.AppBottomSheetDialogTheme
    }

}
