/*
 * A full-width, untitled dialog with one message and two buttons whose labels come from the
 * caller. Its views are found and filled in onCreate, and each button reports to a
 * YesNoAlertDialogListener before the dialog dismisses. Only the five-argument constructor sets
 * the listener and the labels, and onClick calls the listener directly.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.util.FontUtils;

/**
 * Custom positive, negative action Dialog
 */
public class YesNoAlertDialog extends Dialog implements View.OnClickListener {

    private TextView text_title1;
    private TextView text_title2;
    private TextView text_title3;

    private TextView text_cancel;
    private TextView text_ok;

    private Context mContext;
    private String message1;
    private String message2;
    private String message3;

    private String ok;
    private String cancel;

    YesNoAlertDialogListener mListener;

    /**
     * Sets only the message; the listener and button labels stay null.
     */
    public YesNoAlertDialog(Context context, String message1) {
        super(context, R.style.CustomAlertDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.custom_alert_dialog);
        this.mContext = context;
        this.message1 = message1;
    }

    /**
     * Delegates to the short constructor for the window and content setup, then adds the listener
     * and labels; touches outside no longer dismiss the dialog.
     */
    public YesNoAlertDialog(Context context, String message, String cancel,
                            String ok,
                            YesNoAlertDialogListener yesNoAlertDialogListener) {
        this(context, message);
        mContext = context;
        mListener = yesNoAlertDialogListener;
        message1 = message;
        this.cancel = cancel;
        this.ok = ok;
        setCanceledOnTouchOutside(false);
    }

    /**
     * Needs initializeViews to have run first, because it styles and fills the fields assigned
     * there.
     */
    private void defaultConfiguration() {
        FontUtils.setCustomFont(mContext, text_title1, "Light");
        FontUtils.setCustomFont(mContext, text_ok, "Bold");
        FontUtils.setCustomFont(mContext, text_cancel, "Bold");
        text_title1.setText(message1);
        text_cancel.setText(cancel);
        text_ok.setText(ok);

    }

    private void initializeViews() {
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_title1 = (TextView) findViewById(R.id.text_title1);
    }

    private void setEventForViews() {
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The listener callback runs before dismiss, so it sees the dialog still showing.
        switch (v.getId()) {
            case R.id.text_cancel:
                mListener.onNegativeAction();
                break;
            case R.id.text_ok:
                mListener.onPositiveAction();
                break;
        }
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = this.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        // Views must be found before they are configured and given click listeners.
        initializeViews();
        defaultConfiguration();
        setEventForViews();

    }


    public interface YesNoAlertDialogListener {
        public void onNegativeAction();

        public void onPositiveAction();
    }
}
