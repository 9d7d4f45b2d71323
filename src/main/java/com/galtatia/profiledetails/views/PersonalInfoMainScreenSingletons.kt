/*
 * Holds one shared composable that renders each SnackbarData as a default Material 3 Snackbar.
 */
package com.galtatia.profiledetails.views

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

object PersonalInfoMainScreenSingletons {
    internal val snackbarLambda: @Composable (SnackbarData) -> Unit = { data -> Snackbar(data) }
}
