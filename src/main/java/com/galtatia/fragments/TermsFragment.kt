/*
 * Shows the terms and conditions screen by asking FaqViewModel for the terms and listing them in a
 * RecyclerView through TermsRecycleAdapter. onCreateView looks up the views, sets the back click,
 * attaches both LiveData observers and only then starts the request in defaultConfigurations. A
 * progress overlay shows while loading and is hidden by a response or by a lost-connection signal,
 * which also shows the no-network view. That view's retry callback hides it and runs the setup and
 * request again. Failed responses end in a toast with the server message or a fixed fallback.
 */
package com.galtatia.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fr.view.widget.NoInternetView
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.adapters.TermsRecycleAdapter
import com.galtatia.util.Constants
import com.galtatia.util.Util
import com.galtatia.util.ViewUtils
import com.galtatia.viewmodels.abs.FaqViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TermsFragment : Hilt_TermsFragment() {
    private lateinit var rootView: View
    private lateinit var viewModel: FaqViewModel
    private var buttonBack: LinearLayout? = null
    private var relativeProgress: RelativeLayout? = null
    private var textTitle: TextView? = null
    private var termsList: RecyclerView? = null
    private var toolbar: Toolbar? = null
    private var toast: Toast? = null
    private var noInternetView: NoInternetView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_terms, container, false)
        // Scoped to this fragment, so the ViewModel is not shared with the activity or other
        // fragments.
        viewModel = ViewModelProvider(this).get(FaqViewModel::class.java)
        initializeViews()
        (requireActivity() as MainActivity).setBottomNavVisibility(false)
        setEventForViews()
        attachObserver()
        defaultConfigurations()
        // Retry loading once the user asks for it from the no-network view
        noInternetView =
            NoInternetView(rootView.findViewById<LinearLayout>(R.id.layout_nonetwork), "true") {
                // Observers are not attached again here: the ones from attachObserver stay bound
                // to viewLifecycleOwner and receive the new result.
                noInternetView?.setVisibility(false)
                initializeViews()
                setEventForViews()
                defaultConfigurations()
            }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // From API 35 up, the root is padded by the status and navigation bar heights so content
        // stays clear of the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.setPadding(0, ViewUtils.getStatusBarHeight(requireContext()), 0, ViewUtils.getNavigationBarHeight(requireContext()))
        }
    }

    private fun attachObserver() {
        viewModel.termsRequestLiveData?.observe(viewLifecycleOwner) { termsResponse ->
            relativeProgress?.visibility = View.GONE
            // Success needs all of these: a response, a meta whose isError is false, and a
            // non-null terms list. For example, a meta with isError true, or a valid meta with
            // null terms, takes the toast branch.
            if (termsResponse != null && termsResponse.meta != null && !termsResponse.meta!!.isError && termsResponse.terms != null) {
                if (activity != null) {
                    // A new layout manager, animator and adapter are set on every successful
                    // emission, and only while the fragment has an activity.
                    termsList?.layoutManager = LinearLayoutManager(activity)
                    termsList?.itemAnimator = DefaultItemAnimator()
                    termsList?.adapter = TermsRecycleAdapter(termsResponse.terms)
                }
            } else {
                // The server's message is used whenever meta exists, even when the failure came
                // from a null terms list.
                if (termsResponse?.meta != null)
                    Util.intentCreateToast(activity, toast, termsResponse.meta!!.message, Toast.LENGTH_SHORT)
                else
                    Util.intentCreateToast(activity,toast,"Oops! Something is beyond our control!",Toast.LENGTH_SHORT)
            }
        }
        viewModel.internetAccessLD?.observe(viewLifecycleOwner) { connectionIsAvailable ->
            if (!connectionIsAvailable!! && activity != null && isAdded) {
                relativeProgress?.visibility = View.GONE
                noInternetView?.setVisibility(true)
                // The toolbar title is replaced while the no-network view is shown, and
                // defaultConfigurations restores it on retry.
                textTitle?.text = getString(R.string.title_data_services)
            }
        }
    }

    private fun setUpToolBar() {
        toolbar = Util.genericView(rootView, R.id.toolBar) as Toolbar?
        (activity as AppCompatActivity?)?.setSupportActionBar(toolbar)
        (activity as AppCompatActivity?)?.supportActionBar?.elevation = 8.0f
        (activity as AppCompatActivity?)?.supportActionBar?.setHomeButtonEnabled(false)
    }

    private fun initializeViews() {
        setUpToolBar()
        // These lookups search from the top of the toolbar's view hierarchy rather than only its
        // children. If the toolbar is null, a null root is passed in.
        textTitle = Util.genericView(toolbar?.rootView, R.id.text_title) as TextView?
        buttonBack = Util.genericView(toolbar?.rootView, R.id.button_back) as LinearLayout?
        relativeProgress = Util.genericView(rootView, R.id.relative_progress) as RelativeLayout?
        termsList = Util.genericView(rootView, R.id.list_terms) as RecyclerView?
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen event each time the fragment resumes, including returns from the
        // background.
        Util.behaviourAnalytics((activity as MainActivity?)?.firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_terms_and_conditions))
    }

    private fun defaultConfigurations() {
        relativeProgress?.visibility = View.VISIBLE
        textTitle?.text = getString(R.string.title_terms_and_conditions)
        // Each call starts a new request whose result arrives through termsRequestLiveData, which
        // hides the progress overlay.
        viewModel.getTnC()
    }

    private fun setEventForViews() {
        buttonBack?.setOnClickListener{
            // Hands the press to the activity's normal back handling.
            requireActivity().onBackPressed()
        }
    }
}
