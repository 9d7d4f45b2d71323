/*
 * Shows a screen that sends users to a separate app: one row opens that app if its package is
 * installed and otherwise its store listing, another opens the dialer with a call-centre number
 * from resources, and a third returns to the previous screen. onCreate runs initializeViews,
 * defaultConfigurations and setEventForViews in that order, since styling and listeners need the
 * fields initializeViews fills.
 */
package com.galtatia.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

public class BrandMigrationActivity extends ProjectActivity implements View.OnClickListener {

    private TextView text_order_now, text_download_app, text_open_web,
            text_call_center, text_open_web_link, text_back_to_app;

    /**
     * Launches the installed app, otherwise opens the market: URI, and falls back to the web store
     * URL when no activity handles that scheme.
     */
    private void goMojo() {
        if (isMojoPizza()) {
            startActivity(getPackageManager().getLaunchIntentForPackage("com.mojopizza"));
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mojopizza")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.mojopizza")));
            }
        }
    }

    /**
     * Installation is detected by asking PackageManager for the application info; any exception,
     * such as NameNotFoundException, counts as not installed.
     */
    private boolean isMojoPizza() {
        boolean app_installed = false;
        try {
            getPackageManager().getApplicationInfo("com.mojopizza", 0);
            app_installed = true;
        } catch (Exception e) {

        }
        return app_installed;
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        Typeface boldTypeface = Typeface.createFromAsset(getAssets(), FontUtils.getFontPath("BoldItalic"));
        Typeface regularTypeface = Typeface.createFromAsset(getAssets(), FontUtils.getFontPath("Regular"));
        // Only the style flags of the loaded typefaces go into the StyleSpans; the font files
        // themselves are not applied to the text.
        StyleSpan boldStyleSpan = new StyleSpan(boldTypeface.getStyle());
        StyleSpan regularStyleSpan = new StyleSpan(regularTypeface.getStyle());
        final SpannableStringBuilder str = new SpannableStringBuilder(text_order_now.getText() + " ");
        // The span ends at the original text length, so the appended space is left out; 9
        // characters give a 10-character builder spanned over 0 to 9.
        str.setSpan(boldStyleSpan, 0, text_order_now.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text_order_now.setText(str);

        String weburl = text_open_web.getText() + " ";

        text_open_web.setText(weburl);

        // LinkMovementMethod makes the links in the HTML string tappable.
        text_open_web_link.setMovementMethod(LinkMovementMethod.getInstance());
        text_open_web_link.setText(Html.fromHtml(getString(R.string.msg_mojo_web_link)));


        final SpannableStringBuilder callrist = new SpannableStringBuilder(text_call_center.getText() + " ");
        // Unlike the order-now span, this one covers the full length, including the trailing
        // space.
        callrist.setSpan(boldStyleSpan, 0, callrist.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        text_call_center.setText(callrist);

    }

    @Override
    public void initializeViews() {

        super.initializeViews();

        text_order_now = Util.genericView(this, R.id.text_order_now);
        text_download_app = Util.genericView(this, R.id.text_download_app);
        text_open_web = Util.genericView(this, R.id.text_open_web);
        text_open_web_link = Util.genericView(this, R.id.text_open_web_link);
        text_call_center = Util.genericView(this, R.id.text_call_center);
        text_back_to_app = Util.genericView(this, R.id.text_back_to_app);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.text_download_app:
                goMojo();
                break;

            case R.id.text_call_center:
                // ACTION_DIAL only fills in the number in the dialer and places no call, so the
                // CALL_PHONE permission is not needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + getString(R.string.msg_call_center_mojo)));
                startActivity(callIntent);
                break;

            case R.id.text_back_to_app:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_migration);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        // Only these three rows get listeners, so they are the only ids onClick handles.
        text_download_app.setOnClickListener(this);
        text_call_center.setOnClickListener(this);
        text_back_to_app.setOnClickListener(this);

    }
}
