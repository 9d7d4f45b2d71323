package com.galtatia.customization

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.activities.ProductCustomizeActivity
import com.galtatia.cart.CartViewModel
import com.galtatia.categoryAndMenu.MenuScreens
import com.galtatia.categoryAndMenu.MenuScreens.runUntil
import com.galtatia.categoryAndMenu.MenuScreens.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Adding a product with two sizes from the menu opens its customize screen; picking the large
 * size and adding puts that size, with the spice level's default, in the cart.
 */
@RunWith(RobolectricTestRunner::class)
class CustomizeProductTest {
    @Test
    fun aChosenSizeGoesIntoTheCart() {
        val (activity, menu) = MenuScreens.openMenu(1)
        val list = menu.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        val card = runUntil {
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains("Chicken Dum Biryani") }
        }
        card.findViewById<View>(R.id.layout_text_add_button).performClick()
        val started = runUntil { shadowOf(activity).nextStartedActivity }

        val customize = Robolectric.buildActivity(ProductCustomizeActivity::class.java, started).setup().get()
        val options = runUntil { customize.findViewById<RecyclerView>(R.id.customisations)?.takeIf { it.childCount > 0 } }
        (radioRow(options, "Large")!!.getChildAt(0) as RadioButton).performClick()
        customize.findViewById<View>(R.id.button_add_to_cart).performClick()

        val cart = ViewModelProvider(customize)[CartViewModel::class.java]
        val line = runUntil { cart.cartItemsLiveData.value?.firstOrNull { it.id == 1001 } }
        assertEquals("101-501-2002-402", line.comparableIds)
        assertEquals(1, line.quantity)
        runUntil { customize.isFinishing.takeIf { it } }
        assertTrue(customize.isFinishing)
    }

    /** An option's row: its radio button first, then its texts. */
    private fun radioRow(view: View, label: String): ViewGroup? {
        if (view !is ViewGroup) return null
        if (view.getChildAt(0) is RadioButton && texts(view).contains(label)) return view
        return (0 until view.childCount).firstNotNullOfOrNull { radioRow(view.getChildAt(it), label) }
    }
}
