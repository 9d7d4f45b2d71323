/*
 * Shows a centered, untitled dialog where the user types a coupon code and either applies or
 * cancels it, reporting the outcome through CouponDialogListener. The constructor inflates the
 * layout, and onCreate sizes the window, looks up the views and attaches click handlers, so no
 * view field is set until the dialog is first created. A single onClick switch handles the apply,
 * clear and close controls. Apply and close both hide the keyboard, notify the listener and then
 * dismiss the dialog.
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.util.FontUtils;

public class CouponDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private  TextView text_title;
    private TextView text_apply, text_error;

    private EditText edit_promocode;
    private ImageView image_cross;
    private RelativeLayout image_close,relativeLayout;

    /**
     * Notified from onClick just before dismiss(): onApply after a non-empty code is applied,
     * onCancel when the close control is tapped.
     */
    private CouponDialogListener mListener;

    /**
     * Played on the input container when apply is tapped with an empty code.
     */
    Animation anim_shake;

    public CouponDialog(Context context, CouponDialogListener couponDialogListener){
        super(context, R.style.CustomAlertDialog);
        // The no-title feature has to be requested before setContentView; Android rejects the
        // request once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_coupon);
        this.mContext = context;
        this.mListener = couponDialogListener;
    }

    private void hideSoftInput(View view){
        // With no window token, such as when the view is not attached, there is no window whose
        // keyboard could be hidden.
        if(view == null || view.getWindowToken() ==null) return;
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Runs from onCreate, after the constructor's setContentView, so every lookup resolves against
     * the inflated popup_coupon layout.
     */
    private void initializeViews(){
        edit_promocode = (EditText) findViewById(R.id.edit_promocode);
        text_apply = (TextView) findViewById(R.id.text_apply);
        text_error = (TextView) findViewById(R.id.text_error);

        image_cross = (ImageView) findViewById(R.id.image_cross);
        image_close = (RelativeLayout) findViewById(R.id.image_close);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);

        FontUtils.setCustomFont(mContext, text_apply, "Light");
        FontUtils.setCustomFont(mContext, edit_promocode, "Light");
        FontUtils.setCustomFont(mContext, text_error, "Light");

        anim_shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
    }

    private  void setEventForViews(){
        text_apply.setOnClickListener(this);
        image_close.setOnClickListener(this);
        image_cross.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
                case R.id.text_apply:
                    // Empty input shows an error and shakes the container instead of calling the
                    // listener. Whitespace-only text such as " " is not empty, so it passes
                    // through to onApply.
                    if (edit_promocode.getText().toString().isEmpty()) {
                        text_error.setText("Empty Coupon Code");
                        relativeLayout.startAnimation(anim_shake);
                    } else {
                        // A disabled view receives no clicks, so a second tap cannot deliver
                        // another onApply while the dialog is being dismissed.
                        text_apply.setEnabled(false);
                        text_error.setText("");
                        hideSoftInput(v);
                        mListener.onApply(edit_promocode.getText().toString());
                        dismiss();
                    }
                    break;

                case R.id.image_cross:
                    // Clears the field only; the dialog stays open and the listener is not called.
                    edit_promocode.setText("");
                    break;

            case R.id.image_close:
                hideSoftInput(v);
                mListener.onCancel();
                dismiss();
                break;
        }
    }

    public interface CouponDialogListener {
        void onApply(String promo_code);
        void onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the current window attributes first, so that only width and height are overridden
        // and the dialog wraps its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        // Views must be bound first, because setEventForViews dereferences the fields that
        // initializeViews fills.
        initializeViews();
        setEventForViews();
    }
}
