/*
 * Gives typed, final references to the views of the orders screen layout. Both inflate methods
 * build the view tree from R.layout.fragment_orders and pass its root to bind. bind looks up each
 * required child by id, wraps the two included layouts in their own binding objects, and only then
 * calls the private constructor. If any required id is absent from the tree, bind throws rather
 * than returning a partly filled object, so every field of a returned instance is set.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout layoutOrdernow;

  @NonNull
  public final ProgressWheel progressSpinner;

  @NonNull
  public final RecyclerView recyclerOrders;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final RelativeLayout relativeProgressInner;

  @NonNull
  public final LinearLayout rlNoOrder;

  @NonNull
  public final CustomTextView subtext;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Binding for the included toolbar layout, built in bind from the view with id toolBar.
   */
  @NonNull
  public final ToolbarFragmentWithRefreshBinding toolBar;

  @NonNull
  public final CustomTextView txt1;

  /**
   * Private so that only bind creates instances, after every lookup has succeeded.
   */
  private FragmentOrdersBinding(@NonNull RelativeLayout rootView,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull LinearLayout layoutOrdernow,
      @NonNull ProgressWheel progressSpinner, @NonNull RecyclerView recyclerOrders,
      @NonNull RelativeLayout relativeProgress, @NonNull RelativeLayout relativeProgressInner,
      @NonNull LinearLayout rlNoOrder, @NonNull CustomTextView subtext,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarFragmentWithRefreshBinding toolBar,
      @NonNull CustomTextView txt1) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
    this.layoutOrdernow = layoutOrdernow;
    this.progressSpinner = progressSpinner;
    this.recyclerOrders = recyclerOrders;
    this.relativeProgress = relativeProgress;
    this.relativeProgressInner = relativeProgressInner;
    this.rlNoOrder = rlNoOrder;
    this.subtext = subtext;
    this.swipeRefresh = swipeRefresh;
    this.toolBar = toolBar;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no parent to build layout parameters from and the
    // root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the parent only supplies layout parameters, and
    // attaching is done separately below. A true attachToParent needs a non-null parent, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break the variable names the view that was
      // not found. For example, a missing layout_ordernow leaves id equal to R.id.layout_ordernow,
      // and the later lookups are skipped.
      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.layout_ordernow;
      LinearLayout layoutOrdernow = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrdernow == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      ProgressWheel progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.recycler_orders;
      RecyclerView recyclerOrders = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrders == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.relative_progress_inner;
      RelativeLayout relativeProgressInner = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgressInner == null) {
        break missingId;
      }

      id = R.id.rl_no_order;
      LinearLayout rlNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (rlNoOrder == null) {
        break missingId;
      }

      id = R.id.subtext;
      CustomTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Looked up as a plain View because it is the root of an included layout; the next step
      // wraps it in its binding.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarFragmentWithRefreshBinding binding_toolBar = ToolbarFragmentWithRefreshBinding.bind(toolBar);

      id = R.id.txt1;
      CustomTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast requires the root passed to
      // bind to be a RelativeLayout; any other type raises ClassCastException here.
      return new FragmentOrdersBinding((RelativeLayout) rootView, binding_layoutNonetwork,
          layoutOrdernow, progressSpinner, recyclerOrders, relativeProgress, relativeProgressInner,
          rlNoOrder, subtext, swipeRefresh, binding_toolBar, txt1);
    }
    // Only reached through a break, with id holding the first missing view's id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException with the full resource name, e.g.
    // "com.galtatia:id/txt1".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
