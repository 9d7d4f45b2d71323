/*
 * Shows a full-width, untitled two-choice dialog as soon as it is constructed, with part of its
 * subtitle drawn in a bold style and an accent colour. Either choice records an analytics click
 * labelled "Loved It - Nope" or "Loved It - Yep Sure" and then dismisses the dialog. Only the yes
 * choice also starts the rate-us intent. The context must be a MainActivity for the analytics
 * cast.
 */
package com.fr.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.galtatia.R;
import com.galtatia.activities.MainActivity;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;

public class RateusStarDialog extends Dialog implements View.OnClickListener {

    private TextView text_nope;

    private TextView text_yes;

    private Context context;

    private TextView text_subtitle;

    /**
     * Construction sets up the window and the spans, then shows the dialog, so no separate show()
     * call is needed.
     */
    public RateusStarDialog(Context context) {
        super(context, R.style.CustomAlertDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_rateus_star);

        this.context = context;

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = this.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        text_nope = (TextView) findViewById(R.id.text_cancel);
        text_yes = (TextView) findViewById(R.id.text_ok);
        text_subtitle = (TextView) findViewById(R.id.text_title2);

        text_nope.setOnClickListener(this);
        text_yes.setOnClickListener(this);

        // Styles the characters from index 15 up to, but not including, index 21 of the layout's
        // subtitle text. The text must be at least 21 characters long, or setSpan throws.
        String string = text_subtitle.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        // The StyleSpan takes the style flags of the typeface loaded from the "Bold" font path.
        Typeface st = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Bold"));
        builder.setSpan(new StyleSpan(st.getStyle()), 15, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // INCLUSIVE_INCLUSIVE makes the bold and colour spans grow over text later inserted at
        // either edge of the range.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F06945")), 15, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
       text_subtitle.setText(builder);


        this.show();
    }

    @Override
    public void onClick(View v) {
        // Both choices send the same analytics event with value -1 and differ only in the label; a
        // yes tap then opens rate-us, and a no tap only dismisses.
        switch (v.getId()) {
            case R.id.text_cancel:
                Util.customClickEventsAnalytics(((MainActivity) context).firebaseAnalytics,
                        Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN,
                        context.getString(R.string.button_rate_us),
                        "Loved It - Nope", context.getString(R.string.button_rate_us),
                        -1,
                        new WeakReference<Context>(context));
                break;
            case R.id.text_ok:
                Util.customClickEventsAnalytics(((MainActivity) context).firebaseAnalytics,
                        Constants.BUTTON_CLICK_EVENT, Constants.PREVIOUS_SCREEN,
                        context.getString(R.string.button_rate_us),
                        "Loved It - Yep Sure", context.getString(R.string.button_rate_us),
                        -1,
                        new WeakReference<Context>(context));
                Util.intentRateUs((Activity) context);
                break;
        }
        // Dismisses after any click that reaches this method.
        this.dismiss();
    }

}
