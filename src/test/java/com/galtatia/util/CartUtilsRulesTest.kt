package com.galtatia.util

import com.fr.settings.AppSettings
import com.galtatia.models.getCart.Cart
import com.galtatia.models.outletStructured.SProduct
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The device's copy of the cart: a dish stays in it, in whichever of its sizes was chosen, when it
 * is checked against the saved outlet; a cart from the server whose dishes' catalog can't be
 * fetched leaves the stored copy as it was and is reported as not taken.
 */
@RunWith(RobolectricTestRunner::class)
class CartUtilsRulesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Dish 5 of outlet 3 (menu 8) in its sizes 51 and 52, the one with id [chosen] chosen. */
    private fun dish(chosen: Int) = """{"id": 5, "outlet_id": 3, "menu_id": 8, "quantity": 1, "comparableIds": "3-8-$chosen",
        "productSizes": [{"id": 51, "isSelected": ${chosen == 51}}, {"id": 52, "isSelected": ${chosen == 52}}]}"""

    @Test
    fun aDishStaysInEitherSizeWhenCheckedAgainstItsOutlet() {
        AppSettings.setValue(app, "PREF_SOUTLET", """{"id": 3, "menu_id": 8, "productMap": {"5": ${dish(0)}}}""")
        for (size in listOf(51, 52)) {
            CartUtils.checkCartItemsForOutletId(app, Gson().fromJson<List<SProduct>>("[${dish(size)}]", object : TypeToken<List<SProduct>>() {}.type))
            assertEquals("3-8-$size", CartUtils.getListOfItemsInCart().singleOrNull()?.comparableIds)
        }
    }

    @Test
    fun aServerCartWhoseCatalogIsUnreachableLeavesTheStoredCart() {
        AppSettings.setValue(app, "PREF_CART_LIST", "[${dish(51)}]")
        val cart = Gson().fromJson("""{"items": [{"id": "3-8-51", "pricable_id": 51, "type": "MenuItem", "brand_id": 19, "quantity": 2}]}""", Cart::class.java)
        // no backend answers at the app's address
        assertFalse(CartUtils.getExistingCartAndReplaceWithGetCart(app, cart))
        assertEquals("3-8-51", CartUtils.getListOfItemsInCart().singleOrNull()?.comparableIds)
    }
}
