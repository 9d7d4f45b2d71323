package com.galtatia.cart

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.getCart.Cart
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.outletTimings.BrandSpecificOutletTimings
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class CartFragment : Fragment(),
        ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
        View.OnClickListener, BillDetailsView.BillDetailsClickListener,
        OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
        OutletStatusHandler.OutletStatusStripClickListener {

    lateinit var textOutletClosed: TextView
    private lateinit var textButtonsDisabledMsg: TextView
    private lateinit var buttonPayment: TextView
    private lateinit var iconOutletClose: ImageView
    var countDownTimer: CountDownTimer? = null
    var callOutletTimings: Boolean? = null
    private var shouldShowTooltip: String? = null
    private var refreshOutletTimings: Boolean = false

    private lateinit var addTipLayout: ConstraintLayout

    private lateinit var layoutButtonsDisabledMsg: FrameLayout
    lateinit var layoutOutletClosed: LinearLayout
    var cartAdapter : ProductCartRecycleAdapter? = null

    private var showDeliverNow: Boolean = false
    private var showDeliverLater: Boolean = false

    private var previousScreen = ""
    private var currentScreen = ""

    private lateinit var firebaseAnalytics: FirebaseAnalytics



    private fun tipButtonSelection(view: TextView, value: Boolean) {
        view.isSelected = value
        if (value) {
            view.setBackgroundResource(R.drawable.button_apply_active_selector)
            context?.let { view.setTextColor(ContextCompat.getColor(it, R.color.app_white)) }
        } else {
            view.setBackgroundResource(R.drawable.tip_button_disabled)
            context?.let {
                view.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_tip_button_value
                    )
                )
            }
        }
    }

    /**
     * The selected tip is read from the first selected child whose text contains the rupee sign,
     * with the rupee prefix stripped, so "₹ 20" becomes "20". With nothing selected the result is
     * "0".
     */
    private fun tipAmountSelected(): String {
        for (i in 0 until addTipLayout.childCount) {
            if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                val text = (addTipLayout.getChildAt(i) as AppCompatTextView)
                if (text.text.contains("\u20b9") && text.isSelected) {
                    return text.text.removePrefix(resources.getString(R.string.rupee)).trim()
                        .toString()
                }
            }
        }
        return "0"
    }

    /**
     * Every selected tip button is cleared, and the tip value is removed once per cleared button.
     */
    private fun deselectTipAmount() {
        for (i in 0 until addTipLayout.childCount) {
            if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                val text = (addTipLayout.getChildAt(i) as AppCompatTextView)
                if (text.text.contains("\u20b9") && text.isSelected) {
                    tipButtonSelection(text, false)
                    cartViewModel.removeTipValue()
                }
            }
        }
    }

    /**
     * Only "discount" and "tax" are recognised; any other name, a missing cart or no matching
     * entry yields 0.0.
     */
    private fun cartAnalyticsValue(fieldName: String): Double {
        val cartData: Cart? = cartViewModel.cartLiveData.value
        when (fieldName) {
            "discount" -> {
                // The first subscription or coupon entry wins, and its amount is made positive
                // because discounts may be stored as negative values.
                cartData?.bill_details?.forEach { billDetail ->
                    if (billDetail.type.equals("subscription", true) || billDetail.type.equals("coupon", true)) {
                        return billDetail.amount.toDouble().absoluteValue
                    }
                }
            }
            "tax" -> {
                // Tax is the sum of every outlet service charge, so 10.5 and 4.5 give 15.0.
                var totalTax = 0.0
                cartData?.outlet_service_charges?.forEach {
                    totalTax += it.amount.toDouble()
                }
                return totalTax
            }
        }
        return 0.0
    }

    private fun showAlertDialog(errorMessage : String) {
        AlertDialogBox.Builder()
                .setTitle(errorMessage)
                .setTextPositiveAction(getString(R.string.ok_button))
                .setTitleTextFont(FontUtils.getFontPath("Regular"))
                .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
                .buildDialog(getActivityContext(requireContext()))
    }

    /**
     * Displays an alert dialog to notify the user about unavailable brands in their cart
     */
    private fun showUnavailableBrandAlert(title: String, message: String, removeOptionText: String) {
        AlertDialogBox.Builder()
            .setTitle(title)
            .setMessage(message)
            .setCancelable(true)
            .setTextPositiveAction(removeOptionText)
            .setAlertDialogSingleActionListener {
                context?.let {
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                        currentScreen, removeOptionText, "$title Dialog",
                        -1, WeakReference(it)
                    )
                }
                // Runs only when the user picks the remove action; cancel just dismisses the
                // dialog.
                cartAdapter?.removeAllUnavailableBrands()
            }
            .setTextNegativeAction(getString(R.string.cancel))
            .setTitleTextFont(FontUtils.getFontPath("Bold"))
            .buildDialog(getActivityContext(requireContext()))
    }

    /**
     * Only one level of wrapping is undone; a non-Activity wrapper returns its direct base
     * context, which may itself still be a wrapper.
     */
    private fun getActivityContext(context: Context?): Context? {
        var currentContext = context
        if (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return currentContext
    }

    internal fun refreshOutletTimingsAndSetButtons() {
        // With no delivery address both delivery options are turned off and no tooltip is shown,
        // without any network call.
        if (AddressUtil.getAddress() == null) {
            showDeliverNow = false
            showDeliverLater = false
            shouldShowTooltip = "no"
            setMessageWhenButtonsDisabled()
        } else {
            // Timings are fetched off the main thread; the button state is always reset on the
            // main thread afterwards, even when the fetch throws, so the buttons reflect whatever
            // the repository now holds.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // The brand list always starts with id 19, and each distinct brand_id in the
                    // cart is added once, so duplicates never reach the request.
                    val brandList = ArrayList<Int>().apply {
					   addAll(arrayListOf(19))
                    }
                    cartViewModel.cartItemsLiveData.value?.map {
                        if (!brandList.contains(it.brand_id)) {
                            brandList.add(it.brand_id)
                        }
                    }
                    OutletTimingsRepository.refreshOutletTimings(
                        AddressUtil.getAddress().lat, AddressUtil.getAddress().lon,
                        brandList,
                        WeakReference(requireContext())
                    )
                    // Marked as refreshed only when the repository call returns without an
                    // exception.
                    cartViewModel.setOutletTimingRefreshed(true)
                } catch (e : Exception){
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                withContext(Dispatchers.Main) {
                    resetDeliverNowLaterAndToolTipBooleanValues()
                }
            }
        }
    }

    internal fun resetDeliverNowLaterAndToolTipBooleanValues() {
        showDeliverNow = OutletTimingsRepository.isAppOutletOpen()
        showDeliverLater = OutletTimingsRepository.isPreOrderAvailable()
        setMessageWhenButtonsDisabled()
        updateBottomAddressSheet(false)
    }

    private fun setMessageWhenButtonsDisabled() {
        val brandOutletData: BrandSpecificOutletTimings? = OutletTimingsRepository.getAppBrandOutletTimings()
        context?.let {
            ContextCompat.getColorStateList(it, R.color.grey5)?.let { colorStateList ->
                buttonPayment.backgroundTintList = colorStateList
            }
        }
        // Messages are checked in order: missing address, inactive brand, then closed with no
        // pre-order. Only the fallback branch hides the message layout and restores the primary
        // tint; every other branch keeps the grey tint set above.
        val disabledMsg: String =
                if (AddressUtil.getAddress() == null) {
                    //Case2: User not entered delivery address
                    getString(R.string.cart_no_location_msg)
                } else if (brandOutletData != null && !brandOutletData.getActive()) {
                    //Case3: brand is inActive
                    getString(R.string.message_we_are_closed)
                } else if (brandOutletData != null && brandOutletData.getOpen() == false && brandOutletData.getPreOrderAvailable() == false) {
                    //Case4: brand and outlet are not opened but pre Order not Available
                    if (OutletTimingsRepository.checkForCOB()) {
                        getString(R.string.message_we_are_closed_back_tomorrow)
                    } else {
                        getString(R.string.message_we_are_closed)
                    }
                }  else {
                    layoutButtonsDisabledMsg.visibility = View.GONE
                    context?.let {
                        ContextCompat.getColorStateList(it, R.color.primary_theme)?.let { colorStateList ->
                            buttonPayment.backgroundTintList = colorStateList
                        }
                    }
                    ""
                }

        //Set DisableMsg
        textButtonsDisabledMsg.text = disabledMsg

        if (OutletTimingsRepository.showAppOutletClosingTimer()) {
            layoutOutletClosed.visibility = View.VISIBLE
            val context = context
            layoutOutletClosed.backgroundTintList =
                    context?.let {
                        ContextCompat.getColorStateList(
                                it,
                                R.color.app_cart_closing_timer
                        )
                    }
            textOutletClosed.setTextColor(
                    context?.let {
                        ContextCompat.getColorStateList(
                                it,
                                R.color.color_thick_red
                        )
                    }
            )
            iconOutletClose.setBackgroundResource(R.drawable.fill_clock_red)
            setAppOutletClosingTimer()
        } else {
            layoutOutletClosed.visibility = View.GONE
        }
    }



    private fun setAppOutletClosingTimer() {
        val brandOutletDataResponse: BrandSpecificOutletTimings? = OutletTimingsRepository.getAppBrandOutletTimings()
        val endOfBusiness: String? = brandOutletDataResponse?.getOutletTimings()?.getEndOfBusiness()
        if (endOfBusiness != null) {
            // The end-of-business string must match "yyyy-MM-dd HH:mm:ss" in the device time zone,
            // or parse throws and the timer strip is hidden.
            val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            try {
                val endTime: Date = sdf.parse(endOfBusiness)
                val currDate = Date()
                // The 3000 ms pad lets the countdown end just after end of business, so the
                // refresh that onFinish triggers sees the outlet as closed. If end of business is
                // already more than 3 s past, diff is zero or negative and the timer finishes at
                // once.
                val diff: Long = endTime.time - currDate.time + 3000
                // Only one timer runs at a time; a later call while one is active keeps the
                // existing countdown and ignores any new end time.
                if (countDownTimer != null) {
                    return
                }
                callOutletTimings = true
                // Counts down to the outlet's end of business
                countDownTimer = object : CountDownTimer(diff, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // formatElapsedTime takes whole seconds; 3725000 ms becomes 3725 s and
                        // shows as "1:02:05".
                        textOutletClosed.text = DateUtils.formatElapsedTime(millisUntilFinished / 1000)
                    }

                    override fun onFinish() {
                        layoutOutletClosed.visibility = View.GONE
                        countDownTimer = null
                        // callOutletTimings is set to true before start and cleared here, so one
                        // finished countdown triggers at most one refresh of outlet timings.
                        if (callOutletTimings == true) {
                            callOutletTimings = false
                            refreshOutletTimingsAndSetButtons()
                        }
                    }
                }
                // The run block would only execute if the timer were null, which cannot happen
                // right after it is assigned.
                countDownTimer?.start() ?: run {
                    activity?.runOnUiThread { layoutOutletClosed.visibility = View.GONE }
                }
            } catch (e: ParseException) {
                layoutOutletClosed.visibility = View.GONE
            }
        } else {
            layoutOutletClosed.visibility = View.GONE
        }
    }




    /**
     * Going through toString avoids binary float error, so round(2.675f, 2) gives 2.68 rather than
     * 2.67.
     */
    fun round(value: Float, places: Int): Float {
        var bd: BigDecimal = BigDecimal(value.toString())
        bd = bd.setScale(places, RoundingMode.HALF_UP)
        return bd.toFloat()
    }
}
