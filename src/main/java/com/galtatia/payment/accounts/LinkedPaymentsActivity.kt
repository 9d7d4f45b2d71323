/*
 * Shows the customer's saved bank cards, food cards, linked wallets and saved UPI IDs on a home
 * panel with three detail panels, and lets each entry be unlinked. onCreate starts a payment-data
 * fetch through PaymentViewModel. When that response arrives with meta code 200, the card,
 * food-card, UPI and wallet loads begin, and their results pass through LinkedPaymentsViewModel to
 * observers that rebuild the RecyclerView adapters. Wallet balance fetches and all unlinks go
 * through walletRequest, which adds a headless LinkFragment whose answer comes back in
 * onWalletLinking. currentPaymentOption and requestType are shared between a request and its
 * callback, so the callback always reads what the most recent request set.
 */
package com.galtatia.payment.accounts

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fr.view.widget.NoInternetView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galtatia.R
import com.galtatia.models.customer.Customer
import com.galtatia.models.meta.Meta
import com.galtatia.payment.PaymentUtils
import com.galtatia.payment.PaymentViewModel
import com.galtatia.ponchopayments.LinkFragment
import com.galtatia.ponchopayments.LinkFragment.WALLET_REQUEST
import com.galtatia.ponchopayments.LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE
import com.galtatia.ponchopayments.LinkFragment.WALLET_REQUEST.WALLET_FETCH_SAVED_CARDS
import com.galtatia.ponchopayments.LinkFragment.WALLET_REQUEST.WALLET_UNLINK
import com.galtatia.ponchopayments.GaltatiaClient
import com.galtatia.ponchopayments.models.CardCheckLinking
import com.galtatia.ponchopayments.models.GetOptionsApi.CardInfo
import com.galtatia.ponchopayments.models.GetOptionsApi.Data
import com.galtatia.ponchopayments.models.GetOptionsApi.SavedInformation
import com.galtatia.ponchopayments.models.LinkWalletResponse
import com.galtatia.ponchopayments.models.PaymentMethod
import com.galtatia.ponchopayments.models.PaymentOption
import com.galtatia.ponchopayments.models.PaymentRequest
import com.galtatia.ponchopayments.models.SodexoCheckLinkingData
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback
import com.galtatia.ponchopayments.utils.StatusEnum
import com.galtatia.util.AddressUtil
import com.galtatia.util.CustomTextView
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import dagger.hilt.android.AndroidEntryPoint

/**
 * Acts as the listener for LinkFragment results and for unlink or delete clicks from the wallet
 * and UPI adapters, which receive this activity as their interface.
 */
@AndroidEntryPoint
class LinkedPaymentsActivity : Hilt_LinkedPaymentsActivity(), LinkWalletCallback,
    LinkedWalletAdapter.LinkedWalletInterface, SavedUpiAdapter.SavedUpiInterface {
    private lateinit var toolbar: Toolbar
    /**
     * Read from the session in defaultConfigurations, then sent as "sessionId" to each
     * LinkFragment and as the auth token inside every PaymentRequest.
     */
    private var authtoken: String? = null
    private lateinit var text_title: CustomTextView
    private lateinit var button_back : LinearLayout

    private lateinit var apiLoaderViewGroup : RelativeLayout
    private lateinit var noNetworkViewGroup: NoInternetView

    private lateinit var linkedHomeLayout : ConstraintLayout
    private lateinit var cardsViewGroup : ConstraintLayout
    private lateinit var walletsViewGroup : ConstraintLayout
    private lateinit var vpasViewGroup: ConstraintLayout

    private lateinit var vpasLayout: ConstraintLayout
    private lateinit var savedVpaList: RecyclerView

    private lateinit var cardsLayout : NestedScrollView

    private lateinit var bankCardsViewGroup : ConstraintLayout
    private lateinit var bankCardList : RecyclerView
    private lateinit var foodCardsViewGroup : ConstraintLayout
    private lateinit var foodCardList : RecyclerView

    private lateinit var walletsLayout : ConstraintLayout
    private lateinit var walletList : RecyclerView

    /**
     * Which panel is showing: HOME, WALLET, CARD or VPA. The back callback reads it to choose
     * between closing and returning home, and the VPA observer reads it to leave an emptied UPI
     * panel.
     */
    private var viewType = HOME
    companion object {
        private const val TAG = "LinkedPaymentsActivity"
        private const val HOME = "home"
        private const val WALLET = "wallet"
        private const val CARD = "card"
        private const val VPA = "vpa"
    }

    private var customer : Customer ?= null
    private var paymentData: Data? = null
    /**
     * The option the next LinkFragment request acts on. checkLinkOptions, the card renderers,
     * onWalletUnlink and onDelete set it. paymentRequestBuilder and onWalletLinking read it, and
     * onWalletLinking ignores any answer while it is null.
     */
    private var currentPaymentOption: PaymentOption? = null
    /**
     * Set only in walletRequest, and onWalletLinking switches on it, so no callback may arrive
     * before the first walletRequest.
     */
    private lateinit var requestType: WALLET_REQUEST
    private var toast: Toast? = null

    private val UNLINK = WALLET_REQUEST.WALLET_UNLINK
    /**
     * Position in walletLinkingList of the wallet whose balance is being fetched. It starts at -1
     * so the first checkLinkOptions call moves it to 0. Nothing resets it, so the balance chain
     * runs through the list once per activity instance.
     */
    private var linkOptionsIndex = -1
    /**
     * Order matters: getLinkedWallets lists wallets in this order, and checkLinkOptions fetches
     * their balances in this order.
     */
    private val walletLinkingList : List<String> = listOf( "WAL106", "PAYL106", "PhonePe::Wallet", "WAL104")

    private lateinit var paymentViewModel: PaymentViewModel
    private lateinit var paymentViewModelLibrary: com.galtatia.ponchopayments.viewModel.PaymentViewModel
    private lateinit var linkedPaymentsViewModel: LinkedPaymentsViewModel
    private lateinit var bankCardNoSavedCardsViewGroup: ConstraintLayout
    private lateinit var noWalletView: ConstraintLayout

    /**
     * The order of steps matters. The view models must exist before setEventForViews observes
     * them. The views must be bound before defaultConfigurations shows the loader. attachObservers
     * runs after the fetch has started, and LiveData still delivers a value set earlier once the
     * activity becomes active.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Util.behaviourAnalytics(
            firebaseAnalytics,
            "onCreate",
            TAG,
            "",
            ""
        )
        setContentView(R.layout.linked_payments_activity)
        PaymentUtils.bindGaltatiaClient()
        paymentViewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        paymentViewModelLibrary = ViewModelProvider(this)[com.galtatia.ponchopayments.viewModel.PaymentViewModel::class.java]
        linkedPaymentsViewModel = ViewModelProvider(this)[LinkedPaymentsViewModel::class.java]
        initializeViews()
        setEventForViews()
        defaultConfigurations()
        attachObservers()
        // Always opens on the home panel, whatever panel was showing before recreation.
        setPageView(HOME)
        
    }

    override fun initializeViews() {
        // Registered before the toolbar button, which routes its click through
        // onBackPressedDispatcher so it gets the same panel-aware handling as the system back key.
        handleBackNavigation()
        toolbar = Util.genericView(this, R.id.toolbar)
        setSupportActionBar(toolbar)
        button_back = Util.genericView(toolbar,R.id.button_back)
        button_back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        text_title = Util.genericView(toolbar,R.id.text_title)
        apiLoaderViewGroup = Util.genericView(this, R.id.apiLoaderViewGroup)
        // The retry action hides the no-network view and runs defaultConfigurations again, which
        // rereads the session and refetches all payment data.
        noNetworkViewGroup = NoInternetView(Util.genericView(this, R.id.noNetworkViewGroup), null) {
            noNetworkViewGroup.setVisibility(false)
            defaultConfigurations()
        }

        linkedHomeLayout = Util.genericView(this, R.id.linkedHomeLayout)
        cardsViewGroup = Util.genericView(linkedHomeLayout, R.id.cardsViewGroup)
        // Each home tile opens its own detail panel. Back then returns to home through the
        // callback in handleBackNavigation.
        cardsViewGroup.setOnClickListener { setPageView(CARD) }
        walletsViewGroup = Util.genericView(linkedHomeLayout, R.id.walletsViewGroup)
        walletsViewGroup.setOnClickListener { setPageView(WALLET) }
        vpasViewGroup = Util.genericView(linkedHomeLayout, R.id.vpasViewGroup)
        vpasViewGroup.setOnClickListener { setPageView(VPA) }


        cardsLayout = Util.genericView(this, R.id.cardsLayout)
        bankCardsViewGroup = Util.genericView(cardsLayout, R.id.bankCardsViewGroup)
        bankCardList = Util.genericView(cardsLayout, R.id.bankCardList)
        foodCardsViewGroup = Util.genericView(cardsLayout, R.id.foodCardsViewGroup)
        foodCardList = Util.genericView(cardsLayout, R.id.foodCardList)
        bankCardNoSavedCardsViewGroup = Util.genericView(cardsLayout, R.id.noSavedCardsViewGroup)

        walletsLayout = Util.genericView(this, R.id.walletsLayout)
        walletList = Util.genericView(this, R.id.walletList)
        noWalletView = Util.genericView(walletsLayout, R.id.noWalletView)

        vpasLayout = Util.genericView(this, R.id.vpasLayout)
        savedVpaList = Util.genericView(this, R.id.savedVpaList)

    }

    /**
     * Ties the four list LiveData of LinkedPaymentsViewModel to their RecyclerViews. Each observer
     * builds a new adapter on every emission instead of updating the old one.
     */
    override fun setEventForViews() {
        // Fires again on every change to the wallet list, for example after an unlink removes an
        // entry, and lists what the view model holds (getLinkedWallets fills it from paymentData).
        linkedPaymentsViewModel.getWalletOptions().observe(this) {
            if(it == null) return@observe
            walletList.layoutManager = LinearLayoutManager(this)
            walletList.adapter = LinkedWalletAdapter(this, it , this)
        }

        // Null and empty lists are handled inside renderPluxeeAdapter, which also decides whether
        // the shared no-cards view appears.
        linkedPaymentsViewModel.getSodexoOptions().observe(this) {
            renderPluxeeAdapter(it)
        }

        linkedPaymentsViewModel.getCardOptions().observe(this) {
            renderCardAdapter(it)
        }

        linkedPaymentsViewModel.getVpaOptions().observe(this) {
            // An empty UPI list hides the home tile. If the UPI panel is open, for example after
            // the last UPI ID was unlinked, it goes back through the dispatcher, which the
            // callback turns into setPageView(HOME).
            if(it.isNullOrEmpty() ){
                vpasViewGroup.visibility = View.GONE
                if(viewType == VPA) {
                    onBackPressedDispatcher.onBackPressed()
                }
            } else {
                vpasViewGroup.visibility = View.VISIBLE
                savedVpaList.layoutManager = LinearLayoutManager(this)
                savedVpaList.adapter = SavedUpiAdapter(this, it, this)
            }
        }
    }

    /**
     * Needs both a customer and a non-empty token. Without either, it logs to Crashlytics, opens
     * login and finishes, and the return stops getPaymentOptions from running.
     */
    override fun defaultConfigurations() {
        authtoken = SessionUtil.getAuthToken(this)
        customer = Util.getCustomer(this)
        if (customer == null || authtoken.isNullOrEmpty()) {
            FirebaseCrashlytics.getInstance().log("LinkedPaymentsActivity | customer data or authtoken not found")
            Navigator.loginActivity(this)
            finish()
            return
        }
        getPaymentOptions()
    }

    /**
     * Hides all four panels and then shows only the one that matches. An unknown value leaves
     * every panel hidden and the title unchanged.
     */
    private fun setPageView(viewType: String) {
        this.viewType = viewType
        // close all layouts and open the required layout for the viewType
        linkedHomeLayout.visibility = View.GONE
        cardsLayout.visibility = View.GONE
        walletsLayout.visibility = View.GONE
        vpasLayout.visibility = View.GONE
        when(viewType){
            HOME -> {
                linkedHomeLayout.visibility = View.VISIBLE
                text_title.text = "Saved Payment Methods"
            }
            CARD -> {
                cardsLayout.visibility = View.VISIBLE
                text_title.text = "Saved CARDS"
            }
            WALLET -> {
                walletsLayout.visibility = View.VISIBLE
                text_title.text = "LINKED WALLETS"
            }
            VPA -> {
                vpasLayout.visibility = View.VISIBLE
                text_title.text = "Saved UPI IDs"
            }
        }
    }

    private fun handleBackNavigation() {
        // The callback is enabled from the start and tied to this activity's lifecycle. Back from
        // any detail panel returns home, and only back from home closes the activity.
        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // handling back pressed for the LinkedPaymentsActivity page
                if(viewType == HOME){
                    finish()
                } else {
                    setPageView(HOME)
                }
            }
        })
    }

    private fun getPaymentOptions() {
        apiLoaderViewGroup.visibility = View.VISIBLE
        // Uses outlet id 1 when there is no saved outlet or its id is null.
        paymentViewModel.fetchPaymentData(Util.getSavedOutlet(this)?.id?:1, PaymentUtils.PROFILE,false, "", "")
    }

    private fun attachObservers() {
        // paymentData is stored before the loads start because the card parsers, updateVpaLayout,
        // getLinkedWallets and checkLinkOptions all read it. Any meta code other than 200 starts
        // none of the loads and leaves the loader showing.
        paymentViewModel.paymentDetails.observe(this){
            if (it != null) {
                val meta: Meta = it.meta
                paymentData = it.data
                // The paytm gateway URL, when present, is set on GaltatiaClient before the
                // saved-card and wallet requests that follow.
                if (it.data?.gatewayInfo?.containsKey("paytm") == true) {
                    val gatewayDetails = it.data?.gatewayInfo?.get("paytm")
                    if (gatewayDetails != null) {
                        val url: String? = gatewayDetails.url
                        if (url != null) {
                            GaltatiaClient.setPaytmUrl(url);
                        }
                    }
                }
                // The two card fetches return later through their own observers. updateVpaLayout
                // and getLinkedWallets run at once against paymentData, and getLinkedWallets also
                // starts the wallet balance chain.
                if (meta.code == 200) {
                    getSavedCards()
                    getSavedSodexoCards()
                    updateVpaLayout()
                    getLinkedWallets()
                    apiLoaderViewGroup.visibility = View.GONE
                }
            }
        }

        // Path for bank cards: the fetch result is parsed, stored in LinkedPaymentsViewModel, and
        // then drawn by renderCardAdapter through the card observer.
        paymentViewModel.cardCheckLinkingDetails.observe(this) {
            if (it == null) return@observe
            val savedCards = parseCardChecklinkingData(it)
            linkedPaymentsViewModel.updateCardOption(savedCards)
        }

        paymentViewModel.sodexoLinkingDetails.observe(this) {
            // A missing card_data skips the update, so the food-card list in the view model keeps
            // its previous value, null at first.
            if(it == null || it.card_data == null) return@observe
            val sodexoCardsList = parseSodexoChecklinkingData(it)
            linkedPaymentsViewModel.updateSodexoOption(sodexoCardsList)
        }
    }

    /**
     * Shows the no-saved-cards view only when both lists are currently null or empty. Both
     * renderers call it on an empty result, so the second result to arrive decides. For example,
     * empty bank cards first, while food cards are still null, show the view; then a non-empty
     * food list hides it again.
     */
    private fun checkForNoCards() {
        val shouldShow = linkedPaymentsViewModel.getCardOptions().value.isNullOrEmpty() &&
                linkedPaymentsViewModel.getSodexoOptions().value.isNullOrEmpty()
        if(!shouldShow) return
        bankCardNoSavedCardsViewGroup.visibility = View.VISIBLE
        foodCardsViewGroup.visibility = View.GONE
        bankCardsViewGroup.visibility = View.GONE
    }

    private fun getSavedSodexoCards() {
        paymentViewModel.fetchSodexoLinkingData()
    }

    /**
     * Each delete click stores the clicked card as currentPaymentOption and sends an unlink with
     * the code that onWalletLinking maps to removeSodexoOption.
     */
    private fun renderPluxeeAdapter(paymentOptionsList: ArrayList<PaymentOption>?) {
        if(paymentOptionsList.isNullOrEmpty()){
            foodCardsViewGroup.visibility = View.GONE
            checkForNoCards()
            return
        }
        bankCardNoSavedCardsViewGroup.visibility = View.GONE
        foodCardsViewGroup.visibility = View.VISIBLE
        foodCardList.layoutManager = LinearLayoutManager(this)
        foodCardList.adapter = PluxeeCardAdapter(this, paymentOptionsList) { pluxee ->
            currentPaymentOption = pluxee
            walletRequest("PLUXEE", UNLINK)
        }
    }

    /**
     * Each delete click stores the clicked card and sends an unlink with the code that
     * onWalletLinking maps to removeCardListOption.
     */
    private fun renderCardAdapter(paymentOptionsList: ArrayList<PaymentOption>?) {
        if(paymentOptionsList.isNullOrEmpty()) {
            bankCardsViewGroup.visibility = View.GONE
            checkForNoCards()
            return
        }
        bankCardNoSavedCardsViewGroup.visibility = View.GONE
        bankCardsViewGroup.visibility = View.VISIBLE
        bankCardList.layoutManager = LinearLayoutManager(this)
        bankCardList.adapter = SavedCardAdapter(this, paymentOptionsList) { card ->
                currentPaymentOption = card
                walletRequest("paytm_card", UNLINK)
        }
    }

    /**
     * Builds one PaymentOption per linked card. It copies id, gateway, name and code from the
     * matching template option under the "card" payment method, and attaches that card's info in
     * its own SavedInformation. Cards with a null lastFourDigit are dropped, so an empty or
     * all-null cards_info gives an empty list.
     */
    private fun parseCardChecklinkingData(it: CardCheckLinking): ArrayList<PaymentOption> {
        val savedCards = ArrayList<PaymentOption>()
        val cardPaymentMethod = paymentData?.paymentMethods?.find {
            it?.code == "card"
        }
        val cardPaymentOption = cardPaymentMethod?.payment_options?.find {
            it.code == "paytm_card"
        }
        it.data?.cards_info?.forEach {
            if(it.lastFourDigit != null) {
                val cardPaymentOption = PaymentOption().apply {
                    this.id = cardPaymentOption?.id!!
                    this.gateway = cardPaymentOption?.gateway
                    this.name = cardPaymentOption?.name
                    this.code = cardPaymentOption?.code
                    this.saved_information = SavedInformation().apply {
                        this.cards_info = CardInfo()
                        this.cards_info = it
                    }
                }
                savedCards.add(cardPaymentOption)
            }

        }
        return savedCards
    }

    /**
     * Builds one PaymentOption per entry in card_data with no filtering. Each copies the template
     * option's fields and carries balance, sourceId and the last four characters of the masked
     * number, for example "1234" from "XXXXXXXXXXXX1234". takeLast returns the whole string when
     * it is shorter than four.
     */
    private fun parseSodexoChecklinkingData(it: SodexoCheckLinkingData): ArrayList<PaymentOption> {
        val sodexoCardsList = ArrayList<PaymentOption>()
        val cardPaymentMethod = paymentData?.paymentMethods?.find {
            it?.code == "card"
        }
        val pluxeePaymentOption = cardPaymentMethod?.payment_options?.find {
            it.code == "PLUXEE"
        }
        it.card_data?.forEach {
            val sodexoCard = PaymentOption().apply {
                this.id = pluxeePaymentOption?.id!!
                this.gateway = pluxeePaymentOption?.gateway
                this.name = pluxeePaymentOption?.name
                this.code = pluxeePaymentOption?.code
                this.saved_information = SavedInformation().apply {
                    this.cards_info = CardInfo()
                    this.cards_info.balance = it.balance
                    this.cards_info.sourceId = it.sourceId
                    this.cards_info.maskedPan = it.cardSourceDetails.maskedPan.takeLast(4)
                }
            }
            sodexoCardsList.add(sodexoCard)
        }
        return sodexoCardsList
    }

    /**
     * The result comes back through cardCheckLinkingDetails in attachObservers.
     */
    private fun getSavedCards() {
        paymentViewModel.fetchCardCheckLinkingData();
    }

    /**
     * Lists every payment option whose code is in walletLinkingList, in list order, through the
     * view model (whose observer shows them), then starts the chained balance fetch for them.
     */
    private fun getLinkedWallets() {
        val linkedWallets = ArrayList<PaymentOption>()
        // The outer loop runs over walletLinkingList, so the result follows that order, not the
        // order in paymentData. An option whose code appears under two payment methods is added
        // twice.
        for(option in walletLinkingList){
            paymentData?.paymentMethods!!.forEach {
                it.payment_options.forEach {paymentOption ->
                    if(paymentOption.code == option){
                        linkedWallets.add(paymentOption)
                    }
                }
            }
        }
        // With no matching wallets, it shows the empty view and skips both the balance chain and
        // the view-model update, so the wallet list is never filled.
        if(linkedWallets.size == 0){
            noWalletView.visibility = View.VISIBLE
        } else {
            checkLinkOptions()
            linkedPaymentsViewModel.updateWalletOption(linkedWallets)
        }
    }

    /**
     * Copies the UPI payment method into a new PaymentMethod whose options keep only saved entries
     * with the saved-UPI code. It hands that list straight to a new adapter and also to the view
     * model, whose observer rebuilds the adapter or hides the tile when the list is empty.
     */
    private fun updateVpaLayout() {
        vpasViewGroup.visibility = View.VISIBLE
        savedVpaList.layoutManager = LinearLayoutManager(this)
        val upiPaymentMethod = PaymentMethod()
        val original_upiPaymentMethod =
            paymentData?.paymentMethods?.find { it?.code == "UPI" }
        upiPaymentMethod.code = original_upiPaymentMethod?.code
        upiPaymentMethod.id = original_upiPaymentMethod?.id!!
        upiPaymentMethod.label = original_upiPaymentMethod.label
        upiPaymentMethod.description = original_upiPaymentMethod.description
        upiPaymentMethod.payment_options = ArrayList()
        // A UPI method with zero options returns here with the tile left visible and without any
        // adapter or view-model update.
        if (original_upiPaymentMethod != null && original_upiPaymentMethod.payment_options != null && original_upiPaymentMethod.payment_options.size == 0
        ) return
        for (i in 0 until original_upiPaymentMethod.payment_options.size) {
            if (original_upiPaymentMethod.payment_options[i].code == "SAVED_ICICI_UPI" && original_upiPaymentMethod.payment_options[i].isIs_saved) {
                upiPaymentMethod.payment_options.add(original_upiPaymentMethod.payment_options[i])
            }
        }

        savedVpaList.adapter = SavedUpiAdapter(this, upiPaymentMethod.payment_options, this)
        linkedPaymentsViewModel.updateVpaOption(upiPaymentMethod.payment_options)
    }


    /**
     * One step of the balance chain. It advances the index and finds the first option, across all
     * payment methods, whose code matches. If none is found it moves on to the next code;
     * otherwise it requests that balance. onWalletLinking calls back here, so balances are fetched
     * one at a time, and the chain ends when the index reaches the list size of four.
     */
    private fun checkLinkOptions() {
        linkOptionsIndex++
        if(linkOptionsIndex >= walletLinkingList.size) return
        val currentCode = walletLinkingList[linkOptionsIndex]
        // Cleared before the search so an option left from an earlier code or an unlink is never
        // taken as a match.
        currentPaymentOption = null
        for (paymentMethod in paymentData?.paymentMethods!!) {
            val po = paymentMethod.payment_options.find { it.code == currentCode }
            if(po != null){
                currentPaymentOption = po
                break
            }
        }
        if(currentPaymentOption == null){
            checkLinkOptions()
        } else {
            walletRequest(currentCode, WALLET_FETCH_BALANCE)
        }
    }

    /**
     * paymentRequestBuilder runs before the fragment is added, so the request published to the
     * library view model carries the option the caller just set. The fragment is added with no
     * container. commitAllowingStateLoss avoids an exception if the state is already saved, but
     * the transaction may then be lost on restore.
     */
    private fun walletRequest(code: String, requestType: WALLET_REQUEST) {
        this.requestType = requestType
        val bundle = Bundle()
        bundle.putString("wallet_code", code)
        bundle.putString("wallet_request", requestType.name)
        bundle.putString("sessionId", authtoken)
        paymentRequestBuilder()
        val linkFragment = LinkFragment()
        linkFragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(linkFragment, "LinkFragment")
            .commitAllowingStateLoss()
    }

    override fun onWalletLinking(code: String?, unikLinkWalletResponse: LinkWalletResponse?) {
        // An early return here also ends the balance chain, because checkLinkOptions is only
        // called further down.
        if(code == null || unikLinkWalletResponse == null || currentPaymentOption == null)return
        when(requestType){
            // Codes not named in the inner when, such as "PAYL106", get no balance handling but
            // still advance the chain.
            WALLET_REQUEST.WALLET_FETCH_BALANCE, WALLET_FETCH_SAVED_CARDS -> {
                when(code) {
                    "WAL104", "WAL106", "PhonePe::Wallet" -> {
                        // On success, the balance is written into the option's saved data only
                        // when that data exists. A null or empty balance is stored as the fixed
                        // value "-999".
                        if(unikLinkWalletResponse.status.statusCode == StatusEnum.SUCCESS_CODE.code){
                            if (currentPaymentOption!!.saved_information.data != null ) {
                                if (unikLinkWalletResponse.balance.isNullOrEmpty()) {
                                    currentPaymentOption!!.saved_information.data.balance =
                                        "-999"
                                } else {
                                    currentPaymentOption!!.saved_information.data.balance =
                                        unikLinkWalletResponse.balance
                                }

                            }
                        } else if(unikLinkWalletResponse.status.statusCode != 201){
                            Util.intentCreateToast(
                                this@LinkedPaymentsActivity,
                                toast,
                                unikLinkWalletResponse.status.message,
                                Toast.LENGTH_SHORT
                            )
                        }
                    }
                }
                // Moves to the next wallet whatever this response held.
                checkLinkOptions()

            }
            // On success, the entry is removed from the matching list in the view model, and its
            // observer redraws the list. Wallets are removed by code; cards, food cards and UPI
            // IDs are removed by the stored option object. The status message is shown as a toast
            // whether or not the unlink succeeded.
            WALLET_UNLINK -> {
                when(code) {
                    "WAL104", "WAL106", "PAYL106", "PhonePe::Wallet" -> {
                        if(unikLinkWalletResponse.status.statusCode == StatusEnum.SUCCESS_CODE.code){
                            linkedPaymentsViewModel.removeWalletOption(code)
                        }
                    }
                    "paytm_card" -> {
                        if(unikLinkWalletResponse.status.statusCode == StatusEnum.SUCCESS_CODE.code){
                            linkedPaymentsViewModel.removeCardListOption(currentPaymentOption!!)
                        }
                    }
                    "PLUXEE" -> {
                        if(unikLinkWalletResponse.status.statusCode == StatusEnum.SUCCESS_CODE.code){
                            linkedPaymentsViewModel.removeSodexoOption(currentPaymentOption!!)
                        }
                    }
                    "SAVED_ICICI_UPI" -> {
                        if(unikLinkWalletResponse.status.statusCode == StatusEnum.SUCCESS_CODE.code){
                             linkedPaymentsViewModel.removeVpaOption(currentPaymentOption!!)
                        }
                    }
                }
                Util.intentCreateToast(
                    this,
                    toast,
                    unikLinkWalletResponse.status.message,
                    Toast.LENGTH_SHORT
                )
            }
            else -> {
                Util.intentCreateToast(
                    this@LinkedPaymentsActivity,
                    toast,
                    "Oops. Something went wrong!",
                    Toast.LENGTH_SHORT
                )
            }
        }

    }

    /**
     * Depends on defaultConfigurations having found a customer. The id is customer_id, or the
     * numeric id as a string when customer_id is null. Fields that concern an order are set to
     * empty strings, false or 0.
     */
    private fun paymentRequestBuilder(): PaymentRequest {
        val customerId = customer!!.customer_id ?: customer!!.id.toString()
        val address = AddressUtil.getAddress()
        val addressId = address?.token
        val serviceCode = AddressUtil.getAddress()?.outletServiceCode

        val request: PaymentRequest = PaymentRequest().setAuthToken(authtoken)
            .setCustomerId(customerId).setAddressId(addressId)
            .setOutletServiceCode(serviceCode).setPaymentOption(currentPaymentOption).setAmount("")
            .setOrderId("").setCreditsApplied(false).setOrderTime("").setBrand("eatclub")
            .setTtl(0).setCvv("").setCardBin("")

        // On the main thread, runOnUiThread runs the block at once, so the library view model
        // holds the request before walletRequest adds the fragment.
        runOnUiThread {
            paymentViewModelLibrary.setPaymentRequest(request)
        }
        return request
    }

    /**
     * Adapter callback: stores the clicked option and unlinks it under its own code. The result is
     * handled in the WALLET_UNLINK branch of onWalletLinking.
     */
    override fun onWalletUnlink(paymentOption: PaymentOption) {
        currentPaymentOption = paymentOption
        val currentCode = paymentOption.code
        walletRequest(currentCode, UNLINK)
    }

    /**
     * Same path as onWalletUnlink. Whether the option is removed depends on its code matching a
     * case in the WALLET_UNLINK branch.
     */
    override fun onDelete(paymentOption: PaymentOption) {
        currentPaymentOption = paymentOption
        val currentCode = paymentOption.code
        walletRequest(currentCode, UNLINK)
    }
}
