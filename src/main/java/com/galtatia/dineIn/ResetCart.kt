/*
 * Shows a bottom sheet that asks the user to confirm switching to another service type, since the
 * switch empties the cart. The sheet's wording comes from `targetServiceType`. Confirming does
 * several things in order. It records the pass in the cart and clears both the local and server
 * carts. It then signals the reset through the activity-scoped `CartViewModel` and points the
 * catalog request prefs at the new service type. Finally it opens the main activity with the back
 * stack cleared. Cancelling by button, back press or outside tap restores the catalog service type
 * from `PREF_SERVICE_TYPE` and reinstates any temporary address.
 */
package com.galtatia.dineIn

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galtatia.R
import com.galtatia.cart.CartViewModel
import com.galtatia.databinding.ResetCartBinding
import com.galtatia.util.AddressUtil
import com.galtatia.util.CartUtils
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator

class ResetCart(
    private val context: Context,
    private val targetServiceType: String?
) : BottomSheetDialogFragment() {

    private lateinit var binding: ResetCartBinding

    private val cartViewModel: CartViewModel by activityViewModels()

    /**
     * A new sheet is added only when no fragment holds this tag. `executePendingTransactions`
     * commits it at once, so a quick second call finds it and no duplicate sheet is stacked.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
            manager.executePendingTransactions()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `setStyle` must run before the dialog is built, which happens after `onCreate`.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.reset_cart, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
        defaultConfigurations()
        setEventForViews()
    }

    private fun initializeViews() {
        FontUtils.setCustomFont(context, binding.title, "ExtraBold")
        FontUtils.setCustomFont(context, binding.description, "Medium")
        FontUtils.setCustomFont(context, binding.resetButton, "Bold")
        FontUtils.setCustomFont(context, binding.cancelButton, "SemiBold")
    }

    private fun defaultConfigurations() {
        // For example, if `targetServiceType` equals the `msg_take_away` string, the label is
        // "Take-Away". A null or unmatched value falls through to "Delivery".
        val serviceType = when {
            (targetServiceType == context.getString(R.string.msg_dine_in)) -> "Dine-In"
            (targetServiceType == context.getString(R.string.msg_take_away)) -> "Take-Away"
            else -> "Delivery"
        }
        binding.description.text = "Changing to $serviceType will reset your cart. Would you like to continue?"
        binding.resetButton.text = "Yes, Switch to $serviceType"
    }

    private fun setEventForViews() {

        binding.resetButton.setOnClickListener {
            // The first purchased pass's `product_id` becomes the pass in the cart. A null or
            // empty list stores 0 instead.
            val purchasedPassList = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null)
            if (!purchasedPassList.isNullOrEmpty())
                SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", purchasedPassList[0].product_id)
            else
                SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", 0)

            AppSettings.setValue(context, "PREF_SHOWMSG_CARTUPDATE", "false")

            CartUtils.clearCart(context)
            cartViewModel.deleteServerCart()
            cartViewModel.triggerCartResetSuccessEvent()

            // The outlet falls back to "1" when none is stored, and the catalog request is rebuilt
            // with no agent and the target service type.
            val outletId = AppSettings.getValue(context, "PREF_OUTLET_ID", "1")
            AppSettings.setValue(context, "CATALOG_REQ_AGENT_ID", null)
            AppSettings.setValue(context, "CATALOG_REQ_OUTLET_ID", outletId)
            AppSettings.setValue(context, "CATALOG_REQ_SERVICE_TYPE", targetServiceType)
            AppSettings.setValue(context, "PREF_AGENT_OFFER_ID", null)
            // The agent offer and stored service type are both nulled, so a later cancel of this
            // sheet would restore a null catalog service type.
            AppSettings.setValue(context, "PREF_SERVICE_TYPE", null)

            Navigator.opeMainActivityAndClearAllStackedActivity(context, "homefragment")
            // `dismiss` is skipped when the fragment is already being removed or has been
            // detached.
            if (this.isRemoving.not() && this.isDetached.not()) {
                dismiss()
            }
        }

        binding.cancelButton.setOnClickListener {
            val prefServiceType = AppSettings.getValue(context, "PREF_SERVICE_TYPE", null)
            // `dismiss()` does not invoke `onCancel`, so these restore steps repeat here. That way
            // the cancel button and a back press or outside tap leave the same state.
            AppSettings.setValue(context, "CATALOG_REQ_SERVICE_TYPE", prefServiceType)

            // A stored temporary address becomes the current address. When it is null, the address
            // is left unchanged.
            val tempAddress = AddressUtil.getTempAddress()
            tempAddress?.let {
                AddressUtil.setAddress(it)
            }

            if (this.isRemoving.not() && this.isDetached.not()) {
                dismiss()
            }
        }
    }

    /**
     * Runs when the sheet is cancelled by back press or an outside tap. It leaves the cart and
     * pass settings untouched.
     */
    override fun onCancel(dialog: DialogInterface) {
        val prefServiceType = AppSettings.getValue(context, "PREF_SERVICE_TYPE", null)
        AppSettings.setValue(context, "CATALOG_REQ_SERVICE_TYPE", prefServiceType)

        val tempAddress = AddressUtil.getTempAddress()
        tempAddress?.let {
            AddressUtil.setAddress(it)
        }
        super.onCancel(dialog)
    }

    companion object {
        /**
         * Tag checked by `show` to prevent duplicate sheets.
         */
        const val TAG = "ResetCart"
    }
}
