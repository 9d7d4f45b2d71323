/*
 * Fills the referral section's twelve view fields from the inflated tree and runs the data binding
 * rebind cycle for a layout that binds no variables. The public constructor maps views by id into
 * an array, and the private one hands its slots to the base constructor. A single dirty flag,
 * shared by invalidateAll, hasPendingBindings and executeBindings under a lock on this, records
 * whether a rebind is still due.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public class LayoutReferralSectionBindingImpl extends LayoutReferralSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Eleven child ids take slots 1 to 11, and slot 0 is the root, which gives the array size
        // of 12 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.referral_image, 1);
        sViewsWithIds.put(R.id.text_referral_header, 2);
        sViewsWithIds.put(R.id.text_referral_description, 3);
        sViewsWithIds.put(R.id.separator_referral_section, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.general_share_button, 6);
        sViewsWithIds.put(R.id.general_share_icon, 7);
        sViewsWithIds.put(R.id.text_referral_code, 8);
        sViewsWithIds.put(R.id.whatsapp_share_button, 9);
        sViewsWithIds.put(R.id.whatsapp_icon, 10);
        sViewsWithIds.put(R.id.text_share_button, 11);
    }

    public LayoutReferralSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutReferralSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read by the indexes set above. For example, general_share_button was put at 6,
        // so bindings[6] becomes generalShareButton; the root at slot 0 becomes
        // referralSectionLayout.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (ImageView) bindings[7]
            , (Guideline) bindings[5]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[4]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[11]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[9]
            );
        this.referralSectionLayout.setTag(null);
        setRootTag(root);
        // Starts with a rebind scheduled, so hasPendingBindings reports true until executeBindings
        // has run once.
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
        // Returns true for every variableId without checking or storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
