/*
 * Shows a remote image in a centered dialog with no title bar. The constructor sets the layout and
 * stores the URL and listener. onCreate then sizes the window to wrap its content with a custom
 * animation, looks up the views, loads the image through FrescoClient, and wires up the close
 * area. Any click dismisses the dialog, and only the close area also notifies the listener.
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
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.FrescoClient;

public class BrandAdvertiseImage extends Dialog implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private LinearLayout linearClose;
    private Context mContext;
    private Resources res;
    private BrandAdvertiseImageListener mListener;
    private String imageUrl;

    public BrandAdvertiseImage(Context context, String imageUrl,
                               BrandAdvertiseImageListener listener) {
        super(context, R.style.AdvertisementImageDialog);
        // requestWindowFeature must run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_advertise_image);
        mContext = context;
        res = mContext.getResources();
        mListener = listener;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = this.getWindow();
        // Copying the current attributes first keeps the theme's other window settings, so only
        // animation, size and gravity change.
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.windowAnimations = R.style.anim_advert_dialog;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        // Views must be found before the image load and the listener setup, which both use them.
        initializeViews();
        defaultConfiguration();
        setEventForViews();
    }

    private void initializeViews() {
        linearClose = (LinearLayout) findViewById(R.id.linearClose);
        imageView = (SimpleDraweeView) findViewById(R.id.imageView);

    }

    private void defaultConfiguration() {
        FrescoClient.loadImageIntoDraweeView(imageView, imageUrl, null);
    }

    private void setEventForViews() {

        linearClose.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearClose:
                if (mListener != null) {
                    mListener.onClose();
                }
                break;

            default:
                break;
        }
        // This is outside the switch, so every click handled here dismisses the dialog, whichever
        // view it came from.
        dismiss();
    }

    public interface BrandAdvertiseImageListener {

        void onClose();
    }
}
