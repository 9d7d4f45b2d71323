package com.galtatia.cart

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.CartActivity
import com.galtatia.activities.MainActivity
import com.galtatia.address.util.AddressUtils
import com.galtatia.apiclient.ApiClient
import com.galtatia.categoryAndMenu.CategoryNavigatorActivity
import org.robolectric.android.controller.ActivityController

/**
 * The way to the cart for the cart, coupon, credit and pre-order tests, as a user takes it: the
 * data file's customer (120 in credits) signs in, picks her saved home address, opens the brand's
 * menu from the home (handed to home), adds one dish from a category and taps the menu's cart strip.
 */
object CartTestSession {
    fun openCart(home: (ActivityController<MainActivity>) -> Unit = {}, shop: () -> Unit = {}): ActivityController<CartActivity> {
        TestBackend.start()
        shop() // what the shop's data says before the app starts (its outlets' hours)
        val main = UserSteps.launch().also(home)
        UserSteps.signIn(main)
        UserSteps.tap(main.get().findViewById<View>(R.id.nav_graph_home))
        // the home takes the customer's saved addresses into the store the picker lists
        runUntil { AddressUtils.getCustomerAddressesSync(main.get()).takeIf { it.size == 2 } }
        UserSteps.pickSavedAddress(main, "Home")
        val menu = addDish(main)
        UserSteps.tap(menu.get(), "Checkout")
        return UserSteps.open(menu, CartActivity::class.java).second
    }

    /** From the home: the brand's card, its "Desserts & Drinks", and Add on the Gulab Jamun row; the menu stays open. */
    fun addDish(main: ActivityController<out MainActivity>): ActivityController<CategoryNavigatorActivity> {
        UserSteps.tap(runUntil { UserSteps.composeNode(main.get(), "50% off with WELCOME50") })
        val (_, menu) = UserSteps.open(main, CategoryNavigatorActivity::class.java)
        UserSteps.tap(menu.get(), "Desserts & Drinks")
        var row = runUntil { UserSteps.shown(menu.get(), "Gulab Jamun (2 pcs)") }
        while (UserSteps.find(row, "Add") == null) row = row.parent as View
        UserSteps.tap(UserSteps.find(row, "Add") as View)
        return menu
    }

    /** The cart's address sheet, opened from its button: the customer's addresses, read by look, one picked by its tag. */
    fun chooseAddress(cart: CartActivity, tag: String, look: (View) -> Unit = {}) {
        UserSteps.tap(cart, "Select Address")
        val sheet = runUntil { sheet(cart)?.takeIf { UserSteps.find(it.window!!.decorView, tag) != null } }
        look(sheet.window!!.decorView)
        UserSteps.tap(UserSteps.find(sheet.window!!.decorView, tag) as View)
        runUntil { (sheet(cart) == null && UserSteps.shown(cart, "Make Payment") != null).takeIf { it } }
        // the cart is sent for the address; the user reads it, and taps on once the app's guard
        // against a repeated call (a second) would let the next one through
        runUntil { ApiClient.requestCache.keys.none { "cart" in it }.takeIf { it } }
    }

    /** Waits for the screen opened from the cart to finish, and brings the cart back. */
    fun back(screen: ActivityController<out Activity>, cart: ActivityController<CartActivity>) {
        runUntil { screen.get().isFinishing.takeIf { it } }
        screen.pause()
        cart.restart().resume()
        screen.stop().destroy()
    }

    private fun sheet(cart: CartActivity): Dialog? = cart.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<DialogFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing }
}
