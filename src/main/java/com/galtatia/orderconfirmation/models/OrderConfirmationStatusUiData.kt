/*
 * Pairs response metadata with order status data; either may be null.
 */
package com.galtatia.orderconfirmation.models

import com.galtatia.models.meta.Meta
import com.galtatia.models.order.OrderStatusData

data class OrderConfirmationStatusUiData(
    var meta: Meta?,
    var data: OrderStatusData?
)
