/*
 * Binds the activity_places_result layout, whose root is cast to ConstraintLayout: inflate creates
 * the tree and bind finds a list, a header, a progress container and a search box below the root,
 * wrapping the search box in SearchBoxLayoutBinding. The first id whose lookup returns null is
 * reported in a NullPointerException instead of returning a holder.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ActivityPlacesResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listViews;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final RelativeLayout relativeProgress;

  /**
   * Nested binding made from the view under R.id.search_box rather than the view.
   */
  @NonNull
  public final SearchBoxLayoutBinding searchBox;

  private ActivityPlacesResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listViews, @NonNull RelativeLayout relativeHeader,
      @NonNull RelativeLayout relativeProgress, @NonNull SearchBoxLayoutBinding searchBox) {
    this.rootView = rootView;
    this.listViews = listViews;
    this.relativeHeader = relativeHeader;
    this.relativeProgress = relativeProgress;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlacesResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlacesResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not the parent; addView then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_places_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlacesResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order list_views, relative_header, relative_progress, search_box; only
      // the first absent one is named.
      id = R.id.list_views;
      RecyclerView listViews = ViewBindings.findChildViewById(rootView, id);
      if (listViews == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.search_box;
      View searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }
      // Called only after all three direct views are found, so anything it throws comes after
      // those checks pass.
      SearchBoxLayoutBinding binding_searchBox = SearchBoxLayoutBinding.bind(searchBox);

      // A root that is not a ConstraintLayout throws ClassCastException here, after every lookup
      // has passed.
      return new ActivityPlacesResultBinding((ConstraintLayout) rootView, listViews,
          relativeHeader, relativeProgress, binding_searchBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
