/*
 * Shows FAQs for one order or for general help, taking the list from the intent or fetching it
 * through FaqViewModel, and opens the YMChat chatbot from a FAQ's button. onCreate reads the
 * intent extras, configures the shared chat client, seeds the view model, sets the Compose content
 * and then watches authorization. FaqMainScreen collects the view model's flows and chooses
 * between a loader, the FAQ content and a no-internet screen. When a logged-in user closes the bot
 * on the cancellation journey, order tracking is refreshed, and a cancelled status then reloads
 * the FAQs through FaqMainScreen's order-tracking effect. Guests get a random token that is cached
 * in AppSettings for twelve hours.
 */
package com.galtatia.faq.views.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.lifecycleScope
import com.fr.settings.AppSettings
import com.galtatia.ProjectActivityViewModel
import com.galtatia.R
import com.galtatia.faq.modals.FaqData
import com.galtatia.faq.modals.FaqUIState
import com.galtatia.faq.modals.OrderTrackingUIState
import com.galtatia.faq.modals.toFaqData
import com.galtatia.faq.viewmodel.FaqViewModel
import com.galtatia.faq.views.screens.FaqContentUI
import com.galtatia.models.customer.Customer
import com.galtatia.models.faq.Faq
import com.galtatia.session.DataStoreController
import com.galtatia.util.Constants
import com.galtatia.util.Navigator
import com.galtatia.util.SessionUtil
import com.galtatia.util.Util
import com.galtatia.views.FullScreenLoader
import com.galtatia.views.NoInternetScreen
import com.galtatia.views.ToolbarUI
import com.britefen.ymchat.YMChat
import com.britefen.ymchat.YMConfig
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.random.asKotlinRandom
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.security.SecureRandom

@AndroidEntryPoint
class FaqActivity : Hilt_FaqActivity() {

    /**
     * Set in configureChatBot during onCreate; both chat openers read it, so calling them before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var ymChat: YMChat

    // Hilt handles ViewModel creation and injection
    private val viewModel: FaqViewModel by viewModels()

    private val projectActivityViewModel: ProjectActivityViewModel by viewModels()

    private var customer: Customer? = null

    /**
     * Read lazily from the intent on first use; a missing extra becomes an empty string, and that
     * value is sent as the status to getFaqs.
     */
    private val orderStaus: String by lazy { intent.getStringExtra("order_status") ?: "" }
    /**
     * An empty value still builds the title "ORDER #" and leaves an empty segment in the chatbot
     * token.
     */
    private val trackingId: String by lazy { intent.getStringExtra("tracking_id") ?: "" }
    private val isForGeneralFaq: Boolean by lazy { intent.getBooleanExtra("isForGeneralFaqs", false) }
    private var toolbarTitle = "FAQ"
    /**
     * Set when order tracking reports Loading, so that Loading draws the full-screen loader once;
     * the render branch then clears it.
     */
    private var isFromOrderStatus = false
    /**
     * Counts resumes so that the first onResume, which follows onCreate, skips fetching active
     * chat tickets.
     */
    private var onResumeCounter = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        customer = Util.getCustomer(this)
        // For example, a trackingId of "A12" gives the title "ORDER #A12".
        toolbarTitle = if (isForGeneralFaq) intent.getStringExtra("header") ?: "FAQ"
        else String.format("ORDER #%s", trackingId)

        // Initialize YMChat
        configureChatBot()

        val list = intent.getParcelableArrayListExtra<Faq>("faqList")
        // A missing extra passes null, which leaves the list empty so that the screen's first
        // LaunchedEffect fetches the FAQs.
        viewModel.setFaqDataList(list?.map { it.toFaqData() } as ArrayList<FaqData>?)

        setContent {
            FaqMainScreen()
        }

        // Defaults to 5 when the extra is absent and is stored in a global in Constants, so it
        // holds the last value any launch wrote.
        Constants.FAQ_PASS_ID = intent.getIntExtra("faqId", 5)
        collectAutorizationFlow()
    }

    private fun collectAutorizationFlow() {
        // Runs in lifecycleScope until the activity is destroyed; FaqMainScreen watches the same
        // flow, so either path can send the user to login and finish.
        lifecycleScope.launch {
            viewModel.authorizedId.collect {
                if(it == false){
                    Navigator.loginActivityForResult(this@FaqActivity, R.id.button_pass)
                    finish()
                }
            }
        }
    }

    @Composable
    private fun FaqMainScreen(modifier: Modifier = Modifier) {
        // The initial values apply until each flow emits; isAuthorized starts as true so nothing
        // redirects before the first real value.
        val uiState by viewModel.uiState.collectAsState(FaqUIState.Idle)
        val list by viewModel.faqList.collectAsState(null)
        val orderTrackingUIState by viewModel.orderTrackingState.collectAsState(OrderTrackingUIState.Idle)
        val isAuthorized by viewModel.authorizedId.collectAsState(true)

        LaunchedEffect(isAuthorized) {
            if(isAuthorized == false){
                Navigator.loginActivityForResult(this@FaqActivity, R.id.button_pass)
                finish()
            }
        }

        // Keyed on the state, so it runs again for each new order-tracking state.
        LaunchedEffect(orderTrackingUIState) {
            when (orderTrackingUIState) {
                is OrderTrackingUIState.Error -> viewModel.resetUiState()

                is OrderTrackingUIState.NoInternet -> viewModel.showNoInternet()

                OrderTrackingUIState.Loading -> {
                    isFromOrderStatus = true
                    viewModel.showLoader()
                }

                is  OrderTrackingUIState.Success -> {
                    // Only a status equal to "cancelled", ignoring case, reloads the FAQs with
                    // that status; any other status keeps the current list.
                    viewModel.resetUiState()
                    (orderTrackingUIState as OrderTrackingUIState.Success).response?.customerOrder?.order_status?.status?.let { orderStatus->
                        if (orderStatus.equals("cancelled", true)) {
                            viewModel.getFaqs(
                                SessionUtil.getHeaders(this@FaqActivity), 19, orderStatus)
                        }
                    }
                }
                else -> {}
            }
        }

        // Runs once when the screen enters composition and fetches only if the intent supplied no
        // FAQs.
        LaunchedEffect(Unit) {
            if (list.isNullOrEmpty()) {
                viewModel.getFaqs(SessionUtil.getHeaders(this@FaqActivity), 19, orderStaus)
            }
        }

        Scaffold(
            modifier = modifier
                .fillMaxSize()
                .background(Color.White)
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = {
                ToolbarUI(toolbarTitle = toolbarTitle) {
                    finish()
                }
            },
            content = { paddingValues ->
                when (uiState) {
                    is FaqUIState.Success -> list?.let {
                        FaqContentUI(
                            modifier = Modifier.padding(paddingValues),
                            faqList = it,
                            onDropdownClick = { data -> viewModel.toggleExpansion(data) },
                            onButtonClick = ::handleChatButtonClick)
                    }
                    is FaqUIState.NoInternet -> {
                        NoInternetScreen(modifier = Modifier.fillMaxSize()){
                            viewModel.getFaqs(SessionUtil.getHeaders(this), 19, orderStaus)
                        }
                    }
                    FaqUIState.Idle, FaqUIState.Loading -> {
                        // Shows the list, or a loader while the list is empty, unless this Loading
                        // came from order tracking. For example, isFromOrderStatus true with
                        // Loading gives the full-screen loader and clears the flag, so the next
                        // Loading recomposition shows the list again.
                        if (!isFromOrderStatus || uiState !is FaqUIState.Loading){
                            if(list.isNullOrEmpty()) FullScreenLoader(modifier = Modifier.fillMaxSize())
                            else FaqContentUI(
                                modifier = Modifier.padding(paddingValues),
                                faqList = list!!,
                                onDropdownClick = { data -> viewModel.toggleExpansion(data) },
                                onButtonClick = ::handleChatButtonClick)
                        } else if (isFromOrderStatus && uiState is FaqUIState.Loading) {
                            FullScreenLoader(modifier = Modifier.fillMaxSize())
                            // A plain field, not Compose state, so changing it here does not
                            // trigger a recomposition.
                            isFromOrderStatus = false
                        }
                    }
                    else -> {}
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Only later resumes, such as returning from the chatbot, refresh active chat tickets.
        if (onResumeCounter > 0) projectActivityViewModel.fetchActiveChatTickets()
        onResumeCounter++
    }

    // The central router for chatbot interactions
    fun handleChatButtonClick(faqId: Int, faqQuery: String, journey: String?) {
        // Guests go to the token-based bot; logged-in users also pass the activity's trackingId.
        if(!SessionUtil.isUserLoggedIn(this)) openBotNewUser(faqId, faqQuery, journey)
        else openChatBot(faqId, faqQuery, trackingId, journey)
    }

    private fun configureChatBot() {
        val chatBotId: String = Util.getChatBotId(WeakReference(this))

        val chat: YMChat = YMChat.getInstance()
        val config = YMConfig(chatBotId)
        config.version = 2
        config.enableSpeech = false
        config.statusBarColor = R.color.status_bar_color
        config.disableActionsOnLoad = true
        config.deviceToken = DataStoreController.getFcmTokenSync()

        // Keeps the singleton's config, which openChatBot and openBotNewUser then change for each
        // chat they open.
        chat.config = config
        ymChat = chat
    }

    private fun openChatBot(faqId: Int, faqQuery: String, trackingId: String, journey: String?) {
        val config = ymChat.config
        // With no customer, the token and payload are left as the previous values in the config.
        // For example, customer_id 7, trackingId "A12" and faqId 3 give "$7$A12$3$".
        customer?.let {
            config.ymAuthenticationToken = "$" + it.customer_id + "$" + trackingId + "$" + faqId + "$"
            config.payload = hashMapOf(
                "query" to faqQuery,
                "user_name" to it.name,
                "email_id" to it.email,
                "phone_no" to it.phone_no,
                "tracking_id" to trackingId,
                "faq_id" to faqId,
                "auth_token" to SessionUtil.getAuthToken(this),
                "journey" to journey)
        }

        ymChat.startChatbot(this)

        // Local to this call, so each opened bot handles its close once even if the callback fires
        // more than once.
        var isBotClosed = false
        ymChat.onBotClose {
            if (isBotClosed) return@onBotClose
            isBotClosed = true
            viewModel.showLoader()
            projectActivityViewModel.fetchActiveChatTickets()
            // Matches the exact string here, while refreshOrderStatus checks it again ignoring
            // case.
            if (journey == "cancellation-flow") refreshOrderStatus(journey)
        }
    }

    private fun refreshOrderStatus(journey: String?) {
        if (journey.equals("cancellation-flow", true)) {
            // Falls back to outlet "1" when none is stored, and records the refresh flag in
            // AppSettings before requesting details.
            val outletId = AppSettings.getValue(this, "PREF_OUTLET_ID", "1")
            AppSettings.setValue(this, "PREF_SHOULD_REFRESH_ORDER", "true")
            // The result arrives on orderTrackingState, where FaqMainScreen's effect handles it.
            viewModel.getOrderTrackingDetails(SessionUtil.getHeaders(this), trackingId, outletId ?: "")
        }
    }

    private fun openBotNewUser(faqId: Int, faqQuery: String, journey: String?) {
        // For example, token T and faqId 3 give "$T$3$". No close handler is registered here, so
        // closing a guest bot refreshes nothing.
        val temporaryToken = ensureTemporaryTokenForGuest()
        val config = ymChat.config
        config.ymAuthenticationToken = "$" + temporaryToken + "$" + faqId + "$"
        config.payload = hashMapOf(
            "query" to faqQuery,
            "journey" to journey)

        ymChat.startChatbot(this)
    }

    private fun ensureTemporaryTokenForGuest(): String {
        var tempToken: String? = null
        // The stored value is JSON holding "timestamp" and "token".
        val storedChatData = AppSettings.getValue(this, "yellow-ai-help-key", null)

        if (storedChatData != null) {
            try {
                val chatData = JSONObject(storedChatData)
                val timestamp = chatData.getLong("timestamp")
                // Malformed JSON or a missing key is caught and leaves tempToken null, so a new
                // token is generated.
                if (isTokenValid(timestamp)) tempToken = chatData.getString("token")
            } catch (_: JSONException) {}
        }

        if (tempToken == null) {
            tempToken = generateGuestToken()
            val chatData = JSONObject()
            chatData.put("timestamp", System.currentTimeMillis())
            chatData.put("token", tempToken)
            AppSettings.setValue(this, "yellow-ai-help-key", chatData.toString())
        }
        // tempToken is always non-null by this point; the fallback only satisfies the nullable
        // type.
        return tempToken ?: ""
    }

    private fun isTokenValid(timestamp: Long): Boolean {
        // 12 hours is 43,200,000 ms and the bound is inclusive; a timestamp in the future gives a
        // negative difference and also counts as valid.
        return (System.currentTimeMillis() - timestamp) <= 12 * 60 * 60 * 1000
    }

    private fun generateGuestToken(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        val random = SecureRandom().asKotlinRandom()
        // Draws 40 characters uniformly from the 62-character alphabet with SecureRandom, about
        // 238 bits.
        return (1..40).map { chars.random(random) }.joinToString("")
    }

    @Preview
    @Composable
    private fun FAQPrev() {
        FaqMainScreen()
    }
}
