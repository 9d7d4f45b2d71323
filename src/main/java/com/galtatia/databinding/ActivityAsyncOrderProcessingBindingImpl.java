/*
 * Concrete binding for R.layout.activity_async_order_processing that finds ten views by id and
 * hands them to ActivityAsyncOrderProcessingBinding. A static table maps each id to a slot in the
 * array that mapBindings fills, and the private constructor casts those slots into the superclass
 * fields. The layout has no variables and no observed fields, so invalidateAll, hasPendingBindings
 * and executeBindings only set and clear one dirty flag.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class ActivityAsyncOrderProcessingBindingImpl extends ActivityAsyncOrderProcessingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        
        // Slot 0 is reserved for the root ConstraintLayout, so these ids use slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.graphicsLayout, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.animationView, 3);
        sViewsWithIds.put(R.id.textLayout, 4);
        sViewsWithIds.put(R.id.headerTextView, 5);
        sViewsWithIds.put(R.id.descriptionTextView, 6);
        sViewsWithIds.put(R.id.subTextView, 7);
        sViewsWithIds.put(R.id.buttonsLayout, 8);
        sViewsWithIds.put(R.id.firstCTA, 9);
        sViewsWithIds.put(R.id.secondCTA, 10);
    }
    /**
     * Starts as -1 with every bit set, but the constructor's call to invalidateAll resets it to 1
     * straight away.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAsyncOrderProcessingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the array length: the root at slot 0 plus the ten ids above, so adding an id means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAsyncOrderProcessingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order; for example
        // animationView comes first from bindings[3], and graphicsLayout comes fifth from
        // bindings[1].
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.galtatia.util.CustomTextView) bindings[6]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.galtatia.util.CustomTextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.galtatia.util.CustomTextView) bindings[10]
            , (com.galtatia.util.CustomTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings returns true until the first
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
        // No variables exist, so every variableId is reported as set and variable is ignored.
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
        // can start a rebind.
        return false;
    }
}
