/*
 * Drives the login, sign-up and OTP flow hosted in a navigation graph, using AccountsViewModel as
 * the source of every screen change. The view model's LiveData streams feed toasts, the no-network
 * banner, the progress overlay and integer screen actions, which handleScreenCodeChanges turns
 * into navigation. onCreate reads the launch flags, then creates the view models, then starts the
 * Truecaller and Google sign-in clients and hands each to the view model. When a login completes,
 * handleBackNavigation uses the launch flags to pick a result or the next screen and finishes.
 * onActivityResult passes Google and Truecaller results back to the view model or SDK.
 */
package com.galtatia.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import com.fr.settings.AppSettings;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.analytics.Events;
import com.galtatia.analytics.FunnelAnalytics;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.customer.Customer;
import com.galtatia.offerDetails.OfferDetailsViewModel;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Constants;
import com.galtatia.util.Navigator;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.AccountsViewModel;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import java.lang.ref.WeakReference;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class LoginActivity extends Hilt_LoginActivity
{
    /**
     * Passed as the toast argument on every Util.intentCreateToast call made by showToast.
     */
    private final Toast toast = null;
    private NavController navController;
    private Customer customer;
    private AccountsViewModel accountsViewModel;
    private CartViewModel cartViewModel;
    /**
     * Event name logged when login completes; the OTP step switches it to "user_signup" when
     * reached from sign-up and back to "user_login" otherwise.
     */
    private String eventNameForAnalytics="user_login";

    private RelativeLayout relative_progress;
    private LinearLayout layoutNoNetwork;
    /**
     * Launch flags read by getIntentValues; handleBackNavigation checks them in a fixed order to
     * decide the result or follow-up screen.
     */
    private boolean noRedirection, isFromCorporate = false,isFromOffers=false,isActivityForResult=false;
    private boolean isFromBulk =false;
    /**
     * Taken from the "ButtonId" extra only when one of the offers, bulk or corporate flags is set,
     * otherwise 0; returned to the caller for offers and corporate launches.
     */
    private int offerButtonId;
    /**
     * Sent back as "tabid" when the activity was started for a result.
     */
    private int tabID;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setFullScreenMode();

        relative_progress = Util.genericView(this,R.id.relative_progress);
        layoutNoNetwork = Util.genericView(this, R.id.layout_nonetwork);

        noRedirection = false;
        isFromCorporate = false;
        isFromOffers = false;
        isFromBulk = false;
        isActivityForResult = false;
        // setupTrueCaller must follow setupViewModel because its builder reads the view model's
        // callback.
        getIntentValues();
        setupViewModel();
        setupTrueCaller();
        // Posting delays building the Google client until after onCreate has returned and the
        // queued UI work has run.
        getWindow().getDecorView().post(()-> setupGoogleLogin());

        // LiveData only delivers to observers once the activity is at least started, which is
        // after onCreate returns, so screen actions never see a null navController even though it
        // is assigned after the observers.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Content is drawn behind the system bars; the insets listener set in setFullScreenMode
        // adds the padding back.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
    }

    private void setupViewModel() {
        accountsViewModel = new ViewModelProvider(this).get(AccountsViewModel.class);
        accountsViewModel.getToastLiveData().observe(this,(String toastValue)-> showToast(toastValue));
        // Screen codes arrive here and drive all navigation in handleScreenCodeChanges.
        accountsViewModel.getAction().observe(this, this::handleScreenCodeChanges);
        accountsViewModel.getInternetAccessLD().observe(this, this::updateNetworkLayoutVisibility);
        accountsViewModel.progress().observe(this, this::updateProgressVisibility);
        // The overlay starts hidden until the view model asks for it.
        accountsViewModel.showProgress(false);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
    }

    private void updateNetworkLayoutVisibility(Boolean isOnline) {
        if (isOnline){
            layoutNoNetwork.setVisibility(View.GONE);
        }else {
            layoutNoNetwork.setVisibility(View.VISIBLE);
        }
    }

    private void updateProgressVisibility(Boolean isShown)
    {
        // A null value leaves the overlay as it is.
        if(isShown!=null)
        {
            if(isShown)
                relative_progress.setVisibility(View.VISIBLE);
            else
                relative_progress.setVisibility(View.GONE);
        }
    }

    private void setupTrueCaller() {
        // The SDK scope is built and initialised on a worker thread.
        new Thread(() -> {
            TruecallerSdkScope trueScope = new TruecallerSdkScope.Builder(this, accountsViewModel.getTrueSdkCallback())
                    .consentMode(4)
                    .consentTitleOption(3)
                    .footerType(1)
                    .build();
            TruecallerSDK.init(trueScope);
            // The instance is handed to the view model back on the UI thread.
            runOnUiThread(() -> accountsViewModel.setTrueSDKInstance(TruecallerSDK.getInstance()));
        }).start();
    }

    private void setupGoogleLogin() {
        // Asks for the email and an ID token for the server client ID held in the
        // google_login_server_key string; sign-in results come back through onActivityResult under
        // request code 111.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.google_login_server_key))
                .build();
        accountsViewModel.setGoogleSignInClient(GoogleSignIn.getClient(this, gso));
    }

    @SuppressLint({"ResourceType"})
    private void setFullScreenMode() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Stable, fullscreen layout flags let the window extend under the now transparent status
        // bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Pads the content by the system-bar insets on the left, right and bottom while keeping
        // its own top padding. For example, a 48px navigation bar gives 48px of bottom padding,
        // while the top stays under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            view.setPadding(
                    insets.left,
                    view.getPaddingTop(),
                    insets.right,
                    insets.bottom
            );
            // The insets are returned unconsumed so child views still receive them.
            return windowInsets;
        });
    }

    /**
     * Each flag defaults to false and each number to 0 when its extra is absent. All three
     * ButtonId reads use the same key, so setting several flags yields the same value.
     */
    private void getIntentValues() {
        noRedirection = getIntent().getBooleanExtra("noRedirection", false);
        isActivityForResult = getIntent().getBooleanExtra("isforresult",false);
        tabID = getIntent().getIntExtra("tabid",0);
        isFromOffers=getIntent().getBooleanExtra("isFromOffers",false);
        if(isFromOffers)
            offerButtonId =getIntent().getIntExtra("ButtonId",0);

        isFromBulk = getIntent().getBooleanExtra("isFromBulk", false);
        if(isFromBulk)
            offerButtonId = getIntent().getIntExtra("ButtonId", 0);

        isFromCorporate = getIntent().getBooleanExtra("isFromCorporate",false);
        if(isFromCorporate)
            offerButtonId = getIntent().getIntExtra("ButtonId",0);
    }

    /**
     * Reacts to screen actions posted by the accounts view model.
     * */
    public void handleScreenCodeChanges(Integer screenState) {
        // Codes without a case only reach the final progress reset.
        switch (screenState) {
            // Returns early, so the progress reset at the end is skipped; the activity finishes
            // inside handleBackNavigation.
            case 4:
                new FunnelAnalytics().eventLoginAnalytics(new WeakReference<>(this), FirebaseAnalytics.getInstance(this), eventNameForAnalytics);
                Events.signInCompletedEvent("accounts_page_login");
                // Refreshes offers and the cart for the logged-in user before leaving.
                OfferDetailsViewModel offerDetailsViewModel = new ViewModelProvider(this).get(OfferDetailsViewModel.class);
                offerDetailsViewModel.fetchOfferDetails(null);
                cartViewModel.updateCart();
                // Stored as the string "true", not as a boolean.
                AppSettings.setValue(LoginActivity.this, "PREF_SHOULD_REFRESH_ORDER_MGMT", "true");
                handleBackNavigation();
                return;

            // Closes the screen without setting a result.
            case 0:
                finish();
                break;

            case 6:
                // The inclusive popUpTo removes any existing sign-in entry and everything above
                // it, so the back stack ends with a single sign-in screen.
                navController.navigate(R.id.signInFragment, null, new NavOptions.Builder().setPopUpTo(R.id.signInFragment, true).build());
                break;

            // The OTP screen learns its origin from "last_fragment". Only the sign-up fragment
            // counts as sign-up; any other current destination is treated as sign-in.
            case 3:
                if(navController.getCurrentDestination() !=null) {
                    Bundle bundle = new Bundle();
                    if(navController.getCurrentDestination().getId() == R.id.signUpFragment) {
                        bundle.putString("last_fragment", Constants.SIGN_UP_FRAGMENT);
                        eventNameForAnalytics = "user_signup";
                        navController.navigate(R.id.action_signUpFragment_to_OTPVerifyFragment, bundle);
                    } else {
                        bundle.putString("last_fragment", Constants.SIGN_IN_FRAGMENT);
                        eventNameForAnalytics = "user_login";
                        navController.navigate(R.id.action_signInFragment_to_OTPVerifyFragment, bundle);
                    }
                }
                // The resend timer restarts even when there is no current destination and no
                // navigation happened.
                accountsViewModel.restartResendOTPTimer();
                break;

            case 2:
                // Moving to sign-up is only done from the sign-in screen; from anywhere else the
                // code is ignored.
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.signInFragment) {
                    navController.navigate(R.id.action_signInFragment_to_signUpFragment);
                }
                break;
        }
        accountsViewModel.showProgress(false);
    }

    /**
     * Branches are checked in order: for-result, offers, corporate, bulk, then default. For
     * example, a launch with both "isforresult" and "isFromOffers" returns only "tabid". In the
     * default branch, a non-empty cart (gross total > 0) leads to the address screen if the stored
     * customer has an email, otherwise to account details. An empty cart goes straight to the
     * address screen, and noRedirection skips both. Every path ends in finish().
     */
    private void handleBackNavigation() {
        if (isActivityForResult) {
            relative_progress.setVisibility(View.VISIBLE);
            Intent intentApplyCoupon = new Intent();
            intentApplyCoupon.putExtra("tabid", tabID);
            setResult(RESULT_OK, intentApplyCoupon);
        } else if(isFromOffers)
        {
            Intent intentToApplyOffer=new Intent();
            intentToApplyOffer.putExtra("isFromOffers",true);
            intentToApplyOffer.putExtra("ButtonId", offerButtonId);
            setResult(RESULT_OK,intentToApplyOffer);
        } else if (isFromCorporate) {
            Intent intent = new Intent();
            intent.putExtra("ButtonId", offerButtonId);
            setResult(RESULT_OK, intent);
        } else if (isFromBulk) {
            setResult(RESULT_OK, new Intent());
        } else {
            if (!noRedirection) {
                if (CartUtils.getCartPayables(this) != null && CartUtils.getCartPayables(this).getGross_total() > 0) {
                    relative_progress.setVisibility(View.VISIBLE);
                    customer = Util.getCustomer(this);
                    if (customer.getEmail() != null && !customer.getEmail().isEmpty()) {
                        Navigator.addressActivity(this);
                    } else {
                        Navigator.accountDetailsActivity(this);
                    }
                } else {
                    Navigator.addressActivity(this);
                }
            }
        }
        finish();
    }

    /**
     * Hides the soft keyboard
     * @param view
     */

    public void hideSoftInput(View view) {
        // A view not attached to a window has no token, so nothing is hidden.
        if ((null != view) && (null != view.getWindowToken())) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if(imm != null){
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
    /**
     * Show toast msg
     * @param message
     */
    private void showToast(String message) {
        Util.intentCreateToast(this, toast, message, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 carries a Google sign-in result; the overlay stays up while the view
        // model processes the task.
        if (requestCode == 111) {
            accountsViewModel.showProgress(true);
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            accountsViewModel.handleGoogleSignIn(task);
        }
        else if (requestCode == 100) {
            // For request code 100, a cancel only hides the overlay; any other result goes to the
            // Truecaller SDK, which reports through the callback registered in setupTrueCaller.
            if(resultCode == RESULT_CANCELED) {
                relative_progress.setVisibility(View.GONE);
            } else {
                TruecallerSDK.getInstance().onActivityResultObtained(this, requestCode, resultCode, data);
            }
        }
    }
}
