/*
 * Binds the activity_share_referral_code layout, a LinearLayout root with one required FrameLayout
 * child, rncontainer. inflate adds the root to the parent by hand when asked, then calls bind.
 * bind fails with a NullPointerException naming the id if that child is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ActivityShareReferralCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single container child; apart from the root, the binding exposes nothing else.
   */
  @NonNull
  public final FrameLayout rncontainer;

  private ActivityShareReferralCodeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout rncontainer) {
    this.rootView = rootView;
    this.rncontainer = rncontainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_share_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareReferralCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // With only one lookup, leaving this block always means R.id.rncontainer is missing.
    missingId: {
      id = R.id.rncontainer;
      FrameLayout rncontainer = ViewBindings.findChildViewById(rootView, id);
      if (rncontainer == null) {
        break missingId;
      }

      return new ActivityShareReferralCodeBinding((LinearLayout) rootView, rncontainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
