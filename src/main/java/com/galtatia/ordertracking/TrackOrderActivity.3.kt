package com.galtatia.ordertracking

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.ViewModelFactory
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.chatbot.ChatBubbleFragment
import com.galtatia.databinding.LayoutTrackOrderActivityBinding
import com.galtatia.fragments.BottomNavAccountFragment
import com.galtatia.models.customer.Customer
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.outlet.SuperSaverAction
import com.galtatia.util.CustomBottomSheetNoDrag
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.viewmodels.CategoryDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class TrackOrderActivity : BaseActivity(),
    View.OnClickListener, OnMapReadyCallback, ShareItemGridListAdapter.ShareAndReferSheet,
    LiveTrackingBannerAdapter.LiveTrackingBannerClickListener {

    private lateinit var orderTrackingViewModel: OrderTrackingViewModel
    private lateinit var catalogViewModel: CategoryDataViewModel
    private var bottomSheetBehavior: CustomBottomSheetNoDrag<*>? = null

    private var customer: Customer? = null
    private var activeOrder: CustomerOrder? = null
    /**
     * Stays zero until an ETA is recorded; any positive value makes back navigation return the
     * order to the list.
     */
    private var etaToSendBackToList = 0L
    private var isFromConfirmation = false
    private var isFromManageOrders = false
    /**
     * The map and the bottom sheet are set up on the first call only; later calls refresh the data
     * snapshot instead.
     */
    private var firstInitializeData = true
    private var tracking_id: String? = null
    private var initialStatus: String? = null

    lateinit var binding: LayoutTrackOrderActivityBinding

    private val screenName: String = ""
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra("post_payment", false))
            binding.payOnlineSection.payOnlineLayout.visibility = View.GONE
    }

    private fun obtainViewModel(activity: FragmentActivity): CategoryDataViewModel {
        val factory = ViewModelFactory.getInstance(activity.application)
        // getInstance is expected to return a factory here; null throws.
        return ViewModelProvider(activity, factory!!).get(CategoryDataViewModel::class.java)
    }

    private fun getBrandSpecificOutletData(
        storeId: String?,
        superSaverAction: SuperSaverAction
    ) {
        binding.progressLoader.visibility = View.VISIBLE
        catalogViewModel.getRemoteOutletData(storeId, BrandSpecificOutletCallback(superSaverAction, this))
    }

    /**
     * Reads the values passed with the intent
     */
    private fun handleIntentExtras() {
        intent.getStringExtra("active_order_tracking_id")?.let {
            tracking_id = it
        }
        isFromConfirmation = intent.getBooleanExtra("is_from_confirmation", false)
        isFromManageOrders = intent.getBooleanExtra("isFromManageOrders", false)
        // A missing extra makes fromJson return null, leaving activeOrder null and every
        // status-based branch skipped.
        activeOrder = Gson().fromJson(
            intent.getStringExtra("customer_order"),
            CustomerOrder::class.java
        )
        // The status at launch is kept so that back navigation can tell whether it changed while
        // this screen was open.
        this.activeOrder?.order_status?.status?.let {
            initialStatus = it
        }
    }

    override fun showChatBubble(
        chatBubbleIcon: String?,
        chatBubbleShown: Int,
        chatBubbleText: String?,
        redirectionUrl: String?
    ) {
        super.showChatBubble(chatBubbleIcon, chatBubbleShown, chatBubbleText, redirectionUrl)
        // The bubble is shown only when the layout has a chat_bubble container and a customer is
        // set.
        if (findViewById<View>(R.id.chat_bubble) != null && customer != null) {
            // The metadata is a "$"-delimited string: the customer id followed by the literal
            // "tracking_id" and "faq_id" tokens, not their values.
            val chatBubbleMetaData =
                "$" + customer?.customer_id + "\$tracking_id\$faq_id\$"
            val chatBubbleFragment = ChatBubbleFragment.newInstance(
                chatBubbleIcon ?: "",
                chatBubbleShown,
                chatBubbleText ?: "",
                redirectionUrl ?: "",
                chatBubbleMetaData,
                screenName
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.chat_bubble, chatBubbleFragment, ChatBubbleFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun dismissChatBubble() {
        super.dismissChatBubble()
        dismissChatBubbleFragment()
    }


    private fun dismissChatBubbleFragment() {
        val fragmentManager = supportFragmentManager
        val chatFragment = fragmentManager.findFragmentByTag(ChatBubbleFragment.TAG)
        if (chatFragment != null)
            fragmentManager.beginTransaction().remove(chatFragment).commit()
    }

    private fun initializeMapAndFirebase() {
        // The cast assumes the scroll view's layout behavior is a CustomBottomSheetNoDrag; any
        // other behavior throws here.
        bottomSheetBehavior =
            BottomSheetBehavior.from(binding.scrollView) as CustomBottomSheetNoDrag<*>
        bottomSheetBehavior!!.setDraggable(true)
        bottomSheetBehavior!!.setLocked(false)

        val status = this.activeOrder?.order_status?.status
        if (status != null) {
            // Active orders, meaning the status mentions neither "delivered" nor "cancel"
            // (case-insensitive), keep a draggable sheet with live tracking.
            if (!status.contains("delivered", true) &&
                !status.lowercase(Locale.getDefault()).contains("cancel", true)
            ) {
                // On the first pass this returns before refreshing, so the initial load does not
                // also request a snapshot.
                if (firstInitializeData) {
                    firstInitializeData = false
                    initGoogleMap()
                    setBottomSheetBehavior()
                    return
                }
                if (status.equals("delivered", true) && status.lowercase(Locale.getDefault())
                        .contains("cancel")
                ) return
                orderTrackingViewModel.refreshDataSnapshot()
                return
            }
            // Delivered or cancelled orders keep the sheet fully expanded and fixed
            bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior!!.setLocked(true)
            bottomSheetBehavior!!.setDraggable(false)
        }
    }

    private fun handleBillNo() {
        if (orderTrackingViewModel.isTakeAwayDineInAddress() &&
            activeOrder?.order_details?.bill_no != null &&
            (activeOrder?.order_details?.bill_no ?: 0) != 0 &&
            (activeOrder?.order_status?.status?.contains("delivered", true) == false ||
                    activeOrder?.order_status?.status?.contains("cancelled", true) == false)
        ) {

            binding.layoutHeaderSection.textBillNo.visibility = View.VISIBLE
            binding.layoutHeaderSection.footerMessage.visibility = View.GONE
            // The `!!` is reached only after the condition above has checked activeOrder for null.
            val billNoText = "${getString(R.string.bill_no)} ${activeOrder!!.order_details.bill_no}"
            binding.layoutHeaderSection.textBillNo.text = billNoText
            binding.layoutHeaderSection.layoutCustomerAddress.visibility = View.GONE
        } else {
            binding.layoutHeaderSection.textBillNo.visibility = View.GONE
            binding.layoutHeaderSection.layoutCustomerAddress.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK)
            // The pay-online section is hidden only for RESULT_OK results flagged "post_payment".
            if (data != null && data.getBooleanExtra("post_payment", false)) {
                binding.payOnlineSection.payOnlineLayout.visibility = View.GONE
            }
        // The delivery-confirmation check ignores the result code and only needs the flag in the
        // returned data.
        if (data != null && data.getBooleanExtra("delivery_confirmation", false)) {
            binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility = View.GONE
            setHelpAndSupportSection()
        }
    }

    private fun onBackClick() {
        // Coming from order confirmation there is no list to return to, so the main screen is
        // opened with the back stack cleared.
        if (this.isFromConfirmation) {
            Navigator.opeMainActivityAndClearAllStackedActivity(this, null)
            finish()
        } else {
            // A result is returned only when the status changed since the screen opened or an ETA
            // was recorded, so the list refreshes just when something differs.
            if (!initialStatus.equals(activeOrder?.order_status?.status, true) || etaToSendBackToList > 0) {
                BottomNavAccountFragment.setFetch(true)
                val resultIntent = Intent()
                resultIntent.putExtra(
                    "customer_order",
                    Gson().toJson(activeOrder)
                )
                setResult(Activity.RESULT_OK, resultIntent)
            }
            // The callback is disabled before re-dispatching so the dispatcher falls through to
            // the default back handling instead of calling this handler again.
            onBackPressedCallback.isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }
    }

    private fun formatString(text: String, isBold: Boolean): SpannableString {
        // Only the bold typeface's style flag is used as the span; the asset typeface itself is
        // not applied to the text.
        val fontStyle = StyleSpan(
            Typeface.createFromAsset(
                assets,
                FontUtils.getFontPath("Bold")
            ).style
        )
        val spannable = SpannableString(text)
        spannable.setSpan(fontStyle, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Despite its name, isBold only adds the fulfillment strip color; the bold style span is
        // always applied.
        if (isBold)
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        R.color.fulfillment_strip_color
                    )
                ), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        return spannable
    }

}
