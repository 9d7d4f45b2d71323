/*
 * Binds list_item_cutomise_group, a ConstraintLayout root with a LinearLayout container and two
 * CustomTextView fields. Both inflate overloads delegate to bind, which finds the three children
 * by id and builds the object only when all are present. A missing child raises a
 * NullPointerException naming its id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemCutomiseGroupBinding implements ViewBinding {
    /**
     * Root for getRoot; bind casts to ConstraintLayout, and any other root type throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the LinearLayout reference is held; this binding adds no children to it.
     */
    @NonNull
    public final LinearLayout customisationFields;

    @NonNull
    public final CustomTextView groupDescription;

    @NonNull
    public final CustomTextView groupTitle;

    private ListItemCutomiseGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout customisationFields, @NonNull CustomTextView groupDescription,
            @NonNull CustomTextView groupTitle) {
        this.rootView = rootView;
        this.customisationFields = customisationFields;
        this.groupDescription = groupDescription;
        this.groupTitle = groupTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCutomiseGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no container params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCutomiseGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent informs layout params only; the manual attach below requires a non-null
        // parent when attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.list_item_cutomise_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCutomiseGroupBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups go customisation_fields, group_description, group_title; id always names the
        // last one tried, so the message reports the first that is missing.
        missingId: {
            id = R.id.customisation_fields;
            LinearLayout customisationFields = ViewBindings.findChildViewById(rootView, id);
            if (customisationFields == null) {
                break missingId;
            }

            id = R.id.group_description;
            CustomTextView groupDescription = ViewBindings.findChildViewById(rootView, id);
            if (groupDescription == null) {
                break missingId;
            }

            id = R.id.group_title;
            CustomTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle == null) {
                break missingId;
            }

            return new ListItemCutomiseGroupBinding((ConstraintLayout) rootView, customisationFields,
                    groupDescription, groupTitle);
        }
        // Resource name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
