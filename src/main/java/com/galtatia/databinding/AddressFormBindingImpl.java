/*
 * Concrete address_form binding. mapBindings collects the inflated views into an array, and the
 * constructor passes them to AddressFormBinding in that class's parameter order. A single
 * dirty-flag word tracks pending work. The layout has no variables or observable fields, so
 * invalidateAll sets the flag, requestRebind schedules executeBindings, and executeBindings only
 * clears it.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class AddressFormBindingImpl extends AddressFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child id to its slot in the bindings array; slot 0 is the root, hence 14 slots
        // for 13 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_heading, 1);
        sViewsWithIds.put(R.id.location_description, 2);
        sViewsWithIds.put(R.id.separator1, 3);
        sViewsWithIds.put(R.id.address_fields, 4);
        sViewsWithIds.put(R.id.separator2, 5);
        sViewsWithIds.put(R.id.tag_heading, 6);
        sViewsWithIds.put(R.id.home_tag, 7);
        sViewsWithIds.put(R.id.work_tag, 8);
        sViewsWithIds.put(R.id.other_tag, 9);
        sViewsWithIds.put(R.id.custom_tag_heading, 10);
        sViewsWithIds.put(R.id.custom_tag, 11);
        sViewsWithIds.put(R.id.custom_tag_error_message, 12);
        sViewsWithIds.put(R.id.save_button, 13);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public AddressFormBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AddressFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the superclass parameter order, e.g. the first argument
        // addressFields is slot 4 and customTag is slot 11. The 0 means no observable local
        // fields.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag mapBindings read on the root; setRootTag then stores this binding on the
        // root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the 64-bit flag write whole and visible, since hasPendingBindings reads
        // the same field.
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
}
