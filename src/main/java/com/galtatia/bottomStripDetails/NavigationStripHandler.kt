/*
 * Builds a horizontally snapping RecyclerView strip of bottom cards and keeps it auto-advancing.
 * getRecyclerView creates the view and asks createNavigationStrip for the cards: an optional cart
 * card followed by server strips. It then attaches NavigationStripAdapter and an indicator, and
 * registers a scroll listener. The listener and handleScrolling share one main-thread Handler and
 * Runnable, so once scrolling has stopped for three seconds the strip moves one card forward or
 * wraps to the first. handleScrolling relies on the layoutManager and adapter set by an earlier
 * non-empty getRecyclerView call; removeNavigationHandlerCallbacks cancels the pending step.
 */
package com.galtatia.bottomStripDetails

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.models.bottomstrip.BottomStrip
import com.galtatia.views.CirclePagerIndicatorDecoration
import java.util.Locale

class NavigationStripHandler(
    private val context: Context,
    private val listener: NavigationStripAdapter.NavigationStripListener) {

    lateinit var recyclerView: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: NavigationStripAdapter
    /**
     * Posts to the main looper, so handleScrolling runs on the UI thread where views may be
     * scrolled.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private val scrollingRunnable = Runnable { handleScrolling() }

    private fun initializeRecyclerView() {
        recyclerView = RecyclerView(context)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        LinearSnapHelper().attachToRecyclerView(recyclerView)
    }

    fun getRecyclerView(
        cartCount: Int,
        strips: ArrayList<BottomStrip>?,
        amountLeft: Int
    ): View? {
        // Each call replaces recyclerView, layoutManager and the snap helper with new ones. It
        // returns null and leaves adapter unset when the card list is empty.
        initializeRecyclerView()
        val items = createNavigationStrip(cartCount, strips, amountLeft)
        if (!items.isEmpty()) {
            // Clears every decoration so that the indicator added below is the only one.
            while (recyclerView.itemDecorationCount > 0) {
                recyclerView.removeItemDecorationAt(0)
            }
            adapter = NavigationStripAdapter(context, items, listener)
            recyclerView.adapter = adapter

            // Adding indicator decoration based on the number of items
            if (adapter.itemCount > 1) {
                recyclerView.addItemDecoration(CirclePagerIndicatorDecoration())
            }

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Remove any existing callbacks and handle scrolling per item
                    handler?.removeCallbacks(scrollingRunnable)
                    // Because this re-posts on every scroll event, the runnable fires only after
                    // 3000 ms without scrolling. The smooth scroll it starts triggers this
                    // callback again, so auto-advance keeps cycling.
                    handler?.postDelayed(scrollingRunnable, 3000)
                }
            })
            return recyclerView
        }
        return null
    }

    /**
     * Puts the cart card first when cartCount > 0, then each supplied strip that has a button,
     * except feedback strips already dismissed. Example: cartCount 2 and strips [A with a button,
     * B without] give [cart, A].
     */
    private fun createNavigationStrip(cartCount: Int, strips: ArrayList<BottomStrip>?, amountLeft: Int): ArrayList<BottomStrip> {
        val cartStrip = BottomStrip()
        val bottomStripHeader = BottomStrip.Header()
        // An amountLeft of zero or below, including negative values, selects the cart-ready texts.
        if (amountLeft > 0) {
            bottomStripHeader.text = context.getString(R.string.add_more_items_to_cart)
            bottomStripHeader.subtext = context.getString(R.string.just_away_from_checkout, amountLeft)
        } else {
            bottomStripHeader.text = context.getString(R.string.your_cart_is_ready)
            bottomStripHeader.subtext = context.getString(R.string.all_set_for_checkout)
        }
        // The lottie key is the lowercased cart title, while the button's actionType keeps its
        // original case.
        bottomStripHeader.lottie = context.getString(R.string.title_cart_screen).lowercase(Locale.ROOT)
        cartStrip.header = bottomStripHeader
        val button = BottomStrip.Button()
        button.text = context.getString(R.string.view)
        button.actionType = context.getString(R.string.title_cart_screen)
        button.crossButton = false
        cartStrip.button = button

        val list = ArrayList<BottomStrip>()

        if (cartCount > 0) {
            list.add(cartStrip)
        }

        strips?.let {
            for (strip in it) {
                strip?.let {
                    it.button?.let {
                        if (it.actionType == ActionType.FEEDBACK.value){
                            // A feedback strip is dropped when its tracking_id param equals the id
                            // saved under PREF_DISMISSED_FEEDBACK_STRIP.
                            val trackingId = AppSettings.getValue(context, "PREF_DISMISSED_FEEDBACK_STRIP", null)
                            if (it.params?.get("tracking_id") == trackingId) {
                                // return@let leaves only the button's let block, so this strip is
                                // skipped and the loop continues with the next one.
                                return@let
                            }
                        }
                        list.add(strip)
                    }
                }
            }
        }

        return list
    }

    private fun handleScrolling() {
        // Example with 3 cards: a last fully visible position of 0 moves to 1, and 2 wraps back to
        // 0. A value of -1, when no card is fully visible, also targets 0.
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        if (lastVisibleItemPosition < adapter.itemCount - 1) {
            layoutManager.smoothScrollToPosition(
                recyclerView, RecyclerView.State(),
                layoutManager.findLastCompletelyVisibleItemPosition() + 1
            )
        } else if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
            layoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), 0)
        }
    }

    /**
     * Cancels only the pending step; the listener stays attached, so a later scroll event posts it
     * again.
     */
    fun removeNavigationHandlerCallbacks() {
        handler?.removeCallbacks(scrollingRunnable)
    }

    enum class ActionType(val value: String) {
        FEEDBACK("feedback"),
        TRACKING("tracking"),
        ORDER_DETAILS("order_details"),
        ORDER_HISTORY("order_history"),
        POLLING_SCREEN ("polling_screen"),
        CART("cart");

        override fun toString(): String {
            return value
        }
        companion object {
            @JvmStatic
            fun fromValue(value: String): ActionType? {
                for (actionType in values()) {
                    if (actionType.toString() == value.lowercase(Locale.ROOT)) {
                        return actionType
                    }
                }
                return null
            }
        }
    }
}
