/*
 * Binds the layout_membership layout, holding its LinearLayout root (also exposed as
 * layoutMembership), a memberships GridLayout, a restaurants RecyclerView and a text view. The
 * inflate overloads build the view tree and call bind, which resolves the children in the order
 * grid, list, text and stops at the first one absent. On success all five fields are non-null; on
 * failure a NullPointerException names the missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutMembershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMembership;

  @NonNull
  public final GridLayout memberships;

  @NonNull
  public final RecyclerView restaurants;

  @NonNull
  public final CustomTextView textRestaurants;

  private LayoutMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutMembership, @NonNull GridLayout memberships,
      @NonNull RecyclerView restaurants, @NonNull CustomTextView textRestaurants) {
    this.rootView = rootView;
    this.layoutMembership = layoutMembership;
    this.memberships = memberships;
    this.restaurants = restaurants;
    this.textRestaurants = textRestaurants;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMembershipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutMembership is the root itself, so it needs no lookup; only the root's type is
      // checked, by this cast.
      LinearLayout layoutMembership = (LinearLayout) rootView;

      id = R.id.memberships;
      GridLayout memberships = ViewBindings.findChildViewById(rootView, id);
      if (memberships == null) {
        break missingId;
      }

      // Example: with the grid present but this list absent, id stays at R.id.restaurants and the
      // message names it, even if text_restaurants is missing too.
      id = R.id.restaurants;
      RecyclerView restaurants = ViewBindings.findChildViewById(rootView, id);
      if (restaurants == null) {
        break missingId;
      }

      id = R.id.text_restaurants;
      CustomTextView textRestaurants = ViewBindings.findChildViewById(rootView, id);
      if (textRestaurants == null) {
        break missingId;
      }

      return new LayoutMembershipBinding((LinearLayout) rootView, layoutMembership, memberships,
          restaurants, textRestaurants);
    }
    // getResourceName turns the int id into its package:type/entry name; it throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
