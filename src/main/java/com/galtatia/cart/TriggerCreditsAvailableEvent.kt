/*
 * Logs the available credits, passing the amount through as a string.
 */
package com.galtatia.cart

import com.galtatia.analytics.Events

internal fun sendCreditsAvailableEvent(amount: String){
    Events.creditsAvailableEvent(
        amount
    )
}
