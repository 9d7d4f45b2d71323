package com.galtatia.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.TextLayoutResult
import com.galtatia.Box8Application
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.MainActivity
import com.galtatia.activities.PickLocationActivity
import com.galtatia.apiclient.ApiClient
import com.galtatia.cart.CartTestSession
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity
import com.galtatia.landing.home.CctBannersSectionView
import com.galtatia.landing.home.model.BannerType
import com.galtatia.location.AddressActivity
import com.galtatia.models.CctBanner
import com.galtatia.session.SessionHelper
import com.galtatia.videostory.screen.StoryDisplayFragment
import com.google.gson.Gson
import java.time.Duration
import kotlin.math.roundToInt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * A place set from the home's "Select Location" loads the home of the outlet serving it: the
 * place, that outlet's delivery time (the nearest outlet's, not the other one's) on the header and
 * on the brand's card, and its delivery terms; its floating video story shows only volume, close and
 * full screen, apart, a finger drags it, and close takes it away. Full screen covers the tab bar and
 * shows the timer and the seek bar apart; Back gives the tabs back, and the story of the next home (another
 * place) comes back small. With a dish in the cart, a place the outlet doesn't serve asks first, and Back
 * leaves that question up.
 */
@RunWith(RobolectricTestRunner::class)
class MenuHomeScreenTest {
    /** A guest's fresh run of the app, at the Indiranagar outlet's door (inside its delivery area). */
    private fun start(): ActivityController<MainActivity> {
        TestBackend.start()
        SessionHelper.sessionToken = null // a guest; a token kept from an earlier test names no session now
        Box8Application.videoPlatingCounter.clear() // a fresh process counts the story's showings anew
        val main = UserSteps.launch()
        UserSteps.setLocation(main, "indiranagar", "100 Feet Road, Indiranagar")
        return main
    }

    @Test
    fun homeLoadsTheOutletServingTheChosenPlace() {
        val main = start()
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
        val at = seen.associate { v -> home.resources.getResourceEntryName(v.id) to rect(v) }
        assertEquals(at.toString(), controls.take(3), seen)
        assertTrue(at.toString(), at.values.all { a -> at.values.none { it !== a && Rect.intersects(it, a) } })

        // a finger on the video's middle (no control there) drags the story 40 dp right and 60 dp up
        val dp = home.resources.displayMetrics.density
        val before = rect(story)
        drag(home, before.exactCenterX(), before.exactCenterY(), 40 * dp, -60 * dp)
        val moved = Rect(before).apply { offset((40 * dp).roundToInt(), (-60 * dp).roundToInt()) }
        assertEquals("from $before", moved, rect(story))
        UserSteps.save(home, "home-story-dragged")

        UserSteps.pace()
        UserSteps.tap(controls[1])
        runUntil { (home.supportFragmentManager.findFragmentByTag(StoryDisplayFragment.TAG) == null && !story.isShown).takeIf { it } }
        assertTrue(controls.none { UserSteps.reachable(it) })
    }

    @Test
    fun fullScreenStoryCoversTheTabsAndBackGivesThemBack() {
        val main = start()
        val home = main.get()
        val story = runUntil { home.findViewById<View>(R.id.frame_video_story).takeIf { UserSteps.reachable(it) } }
        val tabs = listOf(R.id.nav_graph_home, R.id.nav_graph_offers, R.id.nav_graph_pass, R.id.nav_graph_refer_earn,
            R.id.nav_graph_account).map { home.findViewById<View>(it) }
        UserSteps.tap(home.findViewById<View>(R.id.fullscreen_story))
        // the story grows over half a second; the user looks on a tenth of a second at a time (its controls hide after 3 s)
        val screen = rect(home.findViewById(R.id.main_activity_constraint_layout))
        runUntil { (rect(story) == screen).takeIf { it } }
        UserSteps.save(home, "story-full-screen")
        assertTrue(tabs.filter { UserSteps.reachable(it) }.toString(), tabs.none { UserSteps.reachable(it) })
        val (timer, bar) = listOf(R.id.storiesTimer, R.id.storiesProgressView).map { home.findViewById<View>(it) }
        assertTrue(UserSteps.reachable(timer) && UserSteps.reachable(bar))
        assertFalse("${rect(timer)} ${rect(bar)}", Rect.intersects(rect(timer), rect(bar)))

        // Back closes the story and gives the tabs back
        home.onBackPressedDispatcher.onBackPressed()
        runUntil { (home.supportFragmentManager.findFragmentByTag(StoryDisplayFragment.TAG) == null && !story.isShown).takeIf { it } }
        runUntil { tabs.all { UserSteps.reachable(it) }.takeIf { it } }

        // another place from the home's header: the new home's story shows again, small, with its three controls
        UserSteps.pace()
        UserSteps.setLocation(main, "80 feet", "80 Feet Road, Koramangala", from = "100 Feet Road, Indiranagar, Bengaluru")
        // the new story's controls laid out: the frame is laid out as shown
        runUntil { home.findViewById<View?>(R.id.close_story)?.takeIf { it.isShown && it.width > 0 } }
        UserSteps.save(home, "home-story-again")
        val dp = home.resources.displayMetrics.density
        assertEquals("the story came back at ${rect(story)}", listOf(108, 192).map { (it * dp).roundToInt() }, listOf(story.width, story.height))
        runUntil { UserSteps.composeNode(home, "80 Feet Road, Koramangala, Bengaluru") }
        val controls = listOf(R.id.volume_on_off_story, R.id.close_story, R.id.fullscreen_story).map { home.findViewById<View>(it) }
        runUntil { controls.all { UserSteps.reachable(it) }.takeIf { it } }
    }

    @Test
    fun aBrandLinkWhoseBrandIsNoNumberStillGivesTheHomeBack() {
        TestBackend.start()
        SessionHelper.sessionToken = null
        Box8Application.videoPlatingCounter.clear()
        // an old campaign's link names its brand by a word, not by the brand's number
        val main = UserSteps.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/brand-category?brand_id=bowls")))
        UserSteps.setLocation(main, "indiranagar", "100 Feet Road, Indiranagar")
        runUntil { UserSteps.composeTexts(main.get()).firstOrNull { it.startsWith("50% off with WELCOME50") } }
        // the user looks at another app and comes back to the home, which shows the outlet's brands
        main.pause().stop()
        main.restart().resume()
        runUntil { UserSteps.composeNode(main.get(), "50% off with WELCOME50") }
    }

    @Test
    fun aPlaceOutsideTheOutletWithACartAsksFirstAndBackLeavesTheQuestionUp() {
        val main = start()
        val menu = CartTestSession.addDish(main)
        runUntil { UserSteps.shown(menu.get(), "1 item added") }
        // Back, from the category's list to the brand's page and on to the home
        runUntil { menu.get().onBackPressedDispatcher.onBackPressed(); menu.get().isFinishing.takeIf { it } }
        UserSteps.close(menu, main, null)
        // Whitefield, outside the outlet's area, from the home's header: the map's Confirm asks before rebuilding the cart
        UserSteps.pace()
        UserSteps.tap(main.get(), "100 Feet Road, Indiranagar, Bengaluru")
        val (_, picker) = UserSteps.open(main, PickLocationActivity::class.java)
        UserSteps.type(picker.get().findViewById<EditText>(R.id.edit_search), "whitefield")
        UserSteps.tap(runUntil { UserSteps.shown(picker.get(), "ITPL Main Road, Whitefield") })
        val map = UserSteps.open(picker, AddressActivity::class.java).second.get()
        val confirm = runUntil { UserSteps.shown(map, map.getString(R.string.w_confirm_location)) }
        runUntil { (confirm.hasOnClickListeners() && ApiClient.requestCache.keys.none { "reverse_geocode" in it }).takeIf { it } }
        UserSteps.tap(confirm)
        val ask = runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && UserSteps.find(it.window!!.decorView, map.getString(R.string.msg_rebuild_cart)) != null } }
        ask.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ask.isShowing)
    }

    /** Under its brands the home shows the outlet's categories; a category's tile opens the menu at that category. */
    @Test
    fun homeShowsTheOutletsCategoriesAndATileOpensItsMenu() {
        val main = start()
        runUntil { UserSteps.composeNode(main.get(), "Shop By Category") }
        UserSteps.tap(runUntil { UserSteps.find(main.get().window.decorView, "Desserts & Drinks") as SemanticsNode? })
        val (call, _) = UserSteps.open(main, CategoryNavigatorActivity::class.java)
        assertEquals(listOf(3, 19), listOf(call.getIntExtra("categoryId", 0), call.getIntExtra("brandId", 0)))
    }

    /** The "What's on your mind" grid's two rows each hold a tile's picture and its whole name, two lines in a large font. */
    @Test
    fun bannerGridRowsHoldTwoLineNamesInALargeFont() {
        TestBackend.start()
        RuntimeEnvironment.setFontScale(1.3f)
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val banners = (1..4).map { Gson().fromJson("""{"id": $it, "name": "Biryani & Rice"}""", CctBanner::class.java) }
        screen.setContent { CctBannersSectionView("What's on your mind?", banners, BannerType.WOYM_BANNERS) { _, _ -> } }
        val name = runUntil { UserSteps.find(screen.window.decorView, "Biryani & Rice") as SemanticsNode? }
        val layout = ArrayList<TextLayoutResult>().also { name.config[SemanticsActions.GetTextLayoutResult].action!!(it) }
        assertFalse("${layout[0].size} of ${layout[0].multiParagraph.height}", layout[0].hasVisualOverflow)
    }

    private fun rect(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** A finger put down at x, y on the screen, moved by dx, dy in five steps a frame (16 ms) apart, and lifted. */
    private fun drag(activity: Activity, x: Float, y: Float, dx: Float, dy: Float) {
        val down = SystemClock.uptimeMillis()
        for (i in 0..6) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 6 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val step = minOf(i, 5) / 5f
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * step, y + dy * step, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }
}
