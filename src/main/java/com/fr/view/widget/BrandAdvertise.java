/*
 * Shows a centered popup, 80% of the screen wide and 75% tall, with proceed and cancel buttons
 * whose labels come from the constructor. The constructor sets the content view and stores the
 * labels and listener. onCreate then sizes the window, looks up the buttons, applies fonts and
 * text, and wires the clicks. That order matters because defaultConfiguration and setEventForViews
 * use the buttons found by initializeViews. A click reports to the listener, if there is one, and
 * then dismisses.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galtatia.R;
import com.galtatia.util.FontUtils;

public class BrandAdvertise extends Dialog implements
        android.view.View.OnClickListener {

    private BrandAdvertiseListener mListener;
    String msgProceed;
    String msgCancel;
    private Context mContext;
    private Button buttonProceed;
    private Button buttonCancel;
    private Resources res;

    public BrandAdvertise(Context context, String msgProceed, String msgCancel, BrandAdvertiseListener completionListener) {
        super(context, R.style.PopupDialog);
        // Window features must be requested before content is set, or Android throws, so this
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_advertise);
        mContext = context;
        // Kept for the display metrics that size the window in onCreate.
        res = context.getResources();
        mListener = completionListener;
        this.msgProceed = msgProceed;
        this.msgCancel = msgCancel;
    }

    // setting the default font and button texts
    private void defaultConfiguration() {

        FontUtils.setCustomFont(mContext,buttonProceed, "Light");
        FontUtils.setCustomFont(mContext,buttonCancel, "Light");

        buttonProceed.setText(msgProceed);
        buttonCancel.setText(msgCancel);

    }

    private void initializeViews() {
        buttonProceed = (Button) findViewById(R.id.buttonOk);
        buttonCancel = (Button) findViewById(R.id.buttonCancel);
    }

    private void setEventForViews() {
        buttonProceed.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
    }

    /**
     * The listener is called before dismiss; a click from any other id still dismisses without a
     * callback.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonOk:
                if (mListener != null) {
                    mListener.onProceed();
                }
                break;

            case R.id.buttonCancel:
                if (mListener != null) {
                    mListener.onCancel();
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
        // With this flag the window is sent an outside action for touches that land beyond its
        // bounds.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // Copying the current attributes keeps everything else and changes only the size.
        lp.copyFrom(window.getAttributes());
        // The cast truncates: on a 1080x1920 screen the width becomes 864 and the height 1440.
        lp.width = (int) (res.getDisplayMetrics().widthPixels * 0.80);
        lp.height = (int) (res.getDisplayMetrics().heightPixels * 0.75);
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        initializeViews();
        defaultConfiguration();
        setEventForViews();
    }

    /**
     * onProceed comes from the ok button and onCancel from the cancel button; the dialog dismisses
     * right after either callback returns.
     */
    public interface BrandAdvertiseListener {
        void onProceed();

        void onCancel();
    }
}
