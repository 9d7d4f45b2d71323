package com.galtatia.location

import android.view.View
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.CustomerChooseAddressListActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * J3: from the account tab's profile, Saved addresses lists the customer's two addresses from the
 * backend; one is deleted after the question, and the list opened again holds only the other.
 */
@RunWith(RobolectricTestRunner::class)
class AddressListScreenTest {
    @Test
    fun savedAddressesAreListedAndOneIsDeleted() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.signIn(main, AddressTestSupport.PHONE)
        val screen = main.get()
        UserSteps.tap(screen, screen.getString(R.string.profile))
        fun openList(): ActivityController<CustomerChooseAddressListActivity> {
            UserSteps.tap(screen, "Saved addresses")
            return UserSteps.open(main, CustomerChooseAddressListActivity::class.java).second
        }
        val list = openList()
        runUntil { UserSteps.shown(list.get(), "Home") }
        var row = runUntil { UserSteps.shown(list.get(), "Work") }
        while (UserSteps.find(row, "Delete") == null) row = row.parent as View
        UserSteps.tap(UserSteps.find(row, "Delete") as View)
        UserSteps.tap(runUntil { UserSteps.find(ShadowDialog.getLatestDialog().window!!.decorView, "Yes") } as View)
        runUntil { UserSteps.shown(list.get(), "Home")?.takeIf { UserSteps.shown(list.get(), "Work") == null } }

        // back to the profile, and the list again: the backend holds only the home address
        list.get().onBackPressedDispatcher.onBackPressed()
        runUntil { list.get().isFinishing.takeIf { it } }
        list.pause()
        main.restart().resume()
        list.stop().destroy()
        val again = openList()
        runUntil { UserSteps.shown(again.get(), "Home") }
        assertNull(UserSteps.shown(again.get(), "Work"))
    }
}
