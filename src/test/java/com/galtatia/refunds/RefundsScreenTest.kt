/*
 * Opens the refunds list from Help & Support against the test backend and checks its layout. The
 * title bar must sit above the list, and each card's texts must start 16 dp in. In the expanded
 * details, the amount must not repeat, no word may break across lines, rupee amounts must stay on
 * one line, and columns must not overlap. Two refunds are expanded, one showing three detail
 * columns and one showing four.
 */
package com.galtatia.refunds

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account tab, Help & Support, Refunds lists the customer's refunds with their amounts, under its title bar; tapping a card opens its details. */
@RunWith(RobolectricTestRunner::class)
class RefundsScreenTest {
    @Test
    fun theRefundIsListedAndItsDetailsOpen() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        val screen = main.get()
        UserSteps.tap(screen, "Help & Support")
        UserSteps.tap(screen, "Refunds")
        runUntil { UserSteps.shown(screen, "₹ 540") }
        // the title bar reads at the top, above the list
        val list = screen.findViewById<View>(R.id.refunds_recycler_view)
        // The toolbar is searched only under the list's parent, so the bar checked is the one on
        // the refunds layout.
        val bar = (list.parent as View).findViewById<View>(R.id.toolBar)
        UserSteps.find(bar, "Refunds")!!
        UserSteps.save(screen, "refunds")
        assertTrue(bar.bottom <= list.top)
        // The card is found by its order-number prefix; the whole text then serves as the key for
        // taps and inset checks.
        val card = runUntil { UserSteps.texts(screen).firstOrNull { it.startsWith("#EC24010002") } }
        // the card's text starts 16 dp in from its side, the date, title and status as the source
        fun x(v: View) = IntArray(2).also(v::getLocationInWindow)[0]
        // Walks up from the text view to the nearest CardView and subtracts the card's left edge
        // from where the text starts, which is the view's left edge plus its total left padding.
        // For example, a card at 32 px and a view at 40 px with 24 px padding give 32.
        fun inset(text: String) = UserSteps.shown(screen, text)!!.let { v -> x(v) + (v as TextView).totalPaddingLeft - x(generateSequence<View>(v) { it.parent as? View }.first { it is CardView }) }
        // 16 dp in pixels, truncated: at density 2.0 that is 32.
        val side = (16 * screen.resources.displayMetrics.density).toInt()
        // Matches two digits, a month word, a comma and a four-digit year, since the date's value
        // comes from the backend.
        val date = UserSteps.texts(screen).first { it.matches(Regex("\\d\\d \\w+, \\d{4}")) }
        listOf(date, "UPI", card, "CREDITED").forEach { assertEquals(it, side, inset(it)) }
        UserSteps.tap(UserSteps.shown(screen, card)!!)
        runUntil { UserSteps.shown(screen, "Order cancelled") }
        runUntil { UserSteps.shown(screen, "401122334455") }
        // the card has opened
        runUntil { list.takeUnless { (it as RecyclerView).isAnimating } }
        UserSteps.save(screen, "refund-details")
        // the card's source and total, read on the closed card, are not read again under it
        assertEquals(1, UserSteps.texts(screen).count { it == "₹ 540" })
        listOf(card, "REFUND STATUS", "Order cancelled", "401122334455", screen.getString(R.string.w_contact_support), screen.getString(R.string.w_show_order_details)).forEach { assertEquals(it, side, inset(it)) }
        // the details' columns (of the row holding the text) lie apart; no key or value breaks a word across its lines, and an amount reads on one line with its ₹
        fun columns(text: String) = (UserSteps.shown(screen, text)!!.parent.parent as ViewGroup).children.map { it as ViewGroup }.toList().onEach { c ->
            c.children.map { it as TextView }.forEach { t ->
                (0 until t.lineCount).map(t.layout::getLineEnd).forEach { assertTrue("${t.text}", it == t.text.length || t.text[it - 1] == ' ') }
                // columns climbs two parents from the text to the details row and treats each
                // child group as a column. Each line end from getLineEnd must be the text's end or
                // follow a space, and a ₹ text must have one line. Each column's right edge must
                // not pass the next one's left.
                assertTrue("${t.text}", !t.text.startsWith("₹") || t.lineCount == 1)
            }
        }.also { it.zipWithNext { a, b -> assertTrue(a.right <= b.left) } }
        // The first refund's details row has three columns.
        assertEquals(3, columns("REFUND STATUS").size)
        // the refund with credits, paid by Net Banking (a key on two lines), has four columns, its status a long word, its amounts four digits
        UserSteps.tap(UserSteps.shown(screen, UserSteps.texts(screen).first { it.startsWith("#EC24010001") })!!)
        runUntil { UserSteps.shown(screen, "Item missing") }
        runUntil { list.takeUnless { (it as RecyclerView).isAnimating } }
        UserSteps.save(screen, "refund-credits")
        val columns = columns("PROCESSED BY BANK")
        assertEquals(4, columns.size)
        // Each column's second child holds its value; the filter keeps the ₹ values in column
        // order.
        assertEquals(listOf("₹ 2365", "₹ 1480"), columns.map { (it.getChildAt(1) as TextView).text.toString() }.filter { it.startsWith("₹") })
    }
}
