/*
 * Drives the saved-address screens as a signed-in customer who has a place set. It deletes an
 * address through the confirm dialog, adds one through the map and the address form, and reopens
 * the list to check what the backend now holds. openList starts a new list screen each time, so
 * the second list loads anew. Lifecycle steps are called by hand, in the order Android uses when
 * one screen finishes over another.
 */
package com.galtatia.location

import android.view.View
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.activities.CustomerChooseAddressListActivity
import com.galtatia.activities.PickLocationActivity
import com.galtatia.apiclient.ApiClient
import com.galtatia.categoryAndMenu.MenuScreens
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * With a delivery place set, from the account tab's profile, Saved addresses lists the
 * customer's two addresses from the backend; one (Work) is deleted after the question. A new one
 * is added on the map at the place set and in the form: a required field left empty says so, the
 * lines typed and a tag of the user's own (Others: Gym) are saved, and the list (opened again, from
 * the backend) shows the lines as typed, door before street, under the tag. The home's location
 * picker then offers the home and the new address, and no longer the deleted Work.
 */
@RunWith(RobolectricTestRunner::class)
class AddressListScreenTest {
    @Test
    fun savedAddressesAreListedDeletedAndAdded() {
        TestBackend.start()
        val main = UserSteps.launch()
        UserSteps.setLocation(main, "80 feet", "80 Feet Road, Koramangala")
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
        // Climbs from the Work label through its parents until one holds the row's Delete.
        while (UserSteps.find(row, "Delete") == null) row = row.parent as View
        UserSteps.tap(UserSteps.find(row, "Delete") as View)
        UserSteps.tap(runUntil { UserSteps.find(ShadowDialog.getLatestDialog().window!!.decorView, "Yes") } as View)
        // The wait ends when Home still shows but Work does not, so a list that emptied entirely
        // would not pass.
        runUntil { UserSteps.shown(list.get(), "Home")?.takeIf { UserSteps.shown(list.get(), "Work") == null } }

        // a new address: the map opens at the place set, under its header and search box
        UserSteps.tap(list.get(), list.get().getString(R.string.w_add_new_address))
        val (call, map) = UserSteps.open(list, AddressActivity::class.java)
        // Before the map is saved and tapped, the button must have a click listener and no cached
        // request key may mention reverse_geocode.
        val confirm = runUntil { UserSteps.shown(map.get(), map.get().getString(R.string.w_confirm_location))
            ?.takeIf { it.hasOnClickListeners() && ApiClient.requestCache.keys.none { "reverse_geocode" in it } } }
        UserSteps.save(map.get(), "map-add-address")
        val search = UserSteps.shown(map.get(), map.get().getString(R.string.msg_search_address_hint))!!
        val mapArea = map.get().findViewById<View>(R.id.map_container)
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        // Checks the layout in window pixels: the map area is reachable and starts below the
        // search box's bottom, and the confirm button starts below the map area's bottom.
        assertTrue(UserSteps.reachable(mapArea) && top(mapArea) >= top(search) + search.height && top(confirm) >= top(mapArea) + mapArea.height)
        UserSteps.tap(confirm)
        // The form is the showing dialog that contains the House / Flat no. heading, so a dialog
        // that is gone or different fails the check.
        val form = runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { UserSteps.find(it, "House / Flat no.") != null } }
        UserSteps.tap(UserSteps.find(form, "Save address") as View)
        // Saving with the fields empty must first show the blank-field error.
        runUntil { UserSteps.find(form, "This field cannot be blank.") }
        // A field is found by its heading and taken as the heading's parent view, which is then
        // passed to type.
        fun field(heading: String) = (UserSteps.find(form, heading) as View).parent as View
        UserSteps.type(field("House / Flat no."), "Flat 9C")
        UserSteps.type(field("Building / Street"), "Sunrise Residency, 6th Cross")
        UserSteps.tap(UserSteps.find(form, "Others") as View)
        UserSteps.type(form.findViewById(R.id.custom_tag), "Gym")
        UserSteps.tap(UserSteps.find(form, "Save address") as View)
        MenuScreens.back(map, list, call)
        // The expected line is the typed door and street, then the place that was set, then the
        // outlet name in brackets.
        val lines = "Flat 9C, Sunrise Residency, 6th Cross, 80 Feet Road, Koramangala, Bengaluru (Galtatia Koramangala)"
        runUntil { UserSteps.shown(list.get(), lines) }

        // back to the profile, and the list again: the backend holds the home and the new address
        list.get().onBackPressedDispatcher.onBackPressed()
        runUntil { list.get().isFinishing.takeIf { it } }
        // list pauses, main restarts and resumes, and only then does list stop and get destroyed,
        // matching the order in which a finished screen uncovers the one beneath it.
        list.pause()
        main.restart().resume()
        list.stop().destroy()
        val again = openList()
        row = runUntil { UserSteps.shown(again.get(), lines) }
        UserSteps.save(again.get(), "saved-addresses")
        assertTrue(UserSteps.find(row.parent as View, "Gym") != null)
        assertTrue(UserSteps.shown(again.get(), "Home") != null)
        // The deleted Work address's lines are gone from the list that was loaded anew.
        assertNull(UserSteps.shown(again.get(), "Floor 6, Tech Park Block C, ITPL Main Road, Whitefield, Bengaluru"))

        // the home's header (the new address, chosen) opens the location picker: the home and the
        // new address are offered, the deleted Work no longer
        again.get().onBackPressedDispatcher.onBackPressed()
        UserSteps.close(again, main, null)
        screen.onBackPressedDispatcher.onBackPressed() // from the profile
        UserSteps.tap(screen.findViewById<View>(R.id.nav_graph_home))
        // The header shows the chosen address as its tag, a dash and its lines, and tapping it
        // opens the location picker.
        UserSteps.tap(screen, "Gym - $lines")
        val picker = UserSteps.open(main, PickLocationActivity::class.java).second
        runUntil { UserSteps.shown(picker.get(), "Gym") }
        UserSteps.save(picker.get(), "picker-after-delete")
        // The picker must offer Home and must no longer offer Work.
        assertTrue(UserSteps.shown(picker.get(), "Home") != null && UserSteps.shown(picker.get(), "Work") == null)
    }
}
