/*
 * Binds the outlet address layout to seven views. mapBindings finds them in one pass over the
 * root, and the private constructor casts them into the base class fields in the order that class
 * declares. The dirty-flag methods then manage a rebind that sets no view values. With no layout
 * variables, setVariable stores nothing, onFieldChange observes nothing and executeBindings only
 * resets the flag.
 */
package com.galtatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

public class LayoutOutletAddressBindingImpl extends LayoutOutletAddressBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 6; the root ConstraintLayout fills slot 0 with no entry in this
        // table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_outlet_address, 1);
        sViewsWithIds.put(R.id.label_outlet_address, 2);
        sViewsWithIds.put(R.id.value_outlet_address, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.layout_directions_icon, 5);
        sViewsWithIds.put(R.id.separator, 6);
    }

    public LayoutOutletAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 equals six mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOutletAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order, not slot order: guideline is slot 4,
        // labelOutletAddress slot 2, layout slot 0. A cast at the wrong index would throw
        // ClassCastException or wire the wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (com.galtatia.util.CustomTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.galtatia.util.CustomTextView) bindings[3]
            );
        // The layout tag is removed from the root before setRootTag reuses that tag for this
        // binding.
        this.layout.setTag(null);
        setRootTag(root);
        // Runs last so the rebind is requested only after every field and tag is in place.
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
        // Returns true for any id without keeping the value.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
