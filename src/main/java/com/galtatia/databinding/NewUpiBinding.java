/*
 * Holds the ConstraintLayout root of new_upi and nine views found by id: four CustomTextViews, the
 * EditText editTextUPI, two ImageViews, the nested ConstraintLayout upiSection and a plain View.
 * The three-argument inflate builds the tree, attaches it only when asked, and calls bind. bind
 * looks the ids up in a fixed order and stops at the first missing one, throwing with its resource
 * name. Only when all nine exist does bind construct the holder.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class NewUpiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView additionSectionlabelTextView;

  @NonNull
  public final EditText editTextUPI;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final CustomTextView errorMessage;

  @NonNull
  public final CustomTextView functionTextView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView upiIdTextView;

  /**
   * upiSection is itself a ConstraintLayout inside the root. Views under it are still reachable,
   * because findViewById on each child searches that child's whole subtree.
   */
  @NonNull
  public final ConstraintLayout upiSection;

  @NonNull
  public final View view1;

  /**
   * Private, so every field is set from views that bind has already confirmed are non-null.
   */
  private NewUpiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView additionSectionlabelTextView, @NonNull EditText editTextUPI,
      @NonNull ImageView errorIcon, @NonNull CustomTextView errorMessage,
      @NonNull CustomTextView functionTextView, @NonNull ImageView icon,
      @NonNull CustomTextView upiIdTextView, @NonNull ConstraintLayout upiSection,
      @NonNull View view1) {
    this.rootView = rootView;
    this.additionSectionlabelTextView = additionSectionlabelTextView;
    this.editTextUPI = editTextUPI;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.functionTextView = functionTextView;
    this.icon = icon;
    this.upiIdTextView = upiIdTextView;
    this.upiSection = upiSection;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUpiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the caller to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only shapes layout params here. When attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.new_upi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUpiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order matters only for the error: the first null in this sequence decides which id is
    // reported.
    missingId: {
      id = R.id.additionSectionlabelTextView;
      CustomTextView additionSectionlabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionSectionlabelTextView == null) {
        break missingId;
      }

      id = R.id.editTextUPI;
      // The view at editTextUPI must be an EditText. A different widget class fails on this
      // assignment with ClassCastException, not with the missing-view error.
      EditText editTextUPI = ViewBindings.findChildViewById(rootView, id);
      if (editTextUPI == null) {
        break missingId;
      }

      // The ids mix snake_case (error_icon) and camelCase (errorMessage). Each must match the
      // layout exactly, or the lookup returns null and bind throws.
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      CustomTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.functionTextView;
      CustomTextView functionTextView = ViewBindings.findChildViewById(rootView, id);
      if (functionTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.upiIdTextView;
      CustomTextView upiIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (upiIdTextView == null) {
        break missingId;
      }

      id = R.id.upiSection;
      // Besides the root, upiSection must also be a ConstraintLayout for this assignment to
      // succeed.
      ConstraintLayout upiSection = ViewBindings.findChildViewById(rootView, id);
      if (upiSection == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new NewUpiBinding((ConstraintLayout) rootView, additionSectionlabelTextView,
          editTextUPI, errorIcon, errorMessage, functionTextView, icon, upiIdTextView, upiSection,
          view1);
    }
    // For example, if upiIdTextView is missing but the six views before it exist, id still holds
    // R.id.upiIdTextView, and the exception reads Missing required view with ID: followed by that
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
