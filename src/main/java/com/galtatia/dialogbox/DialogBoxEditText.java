/*
 * Shows a fixed-width dialog with an editable remark field, a live characters-left counter, and OK
 * and cancel buttons, configured through a nested Builder. Builder.buildDialog() creates the
 * dialog, whose constructor sets the layout and width, then calls showDialog(). showDialog()
 * stores the callback, finds the views, attaches click and text listeners, applies text, fonts and
 * colours, and shows the dialog. OK passes the current remark text to onRemarkAdded and cancel
 * calls onCancelPressed; either then dismisses the dialog.
 */
package com.galtatia.dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

public class DialogBoxEditText extends Dialog implements View.OnClickListener {
    private String TAG = "test";
    private Context context;
    /**
     * Builder brand value that, on exact equality, recolours the OK button to theme_status_bar.
     */
    private int BRAND = 13;
    private TextView text_title, text_cancel, text_add, text_character;
    private EditText edit_remark;

    private DialogBoxInterface dialogBoxInterface;

    /**
     * Views are only found and wired in showDialog(), so the buttons work only when the dialog is
     * shown that way. The width is 90% of the screen and the height is -2 (WRAP_CONTENT); for
     * example, a 720-pixel-wide screen gives 648 pixels.
     */
    public DialogBoxEditText(Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.db_edit_dialog);
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = getWindow();
            layoutParams.copyFrom(window.getAttributes());

            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);
            layoutParams.width = width;
            layoutParams.height = -2;

            window.setAttributes(layoutParams);
        }

    }

    /**
     * Looks up views in the layout set by the constructor; the view fields stay null until this
     * runs.
     */
    private void init() {
        text_title = findViewById(R.id.text_title);
        edit_remark = findViewById(R.id.edit_remark);
        text_add = findViewById(R.id.text_ok);
        text_cancel = findViewById(R.id.text_cancel);
        text_character = findViewById(R.id.text_character);

    }

    /**
     * Needs init() to have filled the view fields. showDialog() calls it before presetting the
     * remark, so the preset text fires onTextChanged and the counter starts at the right value.
     */
    public void setContentForView() {
        text_add.setOnClickListener(this);
        text_cancel.setOnClickListener(this);

        edit_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the length of the whole text, not just the change. For example, 12
                // characters gives "28 characters left". The number is not clamped at zero.
                String character = 40 - s.toString().length() + " characters left";
                text_character.setText(character);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The callback is stored before the views are wired, so it is in place for any click. The
     * brand check runs after the colour checks, so brand 13 overrides
     * setPositiveActionButtonColor.
     */
    public void showDialog(Builder builder) {
        dialogBoxInterface = builder.dialogBoxInterface;
        init();
        setContentForView();
        if (builder.title != null) {
            text_title.setText(builder.title);
        }

        // Runs after the text watcher is attached, so the counter shows 40 minus the preset
        // length.
        if (builder.remark_edit != null) {
            edit_remark.setText(builder.remark_edit);
        }

        if (builder.cancel != null) {
            text_cancel.setText(builder.cancel);
        }

        if (builder.add != null) {
            text_add.setText(builder.add);
        }

        if (builder.fontTitle != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontTitle);
                text_title.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.fontAdd != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontAdd);
                text_add.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The message font goes to the remark field, because this layout has no separate message
        // view.
        if (builder.fontMessage != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontMessage);
                edit_remark.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (builder.fontCancel != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontCancel);
                text_cancel.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (builder.colorIdTitle != 0) {
            text_title.setTextColor(builder.colorIdTitle);
        }

        if (builder.colorIdCancel != 0) {
            text_cancel.setTextColor(builder.colorIdCancel);
        }

        if (builder.colorIdAdd != 0) {
            text_add.setTextColor(builder.colorIdAdd);
        }
        if(builder.brand == BRAND) {
            text_add.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
        }
        // When reached through buildDialog(), builder.dialogBoxEditText is this same instance.
        builder.dialogBoxEditText.show();
    }

    /**
     * onRemarkAdded receives the field's text at click time, possibly empty. Each callback runs
     * before the dialog dismisses.
     */
    public interface DialogBoxInterface {
        void onRemarkAdded(String remark);

        void onCancelPressed();
    }

    /**
     * Unset strings stay null and unset colours stay 0, both meaning "keep the layout default".
     * Unlike AlertDialogBox.Builder, it has no message or cancelable option.
     */
    public static class Builder {
        private String add;
        private int brand;
        private String cancel;
        private String remark_edit;
        private String title;
        private String fontTitle;
        private String fontAdd;
        private String fontCancel;
        private String fontMessage;
        private int colorIdTitle;
        private int colorIdAdd;
        private int colorIdCancel;
        private int colorIdCharacter;
        private DialogBoxInterface dialogBoxInterface;
        private DialogBoxEditText dialogBoxEditText;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setBrand(int brand) {
            this.brand = brand;
            return this;
        }

        public Builder setTextPositiveAction(String add) {
            this.add = add;
            return this;
        }

        public Builder setTextNegativeAction(String cancel) {
            this.cancel = cancel;
            return this;
        }

        /**
         * Preset text for the remark field; once shown, it also sets the characters-left counter.
         */
        public Builder setEditText(String remark) {
            this.remark_edit = remark;
            return this;
        }

        public Builder setTitleTextColor(int colorIdTitle) {
            this.colorIdTitle = colorIdTitle;
            return this;
        }

        public Builder setNegativeActionButtonColor(int colorIdCancel) {
            this.colorIdCancel = colorIdCancel;
            return this;
        }

        public Builder setCharacterTextColor(int colorIdCharacter) {
            this.colorIdCharacter = colorIdCharacter;
            return this;
        }

        public Builder setPositiveActionButtonColor(int colorIdAdd) {
            this.colorIdAdd = colorIdAdd;
            return this;
        }


        public Builder setPositiveActionButtonFont(String fontAdd) {
            this.fontAdd = fontAdd;
            return this;
        }

        public Builder setNegativeActionButtonFont(String fontCancel) {
            this.fontCancel = fontCancel;
            return this;
        }

        public Builder setTitleTextFont(String fontTitle) {
            this.fontTitle = fontTitle;
            return this;
        }

        public Builder setMessageTextFont(String fontMessage) {
            this.fontMessage = fontMessage;
            return this;
        }

        public Builder setDialogBoxInterface(DialogBoxInterface dialogBoxInterface) {
            this.dialogBoxInterface = dialogBoxInterface;
            return this;
        }

        /**
         * Creates and shows the dialog with the options set so far. The builder keeps the new
         * dialog, and showDialog() shows it through that reference.
         */
        public void buildDialog(Context context) {
            this.dialogBoxEditText = new DialogBoxEditText(context);
            this.dialogBoxEditText.showDialog(this);
        }
    }

    /**
     * Only the OK and cancel views are wired to this handler. Each click calls the matching
     * callback and then dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_ok) {
            dialogBoxInterface.onRemarkAdded(edit_remark.getText().toString());
        } else if (id == R.id.text_cancel) {
            dialogBoxInterface.onCancelPressed();
        }
        dismiss();
    }
}
