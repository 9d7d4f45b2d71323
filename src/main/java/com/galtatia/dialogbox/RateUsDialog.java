/*
 * Shows a custom like/dislike rating dialog whose text, fonts, colors, button backgrounds and
 * listener are gathered by the nested Builder. Builder.buildDialog creates the dialog, whose
 * constructor applies the theme and layout, and then passes the builder to showDialog. showDialog
 * sizes the window, binds the views, attaches click handling, copies each option that was set onto
 * its view and shows the dialog. A click on the like or dislike area calls the matching interface
 * method when one was given, and every click on the wired views dismisses the dialog.
 */
package com.galtatia.dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class RateUsDialog extends Dialog implements android.view.View.OnClickListener {

    private Context context;
    private LinearLayout layout_like, layout_dislike, layout_close;
    private TextView text_title1, text_title2,  text_message1, text_message2;
    private Button button_positive, button_negative;
    /**
     * When builder.brand equals this value, showDialog overrides the negative text color with the
     * theme_status_bar color.
     */
    private int BRAND=13;

    /**
     * Copied from the builder in showDialog; onClick checks it for null before calling it.
     */
    private RateUsDailogInterface rateusDailogInterface;


    public RateUsDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        // The title feature must be requested before setContentView, since Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.db_rateus_dialog);
        this.context = context;
    }

    /**
     * initialize Views
     */
    private void initializeViews() {

        if (getWindow() != null) {
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            Window window = getWindow();
            // Starts from the window's current attributes so that only width and height change.
            wmlp.copyFrom(window.getAttributes());
            final DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
            // Width is 90% of the screen width in pixels, truncated: a 1080-pixel screen gives
            // 972; height follows the content.
            wmlp.width = (int) (displayMetrics.widthPixels * 0.90);
            wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wmlp);
        }
        layout_like = findViewById(R.id.layout_like);
        layout_dislike = findViewById(R.id.layout_dislike);
        // The close area is found by the button_close id and held as a LinearLayout.
        layout_close = findViewById(R.id.button_close);
        text_title1 = findViewById(R.id.text_title1);
        text_title2 = findViewById(R.id.text_title2);
        text_message1 = findViewById(R.id.text_message1);
        text_message2 = findViewById(R.id.text_message2);
        button_positive = findViewById(R.id.button_positive);
        button_negative = findViewById(R.id.button_negative);


    }

    /**
     * set It's Listeners
     */
    private void setEventForViews() {
        // All three views share this dialog as their listener, and onClick tells them apart by
        // view id; the positive and negative buttons get no listener here.
        layout_close.setOnClickListener(this);
        layout_dislike.setOnClickListener(this);
        layout_like.setOnClickListener(this);
    }


    /**
     * Create Dailog and show it.
     *
     * @param builder builder object to create Dailog
     */
    public void showDialog(Builder builder) {

        // Stored before listeners are attached; onClick skips the callback when it is not set.
        this.rateusDailogInterface = builder.rateUsDailogInterface;
        // Views must be bound before setEventForViews and the setters below, which use these
        // fields.
        initializeViews();
        setEventForViews();

        // Each text is applied only when set, so a null keeps the layout's text; the message goes
        // into text_title2, and the positive and negative texts into text_message1 and
        // text_message2.
        if (builder.title != null)
            text_title1.setText(builder.title);

        if (builder.message != null)
            text_title2.setText(builder.message);
        if (builder.positiveMessage != null)
            text_message1.setText(builder.positiveMessage);

        if (builder.negativeMessage != null)
            text_message2.setText(builder.negativeMessage);

        // Fonts are asset paths loaded with Typeface.createFromAsset; if loading fails, the
        // exception is printed and the view keeps its current typeface.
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
                text_message1.setTypeface(tf);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontCancel != null) {
            Typeface tf = null;
            try {
                tf = Typeface.createFromAsset(context.getAssets(), builder.fontCancel);
                text_message2.setTypeface(tf);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The values are handed to setTextColor as color values, and zero counts as unset, so a
        // color whose int value is zero cannot be chosen this way.
        if (builder.colorIdTitle != 0)
            text_title1.setTextColor(builder.colorIdTitle);

        if (builder.colorIdMessage != 0)
            text_title2.setTextColor(builder.colorIdMessage);

        if (builder.colorIdTextPositive != 0)
            text_message1.setTextColor(builder.colorIdTextPositive);

        if (builder.colorIdTextNegative != 0)
            text_message2.setTextColor(builder.colorIdTextNegative);

        // These values are used as background resource ids for the two buttons; zero leaves the
        // layout background.
        if (builder.imageIdNegative != 0)
            button_negative.setBackgroundResource(builder.imageIdNegative);

        if (builder.imageIdPositive != 0)
            button_positive.setBackgroundResource(builder.imageIdPositive);
        // This runs after colorIdTextNegative is applied, so for a matching brand this color
        // replaces any negative text color set on the builder.
        if (builder.brand==BRAND) {
            text_message2.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
        }


        // builder.rateUsDialog is the instance that buildDialog created and passed this builder
        // to, so this shows the dialog just configured.
        builder.rateUsDialog.show();

    }

    /**
     * Overriden method of android.view.View.OnClickListener.
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Like and dislike map to the positive and negative callbacks, while the close area
        // matches neither id and only dismisses; dismiss runs on every click, after any callback
        // returns.
        if (rateusDailogInterface == null) {
            // No listener was set; the dialog is only dismissed.
        } else if (id == R.id.layout_like) {
            rateusDailogInterface.onPositiveActionAlert();
        } else if (id == R.id.layout_dislike) {
            rateusDailogInterface.onNegativeActionAlert();
        }
        dismiss();

    }

    /**
     * Interface to handle dialog click events.
     */
    public interface RateUsDailogInterface {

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
     * Holds the options read by showDialog; fields left null or zero keep the layout default, and
     * it keeps the dialog it created so that showDialog can show it.
     */
    public static class Builder {

        private RateUsDialog rateUsDialog;

        private RateUsDailogInterface rateUsDailogInterface;

        private String title, message, positiveMessage, negativeMessage;

        private String fontTitle, fontMessage, fontAdd, fontCancel;

        /**
         * Zero means unset for every int option here; the color values go to setTextColor and the
         * image ids to setBackgroundResource.
         */
        private int colorIdTitle, colorIdMessage, colorIdTextPositive, colorIdTextNegative, imageIdNegative, imageIdPositive,brand;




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
            // showDialog still checks this for null, so leaving it unset keeps the layout text.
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
         * Only the value 13, matching BRAND in the dialog, changes anything: it recolors the
         * negative text.
         */
        public Builder setBrand(int brand) {
            this.brand = brand;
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
        public Builder setColorMessage(int colorId) {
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
         * @param image_id set button negative image id.
         */

        public Builder setNegativeButtonImageColor(int image_id) {
            // Stored as a drawable resource id, which showDialog sets as the negative button's
            // background.
            this.imageIdNegative = image_id;
            return this;
        }

        /**
         * @param image_id set button positive image id.
         */
        public Builder setPositiveButtonImageColor(int image_id) {
            this.imageIdPositive = image_id;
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
         * @param rateUsDailogInterface set action button click listener
         */
        public Builder setRateUsDailogInterface(RateUsDailogInterface rateUsDailogInterface) {
            // May be left unset; clicks then only dismiss the dialog.
            this.rateUsDailogInterface = rateUsDailogInterface;
            return this;
        }

        /**
         * build dailog
         * @param context app context
         */
        public void buildDialog(Context context) {
            // Each call makes a new dialog, whose constructor has already set the theme and
            // layout, then configures and shows it at once; the builder keeps only the latest one.
            rateUsDialog = new RateUsDialog(context);
            rateUsDialog.showDialog(this);
        }



    }
}
