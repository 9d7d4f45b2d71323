/*
 * Places two orders from another session and moves both to delivered on the test backend, then
 * signs in and uses the account tab. The earlier order's details must offer rating and one invoice
 * button, whose tap queues a download of the receipt URL built from the encrypted tracking id. The
 * later order is rated from its row: the test checks the feedback screen's layout and labels, then
 * submits ratings and a remark. The backend's order must then hold the food rating. The row must
 * show that rating instead of the rate button, also after a switch to another tab and back.
 */
package com.galtatia.ordertracking

import android.app.DownloadManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.ordertracking.OrderDetailsTest.Companion.row
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A delivered, unrated order's details offer to rate it; another is rated from its row on the
 * account tab, the backend keeps the rating and the row shows it instead of offering it again.
 */
@RunWith(RobolectricTestRunner::class)
class OrderFeedbackTest {
    @Test
    fun aDeliveredOrderIsRatedFromTheOrdersList() {
        TestBackend.start()
        // two orders the customer placed and got earlier, on another device; the app starts signed out
        OrderTestShop.signInElsewhere()
        val (earlier, tracking) = List(2) { OrderTestShop.placeOrder() }
        // Each order is advanced one state at a time until advanceOrder returns delivered.
        for (order in listOf(earlier, tracking)) while (Backend.advanceOrder(order) != "delivered") Unit
        SessionHelper.sessionToken = null
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        val screen = main.get()
        // A function rather than a value, so each use finds the list as it stands after screens
        // close and tabs change.
        val orders = { runUntil { screen.findViewById<RecyclerView>(R.id.recycler_orders) } }

        UserSteps.tap(UserSteps.find(row(orders(), "#$earlier"), screen.getString(R.string.w_order_details)) as View)
        val (_, details) = UserSteps.open(main, ActivityOrderDetails::class.java)
        runUntil { UserSteps.find(details.get().window.decorView, screen.getString(R.string.rate_your_order)) }
        UserSteps.save(details.get(), "order-details-delivered")
        // the delivered order offers its invoice once
        assertEquals(1, UserSteps.texts(details.get()).count { it == "Download invoice" })
        // its icon shows; a tap has the download manager fetch the order's receipt from the backend
        check(details.get().binding.downloadButtonIcon.run { width > 0 && height > 0 })
        UserSteps.tap(details.get(), "Download invoice")
        // The receipt URL uses the encrypted id rather than the plain tracking id, so the test
        // reads it from the backend's details of the order.
        val encrypted = OrderTestShop.send("GET", "v3/order/order_tracking_details?tracking_id=$earlier", "")
            .getAsJsonObject("order").getAsJsonObject("order_details").get("encrypted_tracking_id").asString
        val downloads = shadowOf(details.get().getSystemService(DownloadManager::class.java))
        // Exactly one request is expected, because the tap queues a single download.
        assertEquals(1, downloads.requestCount)
        assertEquals("${Backend.baseUrl()}order/receipt?tracking_id=$encrypted", shadowOf(downloads.getRequest(0)).uri.toString())
        UserSteps.tap(details.get().binding.toolBar.buttonBackIcon)
        UserSteps.close(details, main, null)

        UserSteps.tap(UserSteps.find(row(orders(), "#$tracking"), screen.getString(R.string.w_rate_order)) as View)
        val (call, feedbackScreen) = UserSteps.open(main, ActivityOrderFeedback::class.java)
        val feedback = feedbackScreen.get()
        val binding = feedback.binding
        // The toolbar text carries the tracking id once the order has loaded.
        runUntil { binding.toolBar.orderTimeAndTotalPayable.text.takeIf { it.contains(tracking) } }
        UserSteps.save(feedback, "order-feedback")
        // the dish's name starts 16 dp in from the screen's side
        val dish = runUntil { UserSteps.shown(feedback, "Gulab Jamun (2 pcs)") }
        // Dividing the left edge by the density gives dp; it must be within half a dp of 16.
        assertEquals(16f, IntArray(2).also(dish::getLocationInWindow)[0] / feedback.resources.displayMetrics.density, 0.5f)
        // the title reads on one line, the stars and the remark box say what they are for, and
        // an order delivered a moment ago is asked about
        assertEquals(1, (UserSteps.find(feedback.window.decorView, "Order Feedback") as TextView).lineCount)
        for (label in listOf("How was the food?", "How was the delivery?", "Did you receive your order?", "Yes"))
            UserSteps.find(feedback.window.decorView, label)!!
        assertEquals("Write your remarks here (optional)", binding.editRemark.hint)
        for (bar in listOf(binding.ratingFood, binding.ratingDelivery)) check(UserSteps.reachable(bar))
        binding.ratingFood.rating = 3f
        binding.ratingDelivery.rating = 2f
        UserSteps.type(binding.editRemark, "Cold by the time it came")
        UserSteps.tap(binding.buttonSubmit)
        UserSteps.close(feedbackScreen, main, call)
        // The order is fetched again after the screen closes, so the rating checked is the one the
        // backend stored.
        val order = OrderTestShop.send("GET", "v3/order/order_tracking_details?tracking_id=$tracking", "").getAsJsonObject("order")
        // food_rating reads as the string 3, matching the three stars set above.
        assertEquals("3", order.getAsJsonObject("feedback_details").get("food_rating").asString)

        // the row shows the rating instead of offering it, also after a visit to another tab
        for (visit in 0..1) {
            // The second round goes to the home tab and back, so the rating has to survive the
            // account tab being shown again.
            if (visit == 1) {
                UserSteps.tap(screen.findViewById<View>(R.id.nav_graph_home))
                UserSteps.tap(runUntil { screen.findViewById<View>(R.id.nav_graph_account)?.takeIf { UserSteps.reachable(it) } })
            }
            // Polls until the row shows the rating text 3.
            val rated = runUntil { row(orders(), "#$tracking").takeIf { UserSteps.find(it, "3") != null } }
            assertNull(UserSteps.find(rated, screen.getString(R.string.w_rate_order)))
        }
    }
}
