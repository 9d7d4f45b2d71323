package com.galtatia.coupons

import com.fr.settings.AppSettings
import com.galtatia.TestBackend
import com.galtatia.cart.CartTestSession
import com.galtatia.cart.CartTestSession.runUntil
import com.galtatia.coupons.models.CouponsDataUiState
import com.galtatia.coupons.models.ValidateCouponsUiState
import com.galtatia.coupons.repository.CouponsRepositoryModule
import com.galtatia.coupons.viewmodel.CouponsViewModel
import com.galtatia.models.customer.Address
import com.galtatia.session.DataStoreController
import com.galtatia.util.AddressUtil
import com.google.gson.Gson
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Coupons: the list is judged against the cart (Rs 398 of items), and a chosen coupon is applied to it. */
@RunWith(RobolectricTestRunner::class)
class CouponApplyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val address = Gson().fromJson("""{"id":11,"lat":"12.9345","lon":"77.626"}""", Address::class.java)
    private lateinit var viewModel: CouponsViewModel

    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(app)
        CartTestSession.signIn()
        AddressUtil.setAddress(address)
        AppSettings.setValue(app, "PREF_OUTLET_ID", "101")
        CartTestSession.fillServerCart("101-501-2004" to 2)
        viewModel = CouponsViewModel(CouponsRepositoryModule.provideCouponRepository())
    }

    @Test
    fun couponsAndBankOffersAreListedForTheCartAndOneIsApplied() {
        viewModel.getCoupons()
        val list = runUntil { (viewModel.uiState as StateFlow<CouponsDataUiState>).value as? CouponsDataUiState.Success }.response!!
        assertEquals(listOf("WELCOME50" to true, "FLAT75" to false, "FREEDEL" to true), list.coupons.map { it.code to it.is_applicable })
        assertEquals(listOf("CARD10"), list.bankOffers.map { it.code })

        val cart = validate("WELCOME50")
        assertEquals(200, cart.meta.code)
        // 50% of 398, at most 100
        assertEquals(100f, cart.cart.discount)
        assertEquals("WELCOME50", cart.cart.discount_code)
    }

    @Test
    fun aCodeTheCartCannotUseIsRefusedWithTheReason() {
        val short = validate("FLAT75")
        assertEquals(422, short.meta.code)
        assertEquals("Add items worth Rs 1 more to use FLAT75", short.meta.message)
        assertFalse(short.cart.isDiscount_applied)

        // a bank offer is taken at payment, not as a coupon
        assertEquals(422, validate("CARD10").meta.code)
        assertEquals(422, validate("NOSUCHCODE").meta.code)
    }

    private fun validate(code: String) = (viewModel.validateDataUiState as StateFlow<ValidateCouponsUiState>).let { state ->
        val before = state.value
        viewModel.validateCoupons(address, "501", "101", code)
        runUntil { (state.value.takeIf { it !== before } as? ValidateCouponsUiState.Success)?.response }
    }
}
