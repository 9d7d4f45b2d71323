/*
 * Runs the order confirmation screen. It polls the order status through the view model and turns
 * each result into header, description, button and animation changes that the Compose UI reads
 * back as flows. On each resume it shows the "confirming" state, waits `orderConfirmationWindow`
 * milliseconds and asks for the status. A PENDING result starts a two-page countdown in `timerJob`
 * that keeps polling. SUCCESS, FAILED, a cancel response or an expired countdown ends it. The
 * shared fields `timeElapsed`, `totalTime`, `orderStatus` and `isCashPaymentOption` are written by
 * each successful status response, and the timer and UI helpers read them.
 */
package com.galtatia.orderconfirmation

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.meta.Meta
import com.galtatia.orderconfirmation.models.OrderConfirmationUiState
import com.galtatia.orderconfirmation.screens.OrderConfirmationScreenUi
import com.galtatia.orderconfirmation.viewmodel.OrderConfirmationViewModel
import com.galtatia.ordertracking.OrderStatusSnapshotHandler
import com.galtatia.util.CartUtils
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderConfirmationActivity : Hilt_OrderConfirmationActivity() {
    /**
     * Holds every piece of screen state as a flow, so the activity writes through its update
     * methods and the composable only collects.
     */
    private val viewModel: OrderConfirmationViewModel by viewModels()
    /**
     * The last non-null status string from a successful response; the countdown reads it to choose
     * the buttons.
     */
    private var orderStatus = ""
    private var isCashPaymentOption = false
    /**
     * Seconds since the order was initiated, taken from the latest successful response.
     */
    private var timeElapsed: Int = 0
    /**
     * Sum of both pending pages in seconds. Once `timeElapsed` reaches it, a PENDING status is
     * shown as failure.
     */
    private var totalTime: Int = 0
    /**
     * The running countdown coroutine, if any; `updateTimerUi` starts a new one only when this one
     * is not active.
     */
    private var timerJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `toString()` on a missing extra yields the text "null" rather than null, so these
        // `lateinit` ids are always set before the UI starts.
        trackingOrderId = intent.getStringExtra("tracking_order_id").toString()
        merchantOrderId = intent.getStringExtra("merchant_order_id").toString()
        isPostOrderPayment = intent.getBooleanExtra("post_payment", false)
        // Delay in milliseconds before the first status request on each resume; 0 when the extra
        // is absent.
        orderConfirmationWindow = intent.getLongExtra("order_confirmation_window", 0L)
        // Back always finishes this activity.
        onBackPressedDispatcher.addCallback(this, true) {
            finish()
        }

        setContent {
            OrderConfirmationScreen()
        }
    }

    /**
     * Collects all view model flows and wires three effects: the resume-driven start, cancel
     * responses and status responses. Each new status or cancel value re-runs its handler once.
     */
    @Composable
    private fun OrderConfirmationScreen() {
        val headerText by
        viewModel.headerText.collectAsStateWithLifecycle(initialValue = stringResource(R.string.confirming_your_order))
        val descriptionText by viewModel.descriptionText.collectAsStateWithLifecycle(
            initialValue =
                stringResource(R.string.hang_on)
        )
        val subText by viewModel.subText.collectAsStateWithLifecycle(initialValue = null)
        val firstButtonText by viewModel.firstButtonText.collectAsStateWithLifecycle(initialValue = null)
        val secondButtonText by viewModel.secondButtonText.collectAsStateWithLifecycle(initialValue = null)
        // These use plain `collectAsState`, so they keep collecting while the activity is stopped,
        // unlike the text flows above.
        val showAnimation by viewModel.showAnimation.collectAsState(initial = true)
        val lottieResource by viewModel.lottieResource.collectAsState(initial = R.raw.loading)
        val orderStatusData by viewModel.orderStatusData.collectAsState(initial = null)
        val imageResource by viewModel.imageResource.collectAsState(initial = R.drawable.confirming_order_static)
        val shouldRedirect by viewModel.shouldRedirect.collectAsState(initial = false)

        val cancelOrderData by viewModel.cancelOrderData.collectAsState(initial = null)

        val lifecycleOwner = LocalLifecycleOwner.current

        LaunchedEffect(key1 = isPostOrderPayment) {
            // The block restarts on every resume and is cancelled on pause, which also cuts short
            // a pending `delay`. `timerJob` lives in `lifecycleScope`, so the pause does not stop
            // it.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (isPostOrderPayment) {
                    updateValuesForPostOrderUi()
                } else {
                    // A countdown left over from before the pause would keep the reset UI from
                    // being rebuilt, so it is stopped here and relaunched by the next PENDING status.
                    stopTimer()
                    updateValuesForInitialUi()
                    delay(orderConfirmationWindow)
                    fetchOrderStatus()
                }
            }
        }

        LaunchedEffect(key1 = cancelOrderData) {
            handleCancelOrderResponse(cancelOrderData)
        }

        LaunchedEffect(key1 = orderStatusData) {
            handleOrderStateResponse(orderStatusData)
        }

        Scaffold { paddingValues ->
            OrderConfirmationScreenUi(
                modifier = Modifier.padding(paddingValues),
                headerText,
                descriptionText,
                subText,
                firstButtonText,
                secondButtonText,
                showAnimation,
                lottieResource,
                imageResource,
                onFirstCtaClick = { redirectToHomePage() },
                onSecondCtaClick = { updateDialogs(CANCEL) },
                onAnimationFinished = {
                    if (shouldRedirect) {
                        Navigator.trackOrderActivity(this, trackingOrderId, true, false)
                        viewModel.triggerRedirect(false)
                        finish()
                    }
                }
            )
        }
    }

    /**
     * Maps the cancel call's result code to a UI. 200 shows the cancelled screen, 201 opens the
     * error dialog and 400 goes home. Any other code, and a null value, does nothing.
     */
    private fun handleCancelOrderResponse(meta: Meta?) {
        meta ?: return
        when (meta.code) {
            HttpURLConnection.HTTP_OK -> {
                handleCancelledUserUi()
            }

            HttpURLConnection.HTTP_CREATED -> {
                updateDialogs(getString(R.string.error_1001))
            }

            HttpURLConnection.HTTP_BAD_REQUEST -> {
                redirectToHomePage()
            }
        }
    }

    /**
     * Resets every field to the "confirming" state; it runs on each non-post-payment resume.
     */
    private fun updateValuesForInitialUi() {
        viewModel.updateShowAnimation(true)
        viewModel.updateFirstButtonText(null)
        viewModel.updateSecondButtonText(null)
        setLottie(Lottie.LOADING)
        viewModel.updateHeaderText(getString(R.string.confirming_your_order))
        viewModel.updateDescriptionText(getString(R.string.hang_on))
        viewModel.updateSubText(null)
    }

    /**
     * Shows the payment-received animation and flags a redirect, so the order tracking screen
     * opens when it finishes.
     */
    private fun updateValuesForPostOrderUi() {
        viewModel.updateShowAnimation(true)
        viewModel.updateFirstButtonText(null)
        viewModel.updateSecondButtonText(null)
        setLottie(Lottie.POSTORDER)
        viewModel.updateHeaderText(getString(R.string.msg_payment_received))
        viewModel.updateDescriptionText(null)
        viewModel.updateSubText(null)
        viewModel.triggerRedirect()
    }

    /**
     * Handles each status result from `getOrderStatus`. Any state other than Success or Error is
     * ignored.
     */
    private fun handleOrderStateResponse(state: OrderConfirmationUiState?) {
        state ?: return
        when (state) {
            is OrderConfirmationUiState.Success -> {
                state.data?.data?.run {
                    // This ends up as the response's `tracking_id` whenever that value is
                    // non-null; a null id keeps the current one.
                    trackingOrderId = tracking_id.takeIf { it != trackingOrderId } ?: trackingOrderId
                    // A non-refundable order is treated as cash, which drops the refund subtext
                    // and picks the cash description text.
                    isCashPaymentOption = !isIs_refundable
                    // Pending screen durations in seconds, falling back to 30 and 90
                    val firstTimer = pending_screen_ttl.getOrNull(0) ?: 30
                    val secondTimer = pending_screen_ttl.getOrNull(1) ?: 90
                    // With the fallbacks, 30 + 90 gives a 120-second total before PENDING turns
                    // into failure.
                    totalTime = firstTimer + secondTimer
                    updateTimeAndOrderStatus(status, initiated_at)
                    handleStatusUi(status, firstTimer, secondTimer)
                }
            }

            is OrderConfirmationUiState.Error -> {
                when (state.meta?.code) {
                    429 -> {
                        Events.asyncOrderProcessingDuplicateAPICalls(
                            trackingOrderId,
                            merchantOrderId
                        )
                        // On 429 the status is requested again in both cases, even after the home
                        // redirect has been issued.
                        if (timeElapsed >= totalTime) {
                            // Because of Too many API calls and time has already exceeded.
                            redirectToHomePage()
                        }
                        fetchOrderStatus()
                    }

                    else -> {
                        Events.asyncOrderProcessingFailure(trackingOrderId, merchantOrderId)
                        redirectToHomePage()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Builds either the cancel confirmation or the error_1001 dialog. The type is matched against
     * the localized error string, so callers must pass exactly `getString(R.string.error_1001)` or
     * CANCEL. For any other type both button labels are empty.
     */
    private fun updateDialogs(type: String) {
        val primary = when (type) {
            getString(R.string.error_1001) -> {
                getString(R.string.track_now)
            }

            CANCEL -> {
                getString(R.string.button_yes)
            }

            else -> {
                ""
            }
        }

        val secondary = when (type) {
            CANCEL -> {
                getString(R.string.button_no)
            }

            else -> {
                ""
            }
        }
        val builder: AlertDialogBox.Builder =
            AlertDialogBox.Builder().setMessage(getDialogHeader(type)).setTextPositiveAction(primary)
                .setMessageTextFont(FontUtils.getFontPath("Regular"))
                .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
                .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))
        if (type == CANCEL) builder.setTextNegativeAction(secondary)
        if (type == getString(
                R.string.error_1001
            )
        ) builder.setAlertDialogSingleActionListener {
            CartUtils.clearCart(this)
            viewModel.triggerRedirect()
        } else if (type == CANCEL) {
            // The countdown stops while the user decides. "No" polls again, and a PENDING reply
            // restarts the timer because the job is no longer active.
            stopTimer()
            builder.setAlertDialogDoubleActionListener(object : AlertDialogBox.AlertDialogDoubleActionListener {
                override fun onPositiveActionAlert() {
                    cancelOrder()
                }

                override fun onNegativeActionAlert() {
                    fetchOrderStatus()
                }
            })
        }
        builder.buildDialog(this)
    }

    /**
     * Chooses the screen for a status string compared without case. An unknown or null status
     * changes nothing and leaves any countdown running.
     */
    private fun handleStatusUi(status: String?, firstTimer: Int, secondTimer: Int) =
        if (isStatusMatched(Status.FAILED, status)) {
            stopTimer()
            handleFailureUi()
        } else if (isStatusMatched(Status.PENDING, status)) {
            // For example, with a 120-second total and an order initiated 130 seconds ago, PENDING
            // goes straight to the failure screen.
            if (timeElapsed >= totalTime) {
                handleFailureUi()
            } else {
                updateTimerUi(firstTimer, secondTimer)
            }
        } else if (isStatusMatched(Status.SUCCESS, status)) {
            stopTimer()
            handleSuccessUi()
            Events.purchaseEvent(
                trackingOrderId,
                merchantOrderId
            )
        } else {
        }

    private fun cancelOrder() {
        viewModel.cancelOrder(trackingOrderId)
    }

    /**
     * The cancelled screen takes its wording from `isCashPaymentOption`, as set by the last
     * successful response.
     */
    private fun handleCancelledUserUi() {
        viewModel.run {
            updateShowAnimation(false)
            updateImageResource(R.drawable.cancelled_user)
            updateFirstButtonText(getString(R.string.go_to_homepage))
            updateSecondButtonText(null)
            updateHeaderText(getString(R.string.order_cancel_cash))
            updateDescriptionText(
                getString(
                    if (isCashPaymentOption) R.string.order_cancel_cash_description else R.string.order_cancel_description
                )
            )
            // The refund subtext is shown only for refundable orders.
            updateSubText(if (!isCashPaymentOption) getString(R.string.order_cancel_subtext) else null)
        }
    }

    private fun handleSuccessUi() {
        viewModel.updateShowAnimation(true)
        viewModel.updateFirstButtonText(null)
        viewModel.updateSecondButtonText(null)
        setLottie(Lottie.SUCCESSFUL)
        viewModel.updateHeaderText(getString(R.string.confirmed))
        viewModel.updateDescriptionText(getString(R.string.chef_magic))
        viewModel.updateSubText(null)
        viewModel.triggerRedirect()
    }

    private fun stopTimer() {
        timerJob?.cancel()
    }

    private fun isStatusMatched(
        status: Status,
        status1: String?
    ): Boolean {
        // Compares the enum name with the server string, ignoring case; a null string never
        // matches.
        return status.toString().equals(status1, true)
    }

    private fun handleFailureUi() {
        viewModel.run {
            updateShowAnimation(false)
            updateFirstButtonText(getString(R.string.go_to_homepage))
            updateSecondButtonText(null)
            updateImageResource(R.drawable.cancelled_kitchen)
            updateHeaderText(getString(R.string.order_failure))
            updateDescriptionText(
                getString(
                    if (isCashPaymentOption) R.string.order_cancel_cash_description else R.string.order_cancel_description
                )
            )
            updateSubText(if (!isCashPaymentOption) getString(R.string.order_cancel_subtext) else null)
        }
    }

    private fun updateTimeAndOrderStatus(
        status: String?,
        time: Int
    ) {
        status?.let { this@OrderConfirmationActivity.orderStatus = it }
        // `initiated_at` is read as epoch seconds. If the clock now reads 1000 and the order
        // started at 955, elapsed is 45.
        timeElapsed = calculateTimeDiff(time)
    }

    private fun calculateTimeDiff(time: Int): Int {
        return (System.currentTimeMillis() / 1000 - time).toInt()
    }

    private fun fetchOrderStatus() {
        viewModel.getOrderStatus(trackingOrderId, merchantOrderId)
    }

    private fun setLottie(lottie: Lottie) {
        val resourceValue = when (lottie) {
            Lottie.LOADING -> R.raw.loading

            Lottie.SUCCESSFUL -> R.raw.confirmed_order

            Lottie.POSTORDER -> R.raw.post_order_tick
        }
        viewModel.updateLottieResource(resourceValue)
    }

    private fun redirectToHomePage() {
        // Sets a flag for the home screen to reload orders, then clears the back stack while
        // opening the main activity.
        OrderStatusSnapshotHandler.setRefreshOrdersRequired(true) // To load latest order status in home
        Navigator.opeMainActivityAndClearAllStackedActivity(this, "")
    }

    private fun updateTimerUi(firstTimer: Int, secondTimer: Int) {
        // While a countdown is active, later PENDING results fall through here. Polling inside the
        // countdown does not restart it.
        if (timerJob == null || timerJob?.isActive != true) {
            viewModel.run {
                updateShowAnimation(false)
                updateImageResource(R.drawable.confirming_order_static)
                updateHeaderText(getString(R.string.header_text_sit))
            }

            timerJob?.cancel()
            timerJob = lifecycleScope.launch {
                // With timers 30 and 90 and 10 seconds elapsed, page 1 counts 20 seconds. With 40
                // elapsed, page 2 counts 90 − (40 − 30) = 80. At exactly 30, page 2 counts the
                // full 90.
                if (timeElapsed < firstTimer) {
                    handleButtonsAndDescriptionUi(1)
                    handleTimer(seconds = firstTimer - timeElapsed, 1)
                    // Polled once the first page ends, so a PENDING result can start page 2.
                    fetchOrderStatus()
                } else if (timeElapsed > firstTimer) {
                    handleButtonsAndDescriptionUi(2)
                    handleTimer(seconds = secondTimer - (timeElapsed - firstTimer), 2)
                } else {
                    handleButtonsAndDescriptionUi(2)
                    handleTimer(seconds = secondTimer, 2)
                }
            }
        }
    }

    /**
     * Counts down once per second and rewrites the description each tick. It polls on every
     * multiple of 5, so a 12-second run polls at 10 and 5. A zero or negative count runs no ticks.
     */
    private suspend fun handleTimer(seconds: Int, page: Int) = (seconds downTo 1).forEach {
        if (it % 5 == 0) {
            fetchOrderStatus()
        }
        if (page == 1) {
            viewModel.updateDescriptionText(
                if (it > 1) "It may take up to $it seconds." else "It may take up to $it second."
            )
        } else {
            viewModel.updateDescriptionText(
                if (it > 1) "Your final wait time is $it seconds." else "Your final wait time is $it second."
            )
            // Page 2 has no follow-up poll after the loop, so its last tick asks for the final
            // status.
            if (it == 1) {
                fetchOrderStatus()
            }
        }
        delay(1000)
    }

    /**
     * Uses the status saved before the countdown began. SUCCESS hides both buttons, FAILED hides
     * only the cancel button and anything else shows the page's normal buttons.
     */
    private fun handleButtonsAndDescriptionUi(page: Int) {
        if (orderStatus.equals(Status.SUCCESS.toString(), ignoreCase = true)) {
            viewModel.run {
                updateFirstButtonText(null)
                updateSecondButtonText(null)
            }
        } else if (orderStatus.equals(Status.FAILED.toString(), ignoreCase = true)) {
            viewModel.updateSecondButtonText(null)
        } else {
            handleUiViaScreens(page)
        }
    }

    /**
     * Page 1 offers only "minimize"; page 2 adds the cancel-and-refund button, whose click opens
     * the CANCEL dialog.
     */
    private fun handleUiViaScreens(page: Int) {
        if (page == 1) {
            viewModel.run {
                updateFirstButtonText(getString(R.string.minimize_view))
                updateSecondButtonText(null)
                if (isCashPaymentOption) {
                    updateSubText(null)
                } else {
                    updateSubText("If your order (#$trackingOrderId) is not confirmed, we will instantly initiate refund")
                }
            }
        } else {
            viewModel.run {
                updateFirstButtonText(getString(R.string.minimize_view))
                updateSecondButtonText(getString(R.string.cancel_order_and_refund))
                if (isCashPaymentOption) {
                    updateSubText(null)
                } else {
                    updateSubText(getString(R.string.initiate_refund))
                }
            }
        }
    }

    /**
     * Any type other than CANCEL gets the long cancel text as its message.
     */
    private fun getDialogHeader(type: String): String {
        return if (type == CANCEL) {
            this.resources.getString(R.string.almost_cancel)
        } else {
            this.resources.getString(R.string.order_cancel_long_text)
        }
    }

    /**
     * The names are compared with server status strings, ignoring case, so renaming a constant
     * changes which statuses match.
     */
    enum class Status {
        SUCCESS,
        FAILED,
        PENDING
    }

    enum class Lottie {
        LOADING,
        SUCCESSFUL,
        POSTORDER
    }

    companion object {
        /**
         * Dialog type key; a localized string must never equal this text, because `updateDialogs`
         * would treat it as the cancel dialog.
         */
        const val CANCEL = "CANCEL"
    }

    lateinit var trackingOrderId: String

    private lateinit var merchantOrderId: String

    var isPostOrderPayment = false
    var orderConfirmationWindow = 0L
}
