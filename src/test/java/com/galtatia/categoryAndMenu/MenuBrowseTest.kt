package com.galtatia.categoryAndMenu

import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.categoryAndMenu.MenuScreens.runUntil
import com.galtatia.categoryAndMenu.MenuScreens.texts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The brand's category page loads the nearby outlet's catalog from the backend; picking a
 * category opens the menu, which lists the outlet's products.
 */
@RunWith(RobolectricTestRunner::class)
class MenuBrowseTest {
    @Test
    fun categoryPageLoadsTheOutletAndACategoryOpensItsMenu() {
        val (_, menu) = MenuScreens.openMenu(2)
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val shown = runUntil { texts(list).takeIf { it.isNotEmpty() } }
        assertTrue(shown.toString(), shown.contains("Butter Chicken Rice Bowl"))
    }
}
