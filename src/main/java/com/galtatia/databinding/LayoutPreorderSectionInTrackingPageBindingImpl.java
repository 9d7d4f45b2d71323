/*
 * Binds the preorder section of the tracking page: a root ConstraintLayout with an image, a header
 * and a time text. mapBindings finds the views once, the private constructor casts them into the
 * base fields, and the dirty-flag methods record a pending rebind whose execution only resets the
 * flag.
 */
package com.galtatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

public class LayoutPreorderSectionInTrackingPageBindingImpl extends LayoutPreorderSectionInTrackingPageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 3; slot 0 is the root layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_preorder, 1);
        sViewsWithIds.put(R.id.preorder_header, 2);
        sViewsWithIds.put(R.id.text_preorder_time, 3);
    }

    public LayoutPreorderSectionInTrackingPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is three ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPreorderSectionInTrackingPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is the ImageView at slot 1 and the second is the root at slot 0,
        // matching the base constructor order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.galtatia.util.CustomTextView) bindings[2]
            , (com.galtatia.util.CustomTextView) bindings[3]
            );
        this.layout.setTag(null);
        setRootTag(root);
        // Requests the first rebind once tags are set.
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
                // Any nonzero value, including the initial all-ones value, means a rebind is still
                // pending.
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
        // No field is observed, so every change report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values are set; the rebind ends once the flag is reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
