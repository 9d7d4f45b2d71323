/*
 * Signs in against the test backend and opens Help from the account tab. It then takes the recent
 * order's help, opens one question, and taps its answer's button. The last checks rest on the
 * chat's payload carrying that order's tracking id and the question that was asked.
 */
package com.galtatia.faq

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.britefen.ymchat.YMChat
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.faq.views.activity.FaqActivity
import com.galtatia.ordertracking.OrderDetailsTest.Companion.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Help from the account tab lists the recent order; its help opens the order's questions, a
 * question opens its answer, and the answer's button opens the chat about that order.
 */
@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {
    @Test
    fun anOrdersQuestionOpensItsAnswerAndTheChat() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        val screen = main.get()
        UserSteps.tap(screen, screen.getString(R.string.help_support))
        // A known section title shows that the help screen has loaded before its order list is
        // searched.
        runUntil { UserSteps.find(screen.window.decorView, "Payments & Refunds") }
        // row finds the row of the orders list that holds the order's number text.
        val recent = row(screen.findViewById<RecyclerView>(R.id.recycler_orders), "# EC24010002")
        UserSteps.tap(UserSteps.find(recent, screen.getString(R.string.w_get_help)) as View)

        val faq = UserSteps.open(screen, FaqActivity::class.java).get()
        UserSteps.tap(faq, "Can I cancel my order?")
        runUntil { UserSteps.find(faq.window.decorView, "You can cancel an order until the kitchen starts preparing it.") }
        UserSteps.tap(faq, "CANCEL ORDER")
        val chat = YMChat.getInstance()
        assertTrue(chat.isOpen)
        // The payload's tracking id lacks the "# " that the row shows in front of it.
        assertEquals("EC24010002", chat.config.payload["tracking_id"])
        assertEquals("Can I cancel my order?", chat.config.payload["query"])
    }
}
