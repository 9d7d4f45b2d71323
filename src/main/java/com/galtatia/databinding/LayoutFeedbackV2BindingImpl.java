/*
 * Fills the LayoutFeedbackV2Binding fields from an inflated hierarchy and keeps the four
 * included-layout bindings in step with this one. The static tables tell mapBindings where each
 * view goes in a 26-slot array. Slots 0 and 1 are the two ConstraintLayout containers, slots 3 to
 * 6 are included layouts, and the other slots are views matched by id. The constructor casts those
 * slots into the base fields, registers the included bindings and marks everything dirty. A
 * whole-binding change in any included binding sets one bit of mDirtyFlags. executeBindings then
 * clears the bits and runs each included binding's pending work.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.BR;
import com.galtatia.R;

public class LayoutFeedbackV2BindingImpl extends LayoutFeedbackV2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 26 binding slots, matching the 26 passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // Index 0 means includes placed directly in the root view. The toolbar include lands in
        // slot 3, which the constructor casts to toolBar.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_for_tracking_page"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar_for_tracking_page});
        // Includes inside the container at slot 1 take slots 4, 5 and 6 in the order listed. For
        // example, layout_dm_section lands in slot 5, which the constructor casts to
        // layoutDmSection.
        sIncludes.setIncludes(1, 
            new String[] {"layout_post_delivery_confirmation_text", "layout_dm_section", "layout_chat_support"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_post_delivery_confirmation_text,
                R.layout.layout_dm_section,
                R.layout.layout_chat_support});
        // Maps view ids to slots, so mapBindings stores the view carrying each id at that index.
        // Slot 2 holds the delivery confirmation section as a plain view, not as an include
        // binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_delivery_confirmation_section, 2);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.text_header, 8);
        sViewsWithIds.put(R.id.list_order_items, 9);
        sViewsWithIds.put(R.id.cta_button, 10);
        sViewsWithIds.put(R.id.right_arrow_solid, 11);
        sViewsWithIds.put(R.id.saving_strip_layout, 12);
        sViewsWithIds.put(R.id.separator_below_order_details, 13);
        sViewsWithIds.put(R.id.text_rate_order_header, 14);
        sViewsWithIds.put(R.id.rating_food, 15);
        sViewsWithIds.put(R.id.text_rate_food_experience, 16);
        sViewsWithIds.put(R.id.rating_delivery, 17);
        sViewsWithIds.put(R.id.text_rate_delivery_experience, 18);
        sViewsWithIds.put(R.id.text_please_tell_us, 19);
        sViewsWithIds.put(R.id.edit_remark, 20);
        sViewsWithIds.put(R.id.upload_image_icon, 21);
        sViewsWithIds.put(R.id.attached_images_rv, 22);
        sViewsWithIds.put(R.id.button_submit, 23);
        sViewsWithIds.put(R.id.chat_bubble, 24);
        sViewsWithIds.put(R.id.relative_progress, 25);
    }
    /**
     * Root container from slot 0. It is kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the hierarchy under root and returns the 26-element array that the private
     * constructor unpacks.
     */
    public LayoutFeedbackV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutFeedbackV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 observed fields, matching local field ids 0 to 3 in onFieldChange. Slot 2 is
        // bound here through LayoutOrderDeliveryConfirmationBinding.bind, and becomes null when
        // mapBindings found no view with that id.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.Button) bindings[23]
            , (androidx.fragment.app.FragmentContainerView) bindings[24]
            , (com.galtatia.util.CustomTextView) bindings[10]
            , (android.widget.EditText) bindings[20]
            , (com.galtatia.databinding.LayoutChatSupportBinding) bindings[6]
            , (bindings[2] != null) ? com.galtatia.databinding.LayoutOrderDeliveryConfirmationBinding.bind((android.view.View) bindings[2]) : null
            , (com.galtatia.databinding.LayoutDmSectionBinding) bindings[5]
            , (com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RatingBar) bindings[17]
            , (android.widget.RatingBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.ImageView) bindings[11]
            , (com.galtatia.ordertracking.SavingsStripView) bindings[12]
            , (android.widget.ScrollView) bindings[7]
            , (android.view.View) bindings[13]
            , (com.galtatia.util.CustomTextView) bindings[8]
            , (com.galtatia.util.CustomTextView) bindings[19]
            , (com.galtatia.util.CustomTextView) bindings[18]
            , (com.galtatia.util.CustomTextView) bindings[16]
            , (com.galtatia.util.CustomTextView) bindings[14]
            , (com.galtatia.databinding.LayoutToolbarForTrackingPageBinding) bindings[3]
            , (android.widget.ImageView) bindings[21]
            );
        // Registers each included binding as contained, so its rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.layoutChatSupport);
        setContainedBinding(this.layoutDmSection);
        setContainedBinding(this.layoutPostDeliveryConfirmationView);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag by which mapBindings located this container, so the view is left without
        // a binding tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolBar);
        // Stores this binding on the root view, so a later bind or getBinding on that root returns
        // this instance.
        setRootTag(root);
        // Sets the dirty flags and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 instead of OR-ing it in. That is flag 4, which is not tied to any
                // field, so it only makes hasPendingBindings report true until executeBindings
                // runs.
                mDirtyFlags = 0x10L;
        }
        // Included bindings are invalidated too, so each one has its own pending work when
        // executeBindings reaches it.
        toolBar.invalidateAll();
        layoutPostDeliveryConfirmationView.invalidateAll();
        layoutDmSection.invalidateAll();
        layoutChatSupport.invalidateAll();
        // Schedules executeBindings for a later pass rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the included bindings in order; the first one with pending work makes this return
        // true.
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (layoutPostDeliveryConfirmationView.hasPendingBindings()) {
            return true;
        }
        if (layoutDmSection.hasPendingBindings()) {
            return true;
        }
        if (layoutChatSupport.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to each included binding, so observable data inside them follows the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        layoutPostDeliveryConfirmationView.setLifecycleOwner(lifecycleOwner);
        layoutDmSection.setLifecycleOwner(lifecycleOwner);
        layoutChatSupport.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names which included binding changed. Ids 0 to 3 map to flag bits 0x1 to
        // 0x8, as listed in the flag mapping below; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutDmSection((com.galtatia.databinding.LayoutDmSectionBinding) object, fieldId);
            case 1 :
                return onChangeToolBar((com.galtatia.databinding.LayoutToolbarForTrackingPageBinding) object, fieldId);
            case 2 :
                return onChangeLayoutPostDeliveryConfirmationView((com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding) object, fieldId);
            case 3 :
                return onChangeLayoutChatSupport((com.galtatia.databinding.LayoutChatSupportBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutDmSection(com.galtatia.databinding.LayoutDmSectionBinding LayoutDmSection, int fieldId) {
        // Only BR._all, meaning a change to the whole included binding, sets the bit. Returning
        // true tells the base class to schedule a rebind, while any other fieldId returns false
        // and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.galtatia.databinding.LayoutToolbarForTrackingPageBinding ToolBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPostDeliveryConfirmationView(com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding LayoutPostDeliveryConfirmationView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutChatSupport(com.galtatia.databinding.LayoutChatSupportBinding LayoutChatSupport, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included bindings run, so a change reported during
            // their work sets a new bit and stays pending.
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work right away, in the order toolbar,
        // post-delivery text, DM section, chat support.
        executeBindingsOn(toolBar);
        executeBindingsOn(layoutPostDeliveryConfirmationView);
        executeBindingsOn(layoutDmSection);
        executeBindingsOn(layoutChatSupport);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutDmSection
        flag 1 (0x2L): toolBar
        flag 2 (0x4L): layoutPostDeliveryConfirmationView
        flag 3 (0x8L): layoutChatSupport
        flag 4 (0x10L): null
    flag mapping end*/
}
