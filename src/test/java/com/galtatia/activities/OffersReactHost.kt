/*
 * Test helpers for screens that host React Native. One prepares the environment, and one pulls the
 * module name and launch props out of an activity's React root. OffersSteps taps through the
 * offers tab to a named row.
 */
package com.galtatia.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.galtatia.R
import com.galtatia.UserSteps
import java.nio.file.Files
import org.robolectric.RuntimeEnvironment

/** The React root an activity started, with the module name and launch props it handed over. */
object OffersReactHost {
    /** A device gives every app a native-library folder, which SoLoader.init reads; Robolectric gives none. */
    fun nativeLibraryDir() {
        RuntimeEnvironment.getApplication().applicationInfo.nativeLibraryDir = Files.createTempDirectory("lib").toString()
    }

    /**
     * Finds the first ReactRootView under the decor view and reads its private moduleName and
     * appProperties fields by reflection. It fails the test when no root exists.
     */
    fun started(activity: Activity): Pair<String?, Bundle> {
        val root = find(activity.window.decorView) ?: throw AssertionError("no React root view")
        fun field(name: String) = ReactRootView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(root)
        return field("moduleName") as String? to field("appProperties") as Bundle
    }

    /**
     * Searches depth-first with children in index order, so the first root met wins when there are
     * several.
     */
    private fun find(view: View): ReactRootView? {
        if (view is ReactRootView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }
}

/** The offers tab's steps. */
object OffersSteps {
    /** The offers tab (its word is Deals too), then the row with that word on the tab's screen. */
    fun openRow(main: MainActivity, row: String) {
        UserSteps.tap(main.findViewById<View>(R.id.nav_graph_offers))
        // The row is searched only inside frame_content, and runUntil retries until the tab's
        // screen has drawn it.
        UserSteps.tap(UserSteps.runUntil { UserSteps.find(main.findViewById(R.id.frame_content), row) as? View })
    }
}
