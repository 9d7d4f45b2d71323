/*
 * Wraps the BottomNavigationView.setupWithNavController extension in a @JvmStatic companion
 * method, so Java code can call it and get back its LiveData<NavController>; every argument is
 * passed through unchanged.
 */
package com.galtatia.util

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView

class Java2KtForNavExtension {
    companion object {
        @JvmStatic
        fun getLiveDataFromNavigationExtension(
            bottomNavigationView: BottomNavigationView,
            graphIds: List<Int?>,
            fragmentManager: FragmentManager,
            containerId: Int,
            intent: Intent
        ): LiveData<NavController> {
            return bottomNavigationView.setupWithNavController(
                graphIds,
                fragmentManager,
                containerId,
                intent
            )
        }
    }
}
