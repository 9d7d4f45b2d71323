/*
 * Binds the customisation product header layout, so callers reach its category, description, name
 * and veg-mark views through typed fields instead of repeated lookups. Both inflate overloads lead
 * to bind. bind finds each required child by ID and, if one is absent, throws with that ID's
 * resource name. Otherwise it builds one instance that holds the root and the four children in
 * final fields.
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

public final class CustomisationProductHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView itemCategory;

  @NonNull
  public final CustomTextView itemDescription;

  @NonNull
  public final CustomTextView itemName;

  @NonNull
  public final ImageView itemVegMark;

  private CustomisationProductHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView itemCategory, @NonNull CustomTextView itemDescription,
      @NonNull CustomTextView itemName, @NonNull ImageView itemVegMark) {
    this.rootView = rootView;
    this.itemCategory = itemCategory;
    this.itemDescription = itemDescription;
    this.itemName = itemName;
    this.itemVegMark = itemVegMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationProductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to LayoutInflater so the root's layout params can be created, but attach
   * is always false and attaching happens through addView instead. Passing true with a null parent
   * fails at parent.addView.
   */
  @NonNull
  public static CustomisationProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customisation_product_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationProductHeaderBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup, so after a break id still names the first missing
    // view in lookup order. For example, if item_description and item_name are both absent, only
    // item_description is reported.
    int id;
    missingId: {
      id = R.id.item_category;
      CustomTextView itemCategory = ViewBindings.findChildViewById(rootView, id);
      if (itemCategory == null) {
        break missingId;
      }

      id = R.id.item_description;
      CustomTextView itemDescription = ViewBindings.findChildViewById(rootView, id);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_name;
      CustomTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_veg_mark;
      ImageView itemVegMark = ViewBindings.findChildViewById(rootView, id);
      if (itemVegMark == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type raises
      // ClassCastException here, not the missing-view error.
      return new CustomisationProductHeaderBinding((ConstraintLayout) rootView, itemCategory,
          itemDescription, itemName, itemVegMark);
    }
    // Reached only through a break; getResourceName turns the int ID into a readable name of the
    // form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
