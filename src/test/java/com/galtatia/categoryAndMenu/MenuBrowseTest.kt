package com.galtatia.categoryAndMenu

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.session.SessionHelper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home's second brand card opens that brand's page (its banners, its own words and categories,
 * not the first brand's); a category's tile opens the menu at that category, whose first dish goes
 * straight into the cart from its Add (clear of the floating Menu button), which its row and the
 * cart strip show, clear once its confetti has played; the menu's category list moves to another category.
 */
@RunWith(RobolectricTestRunner::class)
class MenuBrowseTest {
    @Test
    fun aBrandsCategoryOpensTheMenuAndADishGoesIntoTheCart() {
        val menu = MenuScreens.openMenu("Desserts & Drinks", card = "Free delivery above Rs 149") { page ->
            runUntil { UserSteps.composeNode(page, "Bowls from the same kitchen") }
            runUntil { UserSteps.find(page.window.decorView, "Carousel Image") } // its banners head the page, the name below the back button
            UserSteps.save(page, "menu-second-brand")
            assertNull(UserSteps.composeNode(page, "Meals from the kitchen next door"))
            assertNull(UserSteps.composeNode(page, "Biryani & Rice"))
        }.get()
        val list = menu.findViewById<RecyclerView>(R.id.recycler_view)
        val dessert = MenuScreens.row(list, "Gulab Jamun (2 pcs)")
        UserSteps.save(menu, "menu-desserts")
        UserSteps.tap(UserSteps.find(dessert, "Add") as View)
        runUntil { UserSteps.shown(menu, "1 item added") }
        assertTrue(MenuScreens.texts(dessert).toString(), UserSteps.find(dessert, "1") != null)
        runUntil { UserSteps.shown(menu, "Checkout") }
        for (id in listOf(R.id.confetti1, R.id.confetti2)) { // the confetti plays over the strip, then leaves its words clear
            val confetti = menu.findViewById<LottieAnimationView>(id)
            runUntil { confetti.composition?.takeIf { !confetti.isAnimating } }
            val drawn = Bitmap.createBitmap(confetti.width, confetti.height, Bitmap.Config.ARGB_8888).also { confetti.draw(Canvas(it)) }
            assertTrue(drawn.sameAs(Bitmap.createBitmap(confetti.width, confetti.height, Bitmap.Config.ARGB_8888)))
        }
        UserSteps.save(menu, "menu-cart-strip")

        UserSteps.tap(menu, "Menu")
        // the category list over the menu (the brand's page with its tiles lies under both)
        val categories = runUntil { menu.findViewById<View>(R.id.menu_list_recycler_view)?.takeIf { it.isShown } }
        UserSteps.tap(runUntil { UserSteps.find(categories, "Bowls") } as View)
        MenuScreens.row(list, "Butter Chicken Rice Bowl")
    }

    /** The freebie strip opens the freebie's terms (Bowl House is left out); once they are closed, the strip opens them again. */
    @Test
    fun theFreebieStripOpensItsTermsAgainOnceClosed() {
        val menu = menuWithFreebie(""""ex_b_ids": [20], "ex_p_ids": {}""")
        for (time in 1..2) {
            UserSteps.tap(menu.findViewById<View>(R.id.layout_bottom_freebie_strip))
            val sheet = runUntil { menu.supportFragmentManager.findFragmentByTag("ExcludedItemsFromSamplingBottomSheet") as DialogFragment? }
            UserSteps.tap(runUntil { sheet.dialog?.findViewById<View>(R.id.cross_button) })
            runUntil { (menu.supportFragmentManager.findFragmentByTag("ExcludedItemsFromSamplingBottomSheet") == null).takeIf { it } }
        }
    }

    /** Terms that leave out one of this brand's dishes and no brand: the strip lists that dish. */
    @Test
    fun theFreebieStripListsTheBrandsLeftOutDish() {
        val menu = menuWithFreebie(""""ex_p_ids": {"19": [1002]}""")
        UserSteps.tap(menu.findViewById<View>(R.id.layout_bottom_freebie_strip))
        val sheet = runUntil { menu.supportFragmentManager.findFragmentByTag("ExcludedItemsFromSamplingBottomSheet") as DialogFragment? }
        runUntil { sheet.dialog?.window?.decorView?.let { UserSteps.find(it, "Paneer Tikka Biryani") } }
    }

    /** The menu at Biryani & Rice, with a free dessert above Rs 499 whose terms are the given exclusions. */
    private fun menuWithFreebie(exclusions: String): CategoryNavigatorActivity {
        TestBackend.start()
        SessionHelper.sessionToken = null
        val main = UserSteps.launch()
        UserSteps.setLocation(main, "hsr layout", "27th Main, HSR Layout")
        val card = runUntil { UserSteps.composeNode(main.get(), "50% off with WELCOME50") }
        // the outlet as the app keeps it, with the free dessert and its exclusions
        val outlet = JsonParser.parseString(AppSettings.getValue(main.get(), "PREF_SOUTLET", "")).asJsonObject
        outlet.add("sampling_details", JsonParser.parseString("""{$exclusions, "items": [{"product_id": 1005, "min_cart_amount": 499,
            "operator": "AND", "cart_has_item": "", "label": "Gulab Jamun", "strip_text": "A free dessert above Rs 499"}]}"""))
        outlet.add("samplingProductMap", JsonObject().apply { add("1005", outlet.getAsJsonObject("productMap")["1005"]) })
        AppSettings.setValue(main.get(), "PREF_SOUTLET", outlet.toString())
        UserSteps.tap(card)
        val menu = UserSteps.open(main, CategoryNavigatorActivity::class.java).second.get()
        UserSteps.tap(menu, "Biryani & Rice")
        return menu
    }
}
