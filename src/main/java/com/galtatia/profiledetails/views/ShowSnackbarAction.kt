/*
 * Shows a snackbar with the message on the host, suspending until it is dismissed.
 */
package com.galtatia.profiledetails.views

import androidx.compose.material3.SnackbarHostState

suspend fun showSnackbarAction(
    snackBarHostState: SnackbarHostState,
    message: String,
) {
    snackBarHostState.showSnackbar(
        message,
    )
}
