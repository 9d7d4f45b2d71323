/*
 * Setup runs in three passes. It first finds or creates one tagged NavHostFragment per graph,
 * attaching only the selected one. It then installs selection, back stack and reselection
 * listeners that swap which host is attached. Finally, it lets each host try the intent's deep
 * link. Tab switches go through one fragment back stack entry named by the first tag, and the back
 * stack listener moves the selection back to the start tab once that entry is gone.
 */
package com.galtatia.util

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Gives each tab of the bottom navigation its own navigation graph and back stack: one
 * NavHostFragment per graph in the container, of which only the selected one is attached. The
 * first graph is the start tab, which Back from another tab returns to; a deep link in the intent selects the tab whose graph handles it.
 * The LiveData holds the NavController of the selected tab.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int?>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val selectedNavController = MutableLiveData<NavController>()
    val tagByGraphId = HashMap<Int, String>()
    // Tag of the start tab, set only at index 0.
    var firstTag = ""

    navGraphIds.forEachIndexed { index, navGraphId ->
        navGraphId ?: return@forEachIndexed
        // Tags come from the list index, not the graph id, so the same list order finds the same
        // fragments after recreation; a null entry still uses up its index.
        val tag = "bottomNavigation#$index"
        // Reuses a host the fragment manager already holds, for example after a configuration
        // change.
        val navHost = obtainNavHostFragment(fragmentManager, tag, navGraphId, containerId)
        // Keyed by the graph's id, which must equal the menu item id for a selection to find its
        // tab.
        val graphId = navHost.navController.graph.id
        tagByGraphId[graphId] = tag
        if (index == 0) firstTag = tag
        if (selectedItemId == graphId) {
            selectedNavController.value = navHost.navController
            // commitNow settles the attach state before the next graph is handled and before any
            // listener looks up fragments.
            fragmentManager.beginTransaction().attach(navHost).setPrimaryNavigationFragment(navHost).commitNow()
        } else {
            fragmentManager.beginTransaction().detach(navHost).commitNow()
        }
    }

    // Falls back to the start tab when no graph matches the selected item.
    var selectedTag = tagByGraphId[selectedItemId] ?: firstTag

    setOnItemSelectedListener { item ->
        val newTag = tagByGraphId[item.itemId] ?: return@setOnItemSelectedListener false
        if (newTag != selectedTag) {
            // the start tab is attached again, and another tab goes over it as one back stack entry, so Back returns to it
            fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
            // Choosing the start tab needs no transaction, because the pop above has already
            // brought it back.
            if (newTag != firstTag) {
                // Committed later, not now, as one reordered entry named by the first tag, which
                // is the entry the pop above and the back stack listener look for.
                fragmentManager.beginTransaction().attach(selected).setPrimaryNavigationFragment(selected)
                    .detach(fragmentManager.findFragmentByTag(firstTag)!!)
                    .addToBackStack(firstTag).setReorderingAllowed(true).commit()
            }
            selectedTag = newTag
            selectedNavController.value = selected.navController
        }
        true
    }

    fragmentManager.addOnBackStackChangedListener {
        // Scans every entry for the one named by the first tag.
        val onStack = (0 until fragmentManager.backStackEntryCount).any { fragmentManager.getBackStackEntryAt(it).name == firstTag }
        // Once Back pops the switch entry, the selection returns to the start tab; setting
        // selectedItemId runs the selection listener, which updates selectedTag.
        if (selectedTag != firstTag && !onStack) selectedItemId = tagByGraphId.entries.first { it.value == firstTag }.key
    }

    setOnItemReselectedListener { item ->
        val tag = tagByGraphId[item.itemId] ?: return@setOnItemReselectedListener
        val navController = (fragmentManager.findFragmentByTag(tag) as NavHostFragment).navController
        // Reselecting a tab pops its stack down to the graph's start destination and keeps that
        // destination.
        navController.popBackStack(navController.graph.startDestinationId, false)
    }

    tagByGraphId.forEach { (graphId, tag) ->
        val navHost = fragmentManager.findFragmentByTag(tag) as NavHostFragment
        // Every host is offered the intent; when one handles it and is not selected, setting
        // selectedItemId switches to it through the selection listener.
        if (navHost.navController.handleDeepLink(intent) && selectedItemId != graphId) {
            selectedItemId = graphId
        }
    }
    return selectedNavController
}

/**
 * Returns the host with this tag when present; otherwise it adds a new host for the graph and
 * commits it at once, so it is in place before the caller reads its graph.
 */
private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    tag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    (fragmentManager.findFragmentByTag(tag) as NavHostFragment?)?.let { return it }
    val navHost = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction().add(containerId, navHost, tag).commitNow()
    return navHost
}
