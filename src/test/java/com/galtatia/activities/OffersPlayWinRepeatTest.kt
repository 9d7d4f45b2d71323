package com.galtatia.activities

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.fr.settings.AppSettings
import com.galtatia.TestBackend
import com.galtatia.ordertracking.OrderTestShop
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J28: the game screen starts the React games module with the signed-in session, outlet and contest choice. */
@RunWith(RobolectricTestRunner::class)
class OffersPlayWinRepeatTest {
    @Test
    fun gameScreenStartsGamesModuleForSignedInCustomer() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication() as Context
        OrderTestShop.signIn(app)
        OffersReactHost.nativeLibraryDir()
        AppSettings.setValue(app, "PREF_OUTLET_ID", "101")
        AppSettings.setValue(app, "PREF_CONTEST_INFO", """{"selected_choice":"A"}""")

        val game = Robolectric.buildActivity(PlayWinRepeatActivity::class.java).setup().get()
        val (module, props) = OffersReactHost.started(game)
        assertEquals("RNGamesModule", module)
        assertEquals(SessionHelper.getSessionToken(), props.getString("auth_token"))
        assertTrue(props.getBoolean("is_signed"))
        assertEquals("101", props.getString("outlet_id"))
        assertEquals("""{"selected_choice":"A"}""", props.getString("contest_info"))
    }
}
