/*
 * Shows a list of FAQ entries for either a general help topic or a single order, and opens a
 * chatbot from them. onCreate reads the intent extras and builds the toolbar and list. It then
 * either shows FAQs passed in the intent or asks FaqViewModel for the ones that match the order
 * status. LiveData observers fill the list, toggle the progress overlay and send unauthorized
 * users to login. Chat entry points start a logged-in or anonymous session on the shared YMChat
 * instance, and closing a cancellation chat refetches the order so the list can switch to the
 * cancelled FAQ set. Active chat tickets are refetched on later resumes and on bot close, at most
 * once per second.
 */
package com.galtatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galtatia.ProjectActivityViewModel;
import com.galtatia.R;
import com.galtatia.adapters.FaqAdapter;
import com.galtatia.chatbot.ChatBubbleFragment;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.faq.Faq;
import com.galtatia.models.faq.FaqRequest;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.session.DataStoreController;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.abs.FaqViewModel;
import com.britefen.ymchat.YMChat;
import com.britefen.ymchat.YMConfig;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives view clicks, FAQ element clicks and OkHttp task results; the screen state they share is
 * kept in the fields below.
 */
public class FaqQuestionActivity extends Hilt_FaqQuestionActivity implements View.OnClickListener, FaqAdapter.FAQElementClickListener, OkHttpTaskListener {

    private LinearLayout button_back;
    private TextView text_title;
    private RecyclerView recycle_faq_questions;
    private RelativeLayout relative_progress;
    private Toolbar toolbar;
    private FaqAdapter questionsRecycleAdapter;
    private FaqViewModel viewModel;
    /**
     * Entries shown in the list: they come from the faqList extra, or are replaced by the first
     * FAQ type of a server response when the screen is not for general FAQs.
     */
    private ArrayList<Faq> faqs;
    /**
     * Boxed flag from the intent, false by default; false means the title becomes the order
     * tracking id once server FAQs arrive.
     */
    private Boolean isForGeneralFaqs;
    private String headerForGeneralFaqs;
    private String orderStatus;
    private String tracking_id;
    private Customer customer;
    private YMChat ymChat;
    /**
     * Passed to each chat bubble fragment to tell it which screen shows it.
     */
    private String screenName = "FAQ Screen";
    /**
     * Epoch milliseconds of the last active-chat fetch; it is set at construction, so a fetch
     * requested within the first second of the activity's life is skipped.
     */
    private long deltaTimeToFetchActiveOrderApi = getCurrentTimeInMillis();
    /**
     * Counts onResume calls so the first resume, which follows onCreate, does not refetch chat
     * tickets.
     */
    private int onResumeCounter = 0;

    private ProjectActivityViewModel projectActivityViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_question);

        // Both view models are scoped to this activity and are built through the Hilt-aware
        // default factory of the base class.
        viewModel = new ViewModelProvider(this).get(FaqViewModel.class);
        projectActivityViewModel = new ViewModelProvider(this).get(ProjectActivityViewModel.class);

        customer = Util.getCustomer(this);

        getDataFromIntent();

        // Views must be bound before the observers and defaultConfigurations touch text_title, the
        // list and the progress overlay.
        initializeViews();
        setEventForViews();
        attachObservers();
        defaultConfigurations();

    }

    @Override
    public void initializeViews() {
        super.initializeViews();

        setUpToolBar();

        button_back = (LinearLayout) toolbar.findViewById(R.id.button_back);
        text_title = (TextView) toolbar.findViewById(R.id.text_title);
        recycle_faq_questions = Util.genericView(this, R.id.recycle_faq_questions);
        relative_progress = Util.genericView(this, R.id.relative_progress);
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
    }

    private void setUpToolBar() {
        this.toolbar = Util.genericView(this, R.id.toolBar);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setElevation(8);
        this.getSupportActionBar().setHomeButtonEnabled(false);
    }

    private void attachObservers() {
        // The list is filled only when the response has a non-error meta and at least one FAQ
        // type; the progress overlay is hidden after any response, even an empty or failed one.
        viewModel.getFaqRequestLiveData().observe(this, faqRequestResponse -> {
            if (faqRequestResponse != null && faqRequestResponse.getMeta() != null && !faqRequestResponse.getMeta().isError() && (faqRequestResponse.getFaq_types() != null && faqRequestResponse.getFaq_types().size() > 0)) {

                // Order screens take the first FAQ type's entries and show the tracking id, e.g.
                // "ORDER #AB12"; general screens keep the faqs from the intent.
                if (!isForGeneralFaqs) {
                    text_title.setText(String.format("ORDER #%s", tracking_id));
                    faqs = faqRequestResponse.getFaq_types().get(0).getFaqs();
                }

                // Each response sets a new adapter and layout manager instead of updating the
                // existing adapter.
                questionsRecycleAdapter = new FaqAdapter(faqs);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(FaqQuestionActivity.this);

                recycle_faq_questions.setLayoutManager(mLayoutManager);
                recycle_faq_questions.setItemAnimator(new DefaultItemAnimator());
                recycle_faq_questions.setAdapter(questionsRecycleAdapter);


            }

            viewModel.showProgress(false);
        });


        // A false value opens login, with button_pass as the request code, and closes this screen;
        // a null value is ignored.
        viewModel.getAuthorizedLD().observe(this, authorized -> {
            if (authorized != null) {
                if (!authorized) {
                    Navigator.loginActivityForResult(this, R.id.button_pass);
                    finish();
                }
            }
        });

        viewModel.progress().observe(this, show -> {
            if (show != null) {
                if (show) relative_progress.setVisibility(View.VISIBLE);
                else relative_progress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();

        // Configured here so ymChat is ready before a chat button click reaches openChatBot or
        // openBotNewUser.
        configureChatBot();

        getDataFromIntent();

        FontUtils.setDefaultFont(this, text_title);
        // FAQs passed in the intent are shown at once under the upper-cased header with no
        // request; otherwise the list is requested for the order status and filled by the
        // observer.
        if (faqs != null) {

            text_title.setText(headerForGeneralFaqs.toUpperCase());

            questionsRecycleAdapter = new FaqAdapter(faqs);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

            recycle_faq_questions.setLayoutManager(mLayoutManager);
            recycle_faq_questions.setItemAnimator(new DefaultItemAnimator());
            recycle_faq_questions.setAdapter(questionsRecycleAdapter);
        } else {
            viewModel.getFaq(orderStatus);
        }
    }

    private void getDataFromIntent() {

        // Missing extras fall back to defaults: null faqs, false, empty strings, and 5 for the FAQ
        // id kept in the shared Constants field.
        faqs = getIntent().getParcelableArrayListExtra("faqList");
        isForGeneralFaqs = getIntent().getBooleanExtra("isForGeneralFaqs", false);
        headerForGeneralFaqs = getIntent().getExtras().getString("header", "");
        tracking_id = getIntent().getExtras().getString("tracking_id", "");
        orderStatus = getIntent().getExtras().getString("order_status", "");
        Constants.FAQ_PASS_ID = this.getIntent().getIntExtra("faqId", 5);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FontUtils.setCustomFont(this, text_title, "Bold");
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, FaqQuestionActivity.this.getString(R.string.title_help_support));

        // Skipped on the first resume, so only later returns to the screen, such as coming back
        // from the chatbot, refresh active chats.
        if(onResumeCounter > 0) {
            fetchActiveChatData();
        }
        onResumeCounter++;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                // Goes through the dispatcher so registered back callbacks run as they would for
                // the system back action.
                getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }

    @Override
    public void showChatBubble(String text, int faqId, String trackingId, String actionFlag) {
        super.showChatBubble(text, faqId, trackingId, actionFlag);
        // The bubble auth string joins customer id, text and FAQ id between dollar signs; customer
        // 7, text "Hi" and FAQ 3 give "$7$Hi$3$".
        String authNew = "$" + customer.getCustomer_id() + "$" + text + "$" + faqId + "$";

        // The bubble appears only when the layout has a chat_bubble container; replace keeps at
        // most one bubble under the tag, and commitAllowingStateLoss lets the commit go through
        // even after the activity state is saved.
        if (this.findViewById(R.id.chat_bubble) != null) {
            ChatBubbleFragment firstFragment = ChatBubbleFragment.newInstance(text, faqId, trackingId, actionFlag, authNew, screenName);
            getSupportFragmentManager().beginTransaction().replace(R.id.chat_bubble, firstFragment, ChatBubbleFragment.TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void dismissChatBubble() {
        super.dismissChatBubble();
        dismissChatBubbleFragment();
    }

    private void dismissChatBubbleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment prevFrag = fragmentManager.findFragmentByTag(ChatBubbleFragment.TAG);
        // Nothing happens when no bubble fragment is attached.
        if (prevFrag != null) {
            fragmentManager.beginTransaction().remove(prevFrag).commit();
        }
    }

    @Override
    public void handleChatButtonClick(int faqId, String query, String journey) {
        // A logged-out user gets an anonymous session keyed by a cached random token; a logged-in
        // user sends their profile and this screen's tracking id.
        if(!SessionUtil.isUserLoggedIn(FaqQuestionActivity.this)){ // User not logged in
            openBotNewUser(faqId, query, journey);
        } else { // User logged in
            openChatBot(faqId, query, tracking_id, journey);
        }
    }

    /**
     * Puts the customer's contact details, auth token and FAQ context on the shared YMChat config
     * as its payload before starting the bot; openBotNewUser overwrites the same config.
     */
    private void openChatBot(int faqId, String query, String trackingId, String journey) {

        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("query", query);
            params.put("user_name", customer.getName());
            params.put("email_id", customer.getEmail());
            params.put("phone_no", customer.getPhone_no());
            params.put("tracking_id", trackingId);
            params.put("faq_id", faqId);
            params.put("auth_token", SessionUtil.getAuthToken(this));
            params.put("journey", journey);
            // The auth string has the form $customerId$trackingId$faqId$, e.g. "$7$AB12$3$".
            String authNew = "$" + customer.getCustomer_id() + "$" + trackingId + "$" + faqId + "$";

            ymChat.config.ymAuthenticationToken = authNew;
            ymChat.config.payload = params;
            ymChat.startChatbot(FaqQuestionActivity.this);

            // Registered after the bot starts. On close, a cancellation-flow journey shows the
            // overlay, flags the order for refresh and refetches its details, and the track-order
            // case in onTaskComplete may turn that result into the cancelled FAQ set. Every close
            // also asks for active chat tickets, subject to the one-second limit.
            ymChat.onBotClose(() -> {

                // isFinishing keeps the overlay and the refetch from running once the activity has
                // started closing.
                if(!isFinishing()) {
                    if (journey.equalsIgnoreCase("cancellation-flow")) {
                        relative_progress.setVisibility(View.VISIBLE);
                        AppSettings.setValue(FaqQuestionActivity.this, "PREF_SHOULD_REFRESH_ORDER", "true");
                        ApiManager.fetchTrackOrderDetails(FaqQuestionActivity.this, trackingId, AppSettings.getValue(FaqQuestionActivity.this, "PREF_OUTLET_ID", "1"));
                    }
                }

                fetchActiveChatData();

            });

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private long getCurrentTimeInMillis(){
        Date date = new Date();
        return date.getTime();
    }

    /**
     * Starts the chatbot for a logged-out user, who is identified by a random token cached in
     * AppSettings as JSON with timestamp and token fields and reused for 12 hours.
     */
    private void openBotNewUser(int faqId, String query, String journey) {

        String yellowAiHelpKey = AppSettings.getValue(FaqQuestionActivity.this, "yellow-ai-help-key", null);
        JSONObject yellowAiHelpJsonObject = null;
        String existingAuthToken = null;

        try {
            Gson gson = new Gson();
            // A missing, unreadable or expired cached value leaves existingAuthToken null, so a
            // new token is made below.
            yellowAiHelpJsonObject = gson.fromJson(yellowAiHelpKey, JSONObject.class);
            if (yellowAiHelpJsonObject != null) {
                long timestamp = yellowAiHelpJsonObject.getLong("timestamp");
                if(isTokenValid(timestamp)) {
                    existingAuthToken = yellowAiHelpJsonObject.getString("token");
                }
            }
        } catch (JsonSyntaxException | JSONException ignored) {
        }

        if(existingAuthToken == null) {
            // The fresh token is stored with the current time so calls within the next 12 hours
            // reuse it.
            existingAuthToken = generateRandomAlphaNumericString();

            try {
                JSONObject yellowAiHelpJsonObjectNew = new JSONObject();
                yellowAiHelpJsonObjectNew.put("timestamp", getCurrentTimeInMillis());
                yellowAiHelpJsonObjectNew.put("token", existingAuthToken);
                Gson gson1 = new Gson();
                String jsonInString = gson1.toJson(yellowAiHelpJsonObjectNew);
                AppSettings.setValue(FaqQuestionActivity.this, "yellow-ai-help-key", jsonInString);
            } catch (JSONException ignored) {}
        }

        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("query", query);
            params.put("journey", journey);
            // The anonymous auth string is $token$faqId$ and carries no customer data.
            String authNew = "$" + existingAuthToken + "$" + faqId + "$";
            ymChat.config.ymAuthenticationToken = authNew;
            ymChat.config.payload = params;
            ymChat.startChatbot(FaqQuestionActivity.this);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Tokens stay valid for 12 hours, which is 43,200,000 ms; a token stored 13 hours ago is
     * 46,800,000 ms old and gets replaced.
     */
    private boolean isTokenValid(long tokenTimestamp) {
        long fixedDurationMillis = 12 * 60 * 60 * 1000;
        return getCurrentTimeInMillis() - tokenTimestamp <= fixedDurationMillis;
    }

    /**
     * Sets up the YMChat singleton with the bot id, speech off, actions disabled on load and the
     * device's FCM token; any exception here is swallowed.
     */
    private void configureChatBot() {

        try {

            String yellow_AppId = Util.getChatBotId(new WeakReference<>(this));

            ymChat = YMChat.getInstance();

            ymChat.config = new YMConfig(yellow_AppId);
            ymChat.config.version = 2;

            ymChat.config.enableSpeech = false;
            ymChat.config.statusBarColor = R.color.status_bar_color;
            ymChat.config.disableActionsOnLoad = true;
            ymChat.config.deviceToken = DataStoreController.INSTANCE.getFcmTokenSync();

        } catch (Exception ignored) {}
    }

    /**
     * Builds a 40-character token from SecureRandom. Ints in 48..122 are kept only when they are
     * ASCII digits (48-57), upper-case letters (65-90) or lower-case letters (97-122), so 70
     * becomes 'F' and 93 is dropped.
     */
    private static String generateRandomAlphaNumericString() {
        Random random = new SecureRandom();
        random.nextLong();
        return random.ints(48, 123)
                .filter(i -> (i < 58) || (i > 64 && i < 91) || (i > 96))
                .limit(40)
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append)
                .toString();
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int responseCode, String config) {
        // The switch matches responseCode against the HTTP status 498 and against ApiManager task
        // ids, so it handles both retries and results.
        switch (responseCode) {
            case 498: {

                // A 498 re-reads the session headers off the main thread and restarts the same
                // task with them.
                new Thread(() -> {
                    SessionUtil.getHeaders(FaqQuestionActivity.this);
                    task.restartTask(SessionUtil.getHeaders(FaqQuestionActivity.this));
                }).start();

                break;
            }
            case ApiManager.ASYNC_TRACK_ORDER_DETAILS: {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Get Meta Response from resp
                    Gson gson = new Gson();
                    Meta meta = gson.fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);

                    // An error meta or a missing meta hides the progress indicator.
                    if (meta != null && !meta.isError()) {
                        CustomerOrder customerOrder = gson.fromJson(jsonObject.getJSONObject("order").toString(), CustomerOrder.class);
                        // Only a cancelled order reloads the FAQs for the cancelled status, and
                        // the FAQ observer then hides the overlay; any other status hides the
                        // overlay here.
                        if (customerOrder != null && customerOrder.getOrder_status() != null && customerOrder.getOrder_status().getStatus() != null && customerOrder.getOrder_status().getStatus().equalsIgnoreCase("cancelled")) {
                            viewModel.getFaq(customerOrder.getOrder_status().getStatus());
                        } else {
                            relative_progress.setVisibility(View.GONE);
                        }
                    } else {
                        relative_progress.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a missing meta or order object, hides the overlay and is
                    // reported to Crashlytics.
                    relative_progress.setVisibility(View.GONE);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            }
        }
    }

    @Override
    public void noAvailableInternetConnection(String configCommand, int responseCode) {
    }

    /**
     * Synchronized so the resume and bot-close callbacks can't both pass the time check. A call
     * 1,500 ms after the last fetch runs and resets the time; another call 300 ms later is
     * skipped.
     */
    private synchronized void fetchActiveChatData() {

        if (getCurrentTimeInMillis() - deltaTimeToFetchActiveOrderApi > 1000){
            projectActivityViewModel.fetchActiveChatTickets();
            deltaTimeToFetchActiveOrderApi = getCurrentTimeInMillis();
        }
    }
}
