/*
 * Binds the skeleton_box8money layout: a LinearLayout root with six required child views, each
 * typed as plain View. The inflate methods inflate the root and optionally attach it, then call
 * bind. bind looks up the children in a fixed order and throws a NullPointerException naming the
 * first id it cannot find; otherwise it passes all six views to the private constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class SkeletonBox8moneyBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View view1;

    @NonNull
    public final View view13;

    @NonNull
    public final View view14;

    @NonNull
    public final View view15;

    @NonNull
    public final View view16;

    @NonNull
    public final View view2;

    /**
     * Parameters follow the order view1, view13, view14, view15, view16, view2, not numeric order.
     * Since all are View, a reordering mistake here or in bind compiles without warning.
     */
    private SkeletonBox8moneyBinding(@NonNull LinearLayout rootView, @NonNull View view1,
        @NonNull View view13, @NonNull View view14, @NonNull View view15, @NonNull View view16,
        @NonNull View view2) {
        this.rootView = rootView;
        this.view1 = view1;
        this.view13 = view13;
        this.view14 = view14;
        this.view15 = view15;
        this.view16 = view16;
        this.view2 = view2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonBox8moneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonBox8moneyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. With attachToParent true, parent must be non-null
        // for addView.
        View root = inflater.inflate(R.layout.skeleton_box8money, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonBox8moneyBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId: {
            // Lookup order decides the reported id. If view13 and view2 are both absent, view1
            // passes, id becomes R.id.view13, and the break happens there, so the message names
            // view13.
            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view13;
            View view13 = ViewBindings.findChildViewById(rootView, id);
            if (view13 == null) {
                break missingId;
            }

            id = R.id.view14;
            View view14 = ViewBindings.findChildViewById(rootView, id);
            if (view14 == null) {
                break missingId;
            }

            id = R.id.view15;
            View view15 = ViewBindings.findChildViewById(rootView, id);
            if (view15 == null) {
                break missingId;
            }

            id = R.id.view16;
            View view16 = ViewBindings.findChildViewById(rootView, id);
            if (view16 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // Arguments must stay in the constructor's parameter order. rootView must be a
            // LinearLayout, or this cast throws ClassCastException.
            return new SkeletonBox8moneyBinding((LinearLayout) rootView, view1, view13, view14,
                view15, view16, view2);
        }
        // When this line runs, id still holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
