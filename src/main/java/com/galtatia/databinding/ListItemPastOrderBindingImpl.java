/*
 * Concrete binding for list_item_past_order that collects the layout's views into the parent's
 * fields and binds no data. mapBindings fills a 15-slot array from the view tree, guided by
 * sViewsWithIds, and the private constructor casts each slot into place. dirtyFlags tracks whether
 * a rebind is pending: invalidateAll sets it and executeBindings clears it.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

@SuppressWarnings("unchecked")
public class ListItemPastOrderBindingImpl extends ListItemPastOrderBinding {

    /**
     * Root view of the layout, held in slot 0 of the bindings array.
     */
    private final LinearLayout rootLayout;

    /**
     * Starts at -1, so the binding counts as pending until the first executeBindings. All access
     * is synchronized on this.
     */
    private long dirtyFlags = -1L;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 14 hold id'd views; slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_type_order, 1);
        sViewsWithIds.put(R.id.text_tracking_id, 2);
        sViewsWithIds.put(R.id.image_early_delivery, 3);
        sViewsWithIds.put(R.id.text_order_time, 4);
        sViewsWithIds.put(R.id.relative_order_detail, 5);
        sViewsWithIds.put(R.id.text_item_name, 6);
        sViewsWithIds.put(R.id.text_more, 7);
        sViewsWithIds.put(R.id.text_price, 8);
        sViewsWithIds.put(R.id.text_discount, 9);
        sViewsWithIds.put(R.id.text_rate_order, 10);
        sViewsWithIds.put(R.id.linear_rate_value, 11);
        sViewsWithIds.put(R.id.image_rate, 12);
        sViewsWithIds.put(R.id.text_rate, 13);
        sViewsWithIds.put(R.id.text_reorder, 14);
    }

    public ListItemPastOrderBindingImpl(DataBindingComponent bindingComponent, View value) {
        // 15 = the root slot plus the 14 ids registered above.
        this(bindingComponent, value, mapBindings(bindingComponent, value, 15, sIncludes, sViewsWithIds));
    }

    private ListItemPastOrderBindingImpl(DataBindingComponent bindingComponent, View value, Object[] bindings) {
        // Each index must match sViewsWithIds; for example, slot 3 is image_early_delivery and
        // becomes imageEarlyDelivery. A mismatch gives ClassCastException or the wrong view in a
        // field.
        super(bindingComponent, value, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[12]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[11]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[9]
            , (CustomTextView) bindings[6]
            , (TextView) bindings[7]
            , (CustomTextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (CustomTextView) bindings[10]
            , (CustomTextView) bindings[14]
            , (CustomTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties the inflated root view to this binding after clearing the layout's own tag.
        setRootTag(value);
        // Called after all fields are set, so a scheduled rebind never sees an unfinished object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag bit is set directly.
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, Object variableValue) {
        // Accepts any id without storing anything, since the layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so executing bindings only marks the binding clean.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
