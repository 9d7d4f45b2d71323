package com.galtatia.categoryAndMenu

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fr.settings.AppSettings
import com.galtatia.TestBackend
import com.galtatia.session.SessionHelper
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Opens the brand's category page as Navigator.openCategoryNavigator does, then one category's menu as its tile does. */
object MenuScreens {
    fun openMenu(categoryId: Int): Pair<CategoryNavigatorActivity, MenuFragment> {
        TestBackend.start()
        SessionHelper.sessionToken = null // a guest; a token kept from an earlier test names no session now
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication()
        // a delivery location inside the Koramangala outlet's area
        AppSettings.setValue(app, "PREF_LATITUDE", "12.9352")
        AppSettings.setValue(app, "PREF_LONGITUDE", "77.6245")
        val intent = Intent(app, CategoryNavigatorActivity::class.java)
            .putExtra("brandId", 19).putExtra("isForPrimaryBrand", false)
        val activity = Robolectric.buildActivity(CategoryNavigatorActivity::class.java, intent).setup().get()
        runUntil { activity.supportFragmentManager.fragments.firstOrNull { it is CategoryFragment } }
        activity.initializeCategoryData(Bundle().apply { putInt("categoryId", categoryId) })
        val menu = runUntil {
            activity.supportFragmentManager.fragments.firstOrNull { it is MenuFragment && it.view != null } as MenuFragment?
        }
        return activity to menu
    }

    fun <T> runUntil(found: () -> T?): T {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    fun texts(view: View, into: MutableList<String> = ArrayList()): MutableList<String> {
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }
}
