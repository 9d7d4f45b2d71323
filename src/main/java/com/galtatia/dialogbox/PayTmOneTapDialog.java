package com.galtatia.dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Centered input dialog for either an OTP or an add-money amount, depending on isAddMoney. It
 * cannot be cancelled by back or outside touch; it closes only through close or a successful
 * apply.
 */
public class PayTmOneTapDialog extends Dialog implements View.OnClickListener {

    private EditText edit_one_tap_code;
    private TextView text_one_tap_title;
    private TextView text_apply;
    private TextView text_error;
    private ImageView image_cross;
    private ImageView image_one_tap;
    private RelativeLayout image_close;
    private RelativeLayout relativeLayout;
    private Animation anim_shake;

    private PayTmOneTapDialogListener payTmOneTapDialogListener;
    private int colorIdTitle;
    private int colorIdAdd;
    private int brand;
    private int minAmount;
    /**
     * Brand value that forces the apply text color to theme_status_bar, overriding
     * setPositiveActionButtonColor.
     */
    private int BRAND = 13;
    private boolean isAddMoney;

    private Context context;

    public PayTmOneTapDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.db_paytm_one_tap_payment);
        this.context = context;
    }

    /**
     * This method used to initialize all required component defined in layout
     */
    private void initializeViews() {
        if (this.getWindow() != null) {
            Window window = this.getWindow();
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            // The window takes 90% of the screen width, for example 1080 px gives 972 px.
            final int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            layoutParams.width = width;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.CENTER);
            // The keyboard is shown as soon as the dialog appears, together with requestFocus on
            // the input below.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        edit_one_tap_code = (EditText) findViewById(R.id.edit_one_tap_code);
        text_one_tap_title = (TextView) findViewById(R.id.text_one_tap_title);
        text_apply = (TextView) findViewById(R.id.text_apply);
        text_error = (TextView) findViewById(R.id.text_error);
        image_cross = (ImageView) findViewById(R.id.image_cross);
        image_one_tap = (ImageView) findViewById(R.id.image_one_tap);
        image_close = (RelativeLayout) findViewById(R.id.image_close);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        anim_shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        edit_one_tap_code.requestFocus();
    }

    /**
     * setEventForViews for setting listeners to views
     */
    private void setEventForViews() {
        text_apply.setOnClickListener(this);
        image_close.setOnClickListener(this);
        image_cross.setOnClickListener(this);
    }

    /**
     * this method used to listener callback
     *
     * @param view clicked view
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_apply) {
            // Empty input shows the error for the current mode and shakes the container; no
            // callback runs and the dialog stays open.
            if (edit_one_tap_code.getText().toString().isEmpty()) {
                if (isAddMoney) {
                    text_error.setText("Please enter valid" + " amount");
                } else {
                    text_error.setText("Please enter valid" + " OTP");
                }
                relativeLayout.startAnimation(anim_shake);
            } else if (isAddMoney && parseAmount(edit_one_tap_code.getText().toString()) == 0) {
                text_error.setText("Please enter valid" + " amount");
                relativeLayout.startAnimation(anim_shake);
            } else if (isAddMoney && Float.parseFloat(edit_one_tap_code.getText().toString()) < minAmount) {
                text_error.setText("Please add Rs. " + minAmount + " or more.");
                relativeLayout.startAnimation(anim_shake);
            } else {
                // Apply is disabled before the callback, so a second tap during dismissal cannot
                // send the value twice.
                text_apply.setEnabled(false);
                text_error.setText("");
                hideSoftInput(view);
                // The raw text is passed on unchanged; in add-money mode this is the amount
                // string, even though the parameter is named otp.
                payTmOneTapDialogListener.onPositiveActionAlert(edit_one_tap_code.getText().toString());
                this.dismiss();
            }
        } else if (id == R.id.image_close) {
            hideSoftInput(view);
            payTmOneTapDialogListener.onNegativeActionAlert();
            this.dismiss();
        } else if (id == R.id.image_cross) {
            // Clears the input only; the dialog stays open and the error text is kept.
            edit_one_tap_code.setText("");
        }
    }

    /**
     * This method is for hiding soft input
     **/
    private void hideSoftInput(View v) {
        // A view that is detached has no window token, so the keyboard is left alone.
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Parses the entered amount; text that is not a number counts as 0.
     */
    private float parseAmount(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }


    /**
     * This is used to listener. Can provide call back to the calling activity.
     */
    public interface PayTmOneTapDialogListener {
        void onPositiveActionAlert(String otp);

        void onNegativeActionAlert();
    }


    /**
     * Execute alert to show detail to user.
     *
     * @param builder dialog configuration
     */
    public void showDialog(Builder builder) {
        initializeViews();
        setEventForViews();
        setCancelable(false);
        payTmOneTapDialogListener = builder.payTmOneTapDialogListener;
        colorIdTitle = builder.colorIdTitle;
        colorIdAdd = builder.colorIdAdd;
        brand = builder.brand;
        minAmount = builder.minAmount;

        // This assigns the mode and tests it in one step: isAddMoney is set from the Builder and
        // the rupee icon is shown only when it is true.
        if (isAddMoney = builder.isAddMoney) {
            image_one_tap.setImageResource(R.drawable.ic_rupee1);
        }

        /** setting title */
        if (builder.dialogTitle != null) {
            text_one_tap_title.setText(builder.dialogTitle);
        }
        /** setting hint */
        if (builder.dialogHint != null) {
            edit_one_tap_code.setHint(builder.dialogHint);
        }
        /** setting add button text */
        if (builder.buttonText != null) {
            text_apply.setText(builder.buttonText);
        }

        /** setting Typeface title text **/
        if (builder.fontTitle != null) {
            try {
                // Only the title font gets a "fonts/" prefix; the other fonts are used as given
                // asset paths. A failed load is logged and the layout typeface stays.
                Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + builder.fontTitle);
                text_one_tap_title.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** setting Typeface Add text **/
        if (builder.fontAdd != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontAdd);
                text_apply.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** setting Typeface hint text **/
        if (builder.fontHint != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontHint);
                edit_one_tap_code.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** setting Typeface error text **/
        if (builder.fontError != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontError);
                text_error.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** change title color **/
        if (colorIdTitle != 0) {
            colorIdTitle = builder.colorIdTitle;
            text_one_tap_title.setTextColor(colorIdTitle);
        }

        /** change button color **/
        if (colorIdAdd != 0) {
            colorIdAdd = builder.colorIdAdd;
            text_apply.setTextColor(colorIdAdd);
        }
        /**   If brand matches BRAND then button text color is the theme status bar color   **/
        if (builder.brand == BRAND) {
            text_apply.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
        }
        builder.payTmOneTapDialog.show();
    }

    public static class Builder {

        private String dialogTitle;
        private String dialogHint;
        private String buttonText;
        private String fontTitle;
        private String fontAdd;
        private String fontHint;
        private String fontError;
        private int brand;
        private PayTmOneTapDialog payTmOneTapDialog;
        private PayTmOneTapDialogListener payTmOneTapDialogListener;
        private int colorIdTitle, colorIdAdd, minAmount;
        private boolean isAddMoney;

        /**
         * @param title - it is the title to determine what kind of dialog it is
         */
        public Builder setTitle(String title) {
            dialogTitle = title;
            return this;
        }

        /**
         * @param hint - it is the hint for the edit text
         */
        public Builder setHint(String hint) {
            dialogHint = hint;
            return this;
        }

        /**
         * @param amount - it is minimum amount for OneTap wallet
         */
        public Builder setMinAmount(int amount) {
            minAmount = amount;
            return this;
        }

        /**
         * Unboxing a null Boolean here throws NullPointerException.
         */
        public Builder setAddMoney(Boolean isAddMoney) {
            this.isAddMoney = isAddMoney;
            return this;
        }


        /**
         * This is using for show positive customize.
         *
         * @param buttonText - title want to show
         */
        public Builder setTextPositiveAction(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setBrand(int brand) {
            this.brand = brand;
            return this;
        }

        /**
         * @param colorIdTitle - color of the title text
         */
        public Builder setTitleTextColor(int colorIdTitle) {
            this.colorIdTitle = colorIdTitle;
            return this;
        }

        /**
         * @param colorIdAdd - color of the positive action button text
         */
        public Builder setPositiveActionButtonColor(int colorIdAdd) {
            this.colorIdAdd = colorIdAdd;
            return this;
        }

        /**
         * @param fontTitle - Font of the positive action button, the font name in assets folder
         */
        public Builder setPositiveActionButtonFont(String fontTitle) {
            this.fontAdd = fontTitle;
            return this;
        }

        /**
         * @param fontTitle Font of the dialog title, the font name in the assets fonts folder
         */
        public Builder setTitleTextFont(String fontTitle) {
            this.fontTitle = fontTitle;
            return this;
        }

        /**
         * @param fontHint Font the dialog hint which is typeface of the font name in assets folder
         */
        public Builder setHintTextFont(String fontHint) {
            this.fontHint = fontHint;
            return this;
        }

        /**
         * @param fontError Font of the dialog error text, the font name in assets folder
         */
        public Builder setErrorTextFont(String fontError) {
            this.fontError = fontError;
            return this;
        }

        public Builder setPayTmOneTapDialogListener(
                PayTmOneTapDialogListener payTmOneTapDialogListener) {
            this.payTmOneTapDialogListener = payTmOneTapDialogListener;

            return this;
        }

        public void buildDialog(Context context) {
            payTmOneTapDialog = new PayTmOneTapDialog(context);
            payTmOneTapDialog.showDialog(this);
        }
    }
}
