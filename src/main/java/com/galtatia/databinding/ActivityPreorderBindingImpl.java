/*
 * Concrete binding for activity_preorder that finds views by slot and hands them to the abstract
 * parent. The static table sViewsWithIds maps each view id to a slot index. mapBindings fills a
 * 21-entry array from the root tree, and the private constructor casts each slot into the parent's
 * fields and wraps included layouts in their own bindings. Binding state is a single dirty-flag
 * word guarded by synchronized(this): invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it, because the layout has no variables or expressions.
 */
package com.galtatia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class ActivityPreorderBindingImpl extends ActivityPreorderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot indexes are positions in the mapBindings result array; slot 0 is kept for the root,
        // so the ids take slots 1 to 20.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.layout_nonetwork, 3);
        sViewsWithIds.put(R.id.cart_scroll_view, 4);
        sViewsWithIds.put(R.id.layout_deliver_now, 5);
        sViewsWithIds.put(R.id.text_title_deliver_now, 6);
        sViewsWithIds.put(R.id.linear_deliver_now, 7);
        sViewsWithIds.put(R.id.button_checkbox, 8);
        sViewsWithIds.put(R.id.text_deliver_now, 9);
        sViewsWithIds.put(R.id.linear_date_start, 10);
        sViewsWithIds.put(R.id.layout_date_start, 11);
        sViewsWithIds.put(R.id.text_date_start, 12);
        sViewsWithIds.put(R.id.image_start_arrow, 13);
        sViewsWithIds.put(R.id.list_views_start, 14);
        sViewsWithIds.put(R.id.view_separator_start_time, 15);
        sViewsWithIds.put(R.id.layout_date_end, 16);
        sViewsWithIds.put(R.id.text_date_end, 17);
        sViewsWithIds.put(R.id.image_end_arrow, 18);
        sViewsWithIds.put(R.id.list_views_end, 19);
        sViewsWithIds.put(R.id.button_deliver, 20);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPreorderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the root slot plus the 20 ids in sViewsWithIds; a view id that is absent from the
        // tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPreorderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. Each slot is cast to its field type: R.id.button_deliver was
        // registered as 20, so bindings[20] becomes buttonDeliver. Slots 1, 2 and 3 go through the
        // nested binding's bind, or become null if the slot is empty.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[8]
            , (android.widget.Button) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (bindings[3] != null) ? com.galtatia.databinding.NonetworkBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (bindings[2] != null) ? com.galtatia.databinding.LayoutIndeterminateCircularLoaderBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (bindings[1] != null) ? com.galtatia.databinding.ToolbarWithBackButtonBinding.bind((android.view.View) bindings[1]) : null
            , (android.view.View) bindings[15]
            );
        // Slot 0 is the layout's root RelativeLayout. Its tag is cleared, and the binding is then
        // recorded on the root view through setRootTag.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pending rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing them, leaving only bit 0 set; the field
                // itself starts with all bits set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit remains, which holds from construction
            // until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as accepted, and the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
