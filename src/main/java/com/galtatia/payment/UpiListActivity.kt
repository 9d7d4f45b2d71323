/*
 * Shows the UPI payment options passed in through the intent as two lists: saved UPI IDs and all
 * other UPI apps, each in its own RecyclerView with its own adapter. onCreate reads the
 * "payment_option" list, splits it by code, wires up the toolbar, views, analytics event and
 * adapters, then hides any section whose list is empty. Text typed in the search box reaches only
 * the saved-ID adapter's filter. The toolbar's back button and the system back both close the
 * screen and then hide the keyboard.
 */
package com.galtatia.payment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.ProjectActivity
import com.galtatia.R
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.util.Constants
import com.galtatia.util.CustomTextView
import com.galtatia.util.Util

class UpiListActivity : ProjectActivity(), View.OnClickListener, SearchView.OnQueryTextListener {

    private var paymentOptionsList: ArrayList<PaymentOption>? = null
    private lateinit var adapter: ViewAllOptionAdapter
    private lateinit var allupiAdapter: ViewAllOptionAdapter
    private lateinit var toolbar: Toolbar
    private lateinit var button_back: LinearLayout
    private lateinit var button_back_icon: ImageView
    private lateinit var text_title: TextView
    private lateinit var list_view: RecyclerView
    private lateinit var upiOptionsListView: RecyclerView
    private lateinit var search_bank: SearchView
    private lateinit var headingTextView: CustomTextView
    private lateinit var otherUpiOptionsTextView: CustomTextView

    /**
     * Does nothing when the view is null or not attached to a window, since there is no window
     * token to hide the keyboard from.
     */
    private fun hideSoftInput(view: View?) {
        view?.let { v ->
            if (v.windowToken != null) {
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, 2)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        button_back = Util.genericView(toolbar, R.id.button_back) as LinearLayout
        text_title = Util.genericView(toolbar, R.id.text_title) as TextView
        button_back_icon = Util.genericView(toolbar, R.id.button_back_icon) as ImageView
        text_title.text = "UPI Options"
        text_title.transformationMethod = null
        button_back_icon.setBackgroundResource(R.drawable.ic_close_white)
        Util.setTouchDeligate(button_back, button_back.rootView, 30, 50, 20, 10)
        button_back.setOnClickListener(this)
    }

    /**
     * The keyboard is hidden from whatever view had focus after the default back handling runs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        hideSoftInput(currentFocus)
    }

    /**
     * Only button_back registers this listener, so every click here means close the screen.
     */
    override fun onClick(view: View) {
        onBackPressed()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_bank_list)
        // The intent must carry this extra, because the !! below throws if it is absent.
        paymentOptionsList = intent.getParcelableArrayListExtra("payment_option")
        val savedUpiList = ArrayList<PaymentOption>()
        val otherUpiList = ArrayList<PaymentOption>()
        // An explicit iterator is used so entries can be removed from paymentOptionsList while
        // looping. For example, given one saved and one unsaved SAVED_ICICI_UPI entry plus one
        // other app, the saved list gets 1 entry, the other list gets 1 entry and 1 entry is
        // removed. isIs_saved must be non-null for SAVED_ICICI_UPI entries, or the !! throws.
        val iterator = paymentOptionsList!!.iterator()
        // Unsaved ICICI UPI entries are dropped; saved ones and other apps go to separate lists
        while (iterator.hasNext()) {
            val paymentOption = iterator.next()
            if (paymentOption.code=="SAVED_ICICI_UPI" && paymentOption.isIs_saved!!.not())
                iterator.remove()
            else if(paymentOption.code=="SAVED_ICICI_UPI"){
                savedUpiList.add(paymentOption)
            }else{
                otherUpiList.add(paymentOption)
            }

        }
        setUpToolBar()
        list_view = Util.genericView(this, R.id.list_view) as RecyclerView
        upiOptionsListView = Util.genericView(this, R.id.upiOptionsListView) as RecyclerView
        search_bank = Util.genericView(this, R.id.search_bank) as SearchView
        headingTextView=Util.genericView(this,R.id.headingTextView) as CustomTextView
        otherUpiOptionsTextView=Util.genericView(this,R.id.otherUpiOptionsTextView) as CustomTextView
        Util.behaviourAnalytics(
            firebaseAnalytics,
            Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN,
            getString(R.string.title_all_bank_list)
        )
        // Saved IDs go to the top list_view, and other apps go to upiOptionsListView below.
        adapter = ViewAllOptionAdapter(this, savedUpiList)
        list_view.adapter = adapter
        list_view.layoutManager = LinearLayoutManager(this)
        list_view.itemAnimator = DefaultItemAnimator()

        allupiAdapter = ViewAllOptionAdapter(this, otherUpiList)
        upiOptionsListView.adapter = allupiAdapter
        upiOptionsListView.layoutManager = LinearLayoutManager(this)
        upiOptionsListView.itemAnimator = DefaultItemAnimator()

        // Both headings start visible; the empty-list checks further down hide them again when a
        // list has nothing to show.
        headingTextView.visibility= View.VISIBLE
        otherUpiOptionsTextView.visibility= View.VISIBLE

        headingTextView.text="SAVED UPI IDS"
        otherUpiOptionsTextView.text="ALL UPI APPS"

        upiOptionsListView.visibility= View.VISIBLE
        search_bank!!.queryHint = "Enter UPI name"
        search_bank!!.setOnQueryTextListener(this)

        upiOptionsListView.adapter = allupiAdapter

        // An empty list hides both its RecyclerView and its heading, so no empty section remains
        // on screen.
        if(otherUpiList.size==0){
            upiOptionsListView.visibility= View.GONE
            otherUpiOptionsTextView.visibility= View.GONE
        }

        if(savedUpiList.size==0){
            list_view.visibility= View.GONE
            headingTextView.visibility= View.GONE
        }

    }

    /**
     * Only the saved-ID list is filtered. Returning false leaves the SearchView's default handling
     * in place.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        adapter.filter.filter(newText)
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }
    }
