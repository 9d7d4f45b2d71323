/*
 * Wraps the layout_indeterminate_circular_loader layout, whose root RelativeLayout is itself the
 * progress container, so the binding needs no child lookups. Inflation hands the root to bind,
 * which only checks it for null and casts it, and getRoot and relativeProgress then return the
 * same view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtatia.R;

public final class LayoutIndeterminateCircularLoaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relativeProgress;

  private LayoutIndeterminateCircularLoaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout relativeProgress) {
    this.rootView = rootView;
    this.relativeProgress = relativeProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIndeterminateCircularLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIndeterminateCircularLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; attachToParent true with a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.layout_indeterminate_circular_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIndeterminateCircularLoaderBinding bind(@NonNull View rootView) {
    // There is no child to find, so the only failure checked is a null root, reported with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The progress field is the root itself, so a root that is not a RelativeLayout fails here
    // with a ClassCastException.
    RelativeLayout relativeProgress = (RelativeLayout) rootView;

    return new LayoutIndeterminateCircularLoaderBinding((RelativeLayout) rootView, relativeProgress
        );
  }
}
