/*
 * Declares the typed view fields of the data-binding class for layout_order_details_section, plus
 * the static entry points that create it. Each entry point hands
 * R.layout.layout_order_details_section to ViewDataBinding, which builds the concrete subclass and
 * fills these fields through the protected constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutOrderDetailsSectionBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView ctaButton;
    @NonNull
    public final ConstraintLayout generalLayout;
    @NonNull
    public final LinearLayout linearItemsList;
    @NonNull
    public final ImageView rightArrowSolid;
    @NonNull
    public final View separator;
    @NonNull
    public final CustomTextView textItemCount;
    @NonNull
    public final CustomTextView trackingId;

    /**
     * Only subclasses call this. _localFieldCount is the number of observed fields, and the seven
     * views are stored once as final fields, so they stay fixed for the binding's life.
     */
    protected LayoutOrderDetailsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView ctaButton,
            ConstraintLayout generalLayout, LinearLayout linearItemsList, ImageView rightArrowSolid,
            View separator, CustomTextView textItemCount, CustomTextView trackingId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctaButton = ctaButton;
        this.generalLayout = generalLayout;
        this.linearItemsList = linearItemsList;
        this.rightArrowSolid = rightArrowSolid;
        this.separator = separator;
        this.textItemCount = textItemCount;
        this.trackingId = trackingId;
    }

    @NonNull
    public static LayoutOrderDetailsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static LayoutOrderDetailsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only if attachToRoot is
        // true, and returns the binding typed to this class. The layout resource id is the one
        // fixed input shared by every factory here.
        return ViewDataBinding.<LayoutOrderDetailsSectionBinding>inflateInternal(inflater, R.layout.layout_order_details_section, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutOrderDetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static LayoutOrderDetailsSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root view is detached
        // and the caller must add it to a hierarchy.
        return ViewDataBinding.<LayoutOrderDetailsSectionBinding>inflateInternal(inflater, R.layout.layout_order_details_section, null, false, component);
    }

    public static LayoutOrderDetailsSectionBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LayoutOrderDetailsSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from layout_order_details_section, the
        // id passed alongside it.
        return (LayoutOrderDetailsSectionBinding)bind(component, view, R.layout.layout_order_details_section);
    }
}
