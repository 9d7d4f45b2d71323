/*
 * Loads the order through OrderDetailsViewModel, fills the screen when the observed result
 * arrives, and then lets the delivery question decide whether the rating, partner and help
 * sections show. Photos are uploaded one at a time by a direct multipart call, and only their keys
 * go with the feedback. Submitting sends an OkHttpTask whose reply comes back through
 * onTaskComplete, which refreshes the token and re-sends on 498. Four pieces of state link these
 * steps: the loaded order, the attached image list, the single pending upload, and the accepted
 * flag that onBackClick turns into the activity result.
 */
package com.galtatia.ordertracking

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fr.settings.AppSettings
import com.galtatia.R
import com.galtatia.adapters.AttachedImagesAdapter
import com.galtatia.adapters.FeedbackItemRecyclerAdapter
import com.galtatia.analytics.Events
import com.galtatia.databinding.FeedbackActivityBinding
import com.galtatia.dialogbox.RateAppDialog
import com.galtatia.models.FeedbackData
import com.galtatia.models.FeedbackImage
import com.galtatia.models.meta.Meta
import com.galtatia.models.order.CustomerOrder
import com.galtatia.models.order.GetCustomerOrder
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.session.SessionHelper
import com.galtatia.util.ApiManager
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.google.gson.Gson
import com.google.gson.JsonParser
import dagger.hilt.android.AndroidEntryPoint
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Rates a delivered order: food and delivery stars, a remark and attached photos, with the
 * delivery question, the delivery partner and help for the order. The tracking id comes as
 * "give_feedback", or under the tracking_id key when opened from the home strip. The caller gets
 * RESULT_OK with "feedback_tracking_id" once the feedback was accepted.
 */
@AndroidEntryPoint
class ActivityOrderFeedback : Hilt_ActivityOrderFeedback(), OkHttpTaskListener,
    AttachedImagesAdapter.AttachedImagesListener {

    companion object {
        const val RECENT_ORDER = "RECENT_ORDER"
    }

    lateinit var binding: FeedbackActivityBinding
    private lateinit var orderDetailsViewModel: OrderDetailsViewModel
    var toast: Toast? = null
    /**
     * Stays null until the order details arrive, so the listeners that depend on it do nothing
     * before then.
     */
    private var order: CustomerOrder? = null
    private var trackingId: String? = null
    /**
     * Becomes true only after the server accepts the feedback, and only then does onBackClick
     * return RESULT_OK.
     */
    private var isFeedbackGiven = false
    private val attachedImages = ArrayList<FeedbackImage>()
    /**
     * Holds the image being uploaded until setAttachedImagesRecyclerView moves it into
     * attachedImages.
     */
    private var uploadingImage: FeedbackImage? = null
    /**
     * Result launchers must be registered before the activity starts, which is why this is a field
     * initializer. A cancelled pick delivers null and does nothing.
     */
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { uploadImage(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FeedbackActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        orderDetailsViewModel = ViewModelProvider(this).get(OrderDetailsViewModel::class.java)
        // give_feedback wins when both extras are present. With neither, nothing is fetched and
        // submitFeedback refuses to send.
        trackingId = intent.getStringExtra("give_feedback") ?: intent.getStringExtra(getString(R.string.tracking_id))
        // The latest order is not offered again once its feedback screen has opened.
        Util.saveLatestOrder(null)
        initializeViews()
        orderDetailsViewModel.clearOrderDetails()
        orderDetailsViewModel.getOrderDetails().observe(this, ActivityOrderFeedbackObserver { onOrderDetails(it as GetCustomerOrder?) })
        trackingId?.let {
            showProgress(View.VISIBLE)
            // The outlet id falls back to "1" when the setting is missing.
            orderDetailsViewModel.fetchOrderTrackingDetails(it, AppSettings.getValue(this, "PREF_OUTLET_ID", "1") ?: "1")
        }
        // Back presses go through onBackClick so that the result is set before the activity
        // finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackClick()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_order_feedback))
    }

    override fun initializeViews() {
        setSupportActionBar(binding.toolBar.toolbar)
        binding.toolBar.textTitle.text = getString(R.string.title_order_feedback)
        binding.toolBar.buttonBackIcon.setOnClickListener { onBackClick() }
        binding.listOrderItems.layoutManager = LinearLayoutManager(this)
        binding.attachedImagesRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter shows this same list, so adding and removing images here changes what is
        // displayed.
        binding.attachedImagesRv.adapter = AttachedImagesAdapter(attachedImages, this)
        // A rating never drops to zero; it snaps back to one star.
        binding.ratingFood.setOnRatingBarChangeListener { bar, rating, _ ->
            if (rating == 0f) bar.rating = 1f
            updateFeedbackMsg()
        }
        binding.ratingDelivery.setOnRatingBarChangeListener { bar, rating, _ ->
            if (rating == 0f) bar.rating = 1f
            updateFeedbackMsg()
        }
        binding.uploadImageIcon.setOnClickListener { imagePicker.launch("image/*") }
        binding.buttonSubmit.setOnClickListener { submitFeedback() }
        binding.ctaButton.setOnClickListener { order?.let { Navigator.orderDetailsFromFeedbackActivity(this, it) } }
        // The arrow acts as a second trigger for the same navigation as ctaButton.
        binding.rightArrowSolid.setOnClickListener { binding.ctaButton.performClick() }
    }

    private fun onOrderDetails(response: GetCustomerOrder?) {
        response ?: return
        // An error with code 429 shows nothing. A reply with no meta counts as success.
        if (response.meta != null && response.meta.isError) {
            if (response.meta.code != 429) Util.intentCreateToast(this, toast, response.meta.message, Toast.LENGTH_SHORT)
        } else {
            order = response.order
            setupViews()
        }
        // The loader is hidden on both paths, which enables submit again.
        showProgress(View.GONE)
    }

    private fun setupViews() {
        val details = order?.order_details ?: return
        // The line reads like "ORDER #123 | <time> | ₹450".
        binding.toolBar.orderTimeAndTotalPayable.text = "ORDER #" + details.tracking_id + " | " +
                Util.getTimeFromTimestamp(details.placed_at) + " | ₹" + details.total_payable
        // The view fills itself and returns whether there are savings worth showing.
        binding.savingStripLayout.visibility =
            if (binding.savingStripLayout.setSavingsStripView(details.bill_details, details.total_saving_amount)) View.VISIBLE else View.GONE
        binding.listOrderItems.adapter = FeedbackItemRecyclerAdapter(this, details.items ?: emptyList())
        // The adapter shows two items at most; the rest are on the order details screen.
        binding.ctaButton.visibility = if ((details.items?.size ?: 0) > 2) View.VISIBLE else View.GONE
        binding.rightArrowSolid.visibility = binding.ctaButton.visibility
        setDeliveryConfirmationSection()
    }

    private fun setDeliveryConfirmationSection() {
        val deliveryTime = order?.order_details?.delivery_time ?: 0
        // The question is asked only for an order that is neither takeaway nor dine-in, whose
        // delivery time Util accepts, and that has no earlier answer. The partner and help
        // sections show only when the question is not asked.
        val askDelivery = !orderDetailsViewModel.isTakeAwayDineInAddress() &&
                Util.showDeliveryConfirmationSection(deliveryTime) && order?.delivery_confirmation?.response == null
        binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility = if (askDelivery) View.VISIBLE else View.GONE
        binding.layoutPostDeliveryConfirmationView.layout.visibility = View.GONE
        binding.layoutDeliveryConfirmationSection.orderReceivedYesButton.setOnClickListener { onDeliveryAnswer(true) }
        binding.layoutDeliveryConfirmationSection.orderReceivedNoButton.setOnClickListener { onDeliveryAnswer(false) }
        setDmSection(!askDelivery)
        setHelpSection(!askDelivery)
    }

    private fun onDeliveryAnswer(delivered: Boolean) {
        val id = order?.order_details?.tracking_id
        if (id == null) {
            Util.intentCreateToast(this, toast, getString(R.string.could_not_fetch_order_msg), Toast.LENGTH_SHORT)
            return
        }
        Events.orderReceived(delivered, id, R.string.title_order_feedback)
        // The answer is reported first, and the screen then updates without waiting for the reply.
        ApiManager.itemsNotDelivered(this, id, delivered)
        binding.layoutDeliveryConfirmationSection.layoutDidYouReceiveYourOrder.visibility = View.GONE
        binding.layoutPostDeliveryConfirmationView.postDeliveryConfirmationText.text =
            getString(if (delivered) R.string.order_delivered_message else R.string.order_not_delivered_message)
        binding.layoutPostDeliveryConfirmationView.layout.visibility = View.VISIBLE
        // An order that did not arrive cannot be rated.
        binding.ratingFood.isEnabled = delivered
        binding.ratingDelivery.isEnabled = delivered
        binding.buttonSubmit.isEnabled = delivered
        // Once the question is answered, the partner and help sections appear.
        setDmSection(true)
        setHelpSection(true)
    }

    private fun setDmSection(show: Boolean) {
        val partner = order?.delivery_partner_details
        // The section needs a non-empty partner message as well as the other conditions, and it is
        // only filled in when it will be shown.
        val visible = show && !orderDetailsViewModel.isTakeAwayDineInAddress() && !partner?.message?.text.isNullOrEmpty()
        binding.layoutDmSection.layout.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible || partner == null) return
        binding.layoutDmSection.header.text = partner.message?.text
        binding.layoutDmSection.subheader.text = partner.message?.subtext
        binding.layoutDmSection.deliveryCount.text = partner.delivery_count
        binding.layoutDmSection.dmDummyIcon.visibility = View.GONE
        binding.layoutDmSection.callIcon.visibility = View.VISIBLE
        binding.layoutDmSection.callIcon.setOnClickListener { Util.callDMCC(this, partner.phone_no) }
    }

    private fun setHelpSection(show: Boolean) {
        val support = order?.chat_support_details
        binding.layoutChatSupport.layout.visibility = if (show && support != null) View.VISIBLE else View.GONE
        if (!show || support == null) return
        binding.layoutChatSupport.subheader.text = support.label
        // The chat icon follows the server's visibility flag, while the help section itself only
        // needs the support details to exist.
        binding.layoutChatSupport.chatIcon.visibility = if (support.isVisibility) View.VISIBLE else View.GONE
        binding.layoutChatSupport.chatIcon.setOnClickListener {
            val status = order?.order_status?.status
            // A tap does nothing until both the tracking id and an order status are known.
            if (!trackingId.isNullOrEmpty() && !status.isNullOrEmpty()) Navigator.faqQuesActivity(this, trackingId, status)
        }
        val contact = support.contact
        binding.layoutChatSupport.callIcon.visibility = if (!contact.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.layoutChatSupport.callIcon.setOnClickListener { Util.callDMCC(this, contact) }
    }

    private fun updateFeedbackMsg() {
        val food = binding.ratingFood.rating.toInt()
        val delivery = binding.ratingDelivery.rating.toInt()
        // A bar reads 0 before it is first touched, because the snap-back to one star only runs on
        // a change.
        if (food == 0 || delivery == 0) return
        // Above three stars counts as happy.
        binding.textPleaseTellUs.text = when {
            // For example, food 4 and delivery 2 falls to the delivery message, and food 2 and
            // delivery 5 gives the food message.
            food > 3 && delivery > 3 -> "Awesome! Thanks for the rating. \nTell us what we did right. :)"
            food <= 3 && delivery > 3 -> "Unhappy with food? \nWrite to us & we promise to win you back!"
            food > 3 -> "Unhappy with Delivery? \nWrite to us & we promise to win you back!"
            else -> "Please tell us what went wrong.\nWe promise to make it right!"
        }
    }

    private fun submitFeedback() {
        val id = trackingId
        // A zero rating means a bar was never touched. A missing tracking id gets the same toast.
        if (binding.ratingFood.rating == 0f || binding.ratingDelivery.rating == 0f || id == null) {
            Toast.makeText(this, getString(R.string.msg_rate_food_exp_toast), Toast.LENGTH_LONG).show()
            return
        }
        // Submit stays disabled until the reply arrives or the request fails.
        showProgress(View.VISIBLE)
        // The remark fills two fields of FeedbackData, and only the keys of the already uploaded
        // images are sent.
        val remark = binding.editRemark.text.toString()
        // Ratings are sent as whole stars.
        ApiManager.createOrderFeedback(
            this, FeedbackData(
                binding.ratingFood.rating.toInt().toString(), remark,
                binding.ratingDelivery.rating.toInt().toString(), "app", remark, id,
                attachedImages.map { it.image_key }
            )
        )
    }

    /**
     * Submit is disabled while the loader shows; hiding the loader enables it again.
     */
    fun showProgress(visibility: Int) {
        binding.relativeProgress.visibility = visibility
        binding.buttonSubmit.isEnabled = visibility != View.VISIBLE
    }

    private fun uploadImage(uri: Uri) {
        // The stream is closed after decoding. An unreadable or non-image source decodes to null
        // and gets a toast.
        val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        if (bitmap == null) {
            Util.intentCreateToast(this, toast, getString(R.string.image_could_not_be_uploaded), Toast.LENGTH_SHORT)
            return
        }
        // The generated key is both the form field and the file name, and submitFeedback later
        // sends it.
        val image = FeedbackImage(bitmap, "feedback_" + trackingId + "_" + System.currentTimeMillis() + ".jpg")
        uploadingImage = image
        // Every picked image is re-encoded as JPEG at quality 80, whatever its source format.
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image_key", image.image_key)
            .addFormDataPart("image", image.image_key, bytes.toRequestBody("image/jpeg".toMediaType()))
            .build()
        // This upload bypasses OkHttpTask, so its reply goes to
        // ActivityOrderFeedbackUploadCallback instead of onTaskComplete.
        val request = Request.Builder().url(Constants.ENDPOINT_ORDER_FEEDBACK(trackingId) + "/image")
        SessionHelper.getHeaderMap().forEach { (name, value) -> request.header(name, value) }
        showProgress(View.VISIBLE)
        OkHttpClient().newCall(request.post(body).build()).enqueue(ActivityOrderFeedbackUploadCallback(this))
    }

    /**
     * Called once the upload succeeded, from the network thread: the image joins the attached list.
     */
    fun setAttachedImagesRecyclerView() {
        // The pending image is cleared before the post, so a repeated call adds nothing.
        val image = uploadingImage ?: return
        uploadingImage = null
        // The list and adapter change only on the UI thread, because this method is called from
        // the network thread.
        runOnUiThread {
            attachedImages.add(image)
            binding.attachedImagesRv.adapter?.notifyDataSetChanged()
        }
    }

    override fun onRemoveAttachedImage(feedbackImageData: FeedbackImage) {
        // Removes by equality, so the removed image's key is no longer sent on submit.
        attachedImages.remove(feedbackImageData)
    }

    override fun onTaskComplete(task: OkHttpTask, response: String?, requestCode: Int, statusCode: String?) {
        when (requestCode) {
            // The token refresh runs on a new thread, not the main one. restartTask then re-sends
            // with fresh headers, and the reply comes back here under the original request code.
            498 -> Thread {
                SessionUtil.getRefreshAuthToken(this)
                task.restartTask(SessionUtil.getHeaders(this))
            }.start()

            ApiManager.ASYNC_CREATE_ORDER_FEEDBACK -> {
                showProgress(View.GONE)
                val meta = try {
                    // Only the meta object of the reply is read. Non-JSON text or a missing meta
                    // gives null, which leads to the generic toast.
                    Gson().fromJson(JsonParser.parseString(response).asJsonObject["meta"], Meta::class.java)
                } catch (e: Exception) {
                    null
                }
                if (meta == null || meta.isError) {
                    Util.intentCreateToast(this, toast, meta?.message ?: "Oops! That is unexpected", Toast.LENGTH_SHORT)
                    return
                }
                isFeedbackGiven = true
                Util.intentCreateToast(this, toast, meta.message, Toast.LENGTH_SHORT)
                lifecycleScope.launch {
                    // The app-rating prompt is offered only for four stars or more on both.
                    if (shouldShowFeedbackRating() && binding.ratingFood.rating >= 4 && binding.ratingDelivery.rating >= 4) {
                        displayRateAppDialog()
                    } else {
                        onBackClick()
                    }
                }
            }
        }
    }

    /**
     * All OkHttpTask failures arrive here. Hiding the loader lets the user submit again.
     */
    override fun noAvailableInternetConnection(message: String?, requestCode: Int) {
        showProgress(View.GONE)
        Util.intentCreateToast(this, toast, message, Toast.LENGTH_SHORT)
    }

    private fun displayRateAppDialog() {
        val dialog = RateAppDialog()
        dialog.show(supportFragmentManager, "rate_app_dialog")
        // Every action ends in onBackClick. Positive also calls Util.intentRateUs, and positive
        // and negative each launch their own follow-up in lifecycleScope.
        dialog.setInteractionListener(object : RateAppDialog.InteractionListener {
            override fun onPositiveAction() {
                Util.intentRateUs(this@ActivityOrderFeedback)
                lifecycleScope.launch { setAskAppRatingFalseOnPositive() }
                onBackClick()
            }

            override fun onNegativeAction() {
                lifecycleScope.launch { setAskAppRatingFalseOnNegative() }
                onBackClick()
            }

            override fun onNeutralAction() {
                onBackClick()
            }
        })
    }

    private fun onBackClick() {
        // Clears the shared latest order, as Util.saveLatestOrder(null) did when the screen
        // opened.
        Constants.latestOrder = null
        // Without accepted feedback no result is set, so the caller sees RESULT_CANCELED.
        if (isFeedbackGiven) {
            setResult(RESULT_OK, Intent().putExtra("feedback_tracking_id", trackingId))
        }
        finish()
    }
}
