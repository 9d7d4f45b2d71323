package com.galtatia.profiledetails

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.models.customer.CustomerInfo
import com.galtatia.profiledetails.AccountSession.runUntil
import com.galtatia.profiledetails.models.Customer
import com.galtatia.profiledetails.models.ProfileDetailsUiState
import com.galtatia.profiledetails.viewmodel.ProfileDetailsViewModel
import com.galtatia.session.SessionHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** The account tab: the profile screen saves edited details, shows them again, and signs the customer out. */
@RunWith(RobolectricTestRunner::class)
class AccountProfileTest {
    @Test
    fun profileDetailsAreEditedAndTheCustomerLogsOut() {
        AccountSession.signIn()
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_graph_account
        runUntil { main.findViewById<View>(R.id.button_profile)?.takeIf { it.isShown } }.performClick()
        runUntil { main.findViewById<View>(R.id.relative_personal_info)?.takeIf { it.isShown } }.performClick()

        // the personal info screen's Save sends what its fields hold
        val viewModel = ViewModelProvider(main)[ProfileDetailsViewModel::class.java]
        viewModel.callPersonalInfoApi(Customer(name = "Asha Menon", email = "asha.menon@example.com", phoneNo = AccountSession.PHONE,
            verifiedPhone = true, customerInfo = CustomerInfo().apply { birthday = "1990-04-12" }))
        val saved = runUntil { (viewModel.uiState as StateFlow<*>).value as? ProfileDetailsUiState.Success }
        viewModel.updateCustomerDetails(SessionHelper.sessionToken!!, saved.response!!.customerToken)
        runUntil { AppSettings.getValue(main, "PREF_USER_DATA", "").takeIf { it.contains("Asha Menon") } }
        val token = SessionHelper.sessionToken
        assertEquals("1990-04-12", AccountSession.customerDetails(token)["customer"].asJsonObject["customer_info"].asJsonObject["birthday"].asString)

        main.findViewById<View>(R.id.signout).performClick()
        runUntil { (!SessionHelper.isUserLoggedIn()).takeIf { it } }
        assertEquals("", AppSettings.getValue(main, "PREF_USER_DATA", ""))
        assertEquals(401, AccountSession.customerDetails(token)["meta"].asJsonObject["code"].asInt)
    }
}
