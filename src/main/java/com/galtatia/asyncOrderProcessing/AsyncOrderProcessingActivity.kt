/*
 * Shows the waiting screen after an order is placed and drives it from server status responses
 * until the order is confirmed, fails or is cancelled. onResume picks one of two paths from intent
 * extras. Post-order payment plays an animation and then opens order tracking. The normal path
 * waits out the confirmation window and then requests the status through the view model. The
 * status observer stores the elapsed time and status in fields, then shows a result screen or
 * starts a two-phase countdown coroutine that polls every five seconds, while a second observer
 * handles the result of a cancel request.
 */
package com.galtatia.asyncOrderProcessing

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.databinding.ActivityAsyncOrderProcessingBinding
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.ordertracking.OrderStatusSnapshotHandler
import com.galtatia.util.CartUtils
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.floor

/**
 * Hilt injects into this activity, and the view model comes from ViewModelProvider, so its
 * LiveData is observed again in each onCreate.
 */
@AndroidEntryPoint
class AsyncOrderProcessingActivity : Hilt_AsyncOrderProcessingActivity(), View.OnClickListener {

    private lateinit var binding: ActivityAsyncOrderProcessingBinding

    /**
     * Starts from the intent extra and is replaced by the tracking_id of any successful status
     * response, so later requests, events and navigation use the server's id.
     */
    private lateinit var trackingOrderId: String

    private lateinit var merchantOrderId: String

    /**
     * True when the server reports the order as not refundable; it removes the refund wording on
     * the timer, failure and cancellation screens.
     */
    private var isCashPaymentOption = false

    /**
     * Milliseconds to wait before the first status request on the normal path; when the extra is
     * missing it is 0, so the request goes out as soon as the countdown timer finishes.
     */
    private var orderConfirmationWindow = 0L

    private var isPostOrderPayment = false

    private lateinit var asyncOrderViewModel: AsyncOrderProcessingViewModel

    private  var shouldAllow: Boolean = false

    /**
     * Seconds since the order was initiated, recomputed on every successful status response; the
     * countdown reads it to resume at the right point.
     */
    private var timeElapsed: Int = 0

    /**
     * Sum of both countdown phases in seconds; once timeElapsed reaches it, a pending order is
     * shown as failed.
     */
    private var totalTime: Int = 0

    /**
     * The running countdown coroutine; a new one starts only when this is null or no longer
     * active.
     */
    private var timerJob: Job? = null

    /**
     * Last non-null status from the server, read by handleButtonsAndDescription to decide which
     * buttons to show.
     */
    private var orderStatus= ""

    /**
     * Passed instead of a string resource id to mean that the matching text view should be hidden.
     */
    private var noText= -1

     /**
      * Server statuses are matched to these names case-insensitively through toString, so
      * "pending" matches PENDING.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_async_order_processing)

        // getStringExtra returns null for a missing extra, and toString then yields the text
        // "null" rather than throwing.
        trackingOrderId = intent.getStringExtra("tracking_order_id").toString()

        merchantOrderId = intent.getStringExtra("merchant_order_id").toString()

        isPostOrderPayment = intent.getBooleanExtra("post_payment", false)

        orderConfirmationWindow = intent.getLongExtra("order_confirmation_window", 0L)

        asyncOrderViewModel= ViewModelProvider(this)[AsyncOrderProcessingViewModel::class.java]

        attachObservers()

        setOnClickListeners()

    }

    private fun setOnClickListeners(){
        binding.firstCTA.setOnClickListener(this)
        binding.secondCTA.setOnClickListener(this)
    }

    /**
     * Runs on every resume, so coming back to the activity sends a new status request or replays
     * the post-payment path, and a pending response then restarts a countdown stopped in onPause.
     */
    override fun onResume() {
        super.onResume()

        if (!isPostOrderPayment) {
            updateUiForInitialRedirection()
        } else {
            updateUiForPostOrderPayment()
        }
    }

    /**
     * Cancelling the countdown here also ends its polling while the activity is not in front.
     */
    override fun onPause() {
        super.onPause()
        stopTimer()
    }

    private fun attachObservers() {
        // Null values are ignored; any exception while handling a response is reported to
        // Crashlytics and sends the user home.
        asyncOrderViewModel.getOrderStatusDetails().observe(this) {
            if (it == null) return@observe
            try {
                when (it.meta?.code) {
                    200 -> {
                        val orderDetails = it.data

                        if (orderDetails != null) {
                            if (trackingOrderId != orderDetails.tracking_id) {
                                trackingOrderId = orderDetails.tracking_id
                            }

                            isCashPaymentOption = !orderDetails.isIs_refundable

                            // A missing first entry falls back to 30 seconds and a missing second
                            // to 90; for example, a list of [20] gives phases of 20 and 90 and a
                            // totalTime of 110.
                            val firstTimer = try {
                                orderDetails.pending_screen_ttl[0]
                            } catch (e: ArrayIndexOutOfBoundsException) {
                                30
                            }

                            val secondTimer = try {
                                orderDetails.pending_screen_ttl[1]
                            } catch (e: ArrayIndexOutOfBoundsException) {
                                90
                            }

                            totalTime= firstTimer+secondTimer

                            // Must run before handlingForOrderStatus, which chooses between the
                            // failure screen and the countdown from the timeElapsed set here.
                            updateTimeAndOrderStatus(orderDetails.status, orderDetails.initiated_at)

                            handlingForOrderStatus(orderDetails.status,firstTimer,secondTimer)

                        }
                    }

                    // A 429 response sends the status request again; if the whole countdown has
                    // already passed, the user is also sent home.
                    429 -> {
                        Events.asyncOrderProcessingDuplicateAPICalls(trackingOrderId,merchantOrderId)
                        //duplicate api calls so fetch the status again

                        if (timeElapsed >= totalTime) {
                            redirectToHomePage()
                        }
                        fetchOrderStatus()

                    }

                    else -> {
                        //failure
                        Events.asyncOrderProcessingFailure(trackingOrderId,merchantOrderId)
                        redirectToHomePage()
                    }

                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                redirectToHomePage()
            }
        }

        // Only codes 200, 201 and 400 act; any other code or a null value leaves the screen as it
        // is.
        asyncOrderViewModel.getCancelOrderDetails().observe(this){

            when(it?.code){

                200 -> {
                    //OK

                    updateUiForOrderCancellation()

                }

                201 -> {
                    updateDialogs(getString(R.string.error_1001))

                }

                400 -> {

                    redirectToHomePage()

                }
            }
        }

    }

    /**
     * The orderStatus parameter shadows the field of the same name. Statuses other than the three
     * known ones change nothing. A pending order whose elapsed time has reached totalTime gets the
     * failure screen instead of a countdown.
     */
    private fun handlingForOrderStatus(orderStatus: String, firstTimer: Int, secondTimer: Int){

        if (Status.SUCCESS.toString().equals(orderStatus, ignoreCase = true)) {

            stopTimer()

            updateUiForOrderSuccess()

            Events.purchaseEvent(trackingOrderId,merchantOrderId)
        } else if (Status.FAILED.toString().equals(orderStatus, ignoreCase = true)) {

            stopTimer()

            updateUiForOrderFailure()

        } else if (Status.PENDING.toString().equals(orderStatus, ignoreCase = true)) {

            if (timeElapsed >= totalTime) {

                updateUiForOrderFailure()

            } else {
                updateUIForTimerScreen(firstTimer, secondTimer)
            }
        }
    }

    /**
     * Tracking opens and this activity finishes only when an animation update reaches the last
     * frame, so the step depends on the animation view advancing.
     */
    private fun redirectToTracking() {

        binding.animationView.addAnimatorUpdateListener {

            val maxFrame = floor(binding.animationView.maxFrame).toInt()

            if (binding.animationView.frame >= maxFrame) {

                Navigator.trackOrderActivity(this, trackingOrderId, true,false)
                finish()

            }
        }
    }

    /**
     * Flags the order list for refresh before opening the main screen with the back stack cleared.
     */
    private fun redirectToHomePage() {

        OrderStatusSnapshotHandler.setRefreshOrdersRequired(true)

        Navigator.opeMainActivityAndClearAllStackedActivity(this, "")

    }

    /**
     * When the flag is false the second button becomes invisible rather than gone, so it keeps its
     * space in the layout.
     */
    private fun showBothButtons(isBothButtonVisible: Boolean, firstButtonText: Int, secondButtonText: Int) {
        binding.buttonsLayout.visibility = View.VISIBLE

        if (isBothButtonVisible) {
            binding.firstCTA.visibility = View.VISIBLE
            binding.firstCTA.text = resources.getString(firstButtonText)
            binding.secondCTA.visibility = View.VISIBLE
            binding.secondCTA.text = resources.getString(secondButtonText)
        } else {
            binding.firstCTA.visibility = View.VISIBLE
            binding.firstCTA.text = resources.getString(firstButtonText)
            binding.secondCTA.visibility = View.INVISIBLE
        }
    }

    private fun updateUiForInitialRedirection() {

        binding.subTextView.visibility= View.GONE

        showImageView(false)

        loadLottie(Lottie.LOADING)

        updateTextViewLabels(R.string.confirming_your_order, R.string.hang_on, noText)

        binding.buttonsLayout.visibility= View.GONE

        // The timer is used only for onFinish, and ticks are ignored; after
        // orderConfirmationWindow milliseconds the first status request goes out, and its response
        // drives the rest of the screen.
        object : CountDownTimer(orderConfirmationWindow, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                fetchOrderStatus()
            }
        }.start()

    }

    private fun fetchOrderStatus(){

        asyncOrderViewModel.fetchOrderStatus(trackingOrderId,merchantOrderId)

    }

    private fun updateUiForPostOrderPayment() {

        binding.subTextView.visibility= View.GONE

        showImageView(false)

        loadLottie(Lottie.POSTORDER)

        updateTextViewLabels(R.string.msg_payment_received, noText,noText)

        binding.buttonsLayout.visibility= View.GONE

        // No status is requested on this path; tracking opens once the animation ends.
        redirectToTracking()
    }

    private fun updateUiForOrderSuccess() {

        binding.buttonsLayout.visibility= View.GONE

        showImageView(false)

        loadLottie(Lottie.SUCCESSFUL)

        updateTextViewLabels(R.string.confirmed, R.string.chef_magic, noText)

        redirectToTracking()
    }

    /**
     * Shows a single button that leads home; non-refundable orders get the cash wording and no
     * refund subtext.
     */
    private fun updateUiForOrderFailure() {

        showImageView(true)

        showBothButtons(false,R.string.go_to_homepage,noText)

        binding.imageView.setImageResource(R.drawable.cancelled_kitchen)

        if(isCashPaymentOption){

            updateTextViewLabels(R.string.order_failure, R.string.order_cancel_cash_description,noText)

        }else{

            updateTextViewLabels(R.string.order_failure, R.string.order_cancel_description,R.string.order_cancel_subtext)

        }

    }

    private fun updateUiForOrderCancellation() {

        showImageView(true)

        showBothButtons(false,R.string.go_to_homepage,noText)

        binding.imageView.setImageResource(R.drawable.cancelled_user)

        if(isCashPaymentOption){

            updateTextViewLabels(R.string.order_cancel_cash, R.string.order_cancel_cash_description,noText)

        }else{

            updateTextViewLabels(R.string.order_cancel_cash, R.string.order_cancel_description,R.string.order_cancel_subtext)

        }
    }

    /**
     * This guard stops the pending responses that arrive during the countdown from starting a
     * second one.
     */
    private fun updateUIForTimerScreen(firstTimer: Int, secondTimer: Int) {

        if (timerJob?.isActive!=true) {

            showImageView(true)

            binding.imageView.setImageResource(R.drawable.confirming_order_static)

            binding.headerTextView.text= resources.getString(R.string.header_text_sit)

            timerJob?.cancel()

            // With firstTimer 30 and secondTimer 90: at timeElapsed 10 the first phase runs 20
            // seconds, then the second runs the full 90 if timeElapsed is still at most 30. At
            // timeElapsed 40 the first phase is skipped and the second runs 90 - (40 - 30) = 80
            // seconds.
            timerJob = lifecycleScope.launch {

                if(timeElapsed < firstTimer) {

                    handleButtonsAndDescription(1)

                    val firstInterval= firstTimer-timeElapsed

                    handleTimer(firstInterval,1)

                }

                // timeElapsed is read again after the first phase because status responses
                // received meanwhile may have updated it.
                if(timeElapsed>firstTimer){

                    handleButtonsAndDescription(2)

                    val newSecondInterval= secondTimer-(timeElapsed-firstTimer)

                    handleTimer(newSecondInterval,2)
                }
                else{

                    handleButtonsAndDescription(2)

                    handleTimer(secondTimer,2)

                }
            }
        }
    }

    /**
     * Counts down one second per step and rewrites the description each step. It requests the
     * status whenever the remaining seconds are a multiple of five, so a 12-second phase polls at
     * 10 and 5. Cancelling the job stops the loop at the delay.
     */
    private suspend fun handleTimer(timer: Int, flow: Int){

        var timerVal= timer

        while (timerVal > 0) {

            if(timerVal%5 == 0){

                //fetch order
                fetchOrderStatus()
            }

                if(flow==1){

                    binding.descriptionTextView.text= if(timerVal>1){
                        "It may take up to $timerVal seconds."
                    }else{
                        "It may take up to $timerVal second."
                    }

                }else{

                    binding.descriptionTextView.text= if(timerVal>1){
                        "Your final wait time is $timerVal seconds."
                    }else{
                        "Your final wait time is $timerVal second."
                    }
                    // In the second phase another request also goes out with one second left.
                    if(timerVal<=1){

                        fetchOrderStatus()

                    }
                }

            delay(1000)

            timerVal--

        }

        // Once the second phase has run out, one more status request goes out so that its
        // response arrives after the countdown has ended.
        if(flow==2){

            fetchOrderStatus()

        }

    }

    /**
     * Uses the orderStatus field, the last status the server sent, rather than the status that
     * started the countdown. The first phase offers only the minimize button, and the second adds
     * the cancel-and-refund button.
     */
    private fun handleButtonsAndDescription(flow: Int) {


        if (orderStatus.equals(Status.SUCCESS.toString(), ignoreCase = true)) {

            binding.buttonsLayout.visibility = View.GONE

        } else if(orderStatus.equals(Status. FAILED.toString(), ignoreCase = true)) {

            binding.secondCTA.visibility= View.INVISIBLE

        }else{

            if (flow == 1) {

                showBothButtons(false, R.string.minimize_view, noText)

                if(isCashPaymentOption) {
                    binding.subTextView.visibility= View.GONE
                }else{
                    binding.subTextView.visibility = View.VISIBLE
                    binding.subTextView.text= "If your order (#$trackingOrderId) is not confirmed, we will instantly initiate refund"
                }

            } else {

                showBothButtons(true, R.string.minimize_view, R.string.cancel_order_and_refund)

                if(isCashPaymentOption){
                    binding.subTextView.visibility= View.GONE
                }else{
                    binding.subTextView.visibility= View.VISIBLE
                    binding.subTextView.text = resources.getString(R.string.initiate_refund)
                }

            }
        }

    }

    private fun showImageView(boolean: Boolean){

        if(!boolean){

            binding.imageView.visibility= View.GONE

            binding.animationView.visibility= View.VISIBLE

        }else{
            binding.imageView.visibility= View.VISIBLE

            binding.animationView.visibility= View.GONE
        }
    }

    /**
     * Each Lottie value maps to one raw animation resource; the when has no else branch, so any
     * new value must be mapped here.
     */
    private fun loadLottie(lottie: Lottie) {

        binding.animationView.setAnimation(
            when (lottie) {
                Lottie.LOADING -> R.raw.loading
                Lottie.SUCCESSFUL -> R.raw.confirmed_order
                Lottie.POSTORDER -> R.raw.post_order_tick
            }
        )
    }

    /**
     * Passing noText hides the matching view; the header always gets a string.
     */
    private fun updateTextViewLabels(header: Int, subHeader: Int, subText: Int) {

        binding.headerTextView.text = resources.getString(header)

        if(subHeader != noText) {

            binding.descriptionTextView.text = resources.getString(subHeader)

        }else{

            binding.descriptionTextView.visibility= View.GONE

        }

        if(subText != noText) {
            binding.subTextView.visibility = View.VISIBLE
            binding.subTextView.text = resources.getString(subText)
        }else{

            binding.subTextView.visibility= View.GONE

        }
    }

    /**
     * Does nothing when no countdown has been started.
     */
    private fun stopTimer(){

        timerJob?.cancel()

    }

    /**
     * Back is passed on only while shouldAllow is true; with its starting value of false, the
     * press is ignored.
     */
    override fun onBackPressed() {

        if (shouldAllow) {
            super.onBackPressed()
        }

    }

    /**
     * The header text picks the dialog: the error_1001 string gives a single track_now action, and
     * "CANCEL" gives yes and no buttons.
     */
    private fun updateDialogs(headerText: String) {

        var positiveBtnText = ""
        var negativeBtnText = ""

        if (headerText == getString(R.string.error_1001)) {
            positiveBtnText = getString(R.string.track_now)
        } else if (headerText == "CANCEL") {
            positiveBtnText = getString(R.string.button_yes)
            negativeBtnText = getString(R.string.button_no)
        }

        val dialogBox = AlertDialogBox.Builder()
            .setMessage(findDialogHeader(headerText))
            .setTextPositiveAction(positiveBtnText)
            .setMessageTextFont(FontUtils.getFontPath("Regular"))
            .setNegativeActionButtonFont(FontUtils.getFontPath("Bold"))
            .setPositiveActionButtonFont(FontUtils.getFontPath("Bold"))

        if (headerText == "CANCEL") {
            dialogBox.setTextNegativeAction(negativeBtnText)
        }

        when (headerText) {

            getString(R.string.error_1001) -> {

                // Clears the cart before opening tracking and closing this screen.
                dialogBox.setAlertDialogSingleActionListener {
                    CartUtils.clearCart(this)

                    Navigator.trackOrderActivity(this, trackingOrderId, true,false)
                    finish()
                }

            }

            "CANCEL" -> {
                // The countdown stops while the dialog is open. Choosing no requests the status
                // again, and a pending response restarts the countdown because the job is no
                // longer active.
                stopTimer()
                dialogBox.setAlertDialogDoubleActionListener(object :
                    AlertDialogBox.AlertDialogDoubleActionListener {
                    override fun onPositiveActionAlert() {
                        cancelOrder()
                    }

                    override fun onNegativeActionAlert() {
                        fetchOrderStatus()
                    }
                })

            }

        }

        dialogBox.buildDialog(this)
    }

    /**
     * Any text other than "CANCEL" shows the long cancellation text.
     */
    private fun findDialogHeader(headerText: String): String {

        return if(headerText=="CANCEL"){
            resources.getString(R.string.almost_cancel)
        }else{
            resources.getString(R.string.order_cancel_long_text)
        }

    }

    private fun cancelOrder(){
        asyncOrderViewModel.cancelOrder(trackingOrderId)
    }

    /**
     * The first button always goes home, whether it is labelled minimize or go to homepage; the
     * second opens the cancel confirmation.
     */
    override fun onClick(v: View?) {

        when (v) {

            //go to home
            binding.firstCTA -> {
                redirectToHomePage()
            }

            //cancel order
            binding.secondCTA -> {
                updateDialogs("CANCEL")
            }
        }
    }

    /**
     * A null status keeps the previous one, while the elapsed time is always recomputed.
     */
    private fun updateTimeAndOrderStatus(currentOrderStatus: String?, initiatedTime: Int) {

        if(currentOrderStatus!=null) {

            orderStatus = currentOrderStatus

        }

        timeElapsed = calculateTimeDiff(initiatedTime)

    }

    /**
     * Both values are seconds since the epoch; for example, a current time of 1_000_100 and an
     * initiation time of 1_000_040 give 60.
     */
    private fun calculateTimeDiff(orderCreationTime: Int): Int {

        val currentTime = System.currentTimeMillis() / 1000

        return (currentTime - orderCreationTime).toInt()

    }

    private fun clearData(){
            asyncOrderViewModel.clearViewModel()
    }

}
