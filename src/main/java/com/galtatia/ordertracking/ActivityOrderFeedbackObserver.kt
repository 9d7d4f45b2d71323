/*
 * Adapts a plain Kotlin function into a LiveData Observer, passing every changed value straight to
 * it.
 */
package com.galtatia.ordertracking

import androidx.lifecycle.Observer

internal class ActivityOrderFeedbackObserver(private val function: Function1<Any?, Unit>) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        this.function(value)
    }
}
