/*
 * Exposes the layout_apply_coupon views, two images and one CustomTextView, through a ViewBinding
 * rooted at a ConstraintLayout. Callers either inflate the layout or bind an existing view. Either
 * way, bind resolves the three children by id, forwardButton first, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutApplyCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final ImageView imgDiscount;

  @NonNull
  public final CustomTextView textPromoCode;

  /**
   * Private, so instances exist only after bind has checked each child.
   */
  private LayoutApplyCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView forwardButton, @NonNull ImageView imgDiscount,
      @NonNull CustomTextView textPromoCode) {
    this.rootView = rootView;
    this.forwardButton = forwardButton;
    this.imgDiscount = imgDiscount;
    this.textPromoCode = textPromoCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the returned binding always wraps
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_apply_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyCouponBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The order of checks decides which id is reported when several are absent: forwardButton is
    // reported before imgDiscount, and imgDiscount before text_promo_code.
    missingId: {
      id = R.id.forwardButton;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.imgDiscount;
      ImageView imgDiscount = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscount == null) {
        break missingId;
      }

      id = R.id.text_promo_code;
      CustomTextView textPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textPromoCode == null) {
        break missingId;
      }

      return new LayoutApplyCouponBinding((ConstraintLayout) rootView, forwardButton, imgDiscount,
          textPromoCode);
    }
    // Runs only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
