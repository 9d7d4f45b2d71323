/*
 * Shows a tabbed address picker built around a CustomerAddressFragment and sends the chosen
 * address to the server as a cart update. Pressing done takes the fragment's selected address maps
 * and marks the first one with the zero-contact choice. It passes them to ApiManager.putCart with
 * this activity as listener, and the reply arrives in onTaskComplete. On success the local cart in
 * CartViewModel is replaced from the server cart on a worker thread and the screen finishes. A 403
 * or 498 meta code sends the user to login, and other errors show a toast. isNavigationUsed
 * records a deliberate exit so onPause can skip asking the home screen to refresh.
 */
package com.galtatia.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.fr.settings.AppSettings;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.cart.CartViewModel;
import com.galtatia.fragments.CustomerAddressFragment;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.models.pass.UpgradedPass;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As the OkHttpTaskListener, onTaskComplete switches on the response code. It treats 498 as an
 * expired token to refresh and retry, and ApiManager.ASYNC_UPDATE_CART as the cart update reply.
 */
public class AddressActivity extends Hilt_AddressActivity implements View.OnClickListener, OkHttpTaskListener {
    public TextView text_title;
    /**
     * True while tab position 0 is selected and false for any other tab; only the tab listener
     * changes it.
     */
    public boolean isCustomerSelected = true;
    /**
     * Set true when leaving through back or the login redirect; onPause requests a home refresh
     * only while it is still false.
     */
    public boolean isNavigationUsed = false;
    /**
     * Passed to every analytics call here as the screen the user came from.
     */
    public String previousScreen = Constants.PREVIOUS_SCREEN;
    /**
     * Chooses the done label between pickup and delivery wording whenever a tab other than the
     * corporate one is selected.
     */
    public boolean isPickUp;
    private MaterialCheckBox zeroContactCheckBox;
    private Toolbar toolbar;
    private Button button_back, button_add, button_done;
    private TabLayout tabLayout;
    private RelativeLayout relative_progress;
    private CustomerAddressFragment customerAddressFragment;
    private boolean isPostpaidEnabled = false;
    private boolean isHavingSufficientAmount = false;
    private List<String> walletCodes;
    private HashMap<String, Boolean> walletUpdates = new HashMap<>();
    private CartViewModel cartViewModel;
    private TextView text_delivery_not_allowed;
    /**
     * Decides whether tabs are shown or the take-away/dine-in labels are used instead.
     */
    private boolean isDeliveryServiceAllowed;
    /**
     * Handed to Util.intentCreateToast when a subscription message is shown.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
        cartViewModel.getCartItemsLiveData().observe(this, cartProducts -> {
        });
        // Must be read before initializeViews, which branches on this flag to build either the tab
        // listener or the non-delivery layout.
        isDeliveryServiceAllowed = OutletUtils.isIsDelivery();
        initializeViews();
        setEventForViews();
        // Marks the exit as deliberate so onPause skips the home refresh. It then disables itself
        // and re-dispatches, so the default back handling runs instead of looping back into this
        // callback.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                isNavigationUsed=true;
              setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();

            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, button_done, "Regular");
        FontUtils.setCustomFont(this, text_title, "Bold");
        FontUtils.setCustomFont(this, text_delivery_not_allowed, "Bold");
        FontUtils.setCustomFont(this, zeroContactCheckBox, "Italic");
        // Styles tab 0 bold and tab 1 normal, both in address_title_color, after the tabs exist. A
        // missing tab makes getTabAt return null; the NullPointerException goes to Crashlytics
        // instead of crashing, and any spans already applied stay.
        try {
            // Each span covers the full title text, from 0 to its length.
            SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(tabLayout.getTabAt(0).getText()));
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, String.valueOf(tabLayout.getTabAt(0).getText()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_title_color)), 0, String.valueOf(tabLayout.getTabAt(0).getText()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tabLayout.getTabAt(0).setText(builder);


            SpannableStringBuilder builder1 = new SpannableStringBuilder(String.valueOf(tabLayout.getTabAt(1).getText()));
            builder1.setSpan(new StyleSpan(Typeface.NORMAL), 0, String.valueOf(tabLayout.getTabAt(1).getText()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_title_color)), 0, String.valueOf(tabLayout.getTabAt(1).getText()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tabLayout.getTabAt(1).setText(builder1);
        } catch (NullPointerException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Installs the toolbar as the action bar; initializeViews calls this first because the back,
     * add and title views are looked up inside the toolbar.
     */
    private void setUpToolBar() {
        toolbar = (Toolbar) Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    /**
     * Registers one page, the customer address fragment under the personal address title;
     * setupWithViewPager later creates one tab per adapter page.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(customerAddressFragment, getString(R.string.title_personal_address));
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen event on every resume and re-enables done, which onClick disables while a
        // request is running.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.title_choose_address));
        button_done.setClickable(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initializeViews() {
        super.initializeViews();

        // The toolbar must exist before the lookups below, which search inside it.
        setUpToolBar();
        button_back = (Button) Util.genericView(toolbar, R.id.button_back);
        button_add = (Button) Util.genericView(toolbar, R.id.button_add);
        button_add.setVisibility(View.GONE);
        text_title = (TextView) Util.genericView(toolbar, R.id.text_title);
        zeroContactCheckBox = (MaterialCheckBox) Util.genericView(this, R.id.zero_contact_checkbox);
        button_done = (Button) Util.genericView(this, R.id.button_done);
        relative_progress = (RelativeLayout) Util.genericView(this, R.id.relative_progress);
        text_delivery_not_allowed = (TextView) Util.genericView(this, R.id.text_delivery_not_allowed);

        // After the activity is recreated, the FragmentManager restores the previously attached
        // CustomerAddressFragment. Reusing it keeps this field and the pager on the same instance
        // that holds the selection. If several match, the last one wins.
        if (customerAddressFragment == null) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof CustomerAddressFragment) {
                    customerAddressFragment = (CustomerAddressFragment) fragment;
                }
            }
        }
        // Only when nothing was restored is a fresh fragment created.
        if (customerAddressFragment == null)
            customerAddressFragment = new CustomerAddressFragment();

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        text_title.setText(getString(R.string.title_choose_address));
        // With delivery allowed, the tabs stay and the listener keeps styling, the done label,
        // isCustomerSelected and analytics in step with the selection. Otherwise the tabs are
        // hidden.
        if (isDeliveryServiceAllowed) {
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The check is a case-insensitive match on the tab's visible title, so a tab
                    // titled "Corporate" always gets "DELIVER HERE" whatever isPickUp holds.
                    if (tab.getText().toString().equalsIgnoreCase("corporate"))
                        button_done.setText("DELIVER HERE");
                    else
                        button_done.setText(isPickUp ? "I'LL PICK UP" : "DELIVER HERE");

                    SpannableStringBuilder builder = new SpannableStringBuilder(tab.getText());
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, tab.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_title_color)), 0, tab.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(builder);
                    // Position 0 is treated as the personal tab and every other position as
                    // corporate. Both log a click event whose label is "deliver later" when
                    // Constants.preorder_time is set and "deliver now" when it is null.
                    if (tab.getPosition() == 0) {
                        isCustomerSelected = true;
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
                                previousScreen, Constants.CURRENT_SCREEN, getString(R.string.title_personal_address),
                                getString(R.string.title_choose_address), (Constants.preorder_time != null
                                        ? getString(R.string.button_text_deliver_later) : getString(R.string.button_text_deliver_now)), -1, new WeakReference<Context>(AddressActivity.this));
                    } else {
                        isCustomerSelected = false;
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT,
                                previousScreen, Constants.CURRENT_SCREEN, getString(R.string.title_corporate_address),
                                getString(R.string.title_choose_address), (Constants.preorder_time != null
                                        ? getString(R.string.button_text_deliver_later) : getString(R.string.button_text_deliver_now)), -1, new WeakReference<Context>(AddressActivity.this));
                    }
                }

                // Restores normal weight and the unselected colour so only the active tab looks
                // highlighted.
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(tab.getText()));
                    builder.setSpan(new StyleSpan(Typeface.NORMAL), 0, tab.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_tab_unselected)), 0, tab.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(builder);

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(tab.getText());
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, tab.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.address_title_color)), 0, tab.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(builder);
                }
            });
        } else {
            // Take-away is checked before dine-in. With neither flag set, the done button keeps
            // its layout text.
            tabLayout.setVisibility(View.GONE);
            if (OutletUtils.isIsTakeAway())
                button_done.setText("Take Away");
            else if (OutletUtils.isIsDineIn())
                button_done.setText("Dine In");
        }

        // Registers a touch delegate for the back button on the root view, using the four extra
        // margins given.
        View parent = button_back.getRootView();
        Util.setTouchDeligate(button_back, parent, 30, 50, 20, 10);

    }

    @Override
    public void setEventForViews() {
        button_back.setOnClickListener(this);
        button_done.setOnClickListener(this);
        button_add.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                // Goes through the dispatcher rather than finish() so the callback from onCreate
                // runs and sets isNavigationUsed.
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.button_add:
                customerAddressFragment.addAddressActions(previousScreen, "Icon");
                break;

            case R.id.button_done: {
                // Disabling done and showing progress blocks repeat submissions while the request
                // runs. It is re-enabled on a null list, an error reply, no connection, a JSON
                // parse failure, or the next onResume.
                button_done.setClickable(false);
                relative_progress.setVisibility(View.VISIBLE);
                String currentScreen = getString(R.string.title_personal_address);
                // A null result skips the request and restores the button and progress at once.
                ArrayList<HashMap<String, String>> addressList = customerAddressFragment.sendSelectedAddressAPI();
                if (addressList != null)
                {
                    // Only the first map gets "zero_contact_delivery", as the string "true" or
                    // "false". An empty list, or a null first entry, is sent without it.
                    if(addressList.size()>0 && addressList.get(0)!=null)  addressList.get(0).put("zero_contact_delivery", zeroContactCheckBox.isChecked() ? "true" : "false");
                    ApiManager.putCart(this, addressList);
                    Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, currentScreen, getString(R.string.button_deliver),
                            Constants.preorder_time!=null?getString(R.string.button_text_deliver_later):getString(R.string.button_text_deliver_now), -1, new WeakReference<Context>(view.getContext()));
                } else {
                    button_done.setClickable(true);
                    relative_progress.setVisibility(View.GONE);
                }

                break;
            }
        }
    }

    /**
     * Called from the worker thread after a successful cart update. The savings list is always
     * stored in Constants.UPGRADED_PASS, even when null. The message toast shows only when that
     * list is null and the message is non-empty.
     */
    public void putCartActions(ArrayList<UpgradedPass> upgradedSubscriptionSavings, String subscriptionMessage) {
        Constants.UPGRADED_PASS = upgradedSubscriptionSavings;
        if (upgradedSubscriptionSavings == null) {
            if (!subscriptionMessage.isEmpty()) {
                Util.intentCreateToast(this, toast, subscriptionMessage, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Shows or hides the toolbar's add button; its clicks go to
     * customerAddressFragment.addAddressActions with source "Icon".
     */
    public void showHideAddAddress(boolean isVisible) {
        if (isVisible) {
            button_add.setVisibility(View.VISIBLE);
        } else {
            button_add.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int responseCode, String isAsync) {
        switch (responseCode) {
            case 498: {
                // Refreshes the auth token off the calling thread, then restarts the same
                // OkHttpTask with fresh headers, so the original request is retried rather than
                // failed.
                new Thread(() -> {
                    SessionUtil.getRefreshAuthToken(AddressActivity.this);
                    okHttpTask.restartTask(SessionUtil.getHeaders(AddressActivity.this));
                }).start();
                break;
            }
            case ApiManager.ASYNC_UPDATE_CART: {
                relative_progress.setVisibility(View.VISIBLE);
                GetCart addToCartResponse = null;
                try {
                    // If parsing throws, addToCartResponse stays null, so neither branch below
                    // runs; the catch has already restored the button and progress.
                    addToCartResponse = new Gson().fromJson(response, GetCart.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    button_done.setClickable(true);
                    FirebaseCrashlytics.getInstance().log("E/TAG :: Error in Validate coupon, JSON response || " + response);
                    FirebaseCrashlytics.getInstance().recordException(e);
                    relative_progress.setVisibility(View.GONE);

                }

                // Success needs both a non-null meta and isError false. A reply with no meta falls
                // through and leaves the progress view showing.
                if (addToCartResponse != null && addToCartResponse.getMeta() != null && !addToCartResponse.getMeta().isError()) {
                    // on response of success
                    cartViewModel.clearCart();
                    GetCart finalAddToCartResponse = addToCartResponse;
                    Cart cart = finalAddToCartResponse.getCart();
                    // The rest runs only when the server cart has at least one item. An empty
                    // server cart leaves the local cart cleared, the progress showing and the
                    // activity open.
                    new Thread(() -> {
                        if(cart.getItems()!=null && cart.getItems().size()>0)  {
                            cartViewModel.updateCartProductsFromApi(cart);
                            putCartActions(cart.getUpgrade_subscription_savings(), cart.getSubscription_message());
                            runOnUiThread(() -> {
                                if (SessionUtil.isUserLoggedIn(AddressActivity.this)) {
                                    // The "updated from another device" toast is shown only to
                                    // logged-in users. It then stores "false" under
                                    // PREF_SHOWMSG_CARTUPDATE.
                                    if (cart.isCart_updated()) {
                                        Toast.makeText(AddressActivity.this, "Cart updated from another device", Toast.LENGTH_LONG).show();
                                        AppSettings.setValue(this, "PREF_SHOWMSG_CARTUPDATE", "false");
                                    }
                                }
                                relative_progress.setVisibility(View.GONE);
                                finish();
                            });
                        }
                    }).start();
                }
                // handle error code in the error response
                else if (addToCartResponse !=null && addToCartResponse.getMeta() != null) {
                    button_done.setClickable(true);
                    // A meta code of 403 or 498 counts as a lost session. isNavigationUsed is set
                    // before leaving, so onPause does not request a home refresh.
                    if (addToCartResponse.getMeta().getCode() == HttpURLConnection.HTTP_FORBIDDEN || addToCartResponse.getMeta().getCode() == 498) {
                        isNavigationUsed = true;
                        Navigator.loginActivity(AddressActivity.this);
                        relative_progress.setVisibility(View.GONE);
                        finish();
                    } else {
                        final String errorMsg = addToCartResponse.getMeta().getMessage();
                        relative_progress.setVisibility(View.GONE);
                        button_done.setClickable(true);
                        // A logged-out user getting "unauthorized" gets no toast; the button and
                        // progress are already restored.
                        if (!SessionUtil.isUserLoggedIn(this) && errorMsg != null &&
                                errorMsg.equalsIgnoreCase("unauthorized")) {
                            return;
                        }

                        // The toast is posted through runOnUiThread, so it shows on the main
                        // thread whichever thread delivered the callback.
                        runOnUiThread(() -> Toast.makeText(AddressActivity.this, errorMsg, Toast.LENGTH_LONG).show());
                    }
                }
                break;
            }
        }
    }

    /**
     * No request reached the server, so the button and progress are restored to allow another try.
     */
    @Override
    public void noAvailableInternetConnection(String message, int networkErrorCode) {
        relative_progress.setVisibility(View.GONE);
        button_done.setClickable(true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Any pause without a deliberate exit flags the home screen for refresh. This includes going
     * to the background and the finish() after a successful update, where isNavigationUsed stays
     * false.
     */
    @Override
    protected void onPause() {
        if (!isNavigationUsed) {
            OutletUtils.setShouldRefreshHome(true);
        }
        super.onPause();
    }

    /**
     * Shows or hides the "delivery not allowed" message.
     */
    public void setText_delivery_not_allowedVisibilty(boolean isVisible) {
        if (isVisible) {
            text_delivery_not_allowed.setVisibility(View.VISIBLE);
        } else {
            text_delivery_not_allowed.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps two parallel lists where index i holds page i's fragment and its title. addFragment
     * appends to both so they stay aligned, and a position at or past the size throws
     * IndexOutOfBoundsException.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
