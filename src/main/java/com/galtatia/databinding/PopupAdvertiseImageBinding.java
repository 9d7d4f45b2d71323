/*
 * Wraps the popup_advertise_image layout, a RelativeLayout root holding a SimpleDraweeView image
 * and a LinearLayout used as the close area. inflate inflates the layout without attaching it,
 * optionally adds it to the parent, and calls bind. bind returns a binding only when both children
 * are found, otherwise it throws naming the missing id.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class PopupAdvertiseImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final LinearLayout linearClose;

  private PopupAdvertiseImageBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imageView, @NonNull LinearLayout linearClose) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linearClose = linearClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the RelativeLayout handed to bind, which callers attach or show themselves when
    // inflate was not asked to attach.
    return rootView;
  }

  @NonNull
  public static PopupAdvertiseImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdvertiseImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is deferred so this call returns the
    // layout's own root.
    View root = inflater.inflate(R.layout.popup_advertise_image, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdvertiseImageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // The image is checked first, so if both views are absent the message names imageView.
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        id = R.id.imageView;
        break missingId;
      }

      LinearLayout linearClose = ViewBindings.findChildViewById(rootView, R.id.linearClose);
      if (linearClose == null) {
        id = R.id.linearClose;
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new PopupAdvertiseImageBinding((RelativeLayout) rootView, imageView, linearClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
