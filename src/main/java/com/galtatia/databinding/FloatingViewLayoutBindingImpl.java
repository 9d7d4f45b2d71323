/*
 * Concrete data binding for the floating layout. The constructor maps the layout's views into a
 * four-slot array, passes slots 1 to 3 to the parent's fields and keeps slot 0, the root
 * RelativeLayout. setVariable accepts any ID without storing it and onFieldChange reports no
 * change, so the rebind cycle only sets and clears mDirtyFlags.
 */
package com.galtatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class FloatingViewLayoutBindingImpl extends FloatingViewLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array mapBindings fills. Slot 0 is the root, which
        // is why the count passed below is 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dismiss_icon, 1);
        sViewsWithIds.put(R.id.active_chat_icon, 2);
        sViewsWithIds.put(R.id.intersection_view, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FloatingViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FloatingViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The include in slot 1 is bound only when found; otherwise dismissIcon receives null.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (bindings[1] != null) ? LayoutDismissChatBubbleViewBinding.bind((android.view.View) bindings[1]) : null
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind right after construction.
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
     * Starts with every bit set and is reset to 1 by invalidateAll in the constructor.
     * executeBindings sets it to 0, after which hasPendingBindings returns false. Reads and writes
     * are synchronized on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
