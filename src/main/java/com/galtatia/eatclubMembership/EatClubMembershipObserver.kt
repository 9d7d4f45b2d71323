/*
 * Every value passed to onChanged goes straight to the wrapped lambda. Because equality and
 * hashing use the FunctionAdapter delegate, two wrappers around the same lambda count as the same
 * observer.
 */
package com.galtatia.eatclubMembership

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/*
*Adapts a lambda to a LiveData Observer; equality follows the wrapped lambda
*/
internal class EatClubMembershipObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches only objects that are both Observer and FunctionAdapter with an equal delegate; a
     * plain Observer never matches.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate

    /**
     * Hashes the delegate so hashCode stays consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: T) = function(t)
}
