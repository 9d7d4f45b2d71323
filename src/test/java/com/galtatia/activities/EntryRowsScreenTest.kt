/*
 * A signed-in walk through MainActivity's tabs on a fixed 360×800 dp configuration. Every row it
 * taps goes through shown(), which first asserts the row is at least 40 dp each way and has some
 * visible text or a content description. Launched activities are read one by one from the
 * Robolectric shadow's started-activity queue. Fragment moves inside the tabs are checked against
 * the NavController's current destination after Back is dispatched and the main looper is idled.
 * Screens are saved at fixed points with UserSteps.save.
 */
package com.galtatia.activities

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.fr.view.widget.OtpEditText
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.UserSteps.save
import com.galtatia.payment.accounts.LinkedPaymentsActivity
import com.galtatia.session.SessionHelper
import com.galtatia.views.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * A phone-sized screen (360×800 dp): signed in through the account tab, each entry row of the
 * account and offers tabs shows with a word at a finger's size and opens its screen when tapped;
 * the refer and membership tabs open and show what the backend sends. Screens are saved as
 * target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class EntryRowsScreenTest {
    @Test
    fun entryRowsShowAWordAndOpenTheirScreens() {
        // The backend must be running before any screen asks it for data, so it starts first.
        TestBackend.start()
        installManifestProviders()
        // Clears any token so the account tab starts signed out and offers the Login button tapped
        // below.
        SessionHelper.sessionToken = null
        ShadowChoreographer.setPaused(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()

        // the account tab's Login opens the login screen, where the backend's OTP signs in
        tap(main, R.id.nav_graph_account)
        tap(main, R.id.button_login)
        // Robolectric does not launch the started intent itself, so the login activity is built
        // from the intent MainActivity queued, after checking that the intent is for
        // LoginActivity.
        val login = Robolectric.buildActivity(LoginActivity::class.java, started(main, LoginActivity::class.java)).setup().get()
        UserSteps.type(login.findViewById<CustomEditText>(R.id.edit_phone_number), PHONE)
        UserSteps.tap(login.findViewById<View>(R.id.button_continue))
        // The OTP field is only used once the backend has recorded an OTP for the number, and that
        // OTP is the text typed in.
        UserSteps.type(runUntil { login.findViewById<OtpEditText>(R.id.edit_otp)?.takeIf { Backend.lastOtp(PHONE) != null } }, Backend.lastOtp(PHONE)!!)
        UserSteps.tap(login.findViewById<View>(R.id.button_submit))
        // Waits for the login screen to finish, which is the sign-in's outcome.
        runUntil { login.isFinishing.takeIf { it } }
        // Runs MainActivity's pause and resume callbacks, as returning from the finished login
        // screen would.
        controller.pause().resume()

        // Waits until the frame_layout container has no children before saving the account screen.
        runUntil { main.findViewById<View>(R.id.frame_layout)?.takeIf { (it as ViewGroup).childCount == 0 } }
        save(main, "account")
        tap(main, R.id.button_saved_payments)
        // Each row's check reads the next queued intent, so the rows must be tapped in the same
        // order as the assertions.
        assertEquals(LinkedPaymentsActivity::class.java.name, started(main).component!!.className)
        tap(main, R.id.button_credits)
        assertEquals(ActivityEatclubCredit::class.java.name, started(main).component!!.className)
        tap(main, R.id.button_refer_n_earn)
        assertEquals(ShareReferralCodeActivity::class.java.name, started(main).component!!.className)
        tap(main, R.id.btn_invite_)
        // The invite button's intent is checked only for its target package, not for a component.
        assertEquals("com.whatsapp", started(main).`package`)
        // the screens behind profile and help hide the tab bar; Back returns to the screen before
        tap(main, R.id.button_profile)
        runUntil { main.findViewById<View>(R.id.relative_personal_info)?.takeIf { it.isShown } }
        back(main)
        tap(main, R.id.button_help_support)
        runUntil { main.findViewById<View>(R.id.tnc_section)?.takeIf { it.isShown } }
        save(main, "help")
        // The toolbar's top edge is 0, so it sits at the very top of its parent on the help
        // screen.
        assertEquals(0, main.findViewById<View>(R.id.toolBar).top)
        // Each help row must reach its own nav destination, and Back must bring the help list back
        // before the next row is tapped.
        for ((row, screen) in listOf(R.id.refund_layout to R.id.refundsFragment, R.id.tnc_section to R.id.termsFragment,
                R.id.faq_section to R.id.contactUsFragment)) {
            tap(main, row)
            runUntil { destination(main).takeIf { it == screen } }
            back(main)
            runUntil { main.findViewById<View>(R.id.tnc_section)?.takeIf { it.isShown } }
        }
        back(main)

        // the offers tab's rows
        select(main, R.id.nav_graph_offers)
        runUntil { main.findViewById<View>(R.id.button_deals)?.takeIf { it.isShown } }
        save(main, "offers")
        tap(main, R.id.button_deals)
        assertEquals(Offers::class.java.name, started(main).component!!.className)
        tap(main, R.id.button_bulk_order)
        assertEquals(BulkOrderActivity::class.java.name, started(main).component!!.className)
        tap(main, R.id.button_refer_earn)
        runUntil { destination(main).takeIf { it == R.id.shareReferralCodeFragment } }
        // the offers tab hides the tab bar too; Back from it returns to the home tab
        back(main)
        runUntil { main.findViewById<View>(R.id.button_deals)?.takeIf { it.isShown } }
        back(main)
        // A second Back from the offers tab must land on the home destination.
        runUntil { destination(main).takeIf { it == R.id.homeFragment } }

        // the refer tab opens its screen
        select(main, R.id.nav_graph_refer_earn)
        runUntil { destination(main).takeIf { it == R.id.shareReferralCodeFragment } }
        runUntil { texts(main).takeIf { it.contains("ASHA50") } }
        save(main, "refer")

        // the membership tab fetches the offer details and shows the backend's membership texts
        select(main, R.id.nav_graph_pass)
        runUntil { texts(main).takeIf { it.contains("15% off, every order") } }
        save(main, "membership")
        shown(main, R.id.pass_subscription_button)
    }

    /** Creates the content providers the manifest declares, as the platform does when the app's process starts (Robolectric does not). */
    @Suppress("UNCHECKED_CAST")
    private fun installManifestProviders() {
        val app = RuntimeEnvironment.getApplication()
        // orEmpty() covers a manifest that declares no providers, where the array is null.
        for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty())
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
    }

    /** Asserts that the view is shown at a finger's size with a word, then taps it. */
    private fun tap(activity: Activity, id: Int) {
        UserSteps.tap(shown(activity, id))
    }

    /**
     * The width check also waits for layout, since an unmeasured view has width 0.
     */
    private fun shown(activity: Activity, id: Int): View {
        val view = runUntil { activity.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 } }
        // At density 2.0 the minimum is 40 × 2 = 80 px, so a 78 px tall row fails even though it
        // is shown.
        val density = activity.resources.displayMetrics.density
        assertTrue("${activity.resources.getResourceEntryName(id)} is ${view.width}x${view.height} px",
            view.height >= 40 * density && view.width >= 40 * density)
        assertTrue(activity.resources.getResourceEntryName(id) + " has no word",
            texts(view).isNotEmpty() || view.contentDescription?.isNotBlank() == true)
        return view
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees a different launch, and
     * the block is retried until one is queued.
     */
    private fun started(activity: Activity, expected: Class<*>? = null) = runUntil {
        shadowOf(activity).nextStartedActivity?.also { if (expected != null) assertEquals(expected.name, it.component!!.className) }
    }

    /**
     * Gives 0 when the primary navigation fragment is not a NavHostFragment or has no destination,
     * and 0 never equals a resource id.
     */
    private fun destination(main: MainActivity) =
        (main.supportFragmentManager.primaryNavigationFragment as? NavHostFragment)?.navController?.currentDestination?.id ?: 0

    private fun back(main: MainActivity) {
        main.onBackPressedDispatcher.onBackPressed()
        // Idling the main looper runs the work that Back posted, so the next check sees the new
        // destination.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun select(main: MainActivity, tab: Int) {
        // Unlike tap(), this skips the size and word checks, so the tab item is tapped without
        // them.
        UserSteps.tap(main.findViewById<View>(tab))
    }

    private fun texts(view: View): List<String> = ArrayList<String>().also { collect(view, it) }

    private fun texts(activity: Activity) = texts(activity.window.decorView)

    private fun collect(view: View, into: MutableList<String>) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so hidden
        // text never counts as shown.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        // Children are visited depth-first in index order, so texts come out in layout order.
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    private companion object {
        const val PHONE = "9876543210"
    }
}
