/*
 * Bundles the cart item count, the last order, running and pending orders, feedback state and a
 * user-dismissal flag into one value.
 */
package com.galtatia.models

import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.order.PendingOrders
import com.galtatia.models.order.RunningOrders

/**
 * The three order fields and the tracking id are nullable; the count and both flags are not.
 */
data class NavigationStripsData(
    val cartItemCount: Int,
    val lastOrder: CustomerOrder?,
    val runningOrders: RunningOrders?,
    val isFeedbackGiven: Boolean,
    val feedbackTrackingId: String?,
    val stripDismissedByUser: Boolean,
    val pendingOrders: PendingOrders?
)
