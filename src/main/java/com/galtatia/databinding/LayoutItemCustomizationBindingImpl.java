/*
 * Concrete binding for layout_item_customization that maps the layout's views into a three-slot
 * array and hands them to the abstract binding's constructor. It binds no variables or observable
 * fields, so the dirty flag only records that a rebind was requested and executeBindings just
 * clears it. The flag is read and written inside blocks synchronized on the instance.
 */
package com.galtatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class LayoutItemCustomizationBindingImpl extends LayoutItemCustomizationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the two child view ids to array slots 1 and 2; slot 0 holds the container, as the
        // constructor's cast of bindings[0] shows.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dot_icon, 1);
        sViewsWithIds.put(R.id.customization_name, 2);
    }

    public LayoutItemCustomizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: one slot for the container and one for each mapped child.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemCustomizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observable field count; each slot is cast back to the type the
        // abstract class declares, e.g. slot 2 to CustomTextView.
        super(bindingComponent, root, 0
            , (com.galtatia.util.CustomTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the container's tag after mapping, then setRootTag associates this binding with
        // root.
        this.layoutCustomizationItem.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind as soon as it is constructed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit replaces the all-ones initial value, so hasPendingBindings
                // reports true until executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, binding amounts to clearing the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
