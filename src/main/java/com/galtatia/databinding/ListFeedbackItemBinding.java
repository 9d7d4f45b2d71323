/*
 * Binds one list_feedback_item row: three CustomTextViews for name, price and quantity, an
 * AppCompatImageView and a Guideline, all found under a ConstraintLayout root. Each inflate path
 * leads into bind. bind either returns a fully populated binding or throws, naming the first
 * missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListFeedbackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is an invisible ConstraintLayout helper that only positions other children, yet
   * bind still treats it as required.
   */
  @NonNull
  public final Guideline guidelineQuantityPrice;

  @NonNull
  public final AppCompatImageView imageVegMarker;

  @NonNull
  public final CustomTextView textItemName;

  @NonNull
  public final CustomTextView textItemPrice;

  @NonNull
  public final CustomTextView textItemQuantity;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ListFeedbackItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineQuantityPrice, @NonNull AppCompatImageView imageVegMarker,
      @NonNull CustomTextView textItemName, @NonNull CustomTextView textItemPrice,
      @NonNull CustomTextView textItemQuantity) {
    this.rootView = rootView;
    this.guidelineQuantityPrice = guidelineQuantityPrice;
    this.imageVegMarker = imageVegMarker;
    this.textItemName = textItemName;
    this.textItemPrice = textItemPrice;
    this.textItemQuantity = textItemQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListFeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListFeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the inflater's return value as the row root. With true it would
    // return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.list_feedback_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListFeedbackItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      // The guideline is checked first, so a layout lacking it fails before any text view is
      // examined.
      id = R.id.guideline_quantity_price;
      Guideline guidelineQuantityPrice = ViewBindings.findChildViewById(rootView, id);
      if (guidelineQuantityPrice == null) {
        break missingId;
      }

      id = R.id.image_veg_marker;
      AppCompatImageView imageVegMarker = ViewBindings.findChildViewById(rootView, id);
      if (imageVegMarker == null) {
        break missingId;
      }

      id = R.id.text_item_name;
      CustomTextView textItemName = ViewBindings.findChildViewById(rootView, id);
      if (textItemName == null) {
        break missingId;
      }

      id = R.id.text_item_price;
      CustomTextView textItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textItemPrice == null) {
        break missingId;
      }

      id = R.id.text_item_quantity;
      CustomTextView textItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textItemQuantity == null) {
        break missingId;
      }

      return new ListFeedbackItemBinding((ConstraintLayout) rootView, guidelineQuantityPrice,
          imageVegMarker, textItemName, textItemPrice, textItemQuantity);
    }
    // Resolves the id to its package:type/entry name; for example, the message ends in
    // id/text_item_price when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
