/*
 * Bundles a cart, its product list and an optional message as one cart operation status.
 */
package com.galtatia.cart

import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SProduct

data class Result(
    val cart: Cart,
    val productList: List<SProduct>,
    val message: String?
) : CartOperationStatus()
