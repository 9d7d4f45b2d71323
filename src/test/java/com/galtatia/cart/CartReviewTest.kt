package com.galtatia.cart

import com.fr.settings.AppSettings
import com.galtatia.TestBackend
import com.galtatia.cart.CartTestSession.runUntil
import com.galtatia.models.customer.Address
import com.galtatia.session.DataStoreController
import com.galtatia.util.AddressUtil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Cart review: the server cart comes into the local list, is priced with credits, and a tip adds to the total. */
@RunWith(RobolectricTestRunner::class)
class CartReviewTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(app)
        CartTestSession.signIn()
        AddressUtil.setAddress(Gson().fromJson("""{"id":11,"lat":"12.9345","lon":"77.626"}""", Address::class.java))
        AppSettings.setValue(app, "PREF_OUTLET_ID", "101")
    }

    @Test
    fun theServerCartIsPricedWithCreditsAndATipAddsToTheTotal() {
        val viewModel = reviewServerCart()
        assertEquals(2, viewModel.cartItemCount.value)
        assertEquals(398, viewModel.cartPrice.value)

        viewModel.postCart("0", AddressUtil.getOutletServiceCode())
        val cart = runUntil { viewModel.cartLiveData.value }
        // 398 and 5% tax, delivery free above 299; credits cover up to 20% of it
        assertEquals(418, cart.total_payable)
        assertEquals(83, cart.applicable_credit)

        viewModel.postTipValue(20)
        assertEquals(438, runUntil { viewModel.cartLiveData.value?.takeIf { it.total_payable != 418 } }.total_payable)
    }

    @Test
    fun aRefusedCartStillShowsTheServersCartWithItsReason() {
        val viewModel = reviewServerCart("101-501-2001" to 10, "101-501-2003" to 10, "101-501-2004" to 10)
        val bowls = viewModel.cartItemsLiveData.value!!.first { it.quantity == 10 }
        bowls.quantity = 11
        viewModel.updateProduct(bowls)
        runUntil { viewModel.cartItemCount.value?.takeIf { it == 31 } }

        viewModel.postCartApiStatus.observeForever {}
        viewModel.postCart("0", AddressUtil.getOutletServiceCode())
        val status = runUntil { viewModel.postCartApiStatusFlow.value } as Result
        assertEquals("You can order at most 30 items at a time", status.message)
        assertEquals(30, status.cart.no_of_items)
    }

    /** The server cart as the cart's reload takes it, after a local edit was flagged. */
    private fun reviewServerCart(vararg items: Pair<String, Int> = arrayOf("101-501-2004" to 2)): CartViewModel {
        CartTestSession.fillServerCart(*items)
        // as the app's Hilt graph builds it
        val viewModel = CartViewModel(CartRepositoryModule.provideCartRepository(
            CartHiltModule.provideCartRemoteDataSource(app),
            CartHiltModule.provideCartLocalDataSource(CartHiltModule.provideCartDataBase(app)), app), app)
        viewModel.cartItemCount.observeForever {}
        viewModel.cartPrice.observeForever {}
        viewModel.cartLiveData.observeForever {}
        DataStoreController.setCartUpdatedLocallySync(true)
        viewModel.updateCart()
        runUntil { viewModel.cartItemCount.value?.takeIf { it > 0 } }
        return viewModel
    }
}
