/*
 * Shared base for the LazyPay payment screens. onCreate builds a non-cancelable progress bar and
 * takes the API wrapper and payment config from the session, and the progress, toolbar,
 * merchant-logo and dialog helpers then use them. Subclasses set their layout, then call
 * setUpToolbar, setUpUserDetails and setMerchantLogo in that order, because the logo callbacks
 * write to a view that setUpUserDetails looks up. The failure and cancel handlers report the
 * outcome to lpApiWrapper before finishing the activity. The cancel dialog either asks the wrapper
 * to cancel the transaction or reports a user cancel, and the confirmation sheet passes the user's
 * choice to an OnHandleUserConfirmation after a short delay.
 */
package com.fenrorio.lazypay.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.graphics.AssetDownloadManager;
import com.fenrorio.lazypay.R;
import com.fenrorio.lazypay.common.LazyPay;
import com.fenrorio.lazypay.common.LazyPayConfig;
import com.fenrorio.lazypay.common.LpSession;
import com.fenrorio.lazypay.network.LpApiWrapper;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class LpBaseActivity extends AppCompatActivity {

    private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
            + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    /**
     * Created in onCreate and set to null in onDestroy; clearProgressBar and updateProgress check
     * for null, but displayProgress does not.
     */
    private LpProgressBar lpProgressBar;
    protected LazyPayConfig lpConfig;
    protected LpApiWrapper lpApiWrapper;
    /**
     * Kept across calls so that a second showTxnCancelDialog call dismisses the dialog the first
     * call showed, instead of building another on top of it.
     */
    private Dialog cancelTxnDialog;
    /**
     * Public so that subclasses can attach their own back behaviour; it stays null until
     * setUpToolbar runs.
     */
    public ImageView toolbar_back_btn;
    private Toolbar toolbar;
    /**
     * Looked up by setUpUserDetails; setMerchantLogo leaves it alone while it is still null.
     */
    ImageView merchant_logo_imageView;
    OnHandleUserConfirmation onHandleUserConfirmation;

    /**
     * Thin wrapper over ContextCompat.getColor, so callers get a resource color without branching
     * on API level.
     */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Maps a 1-based month number to the locale's full month name from DateFormatSymbols, whose
     * array has January at index 0, so 3 reads index 2, which is March in English. Zero or
     * negative input falls back to the first entry instead of indexing below zero.
     */
    private String getMonth(int txnMonth) {
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        String message = "getMonth :: " + Arrays.toString(months) + " month :" + txnMonth;
        String month;
        if (txnMonth > 0) {
            month = new DateFormatSymbols().getMonths()[txnMonth - 1];
        } else {
            month = new DateFormatSymbols().getMonths()[0];
        }
        return month;
    }

    /**
     * Multiplies dp by the display density and adds 0.5 before truncating to int, which rounds to
     * the nearest pixel; 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public static int getPixelSize(int dp, Context con) {
        // Get the screen's density scale
        final float scale = con.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds a solid rectangle in the given color, with 10 dp rounded corners when
     * isCornerRectangle is true, and installs it as the view's background in place of any earlier
     * one.
     */
    public static void setCustomBackground(int color, View view, Context context,
                                           boolean isCornerRectangle) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        if (isCornerRectangle) {
            shape.setCornerRadius(LpBaseActivity.getPixelSize(10, context));
        }

        int currentAPIVersion = Build.VERSION.SDK_INT;

        // setBackground exists only from API 16, so older devices need the deprecated
        // setBackgroundDrawable.
        if (currentAPIVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(shape);
        } else {
            view.setBackgroundDrawable(shape);
        }
    }

    /**
     * Checks the whole string against EMAIL_PATTERN. A null argument throws inside Pattern.matcher.
     */
    public static boolean validate(final String email) {
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Assumes onCreate has built lpProgressBar. If it runs after onDestroy has nulled the bar,
     * it does nothing.
     */
    protected void clearProgressBar() {
        if (lpProgressBar != null) {
            lpProgressBar.dismiss();
        }
    }

    /**
     * Must run between onCreate and onDestroy, because lpProgressBar is used here without a null
     * check.
     */
    protected void displayProgress(String msg) {
        lpProgressBar.setMessage(msg);
        lpProgressBar.show();
    }

    /**
     * Builds the date text from today's date: days 1 through 15 give the 18th of the current
     * month, and days 16 through 31 give the 3rd of the next month. Day 15 meets both conditions
     * and takes the first branch. Calendar.MONTH is zero-based, hence the +1 before getMonth.
     */
    public String getTxnDate() {
        StringBuilder txnDate = new StringBuilder();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        int month = (calendar.get(Calendar.MONTH) + 1);

        String message = "getTxnDate month ::" + month;
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        if (dayOfMonth >= 1 &&
                dayOfMonth <= 15) {
            txnDate.append("18th ").append(getMonth(month)).append(", ").append(year);
        } else if (dayOfMonth >= 15 &&
                dayOfMonth <= 31) {
            // On day 20 of month 12, nextMonth becomes 13, wraps to 1 and the year goes up by one,
            // giving "3rd January, " followed by the next year.
            int nextMonth = month + 1;
            int nextYear = year;
            // December rolls over to January of the following year
            if (nextMonth > 12) {
                nextMonth = 1;
                nextYear++;
            }
            txnDate.append("3rd ").append(getMonth(nextMonth)).append(", ").append(nextYear);
        }
        String txnDateStr = "txnDate :: " + txnDate.toString();
        return txnDate.toString();
    }

    /**
     * Sends ineligibility through the failure path with a fixed message, so the caller receives a
     * failure and the activity finishes.
     */
    protected void handleIneligibleUser() {
        handleIneligibleUser("User not eligible for LazyPay");
    }

    protected void handleIneligibleUser(String message) {
        handleLazyPayFailure(message);
    }

    /**
     * Reports the cancel to lpApiWrapper first and then finishes, so the outcome is passed on
     * before the screen closes; the String overload below does the same with a plain message.
     */
    protected void handleLazyPayCancel(CitrusError error) {
        lpApiWrapper.handleLazyPayCancel(error);
        finish();
    }

    protected void handleLazyPayCancel(String message) {
        lpApiWrapper.handleLazyPayCancel(message);
        finish();
    }

    /**
     * Same order as the cancel handlers: report the failure, then finish the activity.
     */
    protected void handleLazyPayFailure(CitrusError error) {
        lpApiWrapper.handleLazyPayFailure(error);
        finish();
    }

    protected void handleLazyPayFailure(String message) {
        lpApiWrapper.handleLazyPayFailure(message);
        finish();
    }

    /**
     * Subclasses must call this before they use lpProgressBar, lpApiWrapper or lpConfig, because
     * all three are set only here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lpProgressBar = new LpProgressBar(this);
        // Non-cancelable, so back presses and outside taps cannot dismiss the bar while a request
        // runs; only clearProgressBar hides it.
        lpProgressBar.setCancelable(false);
        lpApiWrapper = LpApiWrapper.getInstance(this);
        LpSession lpSession = LpSession.getInstance(this);
        lpConfig = lpSession.getLazyPayConfig();


    }

    @Override
    protected void onDestroy() {
        // Dismisses the bar before nulling it, so a bar still on screen gets closed; once it is
        // null, clearProgressBar and updateProgress do nothing.
        clearProgressBar();
        lpProgressBar = null;
        super.onDestroy();
    }

    /**
     * Requests the merchant logo through the shared ImageLoader with a listener that ignores both
     * outcomes, so nothing is drawn and the only effect is the loader's own handling of the
     * fetched image. It skips the request when the session has no logo URL or the loader is
     * missing.
     */
    public void saveMerchantLogo() {
        ImageLoader imageLoader = AssetDownloadManager.getInstance().getImageLoader();
        String merchantLogoUrl = LpSession.getInstance(this).getMerchantLogo();
        if (!TextUtils.isEmpty(merchantLogoUrl) && imageLoader != null) {
            imageLoader.get(merchantLogoUrl, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {

                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });

        }
    }

    /**
     * Loads the merchant logo into merchant_logo_imageView and shows it on success. On error, or
     * when there is no URL or no loader, it hides the view as INVISIBLE, which keeps its space in
     * the layout. The callbacks leave the views alone once the activity is finishing.
     */
    public void setMerchantLogo() {
        ImageLoader imageLoader = AssetDownloadManager.getInstance().getImageLoader();
        String merchantLogoUrl = LpSession.getInstance(this).getMerchantLogo();
        if (!TextUtils.isEmpty(merchantLogoUrl) && imageLoader != null) {
            imageLoader.get(merchantLogoUrl, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer imageContainer, boolean b) {
                    // Volley can call onResponse at once from get() with a null bitmap when the
                    // image is not cached, and again later with the real bitmap, so the view may
                    // be shown empty before the logo arrives.
                    if (!isFinishing()) {
                        if (merchant_logo_imageView != null) {
                            merchant_logo_imageView.setImageBitmap(imageContainer.getBitmap());
                            merchant_logo_imageView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (!isFinishing()) {
                        if (merchant_logo_imageView != null)
                            merchant_logo_imageView.setVisibility(View.INVISIBLE);
                    }
                }
            });

        } else {
            if (merchant_logo_imageView != null) {
                merchant_logo_imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Needs a content view that holds R.id.toolbar and R.id.toolbar_back_btn; call it after
     * setContentView, or both lookups return null.
     */
    public void setUpToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar_back_btn = (ImageView) findViewById(R.id.toolbar_back_btn);
    }

    /**
     * Fills the toolbar's email and mobile labels from the session's user. The email label is set
     * to GONE when the email is empty, while the mobile label is always set. Also caches
     * merchant_logo_imageView for setMerchantLogo.
     */
    public void setUpUserDetails() {
        merchant_logo_imageView = (ImageView) findViewById(R.id.merchant_logo);
        CitrusUser user = LpSession.getInstance(this).getLazyPayConfig().getCitrusUser();
        TextView tvUserEmail = (TextView) findViewById(R.id.toolbar_user_email);
        TextView tvUserMobile = (TextView) findViewById(R.id.toolbar_user_mobile);

        if (TextUtils.isEmpty(user.getEmailId())) {
            tvUserEmail.setVisibility(View.GONE);
        } else {
            tvUserEmail.setVisibility(View.VISIBLE);
            tvUserEmail.setText(user.getEmailId());
        }
        tvUserMobile.setText(user.getMobileNo());

    }

    /**
     * It displays Bottom Dialog which is used to display Information regarding user to
     * agree Terms and Conditions whether continue or cancel current transaction.
     */
    public void showBottomSheetDialog(final OnHandleUserConfirmation onHandleUserConfirmation) {
        this.onHandleUserConfirmation = onHandleUserConfirmation;
        final Dialog mBottomSheetDialog = new Dialog(this,
                R.style.MaterialDialogSheet);
        View sheetView = View.inflate(LpBaseActivity.this,
                R.layout.dialog_agree_to_txn, null);
        TextView tv_header = (TextView) sheetView.findViewById(R.id.header_agree_to_txn_dialog);
        Spanned result;
        // FROM_HTML_MODE_LEGACY needs API 24; earlier versions use the deprecated one-argument
        // fromHtml, which parses in the same legacy mode. The header is filled with the config
        // amount and getTxnDate's text.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(getString(
                    R.string.label_header_agree_to_txn_dialog,
                    LpSession.getInstance(this).getLazyPayConfig().getAmount().getValue(),
                    getTxnDate()), Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(getString(
                    R.string.label_header_agree_to_txn_dialog,
                    LpSession.getInstance(this).getLazyPayConfig().getAmount().getValue(),
                    getTxnDate()));
        }
        tv_header.setText(result);

        Button btn_agree_txn = (Button) sheetView.findViewById(R.id.btn_agree_txn);
        Button btn_cancel_txn = (Button) sheetView.findViewById(R.id.btn_cancel_txn);

        btn_agree_txn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed first and the callback is posted 200 ms later on this
                // thread's looper, so the sheet is off screen before the handler's next step.
                // Clicks that LazyPay.isValidClick rejects do nothing.
                if (LazyPay.isValidClick()) {
                    mBottomSheetDialog.dismiss();
                    new Handler(Looper.myLooper())
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onHandleUserConfirmation.onUserConfirmed();
                                }
                            }, 200);

                }
            }
        });

        // Same sequence as the agree button, but it ends in onUserCancel.
        btn_cancel_txn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LazyPay.isValidClick()) {
                    mBottomSheetDialog.dismiss();

                    new Handler(Looper.myLooper())
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onHandleUserConfirmation.onUserCancel();
                                }
                            }, 200);

                }


            }
        });

        mBottomSheetDialog.setContentView(sheetView);
        // A back press dismisses the sheet without calling either callback.
        mBottomSheetDialog.setCancelable(true);
        // Full width plus bottom gravity make the dialog sit as a sheet along the lower edge of
        // the screen.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
        mBottomSheetDialog.show();
    }

    /**
     * Both outcomes end the activity. Success finishes it directly, and an error goes through
     * handleLazyPayFailure, which reports the error and then finishes. The progress bar is cleared
     * first in both cases.
     */
    private void cancelTransaction() {
        displayProgress("Cancelling transaction..");
        lpApiWrapper.cancelTransaction(new Callback<Boolean>() {
            @Override
            public void success(Boolean aBoolean) {
                clearProgressBar();
                finish();
            }

            @Override
            public void error(CitrusError error) {
                clearProgressBar();
                handleLazyPayFailure(error);
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void setUpTnC() {
    }

    /**
     * Requires the current layout to contain a CoordinatorLayout with id dummy_error_view to
     * anchor the snackbar. The action button is hidden, so the snackbar shows only the icon and
     * the message.
     */
    protected void showErrorSnackbar(String message) {
        CoordinatorLayout baseLayout = (CoordinatorLayout) findViewById(R.id.dummy_error_view);
        TSnackbar snackbar = TSnackbar.make(baseLayout, message, 0);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconLeft(R.drawable.lp_img_error, 18);
        snackbar.setIconPadding(8);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#FFCCCC"));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        Button but = (Button) snackbarView.findViewById(R.id.snackbar_action);
        but.setVisibility(View.GONE);
        textView.setTextColor(ContextCompat.getColor(LpBaseActivity.this,
                R.color.button_color));
        snackbar.show();
    }

    /**
     * Plain title-and-message dialog whose OK button only closes it, so the activity stays open.
     */
    protected void showResult(String title, String message) {
        AlertDialog.Builder alert_box = new AlertDialog.Builder(this);
        alert_box.setTitle(title);
        alert_box.setMessage(message);
        alert_box.setPositiveButton(R.string.lp_ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        if (LazyPay.isValidClick()) {
                            arg0.cancel();
                        }

                    }
                });
        alert_box.show();
    }

    /**
     * Toggles the confirmation dialog: if one is showing, it is dismissed and nothing new is
     * built; otherwise a fresh dialog is created and stored in cancelTxnDialog. Yes closes the
     * dialog and, 200 ms later, either cancels the transaction through lpApiWrapper when
     * isCancelTxn is true or reports a user cancel without that call; both paths finish the
     * activity. No only closes the dialog.
     */
    protected void showTxnCancelDialog(final boolean isCancelTxn) {
        if (cancelTxnDialog != null && cancelTxnDialog.isShowing()) {
            cancelTxnDialog.dismiss();
        } else {
            cancelTxnDialog = new Dialog(this);
            cancelTxnDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(this, R.layout.dialog_cancel_txn, null);
            Button btn_yes_cancel_txn = (Button) view.findViewById(R.id.btn_yes_cancel_txn);
            Button btn_no_cancel_txn = (Button) view.findViewById(R.id.btn_no_cancel_txn);

            btn_yes_cancel_txn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LazyPay.isValidClick()) {
                        cancelTxnDialog.dismiss();
                        new Handler(Looper.myLooper())
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isCancelTxn) {
                                            cancelTransaction();
                                        } else {
                                            handleLazyPayCancel("Transaction cancelled by user");
                                        }
                                    }
                                }, 200);

                    }

                }
            });

            btn_no_cancel_txn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LazyPay.isValidClick()) {
                        cancelTxnDialog.dismiss();
                    }

                }
            });
            // The transparent window background lets only the view's white, square-cornered
            // background show.
            cancelTxnDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            setCustomBackground(getColor(this, R.color.citrus_white), view, this, false);
            cancelTxnDialog.setContentView(view);
            cancelTxnDialog.show();
        }
    }


    /**
     * Changes the text only while the bar is showing, so it never brings up a hidden bar and does
     * nothing after onDestroy.
     */
    protected void updateProgress(String msg) {
        if (lpProgressBar != null && lpProgressBar.isShowing()) {
            lpProgressBar.setMessage(msg);
        }
    }

    /**
     * Receives the choice from showBottomSheetDialog; each accepted tap on a sheet button leads to
     * one call, made 200 ms after the sheet is dismissed.
     */
    public interface OnHandleUserConfirmation {
        void onUserConfirmed();

        void onUserCancel();
    }
}
