/*
 * View binding for layout_order_now. bind looks up the three required child views by id and wraps
 * them together with the root, and the inflate overloads inflate the layout and then go through
 * bind. A missing view aborts with an exception naming its resource id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutOrderNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutOrdernow;

  @NonNull
  public final ImageView referralImage;

  @NonNull
  public final CustomTextView textPleaseOrderYourFirstMeal;

  private LayoutOrderNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutOrdernow, @NonNull ImageView referralImage,
      @NonNull CustomTextView textPleaseOrderYourFirstMeal) {
    this.rootView = rootView;
    this.layoutOrdernow = layoutOrdernow;
    this.referralImage = referralImage;
    this.textPleaseOrderYourFirstMeal = textPleaseOrderYourFirstMeal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still takes the root's layout params from parent, while
    // adding the view is done by hand. When attachToParent is true, parent must not be null, or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_order_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderNowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it names the first view not found. For example,
    // a missing referral_image leaves id at R.id.referral_image.
    missingId: {
      id = R.id.layout_ordernow;
      LinearLayout layoutOrdernow = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrdernow == null) {
        break missingId;
      }

      id = R.id.referral_image;
      ImageView referralImage = ViewBindings.findChildViewById(rootView, id);
      if (referralImage == null) {
        break missingId;
      }

      id = R.id.text_please_order_your_first_meal;
      CustomTextView textPleaseOrderYourFirstMeal = ViewBindings.findChildViewById(rootView, id);
      if (textPleaseOrderYourFirstMeal == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout throws ClassCastException if bind is given a view
      // of another type.
      return new LayoutOrderNowBinding((ConstraintLayout) rootView, layoutOrdernow, referralImage,
          textPleaseOrderYourFirstMeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
