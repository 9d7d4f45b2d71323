/*
 * Concrete binding for the refer-and-earn layout. The public constructor lets mapBindings walk the
 * view tree into a five-slot array, using sIncludes and sViewsWithIds to pick each view's slot;
 * the private constructor turns those slots into the parent's fields. mDirtyFlags records pending
 * work: invalidateAll and changes reported by the bottom sheet set bits, and executeBindings
 * clears them. Each step is forwarded to the bottom-sheet binding, since this class binds no
 * expressions of its own.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galtatia.BR;
import com.galtatia.R;

public class FragmentReferAndEarnBindingImpl extends FragmentReferAndEarnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0 is the root; the include tagged fragment_share_and_refer_bottom_sheet inside it
        // goes to slot 2 and is bound with that layout.
        sIncludes.setIncludes(0, 
            new String[] {"fragment_share_and_refer_bottom_sheet"},
            new int[] {2},
            new int[] {R.layout.fragment_share_and_refer_bottom_sheet});
        sViewsWithIds = new SparseIntArray();
        // Plain id-to-slot mappings; slot 1 holds the no-network include's root view, which the
        // constructor binds separately.
        sViewsWithIds.put(R.id.noNetworkViewGroup, 1);
        sViewsWithIds.put(R.id.rncontainer, 3);
        sViewsWithIds.put(R.id.bg_dim, 4);
    }
    @NonNull
    private final CoordinatorLayout rootCoordinator;

    /**
     * Starts with all bits set; the constructor's invalidateAll then sets it to 0x2.
     */
    private long mDirtyFlags = -1L;
    public FragmentReferAndEarnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentReferAndEarnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, with the bottom-sheet binding as field 0. A
        // missing no-network view gives a null binding instead of an exception.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , bindings[1] != null ? NonetworkBinding.bind((View) bindings[1]) : null
            , (FrameLayout) bindings[3]
            , (FragmentShareAndReferBottomSheetBinding) bindings[2]
            );
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        setContainedBinding(this.shareAndReferBottomSheet);
        // Records this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (shareAndReferBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shareAndReferBottomSheet.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShareAndReferBottomSheet((FragmentShareAndReferBottomSheetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareAndReferBottomSheet(FragmentShareAndReferBottomSheetBinding ShareAndReferBottomSheet, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty; other field ids return
        // false.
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
            // Flags are cleared before the child runs, so a change arriving during the child's
            // bindings sets bits again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(shareAndReferBottomSheet);
    }
}
