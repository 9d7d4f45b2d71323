/*
 * Builds a horizontally snapping strip of notice cards from NavigationStripsData and keeps it
 * advancing on its own. getRecyclerView empties the shared stripList and then fills it from the
 * tracking, cart, feedback and pending builders, in that order. createRecyclerView then binds a
 * new adapter, adds page dots when there is more than one card, and registers a scroll listener.
 * Each scroll event reschedules a three-second runnable on the main-looper handler. That runnable
 * moves to the next card or wraps to the first, and its own scroll reschedules the next step.
 * removeNavigationHandlerCallbacks cancels any pending step.
 */
package com.galtatia.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.galtatia.R
import com.galtatia.adapters.NavigationStripAdapter
import com.galtatia.models.NavigationStrip
import com.galtatia.models.NavigationStripsData
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.order.PendingOrders
import com.galtatia.models.order.RunningOrders
import com.galtatia.views.CirclePagerIndicatorDecoration

/**
 * One RecyclerView is created in init and reused by every getRecyclerView call; only its adapter,
 * decorations and scroll listeners are replaced per build.
 */
class NavigationStripHandler(
    private val context: Context,
    private val listener: NavigationStripAdapter.NavigationStripListener
) {
    lateinit var recyclerView: RecyclerView
    private lateinit var adapter: NavigationStripAdapter
    /**
     * Holds the cards for the current build; the same list object is passed to each new adapter.
     */
    private val stripList = ArrayList<NavigationStrip>()
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Uses the main looper so the posted runnable touches the RecyclerView on the UI thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * A single runnable instance lets removeCallbacks cancel exactly what was posted.
     */
    private val scrollingRunnable = Runnable { handleScrolling() }

    init {
        initializeRecyclerView()
    }

    /**
     * An empty list returns null and leaves the previous adapter and listeners untouched.
     */
    private fun createRecyclerView(infoList: ArrayList<NavigationStrip>): View? {
        if (infoList.size < 1)
            return null

        // Removing every decoration first stops page-dot rows from stacking when the strip is
        // rebuilt; two rebuilds with 3 cards would otherwise draw the dots twice.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        adapter = NavigationStripAdapter(context, infoList, listener)
        recyclerView.adapter = adapter
        // A single card gets no page indicator.
        if (adapter.itemCount > 1) {
            recyclerView.addItemDecoration(CirclePagerIndicatorDecoration())
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Restart the auto-scroll timer whenever the strip moves
                handler?.removeCallbacks(scrollingRunnable)
                // Removing before posting keeps at most one pending step, so a user swipe pushes
                // the next automatic advance back by three seconds. The smooth scroll started by
                // handleScrolling also lands here, which keeps the cycle going.
                handler?.postDelayed(scrollingRunnable, 3000L)
            }
        })

        return recyclerView
    }

    private fun handleScrolling() {
        // Example with 3 cards: if card 1 is fully visible, 1 < 2, so the strip scrolls to card 2.
        // At card 2 the position equals itemCount - 1, so it scrolls back to 0. With no fully
        // visible card the position is -1, and -1 + 1 targets card 0.
        if (layoutManager.findLastCompletelyVisibleItemPosition() < adapter.itemCount - 1) {
            layoutManager.smoothScrollToPosition(
                recyclerView,
                RecyclerView.State(),
                layoutManager.findLastCompletelyVisibleItemPosition() + 1
            )
        } else if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
            layoutManager.smoothScrollToPosition(recyclerView, RecyclerView.State(), 0)
        }
    }

    private fun initializeRecyclerView() {
        recyclerView = RecyclerView(context)
        // A horizontal, non-reversed layout paired with LinearSnapHelper, so each fling settles on
        // the card nearest the center.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        val helper: SnapHelper = LinearSnapHelper()
        helper.attachToRecyclerView(recyclerView)
    }

    /**
     * Adds a cart card only for a count of one or more; zero or a negative count adds nothing.
     */
    private fun setDataForCartStrip(cartCount: Int){
        if (cartCount >= 1) {
            val title = context.getString(R.string.title_cart_screen)
            val text = context.getString(R.string.you_left_something_in_your_cart)
            val subText = context.getString(R.string.dont_resist_order_it)
            val CTAText = context.getString(R.string.view)
            stripList.add(
                NavigationStrip(
                    title, text, subText, CTAText
                )
            )
        }
    }

    /**
     * checkFeedbackEligibility has already required the header text and subtext to be non-null, so
     * toString here yields their real values.
     */
    private fun setDataForOrderFeedbackStrip(navigationStripsData: NavigationStripsData) {
        if (checkFeedbackEligibility(
                navigationStripsData.lastOrder,
                navigationStripsData.isFeedbackGiven,
                navigationStripsData.feedbackTrackingId,
                navigationStripsData.stripDismissedByUser
            )
        ) {
            val text = navigationStripsData.lastOrder?.order_status?.header?.text.toString()
            val subText = navigationStripsData.lastOrder?.order_status?.header?.subtext.toString()
            val title = context.getString(R.string.title_order_feedback)
            val CTAText = context.getString(R.string.rate)
            stripList.add(NavigationStrip(title, text, subText, CTAText))
        }
    }

    /**
     * Needs a logged-in user and a non-null running order. The status chooses the card title and
     * button label, and a status not listed in the when adds no card.
     */
    private fun setDataForOrderTrackingStrip(runningOrders: RunningOrders?) {
        if (SessionUtil.isUserLoggedIn(context) && runningOrders?.order != null) {

            val status = runningOrders.order.order_status.status
            val text = runningOrders.order.order_status.header?.text ?: ""
            val subText = runningOrders.order.order_status.header?.subtext.orEmpty()
            when (status) {
                "received", "preparing", "placed" -> {
                    stripList.add(
                        NavigationStrip(
                            "preparing", text, subText,
                            context.getString(R.string.button_track).uppercase()
                        )
                    )
                }
                "preordered" -> {
                    stripList.add(
                        NavigationStrip(
                            status, text, subText,
                            context.getString(R.string.details)
                        )
                    )
                }
                "dispatched" -> {
                    stripList.add(
                        NavigationStrip(
                            "dispatched", text, subText,
                            context.getString(R.string.button_track).uppercase()
                        )
                    )
                }
                "prepared" -> {
                    // For a prepared order, a case-insensitive match of the service type against
                    // the take-away string chooses between a pickup card with a details button and
                    // a tracking card titled "preparing".
                    if (runningOrders.order.order_details.order_service_type.contains(
                            context.getString(R.string.msg_take_away), true
                        )
                    ) {
                        stripList.add(
                            NavigationStrip(
                                context.getString(R.string.msg_take_away), text, subText,
                                context.getString(R.string.details)
                            )
                        )
                    } else {
                        stripList.add(
                            NavigationStrip(
                                "preparing", text, subText,
                                context.getString(R.string.button_track).uppercase()
                            )
                        )
                    }
                }
                "delivered" -> {
                    stripList.add(
                        NavigationStrip(
                            runningOrders.order.order_status.status, text, subText,
                            context.getString(R.string.details)
                        )
                    )
                }
                "cancelled" -> {
                    stripList.add(
                        NavigationStrip(
                            context.getString(R.string.msg_cancelled), text, subText,
                            context.getString(R.string.details)
                        )
                    )
                }
            }
        }
    }

    /**
     * A pending card is added only when orderDetails is present; its text and subtext are fixed
     * English strings, not resources.
     */
    private fun setDataForPendingStrip(pendingOrders: PendingOrders) {
        if (pendingOrders.orderDetails != null) {
            val text = "Confirming your order"
            val subText = "Hang tight! We’re on it."
            stripList.add(
                NavigationStrip(
                    "pending", text, subText, context.getString(R.string.button_track).uppercase()
                )
            )
        }
    }

    private fun checkFeedbackEligibility(
        lastOrder: CustomerOrder?, isFeedbackGiven: Boolean, feedbackTrackingId: String?,
        stripDismissedByUser: Boolean
    ): Boolean {
        // A null lastOrder, status or header makes this false, because both header text and
        // subtext must exist.
        val isOrderStatusApplicable = lastOrder?.order_status?.header?.text != null &&
                lastOrder.order_status?.header?.subtext != null
        // All five conditions must hold: logged in, no feedback yet, a tracking id, a usable
        // header, and the strip not dismissed.
        return (SessionUtil.isUserLoggedIn(context) && !isFeedbackGiven && feedbackTrackingId != null
                && isOrderStatusApplicable && !stripDismissedByUser)
    }

    /**
     * Call this when the strip leaves the screen; otherwise an already posted advance can still
     * run against the view.
     */
    fun removeNavigationHandlerCallbacks(){
        handler?.removeCallbacks(scrollingRunnable)
    }

    /**
     * The call order fixes the card order: tracking, cart, feedback, then pending. Returns null
     * when no card qualifies.
     */
    fun getRecyclerView(navigationStripsData: NavigationStripsData): View? {
        stripList.clear()
        setDataForOrderTrackingStrip(navigationStripsData.runningOrders)
        setDataForCartStrip(navigationStripsData.cartItemCount)
        setDataForOrderFeedbackStrip(navigationStripsData)
        // A null pendingOrders simply adds no pending card.
        navigationStripsData.pendingOrders?.let {
            setDataForPendingStrip(it)
        }
        return createRecyclerView(stripList)
    }
}
