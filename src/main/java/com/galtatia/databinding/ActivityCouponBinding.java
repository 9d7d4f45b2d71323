/*
 * Holds typed references to the views of the coupon screen layout, so callers reach them through
 * fields instead of repeated lookups. An instance comes from either inflate overload, both of
 * which end in bind, or from calling bind on a root that is already inflated. bind finds each
 * child by id, wraps the four included sub-layouts in their own binding classes, and throws a
 * NullPointerException naming the first id it cannot find. Once built, every field is final and
 * points into the same view tree that getRoot returns.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * The constructor is private, so bind is the only way to build an instance, and every field has
 * already been checked as non-null by then.
 */
public final class ActivityCouponBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout whose root is another view type fails with
   * a ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView cartScrollView;

  /**
   * Included layouts are kept as their own bindings rather than as raw views, so their children
   * are reached through this field's members.
   */
  @NonNull
  public final LayoutChatBubbleBinding chatBubble;

  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding circularLoader;

  @NonNull
  public final ImageView clearEditCouponText;

  @NonNull
  public final View couponSeparator;

  @NonNull
  public final EditText editCoupon;

  @NonNull
  public final CustomTextView invalidCouponMessage;

  @NonNull
  public final RelativeLayout layoutEnterCouponCode;

  @NonNull
  public final LinearLayout layoutInvalidCoupon;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearAvailableCoupon;

  @NonNull
  public final LinearLayout linearBankOffers;

  @NonNull
  public final TextView noCouponsText;

  @NonNull
  public final RecyclerView recycleBanks;

  @NonNull
  public final RecyclerView recycleCoupons;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final CustomTextView textAvailable;

  @NonNull
  public final TextView textBank;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * Only stores the references; all lookup and checking happen in bind before this runs.
   */
  private ActivityCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView cartScrollView, @NonNull LayoutChatBubbleBinding chatBubble,
      @NonNull LayoutIndeterminateCircularLoaderBinding circularLoader,
      @NonNull ImageView clearEditCouponText, @NonNull View couponSeparator,
      @NonNull EditText editCoupon, @NonNull CustomTextView invalidCouponMessage,
      @NonNull RelativeLayout layoutEnterCouponCode, @NonNull LinearLayout layoutInvalidCoupon,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull LinearLayout linearAvailableCoupon,
      @NonNull LinearLayout linearBankOffers, @NonNull TextView noCouponsText,
      @NonNull RecyclerView recycleBanks, @NonNull RecyclerView recycleCoupons,
      @NonNull TextView textApply, @NonNull CustomTextView textAvailable,
      @NonNull TextView textBank, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.cartScrollView = cartScrollView;
    this.chatBubble = chatBubble;
    this.circularLoader = circularLoader;
    this.clearEditCouponText = clearEditCouponText;
    this.couponSeparator = couponSeparator;
    this.editCoupon = editCoupon;
    this.invalidCouponMessage = invalidCouponMessage;
    this.layoutEnterCouponCode = layoutEnterCouponCode;
    this.layoutInvalidCoupon = layoutInvalidCoupon;
    this.layoutNonetwork = layoutNonetwork;
    this.linearAvailableCoupon = linearAvailableCoupon;
    this.linearBankOffers = linearBankOffers;
    this.noCouponsText = noCouponsText;
    this.recycleBanks = recycleBanks;
    this.recycleCoupons = recycleCoupons;
    this.textApply = textApply;
    this.textAvailable = textAvailable;
    this.textBank = textBank;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attach is false, because LayoutInflater returns
    // the parent when attach is true, and bind would then get the wrong root.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // A null lookup breaks out of this labeled block and skips the return, so control falls to the
    // throw below while id still holds the failed id. For example, if edit_coupon is absent, the
    // checks from cart_scroll_view through coupon_separator pass, id becomes R.id.edit_coupon, and
    // that name goes into the message.
    missingId: {
      id = R.id.cart_scroll_view;
      // The lookup is generic, so its result takes the local variable's type; a view with this id
      // but of another class would raise a ClassCastException at this assignment.
      NestedScrollView cartScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cartScrollView == null) {
        break missingId;
      }

      id = R.id.chatBubble;
      View chatBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatBubble == null) {
        break missingId;
      }
      // The included view is wrapped by its own binding right away, before any later id here is
      // checked.
      LayoutChatBubbleBinding binding_chatBubble = LayoutChatBubbleBinding.bind(chatBubble);

      id = R.id.circularLoader;
      View circularLoader = ViewBindings.findChildViewById(rootView, id);
      if (circularLoader == null) {
        break missingId;
      }
      LayoutIndeterminateCircularLoaderBinding binding_circularLoader = LayoutIndeterminateCircularLoaderBinding.bind(circularLoader);

      id = R.id.clear_edit_coupon_text;
      ImageView clearEditCouponText = ViewBindings.findChildViewById(rootView, id);
      if (clearEditCouponText == null) {
        break missingId;
      }

      id = R.id.coupon_separator;
      View couponSeparator = ViewBindings.findChildViewById(rootView, id);
      if (couponSeparator == null) {
        break missingId;
      }

      id = R.id.edit_coupon;
      EditText editCoupon = ViewBindings.findChildViewById(rootView, id);
      if (editCoupon == null) {
        break missingId;
      }

      id = R.id.invalid_coupon_message;
      CustomTextView invalidCouponMessage = ViewBindings.findChildViewById(rootView, id);
      if (invalidCouponMessage == null) {
        break missingId;
      }

      id = R.id.layout_enter_coupon_code;
      RelativeLayout layoutEnterCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterCouponCode == null) {
        break missingId;
      }

      id = R.id.layout_invalid_coupon;
      LinearLayout layoutInvalidCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvalidCoupon == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_available_coupon;
      LinearLayout linearAvailableCoupon = ViewBindings.findChildViewById(rootView, id);
      if (linearAvailableCoupon == null) {
        break missingId;
      }

      id = R.id.linear_bank_offers;
      LinearLayout linearBankOffers = ViewBindings.findChildViewById(rootView, id);
      if (linearBankOffers == null) {
        break missingId;
      }

      id = R.id.no_coupons_text;
      TextView noCouponsText = ViewBindings.findChildViewById(rootView, id);
      if (noCouponsText == null) {
        break missingId;
      }

      id = R.id.recycle_banks;
      RecyclerView recycleBanks = ViewBindings.findChildViewById(rootView, id);
      if (recycleBanks == null) {
        break missingId;
      }

      id = R.id.recycle_coupons;
      RecyclerView recycleCoupons = ViewBindings.findChildViewById(rootView, id);
      if (recycleCoupons == null) {
        break missingId;
      }

      id = R.id.text_apply;
      TextView textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.text_available;
      CustomTextView textAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textAvailable == null) {
        break missingId;
      }

      id = R.id.text_bank;
      TextView textBank = ViewBindings.findChildViewById(rootView, id);
      if (textBank == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // All twenty lookups have succeeded at this point; the included parts are passed as
      // bindings, not views.
      return new ActivityCouponBinding((RelativeLayout) rootView, cartScrollView, binding_chatBubble,
          binding_circularLoader, clearEditCouponText, couponSeparator, editCoupon,
          invalidCouponMessage, layoutEnterCouponCode, layoutInvalidCoupon, binding_layoutNonetwork,
          linearAvailableCoupon, linearBankOffers, noCouponsText, recycleBanks, recycleCoupons,
          textApply, textAvailable, textBank, binding_toolBar);
    }
    // The numeric id becomes its full resource name, and this happens only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
