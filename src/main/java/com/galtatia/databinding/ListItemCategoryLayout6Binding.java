/*
 * Binds list_item_category_layout_6, a ConstraintLayout root holding an image view and one
 * RelativeLayout. The root is also exposed as layoutCategory1. bind looks up the two children by
 * id and builds the object only if both are present. Both inflate overloads funnel into bind.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ListItemCategoryLayout6Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView id1;

    @NonNull
    public final ConstraintLayout layoutCategory1;

    @NonNull
    public final RelativeLayout relativeSelector1;

    /**
     * rootView and layoutCategory1 receive the same object from bind.
     */
    private ListItemCategoryLayout6Binding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView id1,
            @NonNull ConstraintLayout layoutCategory1, @NonNull RelativeLayout relativeSelector1) {
        this.rootView = rootView;
        this.id1 = id1;
        this.layoutCategory1 = layoutCategory1;
        this.relativeSelector1 = relativeSelector1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCategoryLayout6Binding inflate(@NonNull LayoutInflater inflater) {
        // Null parent: no container params, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCategoryLayout6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params here but attachment happens only below; a true flag
        // needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_category_layout_6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCategoryLayout6Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in order id1 then relative_selector_1; id holds whichever was last tried, so
        // the message names the first view not found.
        missingId: {
            id = R.id.id1;
            SimpleDraweeView id1 = ViewBindings.findChildViewById(rootView, id);
            if (id1 == null) {
                break missingId;
            }

            // Taken straight from the root without a lookup, so it can never be the missing id; a
            // root of another type throws ClassCastException.
            ConstraintLayout layoutCategory1 = (ConstraintLayout) rootView;

            id = R.id.relative_selector_1;
            RelativeLayout relativeSelector1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeSelector1 == null) {
                break missingId;
            }

            return new ListItemCategoryLayout6Binding((ConstraintLayout) rootView, id1, layoutCategory1,
                    relativeSelector1);
        }
        // Converts the failed int id to its resource name for the error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
