/*
 * Gives typed access to the seventeen child views of the list_item_coupon layout, whose root is a
 * LinearLayout. The children are image, text and custom text views, a WebView, nested constraint
 * and relative layouts, and a plain separator View. The inflate overloads inflate the layout
 * detached, attach it to the parent only when asked, and then call bind. bind looks up the
 * children in a fixed order and either builds the binding with every reference set or throws,
 * naming the first absent view. Every field is final and assigned once in the private constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemCouponBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so bind fails with ClassCastException if that view
   * is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout codeDetails;

  @NonNull
  public final SimpleDraweeView couponImage;

  @NonNull
  public final CustomTextView hideDetails;

  @NonNull
  public final CustomTextView invalidCouponMessage;

  @NonNull
  public final LinearLayout layoutInvalidCoupon;

  /**
   * Typed as plain View, so any widget carrying the line_separator id satisfies the lookup.
   */
  @NonNull
  public final View lineSeparator;

  @NonNull
  public final RelativeLayout linearDetails;

  @NonNull
  public final ConstraintLayout linearDetailsImageAndText;

  @NonNull
  public final CustomTextView msgAmount;

  @NonNull
  public final RelativeLayout relativeDetails;

  /**
   * A WebView child, so each inflation of this layout constructs a WebView.
   */
  @NonNull
  public final WebView termsAndConditions;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView textCouponCode;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final CustomTextView textDiscountValue;

  @NonNull
  public final CustomTextView usesLeft;

  @NonNull
  public final CustomTextView viewDetails;

  private ListItemCouponBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout codeDetails, @NonNull SimpleDraweeView couponImage,
      @NonNull CustomTextView hideDetails, @NonNull CustomTextView invalidCouponMessage,
      @NonNull LinearLayout layoutInvalidCoupon, @NonNull View lineSeparator,
      @NonNull RelativeLayout linearDetails,
      @NonNull ConstraintLayout linearDetailsImageAndText, @NonNull CustomTextView msgAmount,
      @NonNull RelativeLayout relativeDetails, @NonNull WebView termsAndConditions,
      @NonNull TextView textApply, @NonNull TextView textCouponCode, @NonNull TextView textDesc,
      @NonNull CustomTextView textDiscountValue, @NonNull CustomTextView usesLeft,
      @NonNull CustomTextView viewDetails) {
    this.rootView = rootView;
    this.codeDetails = codeDetails;
    this.couponImage = couponImage;
    this.hideDetails = hideDetails;
    this.invalidCouponMessage = invalidCouponMessage;
    this.layoutInvalidCoupon = layoutInvalidCoupon;
    this.lineSeparator = lineSeparator;
    this.linearDetails = linearDetails;
    this.linearDetailsImageAndText = linearDetailsImageAndText;
    this.msgAmount = msgAmount;
    this.relativeDetails = relativeDetails;
    this.termsAndConditions = termsAndConditions;
    this.textApply = textApply;
    this.textCouponCode = textCouponCode;
    this.textDesc = textDesc;
    this.textDiscountValue = textDiscountValue;
    this.usesLeft = usesLeft;
    this.viewDetails = viewDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, giving a view without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned View is the LinearLayout root itself; the
    // parent, if any, only provides layout params.
    View root = inflater.inflate(R.layout.list_item_coupon, parent, false);
    if (attachToParent) {
      // Requesting attachment without a parent makes this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    // Lookups run from code_details through view_details in this order, and the first null breaks
    // out; if coupon_image and text_desc were both absent, only coupon_image would be reported
    // because its lookup comes first.
    missingId: {
      id = R.id.code_details;
      ConstraintLayout codeDetails = ViewBindings.findChildViewById(rootView, id);
      if (codeDetails == null) {
        break missingId;
      }

      id = R.id.coupon_image;
      SimpleDraweeView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.hide_details;
      CustomTextView hideDetails = ViewBindings.findChildViewById(rootView, id);
      if (hideDetails == null) {
        break missingId;
      }

      id = R.id.invalid_coupon_message;
      CustomTextView invalidCouponMessage = ViewBindings.findChildViewById(rootView, id);
      if (invalidCouponMessage == null) {
        break missingId;
      }

      id = R.id.layout_invalid_coupon;
      LinearLayout layoutInvalidCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvalidCoupon == null) {
        break missingId;
      }

      id = R.id.line_separator;
      // findChildViewById is generic, so the target type is taken from the declared variable and
      // no cast appears here.
      View lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = R.id.linear_details;
      RelativeLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.linear_details_image_and_text;
      ConstraintLayout linearDetailsImageAndText = ViewBindings.findChildViewById(rootView, id);
      if (linearDetailsImageAndText == null) {
        break missingId;
      }

      id = R.id.msg_amount;
      CustomTextView msgAmount = ViewBindings.findChildViewById(rootView, id);
      if (msgAmount == null) {
        break missingId;
      }

      id = R.id.relative_details;
      RelativeLayout relativeDetails = ViewBindings.findChildViewById(rootView, id);
      if (relativeDetails == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      WebView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.text_apply;
      TextView textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.text_coupon_code;
      TextView textCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (textCouponCode == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_discount_value;
      CustomTextView textDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountValue == null) {
        break missingId;
      }

      id = R.id.uses_left;
      CustomTextView usesLeft = ViewBindings.findChildViewById(rootView, id);
      if (usesLeft == null) {
        break missingId;
      }

      id = R.id.view_details;
      CustomTextView viewDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewDetails == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is also the order of the lookups
      // above.
      return new ListItemCouponBinding((LinearLayout) rootView, codeDetails, couponImage,
          hideDetails, invalidCouponMessage, layoutInvalidCoupon, lineSeparator, linearDetails,
          linearDetailsImageAndText, msgAmount, relativeDetails, termsAndConditions, textApply,
          textCouponCode, textDesc, textDiscountValue, usesLeft, viewDetails);
    }
    // id still holds the id whose lookup returned null, so its resource name identifies the absent
    // view, for example com.galtatia:id/uses_left when only uses_left is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
