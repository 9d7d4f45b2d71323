/*
 * Concrete binding for activity_delete_account, with no variables and no observed fields. Its
 * constructor maps the inflated tree into an array indexed by view id, passes the array slots to
 * the parent constructor, and then requests an initial rebind. One dirty-flag field links
 * invalidateAll, hasPendingBindings and executeBindings, and each of them guards it with a
 * synchronized block on this instance. Invalidation sets a bit, any nonzero value counts as
 * pending, and execution clears it.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class ActivityDeleteAccountBindingImpl extends ActivityDeleteAccountBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root. For example,
        // the view with id button_delete_account lands in bindings[6], which becomes
        // buttonDeleteAccount.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.deletion_confirmed, 2);
        sViewsWithIds.put(R.id.layout_nonetwork, 3);
        sViewsWithIds.put(R.id.progress_loader, 4);
        sViewsWithIds.put(R.id.considerations, 5);
        sViewsWithIds.put(R.id.button_delete_account, 6);
        sViewsWithIds.put(R.id.cancel_cta, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots, the root plus the seven ids mapped above, before delegating to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galtatia.util.CustomTextView) bindings[6]
            , (com.galtatia.util.CustomTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (bindings[2] != null) ? com.galtatia.databinding.ActivityAccountDeletionConfirmedBinding.bind((android.view.View) bindings[2]) : null
            , (bindings[3] != null) ? com.galtatia.databinding.NonetworkBinding.bind((android.view.View) bindings[3]) : null
            , (bindings[4] != null) ? com.galtatia.databinding.LayoutIndeterminateCircularLoaderBinding.bind((android.view.View) bindings[4]) : null
            , (bindings[1] != null) ? com.galtatia.databinding.ToolbarWithBackButtonForDeleteAccountBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once mapping is done, then setRootTag attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because this binding tracks no variables or fields separately.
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
            // Clearing the flags is the entire binding pass here, since nothing is written to
            // views. Afterwards hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
