/*
 * Smoke-starts the app's older activities and fragments against the fake backend. setUp signs in,
 * seeds a favourite and a chosen saved address, and loads outlet data, so screens that read them
 * find data. The test places an order and stores the cart, so the order and payment screens get
 * real extras. start resolves each intent through the package manager before building the
 * activity. resumed searches nested fragment managers for a fragment type and waits until it is
 * resumed and shown.
 */
package com.galtatia.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.fr.settings.AppSettings
import com.galtatia.TestBackend
import com.galtatia.fragments.FavouriteContentFragment
import com.galtatia.fragments.FavouriteFragment
import com.galtatia.fragments.OrderFragment
import com.galtatia.fragments.PassFragment
import com.galtatia.fragments.payment.PaymentContentFragment
import com.galtatia.fragments.payment.PaymentSlidingTabsFragment
import com.galtatia.models.customer.Address
import com.galtatia.models.faq.Faq
import com.galtatia.ordertracking.OrderTestShop
import com.galtatia.util.AddressUtil
import com.galtatia.util.OutletUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app's older screens: each activity starts from an explicit intent that the manifest
 * resolves, each fragment in its host, and each reaches RESUMED with its layout shown (a missing
 * manifest line or Hilt injector fails here).
 */
@RunWith(RobolectricTestRunner::class)
class OlderScreensStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.start()
        OrderTestShop.signIn(app)
        OrderTestShop.send("POST", "customer/favourites", """{"favourites":[{"favourite_item_id":1001}]}""")
        // Picks the saved address with id 11 from the backend's list; first throws if the data
        // holds no such address.
        val address = OrderTestShop.send("GET", "v2/customer_address", "").getAsJsonArray("customer_addresses")
            .first { it.asJsonObject.get("id").asInt == 11 }
        AddressUtil.setAddress(Gson().fromJson(address, Address::class.java))
        OutletUtils.updateOutletData(app, null)
        // Pausing the Choreographer keeps its frame callbacks from running automatically.
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun eachScreenResumesWithItsLayout() {
        val tracking = OrderTestShop.placeOrder()
        // Stores the current cart JSON under PREF_CART_PAYABLES before the payment screen starts.
        AppSettings.setValue(app, "PREF_CART_PAYABLES", OrderTestShop.send("GET", "cart", "").get("cart").toString())
        // The placed order's tracking details go to the order detail screen as JSON text.
        val order = OrderTestShop.send("GET", "v3/order/order_tracking_details?tracking_id=$tracking", "").get("order").toString()

        start(ActivityPass::class.java)
        start(FaqQuestionActivity::class.java) {
            putExtra("faqList", ArrayList<Faq>()).putExtra("header", "FAQ").putExtra("isForGeneralFaqs", true)
        }
        start(OrderDetailActivity::class.java) { putExtra("pastOrder", order) }
        start(OrderFeedbackActivity::class.java) { putExtra("give_feedback", tracking) }
        val payment = start(PaymentMethodNavigatorActivity::class.java)
        resumed(payment, PaymentSlidingTabsFragment::class.java)
        resumed(payment, PaymentContentFragment::class.java)

        val main = start(MainActivity::class.java)
        // Each fragment replaces the one before it in the main activity's content view. commitNow
        // runs the transaction synchronously, so resumed can look for the fragment at once.
        for (fragment in listOf(OrderFragment(), PassFragment(), FavouriteFragment())) {
            main.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            resumed(main, fragment.javaClass)
        }
        // FavouriteContentFragment lives under FavouriteFragment's child fragments and is reached
        // by the recursive find.
        resumed(main, FavouriteContentFragment::class.java)
    }

    /**
     * Fails with the class name when the manifest resolves no activity for the explicit intent.
     * Otherwise it builds the activity through setup, which creates, starts and resumes it, and
     * waits until the content view's first child is shown.
     */
    private fun <T : Activity> start(type: Class<T>, extras: Intent.() -> Unit = {}): T {
        val intent = Intent(app, type).apply(extras)
        assertNotNull("${type.simpleName} is not in the manifest", app.packageManager.resolveActivity(intent, 0))
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        OrderTestShop.runUntil { content.getChildAt(0)?.takeIf { it.isShown } }
        assertEquals(Lifecycle.State.RESUMED, (activity as FragmentActivity).lifecycle.currentState)
        return activity
    }

    /** Finds a fragment of the type anywhere under the activity and waits until it is resumed and shown. */
    private fun resumed(activity: FragmentActivity, type: Class<out Fragment>) {
        val fragment = OrderTestShop.runUntil { find(activity.supportFragmentManager.fragments, type) }
        // The view must also be shown, so a fragment that resumes before its layout is visible
        // keeps the wait going.
        OrderTestShop.runUntil { fragment.takeIf { it.isResumed && it.view?.isShown == true } }
        assertTrue(fragment.lifecycle.currentState == Lifecycle.State.RESUMED)
    }

    /**
     * Searches depth-first through the list and into each added fragment's child manager;
     * fragments not yet added have their children skipped.
     */
    private fun find(fragments: List<Fragment>, type: Class<out Fragment>): Fragment? {
        for (f in fragments) {
            if (type.isInstance(f)) return f
            if (f.isAdded) find(f.childFragmentManager.fragments, type)?.let { return it }
        }
        return null
    }
}
