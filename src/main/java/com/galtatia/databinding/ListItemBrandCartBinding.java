/*
 * Wraps one inflated list_item_brand_cart layout and holds typed references to its four named
 * child views, so callers can reach them without their own lookups. Both inflate overloads end in
 * bind, which finds every child by id and builds the object only when all four exist. The private
 * constructor keeps bind as the single way to create one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemBrandCartBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; bind casts the given view to LinearLayout, so a root
     * of another type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView brandName;

    @NonNull
    public final ImageView imageTimeLeft;

    @NonNull
    public final LinearLayout layoutTimeLeft;

    @NonNull
    public final CustomTextView textTimeLeft;

    private ListItemBrandCartBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView brandName,
            @NonNull ImageView imageTimeLeft, @NonNull LinearLayout layoutTimeLeft,
            @NonNull CustomTextView textTimeLeft) {
        this.rootView = rootView;
        this.brandName = brandName;
        this.imageTimeLeft = imageTimeLeft;
        this.layoutTimeLeft = layoutTimeLeft;
        this.textTimeLeft = textTimeLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBrandCartBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBrandCartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater build layout params for that parent
        // while leaving attachment to the next lines; parent must be non-null whenever
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_brand_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBrandCartBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before searching, so a null result breaks out with id still
        // naming the missing view; later lookups are skipped, and only the first gap is reported.
        missingId: {
            id = R.id.brand_name;
            CustomTextView brandName = ViewBindings.findChildViewById(rootView, id);
            if (brandName == null) {
                break missingId;
            }

            id = R.id.image_time_left;
            ImageView imageTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (imageTimeLeft == null) {
                break missingId;
            }

            id = R.id.layout_time_left;
            LinearLayout layoutTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimeLeft == null) {
                break missingId;
            }

            id = R.id.text_time_left;
            CustomTextView textTimeLeft = ViewBindings.findChildViewById(rootView, id);
            if (textTimeLeft == null) {
                break missingId;
            }

            return new ListItemBrandCartBinding((LinearLayout) rootView, brandName, imageTimeLeft, layoutTimeLeft,
                    textTimeLeft);
        }
        // getResourceName turns the int id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
