/*
 * Logs the preorder-slot-selected analytics event through Events.
 */
package com.galtatia.cart

import com.galtatia.analytics.Events

suspend fun sendPreorderSlotSelectedEvent() {
    Events.preorderSlotSelectedEvent()
}
