/*
 * Lets the user write a post about an optional image and share it to Facebook and/or Twitter,
 * handing every action to a SocialShareDialogListener. The constructor only stores its inputs;
 * onCreate, run when the dialog is first shown, sizes the window, finds the views, fills them and
 * wires clicks, in that order. On Ok, the selected state of the two network buttons decides which
 * share callbacks run.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtatia.R;

import java.io.IOException;

public class SocialShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText text_post;
    private ImageView image_post;
    private LinearLayout linear_twitter;

    public Button button_ok;
    public Button button_cancel;

    private TextView text_facebook;
    private TextView text_twitter;

    public Button button_facebook;
    public Button button_twitter;

    public boolean facebook = false;
    public boolean twitter = false;
    private TextView text_error;

    private String message;
    private Uri image_path;

    private SocialShareDialogListener listener;
    public TextView text_no_checkbox;

    /**
     * Views are not looked up here, so fields such as text_post stay null until onCreate has run.
     */
    public SocialShareDialog(Context mContext, Uri image_path, SocialShareDialogListener listener) {
        super(mContext, R.style.CustomAlertDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_social_share);
        this.mContext = mContext;
        this.image_path = image_path;
        this.listener = listener;

    }


    /**
     * Only whether getPackageInfo throws matters: NameNotFoundException means the Twitter app is
     * absent, so the whole Twitter row is hidden.
     */
    private void defaultConfigurations() {
        PackageManager pm = getContext().getPackageManager();
        try {
            pm.getPackageInfo("com.twitter.android", 0).toString().equals("com.twitter.android");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            linear_twitter.setVisibility(View.GONE);
        }

        // Loads the image on the calling thread into the preview; on an IOException the preview
        // simply stays empty.
        if(image_path!= null) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), image_path);
                image_post.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        text_post.setText(message);

    }

    private void initializeViews() {
        text_post = (EditText) this.findViewById(R.id.text_post);
        image_post = (ImageView) this.findViewById(R.id.image_review_post);
        linear_twitter = (LinearLayout) this.findViewById(R.id.linear_twitter);
        button_ok = (Button) this.findViewById(R.id.button_ok);
        button_cancel = (Button) this.findViewById(R.id.button_cancel);
        button_facebook = (Button) this.findViewById(R.id.button_facebook);
        button_twitter = (Button) this.findViewById(R.id.button_twitter);
        text_facebook = (TextView) this.findViewById(R.id.text_facebook);
        text_twitter = (TextView) this.findViewById(R.id.text_twitter);
        text_error = (TextView) this.findViewById(R.id.text_error);
        text_no_checkbox = (TextView) this.findViewById(R.id.text_no_checkbox);

    }

    /**
     * Buttons and their text labels share this listener, so tapping either one acts the same.
     */
    private void setEventForViews() {
        button_facebook.setOnClickListener(this);
        button_twitter.setOnClickListener(this);
        button_ok.setOnClickListener(this);
        button_cancel.setOnClickListener(this);
        text_facebook.setOnClickListener(this);
        text_twitter.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Tapping a network button or its label only asks the listener to log in; sharing itself
        // happens on Ok.
        switch (v.getId()) {
            case R.id.button_facebook:
            case R.id.text_facebook:
                listener.loginFacebook();
                break;
            case R.id.button_twitter:
            case R.id.text_twitter:
                listener.loginTwitter();
                break;
            case R.id.button_ok:
                // At least one network must be selected, or a hint is shown. With a selection, an
                // empty post with no image shows an error and refocuses the text field. Otherwise
                // sendMessage gets the text, shareFacebook then shareTwitter run for each selected
                // network, and closeActivity(false) is called before dismissing; for example, with
                // both selected the order is sendMessage, shareFacebook, shareTwitter,
                // closeActivity(false).
                if(button_facebook.isSelected() || button_twitter.isSelected()) {
                    if (text_post.getText().toString().isEmpty() && image_path == null) {
                        text_error.setText(getContext().getResources().getString(R.string.msg_share_msg_empty));
                        text_post.requestFocus();
                    } else {
                        listener.sendMessage(text_post.getText().toString());
                        if (button_facebook.isSelected()) listener.shareFacebook();

                        if (button_twitter.isSelected()) {
                            listener.shareTwitter();
                        }
                        listener.closeActivity(false);
                        this.dismiss();
                    }
                }else{
                    text_no_checkbox.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.button_cancel:

                // Cancel tells the listener to close with true, unlike the false sent after a
                // successful share.
                listener.closeActivity(true);
                this.dismiss();
                break;

            default:
                break;
        }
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
        window.setGravity(Gravity.CENTER);
        // initializeViews must come before the other two calls, since both use the view fields it
        // assigns.
        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }


    /**
     * Callbacks through which the host does login, sharing, and closing.
     */
    public interface SocialShareDialogListener {
        void shareFacebook();

        void loginFacebook();

        void shareTwitter();

        void loginTwitter();

        void sendMessage(String text);

        void closeActivity(boolean exit);

    }
}
