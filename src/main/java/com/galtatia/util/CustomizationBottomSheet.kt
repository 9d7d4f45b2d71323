/*
 * Opens the customisation sheet from two entry points; the extension form is the case that is not
 * from the cart, sending tip "0". Both log an analytics event when a source is given and then hand
 * the product to the sheet.
 */
package com.galtatia.util

import androidx.fragment.app.Fragment
import com.galtatia.analytics.Events
import com.galtatia.customization.CustomizationBottomSheetFragment
import com.galtatia.models.outletStructured.SProduct

/**
 * Opens the sheet that repeats or changes the customisation of a product already in the cart,
 * from a menu or search screen.
 */
fun Fragment.showCustomizationBottomSheet(source: String, position: Int, product: SProduct) {
    showCustomizationBottomSheet(this, source, position, product, false, "0")
}

/**
 * Opens the customisation sheet for the product at position; from the cart, the sheet also
 * carries the tip amount chosen there.
 */
fun showCustomizationBottomSheet(
    fragment: Fragment,
    source: String?,
    position: Int,
    product: SProduct,
    isFromCart: Boolean,
    tipAmount: String,
) {
    source?.let { Events.repeatCustomizationSheet(it.lowercase()) }
    // Product and position go into static fields of the sheet before it is built, so a later call
    // overwrites them.
    CustomizationBottomSheetFragment.product = product
    CustomizationBottomSheetFragment.pos = position
    CustomizationBottomSheetFragment(isFromCart, tipAmount)
        .show(fragment.childFragmentManager, CustomizationBottomSheetFragment.TAG)
}
