/*
 * Shows one customer order and lets the user act on it: pay online, track, rate, restore a
 * cancelled cart, confirm delivery, read refunds, contact support and download an invoice. The
 * order arrives as JSON in the launching intent and is then replaced by a fresh copy fetched
 * through OrderDetailsViewModel; every copy goes through setupViews, which rebuilds each section
 * from the `order` field. Three view models feed LiveData observers attached once in onCreate,
 * while cart creation and token refresh come back through the OkHttpTaskListener callback. Flags
 * such as fromRefunds, fromRepeatOrder and isRefundApiCalled are shared between these paths and
 * decide which of them act.
 */
package com.galtatia.ordertracking

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fr.settings.AppSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.analytics.Events
import com.galtatia.cart.CartViewModel
import com.galtatia.chatbot.ChatBubbleFragment
import com.galtatia.databinding.LayoutOrderDetailsActivityBinding
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.meta.Meta
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.order.GetCustomerOrder
import com.galtatia.models.refunds.Refund
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.payment.PaymentActivity
import com.galtatia.refunds.RefundsViewModel
import com.galtatia.session.DataStoreController
import com.galtatia.session.SessionHelper
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference

@AndroidEntryPoint
class ActivityOrderDetails : com.galtatia.ordertracking.Hilt_ActivityOrderDetails(), OkHttpTaskListener {
    /**
     * Current order that every section reads; it starts from the intent's JSON and is replaced by
     * each successful tracking response.
     */
    var order: CustomerOrder? = null
    /**
     * Passed to Util.intentCreateToast for every toast this screen shows.
     */
    private var toast: Toast? = null
    lateinit var binding: LayoutOrderDetailsActivityBinding
    /**
     * Request code for the storage permission prompt, matched in onRequestPermissionsResult.
     */
    private val PERMISSION_WRITE_STORAGE_REQUEST = 1100
    private val REQUEST_MANAGE_EXTERNAL_STORAGE_PERMISSION = 201
    /**
     * Passed to ChatBubbleFragment.newInstance as the screen name.
     */
    private val screenName: String = "Order Details Screen"
    private var downloadManager: DownloadManager? = null
    lateinit var orderDetailsViewmodel : OrderDetailsViewModel
    var fromFeedback: Boolean = false
    var isFromManageOrders: Boolean = false
    var fromHome: Boolean = false
    var fromRefunds: Boolean = false
    var tracking_id: String? =null
    /**
     * Set by the delivery confirmation buttons and returned to the caller through setResult in
     * onBackClick, together with isDeliveryConfirmationGiven.
     */
    private var isOrderDelivered: Boolean = false
    private var isDeliveryConfirmationGiven: Boolean = false
    /**
     * Refund shown in the refund section; it comes from the intent when opened from refunds,
     * otherwise from refundObserver.
     */
    var refundData: Refund? = null
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }
    lateinit var refundObserver: Observer<Any?>
    lateinit var refundsMetaObserver: Observer<Any?>
    lateinit var refundsViewModel: RefundsViewModel
    /**
     * Set just before a refund fetch so that later setupViews or onResume calls do not fetch
     * again.
     */
    var isRefundApiCalled: Boolean = false
    lateinit var cartObserver: Observer<Any?>
    lateinit var orderDetailsObserver: Observer<Any?>
    lateinit var cartViewModel: CartViewModel
    /**
     * Set by handleReorder and read by cartObserver, so cart updates only open the cart screen
     * during a restore-cart flow.
     */
    var fromRepeatOrder: Boolean = false

    /**
     * Order of steps matters: the view models must exist before handleIntentExtras and the fetch,
     * and observers are attached before the first setupViews so its refund fetch has a listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_order_details_activity)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        orderDetailsViewmodel = ViewModelProvider(this).get(OrderDetailsViewModel::class.java)
        cartViewModel = ViewModelProvider(this).get(CartViewModel::class.java)
        refundsViewModel = ViewModelProvider(this).get(RefundsViewModel::class.java)
        handleIntentExtras()

        // When the intent carried an order, its tracking id replaces the separate tracking_id
        // extra.
        if (order != null) {
            tracking_id = order?.order_details?.tracking_id
        }
        // Outlet id from settings, falling back to "1" when unset or null.
        val locationId = AppSettings.getValue(this, "PREF_OUTLET_ID", "1") ?: "1"
        // Cleared before the loader is shown and the fresh fetch starts.
        orderDetailsViewmodel.clearOrderDetails()
        showProgressLoader(true)
        tracking_id?.let { orderDetailsViewmodel.fetchOrderTrackingDetails(it, locationId) }

        attachObservers()
        // Without an intent order the screen stays under the loader until orderDetailsObserver
        // receives a response and calls setupViews.
        if (order != null) {
            setupViews()
        }
        // Registered with RECEIVER_NOT_EXPORTED, so only in-app or system broadcasts reach it; it
        // is unregistered in onDestroy.
        val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        ContextCompat.registerReceiver(
            this,
            downloadReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        DataStoreController.setGeneralFaqsUpdatedSync(false);
        Util.behaviourAnalytics(
            this.firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT,
            Constants.PREVIOUS_SCREEN, getString(R.string.text_order_details)
        )
        // Routes system back presses through onBackClick, the same path as the toolbar back icon.
        this.onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Reads every launch extra. A missing "pastOrder" or "refundData" string leaves the matching
     * field null.
     */
    fun handleIntentExtras() {
        order = Gson().fromJson<CustomerOrder>(
            intent.getStringExtra("pastOrder"),
            CustomerOrder::class.java
        )
        fromFeedback = intent.getBooleanExtra("fromFeedback", false)
        isFromManageOrders = intent.getBooleanExtra("isFromManageOrders", false)
        fromHome = intent.getBooleanExtra("fromHome", false)
        fromRefunds = intent.getBooleanExtra("fromRefunds", false)
        refundData = Gson().fromJson(intent.getStringExtra("refundData"), Refund::class.java)
        tracking_id = "${intent.getStringExtra("tracking_id")}"
    }

    fun showProgressLoader(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.progressLoader.relativeProgress.visibility = visibility
        binding.viewOverlay.visibility = visibility
    }

    /**
     * True only once per screen, and only for orders whose status contains "delivered" or
     * "cancelled" in any case; for example, "Delivered" gives true until isRefundApiCalled is set.
     */
    fun isRefundDetailsNeeded(): Boolean {
        val orderStatus = order?.order_status?.status
        val isOrderCompletedOrCancelled = orderStatus != null &&
                (orderStatus.contains("delivered", ignoreCase = true) ||  orderStatus.contains("cancelled", ignoreCase = true))
        return !isRefundApiCalled && isOrderCompletedOrCancelled
    }

    /**
     * The strip needs both setSavingsStripView to return true for the bill and savings data and a
     * status without "cancelled"; cancelled orders show the cancelled label instead.
     */
    private fun setTopSavingsStrip() {
        val orderStatus = order?.order_status?.status
        val isOrderCancelled = orderStatus != null && orderStatus.contains("cancelled", ignoreCase = true)
        binding.textOrderCancelled.visibility = if(isOrderCancelled) View.VISIBLE else View.GONE
        binding.savingStripLayout.apply {
            visibility = if (setSavingsStripView(
                    order?.order_details?.bill_details,
                    order?.order_details?.total_saving_amount
                ) && !isOrderCancelled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rebuilds every section from `order`. It runs in onCreate when the intent carried an order
     * and again after each successful fetch, so each step must tolerate being repeated.
     */
    fun setupViews(){
        setupToolbar()
        setTopSavingsStrip()
        setupOrderStatusSection()
        handleRefundsSection()
        setupDeliveryAddressSection()
        setCartRestoreSection()
        setupDMAndCCContactAndDeliveryConfirmationSection()
        setupItemDetailsSection()
        setupPayOnlineSection()
        setTrackOrderButton()
        setRateOrderSection()
    }

    /**
     * From the refunds screen the intent's refundData is shown directly; otherwise a delivered or
     * cancelled order triggers one fetch, and refundObserver shows the result.
     */
    private fun handleRefundsSection() {
        if (fromRefunds) {
            setUpRefundDetailsSection()
        } else if (isRefundDetailsNeeded()) {
            order?.order_details?.tracking_id?.let {
                isRefundApiCalled = true
                refundsViewModel.fetchRefundDetails(it)
            }
        }
    }


    /**
     * Both answers mark the confirmation as given, hide the question, show a matching message, and
     * then redraw the delivery-partner and support sections for the new state. Only "No" also
     * opens the FAQ screen. With no order loaded, each answer only shows a toast.
     */
    private fun handleDeliveryConfirmationButtons() {
        binding.layoutDeliveryConfirmationSection.orderReceivedNoButton.setOnClickListener {
            Events.orderReceived(
                false,
                order?.order_details?.tracking_id,
                R.string.order_details_page
            )
            order?.let {
                isDeliveryConfirmationGiven = true
                // Sends the answer for this order, with false for not received; the "Yes" button
                // sends true for the same call.
                ApiManager.itemsNotDelivered(this@ActivityOrderDetails, it.order_details.tracking_id, false)
                isOrderDelivered = false
                binding.layoutPostDeliveryConfirmationView.apply {
                    postDeliveryConfirmationText.text =
                        getString(R.string.order_not_delivered_message)
                    layout.visibility = View.VISIBLE
                }

                binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility =
                    View.GONE
                setDmSection()
                setHelpAndSupportSection()
                redirectToFAQ()
            } ?: Util.intentCreateToast(
                this@ActivityOrderDetails,
                toast,
                getString(R.string.could_not_fetch_order_msg),
                Toast.LENGTH_SHORT
            )

        }

        binding.layoutDeliveryConfirmationSection.orderReceivedYesButton.setOnClickListener {
            Events.orderReceived(
                true,
                order?.order_details?.tracking_id,
                R.string.order_details_page
            )
            order?.let {
                isDeliveryConfirmationGiven = true
                binding.layoutPostDeliveryConfirmationView.apply {
                    postDeliveryConfirmationText.text =
                        getString(R.string.order_delivered_message)
                    layout.visibility = View.VISIBLE
                }
                ApiManager.itemsNotDelivered(this@ActivityOrderDetails, order?.order_details!!.tracking_id, true)
                isOrderDelivered = true
                setDmSection()
                setHelpAndSupportSection()
                binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility =
                    View.GONE
            } ?: Util.intentCreateToast(
                this@ActivityOrderDetails,
                toast,
                getString(R.string.could_not_fetch_order_msg),
                Toast.LENGTH_SHORT
            )
        }
    }


    /**
     * Shows the support row only when the order has chat support details. The chat icon follows
     * isVisibility and opens the FAQ, and the call icon appears only for a non-empty contact
     * number.
     */
    private fun setHelpAndSupportSection() {
        val chatSupportDetails = order?.chat_support_details
        if(chatSupportDetails != null) {
            binding.layoutChatSupport.subheader.text = chatSupportDetails.label

            if(chatSupportDetails.isVisibility) {
                binding.layoutChatSupport.chatIcon.visibility = View.VISIBLE
                binding.layoutChatSupport.chatIcon.setOnClickListener {
                    redirectToFAQ()
                }
            } else {
                binding.layoutChatSupport.chatIcon.visibility = View.GONE
            }
            val contactNumber = chatSupportDetails.contact
            if (contactNumber != null && contactNumber.isNotEmpty()) {
                binding.layoutChatSupport.callIcon.visibility = View.VISIBLE
                binding.layoutChatSupport.callIcon.setOnClickListener { onSupportItemClick(contactNumber) }
            } else {
                binding.layoutChatSupport.callIcon.visibility = View.GONE
            }
            binding.layoutChatSupport.layout.visibility = View.VISIBLE

        } else {
            binding.layoutChatSupport.layout.visibility = View.GONE
        }
    }

    private fun setupItemDetailsSection() {
        binding.orderDetailView.setCustomerOrderDetailsData(order)
    }

    /**
     * Creates and attaches the four observers. Each one receives Any? and casts it to the type its
     * LiveData carries.
     */
    fun attachObservers() {
        // Acts only during a restore-cart flow: the first non-empty cart list clears the flag,
        // opens the cart and hides the loader; an empty or null list changes nothing.
        cartObserver = Observer<Any?> { list ->
            if (fromRepeatOrder) {
                if (list != null && (list as List<*>).isNotEmpty()) {
                    fromRepeatOrder = false
                    Navigator.activityCart(this)
                    showProgressLoader(false)
                }
            }
        }

        // A null response is ignored and the loader stays visible. An error meta with code 429
        // keeps the current order and hides the loader. Any other error also hides the loader
        // without touching the order. A non-error or missing meta replaces the order and rebuilds
        // the screen.
        orderDetailsObserver = Observer<Any?> { result ->
            val customerOrderResponse = result as GetCustomerOrder?

            customerOrderResponse?.let { response ->
                val meta = response.meta
                if (meta != null && meta.isError) {
                    // Too many requests: keep the current order as it is
                    if (meta.code == 429) {
                        showProgressLoader(false)
                        return@Observer
                    }
                } else {
                    order = response.order
                    setupViews()
                }

                showProgressLoader(false)
            }
        }

        // Ignored when opened from refunds, because the intent's refund is already shown.
        // Otherwise the fetched refund is stored and drawn, and a missing mailInfo is logged with
        // the customer id, or the session id when there is no customer.
        refundObserver = Observer<Any?> { value ->
            val refundData = value as Refund?
            if (!fromRefunds) {
                this.refundData = refundData
                setUpRefundDetailsSection()
                if (refundsViewModel.mailInfo == null) {
                    Events.refundMailInfoAbsent(
                        Util.getCustomer(this)?.customer_id
                            ?: SessionHelper.getSessionId(),
                        tracking_id
                    )
                }
            }
        }
        // For meta codes 405, 500, 429 or 404 it shows the server message and leaves for the main
        // screen's accounts tab. A null meta gives a null code, which is not in the list, so
        // nothing happens.
        refundsMetaObserver = Observer<Any?> { value ->
            val meta = value as Meta?
            if (meta?.code in listOf(405, 500, 429, 404)) {
                Util.intentCreateToast(
                    this@ActivityOrderDetails,
                    null,
                    meta?.message,
                    Toast.LENGTH_SHORT
                )
                Navigator.navigateToMainActivityTabSelected(this, "accounts",true)
            }
        }

        cartViewModel.cartItemsLiveData.observe(this, cartObserver)
        orderDetailsViewmodel.getOrderDetails().observe(this, orderDetailsObserver)
        refundsViewModel.getRefundLiveData().observe(this, refundObserver)
        refundsViewModel.getMetaLiveData().observe(this, refundsMetaObserver)
    }

    /**
     * Builds a "$"-delimited key from customer id, tracking id and download type; for example,
     * customer 42, tracking "T1" and type 2 give "$42$T1$2$". The fragment is placed only when the
     * layout has a chat_bubble container, and commitAllowingStateLoss lets it commit even after
     * state is saved.
     */
    override fun showChatBubble(tracking_id: String, downloadType: Int, query: String, journey: String) {
        super.showChatBubble(tracking_id, downloadType, query, journey)
        val chatBubbleURL = "$" + Util.getCustomer(this)?.customer_id + "$" + tracking_id + "$" + downloadType + "$"
        if (findViewById<View>(R.id.chat_bubble) != null) {
            val chatBubbleFragment = ChatBubbleFragment.newInstance(
                tracking_id, downloadType, query, journey, chatBubbleURL, screenName
            )
            supportFragmentManager.beginTransaction()
                .replace(R.id.chat_bubble, chatBubbleFragment, ChatBubbleFragment.TAG)
                .commitAllowingStateLoss()
        }
    }

    override fun dismissChatBubble() {
        super.dismissChatBubble()
        dismissChatBubbleFragment()
    }

    /**
     * Removes the bubble by its tag, if one is attached.
     */
    private fun dismissChatBubbleFragment() {
        supportFragmentManager.findFragmentByTag(ChatBubbleFragment.TAG)?.let { fragment ->
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * Shows the pay-online row only when total_due is above zero and the status contains neither
     * "cancelled" nor "delivered". The two separators switch places, so exactly one line shows
     * below the section.
     */
    private fun setupPayOnlineSection() {
        val orderStatus = order?.order_status?.status
        val totalDue = order?.order_details?.total_due
        val isOrderCancelled = (orderStatus != null) && orderStatus.contains("cancelled", true)
        val isOrderDelivered = (orderStatus != null) && orderStatus.contains("delivered", true)

        binding.payOnlineSection.apply {
            if(totalDue!! > 0 && !isOrderCancelled && !isOrderDelivered) {
                payOnlineLayout.visibility = View.VISIBLE
                payOnlineLayout.setOnClickListener {
                    onPayOnlineClick(order!!)
                }

                // The header joins the pay and rupee strings, total_payable and the online string.
                // It shows total_payable even though the visibility test uses total_due.
                header.text =
                    getString(R.string.pay) + " " + getString(R.string.rupee) + order?.order_details?.total_payable + " " + getString(
                        R.string.online
                    )

                separator.visibility = View.GONE
                binding.separatorBelowPayOnlineSection.visibility = View.VISIBLE
            } else {
                payOnlineLayout.visibility = View.GONE
                separator.visibility = View.VISIBLE
                binding.separatorBelowPayOnlineSection.visibility = View.GONE
            }
        }
    }

    /**
     * Hands the whole order to PaymentActivity as JSON under "track_order_details".
     */
    fun onPayOnlineClick(order: CustomerOrder) {
        Events.orderPayInit(R.string.order_details_page)
        val intent = Intent(this, PaymentActivity::class.java)
        intent.putExtra("track_order_details", Gson().toJson(order))
        startActivity(intent)
    }

    /**
     * Needs a status equal to "delivered" in any case, not merely containing it, and a food rating
     * of exactly the string "0"; for example, "DELIVERED" with rating "0" shows the prompt, and
     * rating "4" hides it.
     */
    private fun setRateOrderSection() {
        val isOrderDelivered = order?.order_status?.status.equals("delivered", true)
        val isFoodRatingZero = order?.feedback_details?.food_rating == "0"
        binding.apply {
            if(isOrderDelivered && isFoodRatingZero) {
                rateOrderDetails.apply {
                    iconGif.setAnimation(R.raw.order_feedback)
                    iconGif.playAnimation()

                    header.text = getString(R.string.rate_your_order)
                    description.text = getString(R.string.let_us_know_better)
                }

                rateOrderSection.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        onRateOrder()
                    }
                }
            } else {
                rateOrderSection.visibility = View.GONE
            }
        }
    }

    private fun onRateOrder() {
        Events.orderDetails(R.string.button_click, R.string.rate_order)
        Navigator.moveToOrderFeedbackActivity(this, order?.order_details?.tracking_id)
    }

    /**
     * Tracking is offered for every status except those containing "cancelled" or "delivered"; a
     * null status counts as still in progress.
     */
    private fun setTrackOrderButton() {
        val orderStatus = order?.order_status?.status
        val isOrderCancelled = (orderStatus != null) && orderStatus.contains("cancelled", true)
        val isOrderDelivered = (orderStatus != null) && orderStatus.contains("delivered", true)
        binding.apply {
            if(isOrderCancelled || isOrderDelivered) {
               trackOrderButton.visibility = View.GONE
            } else {
                trackOrderButton.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        Events.orderDetails(R.string.custom_screen, R.string.track_order)
                        // Uses the tracking_id field, which onCreate has already replaced with the
                        // order's id when an order came in the intent.
                        Navigator.trackOrderActivity(
                            this@ActivityOrderDetails,
                            tracking_id,
                            false, false
                        )
                    }
                }
            }
        }
    }

    /**
     * Title is "ORDER #" plus the tracking id, and the subtitle is the placed time plus " | ₹" and
     * total_payable; a missing order shows "null" in these texts.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolBar.toolbar)
        supportActionBar!!.elevation = 8.0f
        supportActionBar!!.setHomeButtonEnabled(false)

        binding.toolBar.textTitle.text = "ORDER #" + order?.order_details?.tracking_id
        binding.toolBar.orderTimeAndTotalPayable.text =
            order?.order_details?.let { Util.getTimeFromTimestamp(it.placed_at) } + " | ₹" + order?.order_details?.total_payable

        binding.toolBar.buttonBackIcon.setOnClickListener { onBackClick() }
    }

    /**
     * Returns the delivery answer to the caller only when a confirmation button was pressed this
     * session. Outside the refunds, manage-orders and feedback entry points, a status equal to
     * "cancelled" or "delivered" opens the main screen with the stack cleared. The callback is
     * then disabled and back is dispatched again, so default back handling runs instead of calling
     * this method in a loop.
     */
    private fun onBackClick() {
        if (isDeliveryConfirmationGiven) {
            val intent = Intent()
            intent.putExtra(
                "delivery_confirmation",
                true
            )
            intent.putExtra("is_order_delivered", isOrderDelivered)
            setResult(RESULT_OK, intent)
        }

        if (!fromRefunds) {
            if (!isFromManageOrders && !fromFeedback) {
                if (order?.order_status?.status.equals(
                        "cancelled",
                        ignoreCase = true
                    )
                ) {
                    Navigator.opeMainActivityAndClearAllStackedActivity(this@ActivityOrderDetails, null)
                } else if (order?.order_status?.status.equals("delivered", ignoreCase = true)) {
                    Navigator.opeMainActivityAndClearAllStackedActivity(this@ActivityOrderDetails, null)
                }
            }
        }
        onBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
    }

    var onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackClick()
        }
    }


    /**
     * Logs the click. On API 30 (R) and below it needs WRITE_EXTERNAL_STORAGE and asks for it when
     * missing, with the answer handled in onRequestPermissionsResult. Newer versions download at
     * once.
     */
    fun handleDownloadInvoice(context: Context) {
        Util.customClickEventsAnalytics(
            this.firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
            Constants.PREVIOUS_SCREEN, Constants.CURRENT_SCREEN, "Invoice",
            "Download Invoice Button", -1, WeakReference<Context>(context)
        )
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    PERMISSION_WRITE_STORAGE_REQUEST
                )
            } else {
                downloadInvoicePdf()
            }
        } else {
            downloadInvoicePdf()
        }
    }

    /**
     * Queues the download with the system DownloadManager. The receipt URL comes from the
     * encrypted tracking id, and the file is saved in the public Downloads folder under a name
     * that ends with the plain tracking id and ".pdf". A notification stays visible after
     * completion.
     */
    private fun downloadInvoicePdf() {
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val encTrackingId: String? = order?.order_details?.encrypted_tracking_id;
        val downloadUri: Uri = Uri.parse(Constants.ENDPOINT_GET_EMAIL_RECEIPT(encTrackingId))
        val request = DownloadManager.Request(downloadUri)
            .setTitle(getString(R.string.msg_title_receipt_download))
            .setDescription("Downloading file...")
            .setVisibleInDownloadsUi(true)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "examplefoods_" + order?.order_details?.tracking_id + ".pdf"
            )
        downloadManager!!.enqueue(request)
    }

    /**
     * The cancelled label is hidden first and shown again only in the cancelled branch. The checks
     * run in order, so a status containing both "cancelled" and "delivered" is treated as
     * cancelled. An empty or null status leaves the header texts as they were.
     */
    private fun setupOrderStatusSection() {
        val orderStatus = order?.order_status?.status
        binding.textOrderCancelled.visibility = View.GONE

        if (orderStatus.isNullOrEmpty()) return

        when {
            orderStatus.contains("cancelled", ignoreCase = true) -> {
                binding.orderStatus.text = "CANCELLED ON"
                // updated_at is a string; a non-numeric value gives null, so the date text is
                // cleared.
                binding.orderDateAndTime.text = order?.order_status?.updated_at?.toIntOrNull()?.let {
                    Util.getDateTimeFromTimestamp(it)
                }
                binding.downloadInvoiceSection.visibility = View.GONE
                binding.textOrderCancelled.visibility = View.VISIBLE
            }

            orderStatus.contains("delivered", ignoreCase = true) -> {
                binding.orderStatus.text = "DELIVERED ON"
                binding.orderDateAndTime.text = order?.order_details?.let {
                    Util.getDateTimeFromTimestamp(it.delivery_time)
                }
                binding.downloadInvoiceSection.visibility = View.VISIBLE
                binding.downloadInvoiceSection.setOnClickListener {
                    handleDownloadInvoice(binding.downloadInvoiceSection.context)
                }
            }

            // Preorders show the scheduled order_time and no invoice.
            orderStatus.contains("preordered", ignoreCase = true) -> {
                binding.orderStatus.text = getString(R.string.scheduled_for)
                binding.orderDateAndTime.text = order?.order_details?.order_time?.let {
                    Util.getDateTimeFromTimestamp(it.toInt())
                }
                binding.downloadInvoiceSection.visibility = View.GONE
            }

            else -> {
                binding.orderStatus.text = getString(R.string.ordered_on)
                binding.orderDateAndTime.text = order?.order_details?.let {
                    Util.getDateTimeFromTimestamp(it.placed_at)
                }
                binding.downloadInvoiceSection.visibility = View.GONE
            }
        }
    }

    /**
     * Draws the refund only when refundData belongs to this screen's tracking_id, has a positive
     * amount or positive credit (a missing credit counts as 0.0), and the order status contains
     * "cancelled" or "delivered". In every other case the section is hidden and the method returns
     * early.
     */
    fun setUpRefundDetailsSection() {
        if (refundData != null && refundData?.tracking_id == tracking_id) {
            if ((refundData!!.amount!!.toDouble() > 0) || (refundData!!.credit?.toDouble() ?: 0.0) > 0) {
                val orderStatus = order?.order_status?.status
                if ((orderStatus != null && orderStatus.contains("cancelled", ignoreCase = true)) ||
                    (orderStatus != null && orderStatus.contains("delivered", ignoreCase = true))
                ) {
                    binding.refundSection.refundLayout.visibility = View.VISIBLE
                } else {
                    binding.refundSection.refundLayout.visibility = View.GONE
                    return
                }
            } else {
                binding.refundSection.refundLayout.visibility = View.GONE
                return
            }
            if (!refundData!!.cancellation_reason.isNullOrEmpty()) {
                binding.refundSection.textRefundRemarkInCancelledCase.visibility = View.VISIBLE
                binding.refundSection.textRefundRemarkInCancelledCase.text =
                    refundData!!.cancellation_reason
            } else {
                binding.refundSection.textRefundRemarkInCancelledCase.visibility = View.GONE
            }
            binding.refundSection.refundDetailsView.setRefundDetailsView(
                refundData!!, refundsViewModel.mailInfo
            )
            // The numeric status indexes refund_states; for example, status "2" with three states
            // gives refund_states[2], while two states, or a missing status or list, give the text
            // "null" for the event.
            val refundStates = refundData!!.refund_states
            val refundStatus =
                if (refundData!!.status != null && refundStates != null
                    && refundStates.size > refundData!!.status!!.toInt()
                ) {
                    refundStates[refundData!!.status!!.toInt()]
                } else "null"
            val order_status = order?.order_status?.status
            // The view event is sent only when the order has a status, which it passes in lower
            // case with the days since last_updated.
            if (order_status != null) {
                Events.refundViewed(
                    refundStatus,
                    refundData!!.isShow_support_strip!!,
                    order_status.lowercase(),
                    refundData!!.payment_mode,
                    "refunds_section",
                    Util.getLapsedDays(refundData!!.last_updated?.toLongOrNull())
                )
            }
        } else binding.refundSection.refundLayout.visibility = View.GONE
    }

    /**
     * Pickup and dine-in orders show "Outlet" as the type and a pick-up label. Missing address
     * parts become empty strings, so a pickup order without an address line reads "Outlet | ".
     */
    private fun setupDeliveryAddressSection() {
        val isTakeAwayOrDineIn = orderDetailsViewmodel.isTakeAwayDineInAddress()
        val addressType = if (isTakeAwayOrDineIn) "Outlet" else (order?.customer_address?.address_type ?: "")
        val addressLine = order?.customer_address?.address_line ?: ""
        val formattedLocality = order?.customer_address?.formatted_locality ?: ""
        val formattedLandmark = order?.customer_address?.formatted_landmark ?: ""

        binding.deliveryOrOutletAddress.apply {
            textDeliver.text = getString(if (isTakeAwayOrDineIn) R.string.pick_up_from else R.string.deliver_to)
            textAddressType.text = "$addressType | $addressLine"
            textCompleteAddress.text = "$formattedLocality $formattedLandmark"
        }
    }

    /**
     * The delivery-partner row is shown only for delivery orders whose partner message has
     * non-empty text and whose numeric status is above 2; for example, status "3" shows it, and
     * "2" or an empty status hides it. When shown, the call icon dials the partner's phone number.
     */
    private fun setDmSection() {
        val deliveryPartnerDetails = order?.delivery_partner_details
        val isTakeAwayOrDineIn = orderDetailsViewmodel.isTakeAwayDineInAddress()

        val isMessageValid = deliveryPartnerDetails?.message?.text?.isNotEmpty() == true
        val isStatusGreaterThanTwo = deliveryPartnerDetails?.status?.isNotEmpty() == true && deliveryPartnerDetails.status.toInt() > 2

        val visibility = if (isTakeAwayOrDineIn || !isMessageValid || !isStatusGreaterThanTwo) View.GONE else View.VISIBLE
        binding.layoutDmSection.layout.visibility = visibility

        if (visibility == View.VISIBLE) {
            binding.layoutDmSection.apply {
                header.text = deliveryPartnerDetails?.message?.text
                subheader.text = deliveryPartnerDetails?.message?.subtext
                deliveryCount.text = deliveryPartnerDetails?.delivery_count

                layoutFiveStarDeliverySection.visibility = View.VISIBLE
                dmDummyIcon.visibility = View.GONE
                callIcon.visibility = View.VISIBLE
                callIcon.setOnClickListener {
                    Util.callDMCC(
                        this@ActivityOrderDetails,
                        deliveryPartnerDetails?.phone_no
                    )
                }
            }
        }
    }


    /**
     * isDeliveryConfirmationSet means the question should be asked now: a delivery order,
     * Util.showDeliveryConfirmationSection accepting the delivery time (0 when missing), and no
     * stored response. While asking, the support and partner rows are hidden. Otherwise,
     * setHelpAndSupportSection and setDmSection overwrite the visibilities set just above with
     * their own checks.
     */
    private fun setupDMAndCCContactAndDeliveryConfirmationSection() {
        val deliveryTime = order?.order_details?.delivery_time ?: 0
        val isTakeAwayOrDineIn = orderDetailsViewmodel.isTakeAwayDineInAddress()
        val showDeliveryConfirmationSection = !isTakeAwayOrDineIn && Util.showDeliveryConfirmationSection(deliveryTime)
        val isDeliveryConfirmationSet = showDeliveryConfirmationSection && order?.delivery_confirmation?.response == null


        binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility =
            if (isDeliveryConfirmationSet) View.VISIBLE else View.GONE
        binding.layoutChatSupport.layout.visibility =
            if (isDeliveryConfirmationSet) View.GONE else View.VISIBLE
        binding.layoutDmSection.layout.visibility =
            if (isDeliveryConfirmationSet) View.GONE else View.VISIBLE


        if (!isDeliveryConfirmationSet) {
            binding.layoutPostDeliveryConfirmationView.layout.visibility = View.GONE
            setHelpAndSupportSection()
            setDmSection()
        } else {
            handleDeliveryConfirmationButtons()
        }
    }


    /**
     * Matches "cancel" rather than "cancelled", so any status containing "cancel" counts, and the
     * order must also allow repeating. The separator below follows the same decision.
     */
    private fun setCartRestoreSection() {
        val status = order?.order_status?.status
        val isCancelled = status?.contains("cancel", ignoreCase = true) == true
        val isAllowedToRepeat = order?.isAllowed_to_repeat == true

        val shouldShow = isCancelled && isAllowedToRepeat

        binding.restoreCartSection.apply {
            if (shouldShow) {
                generalLayout.visibility = View.VISIBLE
                iconGif.setAnimation(R.raw.cart_navigation_icon)
                header.text = getString(R.string.restore_cart)
                description.text = getString(R.string.cart_restore_message)
                iconGif.playAnimation()

                generalLayout.setOnClickListener {
                    handleReorder()
                }
            } else {
                generalLayout.visibility = View.GONE
            }
        }

        binding.separatorBelowRestoreSection.visibility =
            if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Starts the restore-cart flow. Posting the cart answers in onTaskComplete under
     * ASYNC_CREATE_CART, which fills the cart, and cartObserver then opens the cart screen because
     * fromRepeatOrder is set here.
     */
    fun handleReorder() {
        Events.orderDetails(R.string.button_click, R.string.restore_cart)
        showProgressLoader(true)
        fromRepeatOrder = true
        val postCartJson = Util.getPostCartJson(order)
        ApiManager.postCart(this, postCartJson)
    }

    /**
     * The local cart is always emptied first and is refilled from the response only when it has at
     * least one item.
     */
    fun createCartForRepeatOrder(getCart: GetCart){
        cartViewModel.clearCart()
        if (getCart.cart != null && getCart.cart.items!= null && getCart.cart.items.size > 0) {
            cartViewModel.updateCartProductsFromApi(getCart.cart)
        }
    }

    /**
     * Entry from home refetches by the tracking_id field; other entries use the current order's
     * tracking id and fetch nothing when it is missing.
     */
    fun fetchTrackOrderDetails(){
        showProgressLoader(true)
        val locationId = AppSettings.getValue(this, "PREF_OUTLET_ID", "1") ?: "1"

        if(fromHome) {
            tracking_id?.let {
                orderDetailsViewmodel.fetchOrderTrackingDetails(it, locationId)
            }
        } else {
            order?.order_details?.tracking_id?.let { orderDetailsViewmodel.fetchOrderTrackingDetails(it, locationId) }
        }
    }

    /**
     * Covers a refund fetch that setupViews could not start, subject to the same once-only guard.
     * The refresh flag is consumed here: it is reset to "false", the order-management refresh flag
     * is raised, and the order is fetched again.
     */
    override fun onResume() {
        super.onResume()
        if (!fromRefunds && isRefundDetailsNeeded()) {
            order?.order_details?.tracking_id?.let {
                isRefundApiCalled = true
                refundsViewModel.fetchRefundDetails(it)
            }
        }
        if (AppSettings.getValue(this, "PREF_SHOULD_REFRESH_ORDER", "false").equals("true", ignoreCase = true)) {
            AppSettings.setValue(this, "PREF_SHOULD_REFRESH_ORDER", "false")
            AppSettings.setValue(this, "PREF_SHOULD_REFRESH_ORDER_MGMT", "true")
            fetchTrackOrderDetails()
        }
    }

    /**
     * Network results may arrive off the main thread, which is why UI work below is posted with
     * runOnUiThread.
     */
    override fun onTaskComplete(
        ref: OkHttpTask,
        response: String?,
        responseCode: Int,
        failureReason: String?
    ) {
        when (responseCode) {
            498 -> {
                // Refresh the auth token and retry the request
                Thread {
                    SessionUtil.getRefreshAuthToken(this@ActivityOrderDetails)
                    ref.restartTask(SessionUtil.getHeaders(this@ActivityOrderDetails))
                }.start()
            }

            // This code belongs to the restore-cart post. A null meta shows no message, and
            // parse failures are recorded and shown as a toast.
            ApiManager.ASYNC_CREATE_CART -> try {
                // A null response parses to null, so reading meta throws and the catch shows the
                // generic toast.
                val getCart = Gson().fromJson(response, GetCart::class.java)
                // A missing meta or an error meta ends the flow: the flag is reset and the loader
                // hidden.
                if (getCart.meta?.isError != false) {
                    runOnUiThread {
                        fromRepeatOrder = false
                        showProgressLoader(false)
                    }
                }
                getCart.meta?.let {
                    if (!it.isError) {
                        runOnUiThread {
                            createCartForRepeatOrder(getCart)
                        }
                    } else {
                        Util.intentCreateToast(
                            this@ActivityOrderDetails,
                            toast,
                            it.message,
                            Toast.LENGTH_SHORT
                        )
                    }
                }
            } catch (ex: Exception) {
                Util.intentCreateToast(
                    this@ActivityOrderDetails,
                    toast,
                    "Oops! Something is beyond our control!",
                    Toast.LENGTH_SHORT
                )
                FirebaseCrashlytics.getInstance().recordException(ex)
            }

        }
    }

    /**
     * Unregisters the receiver registered in onCreate and clears the view model's order details.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
        orderDetailsViewmodel.clearOrderDetails()
    }

    override fun noAvailableInternetConnection(
        response: String?,
        responseCode: Int
    ) {
    }

    /**
     * Shown when the storage permission is denied and the system will no longer prompt. The
     * positive action opens this app's details settings, and a failure there is recorded and shown
     * as a toast.
     */
    private fun openAppSettingsForStoragePermission() {
        val alertDialogBuilder: AlertDialogBox.Builder = AlertDialogBox.Builder().apply {
            setTextPositiveAction(getString(R.string.msg_app_info))
            setTextNegativeAction(getString(R.string.button_text_cancel))
            setTitle(getString(R.string.msg_permission_storage))
            setAlertDialogSingleActionListener {
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.setData(Uri.parse("package:" + packageName))
                    startActivity(intent)
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    Util.intentCreateToast(
                        this@ActivityOrderDetails,
                        toast,
                        "Oops. Something went wrong!", Toast.LENGTH_SHORT
                    )
                }
            }
            setTitleTextFont("Regular")
            setPositiveActionButtonFont("Bold")
            setNegativeActionButtonFont("Bold")
        }
        alertDialogBuilder.buildDialog(this@ActivityOrderDetails)
    }

    /**
     * A grant starts the download. A denial with no rationale to show sends the user to app
     * settings; otherwise the permission is requested again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PERMISSION_WRITE_STORAGE_REQUEST) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadInvoicePdf()
            } else {
                if (!this@ActivityOrderDetails.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    openAppSettingsForStoragePermission()
                } else {
                    ActivityCompat.requestPermissions(
                        this@ActivityOrderDetails,
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        PERMISSION_WRITE_STORAGE_REQUEST
                    )
                }
            }
        }
    }

    /**
     * The manage-storage code downloads only if the app now manages external storage on API 30 and
     * above. Any other successful result hides the rate prompt when the feedback tracking id
     * matches this order.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_MANAGE_EXTERNAL_STORAGE_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    downloadInvoicePdf()
                }
            }
        } else if (resultCode == RESULT_OK) {
            if (data == null) return
            val feedbackTrackingId = data.getStringExtra("feedback_tracking_id")
            if (feedbackTrackingId == order?.order_details?.tracking_id) {
                binding.rateOrderSection.visibility = View.GONE
            }
        }
    }

    /**
     * Logs the support event with the current status before dialing.
     */
    fun onSupportItemClick(contactNumber: String) {
        val orderStatus = order?.order_status?.status
        Events.orderSupportInit(orderStatus, R.string.order_details_page)
        Util.callDMCC(this@ActivityOrderDetails, contactNumber)
    }

    /**
     * Opens the FAQ only when both the tracking id and status are non-empty, resetting the general
     * FAQ flag first.
     */
    fun redirectToFAQ() {
        val tracking_id: String? = order?.order_details?.tracking_id
        val order_status = order?.order_status?.status
        if (!tracking_id.isNullOrEmpty() && !order_status.isNullOrEmpty()) {
            DataStoreController.setGeneralFaqsUpdatedSync(false)
            Navigator.faqQuesActivity(this@ActivityOrderDetails, tracking_id, order_status)
        }
    }
}
