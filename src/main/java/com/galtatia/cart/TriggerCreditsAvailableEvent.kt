package com.galtatia.cart

import com.galtatia.analytics.Events

/**
 * The amount is sent as a string, with no parsing or formatting.
 */
internal fun triggerCreditsAvailableEvent(amount: String){
    Events.creditsAvailableEvent(
        amount
    )
}
