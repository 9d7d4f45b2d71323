package com.fenrorio.lazypay.ui;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Stand-in for TSnackbar (the TopSnackbar library, which no registry serves): a Material Snackbar
 * shown at the top of its parent, with an icon left of the text. Its view holds the text
 * (snackbar_text) and the action button (snackbar_action).
 */
public final class TSnackbar {

    private final Snackbar snackbar;

    private TSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * Duration as Snackbar's: -2 indefinite, -1 short, 0 long.
     */
    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(Snackbar.make(view, text, duration));
    }

    public View getView() {
        return snackbar.getView();
    }

    public TSnackbar setActionTextColor(int color) {
        snackbar.setActionTextColor(color);
        return this;
    }

    /**
     * The drawable, sized to sizeDp square, left of the text.
     */
    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        Drawable icon = ContextCompat.getDrawable(getView().getContext(), drawableRes);
        if (icon != null) {
            int size = (int) (sizeDp * getView().getResources().getDisplayMetrics().density + 0.5f);
            icon.setBounds(0, 0, size, size);
        }
        text().setCompoundDrawables(icon, null, null, null);
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        text().setCompoundDrawablePadding(padding);
        return this;
    }

    public void show() {
        ViewGroup.LayoutParams params = getView().getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
        }
        snackbar.show();
    }

    private TextView text() {
        return getView().findViewById(com.google.android.material.R.id.snackbar_text);
    }
}
