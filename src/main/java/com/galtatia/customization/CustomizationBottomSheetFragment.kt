/*
 * Shows a bottom sheet for a product already added, letting the user repeat its last customization
 * or start a new one. The caller sets the companion `product` and `pos` before showing it; these
 * are static, so every instance reads and changes the same object. `onCreateView` binds views,
 * then `setUpBottomsheet` fills the label, veg icon and customization summary and calls
 * `getPrices` for the totals. A click either raises the quantity and updates the cart through the
 * activity-scoped `CartViewModel`, or opens the customization screen with a Gson copy of the
 * product reset to default choices.
 */
package com.galtatia.customization

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.fr.settings.SharedPrefs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.Navigator
import com.galtatia.util.Util
import java.lang.ref.WeakReference

/**
 * `isFromCart` picks the remote cart update over the local one in repeat and is the only case in
 * which clicks are logged; `tripAmount` is passed only to `updateRemoteCart`.
 */
class CustomizationBottomSheetFragment(
    var isFromCart: Boolean,
    var tripAmount: String
) : BottomSheetDialogFragment(),
    View.OnClickListener {

    /**
     * `getTAG` returns this instance value, not the companion constant of the same name.
     */
    private val TAG = "CustomizationBottomSheetFragment"
    /**
     * Scoped to the activity, so cart changes made here reach other screens that share that
     * activity's view model.
     */
    private val cartViewModel: CartViewModel by viewModels({ requireActivity() })

    private lateinit var fragmentView: View
    private lateinit var addNew: LinearLayout
    private lateinit var repeatLast: LinearLayout
    private lateinit var servingCapacity: CustomTextView
    private lateinit var label: CustomTextView
    private lateinit var price: CustomTextView
    private lateinit var discountedPrice: CustomTextView
    private lateinit var customizationList: LinearLayout
    private lateinit var iconType: ImageView
    private lateinit var textDescription:CustomTextView
    private lateinit var firebaseAnalytics: FirebaseAnalytics



    /**
     * Static state shared by all instances: `product` is read and changed in place, and `pos` is
     * the index handed to `updateProduct` on the local repeat path.
     */
    companion object {
        var product: SProduct = SProduct()
        var pos: Int = 0
        @JvmField
        val TAG: String = CustomizationBottomSheetFragment::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView =
            inflater.inflate(R.layout.fragment_customization_bottom_sheet, container, false)
        addNew = fragmentView.findViewById(R.id.add_new_button)
        repeatLast = fragmentView.findViewById(R.id.repeat_last_button)
        servingCapacity = fragmentView.findViewById(R.id.serving_capacity)
        label = fragmentView.findViewById(R.id.label)
        price = fragmentView.findViewById(R.id.price)
        discountedPrice = fragmentView.findViewById(R.id.discounted_price)
        customizationList = fragmentView.findViewById(R.id.customizations)
        iconType = fragmentView.findViewById(R.id.veg_non_icon)
        textDescription = fragmentView.findViewById(R.id.description)


        // The fragment handles both buttons itself; `onClick` tells them apart by view id.
        val onClickListener = this
        addNew.setOnClickListener(onClickListener)
        repeatLast.setOnClickListener(onClickListener)

        // Must be set before `setUpBottomsheet`, because `checkHorizontalScroll` sends its event
        // through this instance.
        firebaseAnalytics = FirebaseAnalyticsEvents.getInstance(context)

        setUpBottomsheet()
        return fragmentView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in `onCreate` so it applies when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    fun getTAG(): String {
        return TAG
    }

    /**
     * Group-customization products get one row per selected customization in `customizationList`;
     * variant products get one comma-joined line in `textDescription`, with the list hidden.
     */
    private fun setUpBottomsheet() {
        label.text = product.label
        servingCapacity.text = product.subcategory

        if (product.isG_ct()) {  // Group customization
            textDescription.visibility = View.GONE

            // This changes the shared product: its veg flag is ANDed with each selection, so once
            // false it stays false. Example: a veg product with selections veg then non-veg ends
            // non-veg.
            if (product.getGroupSelectedCustomizations() !== null) {
                for (selectedCustomization in product.getGroupSelectedCustomizations()) {
                    product.setVeg(product.isVeg() && selectedCustomization.isVeg)
                }
            }
            if (product.isVeg)
                iconType.setImageResource(R.drawable.ic_veg1)
            else
                iconType.setImageResource(R.drawable.ic_nonveg1)


            // Each row shows the group's own veg icon and its `getGroupCustomizations()` text.
            if (product.getGroupSelectedCustomizations() != null) {
                for (i in 0 until product.getGroupSelectedCustomizations().size) {
                    val groupCustomization = product.getGroupSelectedCustomizations().get(i)
                    val inflater = LayoutInflater.from(context)
                    val childView = inflater.inflate(
                        R.layout.list_item_bottomsheet_customization_description,
                        customizationList, false
                    )


                    // Any value other than true gives the non-veg icon.
                    val vegORNonveg =
                        if (groupCustomization.isVeg === true) R.drawable.ic_veg1 else R.drawable.ic_nonveg1
                    val description = groupCustomization.getGroupCustomizations()
                    val vegNonVegIcon = childView.findViewById<View>(R.id.veg_nonveg_icon)
                    val customization_desc = childView.findViewById<TextView>(R.id.customization_desc)
                    vegNonVegIcon.setBackgroundResource(vegORNonveg)
                    customization_desc.text = description
                    customizationList.addView(childView)
                }
            }
        } else {  // Variant customization
            // Kept in a local, so unlike the group path this leaves the product's own veg flag
            // unchanged.
            var isVeg: Boolean = product.isVeg()

            // A veg product turns non-veg as soon as one selected customization is non-veg
            if (isVeg) {
                // The label lets the first non-veg selection leave all three loops at once.
                sizes@ for (productSize in product.getProductSizes()) {
                    if (productSize.isSelected() && !productSize.getProductCustomizationTypes().isNullOrEmpty()) {
                        for (customizationType in productSize.getProductCustomizationTypes()) {
                            for (customization in customizationType.getProductCustomizations()) {
                                if (customization.isSelected) {
                                    isVeg = customization.isVeg
                                    if (!isVeg) {
                                        break@sizes
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (isVeg) iconType.setImageResource(R.drawable.ic_veg1) else iconType.setImageResource(
                R.drawable.ic_nonveg1
            )

            customizationList.visibility = View.GONE

            var description = StringBuilder()


            // The selected size's label comes first, then each selected customization after ", ".
            // Example: size "Medium" with "Cheese" and "Olives" gives "Medium, Cheese, Olives"; if
            // the size label is empty, the first customization has no leading comma.
            for (pro_size in product.getProductSizes()) {
                if (pro_size.isSelected()) {
                    description.append(pro_size.label)
                    if (pro_size.getProductCustomizationTypes() != null && pro_size.getProductCustomizationTypes()
                            .size > 0
                    ) {
                        for (pct in pro_size.getProductCustomizationTypes()) {
                            for (psc in pct.getProductCustomizations()) {
                                if (psc.isSelected) {
                                    if (description.isBlank()) {
                                        description.append(psc.label)
                                    } else {
                                        description.append(", ").append(psc.label)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            textDescription.text = description.toString()

        }

        // Both run for either product kind, after the text fields are filled.
        checkHorizontalScroll()
        getPrices()
    }


    /**
     * -1 checks scrolling to the left and 1 to the right; the result is only reported to analytics
     * and does not change the layout.
     */
    private fun checkHorizontalScroll() {
        var horizontalScrollAvailable = false
        if (fragmentView.canScrollHorizontally(-1) || fragmentView.canScrollHorizontally(
                1
            )
        ) {
            horizontalScrollAvailable = true
        }

        FirebaseAnalyticsEvents.bottomsheetDeviceCompatibility(
            firebaseAnalytics,
            "customization_bottomsheet",
            horizontalScrollAvailable,
            "customization_bottomsheer"
        )
    }

    /**
     * `totalPrice` adds each marked price, or the plain price when the marked price is 0 or less.
     * `totalDiscountedAmount` adds the plain price, or the subscription price for the pass in the
     * cart. Example: size marked 200, price 180, pass price 150, plus a selected customization
     * priced 30 with no marked price, gives 230 and 180.
     */
    private fun getPrices() {
        var totalPrice = 0
        var totalDiscountedAmount = 0
        // A result of 0 or less means no pass is in the cart; an `s_item` size also ignores the
        // pass.
        val subscriptionProductId = SharedPrefs.getPassId(
            context,
            "PREF_PASS_IN_CART_ID",
            0
        )

        for (sp in product.getProductSizes()) {
            if (sp.isSelected()) {
                /*prices when customization not selected*/
                totalPrice = totalPrice + if (sp.getMarked_price() > 0) sp.getMarked_price() else sp.getPrice()

                if (sp.isS_item() || subscriptionProductId <= 0) {
                    totalDiscountedAmount = totalDiscountedAmount + sp.getPrice()
                } else {
                    if (sp.getPrices() != null && sp.getPrices()
                            .getSubscription_prices() != null && sp.getPrices()
                            .getSubscription_prices().size > 0
                    ) {
                        var isSubPrice = false
                        for (price in sp.getPrices().getSubscription_prices()) {
                            // The first subscription price whose product id equals the pass id is
                            // used.
                            if (price.getProduct_id() == subscriptionProductId) {
                                totalDiscountedAmount =
                                    totalDiscountedAmount + price.getPrice().toInt()
                                isSubPrice = true
                                break
                            }
                        }
                        // Falls back to the plain price when no subscription entry matches the
                        // pass.
                        if (!isSubPrice) {
                            totalDiscountedAmount = totalDiscountedAmount + sp.getPrice()
                        }
                    } else {
                        totalDiscountedAmount = totalDiscountedAmount + sp.getPrice()
                    }
                }

                /*prices when customization selected*/
                if (sp.getProductCustomizationTypes() != null && sp.getProductCustomizationTypes()
                        .size > 0
                ) {
                    for (pct in sp.getProductCustomizationTypes()) {
                        for (psc in pct.getProductCustomizations()) {
                            // Customizations always add their plain price to the discounted total;
                            // subscription prices apply only to the size.
                            if (psc.isSelected) {
                                totalDiscountedAmount =
                                    totalDiscountedAmount + psc.getPrice()
                                totalPrice =
                                    totalPrice + if (psc.getMarked_price() > 0) psc.getMarked_price() else psc.getPrice()
                            }
                        }
                    }
                }

            }
        }

        // The amounts are whole numbers shown after the rupee sign and a space.
        val priceString = requireContext().getString(R.string.rupee) + " " + totalPrice
        val offerPriceString = requireContext().getString(R.string.rupee) + " " + totalDiscountedAmount

        // The struck-through original price is shown only when the two totals differ; otherwise
        // only the offer price is visible.
        if (totalDiscountedAmount != totalPrice) {
            price.text = priceString
            price.visibility = View.VISIBLE
            discountedPrice.text = offerPriceString
            price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            price.visibility = View.GONE
            discountedPrice.text = offerPriceString
        }

    }

    override fun onClick(view: View?) {
        // A null view or any other id does nothing.
        when (view?.id) {
            R.id.add_new_button -> {
                redirectToCustomization()
                pushAnalytics(true)
            }
            R.id.repeat_last_button -> {
                repeatLastCustomization()
                pushAnalytics(false)
            }
        }
    }

    private fun repeatLastCustomization() {
        // The quantity is raised on the shared product before it is sent, so the screen that
        // opened the sheet sees the new count too.
        product.setQuantity(product.getQuantity() + 1)
        if (isFromCart) {
            val serviceType = AddressUtil.getOutletServiceCode()
            cartViewModel.updateRemoteCart(product, tripAmount, false, serviceType)
        } else {
            cartViewModel.updateProduct(product, pos)
            // Set right after `updateProduct`, marking the update as loading for observers of this
            // live data.
            cartViewModel.loadingStateLiveData.value = true
        }
        // The sheet closes whichever path ran.
        dismiss()
    }

    private fun redirectToCustomization() {

        // The Gson round trip builds a separate object graph, so `resetProduct` changes only the
        // copy and the cart's product keeps its selections.
        var productInfo = product
        val productSnapshot = Gson().toJson(productInfo)
        val customizationProduct = Gson().fromJson(productSnapshot, SProduct::class.java)
        resetProduct(customizationProduct!!)

        Navigator.activityProductCustomize(
            context,
            customizationProduct, isFromCart,
            "CustomizationBottomSheet",
            "CustomizationBottomScreenEvents", false
        )
        dismiss()
    }

    /**
     * Sets quantity to 0, clears `comparableIds` and sets every size's extras to "true".
     * Customizations keep only those that are default and not sold out. Group products deselect
     * every size; variant products select exactly one size, or none if all are sold out.
     */
    private fun resetProduct(product: SProduct) {
        var isAnySizeSelected = false
        product.setQuantity(0)
        product.setComparableIds("")

        if (product.isG_ct()) {

            for (productSize in product.getProductSizes()) {
                productSize.setExtras("true")
                productSize.setIsSelected(false)

                // A size without customization types has none to reset.
                for (productCustomizationType in productSize.getProductCustomizationTypes() ?: emptyList()) {
                    for (productCustomization in productCustomizationType.getProductCustomizations()) {
                        productCustomization.setIsSelected(productCustomization.isDflt() && !productCustomization.isSold_out())
                    }
                }
            }

        } else {

            for (productSize in product.getProductSizes()) {
                productSize.setExtras("true")
                // Only the first size that is default and not sold out is selected. Example: S
                // (default, sold out), M (default), L (default) selects M and clears L, because
                // the flag is already set.
                if (!isAnySizeSelected && productSize.isDflt() && !productSize.isSold_out()) {
                    productSize.setIsSelected(true)
                    isAnySizeSelected = true
                } else {
                    productSize.setIsSelected(false)
                }

                val productCustomizationTypes = productSize.getProductCustomizationTypes()
                if (productCustomizationTypes != null) {
                    for (productCustomization in productCustomizationTypes) {
                        for (productCustomizations in productCustomization.getProductCustomizations()) {
                            productCustomizations.setIsSelected(
                                productCustomizations.isDflt() && !productCustomizations.isSold_out()
                            )
                        }
                    }
                }

            }

            // With no usable default, the first size that is not sold out is selected instead.
            if (!isAnySizeSelected) {
                for (productSize in product.getProductSizes()) {
                    if (!productSize.isSold_out) {
                        productSize.setIsSelected(true)
                        break
                    }
                }
            }

        }
    }

    /**
     * Logs only when opened from the cart. It uses the activity's own analytics instance, so the
     * host must be a `ProjectActivity`. The label is "add new" or "repeat" depending on the
     * button.
     */
    private fun pushAnalytics(isNew: Boolean) {
        if (isFromCart) {
            Util.customClickEventsAnalytics(
                (activity as ProjectActivity).firebaseAnalytics,
                Constants.BUTTON_CLICK_EVENT,
                Constants.PREVIOUS_SCREEN,
                Constants.CURRENT_SCREEN,
                if (isNew) {
                    "add new"
                } else {
                    "repeat"
                },
                "repeat customization",
                -1,
                WeakReference(activity)
            )
        }
    }

}
