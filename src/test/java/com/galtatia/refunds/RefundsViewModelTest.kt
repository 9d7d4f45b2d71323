package com.galtatia.refunds

import com.galtatia.TestBackend
import com.galtatia.location.AddressTestSupport
import com.galtatia.location.AddressTestSupport.await
import com.galtatia.session.DataStoreController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The refunds screen's view model: the customer's refunds page, one refund's details and the active count. */
@RunWith(RobolectricTestRunner::class)
class RefundsViewModelTest {
    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(RuntimeEnvironment.getApplication())
        AddressTestSupport.signIn()
    }

    @Test
    fun refundsAreListedAndOneOpens() {
        val viewModel = RefundsViewModel(RefundsModule.provideRefundsRepository(RuntimeEnvironment.getApplication()))
        viewModel.getCustomerRefundsLiveData().observeForever {}
        viewModel.getRefundLiveData().observeForever {}
        viewModel.getActiveRefundsCountLiveData().observeForever {}

        viewModel.fetchCustomerRefunds(1)
        val refunds = await { viewModel.getCustomerRefundsLiveData().value }
        assertEquals(listOf("EC24010002"), refunds.map { it.tracking_id })
        assertNull(viewModel.nextPage)
        assertEquals("support@example.com", viewModel.mailInfo!!.to)

        viewModel.fetchRefundDetails("EC24010002")
        assertEquals(540f, await { viewModel.getRefundLiveData().value }.amount!!.toFloat())

        // the one refund is credited already, so none is active
        viewModel.handleActiveRefunds(true)
        assertEquals(0, await { viewModel.getActiveRefundsCountLiveData().value })
    }
}
