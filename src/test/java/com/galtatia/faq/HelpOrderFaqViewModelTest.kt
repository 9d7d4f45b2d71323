package com.galtatia.faq

import com.galtatia.TestBackend
import com.galtatia.faq.modals.OrderTrackingUIState
import com.galtatia.faq.repository.FaqRepositoryModule
import com.galtatia.faq.viewmodel.FaqViewModel
import com.galtatia.location.AddressTestSupport
import com.galtatia.location.AddressTestSupport.await
import com.galtatia.session.DataStoreController
import com.galtatia.util.SessionUtil
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J21: the FAQ screen opened for an order first looks the order up, so its status picks the FAQs. */
@RunWith(RobolectricTestRunner::class)
class HelpOrderFaqViewModelTest {
    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(RuntimeEnvironment.getApplication())
        AddressTestSupport.signIn()
    }

    @Test
    fun anOrdersFaqScreenGetsTheOrdersStatus() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = FaqViewModel(app, FaqRepositoryModule.provideFaqRepository())
        val state = viewModel.orderTrackingState as StateFlow<OrderTrackingUIState>

        viewModel.getOrderTrackingDetails(SessionUtil.getHeaders(app), "EC24010001", "")
        val found = await { state.value as? OrderTrackingUIState.Success }
        assertEquals("delivered", found.response!!.customerOrder.order_status.status)
    }
}
