/*
 * Shows a bottom sheet dialog where the user picks a subscription pass for the saved outlet and
 * adds it to the cart. Creating the view inflates the layout, reads the saved outlet and observes
 * OfferDetailsViewModel's offer response. Each response fills the benefits list, the expired-trial
 * savings row and the subscriptions view from the outlet's pass product map. Tapping apply swaps
 * the pass recorded in shared preferences for the selected one in the activity-scoped
 * CartViewModel and sends an add-pass request with this fragment as listener. The cart's loading
 * flag stays on until a response callback clears it, and a cart response with items is reported to
 * applyPassListener.
 */
package com.galtatia.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.settings.SharedPrefs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.galtatia.R
import com.galtatia.analytics.FunnelAnalytics
import com.galtatia.cart.CartViewModel
import com.galtatia.eatclubMembership.adapters.EatClubBenefitsAdapter
import com.galtatia.eatclubMembership.views.EatClubSubscriptions
import com.galtatia.models.getCart.Cart
import com.galtatia.models.getCart.GetCart
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.models.outletStructured.SProduct
import com.galtatia.eatclubMembership.BrandingInfo
import com.galtatia.models.pass.CustomerPassDetails
import com.galtatia.models.pass.PassInfoResponse
import com.galtatia.networkwrapper.OkHttpTask
import com.galtatia.networkwrapper.OkHttpTaskListener
import com.galtatia.offerDetails.OfferDetailsViewModel
import com.galtatia.util.AddressUtil
import com.galtatia.util.ApiManager
import com.galtatia.util.CustomTextView
import com.galtatia.util.FontUtils
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

/**
 * Serves as the click listener for its own two buttons, the OkHttp callback for the add-pass
 * request, and the radio-button listener handed to EatClubSubscriptions.
 */
class EatclubBottomSheetFragment : Hilt_EatclubBottomSheetFragment(), View.OnClickListener, OkHttpTaskListener,
    EatClubSubscriptions.RadioButtonClickListener {

    private lateinit var applyEatClubButton: TextView
    private lateinit var closeButton: ImageView
    private lateinit var amountSaved: TextView
    private lateinit var divider: View
    private lateinit var moneySavedSection: LinearLayout
    /**
     * Null until onCreateView reads the saved outlet; every use below goes through a safe call or
     * a null check.
     */
    private var outlet: SOutlet? = null
    /**
     * Set from each offer response before the subscriptions view is rebuilt, then passed to that
     * view both as isTrialPassBought and as the expired flag.
     */
    private var isTrialPassExpired: Boolean = false
    private var subscriptionProductList: MutableList<SProduct>? = null
    private lateinit var fragmentView: View
    private lateinit var eatclubPromotionalMessage: CustomTextView

    /**
     * Set by the host and called only when an add-pass cart response contains items.
     */
    var applyPassListener: ApplyPassListener? = null

    private val fragmentTag = "EatclubBottomSheetFragment"
    /**
     * Scoped to the activity, so the cart items and loading flag are shared with the host screen,
     * while offerDetailsViewModel below lives with this fragment.
     */
    private val cartViewModel: CartViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )
    /**
     * Used only to build the store page address when the install deep link cannot be opened.
     */
    private val packageName = "com.galtatia.eatclub"
    private val offerDetailsViewModel by viewModels<OfferDetailsViewModel>()

    /**
     * Both lazy lookups read fragmentView, so they must not be touched before onCreateView assigns
     * it. Each keeps its first result for the life of this fragment instance.
     */
    private val passBenefitsList: RecyclerView by lazy {
        fragmentView.findViewById(R.id.pass_benefits_list)
    }

    private val subscriptionsView: EatClubSubscriptions by lazy {
        fragmentView.findViewById(R.id.subscription_view)
    }

    companion object {
        @JvmField
        val TAG: String = EatclubBottomSheetFragment::class.java.simpleName
        /**
         * Takes no arguments, because the sheet reads its outlet from Util.getSavedOutlet instead
         * of from fragment arguments.
         */
        fun newInstance(): EatclubBottomSheetFragment {
            return EatclubBottomSheetFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be assigned first, because initializeViews, the promotional message and both lazy
        // views read it.
        fragmentView =
            inflater.inflate(R.layout.layout_eatclub_membership_bottom_sheet, container, false)

        initializeViews()
        setEatClubPromotionalMessage(fragmentView)
        // Read before the observers are attached, because the observer and the fetch below both
        // pass outlet along.
        outlet = Util.getSavedOutlet(context)

        // If the view model already holds a response, observing delivers it at once and the views
        // are rebuilt. The fetch below then runs only when no response is cached.
        attachObservers()
        setEventsForViews()

        offerDetailsViewModel.let {
            if (it.offerResponse.value == null) {
                it.fetchOfferDetails(outlet)
            }
        }

        return fragmentView
    }

    /**
     * Clears the loading flag that addSubscriptionItemInCart turned on, so the spinner stops when
     * the request cannot be sent.
     */
    override fun noAvailableInternetConnection(failureMessage: String, requestCode: Int) {
        cartViewModel.loadingStateLiveData.value = false
    }

    private fun initializeViews() {
        applyEatClubButton = fragmentView.findViewById(R.id.apply_eatclub_button)
        closeButton = fragmentView.findViewById(R.id.close_button)
        amountSaved = fragmentView.findViewById(R.id.amount_saved)
        divider = fragmentView.findViewById(R.id.divider)
        moneySavedSection = fragmentView.findViewById(R.id.money_saved_section)
        // The first read of the lazy passBenefitsList happens here, after fragmentView is set.
        passBenefitsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    private fun setEventsForViews() {
        applyEatClubButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
    }

    /**
     * Called by EatClubSubscriptions when a pass is chosen; it only relabels the apply button.
     */
    override fun onPassSelect() {
        subscriptionsView.selectedSubscription!!.isTrial
        applyEatClubButton.text = getString(R.string.eatclub_apply_and_continue)
    }

    /**
     * Expects a LinearLayout whose children each contain subscription_view_box, radio_button and
     * pass_already_in_cart_box. A child whose in-cart box is visible gets the green background on
     * the whole child, whether or not it is checked. Otherwise the inner card is marked selected
     * or grey. Example: with three children, child 0 in the cart and child 1 checked, child 0 is
     * green, child 1 selected and child 2 grey.
     */
    override fun setSubscriptionItemBackground(view: View) {
        val linearLayout = view as LinearLayout
        for (itemPosition in 0 until linearLayout.childCount) {
            val subscriptionCard = linearLayout.getChildAt(itemPosition)
                .findViewById<ConstraintLayout>(R.id.subscription_view_box)
            val radionButton =
                linearLayout.getChildAt(itemPosition).findViewById<RadioButton>(R.id.radio_button)
            val passInCartShowLayout = linearLayout.getChildAt(itemPosition)
                .findViewById<FrameLayout>(R.id.pass_already_in_cart_box)
            if (radionButton.isChecked) {
                if (passInCartShowLayout.visibility == View.VISIBLE) {
                    linearLayout.getChildAt(itemPosition)
                        .setBackgroundResource(R.drawable.background_pass_selected_green)
                } else {
                    subscriptionCard.setBackgroundResource(R.drawable.background_pass_selected)
                }
            } else {
                if (passInCartShowLayout.visibility == View.VISIBLE) {
                    linearLayout.getChildAt(itemPosition)
                        .setBackgroundResource(R.drawable.background_pass_selected_green)
                } else {
                    subscriptionCard.setBackgroundResource(R.drawable.background_grey_thick)
                }
            }
        }
    }

    /**
     * Puts a span from each asset font's style over characters 0 to 3 and from index 6 to the end,
     * so characters 4 and 5 get neither. The string resource needs at least 6 characters, or
     * setSpan throws.
     */
    private fun setEatClubPromotionalMessage(view: View) {
        eatclubPromotionalMessage = view.findViewById(R.id.text_eatclub_promotional_message)
        val spannableString = SpannableString(getString((R.string.eatclub_promotional_message)))
        val boldTypefaceSpan =
            StyleSpan(Typeface.createFromAsset(context?.assets, FontUtils.getFontPath("Bold")).style)
        val regularTypefaceSpan = StyleSpan(
            Typeface.createFromAsset(
                context?.assets,
                FontUtils.getFontPath("Regular")
            ).style
        )
        spannableString.setSpan(boldTypefaceSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            regularTypefaceSpan,
            6,
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        eatclubPromotionalMessage.text = spannableString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the bottom sheet theme applies to it.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            // Opens the sheet fully expanded instead of at its peek height.
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun attachObservers() {
        offerDetailsViewModel.let {
            // A null response triggers another fetch. Otherwise isTrialPassExpired is assigned
            // before setSubscriptionItems reads it, and the benefits list, savings row and pass
            // list are rebuilt.
            it.offerResponse.observe(viewLifecycleOwner) { response ->
                if (response == null) {
                    it.fetchOfferDetails(outlet)
                } else {

                    isTrialPassExpired = response.getTrialExpired()
                    setECBenefitsListView(response.getBrandingInfoList())
                    setExpiredTrialPassView(response)
                    val listProducts = getAllSubscriptionItemsList()

                    setSubscriptionItems(listProducts)
                }
            }

            // Resets the flag to false after seeing true; the double-bang throws if a null value
            // is ever posted.
            it.noInternetLiveData.observe(viewLifecycleOwner) { isNoInternet ->
                if (isNoInternet!!) {
                    it.noInternetLiveData.value = false
                }
            }

        }


    }

    private fun setECBenefitsListView(brandingInfoList: MutableList<BrandingInfo>) {
        // A new adapter is built for each response instead of updating the old one.
        val adapter = EatClubBenefitsAdapter(fragmentTag, brandingInfoList)
        passBenefitsList.adapter = adapter
    }

    /**
     * Returns the first cart item flagged isS_item, or null when the cart LiveData has no value or
     * holds no such item.
     */
    private fun getSubscriptionItemInCart(): SProduct? {
        val cartItems = cartViewModel.cartItemsLiveData.value
        if (cartItems != null) {
            for (product in cartItems) {
                if (product.isS_item) {
                    return product
                }
            }
        }
        return null
    }

    /**
     * Follows the key order of passProductMap and skips null values, giving an empty list when the
     * outlet or its map is null.
     */
    private fun getAllSubscriptionItemsList(): MutableList<SProduct> {
        val passProductList = mutableListOf<SProduct>()
        val passIdsSet = outlet?.passProductMap?.keys ?: mutableSetOf()
        for (key in passIdsSet) {
            val product = outlet?.passProductMap?.get(key)
            if (product != null) {
                passProductList.add(product)
            }
        }
        return passProductList
    }

    /**
     * isTrialPassBought is assigned only for a non-empty list, so an empty list keeps the view's
     * earlier value. The loading flag is cleared once the view is filled.
     */
    private fun setSubscriptionItems(subscriptionProductList: MutableList<SProduct>) {
        this.subscriptionProductList = subscriptionProductList
        if (subscriptionProductList != null && subscriptionProductList.isNotEmpty()) {
            subscriptionsView.isTrialPassBought = isTrialPassExpired
        }


        subscriptionsView.setSubscriptionItems(
            subscriptionProductList,
            this.outlet?.isDflt ?: false,
            isTrialPassExpired,
            getSubscriptionItemInCart(),
            this
        )
        cartViewModel.loadingStateLiveData.value = false
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.apply_eatclub_button -> {
                onApplyEatclub()
            }
            R.id.close_button -> {
                dismiss()
            }
        }
    }

    /**
     * Nothing happens and the sheet stays open when no pass is selected or no outlet is loaded.
     */
    private fun onApplyEatclub() {
        if (isSubscriptionItemTrialAndBrandNotEatclub()) {
            installEatClubApp()
            return
        }
        if (subscriptionsView.selectedSubscription != null && outlet != null) {

            val subscriptionSelected = subscriptionsView.selectedSubscription!!
            // The stored pass id defaults to 0 when none is saved, and it is looked up in the
            // outlet's productMap to find the pass now in the cart.
            val productId = SharedPrefs.getPassId(
                context,
                "PREF_PASS_IN_CART_ID", 0
            )
            val productInCart = outlet?.productMap?.get(productId)

            // Choosing the pass already in the cart disables the button and sends no request. Any
            // other choice replaces the cart's pass, and the sheet closes in both cases.
            if (productInCart != null && subscriptionSelected == productInCart) {
                applyEatClubButton.isEnabled = false
            }
            else {
                addSubscriptionItemInCart(subscriptionSelected, productInCart)
            }
            dismiss()
        }
    }

    private fun isSubscriptionItemTrialAndBrandNotEatclub(): Boolean {
        subscriptionsView.selectedSubscription?.isTrial
        // Always false, so the selected pass is always added to the cart
        return false
    }

    /**
     * Sets the old pass to quantity 0 and deletes it before the new pass is added, so the cart
     * holds one pass at a time.
     */
    private fun addSubscriptionItemInCart(
        subscriptionSelected: SProduct,
        subscriptionItemInCart: SProduct?
    ) {
        //delete last entry first
        if (subscriptionItemInCart != null) {
            subscriptionItemInCart.quantity = 0
            cartViewModel.deleteProductById(subscriptionItemInCart)
        }


        subscriptionSelected.let {
            // Selects the first size, which throws if the product has no sizes, then sets the
            // comparable ids that addPass sends.
            it.productSizes[0].setIsSelected(true)
            Util.setComparableID(it)
            it.quantity = 1
            // Saving the id lets the next onApplyEatclub find this pass in productMap as the one
            // already in the cart.
            SharedPrefs.setPassId(
                context,
                "PREF_PASS_IN_CART_ID",
                it.id
            )

            cartViewModel.updateProduct(it)
        }

        val address = AddressUtil.getAddress()
        // The fallback code is used when there is no saved address or it has no service code.
        val selectedCode = address?.outletServiceCode ?: "DEL101"

        subscriptionSelected.let {
            ApiManager.addPass(this, it.comparableIds, selectedCode)
        }

        // Turned back off in onTaskComplete once the add call gets a final response, or in
        // noAvailableInternetConnection if the call fails.
        cartViewModel.loadingStateLiveData.value = true
    }

    /**
     * A 498 response keeps the loading flag on, refreshes the auth token on a new thread and
     * restarts the same task with new headers, so its result comes back here. postValue can be
     * called from any thread.
     */
    override fun onTaskComplete(okHttpTask: OkHttpTask, response: String, responseCode: Int, statusCode: String?) {
        if (responseCode != 498) {
            cartViewModel.loadingStateLiveData.postValue(false)
        }
        if (responseCode == 498) {
            Thread(Runnable {
                SessionUtil.getRefreshAuthToken(context)
                okHttpTask.restartTask(SessionUtil.getHeaders(context))
            }).start()

        } else if (responseCode == ApiManager.ASYNC_UPDATE_CART) {
            // Only ASYNC_UPDATE_CART responses are parsed; other codes just clear the loading
            // flag.
            var getCart: GetCart? = null
            val gson = Gson()
            try {
                getCart = gson.fromJson(response, GetCart::class.java)
            } catch (e:Exception) {
                // A parse failure is recorded and getCart stays null, so nothing further happens.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            if (getCart != null && getCart.meta != null && !getCart.meta!!.isError) {
                val cartDetails = getCart.cart
                // An empty item list leaves the cart unchanged and does not notify the listener.
                if (cartDetails.items != null && cartDetails.items.size > 0) {
                    cartViewModel.updateCartProductsFromApi(cartDetails)
                    if (applyPassListener != null) {
                        // Amount is the rounded saving plus the credit, so a total_saving_amount
                        // of 45.6 and an applicable_credit of 20 give 46 + 20 = 66.
                        applyPassListener?.onApplyPass(cartDetails.total_saving_amount.roundToInt() + cartDetails.applicable_credit,cartDetails.pop_up_description)
                    }
                }
            } else if (getCart != null && getCart.meta != null) {
            }
        }
    }

    /**
     * Logs the install event when a context is available, then opens the deep link from the string
     * resources. If no app handles it, the error is recorded and the store page for packageName is
     * opened.
     */
    private fun installEatClubApp() {
        val context = this.context
        if (context != null) {
            val funnelAnalytics = FunnelAnalytics()
            funnelAnalytics.eventInstallEatClubCTA( WeakReference<Context>(context),FirebaseAnalytics.getInstance(context),"",0,"CART")
        }
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        getString(R.string.link_deeplink_membership_bottom_sheet_install_eatclub)
                    )
                )
            )
        } catch (e: ActivityNotFoundException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                )
            )
        }
    }

    /**
     * Returns the amount of the first "Subscription" sub-charge inside the first "Subscription"
     * bill detail. It returns 0 if that detail has no such sub-charge or there is no such detail,
     * for example 30.0 when the matching sub-charge amount is 30.0.
     */
    private fun getPassDiscount(cart: Cart): Float {
        val listBillDetail = cart.bill_details
        for (billDetailItem in listBillDetail) {
            if (billDetailItem.type == "Subscription") {
                val subCharges = billDetailItem.sub_charges
                for (subChargeItem in subCharges) {
                    if (subChargeItem.type == "Subscription") {
                        return subChargeItem.amount
                    }
                }
                return 0.0f
            }
        }
        return 0.0f
    }

    private fun setExpiredTrialPassView(offerDetails: PassInfoResponse) {
        val customerPassDetails: CustomerPassDetails = offerDetails.getCustomerPassDetails()
        // The row shows only for an expired pass with a nonzero saving, for example " ₹ 120" for a
        // moneySaved of 120. Otherwise the divider and amount text are hidden.
        val showLayout = customerPassDetails.stage == "expired"
        if (showLayout && customerPassDetails.moneySaved != 0) {
            divider.visibility = View.VISIBLE
            moneySavedSection.visibility = View.VISIBLE
            val moneySavedInWords = " \u20B9 " + customerPassDetails.moneySaved
            amountSaved.text = moneySavedInWords
        } else {
            divider.visibility = View.GONE
            amountSaved.visibility = View.GONE
        }
    }



    interface ApplyPassListener {
        /**
         * Amount is the rounded saving plus credit from onTaskComplete, and description is the
         * cart's pop_up_description, which can be null.
         */
        fun onApplyPass(amount:Int,description:String?)
    }


}
