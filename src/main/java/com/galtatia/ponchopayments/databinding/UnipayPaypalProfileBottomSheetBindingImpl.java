/*
 * Concrete binding for the PayPal profile sheet. It finds the three id'd views under the root
 * FrameLayout and hands them to the base type. The layout binds no variables or observables, so
 * the dirty-flag cycle only marks the binding as pending at construction and clears it on the next
 * execution.
 */
package com.galtatia.ponchopayments.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class UnipayPaypalProfileBottomSheetBindingImpl extends UnipayPaypalProfileBottomSheetBinding  {

    /**
     * No included layouts are registered here, so the content include is found only through its id
     * in sViewsWithIds and is bound on its own.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids
        // start at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.linear_progress, 2);
        sViewsWithIds.put(R.id.view_blocker, 3);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public UnipayPaypalProfileBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into an array of 4 slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UnipayPaypalProfileBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the include's root view, which gets its own binding, or null when that view
        // is absent.
        super(bindingComponent, root, 0
            , bindings[1] != null ? LayoutUnipayPaypalProfileContentBinding.bind((View) bindings[1]) : null
            , (com.galtatia.progressview.IndeterminateLinearProgress) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the tag the layout put on the root view; setRootTag then stores this binding on
        // it, so later bind calls on the root find this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and stands for the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings clears the flag; only invalidateAll sets it in this
            // class.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so this only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
