/*
 * View binding for layout_order_tracking_strip. bind requires the strip_icon and strip_text
 * children under the ConstraintLayout root, and both inflate overloads inflate the layout and
 * delegate to bind.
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

public final class LayoutOrderTrackingStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView stripIcon;

  @NonNull
  public final CustomTextView stripText;

  private LayoutOrderTrackingStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView stripIcon, @NonNull CustomTextView stripText) {
    this.rootView = rootView;
    this.stripIcon = stripIcon;
    this.stripText = stripText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderTrackingStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderTrackingStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed and the view is added by hand, a null parent only fails when
    // attachToParent is true, in which case addView throws.
    View root = inflater.inflate(R.layout.layout_order_tracking_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderTrackingStripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, so if both children are absent, id stops at R.id.strip_icon and only
      // that one is reported.
      id = R.id.strip_icon;
      ImageView stripIcon = ViewBindings.findChildViewById(rootView, id);
      if (stripIcon == null) {
        break missingId;
      }

      id = R.id.strip_text;
      CustomTextView stripText = ViewBindings.findChildViewById(rootView, id);
      if (stripText == null) {
        break missingId;
      }

      return new LayoutOrderTrackingStripBinding((ConstraintLayout) rootView, stripIcon, stripText);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the
    // NullPointerException message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
