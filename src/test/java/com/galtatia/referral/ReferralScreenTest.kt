/*
 * Signs in against the test backend, taps the invite button on the account tab, and checks the
 * started intent's package and shared text. It then switches to the refer tab, checks the code and
 * how the copy label is laid out, copies, and reads the clipboard. The manifest's content
 * providers are created before launch.
 */
package com.galtatia.referral

import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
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
        // Run before launch, so the providers exist when the app's screens start.
        installManifestProviders()
        val main = UserSteps.launch()
        UserSteps.signIn(main)
        val screen = main.get()
        val text = "Use my code ASHA50 to get Rs 100 off your first Galtatia order."

        UserSteps.tap(screen, "Invite on WhatsApp")
        val whatsapp = runUntil { shadowOf(screen).nextStartedActivity }
        // The share targets the messaging app by package name and carries the fetched text in
        // EXTRA_TEXT.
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
        // Polls until a primary clip exists; its first item must match the share text exactly.
        assertEquals(text, runUntil { clipboard.primaryClip }.getItemAt(0).text.toString())
    }

    /** Creates the content providers the manifest declares (the image loader's among them), as the platform does when the app's process starts. */
    @Suppress("UNCHECKED_CAST")
    private fun installManifestProviders() {
        val app = RuntimeEnvironment.getApplication()
        // GET_PROVIDERS fills providers, which is null when none are declared, hence orEmpty.
        for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty())
            // Each class is loaded by its declared name and created with its ProviderInfo, so its
            // authority and attributes match the manifest.
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
    }
}
