/*
 * Binds list_item_customization_type, a ConstraintLayout root holding a label, a RecyclerView,
 * three buttons and the LinearLayout filterLayout. Both inflate overloads delegate to bind, which
 * looks up all six children by id in a fixed order. It builds the object through the private
 * constructor only when none is missing. Otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ListItemCustomizationTypeBinding implements ViewBinding {
    /**
     * Root for getRoot; bind casts to ConstraintLayout, so a root of another type throws
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView custTypeLabel;

    /**
     * A RecyclerView reference only; this binding sets up no adapter or layout manager for it.
     */
    @NonNull
    public final RecyclerView customizations;

    /**
     * filterBoth, filterNonveg and filterVeg are separate required buttons; if any of them is
     * absent from the layout, bind throws.
     */
    @NonNull
    public final Button filterBoth;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final Button filterNonveg;

    @NonNull
    public final Button filterVeg;

    private ListItemCustomizationTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView custTypeLabel,
            @NonNull RecyclerView customizations, @NonNull Button filterBoth, @NonNull LinearLayout filterLayout,
            @NonNull Button filterNonveg, @NonNull Button filterVeg) {
        this.rootView = rootView;
        this.custTypeLabel = custTypeLabel;
        this.customizations = customizations;
        this.filterBoth = filterBoth;
        this.filterLayout = filterLayout;
        this.filterNonveg = filterNonveg;
        this.filterVeg = filterVeg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCustomizationTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCustomizationTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent shapes the root's layout params, while attachment is done manually below;
        // attachToParent set to true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.list_item_customization_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCustomizationTypeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Checks run cust_type_label, customizations, filter_both, filter_layout, filter_nonveg,
        // filter_veg. Because id is reassigned before each search, a layout lacking both
        // filter_layout and filter_veg fails with filter_layout in the message.
        missingId: {
            id = R.id.cust_type_label;
            TextView custTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (custTypeLabel == null) {
                break missingId;
            }

            id = R.id.customizations;
            RecyclerView customizations = ViewBindings.findChildViewById(rootView, id);
            if (customizations == null) {
                break missingId;
            }

            id = R.id.filter_both;
            Button filterBoth = ViewBindings.findChildViewById(rootView, id);
            if (filterBoth == null) {
                break missingId;
            }

            id = R.id.filter_layout;
            LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterLayout == null) {
                break missingId;
            }

            id = R.id.filter_nonveg;
            Button filterNonveg = ViewBindings.findChildViewById(rootView, id);
            if (filterNonveg == null) {
                break missingId;
            }

            id = R.id.filter_veg;
            Button filterVeg = ViewBindings.findChildViewById(rootView, id);
            if (filterVeg == null) {
                break missingId;
            }

            // Only reached after all six lookups returned non-null.
            return new ListItemCustomizationTypeBinding((ConstraintLayout) rootView, custTypeLabel, customizations,
                    filterBoth, filterLayout, filterNonveg, filterVeg);
        }
        // The id left at the break becomes a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
