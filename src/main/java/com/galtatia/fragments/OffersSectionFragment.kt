/*
 * Shows the offers menu screen: on creation it hides the host's bottom navigation, installs the
 * layout's toolbar as the action bar and wires the back button and three option rows to one click
 * handler. Each time the screen resumes it logs a screen event to Firebase Analytics. Deals and
 * bulk order log a click event and then start their activities through Navigator, while
 * refer-and-earn moves within the navigation graph and is hidden for users who are not logged in.
 */
package com.galtatia.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import java.lang.ref.WeakReference

class OffersSectionFragment : Fragment(), View.OnClickListener {

    private val currentScreen: String = "Offers"
    private val previousScreen: String = Constants.PREVIOUS_SCREEN

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as? MainActivity)?.setBottomNavVisibility(false)
        val view = inflater.inflate(R.layout.fragment_offers_section, container, false)
        initializeViews(view)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from the deals or bulk order activity logs the
        // screen again; the log is skipped when the fragment has no view.
        view?.context?.let {
            Util.behaviourAnalytics(FirebaseAnalytics.getInstance(it), Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, currentScreen)
        }
    }

    /**
     * This function is used to initialize the views
     */
    private fun initializeViews(view: View) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolBar)
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        (activity as? AppCompatActivity)?.supportActionBar?.elevation = 8f
        (activity as? AppCompatActivity)?.supportActionBar?.setHomeButtonEnabled(false)
        // The title is looked up from the toolbar's root view, so it may sit anywhere in the
        // fragment's layout rather than inside the toolbar itself.
        toolbar.rootView.findViewById<TextView>(R.id.text_title).apply {
            isAllCaps = true
            text = currentScreen
        }
        toolbar.rootView.findViewById<LinearLayout>(R.id.button_back).setOnClickListener(this)

        view.findViewById<ConstraintLayout>(R.id.button_deals).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.button_bulk_order).setOnClickListener(this)
        view.findViewById<ConstraintLayout>(R.id.button_refer_earn).setOnClickListener(this)

        // hiding refer and earn if user is not logged in.
        if (!SessionUtil.isUserLoggedIn(context))
            // A row set to GONE takes no clicks, so the refer-and-earn branch of onClick is only
            // reached by logged-in users; the check runs once per view creation.
            view.findViewById<ConstraintLayout>(R.id.button_refer_earn).visibility = View.GONE
    }

    /**
     * This function is used to handle on click events for the view
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.button_back -> activity?.onBackPressed()
            R.id.button_deals -> {
                view.context?.let {
                    // The click event carries the row's name, a label made of the name in
                    // parentheses followed by the cell string, and -1 as the position argument.
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        Constants.CURRENT_SCREEN,
                        getString(R.string.deals),
                        "(${getString(R.string.deals)}) ${getString(R.string.cell)}",
                        -1,
                        WeakReference(it)
                    )
                }
                Navigator.offerActivity(activity)
            }
            R.id.button_bulk_order -> {
                // show bulk ordering activity
                view.context?.let {
                    Util.customClickEventsAnalytics(
                        FirebaseAnalytics.getInstance(it),
                        Constants.CUSTOM_CLICK_EVENT,
                        previousScreen,
                        Constants.CURRENT_SCREEN,
                        getString(R.string.button_bulk),
                        "(${getString(R.string.button_bulk)}) ${getString(R.string.cell)}",
                        -1,
                        WeakReference(it)
                    )
                }
                Navigator.bulkOrderActivity(activity)
            }
            R.id.button_refer_earn -> {
                // Unlike the other rows, this stays inside the fragment's navigation graph and
                // logs no click event.
                findNavController().navigate(R.id.action_offersSectionFragment_to_shareReferralCodeFragment)
            }
        }
    }
}
