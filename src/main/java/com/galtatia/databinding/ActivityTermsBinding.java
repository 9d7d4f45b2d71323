/*
 * Binds the activity_terms layout (a RecyclerView list, a separator view and an included toolbar)
 * using view binding. inflate inflates the layout and passes the root to bind. bind checks each
 * required child in turn and throws if one is missing. The root itself serves as rlLayout, so
 * getRoot() and rlLayout return the same object.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listTerms;

  /**
   * Filled with the root view, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final View viewSeparator;

  private ActivityTermsBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView listTerms,
      @NonNull RelativeLayout rlLayout, @NonNull ToolbarWithBackButtonBinding toolBar,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.listTerms = listTerms;
    this.rlLayout = rlLayout;
    this.toolBar = toolBar;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent or attachment; the caller adds the root to its hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is explicit so that bind always sees
    // the inflated root.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in the order list_terms, toolBar, view_separator, and the first one missing is
    // the one reported.
    missingId: {
      id = R.id.list_terms;
      RecyclerView listTerms = ViewBindings.findChildViewById(rootView, id);
      if (listTerms == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      RelativeLayout rlLayout = (RelativeLayout) rootView;

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Builds the toolbar's own binding from the included root view.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new ActivityTermsBinding((RelativeLayout) rootView, listTerms, rlLayout,
          binding_toolBar, viewSeparator);
    }
    // The id left by the failed lookup becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
