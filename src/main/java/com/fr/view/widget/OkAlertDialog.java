/*
 * Shows a full-width, one-button alert: a message plus an OK action that notifies the optional
 * listener and then dismisses. Both constructors apply the same theme, title feature and layout;
 * the second also takes a custom button label. onCreate widens the window, then looks up the
 * views, sets fonts and text, and wires the click, in the order these steps need.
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

public class OkAlertDialog extends Dialog implements android.view.View.OnClickListener {

    okDialogListener mListener;
    private Context mContext;
    private TextView text_ok;
    private TextView text_title1;
    private CharSequence message1;
    /**
     * The first constructor leaves this empty, which makes the button read "OK".
     */
    private String okMessage = "";

    public OkAlertDialog(Context context, String  message1, okDialogListener completionListener) {
        super(context, R.style.CustomAlertDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_ok_dialog);
        mContext = context;
        this.message1 = message1;
        mListener = completionListener;
    }

    /**
     * okMessage must not be null, because defaultConfiguration calls isEmpty on it.
     */
    public OkAlertDialog(Context context, CharSequence message1, String  okMessage,  okDialogListener completionListener) {
        super(context, R.style.CustomAlertDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_ok_dialog);
        mContext = context;
        this.message1 = message1;
        this.okMessage = okMessage;
        mListener = completionListener;
    }

    // setting the default font
    private void defaultConfiguration() {
        FontUtils.setCustomFont(mContext,text_title1, "Light");
        FontUtils.setCustomFont(mContext,text_ok, "Bold");
        text_title1.setText(message1);
        // "continue" becomes "CONTINUE" (upper-cased with the default locale); an empty label
        // falls back to "OK".
        if(!okMessage.isEmpty()) {
            text_ok.setText(okMessage.toUpperCase());
        }else{
            text_ok.setText("OK");
        }
    }

    private void initializeViews() {
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_title1 = (TextView) findViewById(R.id.text_title1);

    }

    private void setEventForViews() {
        text_ok.setOnClickListener(this);
    }

    /**
     * Any click dismisses; only text_ok calls the listener first.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_ok:
                if(mListener != null) {
                    mListener.onPositiveAction();
                }
                break;
        }
        dismiss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        // This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // WRAP_CONTENT keeps the dialog only as tall as its message.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initializeViews();
        defaultConfiguration();
        setEventForViews();
    }

    public interface okDialogListener {
        void onPositiveAction();
    }
}
