/*
 * Shows a two-button rate-us dialog whose texts, fonts and colours are collected by the nested
 * Builder and applied in one pass. Builder.buildDialog creates the dialog and passes itself to
 * showDialog, which sizes the window, binds the views, copies each option that was set onto the
 * views and shows the dialog. A tap on either button reports to the RateUsStarDialogInterface
 * given to the builder and then dismisses the dialog.
 */
package com.galtatia.dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class RateUsStarDialog extends Dialog implements View.OnClickListener {

    /**
     * Taken from the builder in showDialog; onClick calls it without a null check, so it must be
     * set before any button is tapped.
     */
    private RateUsStarDialogInterface rateUsStarDialogInterface;

    private TextView text_title, text_cancel, text_ok, text_message;
    /**
     * Accent colour for the highlighted part of the message, parsed with Color.parseColor when the
     * span is built.
     */
    private String colorRed = "#f47d38";
    private  Context context;

    public RateUsStarDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        // The no-title feature is requested before setContentView because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.db_rateus_star_dialog);
        this.context =context;
    }

    /**
     * Sizes the window, binds the four text views and, when a title font asset path is given,
     * styles part of the message; every later view access in showDialog depends on this running
     * first.
     */
    private void initializeViews(String fontTitle) {

        if (getWindow() != null) {

            // Create Layout Parameter
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Get Current Window's Layout Attribute
            final Window window = getWindow();
            // Now get the layout params
            WindowManager.LayoutParams attrs = layoutParams;
            // Copying the current attributes first keeps everything except width and height as the
            // theme set them.
            attrs.copyFrom(window.getAttributes());
            // Width is 90% of the screen width, truncated to int: a 1080 px wide display gives 972
            // px.
            attrs.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Now Set the new attributes
            window.setAttributes(attrs);
        }
        
        
        text_title = (TextView) findViewById(R.id.text_title);
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_message = (TextView) findViewById(R.id.text_message);


        // Highlight characters 15..21 of the message with the title font's style and the accent colour
        if (fontTitle!=null && !fontTitle.isEmpty()){
            try {
                SpannableStringBuilder str = new SpannableStringBuilder(text_message.getText().toString());
                AssetManager am = context.getAssets();
                Typeface typeface=Typeface.createFromAsset(am, fontTitle);
                // Only the style (bold, italic) of the loaded typeface is applied, not the face
                // itself; span ends are exclusive, so indexes 15 to 20 are covered, and a message
                // shorter than 21 characters makes setSpan throw, which the catch only logs,
                // leaving the text unstyled.
                str.setSpan(new StyleSpan(typeface.getStyle()), 15, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                str.setSpan(new ForegroundColorSpan(Color.parseColor(colorRed)),15, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                text_message.setText(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both buttons use this dialog as their listener, so clicks from either reach onClick.
     */
    private void setEventForViews() {
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    /**
     * Views are bound first, then each option is applied only if the builder set it, so anything
     * unset keeps the layout's default.
     */
    public void showDialog(Builder builder) {

        initializeViews(builder.fontTitle);
        setEventForViews();
        rateUsStarDialogInterface = builder.rateUsStarDialogInterface;
        if (builder.title != null) {
            text_title.setText(builder.title);
        }
        if (builder.message != null) {

            text_message.setText(builder.message);
        }
        if (builder.positiveMessage != null) {
            text_ok.setText(builder.positiveMessage);
        }
        if (builder.negativeMessage != null) {
            text_cancel.setText(builder.negativeMessage);
        }

        // A font that cannot be loaded from assets is logged and the view keeps its current
        // typeface; the three font blocks below behave the same way.
        if (builder.fontTitle != null) {
            try {
                Typeface typefaceTitle = Typeface.createFromAsset(context.getAssets(), builder.fontTitle);
                text_title.setTypeface(typefaceTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (builder.fontMessage != null) {
            try {

                Typeface typefaceMessage = Typeface.createFromAsset(context.getAssets(), builder.fontMessage);
                text_message.setTypeface(typefaceMessage);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // fontAdd styles the positive (ok) button and fontCancel the negative one.
        if (builder.fontAdd != null) {
            try {

                Typeface typefaceTitle = Typeface.createFromAsset(context.getAssets(), builder.fontAdd);
                text_ok.setTypeface(typefaceTitle);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (builder.fontCancel != null) {
            try {

                Typeface typefaceTitle = Typeface.createFromAsset(context.getAssets(), builder.fontCancel);
                text_cancel.setTypeface(typefaceTitle);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A colour of 0 counts as unset, so fully transparent text cannot be applied; the value
        // goes straight to setTextColor and must be a colour int rather than a resource id.
        if (builder.colorIdTitle != 0) {
            text_title.setTextColor(builder.colorIdTitle);
        }
        if (builder.colorIdMessage != 0) {
            text_message.setTextColor(builder.colorIdMessage);
        }

        if (builder.colorIdTextPositive != 0) {
            text_ok.setTextColor(builder.colorIdTextPositive);
        }

        if (builder.colorIdTextNegative != 0) {
            text_cancel.setTextColor(builder.colorIdTextNegative);
        }




        // Shows the dialog held by the builder, which buildDialog has just set to this instance.
        builder.rateUsStarDialog.show();
    }

    /**
     * Holds options until buildDialog; unset strings stay null and unset colours stay 0, and
     * showDialog skips both. Every setter returns the builder so calls can be chained.
     */
    public static class Builder {

        private RateUsStarDialog rateUsStarDialog;
        private RateUsStarDialogInterface rateUsStarDialogInterface;
        private CharSequence title, message;
        private int colorIdTitle, colorIdMessage, colorIdTextPositive, colorIdTextNegative, imageIdPositive, imageIdNegative;

        private String positiveMessage, negativeMessage, fontAdd, fontCancel, fontTitle, fontMessage;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setTextPositiveAction(String positiveMessage) {
            this.positiveMessage = positiveMessage;
            return this;
        }

        public Builder setTextNegativeAction(String negativeMessage) {
            this.negativeMessage = negativeMessage;
            return this;
        }

        public Builder setTitleTextColor(int colorIdTitle) {
            this.colorIdTitle = colorIdTitle;
            return this;
        }

        public Builder setMessageTextColor(int colorIdMessage) {
            this.colorIdMessage = colorIdMessage;
            return this;
        }

        public Builder setPositiveActionButtonColor(int colorIdTextPositive) {
            this.colorIdTextPositive = colorIdTextPositive;
            return this;
        }

        public Builder setNegativeActionButtonColor(int colorIdTextNegative) {
            this.colorIdTextNegative = colorIdTextNegative;
            return this;
        }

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

        public Builder setRateUsStarDialogInterface(RateUsStarDialogInterface rateUsStarDialogInterface) {
            this.rateUsStarDialogInterface = rateUsStarDialogInterface;
            return this;
        }

        /**
         * Creates a fresh dialog and shows it at once; nothing is returned, so callers hear back
         * only through the interface callbacks.
         */
        public void buildDialog(Context context) {
            rateUsStarDialog = new RateUsStarDialog(context);
            rateUsStarDialog.showDialog(this);
        }
    }

    /**
     * Picks the callback by view id, then dismisses the dialog for any click, so each tap both
     * notifies and closes.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_ok) {
            rateUsStarDialogInterface.onPositiveActionAlert();
        } else if (id == R.id.text_cancel) {
            rateUsStarDialogInterface.onNegativeActionAlert();
        }
        dismiss();
    }

    /**
     * Callbacks for the two buttons; each runs before the dialog is dismissed.
     */
    public interface RateUsStarDialogInterface {

        void onPositiveActionAlert();

        void onNegativeActionAlert();
    }
}
