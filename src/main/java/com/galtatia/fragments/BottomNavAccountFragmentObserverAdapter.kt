/*
 * Wraps a plain function as a LiveData Observer so that each value passed to onChanged goes
 * straight to that function.
 */
package com.galtatia.fragments

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class BottomNavAccountFragmentObserverAdapter(private val function: (Any?)->Unit) : Observer<Any?>, FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value:Any?) { function(value) }
    /**
     * Two wrappers around the same function are equal and hash alike, so they count as one
     * observer wherever observers are compared with equals.
     */
    override fun equals(other:Any?) = (other is Observer<*> && other is FunctionAdapter) && getFunctionDelegate()==other.getFunctionDelegate()
    override fun hashCode() = getFunctionDelegate().hashCode()
}
