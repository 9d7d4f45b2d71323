/*
 * Holds the ConstraintLayout root of menu_list_item with its count and name TextViews and an
 * ImageView, looked up by id. Inflation goes through the three-argument inflate, which creates the
 * view tree and passes it to bind. bind resolves item_count, item_drawer and item_name in that
 * order and throws, naming the first one that is missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class MenuListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final ImageView itemDrawer;

  @NonNull
  public final TextView itemName;

  /**
   * Only bind calls this, after confirming that all three views exist.
   */
  private MenuListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemCount,
      @NonNull ImageView itemDrawer, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemCount = itemCount;
    this.itemDrawer = itemDrawer;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attachment is left to the addView below. That
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_count;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      // If item_count exists but item_drawer does not, the break leaves id at R.id.item_drawer and
      // the message names it.
      id = R.id.item_drawer;
      ImageView itemDrawer = ViewBindings.findChildViewById(rootView, id);
      if (itemDrawer == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws instead of building the holder.
      return new MenuListItemBinding((ConstraintLayout) rootView, itemCount, itemDrawer, itemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
