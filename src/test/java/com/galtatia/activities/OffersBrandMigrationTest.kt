/*
 * The brand-migration notice activity is built directly, and each of its three links is tapped in
 * turn. The store link and the call-centre link are checked through the intents the shadow
 * records. nextStartedActivity takes each intent off the queue, so the second read returns the
 * dial intent and not the store intent. The last link must finish the activity.
 */
package com.galtatia.activities

import android.content.Intent
import android.widget.TextView
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The migration notice sends the user to the new app's store page, dials the call centre, and goes back. */
@RunWith(RobolectricTestRunner::class)
class OffersBrandMigrationTest {
    @Test
    fun noticeLinksToStoreAndCallCentre() {
        TestBackend.start()
        val notice = Robolectric.buildActivity(BrandMigrationActivity::class.java).setup().get()

        UserSteps.tap(notice.findViewById<TextView>(R.id.text_download_app))
        val store = shadowOf(notice).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Only the market scheme and the details path are checked, not the package id that follows
        // them.
        assertTrue(store.dataString!!.startsWith("market://details?id="))

        UserSteps.tap(notice.findViewById<TextView>(R.id.text_call_center))
        val dial = shadowOf(notice).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The number dialled is the call-centre string resource, prefixed with the tel scheme.
        assertEquals("tel:" + notice.getString(R.string.msg_call_center_mojo), dial.dataString)

        UserSteps.tap(notice.findViewById<TextView>(R.id.text_back_to_app))
        assertTrue(notice.isFinishing)
    }
}
