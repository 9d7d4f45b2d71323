/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding an image view with id
 * referral_image. Both inflate overloads end in bind, which looks that child up and throws
 * NullPointerException naming the id if it is absent.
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

public final class LayoutTopImageComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView referralImage;

  @NonNull
  public final ConstraintLayout topImageComponent;

  private LayoutTopImageComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView referralImage, @NonNull ConstraintLayout topImageComponent) {
    this.rootView = rootView;
    this.referralImage = referralImage;
    this.topImageComponent = topImageComponent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopImageComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopImageComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then adds the view itself; with attachToParent true and a
    // null parent this throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_top_image_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopImageComponentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block leaves id holding the view that was not found, so the
    // message below can name it by resource name.
    missingId: {
      id = R.id.referral_image;
      SimpleDraweeView referralImage = ViewBindings.findChildViewById(rootView, id);
      if (referralImage == null) {
        break missingId;
      }

      // This is the root itself, so getRoot() and topImageComponent return the same object; a root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout topImageComponent = (ConstraintLayout) rootView;

      return new LayoutTopImageComponentBinding((ConstraintLayout) rootView, referralImage,
          topImageComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
