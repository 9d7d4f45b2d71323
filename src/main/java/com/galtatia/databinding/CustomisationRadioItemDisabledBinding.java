/*
 * Binds the disabled variant of the customisation radio item. Besides the radio button and two
 * price texts, it also holds an out-of-stock tag and a constraint Barrier. bind looks up five
 * children in a fixed order and reuses the root ConstraintLayout as radioItemLayout. The private
 * constructor sets each public final field once. Any absent child ends in a NullPointerException
 * naming its ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Instances come only from bind through the private constructor, so every field of an existing
 * binding refers to a view that was found.
 */
public final class CustomisationRadioItemDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CustomTextView outOfStockTag;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ConstraintLayout radioItemLayout;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textStrikedPrice;

  private CustomisationRadioItemDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CustomTextView outOfStockTag,
      @NonNull RadioButton radioButton, @NonNull ConstraintLayout radioItemLayout,
      @NonNull CustomTextView textPrice, @NonNull CustomTextView textStrikedPrice) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.outOfStockTag = outOfStockTag;
    this.radioButton = radioButton;
    this.radioItemLayout = radioItemLayout;
    this.textPrice = textPrice;
    this.textStrikedPrice = textStrikedPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationRadioItemDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationRadioItemDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customisation_radio_item_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, because inflate was called
    // with attach false.
    return bind(root);
  }

  @NonNull
  public static CustomisationRadioItemDisabledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The barrier is checked first, so a layout lacking it fails here before any other child is
      // examined.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.out_of_stock_tag;
      CustomTextView outOfStockTag = ViewBindings.findChildViewById(rootView, id);
      if (outOfStockTag == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.radio_button at this point. If this cast
      // fails, it throws ClassCastException instead of the missing-ID error.
      ConstraintLayout radioItemLayout = (ConstraintLayout) rootView;

      id = R.id.text_price;
      CustomTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_striked_price;
      CustomTextView textStrikedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textStrikedPrice == null) {
        break missingId;
      }

      // radioItemLayout and rootView are the same object, so getRoot and radioItemLayout return
      // the same view.
      return new CustomisationRadioItemDisabledBinding((ConstraintLayout) rootView, barrier,
          outOfStockTag, radioButton, radioItemLayout, textPrice, textStrikedPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
