/*
 * Concrete binding for layout_order_details_section that only locates views. It has no included
 * layouts, no observed fields and no expressions, so its dirty flag tracks nothing but a pending
 * full rebind.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class LayoutOrderDetailsSectionBindingImpl extends LayoutOrderDetailsSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root takes slot 0 and the six id-bearing views take slots 1 to 6, which is why
        // mapBindings is given 7 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tracking_id, 1);
        sViewsWithIds.put(R.id.text_item_count, 2);
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.linear_items_list, 4);
        sViewsWithIds.put(R.id.cta_button, 5);
        sViewsWithIds.put(R.id.right_arrow_solid, 6);
    }

    public LayoutOrderDetailsSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutOrderDetailsSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields, matching onFieldChange, which reports no change
        // for any input.
        super(bindingComponent, root, 0
            , (com.galtatia.util.CustomTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[3]
            , (com.galtatia.util.CustomTextView) bindings[2]
            , (com.galtatia.util.CustomTextView) bindings[1]
            );
        // generalLayout is the root, slot 0, and the one tagged view; its tag is cleared after
        // mapBindings has used it.
        this.generalLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the only flag, and stands for a full rebind request;
                // requestRebind then schedules executeBindings.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass: there are no expressions to apply, so
            // hasPendingBindings turns false after the first run.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
