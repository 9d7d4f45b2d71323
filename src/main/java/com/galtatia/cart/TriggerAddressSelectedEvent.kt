/*
 * Logs the address-selected analytics event, with no parameters.
 */
package com.galtatia.cart

import com.galtatia.analytics.Events

internal fun sendAddressSelectedEvent() {
    Events.addressSelectedEvent()
}
