/*
 * Binds the skeleton_category_navigator layout, which exposes no child views, so the binding
 * carries only the root LinearLayout. Both inflate overloads build the tree and hand it to bind,
 * which checks for null and casts.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class SkeletonCategoryNavigatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonCategoryNavigatorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonCategoryNavigatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCategoryNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the root is added to it before bind
    // runs.
    View root = inflater.inflate(R.layout.skeleton_category_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCategoryNavigatorBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at run time, so this explicit check is what turns a null root
    // into a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new SkeletonCategoryNavigatorBinding((LinearLayout) rootView);
  }
}
