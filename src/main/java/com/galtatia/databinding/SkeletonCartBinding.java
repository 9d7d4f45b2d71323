/*
 * Binds the skeleton_cart layout, exposing a RelativeLayout root plus twenty-five named views. One
 * of those views is wrapped in a nested LayoutCartFreeItemBinding. inflate builds the tree and
 * hands it to bind. bind resolves each id in a fixed order and stops at the first one it cannot
 * find, throwing with that id's resource name. Otherwise it builds the binding through the private
 * constructor. Each lookup is assigned to a specific view type, so the layout must supply views of
 * those types under those ids.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class SkeletonCartBinding implements ViewBinding {
  /**
   * Root of the skeleton tree. bind casts the supplied view to RelativeLayout, so any other root
   * type fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addTipHeaderSkeleton;

  @NonNull
  public final LinearLayout addressTypeLogoSkeleton;

  /**
   * Typed as the project's CustomTextView. The view under button_payment_skeleton must be that
   * class or a subclass, because the lookup result is assigned to this type.
   */
  @NonNull
  public final CustomTextView buttonPaymentSkeleton;

  @NonNull
  public final View cartAddressViewSeparatorSkeleton;

  @NonNull
  public final NestedScrollView cartScrollViewSkeleton;

  @NonNull
  public final ImageView imageAddressTypeSkeleton;

  @NonNull
  public final ImageView imageDeliverySkeleton;

  @NonNull
  public final LinearLayout layoutCartSkeleton;

  /**
   * Holds a binding object rather than a View. bind finds the root of that part of the tree and
   * wraps it with LayoutCartFreeItemBinding.bind, so that part's own children are reached through
   * this field.
   */
  @NonNull
  public final LayoutCartFreeItemBinding layoutFreebieItemSkeleton;

  @NonNull
  public final FrameLayout layoutViewSkeleton;

  @NonNull
  public final LinearLayout linearSelectorSkeleton;

  @NonNull
  public final LinearLayout mainSkeleton;

  @NonNull
  public final View separatorSkeleton;

  @NonNull
  public final View spacerSkeleton;

  @NonNull
  public final TextView textAddressSkeleton;

  @NonNull
  public final CustomTextView textAddressTypeSkeleton;

  @NonNull
  public final CustomTextView textChangeAddressSkeleton;

  @NonNull
  public final CustomTextView textDeliverNowOrLaterSkeleton;

  @NonNull
  public final TextView textDeliveryEtaSkeleton;

  @NonNull
  public final CustomTextView textTotalPayableSkeleton;

  @NonNull
  public final TextView tipAmount10Skeleton;

  @NonNull
  public final TextView tipAmount20Skeleton;

  @NonNull
  public final TextView tipAmount30Skeleton;

  /**
   * Declared as a plain View, so any view type under toolBar_skeleton is accepted without a
   * narrowing cast.
   */
  @NonNull
  public final View toolBarSkeleton;

  @NonNull
  public final RelativeLayout viewForegroundSkeleton;

  /**
   * Called only from bind, once all twenty-five lookups and the nested bind have succeeded; it
   * does no checks of its own.
   */
  private SkeletonCartBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addTipHeaderSkeleton, @NonNull LinearLayout addressTypeLogoSkeleton,
      @NonNull CustomTextView buttonPaymentSkeleton,
      @NonNull View cartAddressViewSeparatorSkeleton, @NonNull NestedScrollView cartScrollViewSkeleton,
      @NonNull ImageView imageAddressTypeSkeleton, @NonNull ImageView imageDeliverySkeleton,
      @NonNull LinearLayout layoutCartSkeleton,
      @NonNull LayoutCartFreeItemBinding layoutFreebieItemSkeleton,
      @NonNull FrameLayout layoutViewSkeleton, @NonNull LinearLayout linearSelectorSkeleton,
      @NonNull LinearLayout mainSkeleton, @NonNull View separatorSkeleton,
      @NonNull View spacerSkeleton, @NonNull TextView textAddressSkeleton,
      @NonNull CustomTextView textAddressTypeSkeleton,
      @NonNull CustomTextView textChangeAddressSkeleton,
      @NonNull CustomTextView textDeliverNowOrLaterSkeleton,
      @NonNull TextView textDeliveryEtaSkeleton, @NonNull CustomTextView textTotalPayableSkeleton,
      @NonNull TextView tipAmount10Skeleton, @NonNull TextView tipAmount20Skeleton,
      @NonNull TextView tipAmount30Skeleton, @NonNull View toolBarSkeleton,
      @NonNull RelativeLayout viewForegroundSkeleton) {
    this.rootView = rootView;
    this.addTipHeaderSkeleton = addTipHeaderSkeleton;
    this.addressTypeLogoSkeleton = addressTypeLogoSkeleton;
    this.buttonPaymentSkeleton = buttonPaymentSkeleton;
    this.cartAddressViewSeparatorSkeleton = cartAddressViewSeparatorSkeleton;
    this.cartScrollViewSkeleton = cartScrollViewSkeleton;
    this.imageAddressTypeSkeleton = imageAddressTypeSkeleton;
    this.imageDeliverySkeleton = imageDeliverySkeleton;
    this.layoutCartSkeleton = layoutCartSkeleton;
    this.layoutFreebieItemSkeleton = layoutFreebieItemSkeleton;
    this.layoutViewSkeleton = layoutViewSkeleton;
    this.linearSelectorSkeleton = linearSelectorSkeleton;
    this.mainSkeleton = mainSkeleton;
    this.separatorSkeleton = separatorSkeleton;
    this.spacerSkeleton = spacerSkeleton;
    this.textAddressSkeleton = textAddressSkeleton;
    this.textAddressTypeSkeleton = textAddressTypeSkeleton;
    this.textChangeAddressSkeleton = textChangeAddressSkeleton;
    this.textDeliverNowOrLaterSkeleton = textDeliverNowOrLaterSkeleton;
    this.textDeliveryEtaSkeleton = textDeliveryEtaSkeleton;
    this.textTotalPayableSkeleton = textTotalPayableSkeleton;
    this.tipAmount10Skeleton = tipAmount10Skeleton;
    this.tipAmount20Skeleton = tipAmount20Skeleton;
    this.tipAmount30Skeleton = tipAmount30Skeleton;
    this.toolBarSkeleton = toolBarSkeleton;
    this.viewForegroundSkeleton = viewForegroundSkeleton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root rather than parent. The
    // addView below does the attaching and needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.skeleton_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing required id raises its exception with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static SkeletonCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw at the end, with id still set to
    // the id that failed. The return inside is reached only when all lookups succeed.
    missingId: {
      id = R.id.add_tip_header_skeleton;
      // findChildViewById is generic, so this assignment casts to TextView. A view of an unrelated
      // type under this id throws ClassCastException instead of taking the missing-id path.
      TextView addTipHeaderSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (addTipHeaderSkeleton == null) {
        break missingId;
      }

      id = R.id.address_type_logo_skeleton;
      LinearLayout addressTypeLogoSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeLogoSkeleton == null) {
        break missingId;
      }

      id = R.id.button_payment_skeleton;
      CustomTextView buttonPaymentSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (buttonPaymentSkeleton == null) {
        break missingId;
      }

      id = R.id.cart_address_view_separator_skeleton;
      View cartAddressViewSeparatorSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressViewSeparatorSkeleton == null) {
        break missingId;
      }

      id = R.id.cart_scroll_view_skeleton;
      NestedScrollView cartScrollViewSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (cartScrollViewSkeleton == null) {
        break missingId;
      }

      id = R.id.image_address_type_skeleton;
      ImageView imageAddressTypeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (imageAddressTypeSkeleton == null) {
        break missingId;
      }

      id = R.id.image_delivery_skeleton;
      ImageView imageDeliverySkeleton = ViewBindings.findChildViewById(rootView, id);
      if (imageDeliverySkeleton == null) {
        break missingId;
      }

      id = R.id.layout_cart_skeleton;
      LinearLayout layoutCartSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutCartSkeleton == null) {
        break missingId;
      }

      id = R.id.layout_freebie_item_skeleton;
      // Fetched as a plain View because the nested binding, not this class, holds its typed
      // children.
      View layoutFreebieItemSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreebieItemSkeleton == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found and before the remaining lookups. Any
      // exception it raises leaves this method before layout_view_skeleton is searched.
      LayoutCartFreeItemBinding binding_layoutFreebieItemSkeleton = LayoutCartFreeItemBinding.bind(layoutFreebieItemSkeleton);

      id = R.id.layout_view_skeleton;
      FrameLayout layoutViewSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewSkeleton == null) {
        break missingId;
      }

      id = R.id.linear_selector_skeleton;
      LinearLayout linearSelectorSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (linearSelectorSkeleton == null) {
        break missingId;
      }

      id = R.id.main_skeleton;
      LinearLayout mainSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (mainSkeleton == null) {
        break missingId;
      }

      id = R.id.separator_skeleton;
      View separatorSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (separatorSkeleton == null) {
        break missingId;
      }

      id = R.id.spacer_skeleton;
      View spacerSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (spacerSkeleton == null) {
        break missingId;
      }

      id = R.id.text_address_skeleton;
      TextView textAddressSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (textAddressSkeleton == null) {
        break missingId;
      }

      id = R.id.text_address_type_skeleton;
      CustomTextView textAddressTypeSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (textAddressTypeSkeleton == null) {
        break missingId;
      }

      id = R.id.text_change_address_skeleton;
      CustomTextView textChangeAddressSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (textChangeAddressSkeleton == null) {
        break missingId;
      }

      id = R.id.text_deliver_now_or_later_skeleton;
      CustomTextView textDeliverNowOrLaterSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (textDeliverNowOrLaterSkeleton == null) {
        break missingId;
      }

      id = R.id.text_delivery_eta_skeleton;
      TextView textDeliveryEtaSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryEtaSkeleton == null) {
        break missingId;
      }

      id = R.id.text_total_payable_skeleton;
      CustomTextView textTotalPayableSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPayableSkeleton == null) {
        break missingId;
      }

      // The three tip lookups run in the order 10, 20, 30. If tip_amount_20_skeleton is absent, id
      // holds that id when the break fires, so the message names it, and tip_amount_30_skeleton
      // onward are never checked.
      id = R.id.tip_amount_10_skeleton;
      TextView tipAmount10Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (tipAmount10Skeleton == null) {
        break missingId;
      }

      id = R.id.tip_amount_20_skeleton;
      TextView tipAmount20Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (tipAmount20Skeleton == null) {
        break missingId;
      }

      id = R.id.tip_amount_30_skeleton;
      TextView tipAmount30Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (tipAmount30Skeleton == null) {
        break missingId;
      }

      id = R.id.toolBar_skeleton;
      View toolBarSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (toolBarSkeleton == null) {
        break missingId;
      }

      id = R.id.view_foreground_skeleton;
      RelativeLayout viewForegroundSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (viewForegroundSkeleton == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes last, so a wrong root type is reported only after every
      // child lookup has passed.
      return new SkeletonCartBinding((RelativeLayout) rootView, addTipHeaderSkeleton,
          addressTypeLogoSkeleton, buttonPaymentSkeleton, cartAddressViewSeparatorSkeleton,
          cartScrollViewSkeleton, imageAddressTypeSkeleton, imageDeliverySkeleton,
          layoutCartSkeleton, binding_layoutFreebieItemSkeleton, layoutViewSkeleton,
          linearSelectorSkeleton, mainSkeleton, separatorSkeleton, spacerSkeleton,
          textAddressSkeleton, textAddressTypeSkeleton, textChangeAddressSkeleton,
          textDeliverNowOrLaterSkeleton, textDeliveryEtaSkeleton, textTotalPayableSkeleton,
          tipAmount10Skeleton, tipAmount20Skeleton, tipAmount30Skeleton, toolBarSkeleton,
          viewForegroundSkeleton);
    }
    // Turns the numeric id into its resource name for the message. This is reached only through a
    // break out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: callers of bind or inflate get either a fully populated binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
