/*
 * Static helpers that act on views of an activity: styled snackbars whose text gets the app's
 * default font through FontUtils, soft-keyboard show and hide through InputMethodManager, screen
 * and system-bar sizes in pixels, and an image URL built from a numeric image type. The helpers
 * keep no shared state and read everything from the Context or Activity passed in.
 */
package com.galtatia.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.galtatia.R;

public class ViewUtils {

    /**
     * Rejects any view that is not a CoordinatorLayout, and any empty message, before building the
     * snackbar. A null message fails with a NullPointerException at isEmpty.
     */
    public static void showSnackBar(View coordinatorLayout, String msg) {
        if (!(coordinatorLayout instanceof CoordinatorLayout))
            throw new IllegalArgumentException("Coordinator layout required");

        if (msg.isEmpty()) throw new IllegalArgumentException("No valid message");

        Snackbar snackbar = Snackbar.make(coordinatorLayout, msg, Snackbar.LENGTH_SHORT);

        View snackbarLayout = snackbar.getView();

        snackbarLayout.setBackgroundColor(ContextCompat.getColor(coordinatorLayout.getContext(), R.color.snackbar_bg));

        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);

        FontUtils.setDefaultFont(coordinatorLayout.getContext(), textView);

        snackbar.show();
    }

    /**
     * A long snackbar on a green background, for a message that something worked.
     */
    public static void showGreenLongSnackBar(View view, String msg) {
        // Unlike showSnackBar, this does not check the view type or the message.
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        View snackbarLayout = snackbar.getView();
        snackbarLayout.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.app_green));
        TextView textView = snackbarLayout.findViewById(R.id.snackbar_text);
        FontUtils.setDefaultFont(view.getContext(), textView);
        snackbar.show();
    }

    public static void hideKeyboard(Activity c) {

        InputMethodManager imm = (InputMethodManager) c.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = c.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(c);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * When show is true, focus moves to v and the keyboard opens for it. Otherwise the keyboard is
     * hidden, but only while v is attached to a window and so has a token. Nothing happens if the
     * input service or v is null.
     */
    public static void showKeyboard(Activity c, View v, boolean show) {
        InputMethodManager imm;
        imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && v != null) {
            if (show) {
                v.requestFocus();
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            } else if (v.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    /**
     * Fills a new DisplayMetrics from the default display; getFullScreenHeight does the same for
     * height.
     */
    public static int getFullScreenWidth(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }

    public static int getFullScreenHeight(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }

    /**
     * The full screen width divided by the width-to-height ratio, truncated to an int. For
     * example, 1080 px at ratio 1.5 gives 720.
     */
    public static int getHeightWithAspectRatio(Activity activity, float aspectRatio) {
        return (int) (getFullScreenWidth(activity) / aspectRatio);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, and then the height is 0.
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Maps imageType to the variant name passed to Constants.ENDPOINT_IMAGE. Types 2 to 7 pick
     * their own variants, and any other value keeps rectangle-19x10; for example, 4 gives square.
     */
    public static String getImageUrl(int imageType, String productId, String name, int
            width) {
        String variant = "rectangle-19x10";
        switch (imageType) {
            case 2:
                variant = "horizontal-rectangle-v2";
                break;
            case 3:
                variant = "vertical-rectangle-v2";
                break;
            case 4:
                variant = "square";
                break;
            case 5:
                variant = "horizontal-rectangle";
                break;
            case 6:
                variant = "icon";
                break;
            case 7:
                variant = "vertical-rectangle";
                break;
        }


        return Constants.ENDPOINT_IMAGE(variant, productId, name, width);
    }
}
