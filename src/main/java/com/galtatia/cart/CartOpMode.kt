/*
 * Six plain constants with no fields or behaviour.
 */
package com.galtatia.cart

enum class CartOpMode {
    TOAST, DIALOG, NO_ACTION,SHOW_PRODUCT_CUSTOMIZATION_BOTTOM_SHEET,SHOW_PRODUCT_CUSTOMIZATION_ACTIVITY,OUTLET_NON_SERVICEABLE
}
