/*
 * Maps action strings to enum constants, and toString gives back the string.
 */
package com.galtatia.landing.home

enum class ActionType (val value : String){
    FEEDBACK("feedback"),
    TRACKING("tracking"),
    ORDER_DETAILS("order_details"),
    ORDER_HISTORY("order_history"),
    POLLING_SCREEN("polling_screen"),
    CART("cart");

    override fun toString(): String {
        return value;
    }

    companion object {
        fun fromValue(value: String): ActionType? {
            return entries.find {
                // The input is lowercased before matching, so "CART" gives CART, and an unknown
                // string gives null.
                it.value == value.lowercase()
            }
        }
    }
}
