/*
 * Robolectric tests of the order tracking screen against the test backend. Each test signs a
 * customer in, places an order through OrderTestShop, and opens TrackOrderActivity with that
 * order's tracking id. The tests then wait with runUntil for the texts the screen shows while
 * Backend.advanceOrder moves the order along. The checks cover the status header, panel positions
 * measured in dp, the share sheet over its dimmed backdrop, the cancel dialog before and after the
 * kitchen takes the order, and the activities the screen starts. close tears each screen down
 * before the test ends.
 */
package com.galtatia.ordertracking

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import backend.Backend
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.ShareReferralCodeActivity
import com.galtatia.session.SessionHelper
import com.galtatia.util.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowChoreographer

/**
 * The tracking screen, opened for the order the confirmation screen hands on, follows the
 * order's status as the order service writes it to the realtime database, to its delivery by the
 * outlet's rider, and cancels the order only while the kitchen has not taken it.
 */
@RunWith(RobolectricTestRunner::class)
class OrderTrackingTest {
    @Test
    fun theTrackerShowsEachNewStatus() {
        TestBackend.start()
        // The app starts with no stored session, so the tracker is reached only after
        // UserSteps.signIn below.
        SessionHelper.sessionToken = null
        // the customer ordered on another device, then signs in here
        OrderTestShop.signInElsewhere()
        // The order is placed before the app launches, so it already exists when the tracker first
        // fetches it.
        val tracking = OrderTestShop.placeOrder()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        // as the confirmation screen opens it (OrderConfirmationTest): by the order's tracking id
        Navigator.trackOrderActivity(main.get(), tracking, true, false)
        // The second element of open's pair is the controller of the TrackOrderActivity that was
        // started.
        val screen = UserSteps.open(main, TrackOrderActivity::class.java).second
        val activity = screen.get()
        val header = activity.findViewById<TextView>(R.id.order_status_header)
        // Density turns pixels into dp: at density 2.0, 32 px reads as 16 dp.
        val (panel, dp) = activity.binding.scrollView to activity.resources.displayMetrics.density
        // This is the status the order starts with, before any advanceOrder call.
        OrderTestShop.runUntil { header.text.takeIf { it == "Order placed" } }
        // each new state written to orders/<tracking id> makes the screen fetch the order again;
        // the states come minutes apart (a second here: the app takes a repeat of a request
        // within one for a double tap), the screen open meanwhile
        for (status in listOf("Preparing your order", "On the way", "Delivered")) {
            // pace keeps successive advances apart, so each refetch is not taken as a repeat of
            // the one before.
            UserSteps.pace()
            Backend.advanceOrder(tracking)
            OrderTestShop.runUntil { header.text.takeIf { it == status } }
            // the rider on the way is the outlet's, as the data names him; his block and the strip
            // to pay online sit 16 dp in from the screen's side, as the rows around them
            if (status == "On the way") for (text in listOf("Imran Khan", "Pay ₹196 online"))
                // getLocationInWindow fills x, then y. Element [0] is the left edge in pixels,
                // divided by density and compared with 16 dp within half a dp.
                assertEquals(16f, IntArray(2).also((runUntil { UserSteps.shown(activity, text) })::getLocationInWindow)[0] / dp, 0.5f)
            // the live panel peeks 360 dp from the screen's bottom
            if (status == "On the way") assertEquals(360f, ((panel.parent as View).height - panel.top) / dp, 1f)
        }
        // delivered just now: the screen asks whether the order arrived, the panel settling under
        // the heading a moment later
        UserSteps.find(activity.window.decorView, "Did you receive your order?")!!
        // The deadline is one wall-clock second ahead. The runUntil below keeps the looper running
        // until it passes, so the panel can settle.
        val settled = System.currentTimeMillis() + 1000
        runUntil { Unit.takeIf { System.currentTimeMillis() > settled } }
        UserSteps.find(activity.window.decorView, "Delivered")!!
        // untouched, the panel sits under the header, its end within scrolling reach
        assertEquals(activity.binding.layoutHeaderSection.root.bottom, panel.top)
        UserSteps.save(activity, "tracking-delivered")
        // the header's refresh says once it has played that the screen is up to date
        assertNull(UserSteps.shown(activity, "Refreshed just now"))
        UserSteps.tap(activity.findViewById<View>(R.id.refresh_animation))
        runUntil { UserSteps.shown(activity, "Refreshed just now") }
        // laid out again, the panel stays under the header
        runUntil { Unit.takeIf { panel.top == activity.binding.layoutHeaderSection.root.bottom } }
        // the share block's last row is "Share on WhatsApp", no idle "Share" under it
        UserSteps.shown(activity, "Share on WhatsApp")!!
        // isShown is false when the button or any of its ancestors is not visible.
        assertTrue(!activity.binding.referralSection.textShareButton.isShown)
        // a finger on "Share" opens the apps the phone shares text with (Telegram here) on a white
        // sheet over the dimmed screen; a touch on the dim above the sheet closes it, each time
        val telegram = ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity")
        // A fake activity with a label is registered in the shadow package manager, and the next
        // line gives it an ACTION_SEND text/plain filter, so the share list has exactly one app to
        // show.
        shadowOf(activity.packageManager).addActivityIfNotPresent(telegram).apply { taskAffinity = telegram.packageName; nonLocalizedLabel = "Telegram" }
        shadowOf(activity.packageManager).addIntentFilterForActivity(telegram, IntentFilter(Intent.ACTION_SEND, "text/plain"))
        val (sheet, dim) = activity.binding.shareAndReferBottomSheet.root to activity.binding.bgDim
        // The loop runs twice, so the sheet must open again after it has been dismissed once.
        for (time in 1..2) {
            touch(activity, UserSteps.shown(activity, "Share")!!)
            runUntil { UserSteps.shown(activity, "Telegram") }
            runUntil { Unit.takeIf { dim.isShown && dim.alpha == 1f } }
            // The sheet's background must be a ColorDrawable, and alpha 255 means fully opaque.
            assertEquals(255, Color.alpha((sheet.background as ColorDrawable).color))
            UserSteps.save(activity, "tracking-share-$time")
            // The touch lands halfway between the window's top and the sheet's top, which is a
            // point on the dim above the sheet.
            touch(activity, dim.width / 2f, top(sheet) / 2f)
            // Closed means the dim is hidden and the sheet's top lies at or below the root view's
            // height, so it has slid off screen.
            runUntil { Unit.takeIf { !dim.isShown && top(sheet) >= dim.rootView.height } }
        }
        UserSteps.save(activity, "tracking-share-closed")
        // the share block's invitation opens the referral screen
        UserSteps.tap(activity, "Invite your friends")
        // nextStartedActivity takes a recorded start off Robolectric's list, so it reads the start
        // that the tap just before caused.
        assertEquals(ShareReferralCodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // the order's block, 16 dp in from the screen's side as the rows around it, opens its details
        val details = UserSteps.shown(activity, "View order details")!!
        assertEquals(16f, IntArray(2).also(details::getLocationInWindow)[0] / dp, 0.5f)
        UserSteps.tap(activity, "View order details")
        assertEquals(ActivityOrderDetails::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        close(screen)
    }

    @Test
    fun anOrderIsCancelledOnlyWhileTheKitchenHasNotTakenIt() {
        TestBackend.start()
        // The sign-in happens over HTTP only, writing the session and customer into the app's
        // stores without going through the sign-in screen.
        OrderTestShop.signIn(RuntimeEnvironment.getApplication())
        // In paused mode, the choreographer's frame callbacks wait for the main looper's clock to
        // move, so frames follow the idling done by runUntil.
        ShadowChoreographer.setPaused(true)
        val tracking = OrderTestShop.placeOrder()
        // opened from the account tab's orders, which the details go back to
        val screen = open(tracking, fromOrders = true)
        val activity = screen.get()
        OrderTestShop.runUntil { UserSteps.shown(activity, "Order placed") }
        UserSteps.pace()
        UserSteps.tap(activity.binding.layoutOrderCancelTimer.textCancel)
        // The test waits until UserSteps.reachable accepts the latest dialog's OK button before
        // tapping it.
        UserSteps.tap(runUntil { ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_ok).takeIf { UserSteps.reachable(it) } })
        // the details that open read the order cancelled, and so does the tracking screen back
        val details = UserSteps.open(screen, ActivityOrderDetails::class.java).second
        runUntil { UserSteps.shown(details.get(), "CANCELLED ON") }
        UserSteps.shown(details.get(), "Order cancelled")!!
        UserSteps.save(details.get(), "order-details-cancelled")
        details.get().onBackPressedDispatcher.onBackPressed()
        UserSteps.close(details, screen, null)
        runUntil { UserSteps.shown(activity, "Cancelled") }
        // the expanded panel stays under the header's address, "Refreshed just now" shown too
        UserSteps.tap(activity.findViewById<View>(R.id.refresh_animation))
        runUntil { UserSteps.shown(activity, "Refreshed just now") }
        UserSteps.save(activity, "tracking-cancelled")
        val address = activity.findViewById<View>(R.id.text_complete_address)
        // The bottom of the address, in window y, must not pass the panel's window top.
        assertTrue(top(address) + address.height <= top(activity.binding.scrollView))
        close(screen)

        // once the kitchen has it, the backend refuses and the screen says why
        val taken = OrderTestShop.placeOrder()
        // A new order gets a new screen, so the first order's cancelled state cannot show here.
        val secondScreen = open(taken)
        val second = secondScreen.get()
        OrderTestShop.runUntil { UserSteps.shown(second, "Order placed") }
        // The order is moved on once before the cancel tap, so the backend refuses the cancel.
        Backend.advanceOrder(taken)
        UserSteps.tap(second.binding.layoutOrderCancelTimer.textCancel)
        UserSteps.tap(runUntil { ShadowDialog.getLatestDialog().findViewById<View>(R.id.text_ok).takeIf { UserSteps.reachable(it) } })
        // The test waits for the refusal toast; it only has to contain the phrase.
        OrderTestShop.runUntil { ShadowToast.getTextOfLatestToast()?.takeIf { it.contains("can no longer be cancelled") } }
        // Nothing is started on refusal, unlike the first order, whose details opened.
        assertNull(shadowOf(second).nextStartedActivity)
        close(secondScreen)
    }

    @Test
    fun aDeliveredOrdersTrackerCanBeLeft() {
        TestBackend.start()
        OrderTestShop.signIn(RuntimeEnvironment.getApplication())
        // the data file's order, delivered long ago: its tracker opens with no live map, and
        // going back from it closes the screen
        val screen = open("EC24010001")
        OrderTestShop.runUntil { UserSteps.shown(screen.get(), "View order details") }
        close(screen)
    }

    private fun open(tracking: String, fromOrders: Boolean = false): ActivityController<TrackOrderActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), TrackOrderActivity::class.java)
            .putExtra("active_order_tracking_id", tracking).putExtra("isFromManageOrders", fromOrders)
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // returning the controller.
        return Robolectric.buildActivity(TrackOrderActivity::class.java, intent).setup()
    }

    /**
     * Returns the y of the view's top-left corner in window pixels.
     */
    private fun top(view: View) = IntArray(2).also(view::getLocationInWindow)[1]

    /** A finger's tap on the screen at x, y (of its window), or on the middle of the view. */
    private fun touch(activity: Activity, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Both events share one timestamp and one point. Each is recycled after it is
            // dispatched, returning it to MotionEvent's pool.
            MotionEvent.obtain(time, time, action, x, y, 0).also { activity.dispatchTouchEvent(it) }.recycle()
        // Idling runs whatever the touch posted to the main looper before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Taps the view's centre: its window top-left plus half its size. A left edge of 100 and a
     * width of 200 give x 200.
     */
    private fun touch(activity: Activity, view: View) = IntArray(2).also(view::getLocationInWindow).let { (x, y) -> touch(activity, x + view.width / 2f, y + view.height / 2f) }

    /** Leaving the screen stops listening to the realtime database, as the app does. */
    private fun close(screen: ActivityController<TrackOrderActivity>) {
        // The controller walks the activity back through its lifecycle in this order. The idle
        // then runs what destroy posted.
        screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
