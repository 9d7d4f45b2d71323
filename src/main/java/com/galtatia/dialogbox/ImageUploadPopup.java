package com.galtatia.dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet for choosing a picture from camera or gallery, with optional remove and skip
 * actions. Configure it through Builder; buildDialog creates a new instance and shows it.
 */
public class ImageUploadPopup extends Dialog implements View.OnClickListener {

    private TextView text_image_upload;
    private TextView text_camera;
    private TextView text_gallery;
    private TextView text_skip;
    private ImageView image_upload;
    private ImageView image_remove;
    private LinearLayout linear_camera, linear_gallery;

    private ImageUploadPopup imageUploadPopup;
    private ImageUploadPopupListener imageUploadPopupListener;
    private String message;
    private Bitmap bitmap;


    private int brand;
    private int colorIdAdd;
    private int colorIdCancel;
    /**
     * Brand value that switches the gallery and camera text to the theme_status_bar color,
     * overriding any color set through the Builder.
     */
    private int BRAND = 13;
    private boolean skip;

    private Context context;

    public ImageUploadPopup(Context context) {
        // The layout is inflated here, so findViewById calls in showDialog can find their views
        // before the dialog is shown.
        super(context, R.style.PopupDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.db_popup_image_upload);
        this.context = context;
    }

    /**
     * This method used to initialize all required component defined in layout
     */
    private void initializeViews() {
        if (this.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = this.getWindow();
            // Window setup happens only when a window exists; the view lookups below run either
            // way.
            this.getWindow().setWindowAnimations(R.style.dialog_animation_fade);
            layoutParams.copyFrom(window.getAttributes());
            // Full screen width with height wrapping the content, anchored to the bottom edge.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
        }
        text_image_upload = (TextView) findViewById(R.id.text_image_upload);
        text_camera = (TextView) findViewById(R.id.text_camera);
        text_gallery = (TextView) findViewById(R.id.text_gallery);
        text_skip = (TextView) findViewById(R.id.text_skip);
        text_gallery = (TextView) findViewById(R.id.text_gallery);
        image_upload = (ImageView) findViewById(R.id.image_upload);
        image_remove = (ImageView) findViewById(R.id.image_remove);
        linear_camera = (LinearLayout) findViewById(R.id.linear_camera);
        linear_gallery = (LinearLayout) findViewById(R.id.linear_gallery);
    }

    /**
     * default configuration for message, skip button and selected image
     */
    private void defaultConfiguration() {
        // message is never assigned in this class, so the layout's own title text is kept. A
        // Builder title applied later in showDialog replaces it.
        if (message != null) text_image_upload.setText(message);
        if (skip) {
            text_skip.setVisibility(View.VISIBLE);
        }
        if (bitmap != null) {
            image_upload.setVisibility(View.VISIBLE);
            image_remove.setVisibility(View.VISIBLE);
            image_upload.setImageBitmap(bitmap);
            // The word swap is case-sensitive and applies to every occurrence, so "Upload photo"
            // becomes "Change photo". A title without "Upload" is left unchanged.
            text_image_upload.setText(text_image_upload.getText().toString().replace("Upload", "Change"));
        }
    }

    /**
     * setEventForViews for setting listeners to views
     */
    private void setEventForViews() {
        linear_gallery.setOnClickListener(this);
        linear_camera.setOnClickListener(this);
        image_remove.setOnClickListener(this);
        text_skip.setOnClickListener(this);
    }

    /**
     * this method used to listener callback
     *
     * @param view clicked view
     */
    @Override
    public void onClick(View view) {
        // Every branch falls through to dismiss, so a tap on any handled view closes the popup
        // after its callback runs.
        int id = view.getId();
        if (id == R.id.linear_camera) {
            // The listener is taken from the Builder as is; a Builder without
            // setImageUploadPopupListener throws here on the first tap.
            imageUploadPopupListener.onCamera();
        } else if (id == R.id.linear_gallery) {
            imageUploadPopupListener.inGallery();
        } else if (id == R.id.image_remove) {
            imageUploadPopupListener.remove();
        } else if (id == R.id.text_skip) {
            imageUploadPopupListener.skipUpload();
        }
        this.dismiss();
    }

    /**
     * This is used to listener. Can provide call back to the calling activity.
     */
    public interface ImageUploadPopupListener {
        void onCamera();

        void inGallery();

        void remove();
        void skipUpload();
    }


    /**
     * Execute alert to show detail to user.
     *
     * @param builder dialog configuration
     */
    public void showDialog(Builder builder) {
        imageUploadPopupListener = builder.imageUploadPopupListener;
        // A null Boolean counts as false, so the skip button stays as the layout defines it unless
        // setSkip(true) was called.
        skip = builder.skip != null && builder.skip;
        bitmap = builder.bitmap;
        initializeViews();
        defaultConfiguration();
        setEventForViews();
        /** Setting title text **/
        if (builder.title != null) {
            text_image_upload.setText(builder.title);
        }
        // This repeats defaultConfiguration. With a bitmap, the text replacement runs again on the
        // current title, which is harmless because it only swaps "Upload" for "Change".
        if (skip) {
            text_skip.setVisibility(View.VISIBLE);
        }
        if (bitmap != null) {
            image_upload.setVisibility(View.VISIBLE);
            image_remove.setVisibility(View.VISIBLE);
            image_upload.setImageBitmap(bitmap);
            text_image_upload.setText(text_image_upload.getText().toString().replace("Upload", "Change"));
        }
        /** Setting gallery text **/
        if (builder.add != null) {
            text_gallery.setText(builder.add);
        }
        /** Setting camera text **/
        if (builder.cancel != null) {
            text_camera.setText(builder.cancel);
        }
        /** change button color **/
        if (builder.colorIdAdd != 0) {
            colorIdAdd = builder.colorIdAdd;
            text_gallery.setTextColor(colorIdAdd);
        }

        /** setting cancel button color **/
        if (builder.colorIdCancel != 0) {
            colorIdCancel = builder.colorIdCancel;
            text_camera.setTextColor(colorIdCancel);
        }

        /** setting Typeface title text **/
        if (builder.fontTitle != null) {
            // Font paths are asset-relative and used as given, with no folder prefix added. A
            // missing or bad font is only logged, and the view keeps its layout typeface.
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontTitle);
                text_image_upload.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** setting Typeface Gallery text **/
        if (builder.fontAdd != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontAdd);
                text_gallery.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** setting Typeface Camera text **/
        if (builder.fontCancel != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontCancel);
                text_camera.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** setting Typeface skip text **/
        if (builder.fontSkip != null) {
            try {
                Typeface tf = Typeface.createFromAsset(context.getAssets(), builder.fontSkip);
                text_skip.setTypeface(tf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**   If brand matches BRAND then text color is the theme status bar color   **/
        if (builder.brand == BRAND) {
            text_gallery.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
            text_camera.setTextColor(context.getResources().getColor(R.color.theme_status_bar));
        }

        // Shows the instance stored on the Builder, which buildDialog sets to this dialog.
        builder.imageUploadPopup.show();
    }


    /**
     * Fluent configuration holder. Fields left unset keep their Java defaults: null strings and 0
     * ints, which showDialog treats as "keep the layout default".
     */
    public static class Builder {

        private String title;
        private Boolean skip;
        private int brand;
        private String add;
        private String cancel;
        private int colorIdAdd;
        private int colorIdCancel;
        private String fontTitle;
        private String fontAdd;
        private String fontCancel;
        private String fontSkip;
        private ImageUploadPopup imageUploadPopup;
        private ImageUploadPopupListener imageUploadPopupListener;
        private Bitmap bitmap;


        /**
         * This is using for set title.
         *
         * @param title - title want to show
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /**
         * @param skip - whether the skip button is shown
         */
        public Builder setSkip(Boolean skip) {
            this.skip = skip;
            return this;
        }

        /**
         * This is using for show add button customize.
         *
         * @param add - title want to show
         */
        public Builder setTextPositiveAction(String add) {
            this.add = add;
            return this;
        }

        /**
         * This is using for show cancel button customize.
         *
         * @param cancel - title want to show
         */
        public Builder setTextNegativeAction(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setBrand(int brand) {
            this.brand = brand;
            return this;
        }

        public Builder setNegativeActionButtonColor(int colorIdCancel) {
            this.colorIdCancel = colorIdCancel;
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

        public Builder setSkipButtonFont(String fontSkip) {
            this.fontSkip = fontSkip;
            return this;
        }

        public Builder setImageUploadPopupListener(ImageUploadPopupListener imageUploadPopupListener) {
            this.imageUploadPopupListener = imageUploadPopupListener;
            return this;
        }

        public void buildDialog(Context context) {
            imageUploadPopup = new ImageUploadPopup(context);
            imageUploadPopup.showDialog(this);
        }
    }
}
