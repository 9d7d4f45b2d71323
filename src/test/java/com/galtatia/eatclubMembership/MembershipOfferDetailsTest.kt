package com.galtatia.eatclubMembership

import com.fr.settings.SharedPrefs
import com.galtatia.TestBackend
import com.galtatia.models.customer.Address
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.offerDetails.OfferDetailsModule
import com.galtatia.offerDetails.OfferDetailsViewModel
import com.galtatia.ordertracking.OrderTestShop
import com.galtatia.session.DataStoreController
import com.galtatia.util.AddressUtil
import com.galtatia.util.OutletUtils
import com.galtatia.util.Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The membership screen's pass offer details: fetched for the signed-in customer, shown and cached. */
@RunWith(RobolectricTestRunner::class)
class MembershipOfferDetailsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(app)
        OrderTestShop.signIn(app)
        // inside the Indiranagar outlet's delivery area; the app saves the outlet serving it
        AddressUtil.setAddress(Address().apply { lat = "12.9780"; lon = "77.6400"; address_line = "100 Feet Road, Indiranagar" })
        Thread { OutletUtils.updateOutletData(app, null) }.apply { start() }.join()
    }

    @After
    fun tearDown() = AddressUtil.clearAddress()

    /** Fetches the offer details as the membership screen does (the activity's view model, for the saved outlet). */
    private fun fetchAsTheScreen(): Pair<OfferDetailsViewModel, PassInfoResponse> {
        val viewModel = OfferDetailsViewModel(OfferDetailsModule.providePassInfoRepository(app))
        var response: PassInfoResponse? = null
        viewModel.offerResponse.observeForever { response = it }
        viewModel.fetchOfferDetails(Util.getSavedOutlet(app))
        // the repository caches the pass details just after it posts the response
        return viewModel to OrderTestShop.runUntil { response?.takeIf { viewModel.getCachedCustomerPassDetails()?.stage == it.customerPassDetails?.stage } }
    }

    @Test
    fun offerDetailsReachTheScreenAndTheCache() {
        val (viewModel, shown) = fetchAsTheScreen()
        assertEquals("not_member", shown.customerPassDetails.stage)
        assertTrue(shown.brandingInfoList.isNotEmpty())
        // the repository caches the details after it hands the answer to the screen
        assertEquals("not_member", OrderTestShop.runUntil { viewModel.getCachedCustomerPassDetails() }.stage)
        // the passes on sale become the outlet's pass products, which the screen lists
        assertEquals(setOf(1007), Util.getSavedOutlet(app).passProductMap.keys)
    }

    @Test
    fun aBoughtPassMakesTheCustomerAMemberAndIsRemembered() {
        OrderTestShop.fillCart()
        OrderTestShop.send("POST", "cart/add_pass", """{"pass_id":7,"outlet_service_type":"delivery"}""")
        OrderTestShop.send("POST", "order/checkout", """{"payment_option_id":52,"address_id":11}""")

        val (viewModel, shown) = fetchAsTheScreen()
        assertEquals("active", shown.customerPassDetails.stage)
        assertEquals("active", OrderTestShop.runUntil { viewModel.getCachedCustomerPassDetails()?.takeIf { it.stage == "active" } }.stage)
        // the first purchased pass is kept as the pass in cart, the list for the other screens
        assertEquals(1007, SharedPrefs.getPassId(app, "PREF_PASS_IN_CART_ID", 0))
        assertEquals(listOf(1007), SharedPrefs.getPurchasedPassList(app).map { it.product_id })
    }
}
