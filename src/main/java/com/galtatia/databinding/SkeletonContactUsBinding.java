/*
 * Binds the skeleton_contact_us layout by holding only its root LinearLayout. No child ids are
 * looked up, so bind succeeds for any non-null LinearLayout.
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

public final class SkeletonContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletonContactUsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attachment happens below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonContactUsBinding bind(@NonNull View rootView) {
    // The @NonNull mark is not checked at run time, so this guard is what rejects a null root,
    // using "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonContactUsBinding((LinearLayout) rootView);
  }
}
