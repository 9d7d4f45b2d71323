/*
 * Concrete binding for the outlet selection layout. Its public constructor uses mapBindings to
 * collect the root and seven id-tagged views into an array, passes them to the parent constructor,
 * then marks everything dirty and requests a rebind. setVariable stores nothing and onFieldChange
 * reports no change, so executeBindings only clears the dirty flag.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class OutletSelectionBindingImpl extends OutletSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array; R.id.scroll_view maps to slot 1, which the
        // private constructor casts to ScrollView for scrollView, and slot 0 holds the root.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.image_nof, 2);
        sViewsWithIds.put(R.id.heading, 3);
        sViewsWithIds.put(R.id.outletList, 4);
        sViewsWithIds.put(R.id.outsideLink, 5);
        sViewsWithIds.put(R.id.layout_confirm_button, 6);
        sViewsWithIds.put(R.id.confirmButton, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public OutletSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the array: the root in slot 0 plus the seven mapped ids in slots 1 to
        // 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OutletSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galtatia.util.CustomTextView) bindings[7]
            , (com.galtatia.util.CustomTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.galtatia.util.CustomTextView) bindings[5]
            , (android.widget.ScrollView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit used, so any invalidation collapses to this one value.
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
            // Accepts every variable id and stores nothing.
            return true;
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
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x1L,
     * and hasPendingBindings stays true until executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
