/*
 * Binds the payment_method_list_item layout to seven final view fields, through inflate for a new
 * view or through bind for one already inflated. Both paths end in bind, which resolves the ids in
 * a fixed order under the root and builds the instance only after all of them are found. The first
 * absent id stops the process with a NullPointerException that carries its resource name.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class PaymentMethodListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final CustomTextView descriptionTextView;

  @NonNull
  public final SimpleDraweeView iconImageView;

  @NonNull
  public final CustomTextView labelTextView;

  @NonNull
  public final CustomTextView offerCount;

  @NonNull
  public final LinearLayout offerSection;

  @NonNull
  public final View view1;

  private PaymentMethodListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull CustomTextView descriptionTextView,
      @NonNull SimpleDraweeView iconImageView, @NonNull CustomTextView labelTextView,
      @NonNull CustomTextView offerCount, @NonNull LinearLayout offerSection, @NonNull View view1) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
    this.offerCount = offerCount;
    this.offerSection = offerSection;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; pass the
    // container to the three-argument form when those attributes matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching makes the call return this layout's root rather
    // than parent, and bind below needs that root for its lookups and its cast.
    View root = inflater.inflate(R.layout.payment_method_list_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null result breaks out of this block to the error path, so the constructor runs only
    // once all seven views are found.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      CustomTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      SimpleDraweeView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      CustomTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.offerCount;
      CustomTextView offerCount = ViewBindings.findChildViewById(rootView, id);
      if (offerCount == null) {
        break missingId;
      }

      id = R.id.offerSection;
      LinearLayout offerSection = ViewBindings.findChildViewById(rootView, id);
      if (offerSection == null) {
        break missingId;
      }

      id = R.id.view1;
      // view1 is typed as a plain View, so a view of any class with this id passes the lookup;
      // only its absence fails.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Because of this cast, bind on a root whose class is not ConstraintLayout fails with
      // ClassCastException, even after all seven lookups succeed.
      return new PaymentMethodListItemBinding((ConstraintLayout) rootView, arrowImageView,
          descriptionTextView, iconImageView, labelTextView, offerCount, offerSection, view1);
    }
    // For example, a layout without offerSection reports com.galtatia:id/offerSection, and view1
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
