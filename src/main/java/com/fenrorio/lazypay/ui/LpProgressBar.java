/*
 * A progress dialog with no title bar that shows a replaceable message line. Every constructor
 * runs init, so the layout and text view exist before setMessage is called.
 */
package com.fenrorio.lazypay.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;

import com.fenrorio.lazypay.R;

public class LpProgressBar extends Dialog {
    private TextView mTextView = null;

    public LpProgressBar(Context context) {
        super(context);
        init();
    }

    public LpProgressBar(Context context, int theme, Context context2) {
        super(context, theme);
        init();
    }

    public LpProgressBar(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener exitHandler, Context context2) {
        super(context, cancelable, exitHandler);
        init();
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws an exception.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lp_progress_dialog);
        mTextView = (TextView) findViewById(R.id.tv_progress_bar);
    }

    public void setMessage(String message) {
        mTextView.setText(message);
    }
}
