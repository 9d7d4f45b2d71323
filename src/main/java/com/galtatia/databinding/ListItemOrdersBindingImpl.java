/*
 * Concrete binding for list_item_orders that finds the layout's views once and stores them in the
 * parent's fields; it has no variables or observed fields. The public constructor runs mapBindings
 * over the view tree into a 20-slot array, using sViewsWithIds to put each view at a fixed index.
 * The private constructor then casts each slot to its field type. dirtyFlags is the only mutable
 * state: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 * hasPendingBindings therefore reports true only between those two calls.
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
public class ListItemOrdersBindingImpl extends ListItemOrdersBinding {

    /**
     * The layout's root view, taken from slot 0 of the bindings array.
     */
    private final LinearLayout rootLayout;

    /**
     * Any nonzero value means a rebind is pending, and the starting value of -1 counts as pending.
     * It is read and written only inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 1 to 19 are used and slot 0
        // is reserved for the root, so the array passed to mapBindings needs 20 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_status, 1);
        sViewsWithIds.put(R.id.image_type_order, 2);
        sViewsWithIds.put(R.id.text_tracking_id, 3);
        sViewsWithIds.put(R.id.text_ongoing, 4);
        sViewsWithIds.put(R.id.layout_address, 5);
        sViewsWithIds.put(R.id.image_address_type, 6);
        sViewsWithIds.put(R.id.text_delivery, 7);
        sViewsWithIds.put(R.id.text_eta_detail, 8);
        sViewsWithIds.put(R.id.relative_order_detail, 9);
        sViewsWithIds.put(R.id.text_item_name, 10);
        sViewsWithIds.put(R.id.text_more, 11);
        sViewsWithIds.put(R.id.text_price, 12);
        sViewsWithIds.put(R.id.text_discount, 13);
        sViewsWithIds.put(R.id.text_cancel_order, 14);
        sViewsWithIds.put(R.id.text_track_order, 15);
        sViewsWithIds.put(R.id.text_rate_order, 16);
        sViewsWithIds.put(R.id.linear_rate_value, 17);
        sViewsWithIds.put(R.id.image_rate, 18);
        sViewsWithIds.put(R.id.text_rate, 19);
    }

    public ListItemOrdersBindingImpl(DataBindingComponent bindingComponent, View value) {
        // 20 = the root at slot 0 plus the 19 id'd views registered in sViewsWithIds.
        this(bindingComponent, value, mapBindings(bindingComponent, value, 20, sIncludes, sViewsWithIds));
    }

    private ListItemOrdersBindingImpl(DataBindingComponent bindingComponent, View value, Object[] bindings) {
        // Each cast must match the slot given in sViewsWithIds; for example, bindings[6] is the
        // view with id image_address_type and becomes imageAddressType. Editing one table without
        // the other either throws ClassCastException when the types differ or quietly stores the
        // wrong view.
        super(bindingComponent, value, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[18]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[1]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (CustomTextView) bindings[13]
            , (TextView) bindings[8]
            , (CustomTextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (CustomTextView) bindings[12]
            , (TextView) bindings[19]
            , (CustomTextView) bindings[16]
            , (CustomTextView) bindings[15]
            , (CustomTextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag on the root layout; setRootTag then ties value to this binding.
        this.rootLayout.setTag(null);
        setRootTag(value);
        // Runs last, so the rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // There is only one flag bit, so it is set outright rather than ORed in.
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
        // Returns true for any variable id and stores nothing, because the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the pending flag; no view is updated.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
