/*
 * Binds layout_footer_locate_from_map, whose root LinearLayout is also its one exposed view, so
 * bind performs no child lookup and rootView and linearFooter refer to the same object.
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

public final class LayoutFooterLocateFromMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearFooter;

  private LayoutFooterLocateFromMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearFooter) {
    this.rootView = rootView;
    this.linearFooter = linearFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterLocateFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterLocateFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; attaching, when asked for, happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_footer_locate_from_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterLocateFromMapBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming rootView before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout; the constructor call
    // below casts the same view again.
    LinearLayout linearFooter = (LinearLayout) rootView;

    return new LayoutFooterLocateFromMapBinding((LinearLayout) rootView, linearFooter);
  }
}
