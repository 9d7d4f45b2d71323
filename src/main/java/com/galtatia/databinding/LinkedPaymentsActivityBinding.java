/*
 * Binds the linked-payments screen, whose ConstraintLayout root holds seven included layouts
 * rather than plain views. bind finds the root view of each include by id and wraps it with that
 * layout's own binding class, so callers reach nested views through fields such as toolbar or
 * cardsLayout. Lookups and nested binds alternate in a fixed order, and the first id not found
 * ends the search with an exception naming it. inflate inflates the layout detached, attaches it
 * on request and passes the root to bind.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class LinkedPaymentsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding apiLoaderViewGroup;

  @NonNull
  public final SavedCardsLayoutBinding cardsLayout;

  @NonNull
  public final LinkedPaymentsLayoutBinding linkedHomeLayout;

  @NonNull
  public final NonetworkBinding noNetworkViewGroup;

  @NonNull
  public final ToolbarWithBackButtonBinding toolbar;

  @NonNull
  public final SavedVpasLayoutBinding vpasLayout;

  @NonNull
  public final LinkedWalletsLayoutBinding walletsLayout;

  /**
   * Private: bind only calls it once all seven includes have been found and bound.
   */
  private LinkedPaymentsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutIndeterminateCircularLoaderBinding apiLoaderViewGroup,
      @NonNull SavedCardsLayoutBinding cardsLayout,
      @NonNull LinkedPaymentsLayoutBinding linkedHomeLayout,
      @NonNull NonetworkBinding noNetworkViewGroup,
      @NonNull ToolbarWithBackButtonBinding toolbar, @NonNull SavedVpasLayoutBinding vpasLayout,
      @NonNull LinkedWalletsLayoutBinding walletsLayout) {
    this.rootView = rootView;
    this.apiLoaderViewGroup = apiLoaderViewGroup;
    this.cardsLayout = cardsLayout;
    this.linkedHomeLayout = linkedHomeLayout;
    this.noNetworkViewGroup = noNetworkViewGroup;
    this.toolbar = toolbar;
    this.vpasLayout = vpasLayout;
    this.walletsLayout = walletsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedPaymentsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedPaymentsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root and not the parent; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.linked_payments_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedPaymentsActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Setting id before each search means a break reports the id that failed. For example, if
    // apiLoaderViewGroup and cardsLayout are found but linkedHomeLayout is not, the message names
    // linkedHomeLayout and the remaining four ids are not searched.
    missingId: {
      id = R.id.apiLoaderViewGroup;
      View apiLoaderViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (apiLoaderViewGroup == null) {
        break missingId;
      }
      // The nested bind runs before the next id is searched, and nothing here catches what it
      // throws, so an error inside an include surfaces ahead of any later missing id in this
      // layout.
      LayoutIndeterminateCircularLoaderBinding binding_apiLoaderViewGroup = LayoutIndeterminateCircularLoaderBinding.bind(apiLoaderViewGroup);

      id = R.id.cardsLayout;
      View cardsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardsLayout == null) {
        break missingId;
      }
      SavedCardsLayoutBinding binding_cardsLayout = SavedCardsLayoutBinding.bind(cardsLayout);

      id = R.id.linkedHomeLayout;
      View linkedHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkedHomeLayout == null) {
        break missingId;
      }
      LinkedPaymentsLayoutBinding binding_linkedHomeLayout = LinkedPaymentsLayoutBinding.bind(linkedHomeLayout);

      id = R.id.noNetworkViewGroup;
      View noNetworkViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkViewGroup == null) {
        break missingId;
      }
      NonetworkBinding binding_noNetworkViewGroup = NonetworkBinding.bind(noNetworkViewGroup);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolbar = ToolbarWithBackButtonBinding.bind(toolbar);

      id = R.id.vpasLayout;
      View vpasLayout = ViewBindings.findChildViewById(rootView, id);
      if (vpasLayout == null) {
        break missingId;
      }
      SavedVpasLayoutBinding binding_vpasLayout = SavedVpasLayoutBinding.bind(vpasLayout);

      id = R.id.walletsLayout;
      View walletsLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletsLayout == null) {
        break missingId;
      }
      LinkedWalletsLayoutBinding binding_walletsLayout = LinkedWalletsLayoutBinding.bind(walletsLayout);

      // The root cast throws ClassCastException unless the given view is a ConstraintLayout; by
      // this point all seven nested binds have already run.
      return new LinkedPaymentsActivityBinding((ConstraintLayout) rootView,
          binding_apiLoaderViewGroup, binding_cardsLayout, binding_linkedHomeLayout,
          binding_noNetworkViewGroup, binding_toolbar, binding_vpasLayout, binding_walletsLayout);
    }
    // Only reached by a break from the block above; converts the failing id to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
