package com.galtatia.cart

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.fr.settings.SharedPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CartFragment : DynamicScreenFragment(), ProductCartRecycleAdapter.ProductCartRecycleAdapterListener,
    View.OnClickListener,
    BillDetailsView.BillDetailsClickListener, OkHttpTaskListener, PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    private var alertMsg: String? = null

    //Coupon Animation
    private lateinit var couponAnimationView: LottieAnimationView
    private lateinit var couponTickAnimationView: LottieAnimationView
    private lateinit var couponSubtext: TextView
    private lateinit var couponAnimationMessage: TextView
    private lateinit var couponAnimationDiscount: TextView
    //Coupon Animation

    //Credits
    private lateinit var textAvailableCredits: TextView
    private lateinit var creditsCheckBox: CheckBox
    private lateinit var textUseCredits: TextView
    private lateinit var textCreditsUsed: TextView
    private var isCreditsSelected: Boolean = false

    //AddTipLayout
    private lateinit var addTipLayout: ConstraintLayout

    //PassItem
    private lateinit var passItem: SProduct

    // Coupon Field
    private lateinit var applyCouponLayout: ConstraintLayout
    private lateinit var couponAppliedLayout: ConstraintLayout
    private lateinit var couponAppliedName: TextView
    private lateinit var couponAppliedMessage: TextView

    private var previousScreen: String? = null
    private var currentScreen: String? = null
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private var subscriptionSaving: Int = 0



    private fun onRemovePass(view: View) {
        // A zero subscriptionSaving gets the generic removal message. Otherwise the warning states
        // the cart's subscription saving, rounded to zero decimals, that the user will pay extra.
        alertMsg = if(subscriptionSaving == 0) {
            getString(R.string.pass_removal_pop_up_msg)
        } else {
            getString(R.string.you_will_have_to_pay) + round((getCartViewModel().cartLiveData.value)?.subscription_saving ?: 0F, 0) + " "+
                    getString(R.string.extra_on_this_order)
        }
        AlertDialogBox.Builder().setTitle(getString(R.string.are_you_sure))
            .setTitleTextFont(FontUtils.getFontPath("Bold"))
            .setTextNegativeAction(getString(R.string.button_text_cancel))
            .setTextPositiveAction(getString(R.string.msg_remove))
            .setAlertDialogDoubleActionListener(object : AlertDialogBox.AlertDialogDoubleActionListener {
                override fun onPositiveActionAlert() {

                    // The stored pass id falls back to the first purchased pass, or to 0 when none
                    // is stored, before the pass item is removed.
                    val passList = SharedPrefs.getPurchasedPassList(context,"PREF_PURCHASED_PASS",null)
                    if(passList != null && passList.size > 0){
                        SharedPrefs.setPassId(context,"PREF_PASS_IN_CART_ID",passList[0].product_id)
                    }
                    else{
                        SharedPrefs.setPassId(context,"PREF_PASS_IN_CART_ID",0)
                    }
                    // Passing -1 as the quantity argument removes the pass product from the cart.
                    onProductRemoveReq(product = passItem, -1)
                }

                override fun onNegativeActionAlert() {
                }
            })
            .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
            .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
            .setMessageTextFont(FontUtils.getFontPath("Regular"))
            .setMessage(alertMsg)
            .buildDialog(view.context)
    }

    private fun onCreditsSelected() {
        val cartLiveData = getCartViewModel().cartLiveData
        // This branch keys off the previous isCreditsSelected, not the checkbox state. The flag is
        // then re-read from the checkbox so the two stay in sync.
        if (!isCreditsSelected) {
            getCartViewModel().triggerCreditsAppliedSuccessfullyEvent()
            textAvailableCredits.visibility = View.GONE
            // If the cart value is null, this shows "-₹null".
            textCreditsUsed.text = "-₹" + (cartLiveData.value)?.applicable_credit?.toString()
            textCreditsUsed.visibility = View.VISIBLE
            textUseCredits.text = getString(R.string.credits_applied)
            isCreditsSelected = creditsCheckBox.isChecked
            context?.let{
                Util.customClickEventsAnalytics(firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.apply_credits),
                    getString(R.string.apply_credits_checkbox),
                    -1,
                    WeakReference(getActivityContext(it)))
            }
        } else {
            textCreditsUsed.visibility = View.GONE
            textAvailableCredits.visibility = View.VISIBLE
            textUseCredits.text = getString(R.string.use_credits)
            isCreditsSelected = creditsCheckBox.isChecked
            // The applicable credit is passed as text, and a null cart yields the string "null".
            getCartViewModel().triggerCreditsAvailableEvent((cartLiveData.value)?.applicable_credit.toString())
            context?.let{
                Util.customClickEventsAnalytics(firebaseAnalytics,
                    Constants.CUSTOM_CLICK_EVENT,
                    previousScreen,
                    currentScreen,
                    getString(R.string.remove_credits),
                    getString(R.string.remove_credits_checkbox),
                    -1,
                    WeakReference(getActivityContext(it)))
            }

        }
        // The tint is reapplied after each toggle so the checkbox colour follows its checked
        // state.
        creditsCheckBox.buttonTintList = getCheckboxColorState()
        // Bill details and the savings strip are refreshed only when a cart value exists.
        cartLiveData.value?.let {
            updateBillDetails(it)
            setEatclubTopSavingsStrip(it)
        }
    }

    private fun getCheckboxColorState() : ColorStateList {
        // The order of states and colors must match: index 0 is unchecked and index 1 is checked.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked), // unchecked
            intArrayOf(android.R.attr.state_checked) // checked
        )

        val colors = context?.let {
            intArrayOf(
                ContextCompat.getColor(it, R.color.color_credits_checkbox),
                context?.let { ctx -> ContextCompat.getColor(ctx, R.color.color_credits_checkbox_tint_background) }!!
            )
        }

        return ColorStateList(states, colors)

    }

    private fun addRemoveTipValue(tipAmount: Int, view: TextView) {
        // Loading is raised before either the remove or the post tip request is made.
        getCartViewModel().loadingStateLiveData.value =true
        // Tapping an already selected tip toggles it off and removes the tip instead of posting it
        // again.
        if (view.isSelected) {
            tipButtonSelection(view, false)
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,previousScreen,
                currentScreen, getString(R.string.rupee) +"("+tipAmount+")"+" Tip","Remove Tip",-1, WeakReference(view.context))

            getCartViewModel().removeTipValue()
        } else {
            // Deselect any other selected tip button, recognised by the rupee sign in its text, so
            // that at most one tip stays selected.
            for (i in 0 until addTipLayout.childCount) {
                if (addTipLayout.getChildAt(i) is AppCompatTextView) {
                    val textView = addTipLayout.getChildAt(i) as AppCompatTextView
                    if (textView.text.contains("₹")) {
                        if (textView.isSelected) {
                            tipButtonSelection(textView,false)
                        }
                    }
                }
            }
            tipButtonSelection(view,true)
            getCartViewModel().postTipValue(tipAmount)

            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,previousScreen,currentScreen,
                getString(R.string.rupee) +"("+tipAmount+")"+" Tip","Add Tip",-1, WeakReference(view.context))
        }
    }

    /**
     * couponMin is accepted but not read here. The method only swaps the apply layout for the
     * applied layout and fills in the code and description.
     */
    private fun handleCoupon(couponCode: String, couponDesc: String, couponMin:Float) {

        applyCouponLayout.visibility = View.GONE
        couponAppliedLayout.visibility = View.VISIBLE
        couponAppliedName.text = couponCode

        couponAppliedMessage.text = couponDesc

    }

    private fun setCouponAnimation(couponMessage: String?, couponAmount: Int, couponSubtext: String?) {
        // Views are inflated and assigned on the main dispatcher, because they are touched and the
        // dialog is shown from this coroutine.
        lifecycleScope.launch(Dispatchers.Main) {
            val dialogView =
                (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.layout_coupon_success_animation,
                    null
                )
            // Each call re-points the coupon animation fields to the freshly inflated dialog, so
            // earlier dialogs' views are no longer referenced.
            this@CartFragment.couponAnimationMessage =
                Util.genericView<TextView>(dialogView, R.id.coupon_applied_message)
            this@CartFragment.couponSubtext = Util.genericView<TextView>(dialogView, R.id.on_this_order)
            this@CartFragment.couponAnimationDiscount =
                Util.genericView<TextView>(dialogView, R.id.text_coupon_savings)
            this@CartFragment.couponAnimationView =
                Util.genericView<LottieAnimationView>(dialogView, R.id.coupon_success_animation)
            this@CartFragment.couponTickAnimationView =
                Util.genericView<LottieAnimationView>(dialogView, R.id.coupon_tick_animation)
            couponAnimationView.playAnimation()
            couponTickAnimationView.playAnimation()
            val couponMessageText = SpannableString(getString(R.string.yay) + " '" + couponMessage + "' " + getString(R.string.applied))
            val boldSpan: StyleSpan = StyleSpan(Typeface.createFromAsset(this@CartFragment.context?.assets,FontUtils.getFontPath("Bold")).style)
            // The bold span starts at index 5, so it relies on the "yay" text plus the opening
            // "space and quote" taking exactly five characters. It ends at couponMessage.length +
            // 6, which covers the message and its closing quote. A null couponMessage throws here,
            // and a shorter prefix string would shift the bold range.
            couponMessageText.setSpan(boldSpan, 5, couponMessage!!.length + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            couponAnimationMessage.text = couponMessageText
            this@CartFragment.couponSubtext.text = couponSubtext ?: ""

            val savingsCoupon = if (isCreditsSelected) {
                couponAmount
            } else {
                // When credits are not selected, the applicable credit is subtracted from the
                // coupon amount to get the shown saving. For example, a coupon of 100 with 30
                // credit shows 70. A missing cart counts as zero credit.
                couponAmount - ((getCartViewModel().cartLiveData.value)?.applicable_credit ?: 0)
            }
            couponAnimationDiscount.text = getString(R.string.you_saved) + " " + getString(R.string.rupee) + savingsCoupon

            val alertDialog = AlertDialog.Builder(requireContext())
                .setView(dialogView)
                .create()

            val window = alertDialog.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            alertDialog.show()

            // Dismiss the dialog after 6000 milliseconds (6 seconds)
            Handler(Looper.getMainLooper()).postDelayed({
                if (alertDialog.isShowing) {
                    // Check if the activity is still valid before dismissing the dialog
                    val hostingActivity = activity
                    // The dialog is dismissed only while the host activity is alive. The delayed
                    // callback can fire after the activity has finished, and dismissing then would
                    // act on a window that is gone.
                    if (hostingActivity != null && !hostingActivity.isFinishing && !hostingActivity.isDestroyed) {
                        alertDialog.dismiss()
                    }
                }
            }, 6000)

        }

    }


}
