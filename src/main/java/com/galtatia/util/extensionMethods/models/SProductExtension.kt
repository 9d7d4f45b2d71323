/*
 * Builds a repeat-order cell from a product. Its prices come from the first product size and may
 * be swapped for a subscription price matching productId. Quantity, stock and max_qty decide which
 * cart controls show.
 */
package com.galtatia.util.extensionMethods.models

import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatUICellDataModel
import com.galtatia.models.outletStructured.SProduct

fun SProduct.toWishToRepeatUICell(productId:Int): WishToRepeatUICellDataModel {
    // regularPriceInStr becomes the cell's price and regPriceInStr its offerPrice; with no sizes,
    // offerPrice stays "0".
    var regularPriceInStr = this.price.toString()
    var regPriceInStr = "0"
    var subPriceInStr = "0"
    val quantity = this.quantity
    if(!this.productSizes.isNullOrEmpty()){
        this.productSizes.first().run {
            regPriceInStr = this.price.toString()
            if(!this.isS_item && productId>0 && this.prices?.subscription_prices?.isNullOrEmpty() == false) {
                // Use the subscription price for the given product, if one is listed
                var isFound = false
                for (subPrice in this.prices.subscription_prices) {
                    if(subPrice.product_id != productId) continue
                    // toInt truncates toward zero, so 99.6 becomes "99". The marked price then
                    // replaces the regular price.
                    subPriceInStr = subPrice.price.toInt().toString()
                    regularPriceInStr = this.prices.marked_price.toString()
                    isFound = true
                    break
                }
                if(isFound) regPriceInStr = subPriceInStr
            }
        }
    }
    // price is dropped when its string is exactly "0". Incrementing stops at max_qty or when the
    // product is sold out.
    return WishToRepeatUICellDataModel(
        productID = this.id,
        productName = this.label ?: "",
        imageUrl = this.image.takeIf { it.startsWith("http") } ?: "",
        offerPrice = regPriceInStr,
        price = regularPriceInStr.takeIf { it != "0" },
        isSoldOut = this.isSold_out,
        addToCartButtonState = OutletStatus.AddToCartButtonState.ENABLED,
        isVeg = this.isVeg,
        cartQuantity = quantity,
        tags = emptyList(),
        maxQuantity = this.max_qty,
        showAddButton = quantity==0,
        label = this.label,
        showQuantityStepper = quantity>0,
        canIncrement = quantity<this.max_qty && !this.isSold_out,
        canDecrement = quantity>0
    )}
