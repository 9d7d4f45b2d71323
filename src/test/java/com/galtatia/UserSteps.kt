package com.galtatia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.Backend
import com.fr.view.widget.OtpEditText
import com.galtatia.activities.LoginActivity
import com.galtatia.activities.MainActivity
import com.galtatia.launcher.SplashActivity
import com.galtatia.views.CustomEditText
import java.time.Duration
import java.util.Collections
import java.util.WeakHashMap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** What a user does on the app's screens, shared by the job tests: start it, sign in. */
object UserSteps {
    private val composeRoots = Collections.newSetFromMap(WeakHashMap<ViewRootForTest, Boolean>())

    init {
        ViewRootForTest.onViewCreatedCallback = { composeRoots.add(it) }
    }

    /** A launcher tap (or a link): the splash checks the session and opens the main screen it names. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): ActivityController<MainActivity> {
        ShadowChoreographer.setPaused(true)
        return open(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get(), MainActivity::class.java)
    }

    /** Account tab, Login, the phone number, then the OTP the backend sent to it; back on the account tab. */
    fun signIn(main: ActivityController<MainActivity>, phone: String = "9876543210") {
        main.get().findViewById<View>(R.id.nav_graph_account).performClick()
        runUntil { main.get().findViewById<View>(R.id.button_login)?.takeIf { it.isShown } }.performClick()
        val login = open(main.get(), LoginActivity::class.java)
        main.pause().stop()
        login.get().findViewById<CustomEditText>(R.id.edit_phone_number).setText(phone)
        login.get().findViewById<View>(R.id.button_continue).performClick()
        runUntil { login.get().findViewById<OtpEditText>(R.id.edit_otp)?.takeIf { Backend.lastOtp(phone) != null } }.setText(Backend.lastOtp(phone))
        login.get().findViewById<View>(R.id.button_submit).performClick()
        runUntil { login.get().isFinishing.takeIf { it } }
        login.pause().stop().destroy()
        main.restart().resume()
    }

    /** The screen of that type that the activity started, opened. */
    fun <T : Activity> open(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = runUntil { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name } }
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** Taps the shown view, or Compose element, whose text (or description) is this, as a finger does: on what takes the tap. */
    fun tap(activity: Activity, text: String) {
        val found = runUntil { find(activity.window.decorView, text) }
        if (found is View) {
            var target: View = found
            while (!target.isClickable && target.parent !is AdapterView<*>) target = target.parent as View
            val list = target.parent as? AdapterView<*>
            if (target.isClickable || list == null) target.performClick()
            else list.getPositionForView(target).let { list.performItemClick(target, it, list.getItemIdAtPosition(it)) }
        } else {
            var node = found as SemanticsNode
            while (SemanticsActions.OnClick !in node.config) node = node.parent!!
            node.config[SemanticsActions.OnClick].action!!()
        }
    }

    /** Types into the Compose text field that shows this text; it must take input. */
    fun type(activity: Activity, shown: String, text: String) {
        val field = runUntil { find(activity.window.decorView, shown) as? SemanticsNode }
        check(field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))) { "the field takes no input" }
    }

    /** The shown TextView or the Compose node with this text or description. */
    fun find(root: View, text: String): Any? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewRootForTest) return node(root.semanticsOwner.unmergedRootSemanticsNode, text)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun node(node: SemanticsNode, text: String): SemanticsNode? {
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))
        if (texts.any { it.text == text } || node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) return node
        return node.children.firstNotNullOfOrNull { node(it, text) }
    }

    /** Lets time pass on the main looper until found() gives a value. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun <T> runUntil(found: () -> T?): T {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // Compose lays out a change when its view draws, and Robolectric's windows don't draw
            composeRoots.filter { it.view.isAttachedToWindow && it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
            found()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
