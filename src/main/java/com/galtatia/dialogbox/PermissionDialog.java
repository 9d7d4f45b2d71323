package com.galtatia.dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Bottom sheet explaining a permission, with a single ask button. Any click routed here dismisses
 * it, and only the ask button notifies the listener.
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {

    private TextView text_ask_permission;
    private TextView text_permission_message;
    private TextView text_permission_title;
    private PermissionDialogListener permissionDialogListener;
    /**
     * Empty defaults; the non-empty checks in defaultConfiguration rely on these never being null.
     * None of them are reassigned in this class, so defaultConfiguration never changes the texts.
     */
    private String dialogTitle = "";
    private String dialogMessage = "";
    private String stringCancel = "";
    private String stringOkay = "";
    private int BRAND = 13;

    private Context context;

    public PermissionDialog(Context context) {
        super(context, R.style.PermissionDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.layout_dialog_permission);
        this.context = context;
    }

    /**
     * onCreate runs on first show, after showDialog has already applied the Builder values.
     * Binding the views again here is harmless, but defaultConfiguration must keep skipping empty
     * strings so it does not overwrite them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = this.getWindow();
            // Sets the flag so the window receives touch events that land outside it.
            window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Gravity goes through the layout params here, while the other dialogs call
            // setGravity; the result is the same.
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
        initializeViews();
        defaultConfiguration();
        setEventForViews();
    }

    /**
     * This method used to initialize all required component defined in layout
     */
    private void initializeViews() {
        text_ask_permission = (TextView) findViewById(R.id.text_ask_permission);
        text_permission_message = (TextView) findViewById(R.id.text_permission_message);
        text_permission_title = (TextView) findViewById(R.id.text_permission_title);
    }

    /**
     * default configuration for texts
     */
    private void defaultConfiguration() {
        if (!stringOkay.isEmpty()) {
            text_ask_permission.setText(stringOkay);
        }

        if (!dialogTitle.isEmpty()) {
            text_permission_title.setText(dialogTitle);
        }

        if (!dialogMessage.isEmpty()) {
            text_permission_message.setText(dialogMessage);
        }
    }

    /**
     * setEventForViews for setting listeners to views
     */
    private void setEventForViews() {
        text_ask_permission.setOnClickListener(this);
    }

    /**
     * this method used to listener callback
     *
     * @param view clicked view
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_ask_permission) {
            // Skipped if setPermissionDialogListener was never called.
            if (permissionDialogListener != null) {
                permissionDialogListener.onAskPermission();
            }
        }
        // Only the ask button has a listener, so in practice this runs after onAskPermission.
        this.dismiss();
    }

    /**
     * This is used to listener. Can provide call back to the calling activity.
     */
    public interface PermissionDialogListener {
        void onAskPermission();
    }

    /**
     * Execute alert to show detail to user.
     *
     * @param builder dialog configuration
     */
    public void showDialog(Builder builder) {
        initializeViews();
        setEventForViews();
        permissionDialogListener = builder.permissionDialogListener;

        /** Setting title text **/
        if (builder.title != null) {
            text_permission_title.setText(builder.title);
        }

        /** Setting message text **/
        if (builder.message != null) {
            text_permission_message.setText(builder.message);
        }

        /** Setting add button text **/
        if (builder.add != null) {
            text_ask_permission.setText(builder.add);
        }

        /** setting Typeface title text **/
        if (builder.fontTitle != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontTitle);
                text_permission_title.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** setting Typeface message text **/
        if (builder.fontMessage != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontMessage);
                text_permission_message.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** setting Typeface add text **/
        if (builder.fontAdd != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontAdd);
                text_ask_permission.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** Setting title text color **/
        if (builder.colorIdTitle != 0) {
            text_permission_title.setTextColor(builder.colorIdTitle);
        }

        /** Setting ask button color **/
        if (builder.colorIdAdd != 0) {
            text_ask_permission.setTextColor(builder.colorIdAdd);
        }

        /** Setting message text color **/
        if (builder.colorIdMessage != 0) {
            text_permission_message.setTextColor(builder.colorIdMessage);
        }

        /**   If brand matches BRAND then ask button text color is the theme status bar color   **/
        if (builder.brand == BRAND) {
            text_ask_permission.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
        }

        builder.permissionDialog.show();
    }

    public static class Builder {

        private String title;
        private String message;
        private String add;
        private String cancel;

        private int brand;
        private int colorIdMessage;
        private int colorIdTitle;
        private int colorIdAdd;
        private int colorIdCancel;

        private String fontTitle;
        private String fontMessage;
        private String fontAdd;
        private String fontCancel;

        private PermissionDialog permissionDialog;
        private PermissionDialogListener permissionDialogListener;

        /**
         * @param title - Title want to show in dialog
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * @param message - Message want to show in dialog
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * This is using for show add button customize.
         *
         * @param add - title want to show
         */
        public Builder setTextPositiveAction(String add) {
            this.add = add;
            return this;
        }

        /**
         * This is using for show cancel button customize.
         *
         * @param cancel - title want to show
         */
        public Builder setTextNegativeAction(String cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * @param brand - it is brand number of dialog
         */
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
         * @param colorIdCancel - color of the negative action button text
         */
        public Builder setNegativeActionButtonColor(int colorIdCancel) {
            this.colorIdCancel = colorIdCancel;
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
         * @param colorIdMessage - color of the message text
         */
        public Builder setMessageTextColor(int colorIdMessage) {
            this.colorIdMessage = colorIdMessage;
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
         * @param fontTitle - Font of the negative action button, the font name in assets folder
         */
        public Builder setNegativeActionButtonFont(String fontTitle) {
            this.fontCancel = fontTitle;
            return this;
        }

        /**
         * @param fontTitle - Font of the dialog title which is typeface of the font name in assets folder
         */
        public Builder setTitleTextFont(String fontTitle) {
            this.fontTitle = fontTitle;
            return this;
        }

        /**
         * @param fontTitle - Font of the dialog message which is typeface of the font name in assets folder
         */
        public Builder setMessageTextFont(String fontTitle) {
            this.fontMessage = fontTitle;
            return this;
        }

        public Builder setPermissionDialogListener(PermissionDialogListener permissionDialogListener) {
            this.permissionDialogListener = permissionDialogListener;
            return this;
        }

        public void buildDialog(Context context) {
            permissionDialog = new PermissionDialog(context);
            permissionDialog.showDialog(this);
        }
    }
}
