/*
 * Shows a fixed-width confirmation dialog with no title bar, configured through a nested Builder.
 * The caller sets options on Builder and calls buildDialog(), which creates the dialog and passes
 * the builder to showDialog(). showDialog() finds the views, wires the two buttons, copies the
 * listeners and options onto the views, and shows the dialog. A click on a button goes to the
 * double-action listener if one is set; otherwise the OK button reports to the single-action
 * listener. After any click on either button the dialog is dismissed.
 */
package com.galtatia.dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class AlertDialogBox extends Dialog implements View.OnClickListener {
    /**
     * Builder brand value that, on exact equality, recolours the positive button to
     * theme_status_bar.
     */
    private int BRAND = 13;
    private Context context;
    private TextView text_add;
    private TextView text_title;
    private TextView text_cancel;
    private TextView text_message;
    /**
     * Both listeners are copied from the builder in showDialog(). When both are set, the
     * double-action listener takes every click and the single-action one is never called.
     */
    private AlertDialogDoubleActionListener alertDialogDoubleActionListener;
    private AlertDialogSingleActionListener alertDialogSingleActionListener;

    /**
     * Private, so instances come only from Builder.buildDialog(). The title feature is requested
     * before setContentView because Android rejects feature requests once content is set. Touching
     * outside the dialog does not close it.
     */
    private AlertDialogBox(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.db_custom_alert_dialog);
        setCanceledOnTouchOutside(false);
    }

    /**
     * With only a single-action listener, cancel calls nothing and just dismisses. The listener
     * runs before dismiss(), so it sees the dialog still showing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_cancel) {
            if (alertDialogDoubleActionListener != null) {
                alertDialogDoubleActionListener.onNegativeActionAlert();
            }
        } else if (id == R.id.text_ok) {
            if (alertDialogDoubleActionListener != null) {
                alertDialogDoubleActionListener.onPositiveActionAlert();
            } else {
                if (alertDialogSingleActionListener != null) {
                    alertDialogSingleActionListener.onPositiveActionAlert();
                }
            }
        }
        if (getWindow() != null) {
            dismiss();
        }
    }

    /**
     * Unset strings stay null and unset colours stay 0, which showDialog() reads as "keep the
     * layout default"; this means a colour whose int value is 0 is never applied. isCancelable
     * starts as true.
     */
    public static class Builder {
        private String add;
        private String fontAdd;
        private String cancel;
        private String fontCancel;
        private int brand;
        private String fontTitle;
        private String fontMessage;
        private CharSequence title;
        private CharSequence message;
        private int colorIdTitle;
        private int colorIdAdd;
        private int colorIdCancel;
        private int colorIdMessage;
        private Boolean isCancelable = true;
        private AlertDialogBox alertDialogBox;
        private AlertDialogDoubleActionListener alertDialogDoubleActionListener;
        private AlertDialogSingleActionListener alertDialogSingleActionListener;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTextPositiveAction(String add) {
            this.add = add;
            return this;
        }

        public Builder setTextNegativeAction(String cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * Only a value equal to the dialog's BRAND field has an effect: it overrides the positive
         * button's text colour in showDialog().
         */
        public Builder setBrand(int brand) {
            this.brand = brand;
            return this;
        }


        /**
         * The value goes straight to TextView.setTextColor, so it is a colour int, not a resource
         * id; 0 means unset.
         */
        public Builder setTitleTextColor(int colorIdTitle) {
            this.colorIdTitle = colorIdTitle;
            return this;
        }

        public Builder setNegativeActionButtonColor(int colorIdCancel) {
            this.colorIdCancel = colorIdCancel;
            return this;
        }

        public Builder setPositiveActionButtonColor(int colorIdAdd) {
            this.colorIdAdd = colorIdAdd;
            return this;
        }

        public Builder setMessageTextColor(int colorIdMessage) {
            this.colorIdMessage = colorIdMessage;
            return this;
        }

        /**
         * Fonts are asset paths given to Typeface.createFromAsset. A path that fails to load is
         * logged, and the view keeps its current font.
         */
        public Builder setPositiveActionButtonFont(String fontAdd) {
            this.fontAdd = fontAdd;
            return this;
        }

        public Builder setNegativeActionButtonFont(String fontCancel) {
            this.fontCancel = fontCancel;
            return this;
        }

        public Builder setTitleTextFont(String fontTitle) {
            this.fontTitle = fontTitle;
            return this;
        }

        public Builder setMessageTextFont(String fontMessage) {
            this.fontMessage = fontMessage;
            return this;
        }

        public Builder setCancelable(Boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setAlertDialogDoubleActionListener(AlertDialogDoubleActionListener alertDialogDoubleActionListener) {
            this.alertDialogDoubleActionListener = alertDialogDoubleActionListener;
            return this;
        }

        public Builder setAlertDialogSingleActionListener(AlertDialogSingleActionListener alertDialogSingleActionListener) {
            this.alertDialogSingleActionListener = alertDialogSingleActionListener;
            return this;
        }

        /**
         * Creates and shows the dialog at once, using the options set so far. The builder keeps
         * the new dialog, and showDialog() shows it through that reference; a second call replaces
         * the reference with a fresh dialog.
         */
        public void buildDialog(Context context) {
            this.alertDialogBox = new AlertDialogBox(context);
            this.alertDialogBox.showDialog(this);
        }
    }

    /**
     * Copies the current window attributes so other settings survive, then sets the width to 90%
     * of the screen and the height to -2 (WRAP_CONTENT). For example, a 1080-pixel-wide screen
     * gives 972 pixels; the int cast drops any fraction.
     */
    private void initializeViews() {
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = getWindow();
            layoutParams.copyFrom(window.getAttributes());

            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            layoutParams.width = width;
            layoutParams.height = -2;

            window.setAttributes(layoutParams);
        }

        text_add = (TextView) findViewById(R.id.text_ok);
        text_title = (TextView) findViewById(R.id.text_title);
        text_message = (TextView) findViewById(R.id.text_message);

        text_cancel = (TextView) findViewById(R.id.text_cancel);
    }

    private void setEventForViews() {
        text_cancel.setOnClickListener(this);
        text_add.setOnClickListener(this);
    }

    /**
     * Depends on the content view set in the constructor. Views are found and click handlers
     * attached before any option is applied. Options are applied in a fixed order, so the brand
     * check after the colour checks overrides setPositiveActionButtonColor: brand 13 plus a red
     * positive colour ends as theme_status_bar.
     */
    public void showDialog(Builder builder) {
        initializeViews();
        setEventForViews();

        alertDialogDoubleActionListener = builder.alertDialogDoubleActionListener;
        alertDialogSingleActionListener = builder.alertDialogSingleActionListener;

        if (builder.title != null) {
            text_title.setText(builder.title);
        }

        if (builder.message != null) {
            text_message.setText(builder.message);
        }

        if (builder.add != null) {
            text_add.setText(builder.add);
        }

        if (builder.cancel != null) {
            text_cancel.setText(builder.cancel);
        }

        // A false value makes the dialog non-cancelable with the back key; by default it stays
        // cancelable.
        if (!builder.isCancelable) {
            setCancelable(false);
        }

        // Each font is loaded in its own try block, so a bad path for one view does not stop the
        // others.
        if (builder.fontTitle != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontTitle);
                text_title.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontMessage != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontMessage);
                text_message.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontAdd != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontAdd);
                text_add.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontCancel != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontCancel);
                text_cancel.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.colorIdTitle != 0) {
            text_title.setTextColor(builder.colorIdTitle);
        }

        if (builder.colorIdCancel != 0) {
            text_cancel.setTextColor(builder.colorIdCancel);
        }

        if (builder.colorIdAdd != 0) {
            text_add.setTextColor(builder.colorIdAdd);
        }

        if (builder.colorIdMessage != 0) {
            text_message.setTextColor(builder.colorIdMessage);
        }

        if (builder.brand == BRAND) {
            text_add.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
        }


        // When reached through buildDialog(), builder.alertDialogBox is this same instance.
        if (getWindow() != null) {
            builder.alertDialogBox.show();
        }
    }

    /**
     * Negative maps to the cancel view and positive to the OK view; each fires before the dialog
     * dismisses.
     */
    public interface AlertDialogDoubleActionListener {
        void onNegativeActionAlert();

        void onPositiveActionAlert();
    }

    /**
     * Called only for the OK view, and only when no double-action listener is set.
     */
    public interface AlertDialogSingleActionListener {
        void onPositiveActionAlert();
    }
}
