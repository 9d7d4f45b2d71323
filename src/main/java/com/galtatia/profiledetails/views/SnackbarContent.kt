/*
 * Places a snackbar host for the given state and draws each queued message as a default Material 3
 * Snackbar, so messages sent to that SnackbarHostState appear here.
 */
package com.galtatia.profiledetails.views

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

@Composable
internal fun SnackbarContent(
    snackBarHostState: SnackbarHostState,
) {
    SnackbarHost(
        hostState = snackBarHostState,
        snackbar = { snackbarData ->
            Snackbar(snackbarData)
        },
    )
}
