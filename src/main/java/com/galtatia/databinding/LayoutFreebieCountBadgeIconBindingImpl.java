/*
 * Implements the badge binding for a layout that declares no variables and observes nothing, so
 * its only state is one dirty-flag word. mapBindings fills a two-slot array, with the root at
 * index 0 and freebie_count at index 1. invalidateAll sets the single flag bit and asks for a
 * rebind, and executeBindings just clears it.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public class LayoutFreebieCountBadgeIconBindingImpl extends LayoutFreebieCountBadgeIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts freebie_count in slot 1 of the array mapBindings returns; slot 0 holds the root,
        // hence the size of 2 below.
        sViewsWithIds.put(R.id.freebie_count, 1);
    }
    @NonNull
    private final FrameLayout boundRootView;

    public LayoutFreebieCountBadgeIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutFreebieCountBadgeIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing in this layout is observed, so onFieldChange never triggers a
        // rebind.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[1]
            );
        this.boundRootView = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.boundRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this binding uses; hasPendingBindings stays true until
                // executeBindings resets it to 0.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
