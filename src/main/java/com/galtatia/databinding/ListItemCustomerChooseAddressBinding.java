/*
 * Binds list_item_customer_choose_address, a FrameLayout root whose eleven required children
 * include two text views, two images, a radio button, layout helpers and several containers. Every
 * inflate path ends in bind, which checks the eleven ids in a fixed order and passes the results
 * to the private constructor. If a lookup fails, no object is built and the exception names that
 * id. The binding stores references only, so any state lives in the views themselves.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ListItemCustomerChooseAddressBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts to FrameLayout, and any other root type throws
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Barrier and the two Guideline fields are ConstraintLayout helper views; they are held and
     * required like any visible child, so removing one from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final AppCompatRadioButton buttonCheckbox;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ImageView imageType;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final RelativeLayout viewBackground;

    /**
     * Typed as plain View, so only base View methods are available on it without a cast.
     */
    @NonNull
    public final View viewDown;

    /**
     * Held as a ConstraintLayout because bind assigns the view_foreground lookup to that type.
     */
    @NonNull
    public final ConstraintLayout viewForeground;

    private ListItemCustomerChooseAddressBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
            @NonNull AppCompatRadioButton buttonCheckbox, @NonNull ImageView deleteIcon,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull ImageView imageType,
            @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull RelativeLayout viewBackground,
            @NonNull View viewDown, @NonNull ConstraintLayout viewForeground) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.buttonCheckbox = buttonCheckbox;
        this.deleteIcon = deleteIcon;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.imageType = imageType;
        this.textSubtitle = textSubtitle;
        this.textTitle = textTitle;
        this.viewBackground = viewBackground;
        this.viewDown = viewDown;
        this.viewForeground = viewForeground;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCustomerChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is not attached and gets no container params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCustomerChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent only to shape layout params; adding to it happens next,
        // and it requires a non-null parent when attachToParent is true, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.list_item_customer_choose_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCustomerChooseAddressBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Ids are checked in this order: barrier, button_checkbox, delete_icon, guideline_end,
        // guideline_start, image_type, text_subtitle, text_title, view_background, view_down,
        // view_foreground. For example, if both text_title and view_down are missing, the break
        // happens at text_title and the message names it alone, since id was last set there.
        missingId: {
            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.button_checkbox;
            AppCompatRadioButton buttonCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (buttonCheckbox == null) {
                break missingId;
            }

            id = R.id.delete_icon;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.image_type;
            ImageView imageType = ViewBindings.findChildViewById(rootView, id);
            if (imageType == null) {
                break missingId;
            }

            id = R.id.text_subtitle;
            TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.view_background;
            RelativeLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            id = R.id.view_down;
            View viewDown = ViewBindings.findChildViewById(rootView, id);
            if (viewDown == null) {
                break missingId;
            }

            id = R.id.view_foreground;
            // The found view is assigned to a ConstraintLayout variable, so the view under this id
            // must be of that type.
            ConstraintLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
            if (viewForeground == null) {
                break missingId;
            }

            return new ListItemCustomerChooseAddressBinding((FrameLayout) rootView, barrier, buttonCheckbox,
                    deleteIcon, guidelineEnd, guidelineStart, imageType, textSubtitle, textTitle, viewBackground,
                    viewDown, viewForeground);
        }
        // Maps the int id held at the break to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
