/*
 * Binds one outlet item layout, a ConstraintLayout root with five children: an
 * AppCompatRadioButton, an ImageView and three CustomTextViews, all reached through public final
 * fields. inflate creates the tree, with or without a parent, and passes the root to bind. bind
 * resolves the five ids in order and builds the object only when all of them are present.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class OutletItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this is an AppCompatRadioButton; the view with this id in the layout must be
   * of that type, or bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatRadioButton checkboxView;

  @NonNull
  public final CustomTextView closedTag;

  @NonNull
  public final CustomTextView outletName;

  @NonNull
  public final ImageView outletOfferImage;

  @NonNull
  public final CustomTextView outletServiceType;

  private OutletItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton checkboxView, @NonNull CustomTextView closedTag,
      @NonNull CustomTextView outletName, @NonNull ImageView outletOfferImage,
      @NonNull CustomTextView outletServiceType) {
    this.rootView = rootView;
    this.checkboxView = checkboxView;
    this.closedTag = closedTag;
    this.outletName = outletName;
    this.outletOfferImage = outletOfferImage;
    this.outletServiceType = outletServiceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent here, even with false, lets the inflater give the root layout parameters of the
    // type parent expects, while attachment is left to the lines below or to the caller.
    View root = inflater.inflate(R.layout.outlet_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutletItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkboxView;
      // This is the first check; if the radio button is absent, no other lookup runs and the
      // message names R.id.checkboxView.
      AppCompatRadioButton checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
        break missingId;
      }

      id = R.id.closedTag;
      CustomTextView closedTag = ViewBindings.findChildViewById(rootView, id);
      if (closedTag == null) {
        break missingId;
      }

      id = R.id.outletName;
      CustomTextView outletName = ViewBindings.findChildViewById(rootView, id);
      if (outletName == null) {
        break missingId;
      }

      id = R.id.outletOfferImage;
      ImageView outletOfferImage = ViewBindings.findChildViewById(rootView, id);
      if (outletOfferImage == null) {
        break missingId;
      }

      id = R.id.outletServiceType;
      CustomTextView outletServiceType = ViewBindings.findChildViewById(rootView, id);
      if (outletServiceType == null) {
        break missingId;
      }

      return new OutletItemBinding((ConstraintLayout) rootView, checkboxView, closedTag, outletName,
          outletOfferImage, outletServiceType);
    }
    // id is the last id assigned before the break, for example R.id.outletOfferImage when the
    // first three children exist but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
