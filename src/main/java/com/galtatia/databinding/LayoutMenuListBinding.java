/*
 * Binds the layout_menu_list layout: a FrameLayout root holding an included layout, a background
 * view, a MaxHeightRecyclerView list and a pop-up ConstraintLayout. bind resolves the four
 * children in order and binds the included view with LayoutFilterAndMenuButtonBinding, so
 * layoutMenuFilter is a nested binding rather than a view. A missing child stops the lookup and
 * raises a NullPointerException naming its id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.views.MaxHeightRecyclerView;

public final class LayoutMenuListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutFilterAndMenuButtonBinding layoutMenuFilter;

  @NonNull
  public final View menuBg;

  @NonNull
  public final MaxHeightRecyclerView menuListRecyclerView;

  @NonNull
  public final ConstraintLayout menuPopUp;

  private LayoutMenuListBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutFilterAndMenuButtonBinding layoutMenuFilter, @NonNull View menuBg,
      @NonNull MaxHeightRecyclerView menuListRecyclerView, @NonNull ConstraintLayout menuPopUp) {
    this.rootView = rootView;
    this.layoutMenuFilter = layoutMenuFilter;
    this.menuBg = menuBg;
    this.menuListRecyclerView = menuListRecyclerView;
    this.menuPopUp = menuPopUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; attachToParent true with a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.layout_menu_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the id before each lookup lets a break report exactly which child was not found.
      id = R.id.layout_menu_filter;
      View layoutMenuFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuFilter == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups, so an exception from that nested
      // bind is thrown before any later missing id can be reported.
      LayoutFilterAndMenuButtonBinding binding_layoutMenuFilter = LayoutFilterAndMenuButtonBinding.bind(layoutMenuFilter);

      id = R.id.menu_bg;
      // menuBg is held as a plain View, so a view of any type under this id is accepted.
      View menuBg = ViewBindings.findChildViewById(rootView, id);
      if (menuBg == null) {
        break missingId;
      }

      id = R.id.menu_list_recycler_view;
      // The generic lookup's result is cast to MaxHeightRecyclerView on assignment, so a view of
      // another type under this id throws ClassCastException.
      MaxHeightRecyclerView menuListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuListRecyclerView == null) {
        break missingId;
      }

      id = R.id.menu_pop_up;
      ConstraintLayout menuPopUp = ViewBindings.findChildViewById(rootView, id);
      if (menuPopUp == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and the nested binding, not the raw included view, goes
      // into the field.
      return new LayoutMenuListBinding((FrameLayout) rootView, binding_layoutMenuFilter, menuBg,
          menuListRecyclerView, menuPopUp);
    }
    // Reached only through a break; the message names the id of the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
