/*
 * Binds the layout_bogo_bottom_strip resource, a ConstraintLayout holding a CustomTextView and an
 * ImageView, to two typed fields. Callers can inflate it, with or without a parent, or bind an
 * existing root. bind looks up bogo_bottom_strip_text and then sparkles_icon, and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutBogoBottomStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bogoBottomStripText;

  @NonNull
  public final ImageView sparklesIcon;

  /**
   * Private; bind is the only caller, and it passes views it has already null-checked.
   */
  private LayoutBogoBottomStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bogoBottomStripText, @NonNull ImageView sparklesIcon) {
    this.rootView = rootView;
    this.bogoBottomStripText = bogoBottomStripText;
    this.sparklesIcon = sparklesIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBogoBottomStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBogoBottomStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here. When attachToParent is set, addView below attaches instead, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_bogo_bottom_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBogoBottomStripBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Two lookups; if both views are absent, the message names bogo_bottom_strip_text because it
    // is checked first.
    missingId: {
      id = R.id.bogo_bottom_strip_text;
      CustomTextView bogoBottomStripText = ViewBindings.findChildViewById(rootView, id);
      if (bogoBottomStripText == null) {
        break missingId;
      }

      id = R.id.sparkles_icon;
      ImageView sparklesIcon = ViewBindings.findChildViewById(rootView, id);
      if (sparklesIcon == null) {
        break missingId;
      }

      return new LayoutBogoBottomStripBinding((ConstraintLayout) rootView, bogoBottomStripText,
          sparklesIcon);
    }
    // Reached only via a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
