package com.galtatia.fragments

import android.graphics.Rect
import android.view.View
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.session.SessionHelper
import com.galtatia.videostory.screen.StoryDisplayFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J2: a place set from the home's "Select Location" loads the home of the outlet serving it: the
 * place, that outlet's delivery time (the nearest outlet's, not the other one's) on the header and
 * on the brand's card, and its delivery terms; its floating video story shows only volume, close and
 * full screen, apart, and close takes it away.
 */
@RunWith(RobolectricTestRunner::class)
class MenuHomeScreenTest {
    @Test
    fun homeLoadsTheOutletServingTheChosenPlace() {
        TestBackend.start()
        SessionHelper.sessionToken = null // a guest; a token kept from an earlier test names no session now
        val main = UserSteps.launch()
        // inside the Indiranagar outlet's delivery area, at the outlet's door
        UserSteps.setLocation(main, "indiranagar", "100 Feet Road, Indiranagar")
        val home = main.get()
        runUntil { UserSteps.composeNode(home, "100 Feet Road, Indiranagar, Bengaluru") }
        UserSteps.save(home, "home-indiranagar")
        val shown = UserSteps.composeTexts(home)
        assertTrue(shown.toString(), shown.contains("Delivery in | 18 mins | 100 Feet Road, Indiranagar, Bengaluru"))
        assertTrue(shown.toString(), shown.contains("50% off with WELCOME50 | 18 mins"))
        assertTrue(shown.toString(), shown.contains("Free delivery above Rs 149"))
        assertTrue(UserSteps.shown(home, home.getString(R.string.title_select_location)) == null)

        // the backend's pip banner: a floating video story; of its six controls a user sees volume, close and full screen, apart
        val story = runUntil { home.findViewById<View>(R.id.frame_video_story).takeIf { UserSteps.reachable(it) } }
        val controls = listOf(R.id.volume_on_off_story, R.id.close_story, R.id.fullscreen_story, R.id.play_pause_story,
            R.id.storiesTimer, R.id.storiesProgressView).map { home.findViewById<View>(it) }
        val seen = runUntil { controls.filter { UserSteps.reachable(it) }.ifEmpty { null } }
        UserSteps.save(home, "home-story")
        val at = seen.associate { v -> home.resources.getResourceEntryName(v.id) to IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertEquals(at.toString(), controls.take(3), seen)
        assertTrue(at.toString(), at.values.all { a -> at.values.none { it !== a && Rect.intersects(it, a) } })
        UserSteps.pace()
        UserSteps.tap(controls[1])
        runUntil { (home.supportFragmentManager.findFragmentByTag(StoryDisplayFragment.TAG) == null && !story.isShown).takeIf { it } }
        assertTrue(controls.none { UserSteps.reachable(it) })
    }
}
