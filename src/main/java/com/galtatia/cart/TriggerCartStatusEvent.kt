/*
 * Returns true only when the status is not null and the address is inside the delivery area.
 */
package com.galtatia.cart

internal fun triggerCartStatusEvent(err: CartOperationStatus? , isInDeliveryArea: Boolean): Boolean{
    return err != null && isInDeliveryArea
}
