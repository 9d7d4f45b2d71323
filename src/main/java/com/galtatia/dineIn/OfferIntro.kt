/*
 * Shows a dine-in offer in a bottom sheet with a banner, an optional heading strip, an optional
 * coupon code that can be copied, offer text and one action button. onCreateView binds the views,
 * and onViewCreated calls initializeViews, which reads the saved outlet and login state, fills the
 * views and logs an impression event. The show listener reads that login state to size the sheet
 * and lock it. For a logged-in user, "Let's Go!" or cancelling puts the outlet's pass product into
 * the shared cart and logs it. For a logged-out user, the button opens LoginActivity for result; a
 * successful return asks MainActivity to reload offers and closes the sheet.
 */
package com.galtatia.dineIn

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels

import com.facebook.drawee.view.SimpleDraweeView
import com.fr.settings.SharedPrefs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.activities.LoginActivity
import com.galtatia.activities.MainActivity
import com.galtatia.analytics.Events
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.models.dineIn.OfferData
import com.galtatia.session.SessionHelper
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.loadImageIntoDraweeView
import com.galtatia.util.Util

/**
 * The no-arg constructor leaves both values null. Then the outlet id stays -1 and every offer
 * field falls back to empty text or hidden groups. Inside this class, context means the
 * constructor value, not the fragment's attached context.
 */
class OfferIntro(private val context: Context?, private val offerData: OfferData?): BottomSheetDialogFragment() {
    constructor() : this(null, null)

    companion object {
        const val TAG: String = "OfferIntro"
    }

    private lateinit var offerBannerContainer: CardView
    private lateinit var offerBanner: SimpleDraweeView
    private lateinit var offerStripGroup: ConstraintLayout
    private lateinit var offerStripText: CustomTextView
    private lateinit var couponGroup: Group
    private lateinit var couponText: CustomTextView
    private lateinit var copyButton: ImageView
    private lateinit var offerTextHeading: CustomTextView
    private lateinit var offerTextDescription: CustomTextView
    private lateinit var actionButton: CustomTextView

    /**
     * Stays -1 when no saved outlet is found. onActivityResult turns -1 into null before reloading
     * offers.
     */
    private var outletId: Int = -1
    /**
     * Set once in initializeViews. The show listener, both button handlers and applyPassEvent read
     * this value, not a fresh session check.
     */
    private var isLoggedIn: Boolean = false

    /**
     * Scoped to the host activity, so products added here go into the same cart instance the
     * activity's other screens use.
     */
    private val cartViewModel by viewModels<CartViewModel>(ownerProducer = { requireActivity() })

    /**
     * For a logged-out user the sheet is stretched to full height and made non-cancelable. Back
     * press and outside taps then do nothing, so onCancel's pass add never runs for them. In both
     * cases the sheet opens expanded and cannot be dragged, which also rules out swipe-to-dismiss.
     */
    private val bottomSheetDialogListener = DialogInterface.OnShowListener {
        val dialog = it as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet) as View
        val behaviour: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
        var layoutParams: ViewGroup.LayoutParams
        if (!isLoggedIn) {
            layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            dialog.setCancelable(false)
        }
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        behaviour.isDraggable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val rootView: View = inflater.inflate(R.layout.offer_intro, container, false)

        offerBannerContainer = Util.genericView(rootView, R.id.offerBannerContainer)
        offerBanner = Util.genericView(rootView, R.id.offerBanner)
        offerStripGroup = Util.genericView(rootView, R.id.offerStripGroup)
        offerStripText = Util.genericView(rootView, R.id.offerStripText)
        couponGroup = Util.genericView(rootView, R.id.couponGroup)
        couponText = Util.genericView(rootView, R.id.couponText)
        copyButton = Util.genericView(rootView, R.id.copyButton)
        offerTextHeading = Util.genericView(rootView, R.id.offerTextHeading)
        offerTextDescription = Util.genericView(rootView, R.id.offerTextDescription)
        actionButton = Util.genericView(rootView, R.id.actionButton)

        return rootView
    }

    private fun initializeViews() {
        outletId = context?.let { Util.getSavedOutlet(it) }?.id ?: -1
        isLoggedIn = SessionHelper.isUserLoggedIn()

        // Only logged-in users get 20dp side and top margins and a fixed banner aspect ratio of
        // 1.895; on a density of 3, for example, the margin is 60px.
        if (isLoggedIn) {
            val margin: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                context?.resources?.displayMetrics
            ).toInt()
            val lp = offerBannerContainer.layoutParams as ViewGroup.MarginLayoutParams

            // Set margins for the offerBannerContainer.
            lp.setMargins(margin, margin, margin, 0)
            offerBannerContainer.layoutParams = lp
            offerBanner.setAspectRatio(1.895F)
        }

        offerBanner.loadImageIntoDraweeView(offerData?.image_url)

        // The strip shows only for a logged-out user with a non-empty heading. It is cleared
        // otherwise, so stale text never stays behind.
        if (offerData?.offer_heading?.isNullOrEmpty() == false && !isLoggedIn) {
            offerStripGroup.visibility = View.VISIBLE
            offerStripText.text = setOfferTextProps(offerData?.offer_heading ?: "")
        } else {
            offerStripGroup.visibility = View.GONE
            offerStripText.text = ""
        }

        if (offerData?.code?.isNotEmpty() == true) {
            couponGroup.visibility = View.VISIBLE
            couponText.text = offerData?.code
            // The listener is set only when a code exists and is removed otherwise, so the hidden
            // copy button never copies empty text.
            copyButton.setOnClickListener { copyEvent() }
        } else{
            couponGroup.visibility = View.GONE
            couponText.text = ""
            copyButton.setOnClickListener(null)
        }

        offerTextHeading.text = offerData?.offer_text_heading ?: ""
        offerTextDescription.text = offerData?.offer_text ?: ""

        // Logged-in users add the pass and then close the sheet. Logged-out users go to sign-in,
        // and the sheet stays open until that result comes back.
        if (isLoggedIn) {
            actionButton.text = "Let's Go!"
            actionButton.setOnClickListener {
                applyPassEvent()
                // Skips dismiss when the fragment is already being removed or is detached.
                if (!isRemoving && !isDetached) dismiss()
            }
        } else {
            actionButton.text = "Sign-In"
            actionButton.setOnClickListener { loginEvent() }
        }
    }

    /**
     * Splits the heading before its first '@' onto two lines. The first part is bold. The part
     * from '@' onward gets the regular style at 16dp. For example, "Flat 20% off @ Rs 99" has '@'
     * at 13. That becomes "Flat 20% off \n@ Rs 99": bold covers 0 to 13, and regular and 16dp
     * cover 14 to the end, so the inserted newline itself is left unstyled.
     */
    private fun setOfferTextProps(input: String): SpannableString {
        // Only the style flag of the loaded asset font is kept, through Typeface.style. The
        // StyleSpan applies that flag, not the asset typeface.
        val boldFont = Typeface.createFromAsset(
            context?.assets,
            FontUtils.getFontPath("Bold")
        ).style

        val regularFont = Typeface.createFromAsset(
            context?.assets,
            FontUtils.getFontPath("Regular")
        ).style

        val boldStyleSpan = StyleSpan(boldFont)
        val regularStyleSpan = StyleSpan(regularFont)
        // The second argument true makes 16 a density-independent size, not pixels.
        val absoluteSizeSpan = AbsoluteSizeSpan(16, true)

        val atSymbolIndex = input.indexOf('@')
        var ssb: SpannableString = SpannableString(input)
        if(atSymbolIndex != -1) {
            val firstPartSubstring = input.substring(0, atSymbolIndex)
            val secondPartSubstring = input.substring(atSymbolIndex)
            val concatenatedString = "$firstPartSubstring\n$secondPartSubstring"
            ssb = SpannableString(concatenatedString)

            // For the first part, set it bold
                ssb.setSpan(boldStyleSpan, 0, atSymbolIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

            // For the second part, set it regular with a text size of 16
                ssb.setSpan(
                    regularStyleSpan, atSymbolIndex + 1, ssb.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )


            ssb.setSpan(absoluteSizeSpan, atSymbolIndex + 1, ssb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }else{
            // Without an '@' the whole heading is bold and keeps the view's own text size.
            ssb.setSpan(boldStyleSpan, 0, ssb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return ssb
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The listener must be set before the dialog is shown, because it has to run on show to
        // expand and lock the sheet.
        dialog.setOnShowListener(bottomSheetDialogListener)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(context == null){
            dismiss()
        }
        initializeViews()
        // Logs the offer view with the login state and outlet id that initializeViews just set.
        Events.agentOfferCoupon(
            validated = isLoggedIn,
            outlet_id = outletId,
            coupon_code = offerData?.code
        )
    }

    /**
     * Cancelling, possible only for logged-in users since the listener blocks it otherwise, adds
     * the pass just like "Let's Go!".
     */
    override fun onCancel(dialog: DialogInterface) {
        applyPassEvent()
        super.onCancel(dialog)
    }

    private fun copyEvent() {
        Events.agentCouponCopy(isLoggedIn, outletId, offerData?.code)
        // The constructor context must be an Activity. It is used both to look up the clipboard
        // service and for the toast.
        val clipboard = context as Activity
        val clipboardManager = clipboard.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("coupon_code", couponText.text)
        clipboardManager?.setPrimaryClip(clip)
        Util.intentCreateToast(clipboard, null, "Copied to clipboard!", Toast.LENGTH_SHORT)
    }

    private fun applyPassEvent() {
        // Stops only when eligibility is explicitly false; a null flag lets the add go ahead. Each
        // later step also returns quietly if the outlet, a pass key or the matching product is
        // missing.
        if (offerData?.eligible_for_subscription == false) return
        val savedOutlet = Util.getSavedOutlet(context) ?: return
        val passProduct =
            savedOutlet.passProductMap?.keys?.firstOrNull() ?: return
        val product =
            savedOutlet.productMap?.get(passProduct) ?: return
        // Assumes the product has at least one size. Size 0 is selected and the quantity set to 1
        // before the product goes to the cart.
        product.productSizes[0].setIsSelected(true)
        Util.setComparableID(product)
        product.quantity = 1
        // Stores the pass product's id under a fixed key, so other code can find which cart item
        // is the pass.
        SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", product.id)
        cartViewModel.updateProduct(product)
        try {
            val customSelectedFlow = if(isLoggedIn) "nof_offer_validation_page" else "nof_offer_page"
            var customProductPrice: String? = product.price.toString()
            var customProductSelectedSize = ""
            // Index 0 was just selected, so the loop stops at 0. The reported label and price
            // therefore come from size 0, not from product.price.
            for (i in 0 until product.productSizes.size) {
                if (product.productSizes[i].isSelected) {
                    customProductSelectedSize = product.productSizes[i].label
                    customProductPrice =
                        product.productSizes[i].price.toString()
                    break
                }
            }

            // This cast is inside the try, so a host that is not a ProjectActivity is recorded to
            // Crashlytics and does not crash the add.
            val data = activity as ProjectActivity
            val analytics = data.firebaseAnalytics

            FirebaseAnalyticsEvents.eventAddedToCart(
                analytics, "1",
                product.label,
                customProductPrice,
                product.c_id.toString(),
                product.id.toString(),
                customProductSelectedSize,
                customSelectedFlow,
                "MenuEvents",
                "Add"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun loginEvent() {
        Events.agentOfferLogin(outletId)
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("isforresult", true)
        // Request code 3 is the value onActivityResult checks.
        startActivityForResult(intent, 3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to a successful result for request code 3; any other code or a cancelled
        // login is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            // Reloads offers for the saved outlet, or with null when none was found. Only
            // ActivityNotFoundException is caught here, and the sheet is dismissed in either case.
            try {
                (activity as MainActivity).getAgentOffers(if(outletId != -1) outletId else null)
            } catch (e: ActivityNotFoundException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            dismiss()
        }
    }
}
