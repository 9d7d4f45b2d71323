/*
 * Connects an inflated header to the typed fields of LayoutTrackOrderHeaderBinding. mapBindings
 * finds fourteen views by id and places them in slots 1 to 14 of a 15-slot array, with the root in
 * slot 0. The private constructor passes those slots in order to the abstract constructor. The
 * header has no includes, variables or observed fields, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one dirty bit.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class LayoutTrackOrderHeaderBindingImpl extends LayoutTrackOrderHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot from 1 to 14. For example, back_icon goes to slot 3, which
        // becomes the backIcon argument below. The slot numbers must line up with the argument
        // positions in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_type_icon, 1);
        sViewsWithIds.put(R.id.address_type_label, 2);
        sViewsWithIds.put(R.id.back_icon, 3);
        sViewsWithIds.put(R.id.footer_message, 4);
        sViewsWithIds.put(R.id.layout_customer_address, 5);
        sViewsWithIds.put(R.id.layout_order_status_eta_section, 6);
        sViewsWithIds.put(R.id.order_delivery_message, 7);
        sViewsWithIds.put(R.id.order_status_eta, 8);
        sViewsWithIds.put(R.id.order_status_header, 9);
        sViewsWithIds.put(R.id.refresh_animation, 10);
        sViewsWithIds.put(R.id.refreshed_just_now_text, 11);
        sViewsWithIds.put(R.id.status_icon, 12);
        sViewsWithIds.put(R.id.text_bill_no, 13);
        sViewsWithIds.put(R.id.text_complete_address, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutTrackOrderHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0 plus fourteen views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LayoutTrackOrderHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, matching onFieldChange, which always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.galtatia.util.CustomTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.galtatia.util.CustomTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.galtatia.util.CustomTextView) bindings[7]
            , (com.galtatia.util.CustomTextView) bindings[8]
            , (com.galtatia.util.CustomTextView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (com.galtatia.util.CustomTextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (com.galtatia.util.CustomTextView) bindings[13]
            , (com.galtatia.util.CustomTextView) bindings[14]
            );
        // Captures the root ConstraintLayout and clears the tag that mapBindings used to find it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so later lookups of the binding from that view return
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit. requestRebind then schedules executeBindings, which
                // has nothing to bind and only clears the bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bit is checked, because the header holds no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored. The method returns true for any variableId and changes nothing.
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
            // Clearing the flags is the whole pass, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
