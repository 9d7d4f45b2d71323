/*
 * Adapts a snackbar function into a String callback that forwards each message unchanged.
 */
package com.galtatia.profiledetails.views

internal class HandleSaveClickCallback(
    private val showSnackBar: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(message: String) {
        showSnackBar(message)
    }
}
