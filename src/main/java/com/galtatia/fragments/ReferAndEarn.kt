/*
 * Runs a referral screen. When the stored customer already has a referral code, or nobody is
 * logged in, it hosts a child fragment in rncontainer straight away. Otherwise it shows a skeleton
 * and fetches the customer details, and onTaskComplete stores the customer and then installs that
 * child. Installing the child also sets up the share bottom sheet, which showMore later fills with
 * a grid of share targets and expands. initializeBottomSheetView has to run before showMore or
 * openBottomSheetView, because both dereference the grid or the sheet behaviour with !!.
 */
package com.galtatia.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.fr.settings.AppSettings
import com.fr.view.widget.ExpandableHeightGridView
import com.fr.view.widget.NoInternetView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.ProjectFragment
import com.galtatia.R
import com.galtatia.adapters.ShareItemGridListAdapter
import com.galtatia.databinding.FragmentReferAndEarnBinding
import com.galtatia.models.customer.Customer
import com.galtatia.models.meta.Meta
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.referral.ReferralUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import org.json.JSONObject

class ReferAndEarn : ProjectFragment(), ShareItemGridListAdapter.ShareAndReferSheet, OkHttpTaskListener {
    private var gridview_share_items_bottom_sheet: ExpandableHeightGridView? = null
    private var sheetBehaviour: BottomSheetBehavior<*>? = null
    private lateinit var shareAndReferBottomSheet: ConstraintLayout
    private var backgroundDimView: View? = null
    private lateinit var noNetworkViewGroup: NoInternetView
    private var toast: Toast? = null
    private var customer: Customer? = null

    // Default Binding Setup
    private var _binding: FragmentReferAndEarnBinding? = null
    /**
     * Valid only between onCreateView and onDestroy, when _binding is set; reading it at any other
     * time throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)
        _binding = FragmentReferAndEarnBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The retry handler hides the no-internet view and requests the customer details again.
        // The answer comes back through onTaskComplete or noAvailableInternetConnection, the same
        // as the first request.
        noNetworkViewGroup = NoInternetView(binding.noNetworkViewGroup.root,""){
            noNetworkViewGroup.setVisibility(false)
            ApiManager.getCustomerDetails(this@ReferAndEarn)
        }

        customer = Util.getCustomer(context)
        // A customer with a non-blank code goes straight to the child fragment, and so does a
        // guest, whatever their code. Only a logged-in user with a null or blank code causes a
        // fetch.
        if (!customer?.referral_code.isNullOrBlank() || !SessionUtil.isUserLoggedIn(context)) {
            openFreeFoodFragment()
        } else {
            showSkeletonScreen(R.layout.skeleton_refer_n_earn, binding.rncontainer)
            ApiManager.getCustomerDetails(this)
        }
    }

    private fun initializeBottomSheetView() {
        // The cast assumes the included layout's root is a ConstraintLayout.
        shareAndReferBottomSheet = binding.shareAndReferBottomSheet.root as ConstraintLayout
        gridview_share_items_bottom_sheet = binding.shareAndReferBottomSheet.shareItemsGridview
        // The grid stays hidden until showMore makes it visible.
        gridview_share_items_bottom_sheet!!.visibility = View.GONE
        backgroundDimView = binding.bgDim
        setShareOptionBottomSheet()
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setShareOptionBottomSheet() {
        sheetBehaviour = BottomSheetBehavior.from(shareAndReferBottomSheet)
        // The sheet starts collapsed because openBottomSheetView expands it only from the
        // collapsed state.
        sheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED

        sheetBehaviour!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Skips the updates once the fragment no longer has a context.
                if (context != null) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            // A peek height of 0 leaves no visible part of the collapsed sheet, so
                            // the dim view is removed along with it.
                            sheetBehaviour!!.peekHeight = 0
                            backgroundDimView!!.visibility = View.GONE
                        }
                        // A hidden sheet is moved back to collapsed, so that the state checks in
                        // openBottomSheetView and hideBottomSheetView still match.
                        BottomSheetBehavior.STATE_HIDDEN -> sheetBehaviour!!.state =
                            BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                backgroundDimView!!.visibility = View.VISIBLE
                // The slide offset runs from 0 when collapsed to 1 when expanded, so a sheet
                // halfway up dims the background at alpha 0.5.
                backgroundDimView!!.alpha = slideOffset
            }
        })

        backgroundDimView?.setOnTouchListener { v, event ->
            hideBottomSheetView()
            // Returning false leaves the touch unconsumed, while any touch on the dim view still
            // collapses an expanded sheet.
            false
        }
    }

    private fun getReferAndEarnMessage(msg: String?): String? {
        val code = customer?.referral_code

        // A null message stays null, and so does any message for a guest or a customer without a
        // referral code.
        return msg?.run { code?.let { ReferralUtil().formatReferralText(this, it) } }
    }

    /**
     * Index 0 holds the title as given and index 1 holds the formatted text; either entry may be
     * null.
     */
    private fun getTwitterReferAndEarnMessage(twitterTitle: String?, twitterText: String?): ArrayList<String?> {
        val twitterTexts = ArrayList<String?>()
        twitterTexts.add(twitterTitle)
        twitterTexts.add(getReferAndEarnMessage(twitterText))
        return twitterTexts
    }

    /**
     * The text passes through getReferAndEarnMessage, so EXTRA_TEXT is null when the text is null
     * or the customer has no referral code.
     */
    private fun getSendIntent(title: String?, text: String?): Intent {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, getReferAndEarnMessage(text))
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, title)
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        sendIntent.type = "text/plain"
        return sendIntent
    }


    override fun showMore() {
        // The referral text map is read under the keys title, other, whatsapp and twitter; when
        // there is no context, the map is null.
        val appList = ReferralUtil.getAppList()
        val referralMessage = context?.let { ReferralUtil.getReferralText(it) }
        // All grid and sheet changes run on the UI thread; if there is no activity, nothing
        // happens.
        activity?.runOnUiThread {
            gridview_share_items_bottom_sheet!!.visibility = View.VISIBLE

            // A send intent is built only when a title exists; otherwise the adapter receives null
            // for it.
            val sendIntent = if (referralMessage != null && referralMessage["title"] != null) {
                getSendIntent(referralMessage["title"], getReferAndEarnMessage(referralMessage["other"]))
            } else null

            val whatsAppMessage = getReferAndEarnMessage(referralMessage?.get("whatsapp"))

            val twitterMessage = getTwitterReferAndEarnMessage(referralMessage?.get("title"), referralMessage?.get("twitter"))

            val appsAdapter = ShareItemGridListAdapter(context, sendIntent, appList, null, whatsAppMessage, twitterMessage)
            gridview_share_items_bottom_sheet!!.adapter = appsAdapter
            gridview_share_items_bottom_sheet!!.expanded =true
            // With three columns, seven apps fill three rows.
            gridview_share_items_bottom_sheet!!.setNumColumns(3)
            openBottomSheetView()
        }

    }

    /**
     * Returns false before the sheet has been set up, and in every state other than expanded.
     */
    val isBottomSheetExpanded: Boolean
        get() {
            if (sheetBehaviour != null) {
                if (sheetBehaviour!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                    return true
                }
            }
            return false
        }

    /**
     * Does nothing unless the sheet exists and is expanded.
     */
    fun hideBottomSheetView(): Unit {
        if (sheetBehaviour != null) {
            if (sheetBehaviour!!.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetBehaviour!!.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    private fun openBottomSheetView() {
        // Expands only from the collapsed state, and needs setShareOptionBottomSheet to have run
        // first, because sheetBehaviour is accessed with !!.
        if (sheetBehaviour!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehaviour!!.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onTaskComplete(task: OkHttpTask?, response: String?, id: Int, statusCode: String?) {

        // The id tells which request this response belongs to.
        when (id) {
            // Customer details response
            ApiManager.ASYNC_GET_CUSTOMER_DETAILS -> {
                try {
                    val responseObj = JSONObject(response)
                    // The meta block decides whether the response is an error, in which case its
                    // message is shown as a toast.
                    val meta = Gson().fromJson(responseObj.getJSONObject("meta").toString(), Meta::class.java)
                    if (!meta.isError) {
                        // If the fragment is detached, nothing is stored and no view is touched.
                        if (activity == null) return
                        // The raw customer JSON is saved under PREF_USER_DATA and then parsed
                        // again into the Customer this fragment uses.
                        AppSettings.setValue(activity, "PREF_USER_DATA", responseObj.getJSONObject("customer").toString())
                        val customer = Gson().fromJson(responseObj.getJSONObject("customer").toString(), Customer::class.java)
                        hideSkeletonScreen()
                        setCustomerData(customer)
                        // The child fragment is installed only after the fetched customer has been
                        // kept.
                        openFreeFoodFragment()
                    } else {
                        if (activity != null) {
                            activity?.runOnUiThread { Util.intentCreateToast(activity, toast, meta.message, Toast.LENGTH_SHORT) }
                        }
                    }
                } catch (e: Exception) {
                    // If the JSON is malformed or meta or customer is missing, the exception is
                    // only recorded, so hideSkeletonScreen is not called.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // Refresh the auth token and retry the request
            498 -> {
                // For id 498, the token is refreshed and the same task is restarted with fresh
                // headers, all on a new thread rather than the calling one.
                val thread = Thread {
                    if (context != null) {
                        SessionUtil.getRefreshAuthToken(context)
                        task?.restartTask(SessionUtil.getHeaders(context))
                    }
                }
                thread.start()
            }
        }
    }

    private fun showOopsToast() {
        Util.intentCreateToast(activity, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT)
    }

    private fun setCustomerData(customer: Customer) {
        this.customer = customer
    }

    /**
     * Any pending skeleton is replaced by the no-internet view, whose retry handler fetches again.
     */
    override fun noAvailableInternetConnection(message: String?, id: Int) {
        hideSkeletonScreen()
        noNetworkViewGroup.setVisibility(true)
    }

    private fun openFreeFoodFragment() {
        initializeBottomSheetView()
        // Committing after the state is saved would throw IllegalStateException, so the replace is
        // skipped in that case. The bottom sheet is still initialized before this check.
        if (!childFragmentManager.isStateSaved) {
            childFragmentManager.beginTransaction().replace(R.id.rncontainer, FreeFoodFragment()).commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the binding, after which any use of binding throws.
        _binding = null
    }
}
