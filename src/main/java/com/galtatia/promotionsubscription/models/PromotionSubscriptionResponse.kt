/*
 * Models a promotion subscription response whose only field is a Meta value.
 */
package com.galtatia.promotionsubscription.models

import com.galtatia.models.Meta

data class PromotionSubscriptionResponse(
    val meta: Meta,
)
