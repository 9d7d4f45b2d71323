/*
 * Concrete binding for splash_activity that maps the inflated views once and tracks pending work
 * in the mDirtyFlags bit set. The layout declares no variables or observed fields, so setVariable
 * stores nothing, onFieldChange never asks for a rebind and executeBindings only clears the flags.
 * invalidateAll marks the binding dirty and requests a rebind, and hasPendingBindings reports
 * whether that work is still outstanding.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.progressview.IndeterminateLinearProgress;

@SuppressWarnings("unchecked")
public class SplashActivityBindingImpl extends SplashActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the mapped views array holds the progress bar; slot 0 is the root, as the
        // private constructor reads it.
        sViewsWithIds.put(R.id.progress_bar, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public SplashActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 2 views, which the private constructor unpacks by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SplashActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (IndeterminateLinearProgress) bindings[1]
            );
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag associates this binding with the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing in the layout is bound.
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
        // No variable ids exist for this layout, so every call reports true and the value is
        // dropped.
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
