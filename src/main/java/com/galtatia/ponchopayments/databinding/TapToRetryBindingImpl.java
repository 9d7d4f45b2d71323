/*
 * Binds a PaymentUIValues to the tap-to-retry layout by loading its logoUrl into the image view.
 * Setting the variable or invalidating sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those flags under the lock and, when either known bit is
 * set, pushes the url to the image, or null when no values have been set.
 */
package com.galtatia.ponchopayments.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtatia.ponchopayments.BR;
import com.galtatia.ponchopayments.R;

public class TapToRetryBindingImpl extends TapToRetryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id go into slots 2 to 4. Slots 0 and 1 are filled by mapBindings from the
        // layout's binding tags, which is why only the image and the container have their tags
        // cleared below.
        sViewsWithIds.put(R.id.txt1, 2);
        sViewsWithIds.put(R.id.subtext, 3);
        sViewsWithIds.put(R.id.taptoretryconnection, 4);
    }

    public TapToRetryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count, one more than the highest slot number used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TapToRetryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 1 is the image, 0 is the container, 2 is titleText, 3 is subtitleText and
        // 4 is retryText. The slot numbers must match sViewsWithIds and the layout tags.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (com.galtatia.ponchopayments.views.CustomTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.galtatia.ponchopayments.views.CustomTextView) bindings[4]
            );
        this.image.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Sets the initial flag so that the first rebind runs executeBindings even before any
        // variable is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh flag. It is assigned rather than OR-ed, so it replaces
                // any pending bits, and executeBindings treats it like a uiValues change because
                // it tests the mask 0x3.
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
        // Only the uiValues variable is accepted; any other id returns false, telling the caller
        // that this layout has no such variable.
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
            // Flag 0x1 marks uiValues as changed, and the OR keeps any pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.uiValues);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared inside the lock, so a change made during binding
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uiValuesLogoUrl = null;
        com.galtatia.ponchopayments.databinding.PaymentUIValues uiValues = mUiValues;


        // The mask 0x3 covers both bits: flags of 0x1 after setUiValues and 0x2 after
        // invalidateAll both reach the image update.
        if ((dirtyFlags & 0x3L) != 0) {



                if (uiValues != null) {
                    // read uiValues.logoUrl
                    uiValuesLogoUrl = uiValues.logoUrl;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When no uiValues are set, null is passed and the image gets a null uri.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageUri(this.image, uiValuesLogoUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiValues
        flag 1 (0x2L): null
    flag mapping end*/
}
