/*
 * Shows the customer's currency balance and a paged transaction history fetched through
 * ApiManager, plus an info page in a WebView that takes the place of the transaction panel.
 * onCreate sets up the views, requests page 1 and builds the retry view. Responses arrive in
 * onTaskComplete, which fills or extends the shared totalHistory list and moves page to the
 * server's next page. Scrolling to the end calls loadData for that page, with the loading flag
 * stopping requests from overlapping. The toggle flag records whether the panel is collapsed and
 * the WebView showing, and both toolbar buttons use it to choose between expanding back,
 * collapsing or leaving.
 */
package com.galtatia.activities;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.adapters.Box8MoneyRecyclerAdapter;
import com.galtatia.models.customer.Currency;
import com.galtatia.models.customer.CurrencyHistory;
import com.galtatia.models.customer.CurrencyResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.CollapseAnimation;
import com.galtatia.util.Constants;
import com.galtatia.util.ExpandAnimation;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Box8MoneyTerms extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {

    private ImageView button_back_icon, image_icon;
    private TextView text_title, text_box8_amount, text_no_box8_money;
    private Toolbar toolbar;
    private Toast toast;
    private LinearLayout linear_transaction, button_back, button_info, rl_no_transaction, linear_transaction_details;
    /**
     * True while the transaction panel is collapsed and the WebView is visible; collapse's end and
     * onClick set it, animate's end and onClick clear it.
     */
    private boolean toggle = false;
    WebView webView;
    private RecyclerView list_transactions;
    private Box8MoneyRecyclerAdapter box8MoneyRecyclerAdapter;
    /**
     * page is the next page to request; it starts at 1 and is replaced by the server's next page
     * after each non-empty batch, and a value of 0 or below stops further loads. height is the
     * panel height recorded after each response, which animate expands back to.
     */
    int page = 1, height;
    /**
     * Starts true, so neither scrolling nor the info button acts until the first response clears
     * it.
     */
    private boolean loading = true;
    private ArrayList<CurrencyHistory> totalHistory = new ArrayList<>();
    RelativeLayout relative_progress, relative_progress_footer;
    int totalItemCount, firstVisibleItem;
    private Currency currency;
    /**
     * Makes sure the balance is appended to its label only once, from the first response, so later
     * pages don't add the amount again.
     */
    private boolean isCreditsUpdated = false;

    private NoInternetView noInternetView;

    /**
     * Fetches the next page only while page is positive and shows the footer spinner until
     * onTaskComplete hides it; callers set loading first.
     */
    private void loadData() {
        if (page > 0) {
            relative_progress_footer.setVisibility(View.VISIBLE);
            ApiManager.getBox8MoneyTransactions(Box8MoneyTerms.this, page);
        }
    }

    private void setUpToolBar() {

        toolbar = Util.genericView(this, R.id.toolBar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8f);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setShowHideAnimationEnabled(true);
    }

    /**
     * Grows the panel from its current height back to the height recorded in onTaskComplete over
     * 500 ms; the flag is cleared again when the animation ends.
     */
    public void animate() {
        ExpandAnimation expandAni = new ExpandAnimation(linear_transaction,
                linear_transaction.getHeight(), height);
        expandAni.setDuration(500);
        expandAni.setInterpolator(new LinearInterpolator());
        expandAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                toggle = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        linear_transaction.startAnimation(expandAni);
    }

    /**
     * Shrinks the panel to zero over 500 ms and reveals the WebView only when the animation ends,
     * so the two never share the screen mid-animation.
     */
    public void collapse() {
        CollapseAnimation expandAni = new CollapseAnimation(linear_transaction,
                linear_transaction.getHeight(), 0);
        expandAni.setDuration(500);
        expandAni.setInterpolator(new LinearInterpolator());
        expandAni.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                webView.setVisibility(View.VISIBLE);
                toggle = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        linear_transaction.startAnimation(expandAni);
    }

    @Override
    public void defaultConfigurations() {

        // The amount stays hidden until the first response supplies the currency.
        text_box8_amount.setVisibility(View.GONE);
        FontUtils.setCustomFont(this, text_box8_amount, "Bold");
        text_title.setText(getString(R.string.title_box8_money));
        // The WebView loads in the background but stays hidden until collapse reveals it.
        webView.setWebViewClient(new SSLTolerantWebViewClient());
        webView.setVisibility(View.GONE);
        button_back_icon.setBackgroundResource(R.drawable.ic_back_arrow);
        image_icon.setImageResource(R.drawable.ic_info);
        initializeViews();
        // The skeleton placeholder covers the screen during the first request; onTaskComplete or
        // noAvailableInternetConnection hides it.
        showSkeletonScreen(R.layout.skeleton_box8money, relative_progress);
        relative_progress.setVisibility(View.VISIBLE);
        ApiManager.getBox8MoneyTransactions(Box8MoneyTerms.this, page);
        webView.loadUrl(Constants.getBaseURL() + Constants.ENDPOINT_BOX8_MONEY + getString(R.string.endpoint_box8_money));
        text_title.setAllCaps(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        list_transactions.setLayoutManager(linearLayoutManager);
        if (list_transactions.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) list_transactions.getLayoutManager();
            // Loads more once the last item is on screen. Example: 20 items, first visible 14 and
            // 6 children gives 14 + 6 = 20 >= 20, so page is requested. firstVisibleItem >= 0
            // excludes the -1 returned when no item is laid out.
            list_transactions.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = linearLayoutManager2.getChildCount();
                    totalItemCount = linearLayoutManager2.getItemCount();
                    firstVisibleItem = linearLayoutManager2.findFirstVisibleItemPosition();
                    if (!loading) {
                        if (page > 0 && (firstVisibleItem + visibleItemCount) >= totalItemCount && firstVisibleItem >= 0) {
                            // Set before loadData so scroll events arriving during the request
                            // can't start a duplicate; onTaskComplete clears it.
                            loading = true;
                            loadData();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initializeViews() {
        setUpToolBar();

        // button_menu acts as the back button and text_edit as the info button; onClick switches
        // on these two ids.
        button_back = (LinearLayout) Util.genericView(toolbar, R.id.button_menu);
        text_title = (TextView) Util.genericView(toolbar, com.galtatia.eatclub.R.id.text_title);
        button_back_icon = (ImageView) Util.genericView(toolbar, R.id.button_back_icon);
        linear_transaction = Util.genericView(this, R.id.linear_transaction);
        button_info = (LinearLayout) Util.genericView(toolbar, R.id.text_edit);
        list_transactions = (RecyclerView) Util.genericView(this, R.id.list_transactions);
        rl_no_transaction = (LinearLayout) Util.genericView(this, R.id.rl_no_transaction);
        relative_progress = (RelativeLayout) Util.genericView(this, R.id.relative_progress);
        image_icon = (ImageView) Util.genericView(toolbar, R.id.image_icon);
        text_box8_amount = (TextView) Util.genericView(this, R.id.text_box8_amount);
        relative_progress_footer = (RelativeLayout) Util.genericView(this, R.id.relative_progress_footer);
        text_no_box8_money = (TextView) Util.genericView(this, R.id.txt1);
        linear_transaction_details = Util.genericView(this, R.id.linear_transaction_details);
        webView = (WebView) Util.genericView(this, R.id.webview1);
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {

        // Hides both spinners and shows the retry view; tapping retry repeats the request.
        hideSkeletonScreen();
        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View view) {
        // Back first closes the WebView and expands the panel if it is showing, and only otherwise
        // leaves the screen.
        switch (view.getId()) {
            case R.id.button_menu:
                if (toggle) {
                    webView.setVisibility(View.GONE);
                    animate();
                    toggle = false;
                } else {
                    onBackPressed();
                }
                break;
            case R.id.text_edit:
                if (toggle) {
                    webView.setVisibility(View.GONE);
                    animate();
                } else if (!loading) {
                    if (!toggle) {
                        collapse();
                        toggle = true;
                    }

                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box8moneyterms);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initializeViews();
        defaultConfigurations();
        setEventForViews();
        // Built after defaultConfigurations; retry restores the title, rewires the views, requests
        // the current page again and reloads the WebView.
        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                noInternetView.setVisibility(false);
                text_title.setText(getString(R.string.title_box8_money));
                initializeViews();
                setEventForViews();
                loadData();
                webView.loadUrl(Constants.getBaseURL() + Constants.ENDPOINT_BOX8_MONEY + getString(R.string.endpoint_box8_money));
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applied in onPostCreate, after the views have been set up.
        FontUtils.setCustomFont(this, text_no_box8_money, "Bold");
    }

    @Override
    public void onTaskComplete(final OkHttpTask task, String response, int requestCode, String message) {

        switch (requestCode) {
            case ApiManager.ASYNC_BOX8_MONEY:
                try {
                    hideSkeletonScreen();
                    relative_progress.setVisibility(View.GONE);
                    relative_progress_footer.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the first successful response sets the balance.
                    if (!isCreditsUpdated) {
                        currency = new Gson().fromJson(jsonObject.getJSONObject("currency").toString(), Currency.class);
                        if (currency != null) {
                            // Appends a space and the amount to the label's existing text; a label
                            // "X" and amount 150 give "X 150".
                            text_box8_amount.setText(text_box8_amount.getText() + " " + String.valueOf(currency.getAmount()));
                            text_box8_amount.setVisibility(View.VISIBLE);
                        }
                        isCreditsUpdated = true;
                    }
                    CurrencyResponse currencyResponse;
                    currencyResponse = new Gson().fromJson(jsonObject.toString(), CurrencyResponse.class);
                    if (currencyResponse != null && currencyResponse.getMeta() != null && !currencyResponse.getMeta().isError()) {
                        if (currencyResponse.getHistories() != null && currencyResponse.getHistories().size() > 0) {
                            // Page 1 replaces the list and creates a new adapter; later pages
                            // append to totalHistory in place and notify the existing adapter.
                            if (page == 1) {
                                totalHistory = currencyResponse.getHistories();
                                box8MoneyRecyclerAdapter = new Box8MoneyRecyclerAdapter(totalHistory);
                                list_transactions.setItemAnimator(new DefaultItemAnimator());
                                list_transactions.setAdapter(box8MoneyRecyclerAdapter);
                            } else if (page > 1) {
                                int total = totalHistory.size();
                                ArrayList<CurrencyHistory> mainList = currencyResponse.getHistories();
                                for (int i = 0; i < mainList.size(); i++) {
                                    // With index total + i, each new item goes after the existing
                                    // rows, keeping the server order.
                                    totalHistory.add((total + i), mainList.get(i));
                                }
                                // The whole batch is reported as one range insertion.
                                box8MoneyRecyclerAdapter.notifyItemRangeInserted(total, mainList.size());
                            }
                            // A next page of 0 or below ends paging in loadData and in the scroll
                            // listener.
                            page = currencyResponse.getNext_page();
                        } else {
                            // An empty batch swaps the transaction details for the no-transactions
                            // view.
                            linear_transaction_details.setVisibility(View.GONE);
                            rl_no_transaction.setVisibility(View.VISIBLE);
                        }
                    } else {
                        linear_transaction_details.setVisibility(View.GONE);
                        rl_no_transaction.setVisibility(View.VISIBLE);
                    }
                    // Recorded after every response so animate can restore the panel; clearing
                    // loading re-enables scrolling and the info button.
                    height = linear_transaction.getHeight();
                    loading = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows a toast and clears loading, so a later scroll can
                    // request the page again.
                    Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                    loading = false;
                }
                break;
            case 498:
                // Refresh the auth token, then retry the request with the new headers
                new Thread(() -> {
                    // Runs on a new thread so the token refresh and restart happen off the calling
                    // thread.
                    Util.getRefreshAuthToken(Box8MoneyTerms.this);
                    task.restartTask(Util.getHeaders(Box8MoneyTerms.this));
                }).start();
                break;
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        // Both toolbar buttons are handled by this activity's onClick.
        button_back.setOnClickListener(this);
        button_info.setOnClickListener(this);
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_box8_money));
    }

    /**
     * Load errors whose description contains "net::ERR_" show the retry view and switch the title;
     * retry restores the original title.
     */
    class SSLTolerantWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            super.onReceivedError(webView, i, s, s1);
            if (s.equalsIgnoreCase("net::ERR_INTERNET_DISCONNECTED") || s.contains("net::ERR_")) {
                noInternetView.setVisibility(true);
                text_title.setText(getString(R.string.title_data_services));
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling makes the WebView refuse to load a page whose certificate check failed.
            handler.cancel();
        }
    }
}
