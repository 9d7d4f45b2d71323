/*
 * Gives typed access to the filter panel in layout_filter, whose root is a FrameLayout holding two
 * buttons, two ChipGroups, a clear-filters text, two header texts, a divider, a background view
 * and a LinearLayout. Both inflate overloads end in bind. bind looks up every child by id in a
 * fixed order and stops at the first one that is absent. Each field is final and set only by the
 * private constructor, so a binding refers to one view tree for its whole life.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutFilterBinding implements ViewBinding {
  /**
   * The inflated root itself; getRoot hands it back, and bind gets it by casting the view it was
   * given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonApplyFilters;

  @NonNull
  public final Button buttonCancelFilter;

  @NonNull
  public final ChipGroup chipGroupDeactivatedTags;

  @NonNull
  public final ChipGroup chipgroupVegNonveg;

  @NonNull
  public final TextView clearFilters;

  @NonNull
  public final View divider;

  @NonNull
  public final View filterBg;

  @NonNull
  public final CustomTextView filterHeader;

  @NonNull
  public final LinearLayout linearOpenTags;

  @NonNull
  public final CustomTextView textTypeOfFood;

  /**
   * Private, so bind is the only way to build one, and bind calls it only after all ten lookups
   * have returned non-null views.
   */
  private LayoutFilterBinding(@NonNull FrameLayout rootView, @NonNull Button buttonApplyFilters,
      @NonNull Button buttonCancelFilter, @NonNull ChipGroup chipGroupDeactivatedTags,
      @NonNull ChipGroup chipgroupVegNonveg, @NonNull TextView clearFilters,
      @NonNull View divider, @NonNull View filterBg, @NonNull CustomTextView filterHeader,
      @NonNull LinearLayout linearOpenTags, @NonNull CustomTextView textTypeOfFood) {
    this.rootView = rootView;
    this.buttonApplyFilters = buttonApplyFilters;
    this.buttonCancelFilter = buttonCancelFilter;
    this.chipGroupDeactivatedTags = chipGroupDeactivatedTags;
    this.chipgroupVegNonveg = chipgroupVegNonveg;
    this.clearFilters = clearFilters;
    this.divider = divider;
    this.filterBg = filterBg;
    this.filterHeader = filterHeader;
    this.linearOpenTags = linearOpenTags;
    this.textTypeOfFood = textTypeOfFood;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-based layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent only supplies
    // layout params and the addView below does the attaching; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.layout_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws when the root may already be inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the view that was not
    // found; the return inside is reached only when all ten lookups succeed.
    missingId: {
      id = R.id.button_apply_filters;
      // findChildViewById returns null when no view with this id is found, which sends control to
      // the throw below.
      Button buttonApplyFilters = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyFilters == null) {
        break missingId;
      }

      id = R.id.button_cancel_filter;
      Button buttonCancelFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelFilter == null) {
        break missingId;
      }

      id = R.id.chip_group_deactivated_tags;
      ChipGroup chipGroupDeactivatedTags = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupDeactivatedTags == null) {
        break missingId;
      }

      id = R.id.chipgroup_veg_nonveg;
      ChipGroup chipgroupVegNonveg = ViewBindings.findChildViewById(rootView, id);
      if (chipgroupVegNonveg == null) {
        break missingId;
      }

      id = R.id.clear_filters;
      TextView clearFilters = ViewBindings.findChildViewById(rootView, id);
      if (clearFilters == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filter_bg;
      View filterBg = ViewBindings.findChildViewById(rootView, id);
      if (filterBg == null) {
        break missingId;
      }

      id = R.id.filter_header;
      CustomTextView filterHeader = ViewBindings.findChildViewById(rootView, id);
      if (filterHeader == null) {
        break missingId;
      }

      id = R.id.linear_open_tags;
      LinearLayout linearOpenTags = ViewBindings.findChildViewById(rootView, id);
      if (linearOpenTags == null) {
        break missingId;
      }

      id = R.id.text_type_of_food;
      CustomTextView textTypeOfFood = ViewBindings.findChildViewById(rootView, id);
      if (textTypeOfFood == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the given root is another kind of view,
      // even when every child was found.
      return new LayoutFilterBinding((FrameLayout) rootView, buttonApplyFilters, buttonCancelFilter,
          chipGroupDeactivatedTags, chipgroupVegNonveg, clearFilters, divider, filterBg,
          filterHeader, linearOpenTags, textTypeOfFood);
    }
    // Turns the numeric id into its resource name for the message; for example, with
    // button_apply_filters present but button_cancel_filter absent, the second break leaves id at
    // R.id.button_cancel_filter and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
