/*
 * Wraps the refund_progress_status_view layout, a LinearLayout root with a progress bar view and a
 * state text. inflate inflates without attaching, adds the root to the parent on request, and
 * passes it to bind. bind finds both children under the root and returns the binding, or throws
 * naming the first missing id.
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

public final class RefundProgressStatusViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any widget class under refund_progress_bar is accepted.
   */
  @NonNull
  public final View refundProgressBar;

  @NonNull
  public final CustomTextView refundState;

  private RefundProgressStatusViewBinding(@NonNull LinearLayout rootView,
      @NonNull View refundProgressBar, @NonNull CustomTextView refundState) {
    this.rootView = rootView;
    this.refundProgressBar = refundProgressBar;
    this.refundState = refundState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static RefundProgressStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundProgressStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the return value is the layout's root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.refund_progress_status_view, parent, false);
    // parent must not be null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundProgressStatusViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // Checked before refund_state, so a layout missing both reports refund_progress_bar.
      View refundProgressBar = ViewBindings.findChildViewById(rootView, R.id.refund_progress_bar);
      if (refundProgressBar == null) {
        id = R.id.refund_progress_bar;
        break missingId;
      }

      CustomTextView refundState = ViewBindings.findChildViewById(rootView, R.id.refund_state);
      if (refundState == null) {
        id = R.id.refund_state;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RefundProgressStatusViewBinding((LinearLayout) rootView, refundProgressBar,
          refundState);
    }
    // Builds a message such as com.galtatia:id/refund_state from the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
