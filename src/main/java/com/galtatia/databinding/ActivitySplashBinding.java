/*
 * Gives typed access to the activity_splash layout, whose only required child is an included
 * no-network layout. inflate builds the tree and passes its root to bind. bind finds that child,
 * wraps it in a NonetworkBinding, and returns a binding around the RelativeLayout root.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding, so the no-network layout's inner views are reached through its
   * fields.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull NonetworkBinding layoutNonetwork) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; it is attached in the next step, and
    // only when the flag asks for it.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The child binding is built only after the null check, so it is never handed a missing
      // view.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, binding_layoutNonetwork);
    }
    // Reports layout_nonetwork, since that is the only id this bind can fail on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
