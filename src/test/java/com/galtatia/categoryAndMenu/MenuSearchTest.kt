package com.galtatia.categoryAndMenu

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.categoryAndMenu.MenuScreens.runUntil
import com.galtatia.categoryAndMenu.MenuScreens.texts
import com.galtatia.categoryAndMenu.search.MenuSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The menu's search box opens the search screen, which lists the outlet's products whose names hold the typed words. */
@RunWith(RobolectricTestRunner::class)
class MenuSearchTest {
    @Test
    fun typedWordsListTheMatchingProducts() {
        val (activity, menu) = MenuScreens.openMenu(1)
        menu.requireView().findViewById<View>(R.id.menu_search).performClick()
        val search = runUntil {
            activity.supportFragmentManager.fragments.firstOrNull { it is MenuSearchFragment && it.view != null }
        }
        search.requireView().findViewById<EditText>(R.id.edit_search).setText(" biryani ")
        val results = search.requireView().findViewById<RecyclerView>(R.id.recycler_search)
        val shown = runUntil { texts(results).takeIf { it.contains("Chicken Dum Biryani") } }
        assertEquals(listOf("Chicken Dum Biryani", "Paneer Tikka Biryani"),
            shown.filter { it.contains("Biryani") || it.contains("Bowl") || it.contains("Chaas") })
    }
}
