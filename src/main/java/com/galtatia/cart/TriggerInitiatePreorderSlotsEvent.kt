/*
 * Logs that preorder slot selection started, with no parameters.
 */
package com.galtatia.cart

import com.galtatia.analytics.Events

internal fun sendInitiatePreorderSlotsEvent() {
    Events.initiatePreorderSlotsEvent()
}
