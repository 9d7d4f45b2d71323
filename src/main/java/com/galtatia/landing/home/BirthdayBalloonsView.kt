/*
 * Draws a full-screen layer for a birthday confetti animation and ties it to the composition. A
 * CustomerBirthdayHandler is made only when the context is a FragmentActivity; otherwise every
 * handler call is skipped. On each update the handler draws confetti into the RelativeLayout, and
 * its result becomes the view model's birthday flag. A tap clears the flag and stops the
 * particles.
 */
package com.galtatia.landing.home

import android.widget.RelativeLayout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import com.galtatia.util.CustomerBirthdayHandler
import com.galtatia.util.extensionMethods.compose.clickable
import com.galtatia.viewmodels.MainActivityViewModel

@Composable
fun BirthdayBalloonsView(viewModel: MainActivityViewModel) {
    val context = LocalContext.current
    val pphActivity = (context as? FragmentActivity)
    // The handler is remembered across recompositions, so onDispose cancels through the same
    // handler that started the particle systems.
    val customerBirthdayHandler = remember(pphActivity) {
        if (pphActivity != null) CustomerBirthdayHandler(pphActivity) else null
    }


    // The effect is keyed on the handler, so leaving the composition or getting a new handler
    // cancels the old handler's particle systems.
    DisposableEffect(customerBirthdayHandler) {
        onDispose {
            customerBirthdayHandler?.cancelAllActiveParticleSystems()
        }
    }
    AndroidView(
        factory = {
            RelativeLayout(it).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            }
        },
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                viewModel.setBirthdayToday(false)
                customerBirthdayHandler?.cancelAllActiveParticleSystems()
            },
        update = {
            val isAnimationRunning = customerBirthdayHandler?.showBirthdayConfetti(it)
            if (isAnimationRunning != null) {
                viewModel.setBirthdayToday(isAnimationRunning)
            }
        }
    )
}
