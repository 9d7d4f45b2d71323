/*
 * Binds the no-results LinearLayout and the RecyclerView inside a RelativeLayout root. Either
 * inflate overload inflates the layout and calls bind. bind resolves the two children in a fixed
 * order and throws as soon as one is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class CategoyFragment1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearNoResults;

  @NonNull
  public final RecyclerView listItems;

  private CategoyFragment1Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearNoResults, @NonNull RecyclerView listItems) {
    this.rootView = rootView;
    this.linearNoResults = linearNoResults;
    this.listItems = listItems;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoyFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoyFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params; attaching happens afterwards
    // through addView, so the returned view is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.categoy_fragment1, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoyFragment1Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found. For
    // example, if linear_no_results exists but list_items does not, the message names list_items.
    missingId: {
      id = R.id.linear_no_results;
      LinearLayout linearNoResults = ViewBindings.findChildViewById(rootView, id);
      if (linearNoResults == null) {
        break missingId;
      }

      id = R.id.list_items;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout; any other type throws a
      // ClassCastException.
      return new CategoyFragment1Binding((RelativeLayout) rootView, linearNoResults, listItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
