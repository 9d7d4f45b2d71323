package com.galtatia.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.asyncOrderProcessing.AsyncOrderProcessingActivity
import com.galtatia.fragments.AddPaymentCardDialog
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
import com.google.gson.JsonObject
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
        val address = OrderTestShop.send("GET", "v2/customer_address", "").getAsJsonArray("customer_addresses")
            .first { it.asJsonObject.get("id").asInt == 11 }
        AddressUtil.setAddress(Gson().fromJson(address, Address::class.java))
        OutletUtils.updateOutletData(app, null)
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun eachScreenResumesWithItsLayout() {
        val tracking = OrderTestShop.placeOrder()
        AppSettings.setValue(app, "PREF_CART_PAYABLES", OrderTestShop.send("GET", "cart", "").get("cart").toString())
        val order = OrderTestShop.send("GET", "v3/order/order_tracking_details?tracking_id=$tracking", "").get("order").toString()

        start(ActivityPass::class.java)
        start(FaqQuestionActivity::class.java) {
            putExtra("faqList", ArrayList<Faq>()).putExtra("header", "FAQ").putExtra("isForGeneralFaqs", true)
        }
        start(OrderDetailActivity::class.java) { putExtra("pastOrder", order) }
        start(OrderFeedbackActivity::class.java) { putExtra("give_feedback", tracking) }
        val methods = OrderTestShop.send("GET", "payment/options", "").getAsJsonObject("data").get("payment_methods")
        start(OrderPostPaymentActivity::class.java) {
            putExtra("track_order_details", Gson().fromJson(order, JsonObject::class.java).apply { add("allowed_payment_methods", methods) }.toString())
        }
        start(MapAddressActivity::class.java) { putExtra("map_entry", "ADD_FROM_CART") }
        start(PersonalInfoActivity::class.java)
        start(TermsConditionActivity::class.java)
        start(AsyncOrderProcessingActivity::class.java) {
            putExtra("tracking_order_id", tracking).putExtra("merchant_order_id", tracking).putExtra("order_confirmation_window", 30000L)
        }
        val payment = start(PaymentMethodNavigatorActivity::class.java)
        resumed(payment, PaymentSlidingTabsFragment::class.java)
        resumed(payment, PaymentContentFragment::class.java)

        val main = start(MainActivity::class.java)
        for (fragment in listOf(OrderFragment(), PassFragment(), FavouriteFragment())) {
            main.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            resumed(main, fragment.javaClass)
        }
        resumed(main, FavouriteContentFragment::class.java)
    }

    /** A card added on the older payment screen, not to be saved, is offered there, while the preferences file holds none of its number. */
    @Test
    fun anAddedCardIsOfferedButNotWrittenToThePreferences() {
        // the legacy screen's methods: cash, and cards
        AppSettings.setValue(app, "PREF_PAYMENT_METHODS", """[{"name":"Cash","label":"Cash","payment_options":[{"code":"CASH","name":"Cash on delivery"}]},
            {"id":2,"name":"Card","label":"Card","payment_options":[{"code":"card_citrus","name":"Card"}]}]""")
        val payment = start(PaymentMethodNavigatorActivity::class.java)
        UserSteps.tap(payment, "Card")
        // the form that the tab's Cards entry opens (the entry sits in the list that shows only with cards)
        AddPaymentCardDialog.newInstance().show(payment.supportFragmentManager, "AddPaymentCardBottomSheet")
        val sheet = OrderTestShop.runUntil { (payment.supportFragmentManager.findFragmentByTag("AddPaymentCardBottomSheet") as DialogFragment?)?.dialog }.window!!.decorView
        fun box(hint: String) = sheet.allViews.first { it is EditText && it.hint == hint }
        for ((hint, text) in listOf("Card number" to "4111111111111111", "MM" to "12", "YY" to "40", "CVV" to "123")) UserSteps.type(box(hint), text)
        (UserSteps.find(sheet, "Save this card securely") as View).performClick()
        UserSteps.tap(UserSteps.find(sheet, "Add card") as View)
        // the card page lists it (the older layout leaves the list no height here, so it is found, not reached)
        OrderTestShop.runUntil { payment.window.decorView.allViews.firstOrNull { it is TextView && it.text.toString() == "411111XXXXXX1111" && it.isShown } }
        val stored = app.getSharedPreferences("com.galtatia.eatclub.sharedpreference", Context.MODE_PRIVATE).all.values
        assertTrue(stored.none { "4111111111111111" in it.toString() })
    }

    /** The map address screen in a cart flow, with no outlet stored to check the area against: its Update button takes a tap again. */
    @Test
    fun mapAddressUpdateWithNoOutletLeavesTheButtonOn() {
        AppSettings.setValue(app, "PREF_OUTLET_ID", "")
        val screen = start(MapAddressActivity::class.java) { putExtra("map_entry", "EDIT_FROM_CART").putExtra("address", AddressUtil.getAddress()) }
        // the map has loaded: its place search takes taps
        OrderTestShop.runUntil { screen.findViewById<View>(R.id.relative_current_location).takeIf { it.hasOnClickListeners() } }
        UserSteps.type(screen.findViewById<View>(R.id.edit_address), "Flat 4B")
        val update = screen.findViewById<View>(R.id.button_add)
        UserSteps.tap(update)
        assertTrue(update.isClickable)
    }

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
        OrderTestShop.runUntil { fragment.takeIf { it.isResumed && it.view?.isShown == true } }
        assertTrue(fragment.lifecycle.currentState == Lifecycle.State.RESUMED)
    }

    private fun find(fragments: List<Fragment>, type: Class<out Fragment>): Fragment? {
        for (f in fragments) {
            if (type.isInstance(f)) return f
            if (f.isAdded) find(f.childFragmentManager.fragments, type)?.let { return it }
        }
        return null
    }
}
