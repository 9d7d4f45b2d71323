/*
 * Fills a ComposeView with PersonalInfoMainScreen.MainScreenUI, passing the view model, analytics
 * instance and close callback straight through.
 */
package com.galtatia.profiledetails.views

import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import androidx.compose.ui.platform.ComposeView
import kotlin.jvm.JvmStatic

object ComposeHelpers {
    @JvmStatic
    fun setPersonalInfoScreen(
        composeView: ComposeView,
        viewModel: ProfileDetailsViewModel,
        firebaseAnalytics: FirebaseAnalytics,
        onClose: () -> Unit
    ) {
        composeView.setContent {
            PersonalInfoMainScreen.MainScreenUI(
                onClose = onClose,
                viewModel = viewModel,
                firebaseAnalytics = firebaseAnalytics
            )
        }
    }
}
