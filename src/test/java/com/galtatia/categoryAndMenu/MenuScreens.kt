package com.galtatia.categoryAndMenu

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatia.R
import com.galtatia.TestBackend
import com.galtatia.UserSteps
import com.galtatia.UserSteps.runUntil
import com.galtatia.session.SessionHelper
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The way into the menu: a launcher start, a place in the Koramangala outlet's area, a brand's card
 * on the home (the first brand's unless named by its offer), its page (seen by onPage), then a
 * category's tile; shop says what the shop's data holds before the app starts.
 */
object MenuScreens {
    fun openMenu(category: String, card: String = "50% off with WELCOME50", shop: () -> Unit = {}, onPage: (CategoryNavigatorActivity) -> Unit = {}): ActivityController<CategoryNavigatorActivity> {
        TestBackend.start()
        shop()
        SessionHelper.sessionToken = null // a guest; a token kept from an earlier test names no session now
        val main = UserSteps.launch()
        UserSteps.setLocation(main, "hsr layout", "27th Main, HSR Layout")
        UserSteps.tap(runUntil { UserSteps.composeNode(main.get(), card) })
        val (_, menu) = UserSteps.open(main, CategoryNavigatorActivity::class.java)
        onPage(menu.get())
        UserSteps.tap(menu.get(), category)
        runUntil { menu.get().findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { it.isShown && it.childCount > 0 } }
        return menu
    }

    /** The shown row of the list that names the product. */
    fun row(list: RecyclerView, product: String): View =
        runUntil { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { UserSteps.find(it, product) != null } }

    /** The texts shown in the view, in screen order. */
    fun texts(view: View, into: MutableList<String> = ArrayList()): List<String> {
        if (view.isShown && view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /** Waits for the screen to finish, then brings back the one under it with the screen's result. */
    fun back(screen: ActivityController<out Activity>, under: ActivityController<out Activity>, call: Intent) {
        runUntil { screen.get().isFinishing.takeIf { it } }
        screen.pause()
        under.restart()
        shadowOf(under.get()).receiveResult(call, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
        under.resume()
        screen.stop().destroy()
    }
}
