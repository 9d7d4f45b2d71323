/*
 * Binds a category row layout that holds two SimpleDraweeView children, a LinearLayout and three
 * RelativeLayout selectors under a RelativeLayout root. inflate builds
 * R.layout.list_item_category_layout_1 and passes it to bind. bind finds all six children by id
 * and stores them in final fields. If a child is absent, bind throws with its name instead of
 * returning a partial binding.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

/**
 * Instances exist only through bind; every reference is fixed at construction.
 */
public final class ListItemCategoryLayout1Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView id1;

    @NonNull
    public final SimpleDraweeView id3;

    @NonNull
    public final LinearLayout layoutCategory1;

    @NonNull
    public final RelativeLayout relativeSelector1;

    @NonNull
    public final RelativeLayout relativeSelector2;

    @NonNull
    public final RelativeLayout relativeSelector3;

    /**
     * Only bind calls this, after all six lookups have returned non-null views.
     */
    private ListItemCategoryLayout1Binding(@NonNull RelativeLayout rootView,
        @NonNull SimpleDraweeView id1, @NonNull SimpleDraweeView id3,
        @NonNull LinearLayout layoutCategory1, @NonNull RelativeLayout relativeSelector1,
        @NonNull RelativeLayout relativeSelector2, @NonNull RelativeLayout relativeSelector3) {
        this.rootView = rootView;
        this.id1 = id1;
        this.id3 = id3;
        this.layoutCategory1 = layoutCategory1;
        this.relativeSelector1 = relativeSelector1;
        this.relativeSelector2 = relativeSelector2;
        this.relativeSelector3 = relativeSelector3;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCategoryLayout1Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without LayoutParams from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCategoryLayout1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return the new root instead of parent. Passing
        // parent still sizes the root's layout params for that container.
        View root = inflater.inflate(R.layout.list_item_category_layout_1, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCategoryLayout1Binding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // The first missing child ends the search. For example, if relative_selector_2 is absent,
        // the four lookups before it have succeeded, relative_selector_3 is never tried, and id
        // holds R.id.relative_selector_2.
        missingId: {
            id = R.id.id1;
            // The lookup searches below rootView only and casts the match to SimpleDraweeView; a
            // different view class under this id throws ClassCastException.
            SimpleDraweeView id1 = ViewBindings.findChildViewById(rootView, id);
            if (id1 == null) {
                break missingId;
            }

            id = R.id.id3;
            SimpleDraweeView id3 = ViewBindings.findChildViewById(rootView, id);
            if (id3 == null) {
                break missingId;
            }

            id = R.id.layout_category_1;
            LinearLayout layoutCategory1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutCategory1 == null) {
                break missingId;
            }

            id = R.id.relative_selector_1;
            RelativeLayout relativeSelector1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeSelector1 == null) {
                break missingId;
            }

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

            // The root must be a RelativeLayout for this cast to succeed.
            return new ListItemCategoryLayout1Binding((RelativeLayout) rootView, id1, id3,
                layoutCategory1, relativeSelector1, relativeSelector2, relativeSelector3);
        }
        // Turns the failed id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never receive a binding with unset fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
