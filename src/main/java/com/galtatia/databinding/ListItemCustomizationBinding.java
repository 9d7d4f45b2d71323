/*
 * Binds list_item_customization, a ConstraintLayout root with eight required children: four text
 * views, a check box, a radio button, a FrameLayout and an icon. Both inflate overloads hand the
 * new root to bind. bind finds each child by id and only then builds the object through the
 * private constructor. A missing child aborts with a NullPointerException naming its id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ListItemCustomizationBinding implements ViewBinding {
    /**
     * Root for getRoot; bind casts to ConstraintLayout, so another root type throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * checkBox and radioButton are both required, so the layout must contain both views even if
     * only one is shown at a time.
     */
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView customizationDesc;

    @NonNull
    public final TextView customizationLabel;

    @NonNull
    public final TextView markedPrice;

    @NonNull
    public final TextView price;

    @NonNull
    public final RadioButton radioButton;

    /**
     * Typed as FrameLayout, unlike the text and image fields beside it, because bind assigns the
     * selector lookup to that type.
     */
    @NonNull
    public final FrameLayout selector;

    @NonNull
    public final ImageView vegNonvegIcon;

    private ListItemCustomizationBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
            @NonNull TextView customizationDesc, @NonNull TextView customizationLabel, @NonNull TextView markedPrice,
            @NonNull TextView price, @NonNull RadioButton radioButton, @NonNull FrameLayout selector,
            @NonNull ImageView vegNonvegIcon) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.customizationDesc = customizationDesc;
        this.customizationLabel = customizationLabel;
        this.markedPrice = markedPrice;
        this.price = price;
        this.radioButton = radioButton;
        this.selector = selector;
        this.vegNonvegIcon = vegNonvegIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCustomizationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent shapes the root's layout params, but the inflater never attaches it;
        // attaching is done by hand below and requires a non-null parent, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.list_item_customization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCustomizationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Order of checks is check_box, customization_desc, customization_label, marked_price,
        // price, radio_button, selector, veg_nonveg_icon. id is overwritten before each search, so
        // if marked_price and selector were both absent, the break at marked_price reports only
        // that id.
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.customization_desc;
            TextView customizationDesc = ViewBindings.findChildViewById(rootView, id);
            if (customizationDesc == null) {
                break missingId;
            }

            id = R.id.customization_label;
            TextView customizationLabel = ViewBindings.findChildViewById(rootView, id);
            if (customizationLabel == null) {
                break missingId;
            }

            id = R.id.marked_price;
            TextView markedPrice = ViewBindings.findChildViewById(rootView, id);
            if (markedPrice == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.radio_button;
            RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }

            id = R.id.selector;
            FrameLayout selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            id = R.id.veg_nonveg_icon;
            ImageView vegNonvegIcon = ViewBindings.findChildViewById(rootView, id);
            if (vegNonvegIcon == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null.
            return new ListItemCustomizationBinding((ConstraintLayout) rootView, checkBox, customizationDesc,
                    customizationLabel, markedPrice, price, radioButton, selector, vegNonvegIcon);
        }
        // Turns the id left at the break into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
