/*
 * Shows a searchable list of payment options that the launching intent passes under the
 * "payment_option" extra, and narrows the list as the user types. onCreate reads that list, builds
 * the toolbar, attaches a ViewAllOptionAdapter to the RecyclerView and registers the activity as
 * the search listener and as a back callback. The toolbar close button and the system back gesture
 * both end in onBackClick. That method hides the keyboard, disables the callback and then hands
 * the back press to the dispatcher.
 */
package com.galtatia.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.FontUtils
import com.galtatia.util.Util

class BankListActivity : ProjectActivity(), View.OnClickListener,
    SearchView.OnQueryTextListener {
    private lateinit var list_view: RecyclerView
    private lateinit var paymentOptionsList: ArrayList<PaymentOption>
    private lateinit var toolbar: Toolbar
    private lateinit var button_back: LinearLayout
    private lateinit var text_title: TextView
    private lateinit var button_back_icon: ImageView
    private lateinit var search_bank: SearchView
    private lateinit var adapter: ViewAllOptionAdapter
    /**
     * Enabled from construction and registered at the end of onCreate, so every system back press
     * is routed into onBackClick until that method switches it off.
     */
    var onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       setContentView(R.layout.activity_bank_list)
        // The forced unwrap throws if the activity was started without the "payment_option" extra.
        paymentOptionsList = intent.getParcelableArrayListExtra<PaymentOption>("payment_option")!!
        setUpToolBar()
        list_view = Util.genericView<RecyclerView>(this, R.id.list_view)
        search_bank = Util.genericView<SearchView>(this, R.id.search_bank)
        Util.behaviourAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN,
            getString(R.string.title_all_bank_list)
        )
        // The adapter gets the same list instance that was read from the intent, and search
        // filtering later runs through this adapter.
        adapter = ViewAllOptionAdapter(this, paymentOptionsList)
        list_view.setAdapter(adapter)
        list_view.setLayoutManager(LinearLayoutManager(this))
        list_view.setItemAnimator(DefaultItemAnimator())
        list_view.addItemDecoration(DividerItemDecoration(applicationContext, DividerItemDecoration.VERTICAL))
        FontUtils.setCustomFont(this,search_bank, "Regular")
        search_bank.setOnQueryTextListener(this)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Suppresses the lint check on the restricted ActionBar API used by
     * setShowHideAnimationEnabled below.
     */
    @SuppressLint("RestrictedApi")
    private fun setUpToolBar() {
        toolbar = Util.genericView<Toolbar>(this, R.id.toolBar)
        setSupportActionBar(toolbar)
        getSupportActionBar()!!.elevation = 10f
        getSupportActionBar()!!.setHomeButtonEnabled(false)
        getSupportActionBar()!!.setShowHideAnimationEnabled(true)

        button_back = Util.genericView<LinearLayout>(toolbar, R.id.button_back)
        text_title = Util.genericView<TextView>(toolbar, R.id.text_title)
        button_back_icon = Util.genericView<ImageView>(toolbar, R.id.button_back_icon)

        // The title is a fixed literal, while the analytics event above uses the string resource
        // title_all_bank_list.
        text_title.setText("All Banks")
        button_back_icon.setBackgroundResource(R.drawable.ic_close_white)
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10)
        button_back.setOnClickListener(this)

    }



    private fun onBackClick() {
        hideSoftInput(currentFocus)
        // The callback must be disabled before the press is dispatched again; while it is still
        // enabled, the dispatcher would call handleOnBackPressed and this method again.
        onBackPressedCallback.isEnabled = false
        // With this callback disabled, the dispatcher falls through to the default back handling.
        onBackPressedDispatcher.onBackPressed()
    }
    override fun onClick(view: View) {
        onBackClick()
    }

    override fun onQueryTextSubmit(s: String?): Boolean {
        // Returning false leaves the submit action to the SearchView's own default handling; the
        // list is narrowed only on text changes.
        return false
    }

    override fun onQueryTextChange(s: String?): Boolean {
        // Each keystroke passes the whole current query to the adapter's Filter, which works off
        // the main thread. Typing "ax" therefore filters by "ax", not just by the new "x".
        adapter.getFilter().filter(s)
        return false
    }

    private fun hideSoftInput(view: View?) {
        val inputMethodManager: InputMethodManager
        // With nothing focused, or with a view that is detached and has no window token, there is
        // no window to close the keyboard for.
        if (view == null || view.getWindowToken() == null) {
            return
        }
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with the forced flag.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)
    }

}
