/*
 * Concrete binding for list_item_membership that finds the eight views in one pass and hands them
 * to the parent constructor. mapBindings fills a nine-slot array: slot 0 is the root
 * ConstraintLayout, and slots 1 to 8 follow sViewsWithIds. No variable is bound, so the rebind
 * cycle tracks a single dirty flag. invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public class ListItemMembershipBindingImpl extends ListItemMembershipBinding {

    /**
     * No included layouts, so mapBindings has nothing to merge from other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. The constructor reads the same slot
        // numbers, so a change here must be matched there; for example, brand_desc is slot 6 and
        // becomes the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brand_image, 1);
        sViewsWithIds.put(R.id.brand_logo_container, 2);
        sViewsWithIds.put(R.id.brand_logo, 3);
        sViewsWithIds.put(R.id.brand_psla_text, 4);
        sViewsWithIds.put(R.id.brand_label, 5);
        sViewsWithIds.put(R.id.brand_desc, 6);
        sViewsWithIds.put(R.id.separator, 7);
        sViewsWithIds.put(R.id.brand_offer_text, 8);
    }
    /**
     * Nonzero means a rebind is pending; starting at -1 makes a fresh instance count as dirty
     * before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListItemMembershipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root in slot 0 plus the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListItemMembershipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[6]
            , (SimpleDraweeView) bindings[1]
            , (CustomTextView) bindings[5]
            , (SimpleDraweeView) bindings[3]
            , (CardView) bindings[2]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[4]
            , (View) bindings[7]
            );
        // Clears the root's plain tag, then setRootTag attaches this binding to root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so executeBindings runs once on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or
        // write under the same lock.
        synchronized(this) {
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
        // Stores nothing and reports true for every id, since executeBindings reads no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a change never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding step, because no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
