/*
 * Binds the skeleton_box8_pass layout, whose root must be a LinearLayout, to its one required
 * child, layout_pass_button. Both inflate methods end in bind, which either builds the binding or
 * throws a NullPointerException naming the missing id.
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

public final class SkeletonBox8PassBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View layoutPassButton;

    private SkeletonBox8PassBinding(@NonNull LinearLayout rootView, @NonNull View layoutPassButton) {
        this.rootView = rootView;
        this.layoutPassButton = layoutPassButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkeletonBox8PassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonBox8PassBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. When attachToParent is true, the addView below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.skeleton_box8_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkeletonBox8PassBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.layout_pass_button;
            // Any view class with this id is accepted, since it is typed as View. A null result
            // breaks out to the error path.
            View layoutPassButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after the child
            // check has passed.
            return new SkeletonBox8PassBinding((LinearLayout) rootView, layoutPassButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
