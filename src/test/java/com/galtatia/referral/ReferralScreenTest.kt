package com.galtatia.referral

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.OffersReactHost
import com.galtatia.activities.ShareReferralCodeActivity
import com.galtatia.fragments.ReferAndEarn
import com.galtatia.session.SessionHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The account tab's Invite on WhatsApp shares the fetched referral text with the customer's
 * code; the refer tab shows the code, and its Copy to clipboard copies the same text.
 */
@RunWith(RobolectricTestRunner::class)
class ReferralScreenTest {
    @Test
    fun theCodeIsSharedFromTheAccountAndReferTabs() {
        TestBackend.start()
        installManifestProviders()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        val screen = main.get()
        val text = "Use my code ASHA50 to get Rs 100 off your first Galtatia order."

        UserSteps.tap(screen, "Invite on WhatsApp")
        val whatsapp = runUntil { shadowOf(screen).nextStartedActivity }
        assertEquals("com.whatsapp", whatsapp.`package`)
        assertEquals(text, whatsapp.getStringExtra(Intent.EXTRA_TEXT))

        UserSteps.tap(screen.findViewById<View>(R.id.nav_graph_refer_earn))
        runUntil { UserSteps.shown(screen, "ASHA50") }
        UserSteps.save(screen, "refer-tab")
        // the share grid's label reads whole, on one line
        val label = UserSteps.shown(screen, "Copy to clipboard") as TextView
        assertEquals(1, label.layout.lineCount)
        assertEquals(0, label.layout.getEllipsisCount(0))
        UserSteps.tap(screen, "Copy to clipboard")
        val clipboard = screen.getSystemService(ClipboardManager::class.java)
        assertEquals(text, runUntil { clipboard.primaryClip }.getItemAt(0).text.toString())
    }

    /** A guest on the referral screen (outside the tabs) has no code, yet its script's share opens the sheet of the apps the phone shares with. */
    @Test
    fun aGuestOpensTheShareSheet() {
        TestBackend.start()
        SessionHelper.sessionToken = null
        installManifestProviders()
        OffersReactHost.nativeLibraryDir()
        val screen = Robolectric.buildActivity(ShareReferralCodeActivity::class.java).setup().get()
        val telegram = ComponentName("org.telegram.messenger", "org.telegram.ui.LaunchActivity")
        shadowOf(screen.packageManager).addActivityIfNotPresent(telegram).apply { taskAffinity = telegram.packageName; nonLocalizedLabel = "Telegram" }
        shadowOf(screen.packageManager).addIntentFilterForActivity(telegram, IntentFilter(Intent.ACTION_SEND, "text/plain"))
        val refer = runUntil { screen.supportFragmentManager.fragments.filterIsInstance<ReferAndEarn>().firstOrNull() }
        refer.showMore() // as the screen's script asks through OfferModule.referText
        runUntil { UserSteps.shown(screen, "Telegram")?.takeIf { refer.isBottomSheetExpanded } }
        UserSteps.save(screen, "refer-guest-share")
    }

    /** Creates the content providers the manifest declares (the image loader's among them), as the platform does when the app's process starts. */
    @Suppress("UNCHECKED_CAST")
    private fun installManifestProviders() {
        val app = RuntimeEnvironment.getApplication()
        for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty())
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
    }
}
