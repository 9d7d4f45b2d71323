/*
 * Wraps the fragment_free_food layout, whose binding exposes nothing but its FrameLayout root.
 * inflate builds the tree, optionally attaches it to a parent, and passes the root to bind, which
 * only checks it for null and casts it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class FragmentFreeFoodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentFreeFoodBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_free_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeFoodBinding bind(@NonNull View rootView) {
    // In Java, casting null does not throw, so without this check a null root would produce a
    // binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootView must be a FrameLayout, or this cast throws a ClassCastException.
    return new FragmentFreeFoodBinding((FrameLayout) rootView);
  }
}
