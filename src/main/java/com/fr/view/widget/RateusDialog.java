/*
 * Shows a rating prompt as soon as it is built: the constructor inflates the layout, widens the
 * window, wires the like, dislike and close areas, and calls show. In onClick, like logs an
 * analytics click labeled "Loved It" and opens RateusStarDialog. Dislike logs "Meh" and opens
 * RateusFeedbackDialog, and close does neither. Every click ends by dismissing this dialog.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.util.Constants;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

public class RateusDialog extends Dialog implements View.OnClickListener{
    /**
     * This must be a MainActivity, because onClick casts it to reach firebaseAnalytics and would
     * throw ClassCastException otherwise.
     */
    private Context context;
    private LinearLayout layout_like;
    private LinearLayout layout_dislike;
    private LinearLayout layout_close;
    public RateusDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rateus);
        this.context = context;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        layout_like = findViewById(R.id.layout_like);
        layout_dislike = (LinearLayout) findViewById(R.id.layout_dislike);
        // The view with id button_close must be a LinearLayout, or this cast throws.
        layout_close = (LinearLayout) findViewById(R.id.button_close);
        layout_close.setOnClickListener(this);
        layout_dislike.setOnClickListener(this);
        layout_like.setOnClickListener(this);
        // Since show runs here, building the dialog is enough to display it.
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_like:
                Util.customClickEventsAnalytics((((MainActivity) context).firebaseAnalytics), Constants.BUTTON_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN, context.getString(R.string.button_rate_us),
                        "Loved It", context.getString(R.string.button_rate_us), -1, new WeakReference<>(context));
                // The next dialog is built from this dialog's context before dismiss runs below.
                new RateusStarDialog(context);
                break;

            case R.id.layout_dislike:
                Util.customClickEventsAnalytics((((MainActivity) context).firebaseAnalytics), Constants.BUTTON_CLICK_EVENT,
                        Constants.PREVIOUS_SCREEN, context.getString(R.string.button_rate_us),
                        "Meh", context.getString(R.string.button_rate_us), -1, new WeakReference<>(context));
                new RateusFeedbackDialog(context);
                break;
        }
        dismiss();
    }
}
