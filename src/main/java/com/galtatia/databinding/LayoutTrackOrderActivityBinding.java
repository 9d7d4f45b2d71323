/*
 * Declares the data-binding type for the track-order screen: public final fields expose its views
 * and the binding objects of its sub-layouts, all set once by the protected constructor. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with layout_track_order_activity, and
 * both bind overloads end in ViewDataBinding's static bind with the same layout id, so the object
 * returned is whatever subclass that library path creates. The non-deprecated overloads call
 * DataBindingUtil.getDefaultComponent, do not use its result, and pass a null component.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutTrackOrderActivityBinding extends ViewDataBinding {
  /**
   * Fields typed as a Layout...Binding class hold bindings for sub-layouts, whose own views are
   * reached through those objects; the rest are single views. The three banner fields are separate
   * instances of one binding type, told apart only by position.
   */
  @NonNull
  public final LayoutPlayAndWinBannerBinding bannerPosition1;

  @NonNull
  public final LayoutPlayAndWinBannerBinding bannerPosition2;

  @NonNull
  public final LayoutPlayAndWinBannerBinding bannerPosition3;

  @NonNull
  public final CustomTextView bannerSectionHeader;

  @NonNull
  public final View bgDim;

  @NonNull
  public final RecyclerView bottomBannersRv;

  @NonNull
  public final ConstraintLayout bottomBannersSection;

  @NonNull
  public final LinearLayout carouselIndicator;

  @NonNull
  public final FragmentContainerView chatBubble;

  @NonNull
  public final LayoutDeliveryOtpSectionBinding deliveryOtpSection;

  @NonNull
  public final RecyclerView fulfillmentStripsRv;

  @NonNull
  public final ImageView greyStrip;

  @NonNull
  public final LayoutChatSupportBinding layoutChatSupport;

  @NonNull
  public final LayoutOrderDeliveryConfirmationBinding layoutDeliveryConfirmationSection;

  @NonNull
  public final LayoutDmSectionBinding layoutDmSection;

  @NonNull
  public final ConstraintLayout layoutFulfillmentStrip;

  @NonNull
  public final LayoutTrackOrderHeaderBinding layoutHeaderSection;

  @NonNull
  public final LayoutMapRecentrePointerBinding layoutMapRecentreView;

  @NonNull
  public final LayoutOrderCancellationSectionBinding layoutOrderCancelTimer;

  @NonNull
  public final ConstraintLayout layoutOrderDetails;

  @NonNull
  public final LayoutPostDeliveryConfirmationTextBinding layoutPostDeliveryConfirmationView;

  @NonNull
  public final ConstraintLayout mapContainer;

  @NonNull
  public final LayoutOrderDetailsSectionBinding orderDetailsSection;

  @NonNull
  public final LayoutOutletAddressBinding outletAddressSection;

  @NonNull
  public final LayoutStripWithOneImageAndTwoTextsBinding payOnlineSection;

  @NonNull
  public final RelativeLayout progressLoader;

  @NonNull
  public final LayoutReferralSectionBinding referralSection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LayoutShareOptionsBottomsheetBinding shareAndReferBottomSheet;

  /**
   * Arguments are positional and many share a type, including the three banner bindings, two
   * RecyclerViews and four ConstraintLayouts, so a subclass that swaps two of them still compiles
   * but wires the wrong views to the fields.
   */
  protected LayoutTrackOrderActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutPlayAndWinBannerBinding bannerPosition1,
      LayoutPlayAndWinBannerBinding bannerPosition2, LayoutPlayAndWinBannerBinding bannerPosition3,
      CustomTextView bannerSectionHeader, View bgDim, RecyclerView bottomBannersRv,
      ConstraintLayout bottomBannersSection, LinearLayout carouselIndicator,
      FragmentContainerView chatBubble, LayoutDeliveryOtpSectionBinding deliveryOtpSection,
      RecyclerView fulfillmentStripsRv, ImageView greyStrip,
      LayoutChatSupportBinding layoutChatSupport,
      LayoutOrderDeliveryConfirmationBinding layoutDeliveryConfirmationSection,
      LayoutDmSectionBinding layoutDmSection, ConstraintLayout layoutFulfillmentStrip,
      LayoutTrackOrderHeaderBinding layoutHeaderSection,
      LayoutMapRecentrePointerBinding layoutMapRecentreView,
      LayoutOrderCancellationSectionBinding layoutOrderCancelTimer,
      ConstraintLayout layoutOrderDetails,
      LayoutPostDeliveryConfirmationTextBinding layoutPostDeliveryConfirmationView,
      ConstraintLayout mapContainer, LayoutOrderDetailsSectionBinding orderDetailsSection,
      LayoutOutletAddressBinding outletAddressSection,
      LayoutStripWithOneImageAndTwoTextsBinding payOnlineSection,
      RelativeLayout progressLoader, LayoutReferralSectionBinding referralSection,
      NestedScrollView scrollView, LayoutShareOptionsBottomsheetBinding shareAndReferBottomSheet) {
    // The local field count goes unchanged to ViewDataBinding, and the super call must precede the
    // assignments; each following line copies one parameter into the field of the same name.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPosition1 = bannerPosition1;
    this.bannerPosition2 = bannerPosition2;
    this.bannerPosition3 = bannerPosition3;
    this.bannerSectionHeader = bannerSectionHeader;
    this.bgDim = bgDim;
    this.bottomBannersRv = bottomBannersRv;
    this.bottomBannersSection = bottomBannersSection;
    this.carouselIndicator = carouselIndicator;
    this.chatBubble = chatBubble;
    this.deliveryOtpSection = deliveryOtpSection;
    this.fulfillmentStripsRv = fulfillmentStripsRv;
    this.greyStrip = greyStrip;
    this.layoutChatSupport = layoutChatSupport;
    this.layoutDeliveryConfirmationSection = layoutDeliveryConfirmationSection;
    this.layoutDmSection = layoutDmSection;
    this.layoutFulfillmentStrip = layoutFulfillmentStrip;
    this.layoutHeaderSection = layoutHeaderSection;
    this.layoutMapRecentreView = layoutMapRecentreView;
    this.layoutOrderCancelTimer = layoutOrderCancelTimer;
    this.layoutOrderDetails = layoutOrderDetails;
    this.layoutPostDeliveryConfirmationView = layoutPostDeliveryConfirmationView;
    this.mapContainer = mapContainer;
    this.orderDetailsSection = orderDetailsSection;
    this.outletAddressSection = outletAddressSection;
    this.payOnlineSection = payOnlineSection;
    this.progressLoader = progressLoader;
    this.referralSection = referralSection;
    this.scrollView = scrollView;
    this.shareAndReferBottomSheet = shareAndReferBottomSheet;
  }

  @NonNull
  public static LayoutTrackOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but not kept; null is what gets passed on as the component.
    DataBindingUtil.getDefaultComponent();
    // Goes to the four-argument overload, which loads layout_track_order_activity through
    // inflateInternal; with attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutTrackOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTrackOrderActivityBinding>inflateInternal(inflater, R.layout.layout_track_order_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTrackOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // With a literal null the only two-argument overload is inflate(LayoutInflater, Object), so
    // this becomes a call with no parent, attachToRoot false and a null component.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutTrackOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back unattached to any ViewGroup.
    return ViewDataBinding.<LayoutTrackOrderActivityBinding>inflateInternal(inflater, R.layout.layout_track_order_activity, null, false, component);
  }

  public static LayoutTrackOrderActivityBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Resolves to the deprecated overload below with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutTrackOrderActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the base type for this layout id; the cast assumes it
    // produced a subclass of this class and throws ClassCastException otherwise.
    return (LayoutTrackOrderActivityBinding)bind(component, view, R.layout.layout_track_order_activity);
  }
}
