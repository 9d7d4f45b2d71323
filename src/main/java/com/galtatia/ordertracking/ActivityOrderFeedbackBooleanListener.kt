/*
 * A no-op Boolean callback that ignores the finished flag it receives.
 */
package com.galtatia.ordertracking

internal object ActivityOrderFeedbackBooleanListener : (Boolean) -> Unit {
    override fun invoke(finished: Boolean) {
        // Do nothing
    }
}
