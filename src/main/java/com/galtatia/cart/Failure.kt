/*
 * Holds a failed cart operation's mode and message, with optional toast length, product and
 * source.
 */
package com.galtatia.cart

import com.galtatia.models.outletStructured.SProduct

data class Failure(
    val mode: CartOpMode,
    val message: String,
    val toastLength: Int? = null,
    val sProduct: SProduct? = null,
    val source: String? = null
) : CartOperationStatus()
