/*
 * Wraps the relative_filter_dropdown layout, whose root is a RelativeLayout. The layout holds
 * apply and back buttons, a hide area, two chip groups, an open-tags area, a title, a toolbar and
 * a top spacer. inflate inflates with attach off, adds the root to the parent on request, and
 * calls bind. bind looks up nine children in order; the tenth view, rlLayout, is the root itself.
 * The method returns a binding only when every lookup succeeds and otherwise throws naming the
 * first missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class RelativeFilterDropdownBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonApplyFilters;

  @NonNull
  public final Button buttonBackIcon;

  @NonNull
  public final LinearLayout buttonHideFilters;

  @NonNull
  public final ChipGroup chipgroupDeactiveTags;

  @NonNull
  public final ChipGroup chipgroupVegNonveg;

  @NonNull
  public final LinearLayout linearOpenTags;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root rather than
   * searching for it.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final CustomTextView textFeedbackTitle;

  @NonNull
  public final RelativeLayout toolBar;

  @NonNull
  public final View viewTopSpacer;

  /**
   * Private, so only bind constructs instances, with every view already checked.
   */
  private RelativeFilterDropdownBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonApplyFilters, @NonNull Button buttonBackIcon,
      @NonNull LinearLayout buttonHideFilters, @NonNull ChipGroup chipgroupDeactiveTags,
      @NonNull ChipGroup chipgroupVegNonveg, @NonNull LinearLayout linearOpenTags,
      @NonNull RelativeLayout rlLayout, @NonNull CustomTextView textFeedbackTitle,
      @NonNull RelativeLayout toolBar, @NonNull View viewTopSpacer) {
    this.rootView = rootView;
    this.buttonApplyFilters = buttonApplyFilters;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonHideFilters = buttonHideFilters;
    this.chipgroupDeactiveTags = chipgroupDeactiveTags;
    this.chipgroupVegNonveg = chipgroupVegNonveg;
    this.linearOpenTags = linearOpenTags;
    this.rlLayout = rlLayout;
    this.textFeedbackTitle = textFeedbackTitle;
    this.toolBar = toolBar;
    this.viewTopSpacer = viewTopSpacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view as the rlLayout field.
    return rootView;
  }

  @NonNull
  public static RelativeFilterDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeFilterDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout's root, which bind needs, instead of
    // the parent.
    View root = inflater.inflate(R.layout.relative_filter_dropdown, parent, false);
    // A null parent with attachToParent true throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeFilterDropdownBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // Each lookup searches below the root. A miss records the id and jumps to the error path, so
      // later views are never looked up.
      Button buttonApplyFilters = ViewBindings.findChildViewById(rootView, R.id.button_apply_filters);
      if (buttonApplyFilters == null) {
        id = R.id.button_apply_filters;
        break missingId;
      }

      Button buttonBackIcon = ViewBindings.findChildViewById(rootView, R.id.button_back_icon);
      if (buttonBackIcon == null) {
        id = R.id.button_back_icon;
        break missingId;
      }

      LinearLayout buttonHideFilters = ViewBindings.findChildViewById(rootView, R.id.button_hide_filters);
      if (buttonHideFilters == null) {
        id = R.id.button_hide_filters;
        break missingId;
      }

      // The view under this id must be a ChipGroup or a subclass, or the assignment throws
      // ClassCastException.
      ChipGroup chipgroupDeactiveTags = ViewBindings.findChildViewById(rootView, R.id.chipgroup_deactive_tags);
      if (chipgroupDeactiveTags == null) {
        id = R.id.chipgroup_deactive_tags;
        break missingId;
      }

      ChipGroup chipgroupVegNonveg = ViewBindings.findChildViewById(rootView, R.id.chipgroup_veg_nonveg);
      if (chipgroupVegNonveg == null) {
        id = R.id.chipgroup_veg_nonveg;
        break missingId;
      }

      LinearLayout linearOpenTags = ViewBindings.findChildViewById(rootView, R.id.linear_open_tags);
      if (linearOpenTags == null) {
        id = R.id.linear_open_tags;
        break missingId;
      }

      // No lookup or null check is needed: the root is this view, so it cannot be missing. The
      // cast still fails if the root is not a RelativeLayout.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      CustomTextView textFeedbackTitle = ViewBindings.findChildViewById(rootView, R.id.text_feedback_title);
      if (textFeedbackTitle == null) {
        id = R.id.text_feedback_title;
        break missingId;
      }

      // A nested RelativeLayout found by id, separate from the root.
      RelativeLayout toolBar = ViewBindings.findChildViewById(rootView, R.id.toolBar);
      if (toolBar == null) {
        id = R.id.toolBar;
        break missingId;
      }

      View viewTopSpacer = ViewBindings.findChildViewById(rootView, R.id.view_top_spacer);
      if (viewTopSpacer == null) {
        id = R.id.view_top_spacer;
        break missingId;
      }

      // Arguments follow the constructor's order, with the root appearing twice, once as rootView
      // and once as rlLayout.
      return new RelativeFilterDropdownBinding((RelativeLayout) rootView, buttonApplyFilters,
          buttonBackIcon, buttonHideFilters, chipgroupDeactiveTags, chipgroupVegNonveg,
          linearOpenTags, rlLayout, textFeedbackTitle, toolBar, viewTopSpacer);
    }
    // Turns the numeric id into its resource name, for example com.galtatia:id/toolBar, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
