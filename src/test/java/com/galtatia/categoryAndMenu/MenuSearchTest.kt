/*
 * Opens the menu at Bowls, types into the search field and reads the results panel. Results are
 * read from the search list's parent, so the brand heading and the no-results message outside the
 * list are seen too.
 */
package com.galtatia.categoryAndMenu

import android.view.View
import android.widget.EditText
import com.galtatia.R
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The menu's search icon opens the search screen; typed words list the outlet's products whose
 * names hold them, under the brand's name, and words that match none say so.
 */
@RunWith(RobolectricTestRunner::class)
class MenuSearchTest {
    @Test
    fun typedWordsListTheMatchingProducts() {
        val menu = MenuScreens.openMenu("Bowls").get()
        UserSteps.tap(menu.findViewById<View>(R.id.menu_search))
        val field = runUntil { menu.findViewById<EditText>(R.id.edit_search)?.takeIf { it.isShown } }
        val results = menu.findViewById<View>(R.id.recycler_search).parent as View
        // The spaces around the word must not stop the match.
        UserSteps.type(field, " biryani ")
        runUntil { UserSteps.find(results, "Paneer Tikka Biryani") }
        UserSteps.save(menu, "menu-search")
        // Only texts naming a biryani, a bowl or the brand are kept, so other texts on the panel
        // don't change what is compared.
        val shown = MenuScreens.texts(results).filter { it.contains("Biryani") || it.contains("Bowl") || it == "Galtatia" }
        // No bowl dish appears, so results come from product names holding the word rather than
        // from the open Bowls category.
        assertEquals(listOf("Galtatia", "Chicken Dum Biryani", "Paneer Tikka Biryani"), shown)

        UserSteps.type(field, "pizza")
        runUntil { UserSteps.find(results, "No Results Found") }
    }
}
