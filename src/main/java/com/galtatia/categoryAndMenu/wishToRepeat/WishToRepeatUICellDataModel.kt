/*
 * Holds the display data for one product cell in the wish-to-repeat list: prices as nullable
 * strings, sold-out flag, add-to-cart button state, tags and optional stepper controls.
 */
package com.galtatia.categoryAndMenu.wishToRepeat

import com.galtatia.catalog.filters.Tags
import com.galtatia.util.extensionMethods.models.OutletStatus

/**
 * Only cartQuantity is mutable, starting at 0; label, maxQuantity and the four stepper flags
 * default to null when omitted.
 */
data class WishToRepeatUICellDataModel (
    val productID: Int,
    val productName: String,
    val imageUrl: String,
    val offerPrice: String?,
    val price: String?,
    val isSoldOut: Boolean,
    val addToCartButtonState: OutletStatus.AddToCartButtonState,
    val isVeg: Boolean,
    var cartQuantity: Int = 0,
    val tags: List<Tags>,
    val label: String? = null,
    val maxQuantity: Int? = null,
    val showAddButton: Boolean? = null,
    val showQuantityStepper: Boolean? = null,
    val canIncrement: Boolean? = null,
    val canDecrement: Boolean? = null){
    companion object {
        const val WISH_TO_REPEAT_CATEGORY = "Wish To Repeat?"
        /**
         * Builds a sample item with empty image URL and no tags, leaving every optional field at
         * its default.
         */
        fun mockkItem() = WishToRepeatUICellDataModel(
            productID = 4727,
            productName = "Good",
            imageUrl = "",
            offerPrice = "123",
            price = "253",
            isSoldOut = false,
            addToCartButtonState = OutletStatus.AddToCartButtonState.ENABLED,
            isVeg = true,
            tags = emptyList()
        )
    }
}
