/*
 * Checks that a game link opened after an earlier sign-in reaches PlayWinRepeatActivity, and that
 * its React root starts the games module with the signed-in flag and the current session token.
 * The first launch only signs in and is stopped. The second launch's main activity then opens the
 * game screen, which OffersReactHost inspects.
 */
package com.galtatia.activities

import android.content.Intent
import android.net.Uri
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Signed in after a first launch, the customer opens the game's link; the splash keeps the
 * session and the game screen starts the React games module with it.
 */
@RunWith(RobolectricTestRunner::class)
class OffersPlayWinRepeatTest {
    @Test
    fun theGameLinkOpensTheGamesModuleForTheSignedInCustomer() {
        TestBackend.start()
        OffersReactHost.nativeLibraryDir()
        val first = UserSteps.launch()
        UserSteps.signIn(first)
        first.pause().stop()

        val main = UserSteps.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/play-win-repeat")))
        val game = UserSteps.open(main.get(), PlayWinRepeatActivity::class.java).get()
        // started searches the game activity's view tree for its React root and reads the props
        // handed to it.
        val (module, props) = OffersReactHost.started(game)
        assertEquals("RNGamesModule", module)
        assertTrue(props.getBoolean("is_signed"))
        assertEquals(SessionHelper.getSessionToken(), props.getString("auth_token"))
    }
}
