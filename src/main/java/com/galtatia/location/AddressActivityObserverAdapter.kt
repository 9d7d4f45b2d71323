/*
 * Adapts a Kotlin function to a LiveData Observer, passing each changed value straight to it.
 */
package com.galtatia.location

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AddressActivityObserverAdapter(private val function : (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value : Any?) { function.invoke(value) }

    /**
     * Equal only to another Observer that is also a FunctionAdapter wrapping an equal function,
     * which hashCode matches.
     */
    override fun equals(other : Any?): Boolean = if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    override fun hashCode(): Int = functionDelegate.hashCode()
}
