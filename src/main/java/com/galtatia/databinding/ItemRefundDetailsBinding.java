/*
 * Binds a key-value row whose LinearLayout root holds two text views, refundKey and refundValue.
 * bind looks up refund_key and then refund_value, and builds the binding only when both exist.
 * Otherwise it throws a NullPointerException naming the first absent one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ItemRefundDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView refundKey;

  @NonNull
  public final CustomTextView refundValue;

  private ItemRefundDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView refundKey, @NonNull CustomTextView refundValue) {
    this.rootView = rootView;
    this.refundKey = refundKey;
    this.refundValue = refundValue;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ItemRefundDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefundDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_refund_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefundDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refund_key;
      CustomTextView refundKey = ViewBindings.findChildViewById(rootView, id);
      if (refundKey == null) {
        break missingId;
      }

      // Searched only after refund_key was found, so a row missing both views reports refund_key.
      id = R.id.refund_value;
      CustomTextView refundValue = ViewBindings.findChildViewById(rootView, id);
      if (refundValue == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a LinearLayout.
      return new ItemRefundDetailsBinding((LinearLayout) rootView, refundKey, refundValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
