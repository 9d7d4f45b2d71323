package com.galtatia.customization

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.galtatia.R
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.ProductCustomizeActivity
import com.galtatia.categoryAndMenu.MenuScreens
import com.google.gson.JsonPrimitive
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The menu's Add on a dish with two sizes opens its customize screen, priced at the default
 * size; the price follows the size picked, and Add Items puts that size, with the spice level's
 * default, in the cart: the row's + then offers to repeat "Large, Mild".
 */
@RunWith(RobolectricTestRunner::class)
class CustomizeProductTest {
    @Test
    fun aChosenSizeGoesIntoTheCart() {
        val menu = MenuScreens.openMenu("Biryani & Rice")
        val list = menu.get().findViewById<RecyclerView>(R.id.recycler_view)
        UserSteps.tap(UserSteps.find(MenuScreens.row(list, "Chicken Dum Biryani"), "Add") as View)
        val (call, customize) = UserSteps.open(menu, ProductCustomizeActivity::class.java)
        runUntil { UserSteps.shown(customize.get(), "₹249  |  Add Items") }
        UserSteps.save(customize.get(), "customize")
        UserSteps.tap(customize.get(), "Large")
        UserSteps.tap(customize.get(), "₹349  |  Add Items")
        MenuScreens.back(customize, menu, call)
        runUntil { UserSteps.shown(menu.get(), "1 item added") }

        UserSteps.tap(UserSteps.find(MenuScreens.row(list, "Chicken Dum Biryani"), "+") as View)
        val sheet = runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.window!!.decorView
        // the sheet slides up before its words can be read
        runUntil { UserSteps.find(sheet, "Large, Mild") }
        UserSteps.find(sheet, "₹ 349")!!
        UserSteps.tap(UserSteps.find(sheet, "Repeat last") as View)
        runUntil { UserSteps.shown(menu.get(), "2 items added") }
    }

    /** A dish whose choices come in groups, with a size that takes none: it goes into the cart, and Add new on its + sheet opens its choices afresh. */
    @Test
    fun addNewOpensTheGroupChoicesOfADishWithASizeWithoutChoices() {
        val menu = MenuScreens.openMenu("Biryani & Rice", shop = {
            Backend.editMenu(501) { m ->
                m.getAsJsonArray("products").map { it.asJsonObject }.first { it["id"].asInt == 1001 }.addProperty("g_ct", 1)
                for (type in m.getAsJsonArray("customization_types")) type.asJsonObject.getAsJsonArray("ps_ids").remove(JsonPrimitive(2002))
            }
        })
        val list = menu.get().findViewById<RecyclerView>(R.id.recycler_view)
        UserSteps.tap(UserSteps.find(MenuScreens.row(list, "Chicken Dum Biryani"), "Add") as View)
        val (call, customize) = UserSteps.open(menu, CustomizationActivity::class.java)
        // its button steps through the groups, the defaults picked, to the cart
        val cta = customize.get().findViewById<View>(R.id.cta_button)
        runUntil { if (customize.get().isFinishing) true else { if (cta.isClickable) UserSteps.tap(cta); null } }
        MenuScreens.back(customize, menu, call)
        runUntil { UserSteps.shown(menu.get(), "1 item added") }

        UserSteps.tap(UserSteps.find(MenuScreens.row(list, "Chicken Dum Biryani"), "+") as View)
        val sheet = runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }.window!!.decorView
        UserSteps.tap(runUntil { UserSteps.find(sheet, "Add new") } as View)
        val again = UserSteps.open(menu.get(), CustomizationActivity::class.java).get()
        runUntil { UserSteps.shown(again, "Chicken Dum Biryani") }
    }
}
