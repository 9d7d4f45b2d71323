/*
 * Binds the card_item layout: a ConstraintLayout holding thirteen children, namely text views,
 * image views, an edit text, a radio button, a nested ConstraintLayout and a plain view. Callers
 * inflate through either inflate overload or hand an existing view to bind. bind resolves all
 * children in a fixed order, stores them in final fields, and stops at the first missing one with
 * a NullPointerException naming that id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionableTextView;

  @NonNull
  public final CustomTextView addButton;

  @NonNull
  public final AppCompatRadioButton checkboxView;

  /**
   * A nested ConstraintLayout found by id, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout cvvLayout;

  @NonNull
  public final CustomTextView cvvLessMessage;

  @NonNull
  public final CustomTextView cvvMessage;

  @NonNull
  public final ImageView deleteCardImageView;

  @NonNull
  public final CustomTextView descriptionTextView;

  @NonNull
  public final EditText editTextView;

  @NonNull
  public final SimpleDraweeView iconImageView;

  @NonNull
  public final CustomTextView labelTextView;

  @NonNull
  public final ImageView secureIcon;

  /**
   * Typed only as View, so callers get no widget-specific methods from this field without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, which checks every view for null first; the fields
   * therefore never hold null.
   */
  private CardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionableTextView, @NonNull CustomTextView addButton,
      @NonNull AppCompatRadioButton checkboxView, @NonNull ConstraintLayout cvvLayout,
      @NonNull CustomTextView cvvLessMessage, @NonNull CustomTextView cvvMessage,
      @NonNull ImageView deleteCardImageView, @NonNull CustomTextView descriptionTextView,
      @NonNull EditText editTextView, @NonNull SimpleDraweeView iconImageView,
      @NonNull CustomTextView labelTextView, @NonNull ImageView secureIcon, @NonNull View view1) {
    this.rootView = rootView;
    this.actionableTextView = actionableTextView;
    this.addButton = addButton;
    this.checkboxView = checkboxView;
    this.cvvLayout = cvvLayout;
    this.cvvLessMessage = cvvLessMessage;
    this.cvvMessage = cvvMessage;
    this.deleteCardImageView = deleteCardImageView;
    this.descriptionTextView = descriptionTextView;
    this.editTextView = editTextView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
    this.secureIcon = secureIcon;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only. Passing attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path. id is assigned before each
    // search, so after a break it still names the view that was missing.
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

      id = R.id.cvvLayout;
      // Lookups search all descendants of rootView, so this and later ids may sit at any depth,
      // including inside other children.
      ConstraintLayout cvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = R.id.cvvLessMessage;
      CustomTextView cvvLessMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvvLessMessage == null) {
        break missingId;
      }

      id = R.id.cvvMessage;
      CustomTextView cvvMessage = ViewBindings.findChildViewById(rootView, id);
      if (cvvMessage == null) {
        break missingId;
      }

      id = R.id.deleteCardImageView;
      ImageView deleteCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      CustomTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.editTextView;
      EditText editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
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

      id = R.id.secureIcon;
      ImageView secureIcon = ViewBindings.findChildViewById(rootView, id);
      if (secureIcon == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Arguments follow the lookup order. Swapping two views of the same type here, such as the
      // CustomTextView ones, would still compile but bind the wrong widgets.
      return new CardItemBinding((ConstraintLayout) rootView, actionableTextView, addButton,
          checkboxView, cvvLayout, cvvLessMessage, cvvMessage, deleteCardImageView,
          descriptionTextView, editTextView, iconImageView, labelTextView, secureIcon, view1);
    }
    // Example: if the layout lacks deleteCardImageView, the six earlier lookups succeed, the
    // seventh breaks out, and the message ends with id/deleteCardImageView. The remaining six
    // lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
