/*
 * One user path through the menu. MenuScreens.openMenu opens the second brand's page by its card's
 * offer text, where onPage checks the page's own content and the absence of the first brand's
 * words, then enters Desserts & Drinks. The test adds a dish, checks its row and the cart strip,
 * and checks that both confetti views draw nothing once finished. It then switches category
 * through the Menu button's list.
 */
package com.galtatia.categoryAndMenu

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.galtatia.R
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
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
        // row waits until a shown child of the list holds the product's name.
        val dessert = MenuScreens.row(list, "Gulab Jamun (2 pcs)")
        UserSteps.save(menu, "menu-desserts")
        UserSteps.tap(UserSteps.find(dessert, "Add") as View)
        runUntil { UserSteps.shown(menu, "1 item added") }
        // The row's texts go into the failure message.
        assertTrue(MenuScreens.texts(dessert).toString(), UserSteps.find(dessert, "1") != null)
        runUntil { UserSteps.shown(menu, "Checkout") }
        for (id in listOf(R.id.confetti1, R.id.confetti2)) { // the confetti plays over the strip, then leaves its words clear
            val confetti = menu.findViewById<LottieAnimationView>(id)
            // Waits until the animation is loaded and has stopped playing.
            runUntil { confetti.composition?.takeIf { !confetti.isAnimating } }
            // Draws the finished confetti into a bitmap of its size and compares it with a blank
            // bitmap of the same size. Any leftover pixel fails the test, which shows the strip's
            // words are clear.
            val drawn = Bitmap.createBitmap(confetti.width, confetti.height, Bitmap.Config.ARGB_8888).also { confetti.draw(Canvas(it)) }
            assertTrue(drawn.sameAs(Bitmap.createBitmap(confetti.width, confetti.height, Bitmap.Config.ARGB_8888)))
        }
        UserSteps.save(menu, "menu-cart-strip")

        UserSteps.tap(menu, "Menu")
        // the category list over the menu (the brand's page with its tiles lies under both)
        val categories = runUntil { menu.findViewById<View>(R.id.menu_list_recycler_view)?.takeIf { it.isShown } }
        UserSteps.tap(runUntil { UserSteps.find(categories, "Bowls") } as View)
        // The same product list now shows a row for a Bowls dish, found through row's wait.
        MenuScreens.row(list, "Butter Chicken Rice Bowl")
    }
}
