/*
 * Runs the main screen: a bottom navigation bar built from five navigation graph ids, with a
 * draggable picture-in-picture video story frame and a chat bubble frame laid over the content.
 * onCreate copies launch-intent extras into fields (notification, deep-link id, shortcut value,
 * brand and category values), and those fields then pick tabs. When a target lies inside the
 * account tab, its key waits in shouldNavigateForIntent until the NavController observer sees the
 * account graph's root. Network callbacks arrive through OkHttpTaskListener, and story fragment
 * callbacks switch the video frame between full-screen and PIP constraints. A Play in-app soft
 * update check, gated by remote config, runs once per instance at the end of onCreate.
 */
package com.galtatia.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.fr.settings.AppSettings;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.Box8Application;
import com.galtatia.FCMMessagingService;
import com.galtatia.HelpSupportFragment;
import com.galtatia.ProjectActivityViewModel;
import com.galtatia.R;
import com.galtatia.analytics.Events;
import com.galtatia.cart.CartFragment;
import com.galtatia.chatbot.ChatBubbleFragment;
import com.galtatia.databinding.ActivityMainBinding;
import com.galtatia.dineIn.OfferIntro;
import com.galtatia.fragments.BottomNavAccountFragment;
import com.galtatia.fragments.HomeFragment;
import com.galtatia.fragments.ReferAndEarn;
import com.galtatia.models.CctBanner;
import com.galtatia.models.box8Notification.Box8Notification;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.dineIn.OfferResponse;
import com.galtatia.models.faq.Faq;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ordertracking.ActivityOrderFeedback;
import com.galtatia.ordertracking.OrderStatusSnapshotHandler;
import com.galtatia.referral.GetReferralTextAsync;
import com.galtatia.refunds.RefundsViewModel;
import com.galtatia.session.DataStoreController;
import com.galtatia.session.SessionHelper;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.Java2KtForNavExtension;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;
import com.galtatia.videostory.screen.PageViewOperator;
import com.galtatia.videostory.screen.StoryDisplayFragment;
import com.galtatia.viewmodels.MainActivityViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Acts as the OkHttpTaskListener for requests that are handed this activity (see getAgentOffers),
 * as the StoryDisplayFragmentControl whose destroy, fullScreen and pipScreen callbacks move the
 * video story frame between PIP and full screen, and as a PageViewOperator.
 */
public class MainActivity extends Hilt_MainActivity implements OkHttpTaskListener, StoryDisplayFragment.StoryDisplayFragmentControl , PageViewOperator {

    private static final String TAG = LogUtils.makeLogTag(MainActivity.class.getSimpleName());

    private ProjectActivityViewModel projectActivityViewModel;
    private RefundsViewModel refundsViewModel;
    private ActivityMainBinding binding;
    private Toast toast;
    private MainActivityViewModel viewModel;
    private BottomNavigationView bottomNavigationView;
    private Fragment currentFragment;
    private AppUpdateManager appUpdateManager;
    /**
     * Intent extra key whose value lands in firebaseCategoryCode; both handleExtras and
     * handleBrandSpecificMenuAndCategoryUrls read it.
     */
    public static final String FIREBASE_CATEGORY_CODE = "FIREBASE_CATEGORY_CODE";
    public String firebaseCategoryCode;
    /**
     * Intent extra key read only by handleBrandSpecificMenuAndCategoryUrls, which copies it into
     * firebaseBrandId.
     */
    public static final String FIREBASE_BRAND_ID = "FIREBASE_BRAND_ID";
    private FragmentContainerView videoStoryView;
    private FragmentContainerView chatBubbleView;

    /**
     * Offset from the finger's raw screen position to the view's position. It is captured on
     * ACTION_DOWN and added back on every ACTION_MOVE, so the frame keeps its grip point instead
     * of jumping its top-left corner under the finger.
     */
    private float dX;
    private float dY;

    private ConstraintLayout rootLayout;

    private ActivityResultLauncher<IntentSenderRequest> updateFlowLauncher;
    /**
     * Notification parsed from the "notification" extra. While it is non-null it drives
     * defaultConfigurations and is handed to the next fragment placed by replaceContentFragment,
     * which clears it for some codes.
     */
    private Box8Notification box8Notification = null;
    /**
     * An empty string means no link. Only replaceContentFragment reads it and it is never reset
     * here, so every later replacement without a pending notification receives it.
     */
    private String facebookDeepLink = "";
    public boolean isForBrandSpecificUrls = false;
    public boolean isForBrandSpecifiCategory = false;
    /**
     * Tag given to each fragment placed by replaceContentFragment.
     */
    public static final String DRAWER_ITEM_FRAGMENT_TAG = "DRAWER_ITEM_FRAGMENT_TAG";
    /**
     * Holds the code of a notification that defaultConfigurations did not recognise, so
     * replaceContentFragment can match it case-insensitively and clear the notification after
     * passing it on.
     */
    private String notificationDefault = "";
    public String firebaseBrandId;
    /**
     * Deep-link id, where -1 means none. manageDeepLink resets it to -1 after the one-shot actions
     * (10, 12, 13, 15, 16, 17) but leaves account-tab ids such as 3 in place.
     */
    public int firebaseDeepLink = -1;
    /**
     * Value of the "appShortcut" extra, empty when there is none. defaultConfigurations reads it
     * once, and only when no notification was parsed.
     */
    private String appShortcutValue = "";
    /**
     * Pending destination inside the account tab: "terms", "contactUs", "profile",
     * "manage_orders", "notification", or empty for none. Callers set it right before selecting
     * the account tab. The NavController observer in setupBottomNavigation navigates once the
     * account graph shows its root, then empties it.
     */
    private String shouldNavigateForIntent = "";
    private Customer customer;

    /**
     * Snapshot of the story frame's PIP layout params and of the whole root layout's constraints,
     * taken by fullScreen. pipScreen restores both, while removeStoryDisplayFragment restores only
     * the params. Both stay null until fullScreen first runs.
     */
    private ConstraintLayout.LayoutParams pipModeLayoutParams;
    private ConstraintSet pipModeConstraintSet;

    /**
     * True for each new instance and flipped in onCreate, so the update check runs at most once
     * per activity instance.
     */
    private boolean showInAppUpdate = true;

    /**
     * Kept in a field so the snackbar's install action can unregister the same listener that
     * softUpdateApp registered.
     */
    private InstallStateUpdatedListener listener;

    /**
     * Sets up the screen in a fixed order. handleExtras fills the fields that
     * defaultConfigurations reads. setupBottomNavigation assigns bottomNavigationView before
     * defaultConfigurations and manageDeepLink call setSelectedItemId on it. initializeViews
     * assigns videoStoryView before setDragEvent attaches its touch listener. Reordering these
     * calls would leave fields null or unset when they are read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // The callback disables itself while onBackButtonPressed runs. That method's calls to
        // getOnBackPressedDispatcher().onBackPressed() then skip this callback and reach the next
        // handler or the default back behaviour instead of re-entering here. It is re-enabled
        // afterwards for the next press.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                setEnabled(false);
                onBackButtonPressed();
                setEnabled(true);
            }
        });

        // The customer is cached once here; showChatBubble loads it again only if it is still
        // null.
        if(this.customer == null){
            this.customer = Util.getCustomer(this);
        }

        viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        projectActivityViewModel = new ViewModelProvider(this).get(ProjectActivityViewModel.class);
        refundsViewModel = new ViewModelProvider(this).get(RefundsViewModel.class);
        LogUtils.debug("FCM", "main activity on create");
        FCMMessagingService.putCustomerDevice(this);
        handleExtras();
        Constants.preorder_time = null;
        setupBottomNavigation();
        initializeViews();
        defaultConfigurations();
        viewModel.fetchFiltersData();
        projectActivityViewModel.clearActiveTicketsLiveData();
        attachObservers();
        setDragEvent();
        // Given the application context rather than this activity, so the handler does not receive
        // a reference to the activity itself.
        OrderStatusSnapshotHandler.INSTANCE.initialize(getApplicationContext());
        manageDeepLink();
        handleBrandSpecificMenuAndCategoryUrls();
        getReferralText();
        fetchActiveTickets();
        // Runs inside onCreate so the update listener and its activity-result launcher are
        // registered early; registerForActivityResult must be called before the activity reaches
        // STARTED.
        if(showInAppUpdate){
            showInAppUpdate = false;
            softUpdateApp();
        }
    }

    /**
     * method will fetch all the active tickets for the customer
     */
    private void fetchActiveTickets() {
        // check if user is logged in
        if (SessionUtil.isUserLoggedIn(this)) {
            projectActivityViewModel.fetchActiveChatTickets();
        }
    }


    /**
     * Uses at most the first PIP banner, keyed by its URL in the shared static videoPlatingCounter
     * map. A URL seen for the first time starts at 2. A non-zero count loads the story and asks to
     * show it, while a zero count, a null list or an empty list hides the frame. Example: a new
     * URL gets 2, so setUpVideoStory runs and shouldShowVideoPlating(true) follows; nothing here
     * lowers the count.
     */
    private void attachObservers(){
        viewModel.getPipBanners().observe(this, bannerList->{
            if (bannerList != null && !bannerList.isEmpty()) {
                final CctBanner cctBanner = bannerList.get(0);

                if (!Box8Application.videoPlatingCounter.containsKey(cctBanner.getBanner_url())) {
                    final int initialAppCounter = 2;
                    Box8Application.videoPlatingCounter.put(cctBanner.getBanner_url(), initialAppCounter);
                    // The URL and counter are persisted because shouldShowVideoPlating checks the
                    // stored counter in AppSettings, not the in-memory map.
                    AppSettings.setValue(this, "PREF_VIDEO_PLATING_URL", cctBanner.getBanner_url());
                    AppSettings.setValue(this, "PREF_VIDEO_PLATING_COUNTER", String.valueOf(initialAppCounter));
                }

                if (Box8Application.videoPlatingCounter.get(cctBanner.getBanner_url()) != 0) {
                    setUpVideoStory(cctBanner.getBanner_url());
                    shouldShowVideoPlating(true);
                }
                else{
                    shouldShowVideoPlating(false);
                }
            } else {
                shouldShowVideoPlating(false);
            }
        });
    }

    /**
     * Caches the overlay views and root layout from the binding. It must run before setDragEvent
     * and before any code that uses videoStoryView or rootLayout.
     */
    @Override
    public void initializeViews() {
        //Main Widgets
        videoStoryView = binding.frameVideoStory;
        chatBubbleView = binding.chatBubble;
        rootLayout  = binding.mainActivityConstraintLayout;
    }

    /**
     * Lets the user drag the PIP story frame. The display size is read once, when the listener is
     * attached.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setDragEvent(){
        // Get the display width and height
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        // Set an OnTouchListener to the video story view
        videoStoryView.setOnTouchListener((v, event) -> {

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoStoryView.getLayoutParams();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Record the location of the initial touch
                    dX = v.getX() - event.getRawX();
                    dY = v.getY() - event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Calculate the new X and Y coordinates of the video story view
                    float newX = event.getRawX() + dX;
                    float newY = event.getRawY() + dY;

                    // A move is applied only if both coordinates stay strictly inside the screen
                    // minus the view's size; otherwise the whole step is dropped. Example: screen
                    // width 1080 and view width 300 allow newX only between 0 and 780 exclusive,
                    // so newX 800 is ignored even when newY is valid.
                    if (!(newX <= 0 || newX >= displayWidth - v.getWidth())
                            && !(newY <= 0 || newY >= displayHeight - v.getHeight())) {
                        // Move the view to the new location
                        v.setX(newX);
                        v.setY(newY);

                        changeConstraintOfPipMode(displayWidth, displayHeight, newX, newY);
                    }
                    break;
                // Other actions, including ACTION_UP, are not consumed, so the view's own touch
                // handling still receives them.
                default:
                    return false;
            }
            return true;
        });
    }

    /**
     * Places a new story fragment for the URL in the video frame under StoryDisplayFragment.TAG,
     * the tag that shouldShowVideoPlating, onBackButtonPressed and removeStoryDisplayFragment look
     * up. A blank or null URL leaves the frame as it was.
     */
    private void setUpVideoStory(String url) {
        if(binding.frameVideoStory != null) {
            if (url != null && !url.isBlank()) {
                final StoryDisplayFragment videoPlatingFragment = StoryDisplayFragment.newInstance(url);
                // commitNowAllowingStateLoss runs the transaction immediately, so the
                // shouldShowVideoPlating(true) call that attachObservers makes right after can
                // already find the fragment by tag. A plain commit would still be pending and the
                // frame would stay hidden. The state-loss variant lets a late observer callback
                // commit after state was saved.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_video_story, videoPlatingFragment, StoryDisplayFragment.TAG)
                        .commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * Runs only when the brand-specific flag extra is present, copying the deep-link id, category
     * code, brand id and both flags into public fields. Only the flag extra is removed, so a
     * second call on the same intent does nothing while the other extras stay readable.
     */
    private void handleBrandSpecificMenuAndCategoryUrls() {
        if (getIntent().hasExtra(getString(R.string.intent_brand_specific_urls))) {
            firebaseDeepLink = getIntent().getIntExtra(getString(R.string.intent_firebase_deeplink), -1);
            firebaseCategoryCode = getIntent().getStringExtra(FIREBASE_CATEGORY_CODE);
            firebaseBrandId = getIntent().getStringExtra(FIREBASE_BRAND_ID);
            isForBrandSpecificUrls = getIntent().getBooleanExtra(getString(R.string.intent_brand_specific_urls), false);
            isForBrandSpecifiCategory = getIntent().getBooleanExtra(getString(R.string.intent_brand_specific_category), false);
            getIntent().removeExtra(getString(R.string.intent_brand_specific_urls));
            LogUtils.verbose(TAG, firebaseCategoryCode + " hello firebase id");

        }
    }

    /**
     * Reads at most one source of launch data, in this priority: chat-bot token, notification,
     * facebookDeepLink, firebaseDeepLink, then app shortcut. An intent carrying several of these
     * keys has only the first one found applied here.
     */
    private void handleExtras() {
        if (getIntent().hasExtra("ymAuthToken")) {
            handleChatBotNotificationClick(getIntent().getExtras().getString("ymAuthToken"));
        }
        else if (getIntent().hasExtra("notification")) {
            this.box8Notification = getIntent().getExtras().getParcelable("notification");
            LogUtils.debug(TAG, "notification main : " + new Gson().toJson(this.box8Notification));
        }else if (getIntent().hasExtra("facebookDeepLink")) {
            this.facebookDeepLink = getIntent().getExtras().getString("facebookDeepLink");
            LogUtils.debug(TAG, "facebookDeepLink main : " + this.facebookDeepLink);
        }else if (getIntent().hasExtra("firebaseDeepLink")) {
            this.firebaseDeepLink = getIntent().getIntExtra(getString(R.string.intent_firebase_deeplink), -1);
            this.firebaseCategoryCode = getIntent().getStringExtra(FIREBASE_CATEGORY_CODE);

            LogUtils.verbose(TAG, firebaseCategoryCode + " hello firebase id");

        } else if (getIntent().hasExtra("appShortcut")) {
            this.appShortcutValue = getIntent().getExtras().getString("appShortcut");
        }
    }

    /**
     * An IllegalStateException thrown by the platform's onPause is recorded to Crashlytics and
     * swallowed instead of crashing the app.
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
        }catch (java.lang.IllegalStateException e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    /**
     * Turns the numeric deep-link extra into an action. Ids 1, 2, 3, 4 and 9 store a destination
     * key and select the account tab, and the NavController observer finishes the navigation. Ids
     * 10, 12, 13, 15, 16 and 17 act at once and reset firebaseDeepLink to -1. Example: 3 stores
     * "terms", the account tab opens, and the observer navigates to the terms fragment. Other ids
     * keep their value and do nothing else.
     */
    private void manageDeepLink() {
        if (getIntent().hasExtra(getString(R.string.intent_firebase_deeplink))) {
            firebaseDeepLink = getIntent().getIntExtra(getString(R.string.intent_firebase_deeplink), -1);
            if(firebaseDeepLink == 1
                    || firebaseDeepLink == 2){
                shouldNavigateForIntent = "manage_orders";
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
            }else if (firebaseDeepLink == 3){
                shouldNavigateForIntent = "terms";
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
            }else if (firebaseDeepLink == 4){
                shouldNavigateForIntent = "contactUs";
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
            }else if (firebaseDeepLink == 9){
                shouldNavigateForIntent = "profile";
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
            }else if (firebaseDeepLink == 10){
                Navigator.shareReferralCode(this);
                firebaseDeepLink = -1;
            }else if (firebaseDeepLink == 12){
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_pass);
                firebaseDeepLink = -1;
            }else if (firebaseDeepLink == 13){
                if(getIntent().hasExtra(getString(R.string.firebase_deeplink))){
                    Navigator.offerActivityWithExtra(this, getIntent().getStringExtra(getString(R.string.firebase_deeplink)));
                }else{
                    Navigator.offerActivity(this);
                }
                firebaseDeepLink = -1;
            }else if (firebaseDeepLink == 17){
                Navigator.playWinRepeatActivity(this);
                firebaseDeepLink = -1;
            }
            else if (firebaseDeepLink == 15) {
                // Ids 15 and 16 need the firebase_deeplink string extra. Id 15 keeps only the
                // agent query parameter and sets CATALOG_REQ_NOF to "true" in AppSettings.
                Uri data = Uri.parse(getIntent().getStringExtra(getString(R.string.firebase_deeplink)));
                String agentId = data.getQueryParameter(getString(R.string.link_agent_offer));
                AppSettings.setValue(this, "CATALOG_REQ_AGENT_ID", agentId);
                AppSettings.setValue(this, "CATALOG_REQ_NOF", "true");
                firebaseDeepLink = -1;
            }else if (firebaseDeepLink == 16) {
                Uri data = Uri.parse(getIntent().getStringExtra(getString(R.string.firebase_deeplink)));
                // getQuery returns the decoded query part without the question mark, and it is
                // stored whole. For a link ending in ?a=1&b=2 the stored value is a=1&b=2, which
                // getAgentOffers later passes to ApiManager.
                String whatsappFieldValue = data.getQuery();

                AppSettings.setValue(this, "PREF_WHATSAPP_OFFER", whatsappFieldValue);
                firebaseDeepLink = -1;
            }
            // Removing the extra makes the link one-shot, so running this again over the same
            // intent does nothing.
            getIntent().removeExtra(getString(R.string.intent_firebase_deeplink));
        }
    }
    
    /**
     * When the activity comes back from stopped, an "extra" of "trackorder" queues manage_orders
     * on the account tab and "homefragment" selects home. The extra is removed before switching so
     * later restarts do not repeat it; any other value stays in the intent.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.verbose(TAG, " Extra " + getIntent().getStringExtra("extra"));
        if (getIntent().hasExtra("extra")) {
            if (getIntent().getStringExtra("extra").equals("trackorder")) {
                getIntent().removeExtra("extra");
                shouldNavigateForIntent = "manage_orders";
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
            } else if (getIntent().getStringExtra("extra").equals("homefragment")) {
                getIntent().removeExtra("extra");
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_home);
            }
        }
    }

    /**
     * setIntent makes getIntent return the new intent, so onResume, onRestart and the two
     * deep-link handlers read its extras. Home is selected first, and the handlers may then switch
     * tabs. handleExtras and defaultConfigurations are not re-run, so notification, shortcut and
     * chat-bot extras in a new intent are not acted on here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.verbose(TAG, "onNewIntent");
        this.setIntent(intent);
        bottomNavigationView.setSelectedItemId(R.id.nav_graph_home);
        handleBrandSpecificMenuAndCategoryUrls();
        manageDeepLink();
    }

    /**
     * Opens the chat bot for a logged-in user from a token in the form showChatBubble builds.
     * After extractStrings, index 1 is the id and index 2 is the status, which is parsed as an int
     * to look up the FAQ. Nothing opens if no valid FAQ comes back.
     */
    private void handleChatBotNotificationClick(String ymAuthToken) {
        if (SessionUtil.isUserLoggedIn(this) ) {
            if (ymAuthToken != null && !ymAuthToken.isEmpty()) {
                String[] splitStrings = extractStrings(ymAuthToken);
                Faq faq = Util.getValidFaq(new WeakReference<>(this),
                        Integer.parseInt(splitStrings[2]));
                if (faq != null)
                    Util.openChatBot(new WeakReference<>(this),
                            faq.getQuestion(), splitStrings[1],
                            faq.getContext(), ymAuthToken);
            }
        }
    }

    /**
     * split takes a regular expression, so $ is escaped to split on the literal sign. String.split
     * drops trailing empty strings, and the leading one is removed here. Example: "$42$T7$3$"
     * splits into "", "42", "T7", "3" and ends as "42", "T7", "3".
     */
    private String[] extractStrings(String ymAuthToken) {
        String[] strings = ymAuthToken.split("\\$");

        // Remove leading $ sign
        if (strings[0].isEmpty())
            strings = Arrays.copyOfRange(strings, 1, strings.length);
        return strings;
    }

    /**
     * Acts on a parsed notification first, and on an app shortcut only when none was parsed.
     * PR-001 and PR-003 do nothing here, keeping the notification for replaceContentFragment.
     * PR-002 opens the notification screen only if it is persistent. The TR codes other than
     * TR-005 open order management and drop the notification. TR-005 starts order feedback for a
     * logged-in user. Any other code is remembered in notificationDefault.
     */
    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        if (box8Notification != null){
            LogUtils.verbose(TAG, " message code " + box8Notification.getCode());
            switch (box8Notification.getCode()) {
                case "PR-001":
                case "PR-003":
                    break;
                case "PR-002":
                    LogUtils.verbose(TAG, " is persistent " + box8Notification.isPersistent());
                    if (box8Notification.isPersistent()) {
                        shouldNavigateForIntent = "notification";
                        bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    }
                    break;
                case "TR-001":
                case "TR-002":
                case "TR-003":
                case "TR-004":
                case "TR-006":
                    shouldNavigateForIntent = "manage_orders";
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    box8Notification = null;
                    break;
                case "TR-005":
                    if (SessionUtil.isUserLoggedIn(this)) {
                        Intent feedbackIntent = new Intent(this, ActivityOrderFeedback.class);
                        feedbackIntent.putExtra(ActivityOrderFeedback.RECENT_ORDER, true);
                        feedbackIntent.putExtra("give_feedback", box8Notification.getTracking_id());
                        viewModel.showFeedback = true;
                        // The feedback result has no branch of its own in onActivityResult and
                        // only goes through the extras checks at its top.
                        startActivityForResult(feedbackIntent, RequestCodes.START_ORDER_FEEDBACK);
                    }
                    break;
                default:
                    notificationDefault = box8Notification.getCode();
            }
        } else if (!appShortcutValue.isEmpty()) {
            switch (appShortcutValue) {
                // handleExtras reads appShortcut only when no notification or facebookDeepLink
                // extra came first. replaceContentFragment therefore does not overwrite the
                // arguments built here, and ReferAndEarn receives isFromBottomNav false.
                case "share":
                    Intent intent = new Intent();
                    intent.putExtra("isFromBottomNav", false);
                    replaceFragment(new ReferAndEarn(), intent);
                    break;
                case "trackorder":
                    shouldNavigateForIntent = "manage_orders";
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    break;
                default:
            }
        }

    }

    /**
     * A "selected_tab" equal to "accounts", in any case, opens the account tab, and
     * navigate_to_order also sets the shared redirect flag on BottomNavAccountFragment.
     * selected_tab is removed on every resume, so it applies once; navigate_to_order stays but is
     * only read alongside selected_tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(getIntent().getStringExtra("selected_tab") != null
                && getIntent().getStringExtra("selected_tab").equalsIgnoreCase("accounts")){
            bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);

            if(getIntent().getBooleanExtra("navigate_to_order",false)){
                BottomNavAccountFragment.Companion.setRedirectToManageOrder(true);
            }
        }
        getIntent().removeExtra("selected_tab");
    }

    /**
     * Builds the tab system from five navigation graph ids, in this order, and observes the
     * NavController that the helper reports for the selected tab.
     */
    private void setupBottomNavigation() {
        this.bottomNavigationView = binding.bottomNavigation;
        // A null tint list leaves the menu icons in their own drawable colours instead of tinting
        // them by state.
        this.bottomNavigationView.setItemIconTintList(null);
        List<Integer> navGraphIds = new ArrayList<>();
        navGraphIds.add(R.navigation.nav_graph_home);
        navGraphIds.add(R.navigation.nav_graph_offers);
        navGraphIds.add(R.navigation.nav_graph_pass);
        navGraphIds.add(R.navigation.nav_graph_refer_earn);
        navGraphIds.add(R.navigation.nav_graph_account);

        LiveData<NavController> navControllerLiveData = Java2KtForNavExtension.getLiveDataFromNavigationExtension(bottomNavigationView, navGraphIds,
                getSupportFragmentManager(), R.id.frame_content, getIntent());

        // Runs for each emitted NavController: it logs the tab click, recolours the labels, shows
        // the video story only on the home graph and consumes the pending account destination.
        navControllerLiveData.observe(this, navController -> {
            firebaseClickEvents(navController);
            setBottomNavigationTextAndItemColour(navController);
            shouldShowVideoPlating(navController.getGraph().getId() == R.id.nav_graph_home);

            // The pending key is used only when the account graph is at its root fragment; on any
            // other emission it stays pending. Once used it is cleared even if no case matched,
            // and "manage_orders" reselects the account tab rather than navigating.
            if (navController.getGraph().getId() == R.id.nav_graph_account &&
                    navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() ==
                    R.id.bottomNavAccountFragment) {
                if (!shouldNavigateForIntent.isEmpty()) {
                    switch (shouldNavigateForIntent) {
                        case "terms":
                            navController.navigate(R.id.action_bottomNavAccountFragment_to_termsFragment);
                            break;
                        case "contactUs":
                            navController.navigate(R.id.action_bottomNavAccountFragment_to_contactUsFragment);
                            break;
                        case "profile":
                            navController.navigate(R.id.action_bottomNavAccountFragment_to_profileFragment);
                            break;
                        case "manage_orders":
                            redirectToAccountTab();
                            break;
                        case "notification":
                            navController.navigate(R.id.action_bottomNavAccountFragment_to_notificationFragment);
                            break;
                    }
                    shouldNavigateForIntent = "";
                }
            }
        });
    }

    /**
     * Sends one button-click analytics event naming the screen and button for the account, pass,
     * home, cart and refer-and-earn graphs; any other graph id sends nothing.
     */
    private void firebaseClickEvents(NavController navController) {
        int id = navController.getGraph().getId();
        if (id == R.id.nav_graph_account) {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.account), getString(R.string.account), getString(R.string.bottom_nav_bar), -1,
                    new WeakReference<Context>(this));
        } else if (id == R.id.nav_graph_pass) {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN,getString(R.string.title_branding_screen), getString(R.string.eatclub_button), getString(R.string.bottom_nav_bar), -1,
                    new WeakReference<Context>(this));
        } else if (id == R.id.nav_graph_home) {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_landing_screen), getString(R.string.home_button), getString(R.string.bottom_nav_bar), -1,
                    new WeakReference<Context>(this));
        } else if (id == R.id.nav_graph_cart) {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_cart_screen), getString(R.string.cart_button), getString(R.string.bottom_nav_bar), -1,
                    new WeakReference<Context>(this));
        } else if (id == R.id.nav_graph_refer_earn) {
            Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_nav_refer_earn), getString(R.string.free_food), getString(R.string.bottom_nav_bar), -1,
                    new WeakReference<Context>(this));
        }
    }

    /**
     * Showing needs three things: the counter persisted by attachObservers parses as an integer,
     * it is not zero, and a story fragment exists under its tag. If any check fails, nothing
     * changes. Example: a stored "0", or "2" with no fragment because the URL was blank, leaves
     * the frame as it was. An unset counter reads as "2". Hiding always sets the frame GONE and
     * stops playback when a fragment exists.
     */
    public synchronized void shouldShowVideoPlating(boolean shouldShow) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(StoryDisplayFragment.TAG);

        if (shouldShow) {
            final String pipVideoPlatingCounter = AppSettings.getValue(this, "PREF_VIDEO_PLATING_COUNTER", "2");
            if (Util.isStringAnInteger(pipVideoPlatingCounter)) {
                if (Integer.parseInt(pipVideoPlatingCounter) != 0 && fragment != null) {
                    showVideoPlating();
                    ((StoryDisplayFragment) fragment).setPlayExoPlayer(true);
                }
            }
        } else {
            pauseVideoPlating();
            if (fragment != null) {
                ((StoryDisplayFragment) fragment).setPlayExoPlayer(false);
            }
        }
    }

    private void showVideoPlating()  {
        videoStoryView.setVisibility(View.VISIBLE);
    }

    private void pauseVideoPlating() {
        videoStoryView.setVisibility(View.GONE);
    }

    /**
     * Label colours for unchecked and checked items. The unchecked colour is the same in both
     * lists. The checked label takes the first list's colour on the pass graph and the
     * sliding_drawer_selected colour on every other graph.
     */
    private void setBottomNavigationTextAndItemColour(NavController navController) {
        final int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, new int[]{android.R.attr.state_checked}};
        final ColorStateList colorStateList = new ColorStateList(states, new int[]{// unchecked state colour
                Color.parseColor("#94969F"),
                // checked state colour
                Color.parseColor("#000000")});

        final ColorStateList colorStateListNormal = new ColorStateList(states, new int[]{// unchecked state colour
                Color.parseColor("#94969F"),
                // checked state colour
                getResources().getColor(R.color.sliding_drawer_selected)});
        ColorStateList bottomNavItemTextList = (navController.getGraph().getId() == R.id.nav_graph_pass) ? colorStateList : colorStateListNormal;
        this.bottomNavigationView.setItemTextColor(bottomNavItemTextList);
    }

    /**
     * Places a fragment in frame_content and remembers it in currentFragment. A pending
     * notification takes priority over facebookDeepLink, and either one replaces any arguments the
     * caller set. The notification is cleared after this hand-off for PR-001, PR-002, PR-003 or
     * the code stored in notificationDefault. A TR-005 notification stays and is passed to later
     * fragments too.
     */
    public void replaceContentFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        currentFragment = fragment;
        if (box8Notification != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("notification", box8Notification);
            fragment.setArguments(bundle);
            if (box8Notification.getCode().equals("PR-001") ||
                    box8Notification.getCode().equals("PR-003") ||
                    box8Notification.getCode().equals("PR-002") ||
                    box8Notification.getCode().equalsIgnoreCase(notificationDefault)) {
                box8Notification = null;
            }
        }else if(!facebookDeepLink.equalsIgnoreCase("")){
            Bundle bundle = new Bundle();
            bundle.putString("facebookDeepLink", facebookDeepLink);
            fragment.setArguments(bundle);
        }
        fragmentTransaction.replace(R.id.frame_content, fragment, DRAWER_ITEM_FRAGMENT_TAG);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only an Intent contributes arguments, taken from its extras; other objects are ignored.
     */
    private void replaceFragment(Fragment fragment, Object object) {
        if (object instanceof Intent) {
            Intent intent = (Intent) object;
            Bundle bundle = intent.getExtras();
            fragment.setArguments(bundle);
        }
        replaceContentFragment(fragment);
    }

    /**
     * With no connection the request is only logged; nothing here retries it.
     */
    @Override
    public void noAvailableInternetConnection(String url, int requestId) {
        LogUtils.verbose(TAG, url);
    }


    /**
     * Dispatches on responseCode, comparing it with 498 and with ApiManager request constants;
     * unmatched values are ignored. For 498 the auth token is refreshed and the same task is
     * restarted with fresh headers on a new thread, off the calling thread.
     */
    @Override
    public void onTaskComplete(final OkHttpTask task, String response, int responseCode, String url) {
        switch (responseCode) {
            case 498:
                new Thread(() -> {
                    SessionUtil.getRefreshAuthToken(MainActivity.this);
                    task.restartTask(SessionUtil.getHeaders(MainActivity.this));
                }).start();
                break;
            case ApiManager.ASYNC_GET_ADDRESS_FROM_MAP_API:
                try {
                    // Accepts "ok" or "zero_results" in any case and uses the first result's
                    // formatted_address. An empty results array makes getJSONObject(0) throw; the
                    // catch records the error and shows the address error toast. The new
                    // locality-only Address keeps the stored latitude and longitude with the new
                    // text. Nothing is stored when there is no current address.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("ok") ||
                            jsonObject.getString("status").equalsIgnoreCase("zero_results")) {
                        JSONObject jsonObject1 = jsonObject.getJSONArray("results").getJSONObject(0);
                        String currentAddress = jsonObject1.getString("formatted_address");
                        Address address = AddressUtil.getAddress();
                        if (address != null) {
                            Address newAddress = new Address();
                            newAddress.setOnlyLocality(true);
                            newAddress.setLat(address.getLat());
                            newAddress.setLon(address.getLon());
                            newAddress.setAddress_line(currentAddress);
                            AddressUtil.setAddress(newAddress);
                            if (currentFragment != null && currentFragment instanceof HomeFragment) {
                            }
                        }
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    Toast.makeText(this, R.string.exception_msg_address, Toast.LENGTH_SHORT).show();
                }
                break;

            case ApiManager.GET_AGENT_OFFER:
                try {
                    Gson gsonObj = new Gson();
                    // Only meta codes 200 and 201 are handled: the offer is logged and, when its
                    // data says to show it, OfferIntro is added without a container under the tag
                    // "OfferIntro". Parse errors and a missing meta or data object are recorded by
                    // the catch.
                    OfferResponse offerResponse = gsonObj.fromJson(response, OfferResponse.class);
                    int statusCode = offerResponse.getMeta().getCode();
                    switch (statusCode) {
                        case 200:
                        case 201:
                            Events.agentOffer(offerResponse.getData());
                            if(offerResponse.getData().getShow()) {
                                OfferIntro offerIntro = new OfferIntro(this, offerResponse.getData());
                                getSupportFragmentManager().beginTransaction()
                                        .add(offerIntro, "OfferIntro")
                                        .commitAllowingStateLoss();
                            }
                            break;

                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
        }
    }

    /**
     * The fetch runs on its own thread and receives only a weak reference, so the thread does not
     * keep the activity from being collected.
     */
    private void getReferralText() {
        new Thread(() -> new GetReferralTextAsync().fetchReferralData(new WeakReference<>(this))).start();
    }
    /**
     * Works in two independent steps. First, for any request code, result extras pick a tab
     * (membership or account) or push the help screen onto the back stack. Then the request code
     * and result code decide the rest.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            if (data.getExtras().containsKey(getString(R.string.membership))) {
                bottomNavigationView.setSelectedItemId(R.id.nav_graph_pass);
            } else if (data.getExtras().containsKey(getString(R.string.account))) {
                redirectToAccountTab();
            } else if (data.getExtras().containsKey(getString(R.string.button_help))) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_tabs, new HelpSupportFragment())
                        .addToBackStack(null)
                        .commit();
            }
        }

        if (requestCode == RequestCodes.START_PICK_LOCATION) {
            if (resultCode == RESULT_CANCELED) {
                LogUtils.info(TAG, "operation cancelled");
            } else if (resultCode == RESULT_OK) {
                // is_outlet_changed defaults to true, so an OK result without the extra refreshes
                // home. A changed outlet refreshes home, skips the PSLA refresh and clears the
                // locally updated cart flag. An unchanged outlet does the opposite for home and
                // PSLA.
                if(data != null && data.getBooleanExtra("is_outlet_changed", true)){
                    OutletUtils.setShouldRefreshHome(true);
                    OutletUtils.setShouldRefreshPSLA(false);
                    DataStoreController.INSTANCE.setCartUpdatedLocallySync(false);
                }
                else{
                    OutletUtils.setShouldRefreshHome(false);
                    OutletUtils.setShouldRefreshPSLA(true);
                }
            }
        } else if(resultCode != RESULT_OK && requestCode == RequestCodes.START_LOGIN) {
            // A login that does not return OK falls back to the home tab.
            bottomNavigationView.setSelectedItemId(R.id.nav_graph_home);
        }else if(resultCode == RESULT_OK && requestCode == RequestCodes.START_LOGIN) {
            LogUtils.verbose(TAG, " Replacing fragment : " + data.getIntExtra("tabid", 0));
            // An OK login opens the tab matching the tabid extra; an unknown or missing tabid does
            // nothing.
            switch (data.getIntExtra("tabid", 0)) {
                case R.id.button_pass:
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_pass);
                    break;
                case R.id.button_order:
                case R.id.button_profile:
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
                    break;
                case R.id.button_share:
                    bottomNavigationView.setSelectedItemId(R.id.nav_graph_refer_earn);
                    break;
            }
        }else if (resultCode == RESULT_OK && requestCode == RequestCodes.START_PRODUCT_CUSTOMIZATION){
            // After a product customization returns OK while the cart graph is showing, the
            // CartFragments one level below the top-level fragments refresh their cart. The break
            // ends only the inner loop, so each top-level fragment refreshes at most one child.
            NavController cartNavController = safeNavController();
            if (cartNavController != null && cartNavController.getGraph().getId() == R.id.nav_graph_cart) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()){
                    for (Fragment nestedFragment :  fragment.getChildFragmentManager().getFragments()){
                        if ( nestedFragment instanceof CartFragment){
                            ((CartFragment) nestedFragment).updateCart();
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the token "$customerId$id$status$", the form extractStrings parses, and places the
     * bubble under ChatBubbleFragment.TAG so dismissChatBubbleFragment can find it. Example:
     * customer 42, id T7 and status 3 give "$42$T7$3$".
     */
    @Override
    public void showChatBubble(String id, int status, String topicName, String topicId) {
        super.showChatBubble(id, status, topicName, topicId);
        if(this.customer == null){
            this.customer = Util.getCustomer(this);
        }
        String ymAuthToken = "$" + this.customer.getCustomer_id() + "$" + id + "$" + status + "$";

        if (binding.chatBubble != null) {
            final ChatBubbleFragment chatBubbleFragment = ChatBubbleFragment.newInstance(id, status, topicName, topicId,
                    ymAuthToken, getString(R.string.title_landing_screen));

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chat_bubble, chatBubbleFragment, ChatBubbleFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void dismissChatBubble() {
        super.dismissChatBubble();
        dismissChatBubbleFragment();
    }

    /**
     * Searches one level of children under each added top-level fragment and returns the first
     * HomeFragment, or null. getChildFragmentManager throws IllegalStateException for a fragment
     * that is not attached; that exception is recorded and null is returned.
     */
    private Fragment getHomeFragment() {
        try {
            for (Fragment fragmentActivityFragment : getSupportFragmentManager().getFragments()) {
                if (fragmentActivityFragment.isAdded()) {
                    for (Fragment nestedFragment : fragmentActivityFragment.getChildFragmentManager().getFragments()) {
                        if (nestedFragment instanceof HomeFragment) {
                            return nestedFragment;
                        }
                    }
                }
            }
        } catch (IllegalStateException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        return null;
    }

    /**
     * The binding is dropped after the platform teardown so this instance no longer holds the
     * destroyed layout.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    public void redirectToHomeTab() {
        this.bottomNavigationView.setSelectedItemId(R.id.nav_graph_home);
    }

    public void redirectToAccountTab() {
        this.bottomNavigationView.setSelectedItemId(R.id.nav_graph_account);
    }

    /**
     * Selects the account tab and sets the shared setRedirectToManageOrder flag on
     * BottomNavAccountFragment's companion.
     */
    public void redirectToOrdersTab() {
        redirectToAccountTab();
        BottomNavAccountFragment.Companion.setRedirectToManageOrder(true);
    }

    public void setBottomNavVisibility(boolean shouldShow) {
        this.bottomNavigationView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles the same account ids as manageDeepLink, plus 12, through setViewOnAccountsDeepLink.
     * Id 12 stores an empty key, so only the pass tab is selected. Other ids are ignored.
     */
    public void handleAccountDeepLinks(int deepLinkId) {
        if (deepLinkId == 3) {
            setViewOnAccountsDeepLink("terms", R.id.nav_graph_account);
        } else if (deepLinkId == 4) {
            setViewOnAccountsDeepLink("contactUs", R.id.nav_graph_account);

        } else if (deepLinkId == 9) {
            setViewOnAccountsDeepLink("profile", R.id.nav_graph_account);
        } else if (deepLinkId == 12) {
            setViewOnAccountsDeepLink("", R.id.nav_graph_pass);
        }
    }

    /**
     * The key is stored before the tab switch so the NavController observer, which may fire during
     * the switch, already sees it. passTabId can be any tab id.
     */
    private void setViewOnAccountsDeepLink(String key, int passTabId) {
        shouldNavigateForIntent = key;
        bottomNavigationView.setSelectedItemId(passTabId);
    }

    /**
     * Handles back in order. On the refer-and-earn graph, each ReferAndEarn found collapses its
     * expanded bottom sheet or else triggers default back; if none is found, nothing happens.
     * Otherwise a full-screen story is removed, and every other case gets default back. Default
     * back skips this activity's own callback because that callback is disabled during this call.
     */
    public void onBackButtonPressed() {
        StoryDisplayFragment videoPlatingFragment = (StoryDisplayFragment) getSupportFragmentManager().findFragmentByTag(StoryDisplayFragment.TAG);

        try {
            NavController referNavController = safeNavController();
            if (referNavController != null && referNavController.getGraph().getId() == R.id.nav_graph_refer_earn) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()){
                    for (Fragment nestedFragmentactivity :  fragment.getChildFragmentManager().getFragments()){
                        if (nestedFragmentactivity instanceof ReferAndEarn) {
                            if (((ReferAndEarn) nestedFragmentactivity).isBottomSheetExpanded()) {
                                ((ReferAndEarn) nestedFragmentactivity).hideBottomSheetView();
                            } else {
                                getOnBackPressedDispatcher().onBackPressed();
                            }
                        }
                    }
                }
            } else if (videoPlatingFragment != null) {
                if (videoPlatingFragment.getMode() == StoryDisplayFragment.VideoMode.FULLSCREEN) {
                    removeStoryDisplayFragment();
                } else {
                    getOnBackPressedDispatcher().onBackPressed();
                }
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
        } catch (Exception exception) {
            // Every exception is recorded. An IllegalStateException still triggers default back
            // unless the activity is both finishing and destroyed; other exceptions retry the
            // video-story branch.
            FirebaseCrashlytics.getInstance().recordException(exception);

            if (exception instanceof IllegalStateException) {
                if (!(this.isFinishing() && this.isDestroyed()))
                    getOnBackPressedDispatcher().onBackPressed();
            } else if (videoPlatingFragment != null) {
                if (videoPlatingFragment.getMode() == StoryDisplayFragment.VideoMode.FULLSCREEN) {
                    removeStoryDisplayFragment();
                } else {
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        }
    }

    /**
     * Removes the bubble placed by showChatBubble, if there is one; nothing happens without one.
     */
    private void dismissChatBubbleFragment() {
        androidx.fragment.app.FragmentManager childFragmentManager = getSupportFragmentManager();
        Fragment chatBubbleFragment = childFragmentManager.findFragmentByTag(ChatBubbleFragment.TAG);
        if (chatBubbleFragment != null)
            childFragmentManager.beginTransaction().remove(chatBubbleFragment).commit();
    }


    /**
     * Must only run while a story fragment is attached, since requireNonNull throws otherwise.
     * commit is asynchronous, so the following shouldShowVideoPlating(false) still finds the
     * fragment by tag, stops its player before removal and hides the frame.
     */
    private void removeStoryDisplayFragment() {
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(Objects.requireNonNull(getSupportFragmentManager().findFragmentByTag(StoryDisplayFragment.TAG)));
        fragmentTransaction.commit();
        // The frame takes back the PIP layout params that fullScreen saved, so a story shown later
        // starts in the PIP frame again.
        if (pipModeLayoutParams != null) binding.frameVideoStory.setLayoutParams(pipModeLayoutParams);
        this.shouldShowVideoPlating(false);
    }

    /**
     * Story fragment callback; performs the same removal as a back press in full screen.
     */
    @Override
    public void destroy() {
        removeStoryDisplayFragment();
    }

    /**
     * Saves the PIP params and a clone of the root constraints so pipScreen can restore both. It
     * then gives the frame zero-sized match-constraint params pinned to all four edges of the
     * root.
     */
    @Override
    public void fullScreen() {
        pipModeLayoutParams = (ConstraintLayout.LayoutParams) binding.frameVideoStory.getLayoutParams();
        pipModeConstraintSet = new ConstraintSet();
        pipModeConstraintSet.clone(rootLayout);

        ConstraintSet newConstraintSet = new ConstraintSet();

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);

        binding.frameVideoStory.setLayoutParams(layoutParams);

        newConstraintSet.connect(R.id.frame_video_story, ConstraintSet.START, rootLayout.getId(), ConstraintSet.START);
        newConstraintSet.connect(R.id.frame_video_story, ConstraintSet.END, rootLayout.getId(), ConstraintSet.END);
        newConstraintSet.connect(R.id.frame_video_story, ConstraintSet.TOP, rootLayout.getId(), ConstraintSet.TOP);
        newConstraintSet.connect(R.id.frame_video_story, ConstraintSet.BOTTOM, rootLayout.getId(), ConstraintSet.BOTTOM);

        Transition transition = new ChangeBounds();
        ((ChangeBounds) transition).setInterpolator(new DecelerateInterpolator(1f));
        transition.setDuration(300 + 200);

        // beginDelayedTransition must run before applyTo so the start bounds are captured and the
        // change animates over 500 ms with deceleration; applying first would jump without
        // animation.
        TransitionManager.beginDelayedTransition(rootLayout, transition);
        newConstraintSet.applyTo(rootLayout);
    }

    /**
     * Returns the bottom navigation-bar inset, or 0 when the root view has no insets yet, for
     * example before it is attached.
     */
    private int getNavigationBarHeight() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(rootLayout);
        if (insets != null) {
            return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        }
        return 0;
    }

    /**
     * Requires fullScreen to have run on this instance, since only fullScreen sets both saved
     * fields; restores them with the same 500 ms animation.
     */
    @Override
    public void pipScreen() {

        final float dpi = getResources().getDisplayMetrics().density;
        binding.frameVideoStory.setLayoutParams(pipModeLayoutParams);
        Transition transition = new ChangeBounds();
        ((ChangeBounds) transition).setInterpolator(new DecelerateInterpolator(1f));
        transition.setDuration(300 + 200);

        TransitionManager.beginDelayedTransition(rootLayout, transition);

        pipModeConstraintSet.applyTo(rootLayout);
    }

    private void changeConstraintOfPipMode(int maxX, int maxY, float x, float y){
        ConstraintSet newConstraintSet = new ConstraintSet();
        newConstraintSet.clone(rootLayout);
    }

    @Override
    public void backPageView() {

    }

    @Override
    public void nextPageView() {

    }

    /**
     * Reads three stored values, each null when unset, and passes them with offerCount to
     * ApiManager together with this activity. PREF_WHATSAPP_OFFER holds the query saved by deep
     * link 16. onTaskComplete's GET_AGENT_OFFER branch parses an OfferResponse.
     */
    public void getAgentOffers(Integer offerCount) {
        String whatsappFieldValue = AppSettings.getValue(this, "PREF_WHATSAPP_OFFER", null);
        String agentOfferId = AppSettings.getValue(this, "PREF_AGENT_OFFER_ID", null);
        String serviceType = AppSettings.getValue(this, "PREF_SERVICE_TYPE", null);

        ApiManager.getAgentOffers(this, agentOfferId, offerCount, serviceType, whatsappFieldValue);
    }

    /**
     * Reads four remote config values: whether a soft update exists, the target version code, the
     * minimum staleness in days and the update type. It continues only when the flag is set and
     * the target version is newer than this build.
     */
    private void softUpdateApp() {
        boolean isSoftUpdateAvailable = mFirebaseRemoteConfig.getBoolean("is_softupdate_available");
        int newVersionCode = (int) mFirebaseRemoteConfig.getLong("version_code");
        int numberOfDaysSinceUpdateReleased = (int) mFirebaseRemoteConfig.getLong("number_of_stale_days");
        int typeOfUpdateRequired = (int) mFirebaseRemoteConfig.getLong("type_of_update");
        // 129 is the version code of this build
        if (isSoftUpdateAvailable && 129 < newVersionCode) {
                appUpdateManager = AppUpdateManagerFactory.create(this);
                String deviceId =  SessionHelper.INSTANCE.getDeviceId();
                // This first check shows the install snackbar when an update is already in the
                // DOWNLOADED state as the activity starts.
                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                        appUpdateInfo -> {
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                Events.softUpdateStatus(R.string.updated, deviceId);
                                popupSnackbarForCompleteUpdate();
                            }
                        });

                // Shows the snackbar when a download completes and logs cancellations, for
                // downloads started by the flow below.
                listener = state -> {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        Events.softUpdateStatus(R.string.updated, deviceId);
                        popupSnackbarForCompleteUpdate();
                    } else if (state.installStatus() == InstallStatus.CANCELED) {
                        Events.softUpdateStatus(R.string.cancelled, deviceId);
                    }
                };

                appUpdateManager.registerListener(listener);
                // Receives the update dialog result: anything but OK is logged as cancelled, and
                // OK shows a downloading toast.
                updateFlowLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                        result -> {
                            if (result.getResultCode() != RESULT_OK) {
                                Events.softUpdateStatus(R.string.cancelled, deviceId);
                            } else {
                                Util.intentCreateToast(this, toast, getString(R.string.downloading), 0);
                            }
                        });
                Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
                try {
                    appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                        @Override
                        public void onSuccess(AppUpdateInfo appUpdateInfo) {
                            // The flow starts only for an available update of the configured type
                            // that has been stale for at least the configured number of days; a
                            // null staleness counts as 0. Example: a threshold of 3 with 5 stale
                            // days starts it, while a null staleness starts it only when the
                            // threshold is 0 or below.
                            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(Math.toIntExact(typeOfUpdateRequired))) {
                                Integer daysStale = appUpdateInfo.clientVersionStalenessDays() == null ? 0 : appUpdateInfo.clientVersionStalenessDays();
                                LogUtils.debug(TAG, "Update available");
                                if (numberOfDaysSinceUpdateReleased <= daysStale) {
                                    try {
                                        appUpdateManager.startUpdateFlowForResult(
                                                appUpdateInfo,
                                                updateFlowLauncher,
                                                AppUpdateOptions.newBuilder(Math.toIntExact(typeOfUpdateRequired)).build());
                                        Events.softUpdateCall(appUpdateInfo.updateAvailability(),deviceId);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                            } else {
                                LogUtils.debug(TAG, "No Update available");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
        }
    }

    /**
     * Shows an indefinite snackbar on the root layout whose install action completes the update
     * and then unregisters the listener. Exceptions while building or showing it are recorded.
     */
    private void popupSnackbarForCompleteUpdate() {
        try {
            Snackbar snackbar =
                    Snackbar.make(
                            rootLayout,
                            R.string.update_has_been,
                            Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.install, view -> {
            appUpdateManager.completeUpdate();
            appUpdateManager.unregisterListener(listener);
        });
            snackbar.setActionTextColor(Color.GREEN);
        snackbar.show();
        }
        catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Returns the NavController of the NavHostFragment in frame_content. It returns null when the
     * activity is finishing or destroyed, or when that container holds another fragment or none;
     * callers check for null. A fragment placed there by replaceContentFragment makes this return
     * null unless it is itself a NavHostFragment.
     */
    private NavController safeNavController() {
        if (!isFinishing() && !isDestroyed()) {
            Fragment navHostFragment = getSupportFragmentManager().findFragmentById(R.id.frame_content);
            if (navHostFragment instanceof NavHostFragment) {
                return ((NavHostFragment) navHostFragment).getNavController();
            }
        }
        return null;
    }
}
