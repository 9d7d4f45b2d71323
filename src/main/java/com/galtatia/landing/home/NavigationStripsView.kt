/*
 * Shows a paged strip of home-screen banners, such as the cart, running orders and feedback, with
 * a row of page dots below it. The banner list is kept in local Compose state and rebuilt by
 * mainViewModel.createNavigationStripData whenever the cart count, the cart gross total or the
 * bottom-strip LiveData changes. Each rebuild is given a cart banner made by getCartStrip. A
 * separate effect pages through the banners on a timer. Taps on a banner are mapped through
 * ActionType to Navigator screens, and closing a banner removes it from the local list.
 */
package com.galtatia.landing.home

import android.content.Context
import android.os.Bundle
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.fr.settings.AppSettings
import com.fr.settings.SharedPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.galtatia.R
import com.galtatia.activities.MainActivity
import com.galtatia.analytics.Events
import com.galtatia.analytics.FirebaseAnalyticsEvents
import com.galtatia.cart.CartViewModel
import com.galtatia.landing.home.model.BottomStrip
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.ordertracking.OrderStatusSnapshotHandler
import com.galtatia.util.Navigator
import com.galtatia.util.compose.CustomFont
import com.galtatia.viewmodels.MainActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

@Composable
fun NavigationStripsView(
    mainViewModel: MainActivityViewModel,
    cartViewModel: CartViewModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Each observed value starts as null until its LiveData emits, so the effects below must cope
    // with null counts and a null strip payload.
    val bottomStripData by mainViewModel.getBottomStripData().observeAsState()
    val cartItemCount by cartViewModel.cartItemCount.observeAsState()
    val cartGrossTotal by cartViewModel.cartGrossTotal.observeAsState()
    val cartItems by cartViewModel.cartItemsLiveData.observeAsState(emptyList())
    // Read once per composition, and passed to getOutletMovAmt to get the value that the cart
    // banner shows.
    val movJson = AppSettings.getValue(context, "PREF_MIN_DELIVERY_AMOUNT", null)

    // Local copy of the banners, so that closing one only changes what this screen shows until the
    // next rebuild replaces the whole list.
    var stripsData by remember { mutableStateOf<List<BottomStrip>>(emptyList()) }
    // The page-count lambda reads stripsData, so the pager grows or shrinks as soon as banners are
    // rebuilt or closed.
    val pagerState = rememberPagerState { stripsData.size }
    // The dots fade in over 500 ms once there are at least two banners, and fade out again when
    // there are fewer; the row keeps its space either way.
    val alpha by animateFloatAsState(
        targetValue = if (stripsData.size > 1) 1f else 0f,
        animationSpec = tween(durationMillis = 500)
    )
    val stringTitleCartScreen = stringResource(R.string.title_cart_screen)

    // Does nothing while the count is still null. With a count of 5 and 1 free item, for example,
    // actualCartItemCount becomes 4.
    LaunchedEffect(cartItemCount) {
        cartItemCount?.let { count ->
            mainViewModel.actualCartItemCount = count - cartViewModel.getFreeItemsCount()

            // Inside the let, cartItemCount is already non-null, so the ?: 0 fallback only matters
            // in the other effects.
            stripsData = mainViewModel.createNavigationStripData(
                cartCount = cartItemCount ?: 0,
                cartStrip = getCartStrip(
                    context,
                    cartViewModel.getOutletMovAmt(movJson)
                )
            )
            // Runs after the banners are rebuilt and uses the full count, including free items.
            mainViewModel.handleOutletStatusVisibilityBasedOnCart(
                cartItemCount = count,
                outlet = mainViewModel.sOutlet
            )
        }
    }

    // Rebuilds the banners when the gross total changes, even if the item count stays the same.
    LaunchedEffect(cartGrossTotal) {
        stripsData = mainViewModel.createNavigationStripData(
            cartCount = cartItemCount ?: 0,
            cartStrip = getCartStrip(
                context,
                cartViewModel.getOutletMovAmt(movJson)
            )
        )
    }

    // Stores the id of every cart item flagged isS_item under the same key, so with several such
    // items the last one in list order is kept. An empty cart writes nothing.
    LaunchedEffect(cartItems) {
        cartItems.forEach {
            if (it.isS_item) {
                SharedPrefs.setPassId(context, "PREF_PASS_IN_CART_ID", it.id)
            }
        }
    }

    // Keyed on the list, so any rebuild or close cancels the running loop and starts a new one.
    // With one banner or none, no loop runs.
    LaunchedEffect (stripsData) {
        if (stripsData.size > 1) {
            while (true) {
                // Waits 3 seconds before each move. With 3 banners it goes from page 0 to 1 to 2
                // and then back to 0.
                delay(3000)
                Dispatchers.Main.run {
                    pagerState.animateScrollToPage(
                        if (pagerState.currentPage == stripsData.size - 1) 0
                        else pagerState.currentPage + 1
                    )
                }
            }
        }
    }

    // A null payload is skipped. Once data arrives, feedback handling, running orders and the
    // banner rebuild run in that order.
    LaunchedEffect(bottomStripData) {
        when {
            bottomStripData != null -> {
                OrderStatusSnapshotHandler.refreshTransactionDetails = false
                mainViewModel.handleFeedbackNavigation()
                val isFeedbackDismissed =
                    AppSettings.getValue(
                        context, "PREF_FEEDBACK_SCREEN_DISMISS", "false"
                    ) == "true"
                // Opens feedback only when isFeedbackGiven is exactly false, so a null value does
                // not open it. It is also skipped once the dismiss setting reads the string
                // "true".
                if (mainViewModel.isFeedbackGiven == false && !isFeedbackDismissed) {
                    Navigator.orderFeedbackOnLaunch(context, mainViewModel.feedbackTrackingId)
                }
                mainViewModel.handleRunningOrders()
                // Read again here, so the rebuild uses the value stored when the payload arrived
                // rather than the one from composition.
                val movJson =
                    AppSettings.getValue(context, "PREF_MIN_DELIVERY_AMOUNT", null)
                stripsData = mainViewModel.createNavigationStripData(
                    cartCount = cartItemCount ?: 0,
                    cartStrip = getCartStrip(
                        context,
                        cartViewModel.getOutletMovAmt(movJson)
                    )
                )
            }
        }
    }

    // With no banners, the composable emits nothing, so the whole block takes up no space.
    if (stripsData.isNotEmpty()) {
        Column(
            modifier = modifier.background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                pageContent = { index ->
                    stripsData.getOrNull(index)?.let {
                        NavigationStripView(
                            strip = it,
                            onButtonClick = {
                                it.button?.let { button ->
                                    button.actionType?.let { action ->
                                        ActionType.fromValue(action)?.let {
                                            // With no params, both ids become null, so actions
                                            // that need an id do nothing instead of failing.
                                            val params = button.params ?: emptyMap()
                                            val trackingId = params["tracking_id"]
                                            val merchantOrderId = params["merchant_order_id"]
                                            when (it) {
                                                // Opens the polling screen only when both ids are
                                                // present; otherwise the tap is ignored.
                                                ActionType.POLLING_SCREEN -> {
                                                    if (trackingId != null && merchantOrderId != null) {
                                                        Navigator.asyncOrderConfirmation(
                                                            context,
                                                            trackingId,
                                                            merchantOrderId,
                                                            false,
                                                            false,
                                                            0L
                                                        )
                                                    }
                                                }

                                                // The checkout analytics are sent before the cart
                                                // screen opens, using the cart-screen title read
                                                // during composition.
                                                ActionType.CART -> {
                                                    pushAnalyticsData(
                                                        cartViewModel,
                                                        context,
                                                        stringTitleCartScreen
                                                    )
                                                    Navigator.activityCart(context)
                                                }

                                                ActionType.TRACKING -> {
                                                    trackingId?.let { id ->
                                                        Navigator.trackOrderActivity(context, id, false, false)
                                                    }
                                                }

                                                // Unlike TRACKING and FEEDBACK, a missing tracking
                                                // id here is reported through
                                                // Events.trackingNullOrder.
                                                ActionType.ORDER_DETAILS -> {
                                                    trackingId?.let { id ->
                                                        Navigator.orderDetailsFromHome(context, id)
                                                    } ?: Events.trackingNullOrder()
                                                }

                                                ActionType.ORDER_HISTORY -> {
                                                    // The redirect works only when the context is
                                                    // MainActivity; in any other host, the tap does
                                                    // nothing. Action types not listed fall through to
                                                    // the empty else branch.
                                                    if (context is MainActivity) {
                                                        context.redirectToAccountTab()
                                                    }
                                                }

                                                ActionType.FEEDBACK -> {
                                                    trackingId?.let { id ->
                                                        Navigator.orderFeedbackFromHome(context, id)
                                                    }
                                                }

                                                else -> {}
                                            }
                                        }
                                    }
                                }
                            },
                            onCloseClick = {
                                if (index < stripsData.size) {
                                    // Removes the banner by its position in a new list; assigning
                                    // it restarts the auto-scroll effect.
                                    stripsData = stripsData.toMutableList().apply {
                                        removeAt(index)
                                    }
                                    // Only a FEEDBACK banner whose params hold a tracking_id
                                    // records the dismissal. Closing any other banner just hides
                                    // it until the next rebuild.
                                    it.button?.let { button ->
                                        button.params?.let { params ->
                                            params["tracking_id"]?.let { trackingId ->
                                                button.actionType?.let { action ->
                                                    ActionType.fromValue(action)
                                                        ?.let { actionType ->
                                                            if (actionType == ActionType.FEEDBACK) {
                                                                AppSettings.setValue(
                                                                    context,
                                                                    "PREF_DISMISSED_FEEDBACK_STRIP",
                                                                    trackingId
                                                                )
                                                            }
                                                        }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp)
                    .alpha(alpha),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // One dot per banner. The current page's dot is drawn in a more opaque black than
                // the others.
                for (i in 0 until stripsData.size) {
                    Box(
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .size(8.dp)
                            .clip(CircleShape)
                            .background(
                                if (pagerState.currentPage == i) Color(0xDE000000)
                                else Color(0x33000000)
                            )
                    )
                }
            }
        }
    }
}

/**
 * The argument named cartCount is the value from getOutletMovAmt. Any positive value picks the
 * "add more items" text, and zero or less picks the "ready" text.
 */
private fun getCartStrip(context: Context, cartCount: Int): BottomStrip {
    val readyToCheckout = context.getString(R.string.your_cart_is_ready)
    val allSetForCheckout = context.getString(R.string.all_set_for_checkout)
    val addMoreItemsToCart = context.getString(R.string.add_more_items_to_cart)
    val viewCart = context.getString(R.string.view)
    val cart = context.getString(R.string.title_cart_screen)
    // The button's actionType is the localized cart-screen title, which the click handler resolves
    // through ActionType.fromValue. The lottie name is that same title in lowercase.
    return BottomStrip(
        header = BottomStrip.Header(
            text = if (cartCount > 0) addMoreItemsToCart else readyToCheckout,
            subtext =
            if (cartCount > 0)
                buildAnnotatedString {
                    // With a value of 150, for example, the subtext reads as the prefix string,
                    // then "₹150" in extra bold, then the suffix string, joined by single spaces.
                    withStyle(SpanStyle(fontFamily = CustomFont.regular)) {
                        append(context.getString(R.string.just_away_from_checkout_prefix))
                    }
                    append(" ")
                    withStyle(SpanStyle(fontFamily = CustomFont.extraBold)) {
                        append("₹$cartCount")
                    }
                    append(" ")
                    withStyle(SpanStyle(fontFamily = CustomFont.regular)) {
                        append(context.getString(R.string.just_away_from_checkout_suffix))
                    }
                }
            else
                buildAnnotatedString {
                    // The zero-or-less case has one regular-weight line and no amount.
                    withStyle(SpanStyle(fontFamily = CustomFont.regular)) {
                        append(allSetForCheckout)
                    }
                },
            lottie = cart.lowercase()
        ),
        button = BottomStrip.Button(text = viewCart, actionType = cart, crossButton = false)
    )
}

/**
 * Builds one Bundle per cart item and sends a checkout-start event; any exception in the process
 * is swallowed.
 */
private fun pushAnalyticsData(model: CartViewModel, context: Context, activity: String) {
    try {
        val cartList = model.cartItemsLiveData.value?.toMutableList()
        // The string "19" is used as the prefix of every ITEM_BRAND value.
        val event_affiliation = "" + 19
        val items = ArrayList<Bundle>()
        // Stays "19" when the cart LiveData has no value; otherwise it is replaced by the result
        // of Events.getEventBrand.
        var itemBrand: String = "19"

        if (cartList != null) {
            val brandIds = ArrayList<Int>()
            for (product in cartList) {
                val itemBundle = Bundle()
                itemBundle.putString(
                    FirebaseAnalytics.Param.ITEM_NAME,
                    product.label
                )
                // The category is sent as the text form of c_id.
                itemBundle.putString(
                    FirebaseAnalytics.Param.ITEM_CATEGORY,
                    "" + product.c_id
                )
                itemBundle.putString(
                    FirebaseAnalytics.Param.ACHIEVEMENT_ID, product.comparableIds
                )
                itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + product.id)
                itemBundle.putString(
                    FirebaseAnalytics.Param.QUANTITY, "" + product.quantity
                )
                // An item with brand_id 7, for example, is sent as "19 | 7".
                itemBundle.putString(
                    FirebaseAnalytics.Param.ITEM_BRAND, event_affiliation + " | " + product.brand_id
                )
                items.add(itemBundle)
                // Brand ids are collected in cart order, with repeats, for getEventBrand.
                brandIds.add(product.brand_id)
            }
            itemBrand = Events.getEventBrand(
                brandIds
            )
        }
        // Count and price fall back to 0 when their LiveData has not emitted yet.
        val totalItems = model.cartItemCount.value ?: 0
        val totalAmount = model.cartPrice.value ?: 0
        FirebaseAnalyticsEvents.eventInitiateCartCheckout(
            FirebaseAnalytics.getInstance(context),
            totalItems,
            totalAmount,
            items,
            activity,
            itemBrand
        )
    } catch (ex: Exception) {
        // analytics failures are ignored
    }
}
