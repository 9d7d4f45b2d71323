package com.galtatia.models.dineIn

import com.galtatia.models.meta.Meta

/**
 * Reply of the agent offer call.
 */
data class OfferResponse(
    val meta: Meta? = null,
    val data: OfferData? = null
)
