/*
 * Concrete binding for the early-delivery section, with no variables and no observed fields. The
 * constructor maps ids to slots, passes the views up, tags the root and calls invalidateAll. A
 * rebind then only clears the dirty flag.
 */
package com.galtatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public class LayoutEarlyDeliverySectionInTrackingPageBindingImpl extends LayoutEarlyDeliverySectionInTrackingPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers 1 to 6 index the array from mapBindings; index 0 is the root found by
        // its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.text_header, 2);
        sViewsWithIds.put(R.id.sparkle_icon, 3);
        sViewsWithIds.put(R.id.early_delivery_icon, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.text_footer, 6);
    }

    public LayoutEarlyDeliverySectionInTrackingPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutEarlyDeliverySectionInTrackingPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor. For example, text_header sits at slot
        // 2 but is passed last, as textHeader, while slot 0 becomes layout.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[2]
            );
        // Removes the root's binding tag once mapBindings has resolved it.
        this.layout.setTag(null);
        setRootTag(root);
        // Starts with the flag at 1 and requests a rebind, which runs executeBindings.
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
        // The flag starts as all ones and is set to 1 by invalidateAll, so any non-zero value
        // means a rebind is pending.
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
        // There are zero local fields, so no change is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
