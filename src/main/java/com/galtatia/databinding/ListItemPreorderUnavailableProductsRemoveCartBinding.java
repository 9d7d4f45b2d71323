/*
 * Gives typed access to the two CustomTextView children of
 * list_item_preorder_unavailable_products_remove_cart, whose root is a LinearLayout. Inflation
 * never attaches inside the inflater. When asked, the root is added to the parent afterwards, and
 * bind then finds both children by id. If either is missing, bind throws a NullPointerException
 * naming it.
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
import com.galtatia.util.CustomTextView;

public final class ListItemPreorderUnavailableProductsRemoveCartBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView preorderOrUnavailable;

  @NonNull
  public final CustomTextView removeFromCart;

  private ListItemPreorderUnavailableProductsRemoveCartBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView preorderOrUnavailable, @NonNull CustomTextView removeFromCart) {
    this.rootView = rootView;
    this.preorderOrUnavailable = preorderOrUnavailable;
    this.removeFromCart = removeFromCart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPreorderUnavailableProductsRemoveCartBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPreorderUnavailableProductsRemoveCartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root view. A parent is
    // therefore required only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_preorder_unavailable_products_remove_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPreorderUnavailableProductsRemoveCartBinding bind(@NonNull View rootView) {
    // Tracks which id is being searched, so the error can name it.
    int id;
    // Reaching the return inside this block means both lookups succeeded; any null breaks out to
    // the throw.
    missingId: {
      id = R.id.preorder_or_unavailable;
      CustomTextView preorderOrUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (preorderOrUnavailable == null) {
        break missingId;
      }

      id = R.id.remove_from_cart;
      CustomTextView removeFromCart = ViewBindings.findChildViewById(rootView, id);
      if (removeFromCart == null) {
        break missingId;
      }

      // Casting requires rootView to be a LinearLayout.
      return new ListItemPreorderUnavailableProductsRemoveCartBinding((LinearLayout) rootView,
          preorderOrUnavailable, removeFromCart);
    }
    // getResourceName gives the full resource name of the missing id, which the thrown message
    // includes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
