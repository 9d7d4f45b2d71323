package com.galtatia.dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Feedback dialog with ok and cancel text buttons. It is shown only through Builder.buildDialog.
 */
public class RateUsFeedbackDialog extends Dialog implements android.view.View.OnClickListener {

    private Context context;
    private TextView text_title1, text_title2,text_ok, text_cancel;

    private RateUsFeedabackDailogInterface rateUsFeedabackDailogInterface;


    public RateUsFeedbackDialog(Context context) {
        // The layout is set in the constructor so initializeViews can look up the views.
        super(context, R.style.CustomAlertDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.db_dialog_feedback);
        this.context = context;
    }

    /**
     * initialize Views
     */
    private void initializeViews() {

        if (getWindow() != null) {
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            Window window = getWindow();
            wmlp.copyFrom(window.getAttributes());
            final DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
            // 90% of screen width, truncated toward zero; for example 720 px gives 648 px.
            wmlp.width = (int) (displayMetrics.widthPixels * 0.90);
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wmlp);
        }

        text_title1 = findViewById(R.id.text_title1);
        text_title2 = findViewById(R.id.text_title2);
        text_cancel = findViewById(R.id.text_cancel);
        text_ok = findViewById(R.id.text_ok);

    }

    /**
     * set It's Listeners
     */
    private void setEventForViews() {
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }


    /**
     * Create Dailog and show it.
     *
     * @param builder builder object to create Dailog
     */
    public void showDialog(Builder builder) {

        // Stored before listeners are attached; onClick skips the callback when it is not set.
        this.rateUsFeedabackDailogInterface = builder.rateUsFeedabackDailogInterface;
        initializeViews();
        setEventForViews();

        if (builder.title != null)
            text_title1.setText(builder.title);

        if (builder.message != null)
            text_title2.setText(builder.message);
        if (builder.positiveMessage != null)
            text_ok.setText(builder.positiveMessage);

        if (builder.negativeMessage != null)
            text_cancel.setText(builder.negativeMessage);

        // A failed font load is printed and ignored, and the view keeps its current typeface.
        if (builder.fontTitle != null) {
            Typeface tf = null;
            try {
                tf = Typeface.createFromAsset(context.getAssets(), builder.fontTitle);
                text_title1.setTypeface(tf);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontMessage != null) {
            Typeface tf = null;
            try {
                tf = Typeface.createFromAsset(context.getAssets(), builder.fontMessage);
                text_title2.setTypeface(tf);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontAdd != null) {
            Typeface tf = null;
            try {
                tf = Typeface.createFromAsset(context.getAssets(), builder.fontAdd);
                text_ok.setTypeface(tf);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontCancel != null) {
            Typeface tf = null;
            try {
                tf = Typeface.createFromAsset(context.getAssets(), builder.fontCancel);
                text_cancel.setTypeface(tf);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.colorIdTitle != 0)
            text_title1.setTextColor(builder.colorIdTitle);

        if (builder.colorIdMessage != 0)
            text_title2.setTextColor(builder.colorIdMessage);

        // The positive color is applied to text_ok and the negative color to text_cancel, the
        // same as the font and text mapping above. Zero means unset.
        if (builder.colorIdTextPositive != 0)
            text_ok.setTextColor(builder.colorIdTextPositive);

        if (builder.colorIdTextNegative != 0)
            text_cancel.setTextColor(builder.colorIdTextNegative);


        // builder.rateUsFeedbackDialog refers to this instance when reached through buildDialog.
        builder.rateUsFeedbackDialog.show();

    }

    /**
     * Overriden method of android.view.View.OnClickListener.
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // text_ok sends the positive callback and text_cancel the negative one; both then dismiss
        // the dialog.
        int id = v.getId();
        if (rateUsFeedabackDailogInterface == null) {
            // No listener was set; the dialog is only dismissed.
        } else if (id == R.id.text_ok) {
            rateUsFeedabackDailogInterface.onPositiveActionAlert();
        } else if (id == R.id.text_cancel) {
            rateUsFeedabackDailogInterface.onNegativeActionAlert();
        }
        dismiss();

    }

    /**
     * Interface to handle dialog click events.
     */
    public interface RateUsFeedabackDailogInterface {

        /**
         * Dialog positive button click event.
         */
        void onPositiveActionAlert();

        /**
         * Dialog negative button click event.
         */
        void onNegativeActionAlert();
    }

    /**
     * All settings are optional; unset strings stay null and unset ints stay 0, and both keep the
     * layout defaults.
     */
    public static class Builder {

        private RateUsFeedbackDialog rateUsFeedbackDialog;

        private RateUsFeedabackDailogInterface rateUsFeedabackDailogInterface;

        private String title, message, positiveMessage, negativeMessage;

        private String fontTitle, fontMessage, fontAdd, fontCancel;

        /**
         * The image id fields have no setters here and showDialog never reads them.
         */
        private int colorIdTitle, colorIdMessage, colorIdTextPositive, colorIdTextNegative, imageIdNegative, imageIdPositive;




        /**
         * @param title function to set title of Dailog.
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param message set message to dailog
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * @param positive set for text positive(Yes) at dailog
         */
        public Builder setTextPositiveAction(@NonNull String positive) {
            this.positiveMessage = positive;
            return this;
        }

        /**
         * @param negative set for text negative (No) at dailog
         */
        public Builder setTextNegativeAction(@NonNull String negative) {
            this.negativeMessage = negative;
            return this;
        }


        /**
         * @param colorId set title text color.
         */
        public Builder setTitleTextColor(int colorId) {
            this.colorIdTitle = colorId;
            return this;
        }

        /**
         * @param colorId set (message)text color
         */
        public Builder setMessageTextColor(int colorId) {
            this.colorIdMessage = colorId;
            return this;
        }

        /**
         * @param colorId set positive action button text color.
         */
        public Builder setPositiveActionButtonColor(int colorId) {
            this.colorIdTextPositive = colorId;
            return this;
        }

        /**
         * @param colorId set negative action button color.
         */
        public Builder setNegativeActionButtonColor(int colorId) {
            this.colorIdTextNegative = colorId;
            return this;
        }

        /**
         * @param font text of type String
         */
        public Builder setPositiveActionButtonFont(@NonNull String font) {
            this.fontAdd = font;
            return this;
        }

        /**
         * @param font text of type String
         */
        public Builder setNegativeActionButtonFont(@NonNull String font) {
            this.fontCancel = font;
            return this;
        }

        /**
         * @param font text of type String
         */
        public Builder setTitleTextFont(@NonNull String font) {
            this.fontTitle = font;
            return this;
        }

        /**
         * @param font text of type String
         */
        public Builder setMessageTextFont(@NonNull String font) {
            this.fontMessage = font;
            return this;
        }

        /**
         * @param rateUsFeedabackDailogInterface set action button click listener
         */
        public Builder setRateUsFeedabackDailogInterface(RateUsFeedabackDailogInterface rateUsFeedabackDailogInterface) {
            this.rateUsFeedabackDailogInterface = rateUsFeedabackDailogInterface;
            return this;
        }

        /**
         * build dailog
         * @param context app context
         */
        public void buildDialog(Context context) {
            // Every call builds and shows a new dialog instance.
            rateUsFeedbackDialog = new RateUsFeedbackDialog(context);
            rateUsFeedbackDialog.showDialog(this);
        }



    }
}
