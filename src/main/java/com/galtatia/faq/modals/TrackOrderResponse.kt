/*
 * Wraps one CustomerOrder as the payload of OrderTrackingUIState.Success.
 */
package com.galtatia.faq.modals

import com.galtatia.models.order.CustomerOrder

data class TrackOrderResponse(val customerOrder: CustomerOrder)
