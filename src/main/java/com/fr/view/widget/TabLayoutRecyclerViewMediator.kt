/*
 * Keeps a TabLayout and a RecyclerView in step: scrolling the list selects the tab whose header
 * covers the first visible item, and selecting a tab scrolls that header's item to the top. attach
 * registers a scroll listener and a tab listener, plus an adapter observer that rebuilds the tabs
 * on any data change when autoRefresh is on; detach removes all of them. The two position maps
 * translate between tab indexes and adapter positions, and the tabProgrammaticallySelected flag is
 * shared by both listeners so a tab chosen from code does not scroll the list again.
 */
package com.fr.view.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout

class TabLayoutRecyclerViewMediator(
    private val recyclerView: RecyclerView,
    var headerCount: Int,
    var selectedCategoryPosition: Int,
    private var selectedProductPosition: Int?,
    private val tabLayout: TabLayout,
    var mapHeaderPositionToItemPosition: Map<Int, Int>,
    var mapItemPositionToHeaderPosition: Map<Int, Int>,
    private val autoRefresh: Boolean = true,
    private val tabConfigurationStrategy: (tab: TabLayout.Tab, position: Int) -> Unit
) {

    // Set when a tab is selected from code, so the tab listener does not scroll the list back
    private var tabProgrammaticallySelected = false
    private var onScrollListener: RecyclerView.OnScrollListener? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var recyclerAdapterObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * First visible adapter position from the latest scroll; populateTabsLayout scrolls back to it
     * after a rebuild, and detach clears it.
     */
    var lastScrolledPosition: Int? = null

    fun attach() {
        // The observer is only registered if an adapter is already set when attach runs.
        if (autoRefresh && recyclerView.adapter != null) {
            recyclerAdapterObserver = object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    populateTabsLayout()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    populateTabsLayout()
                }

                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    populateTabsLayout()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    populateTabsLayout()
                }

                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    populateTabsLayout()
                }

                override fun onItemRangeChanged(
                    positionStart: Int,
                    itemCount: Int,
                    payload: Any?
                ) {
                    populateTabsLayout()
                }
            }
            recyclerView.adapter!!.registerAdapterDataObserver(
                recyclerAdapterObserver!!
            )
        }
        onScrollListener = TabLayoutOnPageChangeCallback()
        recyclerView.addOnScrollListener(onScrollListener!!)
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) return
                // A tab with no entry in the map does nothing; with the map {0→0, 1→5}, selecting
                // tab 1 puts item 5 at the top.
                mapHeaderPositionToItemPosition[tab.position]?.let { itemPosition ->
                    if (!tabProgrammaticallySelected) {
                        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            itemPosition,
                            0
                        )
                    }
                }
                // Cleared after every selection, so only the one selection made from code is
                // ignored.
                tabProgrammaticallySelected = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        }
        tabLayout.addOnTabSelectedListener(tabSelectedListener!!)
    }

    fun detach() {
        onScrollListener?.let(recyclerView::removeOnScrollListener)
        tabSelectedListener?.let(tabLayout::removeOnTabSelectedListener)
        // The observer is removed from whichever adapter is set when detach runs.
        recyclerAdapterObserver?.let { recyclerView.adapter?.unregisterAdapterDataObserver(it) }
        onScrollListener = null
        tabSelectedListener = null
        recyclerAdapterObserver = null
        lastScrolledPosition = null
    }

    private inner class TabLayoutOnPageChangeCallback : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The casts below need a LinearLayoutManager; any other layout manager leaves the tabs
            // unchanged.
            if (recyclerView.layoutManager !is LinearLayoutManager) return
            lastScrolledPosition = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val lm = recyclerView.layoutManager as LinearLayoutManager
            // With first visible item 7 and the entry 7→2, tab 2 is selected; positions without an
            // entry keep the current tab.
            mapItemPositionToHeaderPosition[lm.findFirstVisibleItemPosition()]?.let { position ->
                selectTab(position)
            }
        }

        private fun selectTab(position: Int) {
            // The flag is only set when a different tab is chosen, so that onTabSelected runs and
            // clears it.
            if (tabLayout.selectedTabPosition != position) {
                tabProgrammaticallySelected = true
                tabLayout.selectTab(tabLayout.getTabAt(position), true)
            }
        }
    }

    /**
     * Builds one tab per header index from 0 until headerCount, each set up by
     * tabConfigurationStrategy and added unselected. It then restores the position: a pending
     * selectedProductPosition is used once and cleared; otherwise the list returns to
     * lastScrolledPosition and the tab at selectedCategoryPosition is selected in a posted call.
     */
    private fun populateTabsLayout() {
        tabLayout.removeAllTabs()

        for (position in 0 until headerCount) {
            tabLayout.run {
                val tab = newTab()
                tabConfigurationStrategy(tab, position)
                addTab(tab, false)
            }
        }
        if (selectedProductPosition != null) {
            tabProgrammaticallySelected = false
            recyclerView.scrollToPosition(selectedProductPosition!!)
            selectedProductPosition = null
        } else {
            if (lastScrolledPosition != null) {
                // The posted tab selection then skips its own scroll, so the list stays at
                // lastScrolledPosition.
                tabProgrammaticallySelected = true
                recyclerView.scrollToPosition(lastScrolledPosition!!)
            }
            tabLayout.post {
                tabLayout.selectTab(
                    tabLayout.getTabAt(selectedCategoryPosition),
                    true
                )
            }
        }
    }
}
