package com.galtatia.location

import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.activities.CustomerChooseAddressListActivity
import com.galtatia.location.AddressTestSupport.await
import com.galtatia.session.DataStoreController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/** The profile's saved-addresses screen lists the signed-in customer's addresses. */
@RunWith(RobolectricTestRunner::class)
class AddressListScreenTest {
    @Test
    fun savedAddressesAreListed() {
        TestBackend.start()
        DataStoreController.initialize(RuntimeEnvironment.getApplication())
        AddressTestSupport.signIn()
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(CustomerChooseAddressListActivity::class.java).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.list_views)
        assertEquals(2, await { list.adapter?.itemCount })
        assertEquals(activity.getString(R.string.title_address_list), activity.findViewById<android.widget.TextView>(R.id.text_title).text.toString())
    }
}
