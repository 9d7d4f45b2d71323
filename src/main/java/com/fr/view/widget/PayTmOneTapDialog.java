/*
 * Shows a centered dialog with a single input. It serves as an OTP entry, or as an amount to add
 * when isAddMoney is set, and the caller supplies its title, hint and button text. The constructor
 * stores this configuration, and onCreate sizes the window, binds the views and then applies the
 * texts and icon through setEventForViews. On apply, onClick validates the input according to the
 * mode and passes the raw text to PayTmOneTapDialogListener.onApply. The close control reports
 * onCancel, and both paths hide the keyboard and dismiss the dialog.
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

public class PayTmOneTapDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private EditText edit_one_tap_code;
    private TextView text_apply, text_one_tap_title, text_error;
    private ImageView image_cross, image_one_tap;
    private RelativeLayout image_close, relativeLayout;
    private PayTmOneTapDialogListener mListener;
    private Animation anim_shake;

    /**
     * Written into the title, the input hint and the apply button when the dialog is created.
     */
    private String dialogTitle, dialogHint, buttonText;
    /**
     * Selects amount mode, which swaps the icon, changes the error wording and enables the numeric
     * and minimum checks in onClick.
     */
    private boolean isAddMoney;

    /**
     * Lowest amount accepted in amount mode, compared as a float against the parsed input.
     */
    private int minAmount;

    public PayTmOneTapDialog(Context context, String _dialogTitle, String _dialogHint, String _buttonText, int _minAmount, boolean _isAddMoney, PayTmOneTapDialogListener payTmOneTapDialogListener) {
        super(context, R.style.CustomAlertDialog);
        // Requested before setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.paytm_one_tap_payment);
        this.mContext = context;
        this.dialogTitle = _dialogTitle;
        this.dialogHint = _dialogHint;
        this.buttonText = _buttonText;
        this.minAmount = _minAmount;
        this.isAddMoney = _isAddMoney;
        this.mListener = payTmOneTapDialogListener;
    }

    /**
     * Skips views without a window token, since there is then no window whose keyboard could be
     * closed.
     */
    private void hideSoftInput(View view) {
        if (view == null || view.getWindowToken() == null) return;
        InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Unparseable text becomes 0, so onClick treats "abc" exactly like "0" and shows the
     * invalid-amount error. Text such as "12.5" returns 12.5.
     */
    private float parseAmount(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Called from onCreate, after the constructor inflated paytm_one_tap_payment, so the lookups
     * find that layout's views.
     */
    private void initializeViews() {

        edit_one_tap_code = (EditText) findViewById(R.id.edit_one_tap_code);
        text_one_tap_title = (TextView) findViewById(R.id.text_one_tap_title);
        text_apply = (TextView) findViewById(R.id.text_apply);
        text_error = (TextView) findViewById(R.id.text_error);

        image_cross = (ImageView) findViewById(R.id.image_cross);
        image_one_tap = (ImageView) findViewById(R.id.image_one_tap);
        image_close = (RelativeLayout) findViewById(R.id.image_close);
        relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);

        FontUtils.setCustomFont(mContext, text_apply, "Bold");
        FontUtils.setCustomFont(mContext, text_one_tap_title, "Light");
        FontUtils.setCustomFont(mContext, edit_one_tap_code, "Light");
        FontUtils.setCustomFont(mContext, text_error, "Light");

        anim_shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);
    }

    private void setEventForViews() {
        text_apply.setOnClickListener(this);
        image_close.setOnClickListener(this);
        image_cross.setOnClickListener(this);

        text_one_tap_title.setText(dialogTitle);
        edit_one_tap_code.setHint(dialogHint);
        text_apply.setText(buttonText);

        // Only amount mode replaces the icon; in OTP mode the layout's own image stays.
        if(isAddMoney){
            image_one_tap.setImageResource(R.drawable.ic_rupee1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.text_apply:
                if (edit_one_tap_code.getText().toString().isEmpty()) {
                    // Empty input gets a message that depends on the mode. In OTP mode this is the
                    // only check, so any non-empty text is accepted.
                    if(isAddMoney){
                        text_error.setText("Please enter valid" + " amount");
                    } else {
                        text_error.setText("Please enter valid" + " OTP");
                    }
                    relativeLayout.startAnimation(anim_shake);
                } else if (isAddMoney && parseAmount(edit_one_tap_code.getText().toString()) == 0) {
                    text_error.setText("Please enter valid" + " amount");
                    relativeLayout.startAnimation(anim_shake);
                } else if (isAddMoney && Float.parseFloat(edit_one_tap_code.getText().toString()) < minAmount) {
                    String mssg = "Please add Rs. " + minAmount + " or more.";
                    text_error.setText(mssg);
                    relativeLayout.startAnimation(anim_shake);
                }
                else {
                    // Disabling the button blocks a repeated tap from delivering onApply twice
                    // while the dialog closes.
                    text_apply.setEnabled(false);
                    text_error.setText("");
                    hideSoftInput(v);
                    // The text is passed on unparsed, so in amount mode the listener receives
                    // "100.50" exactly as it was typed.
                    mListener.onApply(edit_one_tap_code.getText().toString());
                    dismiss();
                }
                break;

            case R.id.image_cross:
                // Clears the field only; the dialog stays open and the listener hears nothing.
                edit_one_tap_code.setText("");
                break;

            case R.id.image_close:
                hideSoftInput(v);
                mListener.onCancel();
                dismiss();
                break;
        }
    }

    public interface PayTmOneTapDialogListener {
        void onApply(String promo_code);
        void onCancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        // Starts from the current attributes so that only the size changes, letting the dialog
        // wrap its content, centered.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        // Binding must precede setEventForViews, which uses the bound fields and writes the
        // configured texts into them.
        initializeViews();
        setEventForViews();
    }
}
