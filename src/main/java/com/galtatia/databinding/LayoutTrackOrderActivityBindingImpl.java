/*
 * Turns an inflated track order view tree into one typed binding. mapBindings fills a 31-slot
 * array: slot 0 is the root, slot 2 is an inner LinearLayout, slots 1 and 3 to 15 are included
 * data-bound layouts, and slots 16 to 30 are views found by id. The constructor hands these slots
 * to the parent class, registers the fourteen included bindings as children and schedules a first
 * pass. After that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * fan out to the same fourteen children. The screen has no variables of its own, so its only state
 * is a single dirty bit.
 */
package com.galtatia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;

/**
 * Binds the track order screen. The layout has no variables of its own; the included sections are
 * data-bound children that this binding forwards to.
 */
public class LayoutTrackOrderActivityBindingImpl extends LayoutTrackOrderActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 31 is the size of the slot array, covering slot 0 through slot 30, the highest index
        // used below.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // Includes placed directly under the root (slot 0): the header goes to slot 1 and the
        // share bottom sheet to slot 3. The names, slots and layout ids must stay in the same
        // order, because they are matched by position.
        sIncludes.setIncludes(0, 
            new String[] {"layout_track_order_header", "layout_share_options_bottomsheet"},
            new int[] {1, 3},
            new int[] {R.layout.layout_track_order_header, R.layout.layout_share_options_bottomsheet});
        // Includes under the LinearLayout in slot 2 fill slots 4 to 15. The play-and-win banner
        // layout is listed three times, so slots 13, 14 and 15 each get their own banner binding
        // instance.
        sIncludes.setIncludes(2, 
            new String[] {"layout_order_cancellation_section", "layout_delivery_otp_section", "layout_post_delivery_confirmation_text", "layout_dm_section", "layout_chat_support", "layout_strip_with_one_image_and_two_texts", "layout_outlet_address", "layout_order_details_section", "layout_referral_section", "layout_play_and_win_banner", "layout_play_and_win_banner", "layout_play_and_win_banner"},
            new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15},
            new int[] {R.layout.layout_order_cancellation_section, R.layout.layout_delivery_otp_section, R.layout.layout_post_delivery_confirmation_text, R.layout.layout_dm_section, R.layout.layout_chat_support, R.layout.layout_strip_with_one_image_and_two_texts, R.layout.layout_outlet_address, R.layout.layout_order_details_section, R.layout.layout_referral_section, R.layout.layout_play_and_win_banner, R.layout.layout_play_and_win_banner, R.layout.layout_play_and_win_banner});
        // Views looked up by resource id rather than through an include. Each id maps to one slot
        // from 16 to 30, and that slot is then cast to the view type the parent constructor
        // expects.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_delivery_confirmation_section, 16);
        sViewsWithIds.put(R.id.layout_map_recentre_view, 17);
        sViewsWithIds.put(R.id.map_container, 18);
        sViewsWithIds.put(R.id.scroll_view, 19);
        sViewsWithIds.put(R.id.layout_fulfillment_strip, 20);
        sViewsWithIds.put(R.id.fulfillment_strips_rv, 21);
        sViewsWithIds.put(R.id.layout_order_details, 22);
        sViewsWithIds.put(R.id.grey_strip, 23);
        sViewsWithIds.put(R.id.bottom_banners_section, 24);
        sViewsWithIds.put(R.id.banner_section_header, 25);
        sViewsWithIds.put(R.id.bottom_banners_rv, 26);
        sViewsWithIds.put(R.id.carousel_indicator, 27);
        sViewsWithIds.put(R.id.bg_dim, 28);
        sViewsWithIds.put(R.id.chat_bubble, 29);
        sViewsWithIds.put(R.id.progress_loader, 30);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public LayoutTrackOrderActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled array. The private constructor
        // below reads it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private LayoutTrackOrderActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no fields. Slots 16 and 17 get their bindings through
        // bind() on a plain view. A slot is passed as null when the layout had no view with that
        // id, so those two fields can be null.
        super(bindingComponent, root, 0
            , (com.galtatia.databinding.LayoutPlayAndWinBannerBinding) bindings[13]
            , (com.galtatia.databinding.LayoutPlayAndWinBannerBinding) bindings[14]
            , (com.galtatia.databinding.LayoutPlayAndWinBannerBinding) bindings[15]
            , (com.galtatia.util.CustomTextView) bindings[25]
            , (android.view.View) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.fragment.app.FragmentContainerView) bindings[29]
            , (com.galtatia.databinding.LayoutDeliveryOtpSectionBinding) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (com.galtatia.databinding.LayoutChatSupportBinding) bindings[8]
            , bindings[16] != null ? com.galtatia.databinding.LayoutOrderDeliveryConfirmationBinding.bind((android.view.View) bindings[16]) : null
            , (com.galtatia.databinding.LayoutDmSectionBinding) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.galtatia.databinding.LayoutTrackOrderHeaderBinding) bindings[1]
            , bindings[17] != null ? com.galtatia.databinding.LayoutMapRecentrePointerBinding.bind((android.view.View) bindings[17]) : null
            , (com.galtatia.databinding.LayoutOrderCancellationSectionBinding) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.galtatia.databinding.LayoutPostDeliveryConfirmationTextBinding) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.galtatia.databinding.LayoutOrderDetailsSectionBinding) bindings[11]
            , (com.galtatia.databinding.LayoutOutletAddressBinding) bindings[10]
            , (com.galtatia.databinding.LayoutStripWithOneImageAndTwoTextsBinding) bindings[9]
            , (android.widget.RelativeLayout) bindings[30]
            , (com.galtatia.databinding.LayoutReferralSectionBinding) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[19]
            , (com.galtatia.databinding.LayoutShareOptionsBottomsheetBinding) bindings[3]
            );
        // Registers each included binding as contained by this one, so that its rebinds are driven
        // from here. The two bind() results from slots 16 and 17 are not registered and are left
        // out of every fan-out below.
        setContainedBinding(this.layoutHeaderSection);
        setContainedBinding(this.shareAndReferBottomSheet);
        setContainedBinding(this.layoutOrderCancelTimer);
        setContainedBinding(this.deliveryOtpSection);
        setContainedBinding(this.layoutPostDeliveryConfirmationView);
        setContainedBinding(this.layoutDmSection);
        setContainedBinding(this.layoutChatSupport);
        setContainedBinding(this.payOnlineSection);
        setContainedBinding(this.outletAddressSection);
        setContainedBinding(this.orderDetailsSection);
        setContainedBinding(this.referralSection);
        setContainedBinding(this.bannerPosition1);
        setContainedBinding(this.bannerPosition2);
        setContainedBinding(this.bannerPosition3);
        // mapBindings finds views by their tags. Once the view is captured, its tag is cleared
        // here, as it is for slot 2 below.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view, so that later lookups of the binding from that
        // view return this object.
        setRootTag(root);
        // Runs last so the first pass sees every field and child in place. It sets the dirty bit
        // and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        layoutHeaderSection.invalidateAll();
        shareAndReferBottomSheet.invalidateAll();
        layoutOrderCancelTimer.invalidateAll();
        deliveryOtpSection.invalidateAll();
        layoutPostDeliveryConfirmationView.invalidateAll();
        layoutDmSection.invalidateAll();
        layoutChatSupport.invalidateAll();
        payOnlineSection.invalidateAll();
        outletAddressSection.invalidateAll();
        orderDetailsSection.invalidateAll();
        referralSection.invalidateAll();
        bannerPosition1.invalidateAll();
        bannerPosition2.invalidateAll();
        bannerPosition3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The result is true if this binding's own bit is set or if any child still has work. The
        // checks stop at the first child that reports true, and false means the whole tree is
        // clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutHeaderSection.hasPendingBindings()) {
            return true;
        }
        if (shareAndReferBottomSheet.hasPendingBindings()) {
            return true;
        }
        if (layoutOrderCancelTimer.hasPendingBindings()) {
            return true;
        }
        if (deliveryOtpSection.hasPendingBindings()) {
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
        if (payOnlineSection.hasPendingBindings()) {
            return true;
        }
        if (outletAddressSection.hasPendingBindings()) {
            return true;
        }
        if (orderDetailsSection.hasPendingBindings()) {
            return true;
        }
        if (referralSection.hasPendingBindings()) {
            return true;
        }
        if (bannerPosition1.hasPendingBindings()) {
            return true;
        }
        if (bannerPosition2.hasPendingBindings()) {
            return true;
        }
        if (bannerPosition3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the same owner to every child makes any LiveData in the included sections follow
        // this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutHeaderSection.setLifecycleOwner(lifecycleOwner);
        shareAndReferBottomSheet.setLifecycleOwner(lifecycleOwner);
        layoutOrderCancelTimer.setLifecycleOwner(lifecycleOwner);
        deliveryOtpSection.setLifecycleOwner(lifecycleOwner);
        layoutPostDeliveryConfirmationView.setLifecycleOwner(lifecycleOwner);
        layoutDmSection.setLifecycleOwner(lifecycleOwner);
        layoutChatSupport.setLifecycleOwner(lifecycleOwner);
        payOnlineSection.setLifecycleOwner(lifecycleOwner);
        outletAddressSection.setLifecycleOwner(lifecycleOwner);
        orderDetailsSection.setLifecycleOwner(lifecycleOwner);
        referralSection.setLifecycleOwner(lifecycleOwner);
        bannerPosition1.setLifecycleOwner(lifecycleOwner);
        bannerPosition2.setLifecycleOwner(lifecycleOwner);
        bannerPosition3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored. The method returns true for any variableId and changes nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever causes a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bit is cleared before the children run. A request made while they run sets it
            // again and is not lost.
            mDirtyFlags = 0;
        }
        // Each child is bound in turn, in the same order used by invalidateAll.
        executeBindingsOn(layoutHeaderSection);
        executeBindingsOn(shareAndReferBottomSheet);
        executeBindingsOn(layoutOrderCancelTimer);
        executeBindingsOn(deliveryOtpSection);
        executeBindingsOn(layoutPostDeliveryConfirmationView);
        executeBindingsOn(layoutDmSection);
        executeBindingsOn(layoutChatSupport);
        executeBindingsOn(payOnlineSection);
        executeBindingsOn(outletAddressSection);
        executeBindingsOn(orderDetailsSection);
        executeBindingsOn(referralSection);
        executeBindingsOn(bannerPosition1);
        executeBindingsOn(bannerPosition2);
        executeBindingsOn(bannerPosition3);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
