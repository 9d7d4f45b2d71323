/*
 * Holds typed references to the views of the payment_option_list_item layout so callers read
 * fields instead of repeating ID lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up the eight required child views by ID, fails on the first one absent, and
 * hands them all to the private constructor. Each instance is immutable: every field is final and
 * set once, and bind is the only path that creates one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class PaymentOptionListItemBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot as the ViewBinding contract
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionableTextView;

  @NonNull
  public final CustomTextView addButton;

  @NonNull
  public final AppCompatRadioButton checkboxView;

  @NonNull
  public final CustomTextView descriptionTextView;

  @NonNull
  public final SimpleDraweeView iconImageView;

  @NonNull
  public final CustomTextView labelTextView;

  @NonNull
  public final CustomTextView remarkTextView;

  @NonNull
  public final View view1;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private PaymentOptionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionableTextView, @NonNull CustomTextView addButton,
      @NonNull AppCompatRadioButton checkboxView, @NonNull CustomTextView descriptionTextView,
      @NonNull SimpleDraweeView iconImageView, @NonNull CustomTextView labelTextView,
      @NonNull CustomTextView remarkTextView, @NonNull View view1) {
    this.rootView = rootView;
    this.actionableTextView = actionableTextView;
    this.addButton = addButton;
    this.checkboxView = checkboxView;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
    this.remarkTextView = remarkTextView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflated root rather than the
    // parent is returned and parent only supplies the root's layout params. A null parent with
    // attachToParent true fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.payment_option_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's ID. Lookups run
    // in field order, so if both addButton and checkboxView are absent, only addButton is
    // reported.
    missingId: {
      id = R.id.actionableTextView;
      CustomTextView actionableTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionableTextView == null) {
        break missingId;
      }

      id = R.id.addButton;
      CustomTextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.checkboxView;
      AppCompatRadioButton checkboxView = ViewBindings.findChildViewById(rootView, id);
      if (checkboxView == null) {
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

      id = R.id.remarkTextView;
      CustomTextView remarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (remarkTextView == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new PaymentOptionListItemBinding((ConstraintLayout) rootView, actionableTextView,
          addButton, checkboxView, descriptionTextView, iconImageView, labelTextView, remarkTextView,
          view1);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
