/*
 * Keeps recent searches keyed by brand id in memory, loaded once from the RECENT_SEARCHES setting
 * as Gson JSON and saved back only when writeRecentSearchSharedPref is called.
 */
package com.galtatia.categoryAndMenu.search

import android.content.Context
import com.fr.settings.AppSettings
import com.google.gson.Gson

class MenuSearchRepository(
        private val appContext: Context
) {

    /**
     * Falls back to an empty map when the parse yields no result or no map.
     */
    var recentSearchMap: MutableMap<Int, MutableList<String>> =
        readRecentSearchSharedPref()?.searchMap ?: mutableMapOf()

    private fun readRecentSearchSharedPref(): SearchResult? {
        val searchesPref = AppSettings.getValue(appContext, "RECENT_SEARCHES", "")
        return Gson().fromJson(searchesPref, SearchResult::class.java)
    }

    fun writeRecentSearchSharedPref() {
        AppSettings.setValue(appContext, "RECENT_SEARCHES", Gson().toJson(SearchResult(recentSearchMap)))
    }
}

private data class SearchResult(val searchMap: MutableMap<Int, MutableList<String>>?)
