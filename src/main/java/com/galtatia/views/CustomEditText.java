/*
 * Wraps an EditText inside a TextInputLayout, with an error label below and a separator line. The
 * separator changes colour with focus. Typing hides the error and resets the hint colour, and
 * showing the error through setErrorTextVisibility turns the hint red. Attributes from XML can
 * preset the hint, the error message and the input type.
 */
package com.galtatia.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.galtatia.R;

public class CustomEditText extends LinearLayout {
    private EditText editText;
    private TextView errorText;
    private TextInputLayout textInputLayout;
    private View viewSeparator;

    public CustomEditText(Context context) {
        this(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated before initializeViews, since it looks up children of this
        // view.
        inflate(context, R.layout.custom_edit_text, this);
        initializeViews();
        setEventForViews();
        // Attributes are read by index: 0 is the hint, 1 is the error message and 3 is the input
        // type. An input type of -1 means none was given, so the layout's own type is kept.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText, defStyleAttr, 0);


        String hideText = a.getString(0);
        if (hideText != null && !hideText.isEmpty()) {
            textInputLayout.setHint(hideText);
        }

        String errorText = a.getString(1);
        if (errorText != null && !errorText.isEmpty()) {
            this.errorText.setText(errorText);
        }
        int inputType = a.getInt(3,-1);
        if(inputType != -1){
            editText.setInputType(inputType);
           }
        // The error label is always red. It shows only when a caller makes it visible.
        this.errorText.setTextColor(getResources().getColor(R.color.red_error));


        // Recycling returns the TypedArray to the framework once every value has been read.
        a.recycle();
    }

    private void initializeViews() {
        textInputLayout = findViewById(R.id.edit_textInput_layout);
        // Assumes the input layout's first child is a FrameLayout whose first child is the
        // EditText. Any other structure makes these casts throw.
        FrameLayout frameLayout = (FrameLayout) textInputLayout.getChildAt(0);

        editText = (EditText) frameLayout.getChildAt(0);
        errorText = findViewById(R.id.text_error);
        viewSeparator = findViewById(R.id.view_separator);
    }

    private void setEventForViews() {

        editText.setOnFocusChangeListener((v, hasFoucus) -> {
            if (hasFoucus)
                viewSeparator.setBackgroundResource(R.color.blue_login_hint);
            else
                viewSeparator.setBackgroundResource(R.color.login_screen_separator);
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                // Runs before every edit, so any keystroke hides a shown error. INVISIBLE keeps
                // the label's space, so the field does not jump.
                CustomEditText.this.errorText.setVisibility(INVISIBLE);
                setHintNormal();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text){
        editText.setText(text);
    }

    public void setHint(String hint) {
        textInputLayout.setHint(hint);
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public void setSeparatorColor(int color) {
        viewSeparator.setBackgroundResource(R.color.button_add_normal);
    }

    public void setMaxLength(int maxLength){
        // Replaces every filter on the field with a single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setErrorText(String error){
        errorText.setText(error);
    }
    /**
     * Keeps the hint colour in step with the error: red while the error is VISIBLE, the normal
     * colour for INVISIBLE or GONE.
     */
    public void setErrorTextVisibility(int visibility){
        errorText.setVisibility(visibility);
        if(visibility == VISIBLE)
            setHintError();
        else
            setHintNormal();
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    private void setHintError(){
        textInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red_error)));
        textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(),R.color.red_error)));
    }
    private void setHintNormal(){
        textInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.dark_address_sub_title)));
        textInputLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.dark_address_sub_title)));
    }
}
