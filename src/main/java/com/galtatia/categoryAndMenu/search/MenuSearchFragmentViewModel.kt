/*
 * Holds menu search state. filterProducts matches product labels of the current outlet and
 * publishes them through searchResultsLiveData. The recent-search methods read and update
 * per-brand lists in the shared repository map, which is saved to preferences only in onCleared.
 */
package com.galtatia.categoryAndMenu.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import javax.inject.Inject

class MenuSearchFragmentViewModel @Inject constructor(
        private val repository: MenuSearchRepository
) : ViewModel() {

    private val mutableRecentSearchesLiveData = MutableLiveData<List<String>>()
    private val mutableSearchResultsLiveData = MutableLiveData<List<SProduct>>()

    val recentSearchesLiveData : LiveData<List<String>>
        get() = mutableRecentSearchesLiveData

    val searchResultsLiveData : LiveData<List<SProduct>>
            get() = mutableSearchResultsLiveData

    var outlet: SOutlet? = null
    val searchedProducts: MutableList<SProduct> = mutableListOf()

    fun filterProducts(queryString: String) {

        // Case-insensitive substring match of the trimmed query over every category's products; a
        // blank query posts an empty list. It sets value directly, so it must be called on the
        // main thread.
        mutableSearchResultsLiveData.apply {
            val list = mutableListOf<SProduct>()

            if (queryString.trim().isNotEmpty()) {

                outlet?.categories?.forEach {
                    for (product in it.products) {
                        if (product.label.contains(queryString.trim(), true))
                            list.add(product)
                    }
                }
            }

            value = list
        }
    }

    fun recentSearchList(): List<String> {

        val brandId = outlet?.brand_id ?: 19

        // Returns the map's own list, not a copy, and creates an empty list for an unseen brand,
        // so later additions appear in the returned list.
        return if (repository.recentSearchMap.containsKey(brandId))
            repository.recentSearchMap[brandId]!!
        else {
            repository.recentSearchMap[brandId] = mutableListOf()
            repository.recentSearchMap[brandId]!!
        }
    }

    /**
     * Keeps at most five terms, newest first. A repeated term moves to the front; otherwise the
     * last entry is dropped once five exist, so [a,b,c,d,e] plus f gives [f,a,b,c,d]. Does nothing
     * without an outlet brand_id.
     */
    fun addToRecentSearchList(searchTerm: String) {

        outlet?.brand_id?.let {

            if (repository.recentSearchMap.containsKey(it)) {

                val mutableRecentSearches = repository.recentSearchMap[it]!!

                val foundIndex = mutableRecentSearches.indexOf(searchTerm)

                if (foundIndex != -1) {
                    mutableRecentSearches.removeAt(foundIndex)
                } else if (mutableRecentSearches.size >= 5) {
                    mutableRecentSearches.removeAt(mutableRecentSearches.size - 1)
                }

                mutableRecentSearches.add(0, searchTerm)
            } else {
                repository.recentSearchMap[it] = mutableListOf(searchTerm)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        repository.writeRecentSearchSharedPref()
    }
}
