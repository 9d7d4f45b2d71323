/*
 * Shows a list of customisation groups, with an optional offer banner above it. All data comes in
 * through the constructor. onViewCreated looks up the two views and sets the banner. It then
 * attaches a CustomizationTypesAdapter that gets the same weak context reference.
 */
package com.galtatia.customization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galtatia.R
import com.galtatia.models.Customisation.CustomisationGroup
import com.galtatia.util.CustomTextView
import com.galtatia.util.Util

import java.lang.ref.WeakReference

class CustomizationFragment(
    val groupList: List<CustomisationGroup>,
    val context: WeakReference<Context>,
    val bogoOfferText: String?
): Fragment (){
    /**
     * Both views are assigned in onViewCreated, so they must not be read before it runs.
     */
    private lateinit var recyclerView : RecyclerView
    private lateinit var bogoOfferTextView : CustomTextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customization, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = Util.genericView(view, R.id.recycler_view)
        bogoOfferTextView = Util.genericView(view, R.id.bogo_offer_text)
        // A null or empty offer hides the banner with GONE, so it takes no space above the list.
        if (!bogoOfferText.isNullOrEmpty()) {
            bogoOfferTextView.setText(bogoOfferText)
            bogoOfferTextView.visibility = View.VISIBLE
        } else {
            bogoOfferTextView.visibility = View.GONE
        }
        // The layout manager gets whatever context the weak reference still holds at this point.
        recyclerView.layoutManager = LinearLayoutManager(context.get())
        val adapter = CustomizationTypesAdapter(groupList, context)
        recyclerView.adapter = adapter
    }
}
