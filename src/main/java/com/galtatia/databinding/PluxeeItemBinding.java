/*
 * Wraps the pluxee_item layout: a ConstraintLayout root holding action and description text, a
 * radio button, a delete image, a SimpleDraweeView icon, a label and a plain View named view1.
 * inflate builds the view tree and passes the root to bind. bind resolves all seven children in
 * order and returns a binding only when every one exists. A missing child raises a
 * NullPointerException carrying that child's resource name.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class PluxeeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionableTextView;

  /**
   * Typed as AppCompatRadioButton despite the checkbox name. The view under this id must be that
   * class or a subclass, or bind fails on the cast.
   */
  @NonNull
  public final AppCompatRadioButton checkboxView;

  @NonNull
  public final ImageView deleteCardImageView;

  @NonNull
  public final CustomTextView descriptionTextView;

  @NonNull
  public final SimpleDraweeView iconImageView;

  @NonNull
  public final CustomTextView labelTextView;

  /**
   * Typed as plain View, so any widget under this id is accepted.
   */
  @NonNull
  public final View view1;

  /**
   * Only bind calls this constructor, after confirming each argument is non-null.
   */
  private PluxeeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionableTextView, @NonNull AppCompatRadioButton checkboxView,
      @NonNull ImageView deleteCardImageView, @NonNull CustomTextView descriptionTextView,
      @NonNull SimpleDraweeView iconImageView, @NonNull CustomTextView labelTextView,
      @NonNull View view1) {
    this.rootView = rootView;
    this.actionableTextView = actionableTextView;
    this.checkboxView = checkboxView;
    this.deleteCardImageView = deleteCardImageView;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluxeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluxeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root rather than the parent, which the
    // cast in bind depends on.
    View root = inflater.inflate(R.layout.pluxee_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluxeeItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // The lookup returns null when no child has this id. Lookups run in field order, and the
      // first miss stops the search.
      CustomTextView actionableTextView = ViewBindings.findChildViewById(rootView, R.id.actionableTextView);
      if (actionableTextView == null) {
        id = R.id.actionableTextView;
        break missingId;
      }

      AppCompatRadioButton checkboxView = ViewBindings.findChildViewById(rootView, R.id.checkboxView);
      if (checkboxView == null) {
        id = R.id.checkboxView;
        break missingId;
      }

      ImageView deleteCardImageView = ViewBindings.findChildViewById(rootView, R.id.deleteCardImageView);
      if (deleteCardImageView == null) {
        id = R.id.deleteCardImageView;
        break missingId;
      }

      CustomTextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.descriptionTextView);
      if (descriptionTextView == null) {
        id = R.id.descriptionTextView;
        break missingId;
      }

      SimpleDraweeView iconImageView = ViewBindings.findChildViewById(rootView, R.id.iconImageView);
      if (iconImageView == null) {
        id = R.id.iconImageView;
        break missingId;
      }

      CustomTextView labelTextView = ViewBindings.findChildViewById(rootView, R.id.labelTextView);
      if (labelTextView == null) {
        id = R.id.labelTextView;
        break missingId;
      }

      View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
      if (view1 == null) {
        id = R.id.view1;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PluxeeItemBinding((ConstraintLayout) rootView, actionableTextView, checkboxView,
          deleteCardImageView, descriptionTextView, iconImageView, labelTextView, view1);
    }
    // Converts the failing id into a name such as com.galtatia:id/view1 so the exception shows
    // which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
