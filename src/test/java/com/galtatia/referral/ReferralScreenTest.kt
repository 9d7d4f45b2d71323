package com.galtatia.referral

import android.content.Intent
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.activities.ShareReferralCodeActivity
import com.galtatia.fragments.FreeFoodFragment
import com.galtatia.fragments.ReferAndEarn
import com.galtatia.location.AddressTestSupport
import com.galtatia.location.AddressTestSupport.await
import com.galtatia.session.DataStoreController
import com.galtatia.util.Util
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/** The refer & earn screen of a signed-in customer not yet known on the device fetches the customer, keeps the code and opens the referral content. */
@RunWith(RobolectricTestRunner::class)
class ReferralScreenTest {
    @Test
    fun referScreenFetchesTheCustomersCodeThenShowsTheContent() {
        TestBackend.start()
        DataStoreController.initialize(RuntimeEnvironment.getApplication())
        AddressTestSupport.signIn()
        ShadowChoreographer.setPaused(true)
        // a device always has a native library folder, which the referral content's loader reads
        RuntimeEnvironment.getApplication().applicationInfo.nativeLibraryDir = System.getProperty("java.io.tmpdir")
        val activity = Robolectric.buildActivity(ShareReferralCodeActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ShareReferralCodeActivity::class.java)).setup().get()

        val refer = activity.supportFragmentManager.findFragmentById(R.id.rncontainer) as ReferAndEarn
        await { refer.childFragmentManager.findFragmentById(R.id.rncontainer) as? FreeFoodFragment }
        assertEquals("ASHA50", Util.getCustomer(activity).referral_code)
    }
}
