/*
 * Shows a bottom sheet where an address is picked from a tabbed pager whose single added page is a
 * CustomerAddressFragment. onCreateView inflates the binding and reads the session token and the
 * outlet delivery flag. onViewCreated then runs three steps in order: it builds the toolbar, pager
 * and tab listener, then wires the click handlers, then applies fonts and the first tab styling.
 * The later steps rely on the tabs and views the first step sets up. Pressing done asks the hosted
 * fragment to send the chosen address; a null result re-enables the button, otherwise the listener
 * is told and the sheet closes.
 */
package com.galtatia.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.databinding.FragmentChangeAddressBinding
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.OutletUtils
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import java.lang.ref.WeakReference
import kotlin.jvm.JvmField

class ChangeAddressFragment : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView and read by every view method, so the public helpers and getters
     * below throw if used before the view exists.
     */
    private lateinit var binding: FragmentChangeAddressBinding
    /**
     * Filled in by initializeViews, either from a restored child fragment or a new instance;
     * onClick dereferences it with !!, which relies on that setup having run.
     */
    private var customerAddressFragment: CustomerAddressFragment? = null
    var selectedAddressListener: SelectAddressListener? = null
    private var authToken = ""
    var previousScreen: String = Constants.PREVIOUS_SCREEN

    /**
     * When left false, onPause flags the home screen to refresh.
     */
    @JvmField
    var isNavigationUsed = false
    private var isDeliveryServiceAllowed = false

    /**
     * Changes the done label on non-corporate tabs and adds a pick-up analytics event when done is
     * pressed.
     */
    @JvmField
    var isPickUp = false
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * True while tab position 0 is selected; false after any other tab is selected.
     */
    var isCustomerSelected = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetched here so it exists before any tab callback or onResume logs an event.
        firebaseAnalytics = FirebaseAnalyticsEvents.getInstance(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_address, container, false)
        authToken = SessionUtil.getAuthToken(context)
        isDeliveryServiceAllowed = OutletUtils.isIsDelivery()
        return binding.root
    }

    private fun setUpToolBar() {
        val activity = activity as? AppCompatActivity
        activity?.setSupportActionBar(binding.toolBar.root)
        activity?.supportActionBar?.elevation = 8f
        activity?.supportActionBar?.setHomeButtonEnabled(false)
    }

    private fun initializeViews() {
        setUpToolBar()
        binding.toolBar.buttonBack.visibility = View.GONE
        binding.toolBar.buttonAdd.visibility = View.GONE
        binding.buttonDone.visibility = View.GONE
        binding.toolBar.textTitle.text = getString(R.string.title_choose_address)
        // After recreation the child fragment manager already holds the restored page, so it is
        // reused instead of adding a second instance; if several match, the last one wins.
        if (customerAddressFragment == null) {
            val fragments = childFragmentManager.fragments
            for (fragment in fragments) {
                if (fragment is CustomerAddressFragment) {
                    customerAddressFragment = fragment
                }
            }
        }
        // Only reached on first creation or when no restored page was found.
        if (customerAddressFragment == null) {
            customerAddressFragment = CustomerAddressFragment()
        }
        val viewPager = binding.viewpager
        setupViewPager(viewPager)
        // Tabs are built from the adapter's page titles, so with one page added there is only a
        // tab at position 0.
        binding.tabs.setupWithViewPager(binding.viewpager)
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The match ignores case, so a tab titled "Corporate" always shows the deliver
                // label, even when isPickUp is true.
                if (tab.text.toString().equals("corporate", ignoreCase = true)) {
                    binding.buttonDone.text = "DELIVER HERE"
                } else {
                    if (isPickUp) {
                        binding.buttonDone.text = "I'LL PICK UP"
                    } else {
                        binding.buttonDone.text = "DELIVER HERE"
                    }
                }
                val mbuilder = SpannableStringBuilder(tab.text)
                // The span covers the whole tab text; tab.text!! throws if the tab has no text.
                mbuilder.setSpan(StyleSpan(Typeface.BOLD), 0, tab.text!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                mbuilder.setSpan(ForegroundColorSpan(resources.getColor(
                        R.color.address_title_color)), 0, tab.text!!.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.text = mbuilder
                if (tab.position == 0) {
                    isCustomerSelected = true
                    // The last label depends on preorder_time: when it is non-null the
                    // deliver-later string is logged, otherwise deliver-now.
                    Util.customClickEventsAnalytics(firebaseAnalytics,
                            Constants.CUSTOM_CLICK_EVENT, previousScreen,
                            Constants.CURRENT_SCREEN, getString(R.string.title_personal_address),
                            getString(R.string.title_choose_address),
                            if (Constants.preorder_time != null) getString(R.string.button_text_deliver_later) else getString(
                                    R.string.button_text_deliver_now), -1,
                            WeakReference(context))
                } else {
                    isCustomerSelected = false
                    Util.customClickEventsAnalytics(firebaseAnalytics,
                            Constants.CUSTOM_CLICK_EVENT, previousScreen,
                            Constants.CURRENT_SCREEN, getString(R.string.title_corporate_address),
                            getString(R.string.title_choose_address),
                            if (Constants.preorder_time != null) getString(
                                    R.string.button_text_deliver_later) else getString(
                                    R.string.button_text_deliver_now), -1,
                            WeakReference(context))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // toString() drops the spans applied while the tab was selected, so normal weight
                // and the unselected colour start from plain text.
                val mbuilder = SpannableStringBuilder(tab.text.toString())
                mbuilder.setSpan(StyleSpan(Typeface.NORMAL), 0, tab.text!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                mbuilder.setSpan(ForegroundColorSpan(resources.getColor(
                        R.color.color_tab_unselected)), 0, tab.text!!.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.text = mbuilder
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                val mbuilder = SpannableStringBuilder(tab.text)
                mbuilder.setSpan(StyleSpan(Typeface.BOLD), 0, tab.text!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                mbuilder.setSpan(ForegroundColorSpan(resources.getColor(
                        R.color.address_title_color)), 0, tab.text!!.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tab.text = mbuilder
            }
        })
        // Widens the hidden back button's touch area using the four padding values as given.
        Util.setTouchDeligate(binding.toolBar.buttonBack,
                binding.toolBar.buttonBack.rootView, 30, 50, 20, 10)
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ViewPagerAdapter(childFragmentManager)
        // This is the only page added, so the pager's count is 1.
        if (customerAddressFragment != null) adapter.addFragment(customerAddressFragment!!,
                getString(R.string.title_personal_address))
        viewPager.adapter = adapter
    }

    private fun setEventForViews() {
        binding.toolBar.buttonBack.setOnClickListener(this)
        binding.buttonDone.setOnClickListener(this)
        binding.toolBar.buttonAdd.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViews()
        setEventForViews()
        defaultConfigurations()
    }

    /**
     * Each font call is guarded, and a failure is recorded to Crashlytics, so tab styling still
     * runs.
     */
    private fun defaultConfigurations() {
        try {
            val context = requireContext()
            FontUtils.setCustomFont(context, binding.buttonDone, "Regular")
            FontUtils.setCustomFont(context, binding.toolBar.textTitle, "Bold")
            FontUtils.setCustomFont(context, binding.textDeliveryNotAllowed, "Bold")
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            // Applies the same bold and colour that onTabSelected uses to the first tab up front.
            // The second block is skipped whenever getTabAt(1) returns null.
            var mbuilder = binding.tabs.getTabAt(0)
            if (mbuilder != null) {
                val text = mbuilder.text.toString()
                val spannable = SpannableStringBuilder(text)
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.address_title_color)), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                mbuilder.setText(spannable)
            }
            mbuilder = binding.tabs.getTabAt(1)
            if (mbuilder != null) {
                val text = mbuilder.text.toString()
                val spannable = SpannableStringBuilder(text)
                spannable.setSpan(StyleSpan(Typeface.NORMAL), 0, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannable.setSpan(ForegroundColorSpan(resources.getColor(
                        R.color.address_title_color)), 0, text.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                mbuilder.setText(spannable)
            }
        } catch (e: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
                previousScreen, getString(R.string.title_choose_address))
        // Re-enables done, which onClick disables while a selection is being sent.
        binding.buttonDone.isClickable = true
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.button_back) {
            dismiss()
        } else if (id == R.id.button_done) {
            if (isPickUp) {
                if (v?.context != null) Util.customClickEventsAnalytics(
                        firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                        Constants.CURRENT_SCREEN, getString(R.string.pick_up_from_outlet),
                        getString(R.string.take_away_option), -1, WeakReference(v.context))
            }
            // Disabling the button and showing progress before the send call blocks repeat taps
            // while it runs.
            binding.buttonDone.isClickable = false
            binding.relativeProgress.root.visibility = View.VISIBLE
            // Falls back to an empty label when the fragment has no context.
            val title_customer = context?.getString(R.string.title_personal_address) ?: ""
            // A null return leaves the sheet open and restores the button; any other result logs
            // the click, notifies the listener and dismisses.
            if (customerAddressFragment!!.sendSelectedAddressAPI() == null) {
                binding.buttonDone.isClickable = true
                binding.relativeProgress.root.visibility = View.GONE
            } else {
                if (v?.context != null) Util.customClickEventsAnalytics(
                        firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                        Constants.CURRENT_SCREEN, title_customer,
                        getString(R.string.button_deliver),
                        if (Constants.preorder_time != null) getString(R.string.button_text_deliver_later) else getString(
                                R.string.button_text_deliver_now), -1,
                        WeakReference(v.context))
                selectedAddressListener?.onSelectAddress()
                dismiss()
            }
        } else if (id == R.id.button_add) {
            // Hands the add action to the hosted page, tagged with the screen it came from and
            // "Icon".
            customerAddressFragment!!.addAddressActions(previousScreen, "Icon")
        }
    }

    override fun onPause() {
        // The flag is set before super.onPause so it is already in place when the pause continues.
        if (!isNavigationUsed) OutletUtils.setShouldRefreshHome(true)
        super.onPause()
    }

    fun setTextDeliveryNotAllowedVisibility(visibilityType: Boolean) {
        binding.textDeliveryNotAllowed.visibility = if (visibilityType) View.VISIBLE else View.GONE
    }

    /**
     * Goes through onClick, so it disables the button and shows progress exactly as a real tap
     * does.
     */
    fun clickDeliverHere() {
        binding.buttonDone.performClick()
    }

    fun showHideAddAddress(show: Boolean) {
        binding.toolBar.buttonAdd.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Exposes the done button so callers can change its text or state.
     */
    val buttonDone: Button
        get() = binding.buttonDone

    val textTitle: CustomTextView
        get() = binding.toolBar.textTitle

    interface SelectAddressListener {
        fun onSelectAddress()
    }

    /**
     * manager!! throws on a null manager. With this behaviour flag, only the visible page is moved
     * to resumed.
     */
    class ViewPagerAdapter(manager: FragmentManager?) : FragmentPagerAdapter(manager!!,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The two lists run in parallel: addFragment appends to both, so index i in each belongs
         * to the same page. A position at or beyond the size throws.
         */
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10 with RESULT_OK and non-null data counts as a finished selection; any
        // other code or result is ignored.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                selectedAddressListener?.onSelectAddress()
                dismiss()
            }
        }
    }

    companion object {
        @JvmField
        val TAG = ChangeAddressFragment::class.java.simpleName
        /**
         * Takes no arguments; callers set isPickUp, previousScreen and selectedAddressListener on
         * the returned instance.
         */
        fun newInstance(): ChangeAddressFragment {
            return ChangeAddressFragment()
        }
    }
}
