/*
 * Concrete binding for list_item_netbanking_option that resolves its three views in one
 * mapBindings pass and hands them to the parent constructor. The array has four slots: slot 0 is
 * the root ConstraintLayout, and slots 1 to 3 follow sViewsWithIds. No variables are bound. The
 * dirty flag is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public class ListItemNetbankingOptionBindingImpl extends ListItemNetbankingOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the casts in the constructor: bank_name is slot 2 and
        // becomes the bankName argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_bank_view, 1);
        sViewsWithIds.put(R.id.bank_name, 2);
        sViewsWithIds.put(R.id.forward_image, 3);
    }
    /**
     * Any nonzero value means a rebind is pending; -1 makes a new instance dirty from the start.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;

    public ListItemNetbankingOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemNetbankingOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[2]
            , (ImageView) bindings[3]
            , (SimpleDraweeView) bindings[1]
            );
        // Clears the root's plain tag, then setRootTag attaches this binding to root.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures executeBindings runs once on the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Stores nothing and reports true for any id, since no bound variable is read.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole binding step; no view takes a bound value.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
