/*
 * Binds list_item_category_layout_5, whose root is a ConstraintLayout, exposing one image view,
 * two RelativeLayout children and the root a second time as layoutCategory1. Both inflate
 * overloads delegate to bind. bind requires id3, relative_selector_2 and relative_selector_3 to be
 * found before it builds the object, and it throws NullPointerException naming the first one
 * absent.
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

public final class ListItemCategoryLayout5Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SimpleDraweeView id3;

    @NonNull
    public final ConstraintLayout layoutCategory1;

    @NonNull
    public final RelativeLayout relativeSelector2;

    @NonNull
    public final RelativeLayout relativeSelector3;

    /**
     * bind passes the same root object as both rootView and layoutCategory1, so both fields refer
     * to one view.
     */
    private ListItemCategoryLayout5Binding(@NonNull ConstraintLayout rootView, @NonNull SimpleDraweeView id3,
            @NonNull ConstraintLayout layoutCategory1, @NonNull RelativeLayout relativeSelector2,
            @NonNull RelativeLayout relativeSelector3) {
        this.rootView = rootView;
        this.id3 = id3;
        this.layoutCategory1 = layoutCategory1;
        this.relativeSelector2 = relativeSelector2;
        this.relativeSelector3 = relativeSelector3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCategoryLayout5Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCategoryLayout5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching gives the root params fitting that
        // parent; attachToParent set to true with a null parent makes addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.list_item_category_layout_5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCategoryLayout5Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each search so that breaking out on a null result leaves the missing
        // view's id behind for the message.
        missingId: {
            id = R.id.id3;
            SimpleDraweeView id3 = ViewBindings.findChildViewById(rootView, id);
            if (id3 == null) {
                break missingId;
            }

            // The root itself is used here with no search and no null check, so this step never
            // breaks out; a root that is not a ConstraintLayout throws ClassCastException.
            ConstraintLayout layoutCategory1 = (ConstraintLayout) rootView;

            id = R.id.relative_selector_2;
            RelativeLayout relativeSelector2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeSelector2 == null) {
                break missingId;
            }

            id = R.id.relative_selector_3;
            RelativeLayout relativeSelector3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeSelector3 == null) {
                break missingId;
            }

            return new ListItemCategoryLayout5Binding((ConstraintLayout) rootView, id3, layoutCategory1,
                    relativeSelector2, relativeSelector3);
        }
        // The readable resource name of the failed id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
