/*
 * Fills the LayoutReferAndEarnActivityBinding fields from an eight-slot binding array and keeps
 * the one included binding, the share-and-refer bottom sheet, in step with this one. mapBindings
 * puts the CoordinatorLayout root in slot 0, a ConstraintLayout in slot 1, the bottom sheet
 * include in slot 4 and views matched by id in the rest. A whole-binding change in the bottom
 * sheet sets bit 0x1 of mDirtyFlags, and executeBindings clears the flags and runs the sheet's
 * pending work.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.BR;
import com.galtatia.R;

public class LayoutReferAndEarnActivityBindingImpl extends LayoutReferAndEarnActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 8, matching the slot count passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The include sits directly in the root view at slot 0, and its binding lands in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_share_and_refer_bottom_sheet"},
            new int[] {4},
            new int[] {R.layout.fragment_share_and_refer_bottom_sheet});
        sViewsWithIds = new SparseIntArray();
        // The order-now and loader views land in slots 2 and 3 as plain views, and the constructor
        // wraps each one in its binding.
        sViewsWithIds.put(R.id.layout_order_now, 2);
        sViewsWithIds.put(R.id.layout_circular_loader, 3);
        sViewsWithIds.put(R.id.scroll_view_referral, 5);
        sViewsWithIds.put(R.id.components_list, 6);
        sViewsWithIds.put(R.id.bg_dim, 7);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LayoutReferAndEarnActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutReferAndEarnActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observed field, the bottom sheet, which is local field id 0. Slots 2 and 3 are
        // wrapped with bind only when mapBindings found them; otherwise those fields stay null.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (bindings[3] != null) ? com.galtatia.databinding.LayoutIndeterminateCircularLoaderBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[2] != null) ? com.galtatia.databinding.LayoutOrderNowBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.ScrollView) bindings[5]
            , (com.galtatia.databinding.FragmentShareAndReferBottomSheetBinding) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes the bottom sheet a contained binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.shareAndReferBottomSheet);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) belongs to no field; it only keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        shareAndReferBottomSheet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the bottom sheet also counts as pending here.
        if (shareAndReferBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the bottom sheet binding, so its observable data follows this
        // lifecycle.
        shareAndReferBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareAndReferBottomSheet((com.galtatia.databinding.FragmentShareAndReferBottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareAndReferBottomSheet(com.galtatia.databinding.FragmentShareAndReferBottomSheetBinding ShareAndReferBottomSheet, int fieldId) {
        // Only a whole-binding change (BR._all) marks bit 0x1 and asks for a rebind; any other
        // fieldId returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the bottom sheet runs, so a change arriving during that work stays
            // pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(shareAndReferBottomSheet);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareAndReferBottomSheet
        flag 1 (0x2L): null
    flag mapping end*/
}
