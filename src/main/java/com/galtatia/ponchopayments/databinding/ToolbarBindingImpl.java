/*
 * Binds a PaymentUIValues to the toolbar layout by loading headerImageUrl into the header image.
 * The setters and invalidateAll set dirty bits and request a rebind. executeBindings takes and
 * clears those bits under the lock, then pushes the url to the header image, or null when no
 * values have been set.
 */
package com.galtatia.ponchopayments.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.galtatia.ponchopayments.BR;
import com.galtatia.ponchopayments.R;

public class ToolbarBindingImpl extends ToolbarBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // relative_header, button_back and text_title take slots 2, 3 and 4; slot 0 is the Toolbar
        // root and slot 1 is the header image.
        sViewsWithIds.put(R.id.relative_header, 2);
        sViewsWithIds.put(R.id.button_back, 3);
        sViewsWithIds.put(R.id.text_title, 4);
    }
    // views
    private final Toolbar toolbar;

    public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container field receives slot 3, the view with id button_back, so container refers
        // to that view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.galtatia.ponchopayments.views.CustomTextView) bindings[4]
            );
        this.headerImage.setTag(null);
        // Slot 0 is the root view, so the root must be a Toolbar or this cast fails.
        this.toolbar = (Toolbar) bindings[0];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 requests a full refresh, and the 0x3 test in executeBindings
                // treats it like a value change.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any variable id other than uiValues is rejected with false.
        if (BR.uiValues == variableId) {
            setUiValues((com.galtatia.ponchopayments.databinding.PaymentUIValues) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUiValues(com.galtatia.ponchopayments.databinding.PaymentUIValues UiValues) {
        this.mUiValues = UiValues;
        synchronized(this) {
            // Bit 0x1 marks the values as changed; it is OR-ed in so that a pending refresh bit
            // survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiValues);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared inside the lock, a change made while binding leaves
            // new bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String uiValuesHeaderImageUrl = null;
        com.galtatia.ponchopayments.databinding.PaymentUIValues uiValues = mUiValues;


        if ((dirtyFlags & 0x3L) != 0) {



                if (uiValues != null) {
                    // read uiValues.headerImageUrl
                    uiValuesHeaderImageUrl = uiValues.headerImageUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null url is passed when no values are set, so the header image gets a null uri.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.headerImage, uiValuesHeaderImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiValues
        flag 1 (0x2L): null
    flag mapping end*/
}
