/*
 * Keeps at most one skeleton at a time: show first removes the previous one. It then inflates the
 * layout into the reference view when that is a ViewGroup, or else into its parent, sizes it to
 * fill that container and brings it to the front. Because the skeleton is clickable, it takes
 * taps, so the views under it don't receive them.
 */
package com.galtatia.views.skeletonview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Lays a skeleton layout over a view: inside it when it is a container, else beside it in its
 * parent; remove takes the skeleton away again.
 */
public class SkeletonViewUtil {

    private final Context context;
    private View skeleton;

    private SkeletonViewUtil(Context context) {
        this.context = context;
    }

    public static SkeletonViewUtil of(Context context) {
        return new SkeletonViewUtil(context);
    }

    public void show(@LayoutRes int layout, View refView) {
        remove();
        ViewGroup container = refView instanceof ViewGroup ? (ViewGroup) refView : (ViewGroup) refView.getParent();
        // A plain view that has no parent gives no container, and then nothing is shown.
        if (container == null) {
            return;
        }
        skeleton = LayoutInflater.from(context).inflate(layout, container, false);
        skeleton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skeleton.setClickable(true);
        container.addView(skeleton);
        skeleton.bringToFront();
    }

    public void remove() {
        if (skeleton != null && skeleton.getParent() instanceof ViewGroup) {
            ((ViewGroup) skeleton.getParent()).removeView(skeleton);
        }
        // The field is cleared even when the skeleton had already left its parent, so calling
        // remove again does nothing.
        skeleton = null;
    }
}
