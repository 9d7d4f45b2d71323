/*
 * Wires the order-details screen's inflated view tree to its nested bindings. The static tables
 * tell mapBindings which of 33 slots each tagged view, id-bearing view and included layout lands
 * in, and the private constructor hands those slots to the superclass fields. Nine included
 * layouts are registered as contained bindings, and invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each fan out to those same nine in the same order. A
 * single mDirtyFlags word, guarded by synchronizing on this, records which child reported a
 * change; executeBindings clears it and then runs each child's pending bindings.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

public class LayoutOrderDetailsActivityBindingImpl extends LayoutOrderDetailsActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0, 1 and 2 are the tagged views that host include tags. Each setIncludes call
        // below names the host slot first, then the included layout name, the slot it fills and
        // its layout resource, so the toolbar lands in slot 5 inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar_for_tracking_page"},
            new int[] {5},
            new int[] {R.layout.layout_toolbar_for_tracking_page});
        // Seven layouts included inside the slot-1 view take consecutive slots 6 to 12.
        // layout_rate_order_section appears both here (slot 7) and under slot 2 (slot 13), giving
        // two separate bindings of one type.
        sIncludes.setIncludes(1, 
            new String[] {"layout_refund_section", "layout_rate_order_section", "layout_post_delivery_confirmation_text", "layout_dm_section", "layout_chat_support", "layout_customer_address", "layout_strip_with_one_image_and_two_texts"},
            new int[] {6, 7, 8, 9, 10, 11, 12},
            new int[] {com.galtatia.R.layout.layout_refund_section, com.galtatia.R.layout.layout_rate_order_section, com.galtatia.R.layout.layout_post_delivery_confirmation_text, com.galtatia.R.layout.layout_dm_section, com.galtatia.R.layout.layout_chat_support, com.galtatia.R.layout.layout_customer_address, com.galtatia.R.layout.layout_strip_with_one_image_and_two_texts});
        sIncludes.setIncludes(2, 
            new String[] {"layout_rate_order_section"},
            new int[] {13},
            new int[] {com.galtatia.R.layout.layout_rate_order_section});
        // Id-only views fill slots 3, 4 and 14 to 32, which is 21 entries. With the three tagged
        // views (0 to 2) and nine includes (5 to 13), that accounts for all 33 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_delivery_confirmation_section, 3);
        sViewsWithIds.put(R.id.progress_loader, 4);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.text_order_cancelled, 15);
        sViewsWithIds.put(R.id.saving_strip_layout, 16);
        sViewsWithIds.put(R.id.order_status, 17);
        sViewsWithIds.put(R.id.order_date_and_time, 18);
        sViewsWithIds.put(R.id.download_invoice_section, 19);
        sViewsWithIds.put(R.id.download_button_icon, 20);
        sViewsWithIds.put(R.id.download_invoice_button, 21);
        sViewsWithIds.put(R.id.order_status_separator, 22);
        sViewsWithIds.put(R.id.separator_below_restore_section, 23);
        sViewsWithIds.put(R.id.separator_below_address_section, 24);
        sViewsWithIds.put(R.id.order_detail_view, 25);
        sViewsWithIds.put(R.id.separator_below_pay_online_section, 26);
        sViewsWithIds.put(R.id.topBarrier, 27);
        sViewsWithIds.put(R.id.track_order_button, 28);
        sViewsWithIds.put(R.id.shadow_above_track_button, 29);
        sViewsWithIds.put(R.id.shadow_above_rate_section, 30);
        sViewsWithIds.put(R.id.view_overlay, 31);
        sViewsWithIds.put(R.id.chat_bubble, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public LayoutOrderDetailsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the slot array that the private constructor
        // unpacks. Its size must be the highest slot index plus one, 32 + 1 = 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private LayoutOrderDetailsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of observed local fields, matching localFieldId 0 to 8 in
        // onFieldChange. Each remaining argument is a slot cast to the exact type its superclass
        // field declares, so changing a view's type in the layout means changing its cast here.
        super(bindingComponent, root, 9
            , (androidx.fragment.app.FragmentContainerView) bindings[32]
            , (com.galtatia.databinding.LayoutCustomerAddressBinding) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (com.galtatia.util.CustomTextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.galtatia.databinding.LayoutChatSupportBinding) bindings[10]
            , bindings[3] != null ? com.galtatia.databinding.LayoutOrderDeliveryConfirmationBinding.bind((android.view.View) bindings[3]) : null
            , (com.galtatia.databinding.LayoutDmSectionBinding) bindings[9]
            , (com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding) bindings[8]
            , (com.galtatia.util.CustomTextView) bindings[18]
            , (com.galtatia.views.OrderDetailsView) bindings[25]
            , (com.galtatia.util.CustomTextView) bindings[17]
            , (android.view.View) bindings[22]
            , (com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBinding) bindings[12]
            , bindings[4] != null ? com.galtatia.databinding.LayoutIndeterminateCircularLoaderBinding.bind((android.view.View) bindings[4]) : null
            , (com.galtatia.databinding.LayoutRateOrderSectionBinding) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.galtatia.databinding.LayoutRefundSectionBinding) bindings[6]
            , (com.galtatia.databinding.LayoutRateOrderSectionBinding) bindings[7]
            , (com.galtatia.ordertracking.SavingsStripView) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[29]
            , (com.galtatia.util.CustomTextView) bindings[15]
            , (com.galtatia.databinding.LayoutToolbarForTrackingPageBinding) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.view.View) bindings[31]
            );
        // Registering each included binding as contained makes this binding its parent, so a
        // rebind the child requests is routed here and then run through executeBindingsOn.
        setContainedBinding(this.deliveryOrOutletAddress);
        setContainedBinding(this.layoutChatSupport);
        setContainedBinding(this.layoutDmSection);
        setContainedBinding(this.layoutPostDeliveryConfirmationView);
        // The root and the slot-1 container get fields of their own because the superclass does
        // not expose them; setTag(null) clears the tag mapBindings used to find them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.payOnlineSection);
        setContainedBinding(this.rateOrderDetails);
        // rateOrderSection is the slot-2 ConstraintLayout that hosts the slot-13 include, so it is
        // a tagged view and its tag is cleared like the two above.
        this.rateOrderSection.setTag(null);
        setContainedBinding(this.refundSection);
        setContainedBinding(this.restoreCartSection);
        setContainedBinding(this.toolBar);
        // setRootTag stores this binding on the root view so it can later be looked up from that
        // view; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 512L is 0x200, bit 9, which no child maps to. It only marks a full rebind and
                // overwrites any child bits already set, since a full pass runs every child
                // anyway.
                mDirtyFlags = 512L;
        }
        // Children are invalidated too, so each one re-applies all of its own expressions when
        // executeBindingsOn reaches it; requestRebind then schedules that pass.
        toolBar.invalidateAll();
        refundSection.invalidateAll();
        restoreCartSection.invalidateAll();
        layoutPostDeliveryConfirmationView.invalidateAll();
        layoutDmSection.invalidateAll();
        layoutChatSupport.invalidateAll();
        deliveryOrOutletAddress.invalidateAll();
        payOnlineSection.invalidateAll();
        rateOrderDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value or bit 9. The
            // children are asked only after the lock is released, and the first child with work
            // short-circuits the rest.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolBar.hasPendingBindings()) {
            return true;
        }
        if (refundSection.hasPendingBindings()) {
            return true;
        }
        if (restoreCartSection.hasPendingBindings()) {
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
        if (deliveryOrOutletAddress.hasPendingBindings()) {
            return true;
        }
        if (payOnlineSection.hasPendingBindings()) {
            return true;
        }
        if (rateOrderDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so LiveData observed inside the included layouts follows
        // this screen's lifecycle; a null owner is passed on unchanged.
        super.setLifecycleOwner(lifecycleOwner);
        toolBar.setLifecycleOwner(lifecycleOwner);
        refundSection.setLifecycleOwner(lifecycleOwner);
        restoreCartSection.setLifecycleOwner(lifecycleOwner);
        layoutPostDeliveryConfirmationView.setLifecycleOwner(lifecycleOwner);
        layoutDmSection.setLifecycleOwner(lifecycleOwner);
        layoutChatSupport.setLifecycleOwner(lifecycleOwner);
        deliveryOrOutletAddress.setLifecycleOwner(lifecycleOwner);
        payOnlineSection.setLifecycleOwner(lifecycleOwner);
        rateOrderDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId n, for n from 0 to 8, selects one child, and its handler sets bit 1 << n.
        // For example, 8 (refundSection) sets 0x100, which is 256. Any other id is ignored and
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDeliveryOrOutletAddress((com.galtatia.databinding.LayoutCustomerAddressBinding) object, fieldId);
            case 1 :
                return onChangeLayoutDmSection((com.galtatia.databinding.LayoutDmSectionBinding) object, fieldId);
            case 2 :
                return onChangeRateOrderDetails((com.galtatia.databinding.LayoutRateOrderSectionBinding) object, fieldId);
            case 3 :
                return onChangeRestoreCartSection((com.galtatia.databinding.LayoutRateOrderSectionBinding) object, fieldId);
            case 4 :
                return onChangeToolBar((com.galtatia.databinding.LayoutToolbarForTrackingPageBinding) object, fieldId);
            case 5 :
                return onChangeLayoutPostDeliveryConfirmationView((com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding) object, fieldId);
            case 6 :
                return onChangeLayoutChatSupport((com.galtatia.databinding.LayoutChatSupportBinding) object, fieldId);
            case 7 :
                return onChangePayOnlineSection((com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBinding) object, fieldId);
            case 8 :
                return onChangeRefundSection((com.galtatia.databinding.LayoutRefundSectionBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole included binding changed
    private boolean onChangeDeliveryOrOutletAddress(com.galtatia.databinding.LayoutCustomerAddressBinding ViewLayoutcustomeraddress, int fieldId) {
        // Only field id 0 sets the flag; any other field id from the child returns false, so this
        // binding is not rebound for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDmSection(com.galtatia.databinding.LayoutDmSectionBinding ViewLayoutdmsection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRateOrderDetails(com.galtatia.databinding.LayoutRateOrderSectionBinding ViewLayoutrateordersection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * restoreCartSection is typed as LayoutRateOrderSectionBinding, the binding for the slot-7
     * include. It shares its parameter type with onChangeRateOrderDetails but owns bit 3.
     */
    private boolean onChangeRestoreCartSection(com.galtatia.databinding.LayoutRateOrderSectionBinding ViewLayoutrateordersection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolBar(com.galtatia.databinding.LayoutToolbarForTrackingPageBinding ViewLayouttoolbarfortrackingpage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutPostDeliveryConfirmationView(com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding ViewLayoutpostdeliveryconfirmationtext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutChatSupport(com.galtatia.databinding.LayoutChatSupportBinding ViewLayoutchatsupport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePayOnlineSection(com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBinding ViewLayoutstripwithoneimageandtwotexts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefundSection(com.galtatia.databinding.LayoutRefundSectionBinding ViewLayoutrefundsection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change reported while they are
            // executing sets a fresh bit and leaves hasPendingBindings true instead of being
            // wiped.
            mDirtyFlags = 0;
        }
        // No individual bit is read here: every child is executed on each pass, in the same order
        // used by invalidateAll.
        executeBindingsOn(toolBar);
        executeBindingsOn(refundSection);
        executeBindingsOn(restoreCartSection);
        executeBindingsOn(layoutPostDeliveryConfirmationView);
        executeBindingsOn(layoutDmSection);
        executeBindingsOn(layoutChatSupport);
        executeBindingsOn(deliveryOrOutletAddress);
        executeBindingsOn(payOnlineSection);
        executeBindingsOn(rateOrderDetails);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variableId, and true is returned for every id, so callers see
        // every set as accepted.
        boolean variableSet = true;
            return variableSet;
    }
    /**
     * Starts with all 64 bits set, so the binding counts as pending from construction; the
     * constructor's invalidateAll then narrows it to 0x200.
     */
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): deliveryOrOutletAddress
        flag 1 (0x2L): layoutDmSection
        flag 2 (0x4L): rateOrderDetails
        flag 3 (0x8L): restoreCartSection
        flag 4 (0x10L): toolBar
        flag 5 (0x20L): layoutPostDeliveryConfirmationView
        flag 6 (0x40L): layoutChatSupport
        flag 7 (0x80L): payOnlineSection
        flag 8 (0x100L): refundSection
        flag 9 (0x200L): null
    flag mapping end*/
}
