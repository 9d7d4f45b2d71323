/*
 * Concrete binding for the order cancellation section: mapBindings collects the layout's views
 * into an array by index, and the constructor passes those slots to the abstract parent's fields.
 * The layout declares no variables and no observable fields, so setVariable returns true for every
 * id without storing anything, onFieldChange reports no change, and executeBindings only clears
 * the dirty flag. The constructor calls invalidateAll, which sets one flag and schedules a rebind
 * that changes no views.
 */
package com.galtatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class LayoutOrderCancellationSectionBindingImpl extends LayoutOrderCancellationSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_above_order_cancel_timer, 1);
        sViewsWithIds.put(R.id.circular_progress_bar, 2);
        sViewsWithIds.put(R.id.seconds_left, 3);
        sViewsWithIds.put(R.id.text_cancel, 4);
        sViewsWithIds.put(R.id.separator, 5);
    }

    public LayoutOrderCancellationSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 6-slot array using sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutOrderCancellationSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parent's parameter in order; for example slot 2 becomes
        // circularProgressBar and slot 0, the root, becomes layout. Zero observable local fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.galtatia.util.CustomTextView) bindings[3]
            , (android.view.View) bindings[5]
            , (com.galtatia.util.CustomTextView) bindings[4]
            );
        // Clears the root's plain tag after mapBindings has read it; setRootTag then stores this
        // binding on the root so it can be found from the view.
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the constructor's
            // invalidateAll sets the flag to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variableId is reported as set, although nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No views depend on variables, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs before the constructor body, and the constructor's invalidateAll then
     * replaces all-ones with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
