/*
 * Binds list_item_customization_description, a ConstraintLayout root holding a text view, an icon
 * and an included sub-layout. bind finds bogo_tag as a plain View and immediately hands it to
 * BogoTagInCartPageLayoutBinding.bind, so the field keeps that nested binding, not the raw view.
 * The other two children are found by id afterwards, and the object is built only when all three
 * are present.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemCustomizationDescriptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding built from the bogo_tag view; callers reach its views through this
     * object.
     */
    @NonNull
    public final BogoTagInCartPageLayoutBinding bogoTag;

    @NonNull
    public final CustomTextView customizationDesc;

    @NonNull
    public final ImageView vegNonvegIcon;

    private ListItemCustomizationDescriptionBinding(@NonNull ConstraintLayout rootView,
            @NonNull BogoTagInCartPageLayoutBinding bogoTag, @NonNull CustomTextView customizationDesc,
            @NonNull ImageView vegNonvegIcon) {
        this.rootView = rootView;
        this.bogoTag = bogoTag;
        this.customizationDesc = customizationDesc;
        this.vegNonvegIcon = vegNonvegIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCustomizationDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCustomizationDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params only; attaching is done below and needs a non-null
        // parent when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_customization_description, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCustomizationDescriptionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The id is recorded before every lookup, so a null result leaves the name of the missing
        // view in id for the message.
        missingId: {
            id = R.id.bogo_tag;
            View bogoTag = ViewBindings.findChildViewById(rootView, id);
            if (bogoTag == null) {
                break missingId;
            }
            // Runs only after bogo_tag was found; anything this nested call throws is not caught
            // here and leaves bind without a result, and the remaining lookups are never reached.
            BogoTagInCartPageLayoutBinding binding_bogoTag = BogoTagInCartPageLayoutBinding.bind(bogoTag);

            id = R.id.customization_desc;
            CustomTextView customizationDesc = ViewBindings.findChildViewById(rootView, id);
            if (customizationDesc == null) {
                break missingId;
            }

            id = R.id.veg_nonveg_icon;
            ImageView vegNonvegIcon = ViewBindings.findChildViewById(rootView, id);
            if (vegNonvegIcon == null) {
                break missingId;
            }

            return new ListItemCustomizationDescriptionBinding((ConstraintLayout) rootView, binding_bogoTag,
                    customizationDesc, vegNonvegIcon);
        }
        // Converts the failed id to a resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
