/*
 * Concrete binding for the PayPal sheet: a FrameLayout root holding the included bottom layout, a
 * linear progress view and a blocking view. The sheet declares no variables of its own. Its work
 * is to keep the included BottomLayoutBinding in step, so invalidation, the pending check, the
 * lifecycle owner and execution are all passed on to it.
 */
package com.galtatia.ponchopayments.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class FragmentUnipayPaypalBottomSheetBindingImpl extends FragmentUnipayPaypalBottomSheetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bottom layout is included under the root (slot 0) and lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_layout"},
            new int[] {1},
            new int[] {R.layout.bottom_layout});
        // The progress view and the blocker take slots 2 and 3, after the include in slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_progress, 2);
        sViewsWithIds.put(R.id.view_blocker, 3);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public FragmentUnipayPaypalBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the include and the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUnipayPaypalBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 already holds the BottomLayoutBinding that mapBindings created for the include,
        // so it is cast to that binding, not to a view.
        super(bindingComponent, root, 0
            , (com.galtatia.ponchopayments.databinding.BottomLayoutBinding) bindings[1]
            , (com.galtatia.progressview.IndeterminateLinearProgress) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The include is invalidated too, so a full rebind also reaches its views.
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The sheet is pending if either this binding or the include has work left.
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings observe under one lifecycle.
        bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, Object variable)  {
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
        // Own flags are cleared first, then the include's pending bindings run in the same pass.
        executeBindingsOn(bottomLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
