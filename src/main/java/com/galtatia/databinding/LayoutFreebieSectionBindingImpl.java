/*
 * Implements the section binding and wires the included badge binding into its own change
 * tracking. mapBindings fills a four-slot array: the root at 0, the included badge at 1, and the
 * header and description texts at 2 and 3. The badge is registered as observed field 0, so its
 * changes set bit 0x1 here, while invalidateAll sets 0x2 and passes the invalidation down.
 * executeBindings clears both bits and runs the badge's pending bindings.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galtatia.BR;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public class LayoutFreebieSectionBindingImpl extends LayoutFreebieSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Describes the include inside the view at index 0, the root: the badge layout's binding
        // goes into slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_freebie_count_badge_icon"},
            new int[] {1},
            new int[] {R.layout.layout_freebie_count_badge_icon});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.freebies_header, 2);
        sViewsWithIds.put(R.id.freebies_description, 3);
    }

    public LayoutFreebieSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutFreebieSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the included binding, matching the case 0 handled in onFieldChange.
        super(bindingComponent, root, 1
            , (LayoutFreebieCountBadgeIconBinding) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[2]
            );
        // Registers the included binding so its change notifications arrive in onFieldChange as
        // field 0.
        setContainedBinding(this.freebieItemCountIcon);
        this.freebieLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind here refreshes both.
        freebieItemCountIcon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the badge has work, even if this binding's own flags are 0.
        if (freebieItemCountIcon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the badge uses the same lifecycle owner as this section.
        freebieItemCountIcon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFreebieItemCountIcon((LayoutFreebieCountBadgeIconBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFreebieItemCountIcon(LayoutFreebieCountBadgeIconBinding FreebieItemCountIcon, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty; other field ids return
        // false. Example: right after invalidateAll the flags are 0x2, and this step makes them
        // 0x3.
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
            mDirtyFlags = 0;
        }
        // Runs the badge's pending bindings after this binding's own flags are cleared.
        executeBindingsOn(freebieItemCountIcon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
