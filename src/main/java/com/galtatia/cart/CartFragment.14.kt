package com.galtatia.cart

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.AppSettings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtatia.R
import com.galtatia.adapters.PlayWinRepeatOptionsAdapter
import com.galtatia.adapters.ProductCartRecycleAdapter
import com.galtatia.address.util.AddressUtils
import com.galtatia.dialogbox.AlertDialogBox
import com.galtatia.models.ContestInfo
import com.galtatia.models.PlayWinGameResponse
import com.galtatia.models.customerAddress.CustomerAddress
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.meta.Meta
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.outletStatusStrip.OutletStatusHandler
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.FontUtils
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.galtatia.views.BillDetailsView
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject

@AndroidEntryPoint
class CartFragment : Hilt_CartFragment(),
    ProductCartRecycleAdapter.ProductCartRecycleAdapterListener, View.OnClickListener,
    BillDetailsView.BillDetailsClickListener, OkHttpTaskListener,
    PlayWinRepeatOptionsAdapter.PlayWinRepeatOptionsAdapterListener,
    OutletStatusHandler.OutletStatusStripClickListener {

    private lateinit var choiceList: RecyclerView
    private lateinit var playWinRepeatHeading: WebView
    private var playWinRepeatOptionsAdapter: PlayWinRepeatOptionsAdapter? = null

    private lateinit var noNetworkLayout: LinearLayout

    private var toast: Toast? = null

    private lateinit var playWinRepeatLayout: ConstraintLayout
    private var headerPWR: String? = null

    override fun onTaskComplete(task: OkHttpTask?, body: String?, code: Int, message: String?) {
        when (code) {
            // Play-and-win repeat contest details
            1053, 1054 -> {
                var playWinGameResponse: PlayWinGameResponse? = null
                // On a parse failure the layout is hidden right away. The null response still
                // reaches setPlayWinRepeatUI, which hides it again and clears the stored contest
                // info.
                try {
                    playWinGameResponse = Gson().fromJson(body, PlayWinGameResponse::class.java)
                } catch (ex: Exception) {
                    activity?.runOnUiThread {
                        playWinRepeatLayout.visibility = View.GONE
                    }
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                setPlayWinRepeatUI(playWinGameResponse)
            }
            // Customer addresses
            1036 -> if (body == null) return
            else {
                try {
                    val jsonObject = JSONObject(body)
                    // Meta is parsed separately from the addresses. The address array is read only
                    // when meta is present and is not an error.
                    val meta = Gson().fromJson<Meta>(
                            jsonObject.getJSONObject("meta").toString(), Meta::class.java)
                    if (meta != null && !meta.isError) {
                        val addressArray = jsonObject.getJSONArray("customer_addresses")
                        val addresses = addressArray?.toString()
                        if (addresses != null && addresses.isNotEmpty()) {
                            val ar = Gson().fromJson<ArrayList<CustomerAddress>>(addresses,
                                    object : TypeToken<ArrayList<CustomerAddress>>() {}.type)
                            // Addresses are stored synchronously before the sheet refresh is
                            // posted to the UI thread, so the sheet reads the new list.
                            AddressUtils.setCustomerAddressesSync(context, ar)
                            activity?.runOnUiThread { updateBottomAddressSheet(false) }
                        }
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            // Cart
            1047 -> {
                var getCartResponse: GetCart? = null
                try {
                    getCartResponse = Gson().fromJson(body, GetCart::class.java)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // A meta error is silent. The generic toast appears only when the body could not
                // be parsed or has no meta block.
                if (getCartResponse == null || getCartResponse.meta == null || getCartResponse.meta.isError) {
                    if (getCartResponse == null || getCartResponse.meta == null) {
                        activity?.runOnUiThread {
                            Util.intentCreateToast(activity, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT)
                        }
                    }
                } else {
                    val cart = getCartResponse.cart
                    // A cart with no items is not passed to the view model, so the local cart
                    // keeps its current contents.
                    if (cart.items.size > 0) {
                        getCartViewModel().updateCartProductsFromApi(cart)
                    }
                }
                // The loading flag is cleared on every path, success or failure, so the spinner
                // started in updateCart always stops.
                activity?.runOnUiThread {
                    getCartViewModel().loadingStateLiveData.value = false
                }
            }
            // Expired auth token: refresh it and retry the task
            498 -> {
                // Refreshing the token blocks, so it runs off the main thread. The task is then
                // restarted with headers rebuilt after the refresh, so the retry carries the new
                // token.
                Thread {
                    SessionUtil.getRefreshAuthToken(context)
                    task!!.restartTask(SessionUtil.getHeaders(context))
                }.start()
            }
        }
    }

    override fun noAvailableInternetConnection(error: String?, taskCode: Int) {
        // Any task reporting no connection shows the no-network layout. Nothing here hides it
        // again.
        activity?.runOnUiThread { noNetworkLayout.visibility = View.VISIBLE }
    }

    private fun setPlayWinRepeatUI(playWinGameResponse: PlayWinGameResponse?) {
        activity?.runOnUiThread {
            // Any missing piece, an error meta, an empty choice list or a locked game hides the
            // section. It also wipes PREF_CONTEST_INFO so no stale choice is kept.
            if (playWinGameResponse == null || playWinGameResponse.meta == null
                    || playWinGameResponse.meta!!.isError || playWinGameResponse.data == null
                    || (playWinGameResponse.data.game_details == null
                            || playWinGameResponse.data.game_details.choices == null
                            || playWinGameResponse.data
                            .game_details.choices.isEmpty() || playWinGameResponse.data.game_details.is_locked)) {
                playWinRepeatLayout.visibility = View.GONE
                AppSettings.setValue(context, "PREF_CONTEST_INFO", "")
            } else {
                playWinRepeatLayout.visibility = View.VISIBLE
                // The visible event fires on every successful response, not only the first.
                getCartViewModel().triggerPlayWinCampaignVisibleEvent()
                var playWinHeader = playWinGameResponse.data.game_details.header_html
                if (playWinHeader != null) {
                    // Reload the heading only when it changed
                    playWinHeader = if (playWinHeader == headerPWR) {
                        null
                    } else {
                        playWinHeader
                    }
                    if (playWinHeader != null) {
                        headerPWR = playWinHeader
                        // The header HTML is inserted into the page body as it is, with no
                        // escaping.
                        val contentCart = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><style>@font-face { font-family: 'Mulish'; src: url('file:///android_asset/fonts/mulish_regular.ttf'); } body { font-family: 'CustomFont'; }</style></head><body><p>" +
                                playWinHeader + "</p></body></html>"
                        playWinRepeatHeading.loadDataWithBaseURL(null, contentCart, "text/html", "utf-8", null)
                    }
                }
                playWinRepeatHeading.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                // A new adapter is built on every response, so the choices and the selected choice
                // always follow the latest server data.
                playWinRepeatOptionsAdapter = PlayWinRepeatOptionsAdapter(
                        context, playWinGameResponse.data.game_details.choices,
                        playWinGameResponse.data
                                .game_details.game_code, playWinGameResponse.data.game_details.selected_choice, this)
                choiceList.adapter = playWinRepeatOptionsAdapter
                val layoutManager = LinearLayoutManager(activity)
                choiceList.layoutManager = layoutManager
                // A non-blank selected choice is saved as ContestInfo JSON together with the game
                // code. Otherwise the saved value is cleared, so the preference mirrors the server
                // state.
                if (playWinGameResponse.data.game_details.selected_choice != null
                        && playWinGameResponse.data.game_details.selected_choice.isNotBlank()) {
                    AppSettings.setValue(context, "PREF_CONTEST_INFO",
                            Gson().toJson(ContestInfo(playWinGameResponse.data.game_details.selected_choice,
                                    playWinGameResponse.data.game_details.game_code)))
                } else {
                    AppSettings.setValue(context, "PREF_CONTEST_INFO", "")
                }
            }
        }
    }

    fun updateCart() {
        // Loading is set first on the main thread. The post to the cart then runs 200 ms later on
        // the main looper.
        getCartViewModel().loadingStateLiveData.value = true
        Handler(Looper.getMainLooper()).postDelayed({
            getCartViewModel().postCart(tipAmountSelected(), AddressUtil.getOutletServiceCode())
        }, 200L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver is registered against the view's lifetime, so it is unregistered here. This
        // stops updateCart from running after the view is gone. The countdown is cancelled for the
        // same reason.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(couponReceiver) }
        countDownTimer?.cancel()
    }

    override fun postLockedChoice(contestInfo: ContestInfo) {
        getCartViewModel().triggerPlayWinCampaignClickEvent()
        // Logged-in users send the choice to the server. Guests only have it stored locally as
        // JSON, in the same PREF_CONTEST_INFO key the server response writes.
        if (SessionUtil.isUserLoggedIn(context)) {
            ApiManager.postPlayWinRepeatDetails(this, contestInfo)
        } else {
            AppSettings.setValue(context, "PREF_CONTEST_INFO", Gson().toJson(contestInfo))
        }
    }

    /**
     * Any local broadcast this receiver is registered for triggers a full cart refresh. The intent
     * contents are ignored.
     */
    private val couponReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateCart()
        }
    }

    enum class CheckoutButtonText constructor(var text: String) {
        DELIVERY_SLOT("Select Delivery Slot"),
        LOGIN_SIGNUP("Sign Up or Login"),
        SELECT_ADDRESS("Select Address"),
        ADD_ADDRESS("Add Address"),
        MAKE_PAYMENT("Make Payment"),
        DELIVERY_SLOT_SELECTED("Delivery slot selected"),
        CLOSED("Closed")
    }

    private var countDownTimer: CountDownTimer? = null


    private fun openPreOrderView(context: Context) {
        val localCart = getCartViewModel().cartLiveData.value
        val orderPsla = localCart?.order_psla
        // A null or empty list, [0] and [0, 0] all fall back to the default string. Otherwise [25]
        // gives "Deliver in 25 mins", [30, 30] gives "Deliver in 30 mins" and [20, 35] gives
        // "Deliver in 20-35 mins".
        val s = if ((orderPsla == null) || orderPsla.isEmpty()) {
            getString(R.string.button_text_deliver_in)
        } else if (orderPsla.size == 1 && orderPsla[0] == 0) {
            getString(R.string.button_text_deliver_in)
        } else if (orderPsla.size == 2 && orderPsla[0] == 0 && orderPsla[1] == 0) {
            getString(R.string.button_text_deliver_in)
        } else if (orderPsla.size == 1) {
            "Deliver in " + orderPsla[0] + " mins"
        } else if (orderPsla[0] == orderPsla[1]) {
            "Deliver in " + orderPsla[0] + " mins"
        } else {
            "Deliver in " + orderPsla[0] + "-" + orderPsla[1] + " mins"
        }
        Navigator.preorderActivity(context, s)
    }

    private var authToken: String? = null
    private fun initializeAfterLogin(context: Context) {
        // The token is cached when this method runs and is not refreshed automatically afterwards.
        authToken = SessionUtil.getAuthToken(context)
    }

    override fun onOutletStatusRefresh() { refreshOutletTimingsAndSetButtons() }

    private fun triggerBackPress() { activity?.onBackPressedDispatcher?.onBackPressed() }

    private fun showDialogForRemove(product: SProduct, position: Int) {
        val mContext = context ?: return
        val str = "Do you want to remove " + product.label + " from your cart?"
        val builder = SpannableStringBuilder(str)
        val typefaceBold: Typeface = Typeface.createFromAsset(mContext.assets, FontUtils.getFontPath("Bold"))
        val typefaceRegular: Typeface = Typeface.createFromAsset(mContext.assets, FontUtils.getFontPath("Light"))
        // Only the style bits of the loaded typefaces are applied, not the font files themselves.
        val spanBold = StyleSpan(typefaceBold.style)
        val spanRegular = StyleSpan(typefaceRegular.style)
        // 22 is the length of "Do you want to remove ", so the bold span starts exactly at the
        // product label.
        builder.setSpan(spanRegular, 0, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(spanBold, 22, 22 + product.label.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(spanRegular, product.label.length, builder.toString().length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        AlertDialogBox.Builder()
                .setTitle(builder)
                .setTextNegativeAction(getString(R.string.button_text_cancel))
                .setTextPositiveAction(getString(R.string.msg_remove))
                .setAlertDialogDoubleActionListener(object : AlertDialogBox.AlertDialogDoubleActionListener {
                    override fun onPositiveActionAlert() {
                        // Removal happens only on the positive action. Cancelling leaves the cart
                        // unchanged.
                        onProductRemoveReq(product, position)
                    }

                    override fun onNegativeActionAlert() {}
                })
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(mContext)
    }
}
