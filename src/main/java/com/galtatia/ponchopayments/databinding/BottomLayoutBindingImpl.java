/*
 * Concrete binding for bottom_layout. mapBindings walks the root once and fills a five-slot array:
 * slot 0 for the root and slots 1 to 4 for the ids in sViewsWithIds. The constructor hands those
 * views to the fields of BottomLayoutBinding. With no variables, the only dirty bit means "rebind
 * everything", and executeBindings merely clears it.
 */
package com.galtatia.ponchopayments.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class BottomLayoutBindingImpl extends BottomLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_paypal, 1);
        sViewsWithIds.put(R.id.text_paypal_description, 2);
        sViewsWithIds.put(R.id.layout_auto_pay, 3);
        sViewsWithIds.put(R.id.text_auto_pay_description, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public BottomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked by the table, not by argument position: layoutAutoPay is slot 3,
        // layoutPaypal 1, textAutoPayDescription 4 and textPaypalDescription 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.galtatia.ponchopayments.views.CustomTextView) bindings[4]
            , (com.galtatia.ponchopayments.views.CustomTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings. setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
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

    public boolean setVariable(int variableId, Object variable)  {
        // This layout has no variables, so the value is ignored.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
