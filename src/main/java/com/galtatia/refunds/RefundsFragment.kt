/*
 * Shows the customer's refunds in a paged list, fetching page 1 when the view is created and later
 * pages when the adapter calls fetchCustomerRefunds through NextCustomerRefundsListener.
 * onCreateView finds the views, builds the adapter and attaches observers before it fetches, so
 * results always arrive at a ready list. Two LiveData streams from RefundsViewModel drive the
 * screen: refund lists switch between the empty layout and the list and append rows, while meta
 * codes can show a toast and send the user to the home tab. Both streams hide the loader.
 */
package com.galtatia.refunds

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.analytics.Events
import com.galtatia.models.customer.Customer
import com.galtatia.models.meta.Meta
import com.galtatia.models.refunds.Refund
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.Util
import com.galtatia.util.ViewUtils

class RefundsFragment : Hilt_RefundsFragment(), CustomerRefundsAdapter.NextCustomerRefundsListener {

    private var title: CustomTextView? = null
    private var backButton: LinearLayout? = null
    private var refundsRecyclerView: RecyclerView? = null
    private var noRefundsLayout: LinearLayout? = null
    private var progressCircularLoader: RelativeLayout? = null
    private var refundsAdapter: CustomerRefundsAdapter? = null
    private var toolbar: Toolbar? = null
    private var fragmentView: View? = null
    private var mainActivity: MainActivity? = null
    /**
     * Set after the first refunds emission and never reset, so the active-count event is sent once
     * per fragment instance, even if the view is recreated.
     */
    private var activeRefundsFired = false
    var refundsObserver: Observer<List<Refund>?>? = null
    var refundsMetaObserver: Observer<Meta?>? = null
    val refundsViewModel: RefundsViewModel by viewModels()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null under any other host activity, so the meta observer's redirect to the home
        // tab is skipped there.
        if (context is MainActivity) mainActivity = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.fragment_refunds, container, false)
        initializeViews()
        title?.let {
            it.setText(R.string.refunds)
        }
        setEventsForViews()
        // The adapter starts empty and gets this fragment as its paging listener, so each later
        // page is appended to the rows already shown.
        refundsAdapter = CustomerRefundsAdapter(requireContext(), this, ArrayList(), null, true)
        refundsRecyclerView?.adapter = refundsAdapter
        attachObservers()
        // Stays visible until either observer hides it.
        progressCircularLoader?.visibility = View.VISIBLE
        refundsViewModel?.fetchCustomerRefunds(1)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 35 and above, the root view is padded by the status bar and navigation bar
        // heights so that content is not drawn under the system bars.
        if (Build.VERSION.SDK_INT >= 35) {
            view.setPadding(0, ViewUtils.getStatusBarHeight(requireContext()), 0, ViewUtils.getNavigationBarHeight(requireContext()))
        }
    }

    private fun initializeViews() {
        // Must run first, because the title and back button are looked up from the toolbar's root
        // view.
        setUpToolBar()
        toolbar?.let {
            title = Util.genericView(it.rootView, R.id.text_title) as CustomTextView?
            backButton = Util.genericView(it.rootView, R.id.button_back) as LinearLayout?
        }
        noRefundsLayout = Util.genericView(fragmentView, R.id.no_refund_layout) as LinearLayout?
        progressCircularLoader = Util.genericView(fragmentView, R.id.layout_circular_loader) as RelativeLayout?
        refundsRecyclerView = Util.genericView(fragmentView, R.id.refunds_recycler_view) as RecyclerView?
        refundsRecyclerView?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Keeps up to seven off-screen item views before they are recycled.
            it.setItemViewCacheSize(7)
        }
    }

    private fun setEventsForViews() {
        backButton?.setOnClickListener {
            // Returns to helpSupportFragment and leaves that destination on the back stack.
            NavHostFragment.findNavController(this).popBackStack(R.id.helpSupportFragment, false)
        }
    }

    private fun attachObservers() {
        // An empty list shows the empty layout. A non-empty list is appended, and the last
        // argument is true when nextPage is null, which marks the final page. A null list changes
        // no visibility, but it still hides the loader and can still fire the events below, with a
        // count of 0.
        refundsObserver = Observer {
            it?.let {
                if (it.isEmpty()) {
                    noRefundsLayout?.visibility = View.VISIBLE
                    refundsRecyclerView?.visibility = View.GONE
                } else {
                    noRefundsLayout?.visibility = View.GONE
                    refundsRecyclerView?.visibility = View.VISIBLE
                    refundsRecyclerView?.adapter.let { adapter ->
                        (adapter as CustomerRefundsAdapter).appendDataset(it, refundsViewModel?.mailInfo, refundsViewModel?.nextPage == null)
                    }
                }
            }
            if (!activeRefundsFired) {
                Events.activeRefundsCount("refund_section", "${getActiveRefundsCount(it)}")
                activeRefundsFired = true
            }
            if (refundsViewModel?.mailInfo == null) {
                // Reads the cached user JSON, with an empty string as the default, to get the
                // customer id for the event. A missing or unparsable value leaves customerModel
                // null, and a null id is sent.
                val customerModel = Gson().fromJson(AppSettings.getValue(context, "PREF_USER_DATA", ""), Customer::class.java)
                Events.refundMailInfoAbsent(customerModel?.customer_id, "multiple")
            }
            progressCircularLoader?.visibility = View.GONE
        }
        refundsMetaObserver = Observer {
            // These error codes show the message and send the user back to the home tab
            if (listOf<Int>(405, 500, 429, 404).contains(it?.code)) {
                Util.intentCreateToast(requireActivity(), null, it?.message, 0)
                mainActivity?.redirectToHomeTab()
            }
            // The loader is hidden for every meta value, including codes that are not in the list.
            progressCircularLoader?.visibility = View.GONE
        }
        // Both observers were assigned just above. Because they are bound to viewLifecycleOwner,
        // they detach when the view is destroyed.
        refundsViewModel?.getCustomerRefundsLiveData()?.observe(viewLifecycleOwner, refundsObserver!!)
        refundsViewModel?.getMetaLiveData()?.observe(viewLifecycleOwner, refundsMetaObserver!!)
    }

    fun setUpToolBar() {
        // A null activity or support action bar throws NullPointerException. It is recorded to
        // Crashlytics, and the rest of the toolbar setup is skipped.
        try {
            toolbar = Util.genericView(fragmentView, R.id.toolBar) as Toolbar?
            (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
            (activity as AppCompatActivity?)!!.supportActionBar!!.elevation = 8f
            (activity as AppCompatActivity?)!!.supportActionBar!!.setHomeButtonEnabled(false)
        } catch (npe: NullPointerException) {
            FirebaseCrashlytics.getInstance().recordException(npe)
        }
    }

    /**
     * Called by the adapter when it needs more rows. When nextPage is null, nothing is fetched,
     * which ends paging.
     */
    override fun fetchCustomerRefunds() {
        refundsViewModel?.nextPage?.toInt()?.let { refundsViewModel?.fetchCustomerRefunds(it) }
    }

    /**
     * A refund is active while its status index is below the last index of refund_states. For
     * example, with 4 states, status 2 counts (2 < 3) but status 3 does not. Refunds with a null
     * status or null states are skipped.
     */
    private fun getActiveRefundsCount(refunds: List<Refund>?): Int {
        var count = 0
        refunds?.forEach {
            if (it?.status != null && it.refund_states != null) {
                if (it.status!! < (it.refund_states!!.size - 1)) count++
            }
        }
        return count
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            Util.behaviourAnalytics(FirebaseAnalytics.getInstance(it), Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, "Customer Refunds")
        }
    }

    override fun onDestroyView() {
        // The list depth is logged from the adapter's item count before the view model's refunds
        // are cleared.
        Events.refundListDepth(refundsAdapter?.itemCount)
        refundsViewModel?.clearCustomerRefunds()
        super.onDestroyView()
    }

}
