/*
 * Gives typed access to the views of the activity_filter layout, so callers do not look them up
 * one by one. Both inflate overloads build the view tree from the layout resource and pass its
 * root to bind. bind finds each required child by id in a fixed order, casts it, and hands all of
 * them to the private constructor. If any child is absent, bind throws instead of returning, so a
 * binding that exists has every field set. The toolbar child is wrapped in its own
 * ToolbarWithBackButtonBinding rather than kept as a plain view.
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

import com.galtatia.R;

import androidx.viewbinding.ViewBindings;

import org.apmem.tools.layouts.FlowLayout;

public final class ActivityFilterBinding {
  @NonNull
  public final Button buttonApply;

  /**
   * The active and inactive tag containers share the FlowLayout type, so a swapped id in the
   * layout would still cast and bind without error.
   */
  @NonNull
  public final FlowLayout gridviewActiveTags;

  @NonNull
  public final FlowLayout gridviewDeactiveTags;

  @NonNull
  public final LinearLayout linearOpenTags;

  @NonNull
  public final LinearLayout linearSelectedTags;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a child lookup, so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final FlowLayout tabVegnonveg;

  /**
   * Holds a binding rather than a view, so the toolbar's inner views are reached through its
   * fields.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final View viewTopSpacer;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has succeeded.
   */
  private ActivityFilterBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonApply,
      @NonNull FlowLayout gridviewActiveTags, @NonNull FlowLayout gridviewDeactiveTags,
      @NonNull LinearLayout linearOpenTags, @NonNull LinearLayout linearSelectedTags,
      @NonNull RelativeLayout rlLayout, @NonNull FlowLayout tabVegnonveg,
      @NonNull ToolbarWithBackButtonBinding toolBar, @NonNull View viewTopSpacer) {
    this.rootView = rootView;
    this.buttonApply = buttonApply;
    this.gridviewActiveTags = gridviewActiveTags;
    this.gridviewDeactiveTags = gridviewDeactiveTags;
    this.linearOpenTags = linearOpenTags;
    this.linearSelectedTags = linearSelectedTags;
    this.rlLayout = rlLayout;
    this.tabVegnonveg = tabVegnonveg;
    this.toolBar = toolBar;
    this.viewTopSpacer = viewTopSpacer;
  }

  /**
   * Returns the RelativeLayout at the top of the bound tree, which is the view a caller shows or
   * adds to a parent.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it with
   * addView.
   */
  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when a parent is given, so the parent only supplies layout
    // params and the attach happens in the next step.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.button_apply;
      Button buttonApply = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonApply == null) {
        break missingId;
      }

      id = R.id.gridview_active_tags;
      FlowLayout gridviewActiveTags = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (gridviewActiveTags == null) {
        break missingId;
      }

      id = R.id.gridview_deactive_tags;
      FlowLayout gridviewDeactiveTags = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (gridviewDeactiveTags == null) {
        break missingId;
      }

      id = R.id.linear_open_tags;
      LinearLayout linearOpenTags = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearOpenTags == null) {
        break missingId;
      }

      id = R.id.linear_selected_tags;
      LinearLayout linearSelectedTags = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearSelectedTags == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout,
      // and this happens before the remaining lookups run.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.tab_vegnonveg;
      FlowLayout tabVegnonveg = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabVegnonveg == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Binds the included toolbar view with its own binding class, so toolBar exposes that
      // layout's children.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.view_top_spacer;
      View viewTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpacer == null) {
        break missingId;
      }

      return new ActivityFilterBinding((RelativeLayout) rootView, buttonApply, gridviewActiveTags,
          gridviewDeactiveTags, linearOpenTags, linearSelectedTags, rlLayout, tabVegnonveg,
          binding_toolBar, viewTopSpacer);
    }
    // id still holds the lookup that failed. For example, if button_apply is present but
    // tab_vegnonveg is absent, the message carries the full resource name of tab_vegnonveg, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
