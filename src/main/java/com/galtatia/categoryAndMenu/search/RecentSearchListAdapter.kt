/*
 * Shows recent search terms in a RecyclerView, capped at maxItemCount rows, and reports a tapped
 * term through SearchItemClickListener.
 */
package com.galtatia.categoryAndMenu.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R

class RecentSearchListAdapter(private val searchTermList: List<String>,
                              private val maxItemCount: Int,
                              private val listener: SearchItemClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SearchItemClickListener {
        fun onSearchItemClicked(searchTerm: String)
    }

    private class RecentSearchItemViewHolder(val searchItemView: View) : RecyclerView.ViewHolder(searchItemView) {
        val textSearchTerm: TextView = searchItemView.findViewById(R.id.text_search_term)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val searchItemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.menu_recent_search_item, parent, false)
        return RecentSearchItemViewHolder(searchItemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as RecentSearchItemViewHolder).apply {
            textSearchTerm.text = searchTermList[position]

            // The click handler captures the position from bind time, so the list is expected not
            // to change between binds without the adapter being notified.
            searchItemView.setOnClickListener {
                listener.onSearchItemClicked(searchTermList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        // Shows the smaller of the list size and maxItemCount, so with eight terms and a cap of
        // five only the first five rows appear.
        return if (searchTermList.size < maxItemCount)
            searchTermList.size
        else maxItemCount
    }
}
