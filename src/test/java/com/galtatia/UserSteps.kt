/*
 * Drives the app's screens in Robolectric as a user would. Each step finds a control by the text
 * it shows, waits until the control is on screen, not covered and enabled, and then clicks it.
 * Activities move by hand through ActivityControllers: open takes the intent a screen started and
 * brings up the new screen, and close goes back to the screen below, passing any result. Compose
 * content is searched through the semantics trees of roots recorded as they are created. All
 * waiting goes through runUntil, which advances the main looper in 100 ms steps for up to 20
 * seconds of real time.
 */
package com.galtatia

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.Backend
import com.fr.view.widget.OtpEditText
import com.galtatia.activities.LoginActivity
import com.galtatia.activities.MainActivity
import com.galtatia.activities.PickLocationActivity
import com.galtatia.apiclient.ApiClient
import com.galtatia.launcher.SplashActivity
import com.galtatia.location.AddressActivity
import com.galtatia.views.CustomEditText
import java.io.File
import java.time.Duration
import java.util.Collections
import java.util.WeakHashMap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** What a user does on the app's screens, step by step, shared by the job tests: start it, sign in, set a location. */
object UserSteps {
    /**
     * Every Compose root view created after this object loads, held weakly so that closed screens
     * can be collected.
     */
    private val composeRoots = Collections.newSetFromMap(WeakHashMap<ViewRootForTest, Boolean>())

    init {
        // Registered the first time UserSteps is used, so a Compose root created before that is
        // unknown to tap(node) and idle.
        ViewRootForTest.onViewCreatedCallback = { composeRoots.add(it) }
    }

    /** A launcher tap (or a link): the splash checks the session and opens the main screen it names. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): ActivityController<MainActivity> {
        // Set before the splash is built, so it holds from the splash's first frame.
        ShadowChoreographer.setPaused(true)
        // The splash hands over by starting MainActivity; open waits for that intent and builds
        // the main screen from it.
        return open(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get(), MainActivity::class.java)
    }

    /** Account tab, Login, the phone number, then the OTP the backend sent to it; back on the account tab. */
    fun signIn(main: ActivityController<MainActivity>, phone: String = "9876543210") {
        tap(main.get().findViewById<View>(R.id.nav_graph_account))
        // The login button may appear only once the account tab has loaded, so runUntil waits for
        // it.
        tap(runUntil { main.get().findViewById<View>(R.id.button_login) })
        // Login opens as its own activity; main is then paused and stopped by hand, as it would be
        // once covered.
        val login = open(main.get(), LoginActivity::class.java)
        main.pause().stop()
        type(login.get().findViewById<CustomEditText>(R.id.edit_phone_number), phone)
        tap(login.get().findViewById<View>(R.id.button_continue))
        // Waits until the OTP box exists and the backend has recorded a code for this phone, then
        // types that code.
        type(runUntil { login.get().findViewById<OtpEditText>(R.id.edit_otp)?.takeIf { Backend.lastOtp(phone) != null } }, Backend.lastOtp(phone)!!)
        tap(login.get().findViewById<View>(R.id.button_submit))
        runUntil { login.get().isFinishing.takeIf { it } }
        // The finished login screen goes through pause, stop and destroy before main is restarted
        // and resumed.
        login.pause().stop().destroy()
        main.restart().resume()
    }

    /** The screen of that type that the activity started, opened. */
    fun <T : Activity> open(from: Activity, type: Class<T>): ActivityController<T> {
        // Each poll takes the next started intent off the queue, and it is kept only when its
        // class is type.
        val intent = runUntil { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name } }
        // a frame passes, so the new screen is laid out as a user first sees it
        return Robolectric.buildActivity(type, intent).setup().also { idle(Duration.ofMillis(50)) }
    }

    /** Taps the view, or Compose element, that a user sees with this text (or description), as a finger does: on what takes the tap. */
    fun tap(activity: Activity, text: String) {
        // find returns either a View or a Compose SemanticsNode, whichever shows the text first in
        // a depth-first walk.
        val found = runUntil { find(activity.window.decorView, text) }
        if (found is View) {
            var target: View = found
            // Climbs from the matched view to its first clickable ancestor, stopping at a child of
            // an AdapterView, because there the list, not the row, takes the click.
            while (!target.isClickable && target.parent !is AdapterView<*>) target = target.parent as View
            val list = target.parent as? AdapterView<*>
            // A clickable view, or one outside any list, gets a plain tap. A list row goes through
            // performItemClick with its position and id.
            if (target.isClickable || list == null) tap(target)
            else list.getPositionForView(target).let { list.performItemClick(target, it, list.getItemIdAtPosition(it)) }
        } else tap(found as SemanticsNode)
    }

    /** Types into the Compose text field that shows this text (its value or its placeholder); it must take input. */
    fun type(activity: Activity, shown: String, text: String) {
        var field: SemanticsNode? = runUntil { find(activity.window.decorView, shown) as? SemanticsNode }
        // The matched node may be a label or placeholder inside the field, so the walk climbs to
        // the first ancestor that offers SetText.
        while (field != null && SemanticsActions.SetText !in field.config) field = field.parent
        // SetText's action reports whether the text was taken; false fails the check with the
        // given message.
        check(field != null && field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))) { "the field takes no input" }
    }

    /** Types into the text box (or the one a form field holds), which a user must see and reach, enabled. */
    fun type(field: View, text: String) {
        // field may be a form widget that wraps an EditText; the depth-first search returns field
        // itself when it is an EditText.
        val box = checkNotNull(find(field) { it is EditText } as EditText?) { "no box in $field" }
        try {
            // Waits up to runUntil's limit for the box to be reachable and enabled, and a timeout
            // is rethrown naming the field.
            runUntil { (reachable(box) && box.isEnabled).takeIf { it } }
        } catch (e: AssertionError) {
            throw AssertionError("the box in $field can't be reached", e)
        }
        // The text goes in at once through setText, not key by key.
        box.setText(text)
    }

    /** The view (TextView) or Compose node that a user sees with this text or description. */
    fun find(root: View, text: String): Any? {
        // isShown is false when this view or any ancestor isn't VISIBLE, so a hidden subtree is
        // skipped whole.
        if (!root.isShown) return null
        // A TextView matches only on its whole text and only when reachable. Because reachable may
        // scroll the view into place, searching can move the screen.
        if (root is TextView && root.text.toString() == text && reachable(root)) return root
        // A Compose root is searched through its unmerged semantics tree instead of its child
        // views.
        if (root is ViewRootForTest) return node(root, root.semanticsOwner.unmergedRootSemanticsNode, text)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun node(root: ViewRootForTest, node: SemanticsNode, text: String): SemanticsNode? {
        // Both Text and EditableText count, so a field matches on its label as well as on its
        // current value.
        val texts = node.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText))
        // A content description matches when any of its entries equals the text.
        if ((texts.any { it.text == text } || node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) && reachable(root.view, node)) return node
        // Depth-first: the first matching node in child order wins.
        return node.children.firstNotNullOfOrNull { node(root, it, text) }
    }

    /**
     * Whether a user sees the view and can reach it: shown, with a width and a height, its middle
     * inside the window and not under another view that takes taps there. A scrolling container
     * holding it is first scrolled to it, as a finger would; nothing else moves.
     */
    fun reachable(view: View): Boolean {
        // A view with no width or height can't be touched, so it counts as unreachable.
        if (!view.isShown || view.width <= 0 || view.height <= 0) return false
        // immediate set to true makes scrolling ancestors jump without animation, so the checks
        // below see the final position.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        val seen = Rect()
        // intersect both tests for overlap and clips seen to the window. Example: a view from y
        // 900 to 1300 in a 1000-tall window is cut to 900–1000, and its middle is taken at 950.
        if (!view.getGlobalVisibleRect(seen) || !seen.intersect(0, 0, view.rootView.width, view.rootView.height)) return false
        // When nothing that takes taps lies under the middle, nothing covers the view, so it
        // counts as reachable.
        val top = hit(view.rootView, seen.exactCenterX(), seen.exactCenterY()) ?: return true
        // Reachable when the hit view is the view itself, one of its ancestors (a clickable card
        // holding a label), or one of its descendants.
        return generateSequence(view) { it.parent as? View }.any { it === top } || generateSequence(top) { it.parent as? View }.any { it === view }
    }

    /** The topmost view at x, y (in view's own coordinates) that takes a tap, as a touch finds it. */
    private fun hit(view: View, x: Float, y: Float): View? {
        if (view is ViewGroup) {
            // Children that are invisible or gone take no touch and are not searched.
            val children = (0 until view.childCount).map { view.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            // Highest z first, then the child added later, so the child drawn on top is tried
            // first where children overlap.
            for (child in children.withIndex().sortedWith(compareBy({ -it.value.z }, { -it.index })).map { it.value }) {
                // Converts to the child's coordinates: add the parent's scroll, then subtract the
                // child's position and translation. Example: x 150 in an unscrolled parent, with a
                // child at left 100 and translationX 20, gives cx 30.
                val cx = x + view.scrollX - child.left - child.translationX
                val cy = y + view.scrollY - child.top - child.translationY
                if (cx >= 0 && cy >= 0 && cx < child.width && cy < child.height) hit(child, cx, cy)?.let { return it }
            }
        }
        // A hit deeper in the tree wins. Otherwise this view is returned only when it takes taps
        // itself, so a plain layout lying over a button lets the search go on to the children
        // below it.
        return view.takeIf { it.isClickable || it.isLongClickable || touchListened(it) }
    }

    /** Whether the view has a touch listener, which takes the touch as a click does (a bottom sheet holds its touches so). */
    private fun touchListened(view: View): Boolean {
        // Reads View's private listener holder by reflection; when the holder is null the view has
        // no listeners, so the answer is false.
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view) ?: return false
        return info.javaClass.getDeclaredField("mOnTouchListener").apply { isAccessible = true }.get(info) != null
    }

    /** Whether a user sees the Compose node of the content in root: a size, its middle inside every scrolling parent and the window; scrolls it into view first. */
    private fun reachable(root: View, node: SemanticsNode): Boolean {
        if (!reachable(root) || node.size.width <= 0 || node.size.height <= 0) return false
        // Only the nearest ancestor that can ScrollBy is scrolled; outer scrolling ancestors are
        // checked below but not moved.
        val viewport = generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }
        if (viewport != null) {
            val (inner, outer) = node.boundsInRoot to viewport.boundsInRoot
            // dy is how far to scroll so the node's edge meets the viewport's. For a node below
            // the viewport, minOf keeps the node's top from passing the viewport's top when the
            // node is taller than the viewport. Example: a node at 900–1100 in a viewport at
            // 0–1000 gives minOf(100, 900) = 100.
            val dy = if (inner.top < outer.top) inner.top - outer.top else if (inner.bottom > outer.bottom) minOf(inner.bottom - outer.bottom, inner.top - outer.top) else 0f
            // The same rule, applied across for dx.
            val dx = if (inner.left < outer.left) inner.left - outer.left else if (inner.right > outer.right) minOf(inner.right - outer.right, inner.left - outer.left) else 0f
            if (dx != 0f || dy != 0f) {
                viewport.config[SemanticsActions.ScrollBy].action!!(dx, dy)
                // 100 ms of looper time lets the scroll apply and Compose lay out again, so
                // boundsInRoot is current below.
                idle(Duration.ofMillis(100))
            }
        }
        val middle = node.boundsInRoot.center
        // Any scrolling ancestor, nested ones included, whose bounds miss the node's middle makes
        // the node unreachable.
        if (generateSequence(node.parent) { it.parent }.any { SemanticsActions.ScrollBy in it.config && !it.boundsInRoot.contains(middle) }) return false
        val seen = Rect()
        // boundsInRoot is relative to the Compose root view; adding the root's window location
        // lets the middle be tested against the root's visible rect.
        val at = IntArray(2).also { root.getLocationInWindow(it) }
        return root.getGlobalVisibleRect(seen) && seen.contains((middle.x + at[0]).toInt(), (middle.y + at[1]).toInt())
    }

    /** Lets time pass on the main looper until found() gives a value. */
    fun <T> runUntil(found: () -> T?): T {
        // 20 s of real time. Each round idles 100 ms of looper time, then sleeps 50 ms so that
        // work on other threads, such as network calls, can finish.
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end) {
            idle(Duration.ofMillis(100))
            // found is checked only after the first idle, so even a value that is already there
            // costs one round.
            found()?.let { return it }
            Thread.sleep(50)
        }
        // An AssertionError, which tap and type catch so they can name the view that failed.
        throw AssertionError("timed out")
    }

    /**
     * A user's pace before an action that sends a request again: the app drops a repeat within a
     * second of its clock (the machine's, which Robolectric leaves running), so a second passes.
     */
    fun pace() {
        val later = System.currentTimeMillis() + 1000
        // Waits on the machine clock, idling the looper meanwhile, until just over a second has
        // passed.
        runUntil { Unit.takeIf { System.currentTimeMillis() > later } }
    }

    /** Lets that much time pass on the main looper, and lays out what Compose changed. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun idle(time: Duration) {
        // The looper clock moves forward by time, and every task that falls due in that span runs,
        // in order.
        shadowOf(Looper.getMainLooper()).idleFor(time)
        // Compose lays out a change when its view draws, and Robolectric's windows don't draw
        composeRoots.filter { it.view.isAttachedToWindow && it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
    }

    /**
     * From a home that asks for a location: taps "Select Location" (or the header's place, from), types
     * query in the picker, taps the suggestion and the map screen's Confirm, and comes back to the home,
     * as the screens hand each other on. Each screen is saved (see [save]).
     */
    fun setLocation(main: ActivityController<out MainActivity>, query: String, suggestion: String, from: String? = null) {
        // pickerCall is the intent that started the picker, kept so that close can hand the
        // picker's result back to main.
        val (pickerCall, picker) = openPicker(main, from)
        type(picker.get().findViewById<EditText>(R.id.edit_search), query)
        // The suggestion must show as a TextView that can be reached; runUntil waits for the
        // search results to come in.
        tap(runUntil { shown(picker.get(), suggestion) })
        // Tapping the suggestion makes the picker start AddressActivity, and the picker is paused
        // and stopped under it.
        val (_, map) = open(picker, AddressActivity::class.java)
        val confirm = runUntil { shown(map.get(), map.get().getString(R.string.w_confirm_location)) }
        // the map screen looks the point up as the camera settles; the user reads the address,
        // and taps once the app's guard against a repeated call (a second) would let Confirm's through
        runUntil { (confirm.hasOnClickListeners() && ApiClient.requestCache.keys.none { "reverse_geocode" in it }).takeIf { it } }
        // Taken once the guard above lets go, so the saved map screen shows the address that gets
        // confirmed.
        save(map.get(), "map")
        tap(confirm)
        // null: no result goes from the map screen to the picker. The picker's own result then
        // goes to main.
        close(map, picker, null)
        close(picker, main, pickerCall)
    }

    /** From a home that asks for a location, a signed-in user picks one of the saved addresses (by its tag) in the picker. */
    fun pickSavedAddress(main: ActivityController<out MainActivity>, tag: String) {
        val (pickerCall, picker) = openPicker(main)
        // A saved address shows its tag as text in the picker, and tapping it must finish the
        // picker with no map step.
        tap(runUntil { shown(picker.get(), tag) })
        close(picker, main, pickerCall)
    }

    private fun openPicker(main: ActivityController<out MainActivity>, from: String? = null): Pair<Intent, ActivityController<PickLocationActivity>> {
        val home = main.get()
        // Answers any location request the home made first, so that its result is in before the
        // tap.
        allowLocation(home)
        // from names a header text and goes through tap(activity, text), which also finds Compose
        // nodes; otherwise the Select Location text view is tapped.
        if (from != null) tap(home, from) else tap(runUntil { shown(home, home.getString(R.string.title_select_location)) })
        // open pauses and stops main and returns the starting intent together with the picker,
        // which is then saved as the "picker" screen.
        return open(main, PickLocationActivity::class.java).also { save(it.second.get(), "picker") }
    }

    /** Answers the system's question for the location permission, if the screen asked it, with Allow. */
    fun allowLocation(activity: Activity) {
        // No recorded request means the screen never asked, so nothing is done.
        val request = shadowOf(activity).lastRequestedPermission ?: return
        // When every permission is already granted, the request was answered before, so it is not
        // answered twice.
        if (request.requestedPermissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) return
        // Taken off the started-activity queue because open only peeks at its head; left there, it
        // would keep open waiting until the timeout.
        shadowOf(activity).nextStartedActivity // the system's question
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // The grant is made first, so a checkSelfPermission inside the callback sees it; then the
        // callback gets every permission as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the screen of the type that the one in from starts, pauses from and brings the new one up. */
    fun <T : Activity> open(from: ActivityController<out Activity>, type: Class<T>): Pair<Intent, ActivityController<T>> {
        // peek waits without removing, so the intent is taken only once the right screen is at the
        // head. An intent of another class at the head keeps this waiting until the timeout.
        runUntil { shadowOf(from.get()).peekNextStartedActivity()?.takeIf { it.component?.className == type.name } }
        val started = shadowOf(from.get()).nextStartedActivity
        // The lifecycle order when a screen covers another: the old one pauses, the new one is
        // created, started and resumed, and then the old one stops.
        from.pause()
        val next = Robolectric.buildActivity(type, started).setup()
        from.stop()
        idle(Duration.ofMillis(50))
        return started to next
    }

    /** Waits for the screen to finish, then brings back the one under it with its result (when it asked for one). */
    fun close(screen: ActivityController<out Activity>, under: ActivityController<out Activity>, call: Intent?) {
        // Waits for finish(); a screen that never finishes makes this time out.
        runUntil { screen.get().isFinishing.takeIf { it } }
        screen.pause()
        // The finished screen is paused before the one below restarts, the order used when going
        // back.
        under.restart()
        // The result goes in after onStart and before onResume, where onActivityResult falls. call
        // must be the intent the screen below started with, so it can be matched to that request.
        if (call != null) shadowOf(under.get()).receiveResult(call, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
        under.resume()
        // The finished screen is stopped and destroyed last, after the screen below has resumed.
        screen.stop().destroy()
    }

    /**
     * A tap on the view once a user sees and reaches it and what listens there is enabled (a user
     * waits for a control that the screen is still turning on): the click goes to it or to the
     * nearest clickable view holding it, as a finger's would.
     */
    fun tap(view: View) {
        try {
            // First wait: the view itself must be seen and reachable.
            runUntil { reachable(view).takeIf { it } }
        } catch (e: AssertionError) {
            throw AssertionError("$view can't be seen or reached", e)
        }
        var target: View? = view
        // Walks up to the nearest view with a click listener, so a label inside a clickable row
        // sends the click to the row.
        while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
        checkNotNull(target) { "Nothing listens on $view" }
        try {
            // Second wait: the listening view must be enabled, and the view is checked again
            // because waiting may have moved it.
            runUntil { (target.isEnabled && reachable(view)).takeIf { it } }
        } catch (e: AssertionError) {
            throw AssertionError("$target is disabled", e)
        }
        // performClick calls the listener directly, with no touch events, and then the looper runs
        // what the click posted.
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text view that a user sees reading text, or null. */
    fun shown(activity: Activity, text: String): View? = find(activity.window.decorView) { it is TextView && it.text.toString() == text && reachable(it) }

    /**
     * Depth-first, parent before children, skipping subtrees that aren't shown; the first match is
     * returned. Callers also use it just as a walk, passing a match that collects views and always
     * returns false.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (!view.isShown) return null
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The node of the activity's Compose content that a user sees with text (merged, as a reader hears it), or null. */
    fun composeNode(activity: Activity, text: String): SemanticsNode? =
        composeNodes(activity).firstOrNull { (root, node) -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && reachable(root, node) }?.second

    /** The texts of the activity's Compose content, node by node, as far as they lie on the screen or its scrolling parts. */
    fun composeTexts(activity: Activity): List<String> =
        composeNodes(activity).filter { (root, node) -> root.isShown && node.size.width > 0 && node.size.height > 0 }
            .mapNotNull { (_, node) -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" | ") }

    private fun composeNodes(activity: Activity): List<Pair<View, SemanticsNode>> {
        val roots = ArrayList<RootForTest>()
        find(activity.window.decorView) { if (it is RootForTest) roots.add(it); false }
        // getAllSemanticsNodes(true) gives the merged tree, where a button's child texts belong to
        // the button's node. Each node is paired with its root view for the reachability checks.
        return roots.flatMap { root -> root.semanticsOwner.getAllSemanticsNodes(true).map { (root as View) to it } }
    }

    /** A tap on Compose content, which a user must see and reach: the click goes to the node or the nearest clickable one holding it. */
    fun tap(node: SemanticsNode) {
        // The top of the node's layout tree identifies which recorded Compose root holds the node.
        val top = generateSequence(node.layoutInfo) { it.parentInfo }.last()
        // Only roots created after this object's init are known; any other root leaves this null,
        // and the check fails.
        val root = composeRoots.firstOrNull { it.semanticsOwner.unmergedRootSemanticsNode.layoutInfo === top }
        check(root != null && reachable(root.view, node)) { "$node can't be seen or reached" }
        var target: SemanticsNode? = node
        // Climbs to the nearest node that has OnClick, as tap(view) does with click listeners.
        while (target != null && SemanticsActions.OnClick !in target.config) target = target.parent
        // The OnClick action is invoked directly; a missing clickable node and a null action both
        // fail here.
        checkNotNull(checkNotNull(target) { "Nothing listens on $node" }.config[SemanticsActions.OnClick].action).invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts that the activity's views show with a size, in screen order. */
    fun texts(activity: Activity): List<String> {
        val into = ArrayList<String>()
        // Only TextViews with non-blank text and a size are collected, in depth-first tree order,
        // parent before children.
        find(activity.window.decorView) { if (it is TextView && it.text.isNotBlank() && it.width > 0 && it.height > 0) into.add(it.text.toString()); false }
        return into
    }

    /** Saves what the screen shows as target/screens/NAME.png (Robolectric's native graphics). */
    fun save(activity: Activity, name: String) {
        // a frame passes, so the screen is laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, so a decor view with zero width or
        // height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // draw paints the whole view tree into the bitmap through the canvas.
        root.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // PNG is lossless, so the quality value has no effect; saving under the same name
        // overwrites the earlier file.
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
