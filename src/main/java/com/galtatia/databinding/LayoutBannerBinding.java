/*
 * Typed handle on the layout_banner tree: a ConstraintLayout root holding three ImageViews and a
 * Fresco SimpleDraweeView. inflate builds the tree, optionally attaches it, and then calls bind.
 * bind finds the four children in field order and returns a binding only when all of them exist.
 * Otherwise it throws a NullPointerException with the missing resource name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class LayoutBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView close;

  /**
   * Fresco's drawee view; this class only holds it and sets no image on it.
   */
  @NonNull
  public final SimpleDraweeView loginImageFullScreen;

  @NonNull
  public final ImageView loginImageHidden;

  private LayoutBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView close, @NonNull SimpleDraweeView loginImageFullScreen,
      @NonNull ImageView loginImageHidden) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.close = close;
    this.loginImageFullScreen = loginImageFullScreen;
    this.loginImageHidden = loginImageHidden;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the return value is the banner root itself; attaching
    // through addView afterwards keeps that same result.
    View root = inflater.inflate(R.layout.layout_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in the order back_button, close, login_image_full_screen, login_image_hidden. If
    // two are missing, only the earlier one is reported.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.login_image_full_screen;
      SimpleDraweeView loginImageFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (loginImageFullScreen == null) {
        break missingId;
      }

      id = R.id.login_image_hidden;
      ImageView loginImageHidden = ViewBindings.findChildViewById(rootView, id);
      if (loginImageHidden == null) {
        break missingId;
      }

      return new LayoutBannerBinding((ConstraintLayout) rootView, backButton, close,
          loginImageFullScreen, loginImageHidden);
    }
    // Reached only via a break, with id set to the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
