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

/** The terms screen's view model, over the backend's terms data. */
@RunWith(RobolectricTestRunner::class)
class TermsViewModelTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(app)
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
