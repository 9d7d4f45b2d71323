/*
 * View binding for layout_order_tracking_bottom_banner. It checks for one required child, the
 * SimpleDraweeView with id bottom_banner, and exposes the root both through getRoot and as
 * bottomBannersView.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class LayoutOrderTrackingBottomBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView bottomBanner;

  @NonNull
  public final ConstraintLayout bottomBannersView;

  private LayoutOrderTrackingBottomBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView bottomBanner, @NonNull ConstraintLayout bottomBannersView) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.bottomBannersView = bottomBannersView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderTrackingBottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderTrackingBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_order_tracking_bottom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderTrackingBottomBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only bottom_banner can be missing, so on the single break id still holds
      // R.id.bottom_banner and the message names it.
      id = R.id.bottom_banner;
      SimpleDraweeView bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      // bottomBannersView is the root itself, not a lookup, so it can never be missing; both
      // fields reference the same ConstraintLayout.
      ConstraintLayout bottomBannersView = (ConstraintLayout) rootView;

      return new LayoutOrderTrackingBottomBannerBinding((ConstraintLayout) rootView, bottomBanner,
          bottomBannersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
