/*
 * Wraps the layout_bottom_freebie_strip resource: a ConstraintLayout whose single required child
 * is the CustomTextView text_sampling_bottom_strip. inflate creates the tree, attaches it to
 * parent on request, and calls bind. bind returns the binding, or throws a NullPointerException
 * naming the id when the child is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutBottomFreebieStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only typed child; the root itself is reached through getRoot().
   */
  @NonNull
  public final CustomTextView textSamplingBottomStrip;

  private LayoutBottomFreebieStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView textSamplingBottomStrip) {
    this.rootView = rootView;
    this.textSamplingBottomStrip = textSamplingBottomStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomFreebieStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomFreebieStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is always the strip's own root view, which
    // addView then places in parent if asked.
    View root = inflater.inflate(R.layout.layout_bottom_freebie_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomFreebieStripBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.text_sampling_bottom_strip;
      CustomTextView textSamplingBottomStrip = ViewBindings.findChildViewById(rootView, id);
      if (textSamplingBottomStrip == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown.
      return new LayoutBottomFreebieStripBinding((ConstraintLayout) rootView,
          textSamplingBottomStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
