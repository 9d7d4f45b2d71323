/*
 * Binds the bottom-sheet layout that lists items excluded from sampling, exposing a close image,
 * three header texts and a RecyclerView. The static inflate methods load the layout and route its
 * root through bind, which resolves the five children in declaration order and throws a
 * NullPointerException naming the first id it cannot find. The root must be a ConstraintLayout.
 * The RecyclerView is only located here, and callers still have to give it a layout manager and
 * adapter before it shows anything.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ItemsExcludedFromSamplingBottomsheetLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind attaches no listeners, so any click handling on this image is set by the caller.
   */
  @NonNull
  public final ImageView crossButton;

  @NonNull
  public final CustomTextView excludedBrandsHeader;

  @NonNull
  public final CustomTextView excludedItemsBottomsheetHeader;

  @NonNull
  public final CustomTextView excludedItemsInCurrentBrandHeader;

  /**
   * Located but not configured here: it has no adapter or layout manager until a caller supplies
   * them.
   */
  @NonNull
  public final RecyclerView excludedItemsRecyclerview;

  private ItemsExcludedFromSamplingBottomsheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView crossButton, @NonNull CustomTextView excludedBrandsHeader,
      @NonNull CustomTextView excludedItemsBottomsheetHeader,
      @NonNull CustomTextView excludedItemsInCurrentBrandHeader,
      @NonNull RecyclerView excludedItemsRecyclerview) {
    this.rootView = rootView;
    this.crossButton = crossButton;
    this.excludedBrandsHeader = excludedBrandsHeader;
    this.excludedItemsBottomsheetHeader = excludedItemsBottomsheetHeader;
    this.excludedItemsInCurrentBrandHeader = excludedItemsInCurrentBrandHeader;
    this.excludedItemsRecyclerview = excludedItemsRecyclerview;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ItemsExcludedFromSamplingBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation; the caller places the root in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsExcludedFromSamplingBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, it must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.items_excluded_from_sampling_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsExcludedFromSamplingBottomsheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If cross_button and excluded_brands_header resolve but excluded_items_bottomsheet_header
    // does not, the break leaves id at that header's value, so the error names it and the last two
    // lookups are skipped.
    missingId: {
      id = R.id.cross_button;
      ImageView crossButton = ViewBindings.findChildViewById(rootView, id);
      if (crossButton == null) {
        break missingId;
      }

      id = R.id.excluded_brands_header;
      CustomTextView excludedBrandsHeader = ViewBindings.findChildViewById(rootView, id);
      if (excludedBrandsHeader == null) {
        break missingId;
      }

      id = R.id.excluded_items_bottomsheet_header;
      CustomTextView excludedItemsBottomsheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (excludedItemsBottomsheetHeader == null) {
        break missingId;
      }

      id = R.id.excluded_items_in_current_brand_header;
      CustomTextView excludedItemsInCurrentBrandHeader = ViewBindings.findChildViewById(rootView, id);
      if (excludedItemsInCurrentBrandHeader == null) {
        break missingId;
      }

      id = R.id.excluded_items_recyclerview;
      RecyclerView excludedItemsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (excludedItemsRecyclerview == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The cast requires a ConstraintLayout root.
      return new ItemsExcludedFromSamplingBottomsheetLayoutBinding((ConstraintLayout) rootView,
          crossButton, excludedBrandsHeader, excludedItemsBottomsheetHeader,
          excludedItemsInCurrentBrandHeader, excludedItemsRecyclerview);
    }
    // Converts the leftover id to its package:id/name form so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
