/*
 * Binds the support-section layout, which has no variables. The constructor maps the view tree
 * into six slots and passes them to the parent in its parameter order. It then clears the root's
 * tag, stores itself on the root and marks itself dirty. invalidateAll, hasPendingBindings and
 * executeBindings share only mDirtyFlags, guarded by the object's lock, and executeBindings just
 * clears it.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public class LayoutSupportSectionInOrderTrackingPageBindingImpl extends LayoutSupportSectionInOrderTrackingPageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delivery_rating_icon, 1);
        sViewsWithIds.put(R.id.layout_header_section, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.subheading, 4);
        // Slot numbers follow these ids, and slot 0 is the root container, so slot 2 is
        // layout_header_section and slot 5 is support_option_icon.
        sViewsWithIds.put(R.id.support_option_icon, 5);
    }

    public LayoutSupportSectionInOrderTrackingPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutSupportSectionInOrderTrackingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor: slots 1, 3, 2, 4 and 5, then slot
        // 0 as supportSectionLayout.
        super(bindingComponent, root, 0
            , (SimpleDraweeView) bindings[1]
            , (CustomTextView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (CustomTextView) bindings[4]
            , (SimpleDraweeView) bindings[5]
            , (ConstraintLayout) bindings[0]
            );
        supportSectionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero value is all that hasPendingBindings checks for.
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
            // No variables exist, so the arguments are ignored and true is returned.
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
