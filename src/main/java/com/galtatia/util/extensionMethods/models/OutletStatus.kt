/*
 * Models an outlet's ordering state as three singleton cases; each maps to an add-to-cart button
 * state, enabled for active and preorder outlets and disabled only when closed.
 */
package com.galtatia.util.extensionMethods.models

sealed class OutletStatus {
    object ACTIVE : OutletStatus()
    object PREORDER : OutletStatus()
    object CLOSED : OutletStatus()

    enum class AddToCartButtonState {
        ENABLED,
        DISABLED
    }

    val addToCartButtonState: AddToCartButtonState
        get() {
            return when (this) {
                ACTIVE,
                PREORDER -> {
                    AddToCartButtonState.ENABLED
                }
                CLOSED -> {
                    AddToCartButtonState.DISABLED
                }
            }
        }
}
