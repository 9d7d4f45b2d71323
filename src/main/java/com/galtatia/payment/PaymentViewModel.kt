package com.galtatia.payment

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.Box8Application
import com.galtatia.models.ValidateOrder
import com.galtatia.ponchopayments.constants.Others
import com.galtatia.ponchopayments.models.CardCheckLinking
import com.galtatia.ponchopayments.models.CardPaymentOption
import com.galtatia.ponchopayments.models.GetOptionsApi.GetPaymentData
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.ponchopayments.models.SodexoCheckLinkingData
import com.galtatia.ponchopayments.models.ValidateOffer
import com.galtatia.ponchopayments.models.unipay.Payload
import com.galtatia.ponchopayments.models.unipay.UnipayRequestModel
import com.galtatia.util.AddressUtil
import com.galtatia.util.Constants
import com.galtatia.util.Util
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The repository arrives by injection, and every LiveData this class exposes is fed from it, so
 * the repository's state decides what observers see.
 */
class PaymentViewModel @Inject constructor(application: Application, private val repository: PaymentRepository) :
    AndroidViewModel(application) {

    /**
     * The application context outlives any screen and is used only for the package-manager lookup
     * in isUpiAppPresent.
     */
    private val appContext = getApplication<Box8Application>().applicationContext
    /**
     * Each private mediator is paired with a public LiveData getter below, so only this class can
     * set values.
     */
    private val paymentsLiveData = MediatorLiveData<GetPaymentData>()
    private val orderDetailsLiveData = MediatorLiveData<ValidateOrder>()
    private val validateOfferDetailsLiveData = MediatorLiveData<ValidateOffer>()
    private val cardCheckLinkingDataLiveData = MediatorLiveData<CardCheckLinking>()
    private val sodexoSavedCardLiveData = MediatorLiveData<SodexoCheckLinkingData>()

    val paymentDetails : LiveData<GetPaymentData>
        get() = paymentsLiveData

    val validateOrderDetails : LiveData<ValidateOrder>
        get() = orderDetailsLiveData

    val validateOfferDetails : LiveData<ValidateOffer>
        get() = validateOfferDetailsLiveData

    val cardCheckLinkingDetails : LiveData<CardCheckLinking>
        get() = cardCheckLinkingDataLiveData

    val sodexoLinkingDetails : LiveData<SodexoCheckLinkingData>
        get() = sodexoSavedCardLiveData

    /**
     * Connects each repository stream to its mediator. A MediatorLiveData listens to its sources
     * only while it has an active observer, so values arrive once the UI observes the public
     * property. A null from a source is ignored, and the last value stays.
     */
    init {
        val paymentOptionsLiveData = repository.paymentOptionsLiveData

        paymentsLiveData.addSource(paymentOptionsLiveData){
            it?.let {
                // Options are filtered and renamed in place before the UI sees them.
                val updatedPaymentOptions = parsePaymentOptionsForUpiApps(it)
                paymentsLiveData.value = updatedPaymentOptions
            }
        }

        val validateOrderLiveData = repository.validateOrderLiveData

        orderDetailsLiveData.addSource(validateOrderLiveData){
            it?.let {
                orderDetailsLiveData.value = it
            }
        }

        val validateOfferApiDataLiveData = repository.validateOfferLiveData

        validateOfferDetailsLiveData.addSource(validateOfferApiDataLiveData){
            it?.let {
                validateOfferDetailsLiveData.value = it
            }
        }

        val cardCheckLinkingLiveData = repository.cardCheckLinkingLiveData
        cardCheckLinkingDataLiveData.addSource(cardCheckLinkingLiveData){
            it?.let {
                cardCheckLinkingDataLiveData.value = it
            }
        }

        val sodexoLinkingData = repository.sodexoSavedCardLiveData
        sodexoSavedCardLiveData.addSource(sodexoLinkingData){
            it?.let {
                sodexoSavedCardLiveData.value = it
            }
        }
    }

    /**
     * Starts a request for the outlet's payment options, and the state decides which instrument
     * filters go into the query. The returned Job lets the caller wait for or cancel the request,
     * and viewModelScope cancels it when the ViewModel is cleared.
     */
    fun fetchPaymentData(
        outletId: Int,
        state: Int,
        savedInfoRequired: Boolean,
        cashOrderId : String,
        orderTime: String?
    ): Job {
        return viewModelScope.launch{
            var url = Constants.ENDPOINT_PAYMENT_OPTIONS + "?brand_id=19"
            url += "&outlet_id=$outletId"
            url += "&platform=android"
            url += "&ver=129"
            // order_time is sent only for a real value. Null, blank or the string "0" leave it
            // out, while a value such as "1230" is appended without encoding.
            if (!orderTime.isNullOrBlank() && orderTime != "0") {
                url += "&order_time=$orderTime"
            }


            try {
                // A state other than PROFILE or TRACK_ORDER adds no instrument filters.
                when (state) {
                    PaymentUtils.PROFILE -> {
                        // Payment mode: restrict the listed instruments
                        val excludedPaymentMethodList =
                            listOf("PREFERRED_PAYMENT", "cash", "Credpay", "NETBANK")
                        // Each list is sent as a URL-encoded JSON array, so ["cash"] becomes
                        // %5B%22cash%22%5D.
                        url += "&excluded_payment_instruments=" + URLEncoder.encode(
                            Gson().toJson(excludedPaymentMethodList),
                            "UTF-8"
                        )
                        val includedPaymentMethodList =
                            listOf(
                                "UPI",
                                "WAL-TEST",
                                "card",
                                "PAYL",
                                "UPITEST"
                            )
                        url += "&included_payment_instruments=" + URLEncoder.encode(
                            Gson().toJson(includedPaymentMethodList),
                            "UTF-8"
                        )
                    }
                    PaymentUtils.TRACK_ORDER -> {
                        // Cash mode: cash itself is excluded from the options
                        val excludedPaymentMethodList = listOf("cash")
                        url += "&excluded_payment_instruments=" + URLEncoder.encode(
                            Gson().toJson(excludedPaymentMethodList),
                            "UTF-8"
                        )
                    }
                }

                // These two parameters sit inside the try, so they are appended only after the
                // encoding above succeeds. Every JVM must support UTF-8, so the catch is not
                // expected to run. cashOrderId goes in without encoding.
                url += "&saved_info_required="+savedInfoRequired
                url += "&cash_order_id="+cashOrderId

            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // UTM parameters are added after every query parameter above.
            val urlWithUtmParameters = Util.getUrlWithUtmParameters(url)

            // A failure of any kind, including a lost network, is only recorded. The coroutine
            // then finishes normally, so the Job completes without an exception.
            try{
                repository.fetchPaymentData(urlWithUtmParameters)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                if (e is UnknownHostException) {
                    // No dedicated handling for a missing network
                }
            }
        }
    }

    /**
     * Hands the reset to the repository, whose LiveData feed the mediators set up in init.
     */
    fun clearPaymentViewModel(){
        repository.resetPaymentData()
    }

    /**
     * Requests order validation for the chosen payment option and address. methodName,
     * outletServiceType, addressId and orderTime are appended without URL encoding, so they must
     * already be URL-safe.
     */
    fun fetchOrderValidateData(
        methodName: String,
        optionId: Int,
        outletServiceType: String,
        creditsApplied: Boolean,
        addressId: String?,
        orderTime: String
    ): Job {
        return viewModelScope.launch {
            var url = Constants.ENDPOINT_ORDER_VALIDATE + "?payment_method=" + methodName
            url += "&payment_option_id=" + optionId
            url += "&outlet_service_type=" + outletServiceType
            // The credits flag is sent under both currencyRedeem and currency_redeem with the same
            // value.
            url += "&currencyRedeem=$creditsApplied"
            url += "&currency_redeem=$creditsApplied&channel=app"
            // Latitude and longitude come from the address that AddressUtil currently holds, which
            // is read once for each value.
            val lat = AddressUtil.getAddress().lat
            url += "&lat=$lat"
            val lon = AddressUtil.getAddress().lon
            url += "&lon=$lon"
            // A null addressId leaves address_token out entirely instead of sending an empty
            // value.
            url += if (addressId != null) "&address_token=$addressId" else ""
            url += "&order_time=$orderTime&ver=129"
            val urlWithUtmParameters = Util.getUrlWithUtmParameters(url)

            try{
                repository.fetchOrderValidateData(urlWithUtmParameters)
            }catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                if (e is UnknownHostException) {
                    // No dedicated handling for a missing network
                }
            }
        }
    }

    /**
     * Builds a validate_offer request for the Paytm card gateway and posts it to the accounts
     * endpoint, with UTM parameters added to the URL.
     */
    fun fetchOfferValidateData(
        card: CardPaymentOption,
        isSaved: Boolean
    ): Job {
        return viewModelScope.launch {
            val url = Util.getUrlWithUtmParameters(Others.ENDPOINT_ACCOUNTS)

            val payload = Payload()
            payload.channel = "web"
            payload.flow_type = "s2s"
            payload.setPAYMENT_TYPE_ID(card.cardType)
            payload.setBANK_CODE(card.issuingBankCode)

            // A saved card is identified by its mmid and sends no card number. A new card sends
            // its number instead, and is_saved_card is set to 1 or 0 to match.
            payload.is_saved_card = if (isSaved) 1 else 0
            if (isSaved) {
                payload.saved_card_id = card.mmid
            } else payload.setCARD_NO(card.cardNumber)

            val unipayRequestModel = UnipayRequestModel()
            unipayRequestModel.gateway = "Paytm::Card::V2"
            unipayRequestModel.request_type = "validate_offer"
            unipayRequestModel.payload = payload

            try {
                repository.fetchOfferValidateData(url, unipayRequestModel)
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
                if (e is UnknownHostException) {
                    // No dedicated handling for a missing network
                }
            }
        }

    }

    /**
     * Sends a check_linking_v2 request for the Paytm card gateway. The payload carries only the
     * channel and the redirection flow type, with no card details.
     */
    fun fetchCardCheckLinkingData() : Job {
        return viewModelScope.launch {
            val url: String =
                Constants.ENDPOINT_CARD_CHECK_LINKING_OPTIONS + "?paymentOption=Paytm::Card::V2"
            val payload = Payload()
            payload.channel = "web"
            payload.flow_type = "redirection"

            val unipayRequestModel = UnipayRequestModel()
            unipayRequestModel.gateway = "Paytm::Card::V2"
            unipayRequestModel.request_type = "check_linking_v2"
            unipayRequestModel.payload = payload
            try {
                repository.fetchCardCheckLinkingData(url, unipayRequestModel)
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
                if (e is UnknownHostException) {
                    // No dedicated handling for a missing network
                }
            }
        }
    }

    /**
     * Has the same shape as the card check, but uses the Sodexo gateway, the check_linking request
     * type and the s2s flow type.
     */
    fun fetchSodexoLinkingData() : Job {
        return viewModelScope.launch {
            val url =
                Constants.ENDPOINT_CARD_CHECK_LINKING_OPTIONS + "?paymentOption=Sodexo"

            val payload = Payload()
            payload.channel = "web"
            payload.flow_type = "s2s"

            val unipayRequestModel = UnipayRequestModel()
            unipayRequestModel.gateway = "Sodexo"
            unipayRequestModel.request_type = "check_linking"
            unipayRequestModel.payload = payload

            try {
                repository.fetchSodexoLinkingData(url, unipayRequestModel)
            }catch (e: Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
                if (e is UnknownHostException) {
                    // No dedicated handling for a missing network
                }
            }
        }
    }


    /**
     * Changes the response in place and returns the same object. For each payment method it
     * rebuilds the option list. An option whose code contains UPIDETECTED_ survives only when its
     * saved information asks for detection and the named package is found, and its code then
     * becomes GENERIC_UPI_CODE. Every other option is kept unchanged.
     */
    private fun parsePaymentOptionsForUpiApps(
        getPaymentData: GetPaymentData
    ): GetPaymentData {
        getPaymentData.data?.paymentMethods?.forEach { paymentMethod ->
            val paymentOptions: ArrayList<PaymentOption> = ArrayList()
            paymentMethod.payment_options?.forEach { paymentOption: PaymentOption ->
                if (paymentOption.code.contains("UPIDETECTED_")) {
                    paymentOption.saved_information?.let {
                        if (it.isDetect_and_show) {
                            val packageName = it.package_name
                            val isUpiAppInstalled = isUpiAppPresent(packageName)
                            if (isUpiAppInstalled) {
                                paymentOption.code = "GENERIC_UPI_CODE"
                                paymentOptions.add(paymentOption)
                                // This return skips to the next option of the inner forEach, so a
                                // kept option is never marked inactive below.
                                return@forEach
                            }
                        }
                    }
                    // Detected UPI options whose app is not installed are disabled and left out
                    paymentOption.isActive = false
                } else {
                    paymentOptions.add(paymentOption)
                }
            }
            // Replacing the list drops the rejected detected options. For example, [card,
            // UPIDETECTED_A (installed), UPIDETECTED_B (missing)] becomes [card,
            // GENERIC_UPI_CODE], and a null option list becomes an empty one.
            paymentMethod.payment_options = paymentOptions
        }


        return getPaymentData
    }

    private fun isUpiAppPresent(packageName: String): Boolean {
        val testPaymentIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.Builder().scheme("upi").authority("pay").build()
        )

        val installedApps = appContext.packageManager.queryIntentActivities(
            testPaymentIntent, 0
        )

        // The scan is linear, and an empty result from the query gives false.
        for (info in installedApps) {
            if (info.activityInfo.packageName == packageName) {
                return true
            }
        }
        return false
    }
}
