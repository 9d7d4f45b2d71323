package com.galtatia.categoryAndMenu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J5: the brand's page (from the home's brand card) opens a category's tile as the menu at that
 * category; the menu's category list moves to another one, and a dish without options goes
 * straight into the cart, which its row and the cart strip show.
 */
@RunWith(RobolectricTestRunner::class)
class MenuBrowseTest {
    @Test
    fun aCategoryOpensTheMenuAndADishGoesIntoTheCart() {
        val menu = MenuScreens.openMenu("Bowls").get()
        val list = menu.findViewById<RecyclerView>(R.id.recycler_view)
        MenuScreens.row(list, "Butter Chicken Rice Bowl")

        UserSteps.tap(menu, "Menu")
        // the category list over the menu (the brand's page with its tiles lies under both)
        val categories = runUntil { menu.findViewById<View>(R.id.menu_list_recycler_view)?.takeIf { it.isShown } }
        UserSteps.tap(runUntil { UserSteps.find(categories, "Desserts & Drinks") } as View)
        val dessert = MenuScreens.row(list, "Gulab Jamun (2 pcs)")
        UserSteps.save(menu, "menu-desserts")
        UserSteps.tap(UserSteps.find(dessert, "Add") as View)
        runUntil { UserSteps.shown(menu, "1 item added") }
        assertTrue(MenuScreens.texts(dessert).toString(), UserSteps.find(dessert, "1") != null)
        assertTrue(UserSteps.texts(menu).toString(), UserSteps.shown(menu, "Checkout") != null)
    }
}
