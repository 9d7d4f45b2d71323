/*
 * Inflates R.layout.skeleton_order, whose one bound child is the view with id toolBar, and wraps
 * that child in a ToolbarFragmentWithRefreshBinding. inflate hands the root to bind. bind finds
 * toolBar, binds it through the nested binding class, and only then constructs this object.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class SkeletonOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a plain View, so the toolbar's contents are reached through that
   * binding.
   */
  @NonNull
  public final ToolbarFragmentWithRefreshBinding toolBar;

  private SkeletonOrderBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarFragmentWithRefreshBinding toolBar) {
    this.rootView = rootView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeleton_order, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonOrderBinding bind(@NonNull View rootView) {
    // If the view is missing, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested bind runs on the found toolbar view itself, so any failure it raises surfaces
      // from this call before this binding exists.
      ToolbarFragmentWithRefreshBinding binding_toolBar = ToolbarFragmentWithRefreshBinding.bind(toolBar);

      // The cast requires a LinearLayout root.
      return new SkeletonOrderBinding((LinearLayout) rootView, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
