/*
 * Creates two orders from another session, one running and one cancelled, then signs in and
 * inspects the account tab's order list next to the data file's delivered orders. It checks row
 * layout, the section headers from the list's callback, and the invoice PDF's item total against
 * the on-screen subtotal. It then opens a cancelled order's details, whose restore button refills
 * the cart and opens it. The companion's row helper finds an attached list row by its text, and
 * the feedback test uses it too.
 */
package com.galtatia.ordertracking

import android.app.DownloadManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.CartActivity
import com.galtatia.fragments.BottomNavAccountFragment
import com.galtatia.util.Util
import java.net.URL
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The account tab lists the past orders with when each was delivered or cancelled; a
 * cancelled order's details show its bill and put its dishes back in the cart and open it.
 */
@RunWith(RobolectricTestRunner::class)
class OrderDetailsTest {
    @Test
    fun pastOrdersShowTheirDatesAndACancelledOneIsRestoredIntoTheCart() {
        TestBackend.start()
        // a running order, placed on another of the customer's devices
        OrderTestShop.signInElsewhere()
        val tracking = OrderTestShop.placeOrder()
        // and a newer one, cancelled there at once
        UserSteps.pace()
        val cancelled = OrderTestShop.placeOrder()
        // The tracking id is sent as a JSON string body.
        OrderTestShop.send("POST", "order/cancel", "\"$cancelled\"")
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        val screen = main.get()
        // the data file's delivered order was placed at 13:05 and delivered half an hour later
        val delivered = Util.getDateTimeFromTimestamp(OffsetDateTime.parse("2025-01-10T13:35:00+05:30").toEpochSecond().toInt())
        runUntil { UserSteps.find(screen.window.decorView, "Delivered on $delivered") }
        // the running order's row: the id and the status apart, not yet to rate, the address with its type, its parts apart
        val running = row(screen.findViewById(R.id.recycler_orders), "#$tracking")
        val (id, status) = listOf(R.id.text_tracking_id, R.id.text_ongoing).map { running.findViewById<View>(it) }
        // The status must begin to the right of where the id ends, so the two never overlap.
        assertTrue(status.left > id.right)
        assertFalse(running.findViewById<View>(R.id.text_rate_order).isShown)
        val address = running.findViewById<TextView>(R.id.text_delivery)
        assertTrue(UserSteps.reachable(address) && address.text.startsWith("Home | Flat 4B, Lakeview Apartments, 3rd Cross, Near Jyoti Nivas College 5th Block"))
        // it stays under "Active Orders", the header the list draws over it, beside the newer cancelled one under "Past Orders"
        val list = screen.findViewById<RecyclerView>(R.id.recycler_orders)
        // The header comes from the fragment's section callback, asked for the adapter position of
        // the row with that tracking id.
        val header = { order: String -> FragmentManager.findFragment<BottomNavAccountFragment>(list).getSectionCallback(arrayListOf())
            .getSectionHeader(list.getChildAdapterPosition(row(list, "#$order"))).toString() }
        assertEquals(listOf("Active Orders", "Past Orders"), listOf(tracking, cancelled).map(header))
        UserSteps.save(screen, "orders")

        // the delivered order's invoice shows its item total once, as the order's bill on screen does
        UserSteps.tap(UserSteps.find(row(list, "#EC24010001"), screen.getString(R.string.w_order_details)) as View)
        // open returns a pair; only its second part, the details activity's controller, is used
        // here.
        val (_, paid) = UserSteps.open(main, ActivityOrderDetails::class.java)
        // Waits until the subtotal is filled; its text decides the PDF text the test expects.
        val total = runUntil { paid.get().findViewById<TextView>(R.id.value_subtotal).text.toString().takeIf { it.isNotEmpty() } }
        UserSteps.tap(paid.get(), "Download invoice")
        val download = shadowOf(shadowOf(paid.get().getSystemService(DownloadManager::class.java)).getRequest(0)).uri
        val pdf = String(URL(download.toString()).readBytes(), Charsets.ISO_8859_1)
        // The PDF is read as Latin-1 text, and the regex takes each text drawn right after the
        // Item Total label. There must be exactly one, equal to the subtotal minus its first
        // character plus .00, so a subtotal of ₹240 expects Rs 240.00.
        assertEquals(listOf("Rs ${total.drop(1)}.00"), Regex("""\(Item Total\) Tj\n[^(]*\((.*?)\) Tj""").findAll(pdf).map { it.groupValues[1] }.toList())
        UserSteps.tap(paid.get().binding.toolBar.buttonBackIcon)
        // Closing the details returns to the main activity, so the next row is tapped in the
        // account tab.
        UserSteps.close(paid, main, null)

        UserSteps.tap(UserSteps.find(row(screen.findViewById(R.id.recycler_orders), "#EC24010002"), screen.getString(R.string.w_order_details)) as View)
        val details = UserSteps.open(screen, ActivityOrderDetails::class.java).get()
        // The restore section shows only once the order's details have loaded.
        val restore = runUntil { details.binding.restoreCartSection.generalLayout.takeIf { it.visibility == View.VISIBLE } }
        // the bill is the order's as the data holds it, no credits used; long past its delivery
        // time, the order's arrival is not asked
        // the dishes' total reads once, on one row: its label at the start, the amount at the end
        val label = runUntil { UserSteps.shown(details, "Item total") }
        val amount = details.findViewById<View>(R.id.value_subtotal)
        // The same top, with the label ending before the amount begins, puts the two on one row.
        assertTrue(label.top == amount.top && label.right < amount.left)
        assertEquals(1, UserSteps.texts(details).count { it.equals("Item total", ignoreCase = true) })
        UserSteps.save(details, "order-details")
        assertFalse(UserSteps.texts(details).any { it.startsWith("Credits") || it == "Did you receive your order?" || it == "Download invoice" })
        // a dish's add-ons read one under another, under its name
        val dish = listOf("Butter Chicken Rice Bowl", "Medium", "Extra Cheese").map { UserSteps.shown(details, it)!! }
        val tops = dish.map { IntArray(2).also(it::getLocationInWindow)[1] }
        // Sorted, de-duplicated tops match the given order only when each of name, size and add-on
        // sits strictly lower than the one before.
        assertEquals(tops.sorted().distinct(), tops)
        // the status and a dish's name start 16 dp in from the screen's side
        val x = { v: View -> IntArray(2).also(v::getLocationInWindow)[0] + (v as TextView).totalPaddingLeft }
        // 16 dp is converted with the screen's density and truncated to an Int.
        assertEquals(List(2) { (16 * details.resources.displayMetrics.density).toInt() }, listOf(UserSteps.shown(details, "CANCELLED ON")!!, dish[0]).map(x))
        // the bill ends with its labelled total and how it was paid
        listOf("Total", "Paid via").forEach { UserSteps.shown(details, it)!! }
        // an order from the data goes to its address, with its type
        UserSteps.shown(details, "Home | Flat 4B, Lakeview Apartments, 3rd Cross, Near Jyoti Nivas College")!!
        UserSteps.tap(restore)
        runUntil { shadowOf(details).nextStartedActivity?.takeIf { it.component?.className == CartActivity::class.java.name } }
        val items = OrderTestShop.send("GET", "cart", "").getAsJsonObject("cart").getAsJsonArray("items")
        // Each cart item becomes its id string paired with its quantity, here two of each dish.
        assertEquals(listOf("101-501-2004-403-405" to 2, "101-501-2007" to 2),
            items.map { it.asJsonObject.let { i -> i.get("id").asString to i.get("quantity").asInt } })
    }

    companion object {
        /** The list's row that shows this text. */
        fun row(list: RecyclerView, text: String): View =
            runUntil { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { UserSteps.find(it, text) != null } }
    }
}
