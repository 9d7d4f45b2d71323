/*
 * Drives the address view model against the test backend: it reverse-geocodes a point, saves an
 * address built on that result, then lists all saved addresses. Each step waits through await
 * until the backend's answer has been posted to the matching LiveData.
 */
package com.galtatia.location

import com.galtatia.TestBackend
import com.galtatia.location.AddressTestSupport.await
import com.galtatia.location.data.AddressModule
import com.galtatia.location.data.CatalogModule
import com.galtatia.location.data.LocationModule
import com.galtatia.session.DataStoreController
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The address screen's view model: a pinned place becomes a saved address, listed with the others (the list and deleting: AddressListScreenTest). */
@RunWith(RobolectricTestRunner::class)
class AddressViewModelTest {
    @Before
    fun setUp() {
        TestBackend.start()
        DataStoreController.initialize(RuntimeEnvironment.getApplication())
        AddressTestSupport.signIn()
    }

    @Test
    fun aPinnedPlaceIsSavedAndListed() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = AddressViewModel(app, AddressModule.provideAddressRepository(app),
            LocationModule.provideLocationRepository(app), CatalogModule.provideCatalogRepository(app))
        // An observer is attached to each LiveData the test reads, so each counts as active while
        // its value is checked.
        viewModel.geocode.observeForever {}
        viewModel.address.observeForever {}
        viewModel.savedAddresses.observeForever {}

        viewModel.fetchGeocodeByLatLng(12.9372, 77.627, true)
        assertEquals("80 Feet Road, Koramangala, Bengaluru", await { viewModel.geocode.value }[0].formatted_address)

        // Only the type, a custom name and one address line are given. The test then expects the
        // saved address's locality to equal the geocoded address from the step above.
        viewModel.addAddress(AddressData(address_type = 2, address_custom_name = "Gym",
            address_line_hash = hashMapOf("House / Flat no." to "12A")))
        val saved = await { viewModel.address.value }
        assertEquals("80 Feet Road, Koramangala, Bengaluru", saved.formatted_locality)

        viewModel.fetchAddresses()
        val listed = await { viewModel.savedAddresses.value }
        // The backend's two existing addresses, ids 11 and 12, come first, and the new one comes
        // last.
        assertEquals(listOf(11, 12, saved.id), listed.map { it.id })

    }
}
