/*
 * Wraps the layout_apply_pass_button resource: a ConstraintLayout with one required
 * CustomTextView, label_button. Both inflate overloads end in bind, which fails with a
 * NullPointerException naming that id when the child is absent.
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

public final class LayoutApplyPassButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView labelButton;

  /**
   * Called only by bind, so labelButton is never null.
   */
  private LayoutApplyPassButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView labelButton) {
    this.rootView = rootView;
    this.labelButton = labelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutApplyPassButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutApplyPassButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. addView below does that only when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.layout_apply_pass_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutApplyPassButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Even with a single lookup, the labelled block still routes its one failure to the shared
    // error path below.
    missingId: {
      id = R.id.label_button;
      CustomTextView labelButton = ViewBindings.findChildViewById(rootView, id);
      if (labelButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here.
      return new LayoutApplyPassButtonBinding((ConstraintLayout) rootView, labelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
