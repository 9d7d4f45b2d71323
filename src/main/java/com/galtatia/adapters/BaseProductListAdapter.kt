/*
 * Binds each product row in a RecyclerView: the quantity stepper or add button, the veg marker,
 * the image, availability, the description, tags, pass pricing and a struck-through price.
 * onBindViewHolder reads the product at the adapter position, a pass id from SharedPrefs and an
 * opening-time setting, then sets every view's state from those values. Subclasses supply the
 * click handling through the four abstract hooks, which the bind wires to the row's controls.
 * Subclasses report cart changes through ProductListListener. checkForMultiBrandAndIncrement is a
 * shared helper that may ask to clear the cart through cartViewModel before it forwards an
 * increment.
 */
package com.galtatia.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.cart.CartViewModel
import com.galtatia.catalog.filters.FilterData
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.outlet.SubscriptionPrices
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.models.outletStructured.SProductSize
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.FrescoClient
import com.galtatia.util.Util
import java.lang.ref.WeakReference

/**
 * products is indexed directly by adapter position in bind and in the pass click handler.
 * cartViewModel supplies cart contents for the multi-brand check and is cleared from the reset
 * dialog. filterData is passed through, possibly null, to tag rendering.
 */
abstract class BaseProductListAdapter(
    val context: Context,
    val products: List<SProduct>,
    val cartViewModel: CartViewModel,
    private val filterData: FilterData?,
    val listener: ProductListListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each callback receives the product together with the adapter position that was bound when
     * the row's listener was set.
     */
    interface ProductListListener {
        fun onProductIncrement(
            product: SProduct,
            clickPosition: Int,
        )

        fun onProductDecrement(
            product: SProduct,
            clickPosition: Int,
        )

        fun onProductRemoveRequest(
            product: SProduct,
            clickPosition: Int,
        )

        fun onPassClick(
            product: SProduct,
            clickPosition: Int,
        )

        fun onHandleNonCaterText(
            product: SProduct,
            clickPosition: Int,
        )

        fun openCustomizationBottomSheet(
            product: SProduct,
            clickPosition: Int,
        )
    }

    /**
     * Looks up every row view once per holder, so binding only changes state. Rows are recycled,
     * so onBindViewHolder must reset every view it changes for some products.
     */
    inner class ProductListObjectHolder(
        val contentView: View,
    ) : RecyclerView.ViewHolder(contentView) {
        val textName: TextView
        val textDescription: CustomTextView
        val imageProduct: SimpleDraweeView
        val textPrice: TextView
        val textPriceStrike: TextView
        val txtNoCater: TextView
        val relativeButtons: ConstraintLayout
        val linearButtons: Group
        val layoutLinearAdd: ConstraintLayout
        val buttonIncrement: FrameLayout
        val buttonDecrement: FrameLayout
        var textNos: TextView
        val linearPass: LinearLayout
        val textPassFirst: TextView
        val textPassSecond: TextView
        val imagePassLogo: ImageView
        val secondaryLayoutBottomSeparator: View?
        val vegMarker: ImageView?
        val imageDummy: ImageView?
        val linearSelector: LinearLayout?
        val tags: LinearLayout?
        val imageVeg: ImageView?
        val imageNonVeg: ImageView?
        val textSubcategory: TextView?
        val textStar: TextView?
        val linearStar: LinearLayout?
        val imageFavourite: ImageView?

        init {
            // A cast to a non-null type fails if the lookup yields null, so every id cast this way
            // must exist in each layout this holder inflates.
            textName = Util.genericView(itemView, R.id.text_name) as TextView
            textDescription = Util.genericView(itemView, R.id.text_description) as CustomTextView
            imageProduct = Util.genericView(itemView, R.id.image_product) as SimpleDraweeView
            textPrice = Util.genericView(itemView, R.id.text_price) as TextView
            textPriceStrike = Util.genericView(itemView, R.id.text_price_strike) as TextView
            txtNoCater = Util.genericView(itemView, R.id.textnotcater) as TextView
            relativeButtons = Util.genericView(itemView, R.id.relative_buttons) as ConstraintLayout
            linearButtons = Util.genericView(itemView, R.id.l1_buttons) as Group
            layoutLinearAdd = Util.genericView(itemView, R.id.layout_text_add_button) as ConstraintLayout

            buttonIncrement = Util.genericView(itemView, R.id.button_increment) as FrameLayout
            buttonDecrement = Util.genericView(itemView, R.id.button_decrement) as FrameLayout

            textNos = Util.genericView(itemView, R.id.text_nos) as TextView
            linearPass = Util.genericView(itemView, R.id.linear_pass) as LinearLayout
            textPassFirst = Util.genericView(itemView, R.id.text_pass_first) as TextView
            textPassSecond = Util.genericView(itemView, R.id.text_pass_second) as TextView
            imagePassLogo = Util.genericView(itemView, R.id.image_pass_logo) as ImageView
            // This and the casts below go to nullable types, so layouts without these ids still
            // bind, and callers use ?. on them.
            secondaryLayoutBottomSeparator = Util.genericView(itemView, R.id.bottom_separator)
            vegMarker = Util.genericView(itemView, R.id.veg_icon) as ImageView?
            imageDummy = Util.genericView(itemView, R.id.image_dummy) as ImageView?
            linearSelector = Util.genericView(itemView, R.id.linear_selector) as LinearLayout?
            tags = Util.genericView(itemView, R.id.tags) as LinearLayout?
            imageVeg = Util.genericView(itemView, R.id.image_veg) as ImageView?
            imageNonVeg = Util.genericView(itemView, R.id.image_nonveg) as ImageView?
            textSubcategory = Util.genericView(itemView, R.id.text_subcategory) as TextView?
            textStar = Util.genericView(itemView, R.id.text_star) as TextView?
            linearStar = Util.genericView(itemView, R.id.linear_star) as LinearLayout?
            imageFavourite = Util.genericView(itemView, R.id.image_favourite) as ImageView?
            Util.setTouchDeligate(buttonDecrement, itemView, 100, 20, 20, 20)
            // Widens the tap area of both stepper buttons beyond their bounds; the decrement
            // button gets 100 for its first extent where the increment button gets 20.
            Util.setTouchDeligate(buttonIncrement, itemView, 20, 20, 20, 20)
            // The row view is stored under the R.id.TAG_ID key, separate from the plain tag that
            // bind overwrites with the position, so both can be read from the same button.
            buttonDecrement.setTag(R.id.TAG_ID, itemView)
            buttonIncrement.setTag(R.id.TAG_ID, itemView)
        }
    }

    /**
     * Fully re-derives the row's state on every call, because a recycled holder still carries the
     * visibility, text, alpha and listeners of the product it showed before.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Works only if the subclass's onCreateViewHolder returns ProductListObjectHolder; any
        // other holder type throws here.
        val holder = viewHolder as ProductListObjectHolder
        val product: SProduct = products[position]
        val imageUrl = product.image
        val sItem = product.isS_item
        var strike = ""
        var passPrice = ""
        var passActive = true
        var passMatched = false
        // Defaults to 0, and pricing below treats only values above 0 as a pass being in the cart.
        val passId = com.fr.settings.SharedPrefs.getPassId(context, "PREF_PASS_IN_CART_ID", 0)

        // Gives the click targets the current position through their plain tag, replacing any
        // position left from an earlier bind.
        holder.layoutLinearAdd.tag = position
        holder.buttonDecrement.tag = position
        holder.buttonIncrement.tag = position

        // Both fields are cleared first so a recycled row never shows the previous product's name
        // or price if a later branch skips setting them.
        holder.textName.text = ""
        holder.textPrice.text = ""

        // Each lambda captures the position as of this bind and passes it to the subclass hook.
        holder.buttonIncrement.setOnClickListener { increment(holder, position) }
        holder.buttonDecrement.setOnClickListener { decrement(holder, position) }
        holder.layoutLinearAdd.setOnClickListener { clickView(holder, position) }
        holder.txtNoCater.setOnClickListener { noCaterText(holder, position) }
        // Starts from a neutral state (add layout hidden at 0.9 alpha, stepper hidden, button
        // container visible) before the quantity and availability checks pick what to show.
        holder.layoutLinearAdd.visibility = View.GONE
        holder.layoutLinearAdd.setAlpha(0.9f)
        holder.linearButtons.visibility = View.GONE
        holder.relativeButtons.visibility = View.VISIBLE
        // A quantity of 2 shows the stepper reading "2" on the button_add_new background. A
        // quantity of 0 shows the add layout on the grey background instead.
        if (product.quantity > 0) {
            holder.linearButtons.visibility = View.VISIBLE
            holder.relativeButtons.background = ContextCompat.getDrawable(context, R.drawable.button_add_new)
        } else {
            holder.layoutLinearAdd.visibility = View.VISIBLE
            holder.relativeButtons.background = ContextCompat.getDrawable(context, R.drawable.button_add_new_grey)
        }
        holder.textNos.text = product.quantity.toString()

        // Rows whose product has isS_item set never show the veg marker; others pick the veg or
        // non-veg drawable.
        if (sItem) {
            holder.vegMarker?.visibility = View.GONE
        } else {
            holder.vegMarker?.visibility = View.VISIBLE
            if (product.isVeg) {
                holder.vegMarker?.setBackgroundResource(R.drawable.ic_veg1)
            } else {
                holder.vegMarker?.setBackgroundResource(R.drawable.ic_nonveg1)
            }
        }

        // Loads a remote image only when the URL contains "http". A null URL or any other value
        // falls to the placeholder branch.
        if (imageUrl != null && imageUrl.contains("http")) {
            holder.imageProduct.visibility = View.VISIBLE
            holder.imageDummy?.visibility = View.GONE
            FrescoClient.loadImageIntoDraweeView(holder.imageProduct, imageUrl)

            holder.imageProduct.setOnClickListener {
                // Logs the click only when the context is a ProjectActivity, because the analytics
                // call needs its firebaseAnalytics.
                var activity: ProjectActivity? = null
                if (context is ProjectActivity) {
                    activity = context as ProjectActivity
                }
                if (activity != null) {
                    Util.customClickEventsAnalytics(
                        activity.firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        Constants.CURRENT_SCREEN,
                        products.getOrNull(position)?.label,
                        Constants.CUSTOM_PRODUCT_IMAGE,
                        -1,
                        WeakReference(activity),
                    )
                }
            }

            // Turns off the system click sound for the image tap.
            if (holder.imageProduct.isSoundEffectsEnabled) {
                holder.imageProduct.isSoundEffectsEnabled = false
            }
        } else {
            // Clearing the drawee's controller drops any image a recycled row was still showing.
            // The else branch does not hide imageProduct.
            holder.imageProduct.controller = null
            holder.imageDummy?.visibility = View.VISIBLE
            holder.imageDummy?.setOnClickListener {
                var activity: ProjectActivity? = null
                if (context is ProjectActivity) {
                    activity = context as ProjectActivity
                }
                if (activity != null) {
                    Util.customClickEventsAnalytics(
                        activity.firebaseAnalytics,
                        Constants.CUSTOM_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN,
                        Constants.CURRENT_SCREEN,
                        products.getOrNull(position)?.label,
                        Constants.CUSTOM_PRODUCT_IMAGE,
                        -1,
                        WeakReference(activity),
                    )
                }
            }

            if (holder.imageDummy?.isSoundEffectsEnabled == true) {
                holder.imageDummy.isSoundEffectsEnabled = false
            }
        }

        // Re-enabled here because the sold-out branch below disables it, and a recycled holder
        // would otherwise stay disabled.
        holder.layoutLinearAdd.isEnabled = true
        holder.txtNoCater.visibility = View.GONE

        // Defaults to "" when the setting is absent.
        val opensAt = com.fr.settings.AppSettings.getValue(context, "PREF_OPENS_AT", "")

        // A row is orderable when the product is not isDflt, is active, and is open or has
        // pre-order. Rows matching "11:00 PM" in opensAt are excluded unless open. Example:
        // closed, pre-order available, opensAt "Opens at 11:00 PM" takes the else branch.
        if (!product.isDflt &&
            product.isActive &&
            (product.isPreorder_available || product.isOpen) &&
            !(opensAt != null && opensAt.contains("11:00 PM") && !product.isOpen)
        ) {
            // An orderable product that is sold out hides every add control and shows the sold-out
            // message in txtNoCater.
            if (product.isSold_out) {
                holder.layoutLinearAdd.isEnabled = false
                holder.layoutLinearAdd.visibility = View.GONE
                holder.linearButtons.visibility = View.GONE
                holder.relativeButtons.visibility = View.INVISIBLE
                holder.txtNoCater.visibility = View.VISIBLE
                holder.txtNoCater.text = context.getString(R.string.msg_sold_out)
                holder.layoutLinearAdd.setAlpha(0.3f)
            }
        } else {
            // INVISIBLE, not GONE, keeps the button container's space so the row layout does not
            // shift. The add layout stays visible but dimmed to 0.3 alpha, with "Add +" shown in
            // txtNoCater.
            holder.layoutLinearAdd.visibility = View.VISIBLE
            holder.linearButtons.visibility = View.GONE
            holder.relativeButtons.visibility = View.INVISIBLE
            holder.txtNoCater.visibility = View.VISIBLE
            holder.txtNoCater.text = "Add +"
            holder.layoutLinearAdd.setAlpha(0.3f)
        }

        // A blank description collapses the view. Otherwise the trimmed text is shown collapsible,
        // with "...more" as the expand marker.
        holder.textDescription.visibility = if (product.desc.isBlank()) View.GONE else View.VISIBLE
        if (holder.textDescription.visibility == View.VISIBLE) {
            holder.textDescription.setCollapsibleText(product.desc?.trim() ?: "", "...more", 1.5f)
        }

        com.galtatia.catalog.filters.Util.renderTags(holder.tags, product.tags, filterData)

        holder.textName.text = product.label.trim()
        // Falls back to an empty SProductSize when the product has no sizes, so the price checks
        // below run against its values.
        val productSize = getDefaultProductSize(product)

        // A pass price is shown only when the pass in the cart has a subscription price for this size
        if (productSize.prices != null && (productSize.prices.marked_price > 0 || productSize.prices.final_price > 0)) {
            // passActive stays true only when prices is non-null, the marked or final price is
            // above 0, and a subscription list is present. passMatched is set only when an entry's
            // product_id equals the cart pass id. Example: passId 7 matching an entry priced 49.9
            // gives passPrice "₹49", because toInt truncates.
            if (productSize.prices.subscription_prices != null && productSize.prices.subscription_prices.size > 0) {
                if (passId > 0) {
                    // Stops at the first entry matching the pass id; later duplicates are ignored.
                    for (j in productSize.prices.subscription_prices.indices) {
                        val item: SubscriptionPrices = productSize.prices.subscription_prices[j]

                        if (item.product_id == passId) {
                            passMatched = true
                            passPrice = "₹" + item.price.toInt()
                            if (productSize.prices.marked_price != 0) {
                                strike = "₹" + productSize.prices.marked_price
                            }
                            break
                        }
                    }
                }
            } else {
                passActive = false
            }
        } else {
            passActive = false
        }

        // Without a matched pass, the pass row shows the first subscription price as an offer.
        // With a match, the row is hidden, because the pass price goes into textPrice instead.
        if (passActive) {
            holder.linearPass.visibility = View.VISIBLE
            if (holder.secondaryLayoutBottomSeparator != null) {
                holder.secondaryLayoutBottomSeparator.visibility = View.VISIBLE
            }
            if (!passMatched) {
                holder.textPassFirst.text =
                    " " + context.getString(R.string.rupee) + productSize.prices.subscription_prices[0].price.toInt()
                holder.textPassSecond.visibility = View.VISIBLE
            } else {
                holder.linearPass.visibility = View.GONE
                if (holder.secondaryLayoutBottomSeparator != null) {
                    holder.secondaryLayoutBottomSeparator.visibility = View.INVISIBLE
                }
                holder.textPassFirst.text =
                    " " + context.getString(R.string.rupee) + productSize.prices.subscription_prices[0].price.toInt()
                holder.textPassSecond.visibility = View.GONE
            }
        } else {
            holder.linearPass.visibility = View.GONE
            if (holder.secondaryLayoutBottomSeparator != null) {
                holder.secondaryLayoutBottomSeparator.visibility = View.INVISIBLE
            }
        }

        // With a matched pass and no marked-price strike, the regular price is struck beside the
        // pass price. Example: price 120, marked_price 0 gives strike "₹120", shown next to "₹49".
        if (product.productSizes.size > 0) {
            if (passActive && passId > 0 && passPrice.length > 0) {
                if (strike.isEmpty()) {
                    strike =
                        if (productSize.marked_price == productSize.price || productSize.marked_price <= 0) {
                            "₹" + productSize.price
                        } else {
                            "₹" + productSize.marked_price
                        }
                }

                // A matched pass price of "₹0" hides the pass logo and leaves textPrice with the
                // empty text set at the top of bind.
                if (passPrice != "₹0") {
                    holder.imagePassLogo.visibility = View.VISIBLE
                    holder.textPrice.visibility = View.VISIBLE
                    holder.textPrice.text = passPrice
                } else {
                    holder.imagePassLogo.visibility = View.GONE
                }
            } else {
                // Without a usable pass price, a size price above 0 is shown with no pass logo. A
                // price of 0 hides both price views.
                val textPrice: String?
                if (productSize.price > 0) {
                    holder.textPrice.visibility = View.VISIBLE
                    textPrice = "₹" + productSize.price
                } else {
                    holder.textPrice.visibility = View.GONE
                    holder.textPriceStrike.visibility = View.GONE
                    textPrice = ""
                }
                holder.textPrice.text = textPrice
                holder.imagePassLogo.visibility = View.GONE
            }
        }

        // A strike computed above takes priority and is hidden when it reads "₹0". Otherwise
        // marked_price is struck only when it is above 0 and differs from price. Example: price 90
        // and marked_price 120 strike "₹120".
        val sizes = product.productSizes
        if (!sizes.isEmpty()) {

            if (strike.length > 0) {
                if (strike != "₹0") {
                    holder.textPriceStrike.visibility = View.VISIBLE
                } else {
                    holder.textPriceStrike.visibility = View.GONE
                }
                holder.textPriceStrike.text = strike
                // The flag is only ever added, never cleared, so the strike-through stays on this
                // holder's view once set.
                holder.textPriceStrike.paintFlags =
                    holder.textPriceStrike.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else if (productSize.marked_price != productSize.price && productSize.marked_price > 0) {
                holder.textPriceStrike.visibility = View.VISIBLE
                holder.textPriceStrike.text = "₹" + productSize.marked_price
                holder.textPriceStrike.paintFlags =
                    holder.textPriceStrike.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                holder.textPriceStrike.visibility = View.GONE
            }
        }

        // Records the pass analytics when possible, then hands the product at the bound position
        // to the listener even when the context is not a ProjectActivity.
        holder.linearPass.setOnClickListener {
            var activity: ProjectActivity? = null
            if (context is ProjectActivity) {
                activity = context as ProjectActivity
            }
            if (activity != null) {
                pushPassPurchaserAnalytics(activity)
            }

            listener.onPassClick(products[position], position)
        }
    }

    /**
     * The modal-open event is always sent. The purchaser event is added only when the stored
     * purchased-pass list is non-null and non-empty.
     */
    private fun pushPassPurchaserAnalytics(activity: ProjectActivity) {
        Util.customClickEventsAnalytics(
            activity.firebaseAnalytics,
            Constants.CUSTOM_MODAL_OPEN,
            Constants.PREVIOUS_SCREEN,
            Constants.CURRENT_SCREEN,
            "8 Pass Modal",
            "Modal",
            -1,
            WeakReference(activity),
        )

        // Reads the purchased-pass list from SharedPrefs with a null default.
        val passList = com.fr.settings.SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null)
        if (passList != null && passList.size > 0) {
            Util.customClickEventsAnalytics(
                activity.firebaseAnalytics,
                Constants.CUSTOM_MODAL_OPEN,
                Constants.PREVIOUS_SCREEN,
                Constants.CURRENT_SCREEN,
                "8 Pass Purchasers",
                "Purchasers",
                -1,
                WeakReference(activity),
            )
        }
    }

    /**
     * Returns the first size with isDflt set, otherwise the first size. A null or empty size list
     * is reported through Events.missingData with the product as JSON, and a new empty
     * SProductSize is returned.
     */
    private fun getDefaultProductSize(product: SProduct): SProductSize {
        if (product.productSizes == null || product.productSizes.isEmpty()) {
            Events.missingData("productSizes", Gson().toJson(product))
            return SProductSize()
        }

        for (size in product.productSizes) {
            if (size.isDflt) {
                return size
            }
        }

        return product.productSizes[0]
    }

    /**
     * Shows whether the row's product is a favourite, on rows that have the favourite icon.
     */
    open fun setFavIcon(
        isHighlight: Boolean,
        holder: ProductListObjectHolder,
    ) {
        holder.imageFavourite?.setImageResource(if (isHighlight) R.drawable.ic_favourite_non_empty else R.drawable.ic_favourite)
    }

    /**
     * Called when the add layout is tapped. This hook and the next three are the handlers that
     * onBindViewHolder wires to the row's controls.
     */
    abstract fun clickView(
        holder: ProductListObjectHolder,
        position: Int,
    )

    /**
     * Called when the txtNoCater text is tapped, whether it shows the sold-out message or "Add +".
     */
    abstract fun noCaterText(
        holder: ProductListObjectHolder,
        position: Int,
    )

    /**
     * Called from the increment button with the bound holder and position.
     */
    abstract fun increment(
        holder: ProductListObjectHolder,
        position: Int,
    )

    /**
     * Called from the decrement button with the bound holder and position.
     */
    abstract fun decrement(
        holder: ProductListObjectHolder,
        position: Int,
    )

    /**
     * Forwards an increment to the listener, guarding against mixing brands in the cart. A null
     * product does nothing. isS_item products skip the brand check.
     */
    protected fun checkForMultiBrandAndIncrement(
        sProduct: SProduct?,
        position: Int,
    ) {
        if (sProduct == null) {
            return
        }

        val selected_item = sProduct
        if (selected_item.isS_item) {
            listener.onProductIncrement(sProduct, position)
        } else {
            // Passes the brand id and the current cart items (possibly null before the LiveData
            // has a value) to Util.checkForMultiBrandOrder. A non-empty result is inserted
            // directly into the dialog message.
            val brandsInCart =
                com.galtatia.util.Util.checkForMultiBrandOrder(
                    selected_item.brand_id,
                    context,
                    cartViewModel.cartItemsLiveData.value,
                )

            // When other brands are in the cart, the increment is held until the user answers the
            // dialog. An empty result increments immediately.
            if (brandsInCart.isNotEmpty()) {
                val message =
                    "\nYour cart contains items from " +
                        brandsInCart +
                        ". Would you like to reset your cart before proceeding with " +
                        sProduct.brand_name +
                        "?"
                AlertDialogBox.Builder()
                    .setTitle("Items in Cart")
                    .setMessage(message)
                    .setTextNegativeAction(context.getString(R.string.button_no))
                    .setTextPositiveAction(context.getString(R.string.button_yes))
                    .setAlertDialogDoubleActionListener(object :
                            AlertDialogBox.AlertDialogDoubleActionListener {
                            // Clears the cart before incrementing, so the new item goes into an
                            // empty cart and no brands are mixed.
                            override fun onPositiveActionAlert() {
                                this@BaseProductListAdapter.cartViewModel.clearCart()
                                listener.onProductIncrement(sProduct, position)
                            }

                            // Declining leaves the cart unchanged and drops the increment.
                            override fun onNegativeActionAlert() {}
                        })
                    .setMessageTextFont(FontUtils.getFontPath("Regular"))
                    .setTitleTextFont(FontUtils.getFontPath("Bold"))
                    .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
                    .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
                    .buildDialog(context)
            } else {
                listener.onProductIncrement(sProduct, position)
            }
        }
    }
}
