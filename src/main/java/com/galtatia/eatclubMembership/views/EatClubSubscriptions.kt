/*
 * Builds a horizontally scrolling row of subscription pass cards, one per product, and tracks
 * which one is selected. setSubscriptionItems clears the view, adds a single horizontal
 * LinearLayout and inflates one card per product. Each card then gets its price, marked price,
 * validity, best-value badge, cart or default selection and click handlers, in that order.
 * Selection lives in selectedSubscription and is found by matching a card's position in the row to
 * the same index in the stored product list, so the row order must match the list order. The host
 * is told about each change through RadioButtonClickListener.
 */
package com.galtatia.eatclubMembership.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.Util
import java.lang.ref.WeakReference
import kotlin.math.round

/**
 * Holds one LinearLayout as its only child, and every click handler reaches the cards through
 * getChildAt(0). setSubscriptionItems must run before any click because it sets the lateinit
 * fields those handlers read.
 */
class EatClubSubscriptions @kotlin.jvm.JvmOverloads constructor(
    private val viewContext: Context,
    attrs: AttributeSet? = null
) :
    HorizontalScrollView(viewContext, attrs) {

    /**
     * Kept so a clicked card's child index can be turned back into its product.
     */
    private var subscriptionProductList: List<SProduct>? = null

    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var radioButtonClickListener: RadioButtonClickListener
    /**
     * Set from the cart product or the default product while building, and set again on each
     * click. It is cleared to null at the start of every click before the matching card is found.
     */
    var selectedSubscription: SProduct? = null
    var acceptUserInput = true
    /**
     * Sent with the card-click analytics event.
     */
    var currentScreen = "Eatclub Bottomsheet"
    var isTrialPassBought = false


    /**
     * onPassSelect fires after selectedSubscription is updated. setSubscriptionItemBackground
     * receives the whole row so the host can restyle every card.
     */
    interface RadioButtonClickListener {
        fun onPassSelect()
        fun setSubscriptionItemBackground(view: View)
    }


    /**
     * Rebuilds the row from scratch each time, so calling it again replaces all earlier cards and
     * handlers. isDisabled leaves cards unclickable and skips default selection; isExpired greys
     * out trial passes; a non-null cartProduct marks that product as already chosen.
     */
    fun setSubscriptionItems(
        subscriptionProductList: List<SProduct>,
        isDisabled: Boolean = false,
        isExpired: Boolean,
        cartProduct: SProduct?,
        radioButtonClickListener: RadioButtonClickListener
    ) {
        // clear existing views
        removeAllViews()
        // Must be the only child, because the click handlers cast getChildAt(0) to LinearLayout.
        val parentLayout = LinearLayout(context)
        parentLayout.orientation = LinearLayout.HORIZONTAL
        this.addView(parentLayout)
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        this.subscriptionProductList = subscriptionProductList
        this.radioButtonClickListener = radioButtonClickListener
        // Card width is the window width minus 20dp, divided by 2.5, so about two and a half cards
        // fit on screen. For example, 1080 minus 60 gives 1020, and 1020 / 2.5 = 408.
        val layoutParams: ConstraintLayout.LayoutParams =
            ConstraintLayout.LayoutParams(
                ((Constants.SCREEN_WIDTH_OF_WINDOW - Util.dp2px(
                    viewContext,
                    20
                )) / 2.5).toInt(),
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        // A raw pixel value, not converted from dp.
        layoutParams.marginEnd= 15
        // Computed once over the whole list so each card only compares its own id against it.
        val bestValueProductId = getBestValueProductId(subscriptionProductList)
        for ((index, item) in subscriptionProductList.withIndex()) {
            val subscriptionItemView: View? = View.inflate(context, R.layout.layout_eatclub_subscription_item, null)
            if (index == subscriptionProductList.size - 1)
                layoutParams.marginEnd = 0
            subscriptionItemView?.layoutParams = layoutParams
            subscriptionItemView?.let {
                setUpSubscriptionItemView(it, item, isDisabled, bestValueProductId, isExpired, cartProduct)
                parentLayout.addView(it)
            }
        }
    }

    /**
     * Reads only the first product size and throws if productSizes is empty. A price of 0 shows
     * "FREE" in the secondary colour. An expired trial overrides either colour with the expired
     * colour.
     */
    private fun setPassPrice(view: View, product: SProduct, isExpired: Boolean) {
        val productSize = product.productSizes[0]
        var priceString = "₹${productSize.price}"
        val pricePaidView: TextView = view.findViewById(R.id.text_pass_price)
        if (productSize.price == 0) {
            pricePaidView.setTextColor(resources.getColor(R.color.brand_secondary_color_membership))
            priceString = "FREE"
        } else {
            pricePaidView.setTextColor(resources.getColor(R.color.text_color_dark_membership))
        }
        if (product.isTrial && isExpired)
            pricePaidView.setTextColor(resources.getColor(R.color.color_expired_pass))
        pricePaidView.text = priceString
    }

    /**
     * For a trial, the trial label replaces the struck-through price. Otherwise the field is made
     * INVISIBLE, keeping its space, when marked_price is 0 or equals the price. If not, it shows
     * struck through; for example, price 199 with marked price 299 shows "₹299" crossed out.
     */
    private fun setPassMarkedPrice(view: View, product: SProduct, isExpired: Boolean) {
        val productSize = product.productSizes[0]
        val markedPriceString = "₹${productSize.marked_price}"
        val markPriceView: TextView = view.findViewById(R.id.text_pass_mark_price)
        if (product.isTrial) {
            markPriceView.text = context.getString(R.string.trial)
            markPriceView.visibility = View.VISIBLE
            if (isExpired)
                markPriceView.setTextColor(resources.getColor(R.color.color_expired_pass))
        } else {
            if (productSize.marked_price == 0 || productSize.price == productSize.marked_price) {
                markPriceView.visibility = View.INVISIBLE
            } else {
                markPriceView.text = markedPriceString
                markPriceView.paintFlags =
                    markPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                markPriceView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Treats expiry as days at 30 per month, rounded with kotlin.math.round, which sends halves to
     * the even number: 75 days gives round(2.5) = 2 months. For 90 days at ₹597 this gives "3
     * Months" and "₹199/month". With 10 days, months is 0, so a non-trial at ₹50 shows
     * round(50/10)*30 = "₹150/month" beside "0 Month". An expiry of 0 or less shows "1 Day" and
     * keeps the trial text as the per-month line.
     */
    private fun setPassExpiryView(view: View, isExpired: Boolean, product: SProduct) {
        val productSize = product.productSizes[0]
        val expiryInMonths: String
        var pricePerMonth = context.getString(R.string.trial)
        if (productSize.expiry > 0) {
            val months: Int = (round(productSize.expiry.toDouble() / 30)).toInt()
            expiryInMonths = if (months > 1)
                "$months Months"
            else
                "$months Month"
            pricePerMonth = if (months > 0) {
                val pricePerMonthString = "₹" + (round((productSize.price.toDouble() / months))).toInt() + "/month"
                pricePerMonthString
            }
            else {
                if (product.isTrial)
                    context.getString(R.string.trial)
                else {
                    val pricePerMonthString = "₹" + ((round((productSize.price.toDouble() / productSize.expiry))).toInt() * 30) + "/month"
                    pricePerMonthString
                }
            }

        } else {
            expiryInMonths = "1 Day"
        }

        view.findViewById<TextView>(R.id.text_pass_per_month_price).text = pricePerMonth
        view.findViewById<TextView>(R.id.text_pass_validity).text = expiryInMonths
        view.findViewById<FrameLayout>(R.id.pass_rate_validity_box).visibility =
            View.INVISIBLE

        // An expired trial disables both the radio button and the card; a disabled view does not
        // deliver clicks even if a listener is added later. It also shows the expired label, greys
        // the validity text and the box background, and hides the in-cart badge.
        if (product.isTrial) {
            if (isExpired) {
                view.findViewById<RadioButton>(R.id.radio_button).isEnabled = false
                view.isEnabled = false
                val radioButton = view.findViewById<RadioButton>(R.id.radio_button)
                radioButton.setCircleColor(resources.getColor(R.color.white))
                view.findViewById<CustomTextView>(R.id.text_expired).visibility =
                    View.VISIBLE
                view.findViewById<TextView>(R.id.text_pass_validity)
                    .setTextColor(resources.getColor(R.color.color_expired_pass))
                view.findViewById<FrameLayout>(R.id.pass_already_in_cart_box).visibility =
                    View.INVISIBLE
                val subscriptionItemBox: ConstraintLayout =
                    view.findViewById(R.id.subscription_view_box)
                val unselectSubscriptionBackgroundDrawable =
                    R.drawable.background_grey_thick
                subscriptionItemBox.setBackgroundResource(unselectSubscriptionBackgroundDrawable)

            } else {
                view.findViewById<RelativeLayout>(R.id.text_only_on_eatclub_app).visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * The tint is white when unchecked and the given colour when checked. Passing white, as
     * expired trials do, makes both states white.
     */
    fun RadioButton.setCircleColor(color: Int) {
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ), intArrayOf(
                Color.WHITE,
                color
            )
        )
    }

    /**
     * Picks the lowest per-month price using the same month arithmetic as the displayed text. On
     * equal prices the shorter expiry wins: ₹597 over 90 days (199) beats ₹249 over 30 days (249).
     * Items with expiry of 0 or less are skipped, and -1 marks that no candidate has been taken
     * yet. If nothing qualifies the result is 0, which matches only a product whose id is 0.
     */
    private fun getBestValueProductId(subscriptionProductList: List<SProduct>): Int {
        var pricePerMonth = -1
        var bestValuePassExpiry = -1
        var bestValueProductId = 0
        for (item in subscriptionProductList) {
            val productSize = item.productSizes[0]
            if (productSize.expiry > 0) {
                val months: Int = (round(productSize.expiry.toDouble() / 30)).toInt()
                val pricePerMonthString = if (months > 0) {
                    (round((productSize.price.toDouble() / months))).toInt()
                } else {
                    (round((productSize.price.toDouble() / productSize.expiry))).toInt() * 30
                }
                if (pricePerMonth == -1) {
                    pricePerMonth = pricePerMonthString
                    bestValueProductId = item.id
                    bestValuePassExpiry = productSize.expiry
                } else if (pricePerMonth > pricePerMonthString) {
                    pricePerMonth = pricePerMonthString
                    bestValueProductId = item.id
                    bestValuePassExpiry = productSize.expiry
                } else if (pricePerMonth == pricePerMonthString && bestValuePassExpiry > productSize.expiry) {
                    bestValueProductId = item.id
                    bestValuePassExpiry = productSize.expiry
                }
            }
        }
        return bestValueProductId
    }

    /**
     * Non-best cards use GONE, so the badge takes no space on them.
     */
    private fun handleBestValuePassView(view: View, bestValueProductId: Int, product: SProduct) {
        if (bestValueProductId == product.id) {
            view.findViewById<FrameLayout>(R.id.pass_best_value_box).visibility =
                View.VISIBLE
        } else {
            view.findViewById<FrameLayout>(R.id.pass_best_value_box).visibility = View.GONE
        }
    }

    /**
     * Products are compared with ==, so SProduct's equals decides the cart match. The matching
     * card gets the green background on its root view, while other cards grey the inner box. The
     * cart match also hides the best-value badge, which works only because this runs after
     * handleBestValuePassView.
     */
    private fun handleSubscriptionItemInCart(
        view: View,
        product: SProduct,
        isDisabled: Boolean,
        cartProduct: SProduct?
    ) {
        if (cartProduct == null) {
            view.findViewById<FrameLayout>(R.id.pass_already_in_cart_box).visibility = View.GONE
            val subscriptionItemBox =
                view.findViewById<ConstraintLayout>(R.id.subscription_view_box)
            val unselectSubscriptionBackgroundDrawable =
                R.drawable.background_grey_thick
            subscriptionItemBox.setBackgroundResource(unselectSubscriptionBackgroundDrawable)
        } else if (product == cartProduct) {
            view.findViewById<RadioButton>(R.id.radio_button).isChecked = true
            view.findViewById<FrameLayout>(R.id.pass_already_in_cart_box).visibility =
                View.VISIBLE
            view.findViewById<FrameLayout>(R.id.pass_best_value_box).visibility = View.GONE
            view.setBackgroundResource(R.drawable.background_pass_selected_green)
            selectedSubscription = product
        } else {
            view.findViewById<FrameLayout>(R.id.pass_already_in_cart_box).visibility =
                View.INVISIBLE
            val subscriptionItemBox =
                view.findViewById<ConstraintLayout>(R.id.subscription_view_box)
            val unselectSubscriptionBackgroundDrawable =
                R.drawable.background_grey_thick
            subscriptionItemBox.setBackgroundResource(unselectSubscriptionBackgroundDrawable)
        }

        // The default product is preselected only when there is no cart product, so it never
        // competes with a cart selection.
        if (!isDisabled && product.isDfltProduct && cartProduct == null) {
            view.findViewById<RadioButton>(R.id.radio_button).isChecked = true
            val selectedSubscriptionItemBackground =
                R.drawable.background_pass_selected
            view.findViewById<ConstraintLayout>(R.id.subscription_view_box)
                .setBackgroundResource(selectedSubscriptionItemBackground)
            selectedSubscription = product
        }
    }

    /**
     * The radio button and the whole card share one loop. The clicked card is checked and every
     * other card unchecked, and the product is taken from subscriptionProductList at the same
     * child index. setSubscriptionItemBackground is called once per card in the loop, each time
     * with the whole row.
     */
    private fun handleClickEvents(view: View) {
        view.findViewById<RadioButton>(R.id.radio_button).setOnClickListener {
            selectedSubscription = null
            for (sibling in 0 until (getChildAt(0) as LinearLayout).childCount) {
                val radioButton =
                    (getChildAt(0) as LinearLayout).getChildAt(sibling)
                        .findViewById<RadioButton>(R.id.radio_button)

                // The radio listener compares the clicked radio button itself; unlike the card
                // listener, it logs no analytics.
                if (it == radioButton) {
                    radioButton.isChecked = true
                    selectedSubscription = subscriptionProductList?.get(sibling)
                    radioButtonClickListener.onPassSelect()
                    radioButtonClickListener.setSubscriptionItemBackground(getChildAt(0))
                } else {
                    radioButton.isChecked = false
                    radioButtonClickListener.setSubscriptionItemBackground(getChildAt(0))
                }
            }
        }

        view.setOnClickListener {
            selectedSubscription = null
            for (sibling in 0 until (getChildAt(0) as LinearLayout).childCount) {
                val radioButton =
                    (getChildAt(0) as LinearLayout).getChildAt(sibling)
                        .findViewById<RadioButton>(R.id.radio_button)

                // Here the clicked view is the card, so its own radio button is looked up before
                // comparing.
                if (it.findViewById<RadioButton>(R.id.radio_button) == radioButton) {
                    radioButton.isChecked = true
                    selectedSubscription = subscriptionProductList?.get(sibling)
                    // Logs the selected label wrapped in parentheses, followed by the pass string.
                    // This relies on firebaseAnalytics having been set in setSubscriptionItems.
                    Util.customClickEventsAnalytics(
                        firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        currentScreen,
                        "( ${selectedSubscription?.label} )" + viewContext.getString(R.string.pass),
                        viewContext.getString(R.string.pass_selection_button_in_eatclub_bottomsheet),
                        -1,
                        WeakReference(it.context)
                    )
                    radioButtonClickListener.onPassSelect()
                    radioButtonClickListener.setSubscriptionItemBackground(getChildAt(0))
                } else {
                    radioButton.isChecked = false
                    radioButtonClickListener.setSubscriptionItemBackground(getChildAt(0))
                }
            }
        }
    }

    /**
     * The order matters: the price, marked price and expiry views come first, then the best-value
     * badge, then the cart state, which can hide that badge. Click handlers come last and only
     * when the row is enabled.
     */
    private fun setUpSubscriptionItemView(
        subscriptionItemView: View, product: SProduct, isDisabled: Boolean,
        bestValueProductId: Int, isExpired: Boolean, cartProduct: SProduct?
    ) {
        setPassPrice(subscriptionItemView, product, isExpired)
        setPassMarkedPrice(subscriptionItemView, product, isExpired)
        setPassExpiryView(subscriptionItemView, isExpired, product)

        val radioButton =
            subscriptionItemView.findViewById<RadioButton>(R.id.radio_button)
        val expiredTextView = subscriptionItemView.findViewById<CustomTextView>(R.id.text_expired)

        subscriptionItemView.findViewById<FrameLayout>(R.id.pass_rate_validity_box).visibility =
            View.INVISIBLE

        handleBestValuePassView(subscriptionItemView, bestValueProductId, product)
        handleSubscriptionItemInCart(subscriptionItemView, product, isDisabled, cartProduct)

        // A disabled row gets no listeners at all; only its radio button is explicitly disabled.
        if (!isDisabled)
            handleClickEvents(subscriptionItemView)
        else {
            radioButton.isEnabled = false
        }
    }
}
