/*
 * Starts the app from the launcher through the splash, against the test backend, then builds the
 * main screen from the intent the splash started. With no location fix available, the user goes
 * through the picker to a place, and the home's brand card opens the menu with the brand's id. A
 * second test gives the splash a link from outside and reads the destination it passes on to the
 * main screen.
 */
package com.galtatia.launcher

import android.content.Intent
import android.net.Uri
import android.view.View
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.UserSteps.save
import com.galtatia.activities.MainActivity
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast

/**
 * The start: the launcher's splash screen checks the session against the backend and opens the
 * main screen, whose home tab asks for a location on a device that has none; the user sets one
 * through the picker and the map, and the home shows the way into the outlet's menu. Each screen
 * is saved as target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun splashOpensMainScreenWithHome() {
        TestBackend.start()
        // the splash's progress bar animates without end; frames then come only as time passes
        ShadowChoreographer.setPaused(true)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setup runs the splash through create, start and resume, so its start-up work begins
        // here.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        save(splash, "splash")
        // The wait ends on the first intent the splash starts.
        val next = runUntil { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // The main screen is built from the splash's own intent, so it sees whatever the splash
        // passed.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        // The no-location layout is what the home shows while no place is set.
        runUntil { main.get().findViewById<View>(R.id.layout_nolocation)?.takeIf { it.isShown } }
        save(main.get(), "main")
        assertTrue(UserSteps.texts(main.get()).toString(), UserSteps.texts(main.get()).contains(main.get().getString(R.string.address_missing)))

        // allowed, the device still gives no fix (no Google Play services here), and the app says so;
        // asking again from "Use current location" gives the same answer
        UserSteps.allowLocation(main.get())
        runUntil { UserSteps.shown(main.get(), main.get().getString(R.string.title_select_location)) }
        // The toast is checked right after the wait and then cleared, so the next wait sees only a
        // new toast.
        assertEquals("Failed to get location", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        UserSteps.tap(UserSteps.shown(main.get(), main.get().getString(R.string.use_current_location))!!)
        // Any toast counts here: because the toasts were cleared, the one that appears answers
        // this second request.
        runUntil { ShadowToast.getTextOfLatestToast() }

        UserSteps.setLocation(main, "hsr layout", "27th Main, HSR Layout")
        // back home, the outlet serving the place shows its brands; the brand's card opens its menu
        val brand = runUntil { UserSteps.composeNode(main.get(), "50% off with WELCOME50") }
        // Both the restaurants heading and the chosen address must show on the loaded home.
        assertTrue(UserSteps.composeNode(main.get(), main.get().getString(R.string.restaurants).uppercase()) != null)
        assertTrue(UserSteps.composeNode(main.get(), "27th Main, HSR Layout, Bengaluru") != null)
        save(main.get(), "home")
        UserSteps.tap(brand)
        val (call, menu) = UserSteps.open(main, CategoryNavigatorActivity::class.java)
        // The menu's intent carries the brand's id, 19. A result of 0 would mean the extra was
        // missing.
        assertEquals(19, call.getIntExtra("brandId", 0))
        // the brand's page from the stand-in's data, with its categories
        runUntil { UserSteps.composeNode(menu.get(), "Shop By Category") }
        assertTrue(UserSteps.composeNode(menu.get(), "Meals from the kitchen next door") != null)
        save(menu.get(), "menu")
    }

    @Test
    fun aShortLinkFromOutsideOpensItsDestination() {
        TestBackend.start()
        ShadowChoreographer.setPaused(true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://go.example/offers"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // the link service (the stand-in, on this machine) names the link's destination
        val next = runUntil { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The destination arrives as an extra keyed by the app's deep-link string resource.
        assertEquals("https://shop.example/offers-and-deals", next.getStringExtra(splash.getString(R.string.firebase_deeplink)))
    }
}
