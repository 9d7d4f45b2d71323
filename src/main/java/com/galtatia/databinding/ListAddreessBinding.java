/*
 * Gives typed references to the views of the list_addreess layout, so callers reach them without
 * repeated lookups. Both inflate methods inflate the layout and pass its root to bind. bind finds
 * each required child by id and stops at the first one that is absent, naming its resource in a
 * NullPointerException. The returned object only stores the views and never changes them, so all
 * later state lives in the views themselves.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

/**
 * Provides access to the views of the list_addreess layout.
 */
public final class ListAddreessBinding {
    /**
     * The root view
     */
    private final ConstraintLayout rootView;
    /**
     * View element in hierarchy.
     */
    public final Button buttonDelete;
    /**
     * View element in hierarchy.
     */
    public final Button buttonEdit;
    /**
     * View element in hierarchy.
     */
    public final ConstraintLayout constraintContainer;
    /**
     * View element in hierarchy.
     */
    public final Guideline guidelineEnd;
    /**
     * View element in hierarchy.
     */
    public final Guideline guidelineStart;
    /**
     * View element in hierarchy.
     */
    public final ImageView imageType;
    /**
     * View element in hierarchy.
     */
    public final TextView textSubtitle;
    /**
     * View element in hierarchy.
     */
    public final TextView textTitle;

    /**
     * Called only from bind, after every looked-up child has been found non-null.
     */
    private ListAddreessBinding(ConstraintLayout rootView, Button buttonDelete, Button buttonEdit,
                                ConstraintLayout constraintContainer, Guideline guidelineEnd,
                                Guideline guidelineStart, ImageView imageType, TextView textSubtitle,
                                TextView textTitle) {
        this.rootView = rootView;
        this.buttonDelete = buttonDelete;
        this.buttonEdit = buttonEdit;
        this.constraintContainer = constraintContainer;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.imageType = imageType;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListAddreessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListAddreessBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // attachToParent is not passed on. The inflater only uses parent to build layout params
        // for the root, and the addView below does the attaching. With attachToParent true, parent
        // must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.list_addreess, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListAddreessBinding bind(View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out while id still holds the id being
        // searched, so the code after the block knows which view is missing. Lookups run in field
        // order, so only the first missing id is reported.
        missingId: {
            id = R.id.button_delete;
            Button buttonDelete = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonDelete == null) {
                break missingId;
            }

            id = R.id.button_edit;
            Button buttonEdit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonEdit == null) {
                break missingId;
            }

            // The container is the root itself, not a child, so it needs no lookup or null check.
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

            id = R.id.guideline_end;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.image_type;
            ImageView imageType = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageType == null) {
                break missingId;
            }

            id = R.id.text_subtitle;
            TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            return new ListAddreessBinding((ConstraintLayout) rootView, buttonDelete, buttonEdit,
                    constraintContainer, guidelineEnd, guidelineStart, imageType, textSubtitle,
                    textTitle);
        }
        // Example: if button_edit is absent, id is R.id.button_edit here, and the message ends
        // with that id's full resource name in Android's package:id/button_edit form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same ConstraintLayout as getRoot, typed as a plain View.
     */
    public View getRootView() {
        return getRoot();
    }
}
