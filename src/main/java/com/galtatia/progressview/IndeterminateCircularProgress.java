/*
 * Compound view that inflates a layout holding a Loader spinner and a logo ImageView, reads its
 * cpv_ XML attributes, and pushes them into those children. Construction inflates first, then
 * reads the attributes, then applies them, because the setters need the children to exist. Each
 * public setter changes one stored value and then re-applies every setting, ending with the
 * Loader's resetValues.
 */
package com.galtatia.progressview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class IndeterminateCircularProgress extends RelativeLayout {

    private View view;
    private Loader dpv;
    private ImageView img_logo;
    private int animationDuration;
    private int outerColor;
    private float innerPadding;
    private float arcThickness;
    private Drawable imgRes;
    private boolean imageVisibility,rainbow;
    /**
     * Kept from the constructor for init. When the view is built in code, attributeSet stays null
     * and defStyleAttr stays 0, so every attribute falls back to its default.
     */
    private Context context;
    private AttributeSet attributeSet;
    private int defStyleAttr;


    public IndeterminateCircularProgress(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public IndeterminateCircularProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context=context;
        this.attributeSet=attributeSet;
        init();
    }

    public IndeterminateCircularProgress(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context=context;
        this.attributeSet=attributeSet;
        this.defStyleAttr=defStyleAttr;
        init();
    }

    private void init(){
        view = this;
        initializeViews();
        getAttrsFromTypedArray();
        setAttrsFromTypedArray();
    }

    private void initializeViews() {
        // Attaches the inflated children to this layout so findViewById can find them. The casts
        // require the layout ids to hold a Loader and an ImageView.
        inflate(context, R.layout.indeterminate_circular_progress, this);
        this.dpv = (Loader) findViewById(R.id.dpv);
        this.img_logo = (ImageView) findViewById(R.id.image_logo);
    }

    private void getAttrsFromTypedArray() {
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, R.styleable.IndeterminateCircularProgress, defStyleAttr, 0);
        // The default of 3 is returned as-is, so an unset thickness is 3 pixels, not 3 dp. Inner
        // padding and outer color fall back to app resources.
        arcThickness = a.getDimensionPixelSize(R.styleable.IndeterminateCircularProgress_cpv_thickness, 3);
        innerPadding = a.getDimensionPixelSize(R.styleable.IndeterminateCircularProgress_cpv_inner_padding, getResources().getDimensionPixelSize(R.dimen.default_inner_padding));
        outerColor = a.getColor(R.styleable.IndeterminateCircularProgress_cpv_outer_color, ContextCompat.getColor(getContext(), R.color.progress_outer_color));
        // An unset duration becomes 4000 and is passed to the Loader unchanged.
        animationDuration = a.getInteger(R.styleable.IndeterminateCircularProgress_cpv_anim_duration, 4000);
        imgRes = a.getDrawable(R.styleable.IndeterminateCircularProgress_cpv_image);
        imageVisibility = a.getBoolean(R.styleable.IndeterminateCircularProgress_cpv_image_visibility, true);
        rainbow = a.getBoolean(R.styleable.IndeterminateCircularProgress_cpv_rainbow, false);
        a.recycle();
    }

    private void setAttrsFromTypedArray(){
        // A null drawable leaves the image set by the layout in place, so setImgRes(null) does not
        // clear the logo.
        if (imgRes!=null) {
            img_logo.setImageDrawable(imgRes);
        }
        // Visibility is only ever switched to GONE here and never back, so a hidden logo stays
        // hidden across re-applies.
        if (!imageVisibility){
            img_logo.setVisibility(GONE);
        }
        dpv.setmAnimDuration(animationDuration);
        dpv.setmOuterCircleColor(outerColor);
        dpv.setmInnerPadding(innerPadding);
        dpv.setmThickness(arcThickness);
        dpv.setRainbow(rainbow);
        // Runs after all five Loader values are set, so every re-apply ends with this reset.
        dpv.resetValues();
    }

    /**
     * Re-applies every stored setting, not only the color, so Loader values changed elsewhere are
     * replaced by the stored ones.
     */
    public void setOuterColor(int outerColor) {
        this.outerColor = outerColor;
        setAttrsFromTypedArray();
    }

    /**
     * A null drawable here keeps the current logo, as the apply step skips null.
     */
    public void setImgRes(Drawable imgRes) {
        this.imgRes = imgRes;
        setAttrsFromTypedArray();
    }
}
