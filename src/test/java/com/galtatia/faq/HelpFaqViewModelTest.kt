package com.galtatia.faq

import com.galtatia.TestBackend
import com.galtatia.location.AddressTestSupport.await
import com.galtatia.modules.FaqModule
import com.galtatia.session.DataStoreController
import com.galtatia.viewmodels.abs.FaqViewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The help tab's and the terms screen's view model, over the backend's FAQ and terms data. */
@RunWith(RobolectricTestRunner::class)
class HelpFaqViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(app)
    }

    /** J21: the help tab asks with no order status and gets the general FAQs; an order's status adds its own. */
    @Test
    fun helpTabGetsGeneralFaqsAndAnOrderGetsItsOwn() {
        val viewModel = FaqViewModel(app, FaqModule.provideFaqRepository(app))
        viewModel.faqRequestLiveData.observeForever {}

        viewModel.getFaq("")
        val general = await { viewModel.faqRequestLiveData.value }
        assertEquals(listOf("Orders", "Payments & Refunds", "Membership"), general.faq_types.map { it.name })
        assertEquals("Where is my order?", general.faq_types[0].faqs[0].question)

        viewModel.getFaq("delivered")
        val delivered = await { viewModel.faqRequestLiveData.value?.takeIf { it !== general } }
        assertEquals(listOf("Orders", "Payments & Refunds", "Delivered orders", "Membership"), delivered.faq_types.map { it.name })
    }

    /** J22: the terms screen's list. */
    @Test
    fun termsScreenGetsTheTerms() {
        val viewModel = FaqViewModel(app, FaqModule.provideFaqRepository(app))
        viewModel.termsRequestLiveData.observeForever {}

        viewModel.getTnC()
        val terms = await { viewModel.termsRequestLiveData.value }
        assertEquals(false, terms.meta.isError)
        assertEquals(4, terms.terms.size)
        assertEquals("Credits expire 180 days after they are added.", terms.terms[2].description)
    }
}
