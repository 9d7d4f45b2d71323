/*
 * A singleton () -> Unit whose invoke does nothing, for callbacks that need no action.
 */
package com.galtatia.profiledetails.views

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }

}
