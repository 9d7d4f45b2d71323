/*
 * Binds one list_attached_images_item row to its thumbnail ImageView and a second ImageView,
 * removeImageIcon, both looked up under a ConstraintLayout root. Either inflate overload leads to
 * bind, which returns a binding only if both are found.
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

import com.galtatia.R;

public final class ListAttachedImagesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachedImageThumbnail;

  @NonNull
  public final ImageView removeImageIcon;

  private ListAttachedImagesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachedImageThumbnail, @NonNull ImageView removeImageIcon) {
    this.rootView = rootView;
    this.attachedImageThumbnail = attachedImageThumbnail;
    this.removeImageIcon = removeImageIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same instance that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ListAttachedImagesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAttachedImagesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when asked, is done by the next line
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.list_attached_images_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAttachedImagesItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The thumbnail is checked first, so if neither view exists the message names
    // attached_image_thumbnail.
    missingId: {
      id = R.id.attached_image_thumbnail;
      ImageView attachedImageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (attachedImageThumbnail == null) {
        break missingId;
      }

      id = R.id.remove_image_icon;
      ImageView removeImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeImageIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups, so a wrong root type with a
      // missing child reports the missing child, not a ClassCastException.
      return new ListAttachedImagesItemBinding((ConstraintLayout) rootView,
          attachedImageThumbnail, removeImageIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
