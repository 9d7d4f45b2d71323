package com.galtatia.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.ordertracking.OrderTestShop
import com.galtatia.payment.accounts.LinkedPaymentsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/** Saved payment methods: the screen loads the customer's options and lists the linkable wallets the backend offers. */
@RunWith(RobolectricTestRunner::class)
class SavedPaymentMethodsTest {
    @Before
    fun setUp() {
        TestBackend.start()
        OrderTestShop.signIn(RuntimeEnvironment.getApplication())
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun walletsPageListsTheLinkableWallet() {
        val activity = Robolectric.buildActivity(LinkedPaymentsActivity::class.java).setup().get()
        OrderTestShop.runUntil { activity.findViewById<View>(R.id.apiLoaderViewGroup).takeIf { it.visibility == View.GONE } }
        activity.findViewById<View>(R.id.walletsViewGroup).performClick()

        val wallets = activity.findViewById<RecyclerView>(R.id.walletList)
        wallets.measure(0, 0); wallets.layout(0, 0, 1000, 2000)
        assertEquals(1, wallets.adapter!!.itemCount)
        val row = wallets.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Amazon Pay", row.findViewById<TextView>(R.id.label).text.toString())
        assertEquals("LINKED WALLETS", activity.findViewById<TextView>(R.id.text_title).text.toString())
    }
}
