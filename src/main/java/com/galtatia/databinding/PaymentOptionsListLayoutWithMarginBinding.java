/*
 * Binds the payment_options_list_layout_with_margin tree, whose only required child is the options
 * RecyclerView. An inflate overload creates the root and calls bind. bind checks that one child
 * and wraps it with the ConstraintLayout root in an immutable instance.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class PaymentOptionsListLayoutWithMarginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView optionsListView;

  private PaymentOptionsListLayoutWithMarginBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView optionsListView) {
    this.rootView = rootView;
    this.optionsListView = optionsListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionsListLayoutWithMarginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionsListLayoutWithMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.payment_options_list_layout_with_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionsListLayoutWithMarginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // With a single lookup, a break here always means optionsListView is absent.
    missingId: {
      id = R.id.optionsListView;
      RecyclerView optionsListView = ViewBindings.findChildViewById(rootView, id);
      if (optionsListView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PaymentOptionsListLayoutWithMarginBinding((ConstraintLayout) rootView,
          optionsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
