/*
 * Delegates each change to the wrapped function and bases equals and hashCode on that function.
 * Two wrappers around the same function, or any Observer that is a FunctionAdapter with it, count
 * as equal.
 */
package com.galtatia.customization

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// Wraps a function so it can be used as a LiveData observer
internal class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
): Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == (other as FunctionAdapter).functionDelegate

    override fun hashCode() = functionDelegate.hashCode()
}
