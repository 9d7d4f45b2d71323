/*
 * Concrete binding for the customer address layout, which has no variables or observed fields. The
 * constructor maps the layout's views into an array and passes them to the abstract parent. The
 * rebind cycle only tracks a dirty flag: invalidateAll marks the binding dirty and requests a
 * rebind, and executeBindings clears the flag without touching any view. hasPendingBindings
 * reports whether the flag is still set.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public class LayoutCustomerAddressBindingImpl extends LayoutCustomerAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child id to its slot in the array mapBindings returns. Slot 0 is left for the
     * root, which is why numbering starts at 1 and the array size is 6.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.up_arrow_icon, 1);
        sViewsWithIds.put(R.id.text_deliver, 2);
        sViewsWithIds.put(R.id.text_address_type, 3);
        sViewsWithIds.put(R.id.text_address_title, 4);
        sViewsWithIds.put(R.id.text_complete_address, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public LayoutCustomerAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutCustomerAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, not slot order. For example
        // R.id.text_address_title is slot 4, so bindings[4] becomes textAddressTitle.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[5]
            , (CustomTextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root ConstraintLayout; setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x1; any
     * nonzero value counts as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
