/*
 * Concrete binding for R.layout.activity_order_confirmed that maps five ids to array slots and
 * builds the superclass fields from them. The two included layouts are wrapped in their own
 * bindings. With no variables or observed fields, invalidateAll, hasPendingBindings and
 * executeBindings only set and clear a single dirty flag.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class ActivityOrderConfirmedBindingImpl extends ActivityOrderConfirmedBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        
        // Slot 0 is reserved for the root ConstraintLayout. Slots 1 and 2 hold the roots of the
        // included toolbar and no-network layouts, which the constructor wraps in bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.layout_nonetwork, 2);
        sViewsWithIds.put(R.id.layout_anim, 3);
        sViewsWithIds.put(R.id.text_order_status, 4);
        sViewsWithIds.put(R.id.home_page_button, 5);
    }
    /**
     * Starts as -1, but invalidateAll in the constructor sets it to 1 at once.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOrderConfirmedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the array length: the root at slot 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityOrderConfirmedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included layouts go through their own bind methods only when their slot is non-null,
        // and a missing slot yields a null field. The other arguments follow parameter order, for
        // example homePageButton first from bindings[5].
        super(bindingComponent, root, 0
            , (com.galtatia.util.CustomTextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , bindings[2] != null ? NonetworkBinding.bind((View) bindings[2]) : null
            , (com.galtatia.util.CustomTextView) bindings[4]
            , bindings[1] != null ? ToolbarWithTwoButtonsWithAlphaBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so hasPendingBindings reports true until the first
        // executeBindings call.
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
    public boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so any variableId is reported as set and variable is ignored.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count passed above is 0, so no field change
        // starts a rebind.
        return false;
    }
}
