/*
 * Binds a button-like layout that holds an image and a label under a ConstraintLayout root.
 * inflate builds the layout and hands the root to bind, which requires both children. bind checks
 * menu_image before menu_label and throws naming the first one missing.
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

public final class LayoutFilterAndMenuButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuImage;

  /**
   * Typed as a plain TextView, unlike the CustomTextView labels in the other bindings, so only
   * TextView methods are available through it.
   */
  @NonNull
  public final TextView menuLabel;

  private LayoutFilterAndMenuButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView menuImage, @NonNull TextView menuLabel) {
    this.rootView = rootView;
    this.menuImage = menuImage;
    this.menuLabel = menuLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterAndMenuButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterAndMenuButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the layout root, not parent, reaches bind. The root is added
    // afterwards only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_filter_and_menu_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterAndMenuButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.menu_image;
      ImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.menu_label;
      TextView menuLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even when
      // both children were found.
      return new LayoutFilterAndMenuButtonBinding((ConstraintLayout) rootView, menuImage,
          menuLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
