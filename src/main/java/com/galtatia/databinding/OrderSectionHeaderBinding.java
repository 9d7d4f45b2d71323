/*
 * Binds the order section header layout, a RelativeLayout root with one CustomTextView child, so
 * callers can set the header through orderHeader without a lookup. inflate creates the view, and
 * bind checks that the child exists before constructing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class OrderSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView orderHeader;

  private OrderSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView orderHeader) {
    this.rootView = rootView;
    this.orderHeader = orderHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached header; adding it to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.order_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSectionHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view that is missing.
    int id;
    missingId: {
      id = R.id.order_header;
      CustomTextView orderHeader = ViewBindings.findChildViewById(rootView, id);
      if (orderHeader == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws a ClassCastException if the top element of the
      // layout is another type.
      return new OrderSectionHeaderBinding((RelativeLayout) rootView, orderHeader);
    }
    // With only one lookup, id here is always R.id.order_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
