/*
 * Wraps the refunds screen layout so callers get typed references to its loader, empty-state
 * layout, list and toolbar instead of looking each one up themselves. Both inflate overloads build
 * the view tree without attaching it and pass it to bind. bind looks up every required child by id
 * and either returns a fully filled binding or throws naming the first id it could not find. The
 * loader and toolbar are exposed as binding objects of their own, built from included layouts, and
 * getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class FragmentRefundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included loader layout's own binding rather than its view, so its children are
   * reached through that binding.
   */
  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding layoutCircularLoader;

  @NonNull
  public final LinearLayout noRefundLayout;

  @NonNull
  public final RecyclerView refundsRecyclerView;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private FragmentRefundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutIndeterminateCircularLoaderBinding layoutCircularLoader,
      @NonNull LinearLayout noRefundLayout, @NonNull RecyclerView refundsRecyclerView,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.layoutCircularLoader = layoutCircularLoader;
    this.noRefundLayout = noRefundLayout;
    this.refundsRecyclerView = refundsRecyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefundsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, though a non-null parent still supplies layout params.
    // Attaching is done by addView below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_refunds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundsBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception
    int id;
    // Each lookup stores its id first and breaks out of the block on null, so reaching the
    // constructor call means all four views were found.
    missingId: {
      id = R.id.layout_circular_loader;
      View layoutCircularLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircularLoader == null) {
        break missingId;
      }
      LayoutIndeterminateCircularLoaderBinding binding_layoutCircularLoader = LayoutIndeterminateCircularLoaderBinding.bind(layoutCircularLoader);

      id = R.id.no_refund_layout;
      LinearLayout noRefundLayout = ViewBindings.findChildViewById(rootView, id);
      if (noRefundLayout == null) {
        break missingId;
      }

      id = R.id.refunds_recycler_view;
      RecyclerView refundsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (refundsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // rootView must itself be a ConstraintLayout, or this cast fails.
      return new FragmentRefundsBinding((ConstraintLayout) rootView, binding_layoutCircularLoader,
          noRefundLayout, refundsRecyclerView, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
