package com.galtatia.activities

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.cart.CartTestSession
import com.galtatia.cart.CartTestSession.runUntil
import com.galtatia.outletTimings.OutletTimingsRepository
import com.galtatia.session.DataStoreController
import com.galtatia.util.Constants
import kotlinx.coroutines.runBlocking
import java.lang.ref.WeakReference
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Ordering for later: the slots come from the outlet's timings, and the one picked is kept for checkout. */
@RunWith(RobolectricTestRunner::class)
class CartPreOrderTest {
    private lateinit var firstDay: List<Calendar>

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        TestBackend.start()
        DataStoreController.initialize(app)
        CartTestSession.signIn()
        AppSettings.setValue(app, "PREF_OUTLET_ID", "101")
        AppSettings.setValue(app, "PREF_SERVICE_TYPE", "delivery")
        // the cart refreshes the timings (off the main thread) before it offers to order for later
        val fetch = Thread { runBlocking {
            OutletTimingsRepository.refreshOutletTimings("12.9345", "77.626", arrayListOf(19), WeakReference(app))
        } }.apply { start() }
        while (fetch.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            fetch.join(20)
        }
        firstDay = OutletTimingsRepository.getPreorderSlots().values.first()
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun aSlotFromTheOutletsHoursIsKeptForTheOrder() {
        Constants.preorder_time = null
        val screen = Robolectric.buildActivity(PreOrderActivity::class.java).setup().get()
        val slots = screen.findViewById<RecyclerView>(R.id.list_views_start)
        val row = runUntil { slots.findViewHolderForAdapterPosition(0)?.itemView }
        assertEquals(firstDay.size, slots.adapter!!.itemCount)
        row.findViewById<View>(R.id.linear_details).performClick()
        screen.findViewById<View>(R.id.button_deliver).performClick()

        assertEquals(firstDay[0].timeInMillis, Constants.preorder_time!!.timeInMillis)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun deliverNowReplacesASlotChosenBefore() {
        Constants.preorder_time = firstDay.last()
        val screen = Robolectric.buildActivity(PreOrderActivity::class.java).setup().get()
        val slots = screen.findViewById<RecyclerView>(R.id.list_views_start)
        runUntil { slots.findViewHolderForAdapterPosition(0) }
        screen.findViewById<View>(R.id.linear_deliver_now).performClick()
        screen.findViewById<View>(R.id.button_deliver).performClick()

        assertNull(Constants.preorder_time)
        assertTrue(screen.isFinishing)
    }
}
