/*
 * Checks the search view model's rules without any screen. The view model is made through a
 * ViewModelProvider over its own store, so clearing the store runs its cleared step, which stores
 * the list. A second view model built directly reads the list back, per brand.
 */
package com.galtatia.categoryAndMenu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.galtatia.categoryAndMenu.search.MenuSearchFragmentViewModel
import com.galtatia.categoryAndMenu.search.MenuSearchRepository
import com.galtatia.models.outletStructured.SOutlet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The search's rules: a blank query lists nothing; products added from search are kept as recent
 * searches per brand, five at most, newest first, a repeat moved to the front, and stored when the
 * screen's view model is cleared.
 */
@RunWith(RobolectricTestRunner::class)
class MenuSearchRulesTest {
    @Test
    fun blankQueriesAndRecentSearches() {
        val app = RuntimeEnvironment.getApplication()
        val store = ViewModelStore()
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MenuSearchFragmentViewModel(MenuSearchRepository(app)) as T
        }
        val search = ViewModelProvider(store, factory)[MenuSearchFragmentViewModel::class.java]
        // Recent searches are kept per brand, so the brand id must be set before any are added.
        search.outlet = SOutlet().apply { brand_id = 19 }

        // A query of only spaces counts as blank, so the results list is empty.
        search.filterProducts("   ")
        assertEquals(emptyList<Any>(), search.searchResultsLiveData.value)

        listOf("a", "b", "c", "d", "e", "f", "c").forEach { search.addToRecentSearchList(it) }
        // Adding a to e gives e,d,c,b,a; f pushes a out, giving f,e,d,c,b; the repeated c moves to
        // the front, giving c,f,e,d,b.
        assertEquals(listOf("c", "f", "e", "d", "b"), search.recentSearchList())

        store.clear() // the search screen closes
        val next = MenuSearchFragmentViewModel(MenuSearchRepository(app)).apply { outlet = SOutlet().apply { brand_id = 19 } }
        assertEquals(listOf("c", "f", "e", "d", "b"), next.recentSearchList())
        next.outlet = SOutlet().apply { brand_id = 7 }
        // Brand 7 has no stored searches of its own.
        assertEquals(emptyList<String>(), next.recentSearchList())
    }
}
