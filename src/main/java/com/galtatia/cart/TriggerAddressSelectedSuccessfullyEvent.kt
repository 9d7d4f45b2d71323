/*
 * Logs a successful address selection, always tagged as an already saved address.
 */
package com.galtatia.cart

import com.galtatia.analytics.Events

internal fun sendAddressSelectedSuccessfullyEvent() {
    Events.addressSelectedSuccessfullyEvent("already_saved")
}
