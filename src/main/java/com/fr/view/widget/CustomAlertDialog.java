/*
 * Shows a full-width alert with a title, an optional second message and two text actions. The
 * short constructor sets only the first message. The long one chains to it, then adds the second
 * message, the action labels and the listener, and blocks dismissal by an outside touch. onCreate
 * widens the window, then looks up the views, styles and fills them, and wires the clicks, because
 * each step needs the views found before it. Either action notifies the listener if one is set,
 * then dismisses.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.util.FontUtils;

public class CustomAlertDialog extends Dialog implements android.view.View.OnClickListener {

    CustomAlertDialogListener mListener;
    private Context mContext;
    private TextView text_ok;
    private TextView text_title1;
    private TextView text_title2;
    private TextView text_title3;
    private TextView text_cancel;
    private CharSequence message1;
    private CharSequence message3;
    private CharSequence message2;
    private String cancel;
    private String ok;

    /**
     * This constructor leaves the listener unset, so clicking either action only dismisses the
     * dialog.
     */
    public CustomAlertDialog(Context context, CharSequence message1) {
        // This theme is shared with OkAlertDialog and RateusDialog.
        super(context, R.style.CustomAlertDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_alert_dialog);
        mContext = context;
        this.message1 = message1;
    }


    public CustomAlertDialog(Context context, CharSequence message1, CharSequence message2, String cancel, String ok, CustomAlertDialogListener completionListener) {
        // Chaining means the title feature and content view are set once, before any field is
        // stored; the repeated assignments of mContext and message1 store the same values again.
        this(context, message1);
        mContext = context;
        mListener = completionListener;
        this.message1 = message1;
        this.message2 = message2;
        this.cancel = cancel;
        this.ok = ok;
        // Only the long constructor turns off cancel on an outside touch; the short one keeps the
        // Dialog default.
        setCanceledOnTouchOutside(false);
    }

    // setting the default font
    private void defaultConfiguration() {

        FontUtils.setCustomFont(mContext,text_title1, "Light");
        // Titles longer than four lines are cut with an ellipsis at the end.
        text_title1.setMaxLines(4);
        text_title1.setEllipsize(TextUtils.TruncateAt.END);
        FontUtils.setCustomFont(mContext,text_ok, "Bold");
        FontUtils.setCustomFont(mContext,text_cancel, "Bold");
        FontUtils.setCustomFont(mContext,text_title2, "Light");

        text_title1.setText(message1);
        // With the short constructor message2 is null; TextView shows null as empty text, and the
        // check below hides the view.
        text_title2.setText(message2);

        // An empty or null message2 sets GONE so it takes no space; a value such as "Retry?" makes
        // it VISIBLE.
        if(message2 != null && message2.length() > 0)
            text_title2.setVisibility(View.VISIBLE);
        else
            text_title2.setVisibility(View.GONE);

        // With the short constructor cancel and ok are null, so both labels show empty text.
        text_cancel.setText(cancel);
        text_ok.setText(ok);

    }

    private void initializeViews() {
        text_cancel = (TextView) findViewById(R.id.text_cancel);
        text_ok = (TextView) findViewById(R.id.text_ok);
        text_title1 = (TextView) findViewById(R.id.text_title1);
        text_title2 = (TextView) findViewById(R.id.text_title2);
    }

    private void setEventForViews() {
        text_cancel.setOnClickListener(this);
        text_ok.setOnClickListener(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_cancel:
                // Without a listener, either action only dismisses the dialog.
                if (mListener != null)
                    mListener.onNegativeAction();
                break;
            case R.id.text_ok:
                if (mListener != null)
                    mListener.onPositiveAction();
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
        // WRAP_CONTENT keeps the dialog only as tall as its content, while the width spans the
        // screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initializeViews();
        defaultConfiguration();
        setEventForViews();
    }

    public interface CustomAlertDialogListener {
        void onPositiveAction();

        void onNegativeAction();
    }
}
