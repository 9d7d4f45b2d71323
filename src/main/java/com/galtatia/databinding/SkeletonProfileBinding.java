/*
 * Inflates R.layout.skeleton_profile and exposes its LinearLayout root and one RelativeLayout
 * descendant, relative_personal_info. inflate defers to bind, which builds the binding only when
 * that view is found, so relativePersonalInfo is never null on a returned object.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class SkeletonProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under relative_personal_info must be a RelativeLayout or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout relativePersonalInfo;

  private SkeletonProfileBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout relativePersonalInfo) {
    this.rootView = rootView;
    this.relativePersonalInfo = relativePersonalInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching, when asked for, is done by addView and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonProfileBinding bind(@NonNull View rootView) {
    // If the view is missing, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.relative_personal_info;
      RelativeLayout relativePersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (relativePersonalInfo == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new SkeletonProfileBinding((LinearLayout) rootView, relativePersonalInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
