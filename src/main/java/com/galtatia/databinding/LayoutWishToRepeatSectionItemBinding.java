/*
 * Binds a layout whose root is itself a ComposeView, so there are no children to search and bind
 * only casts the root.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LayoutWishToRepeatSectionItemBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView cvWishToRepeat;

  private LayoutWishToRepeatSectionItemBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView cvWishToRepeat) {
    this.rootView = rootView;
    this.cvWishToRepeat = cvWishToRepeat;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWishToRepeatSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWishToRepeatSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is handled below.
    View root = inflater.inflate(R.layout.layout_wish_to_repeat_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWishToRepeatSectionItemBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null root is rejected here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object serves as both the root and cvWishToRepeat; a root of any other class throws
    // ClassCastException.
    ComposeView cvWishToRepeat = (ComposeView) rootView;

    return new LayoutWishToRepeatSectionItemBinding((ComposeView) rootView, cvWishToRepeat);
  }
}
