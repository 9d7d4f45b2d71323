/*
 * Binds one list_item_bottomsheet_customization_description row to a CustomTextView and an
 * ImageView under a ConstraintLayout root. Both inflate overloads pass the inflated root to bind.
 * bind returns a binding only when both views are found, and otherwise throws, naming the first
 * absent id.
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

public final class ListItemBottomsheetCustomizationDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView customizationDesc;

  @NonNull
  public final ImageView vegNonvegIcon;

  private ListItemBottomsheetCustomizationDescriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView customizationDesc, @NonNull ImageView vegNonvegIcon) {
    this.rootView = rootView;
    this.customizationDesc = customizationDesc;
    this.vegNonvegIcon = vegNonvegIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBottomsheetCustomizationDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBottomsheetCustomizationDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the row root, which bind searches.
    // Attaching, if asked, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_bottomsheet_customization_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBottomsheetCustomizationDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.customization_desc;
      CustomTextView customizationDesc = ViewBindings.findChildViewById(rootView, id);
      if (customizationDesc == null) {
        break missingId;
      }

      // Checked only after customization_desc was found, so veg_nonveg_icon is named in the
      // message only when customization_desc is present.
      id = R.id.veg_nonveg_icon;
      ImageView vegNonvegIcon = ViewBindings.findChildViewById(rootView, id);
      if (vegNonvegIcon == null) {
        break missingId;
      }

      return new ListItemBottomsheetCustomizationDescriptionBinding((ConstraintLayout) rootView,
          customizationDesc, vegNonvegIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
