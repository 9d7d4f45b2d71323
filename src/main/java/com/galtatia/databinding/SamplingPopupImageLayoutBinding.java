/*
 * Wraps an inflated popup image cell: a ConstraintLayout root holding a CardView, a Fresco
 * SimpleDraweeView and a CustomTextView, all exposed as final fields. Either inflate overload
 * inflates the layout and hands the root to bind. bind finds each child by id and builds the
 * holder, or throws if any child is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class SamplingPopupImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView container;

  @NonNull
  public final SimpleDraweeView samplingImage;

  @NonNull
  public final ConstraintLayout samplingImagesLayout;

  @NonNull
  public final CustomTextView textImageNumber;

  private SamplingPopupImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView container, @NonNull SimpleDraweeView samplingImage,
      @NonNull ConstraintLayout samplingImagesLayout, @NonNull CustomTextView textImageNumber) {
    this.rootView = rootView;
    this.container = container;
    this.samplingImage = samplingImage;
    this.samplingImagesLayout = samplingImagesLayout;
    this.textImageNumber = textImageNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SamplingPopupImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SamplingPopupImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent supply layout params, and attaching
    // happens separately. A true attachToParent with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.sampling_popup_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SamplingPopupImageLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.sampling_image;
      SimpleDraweeView samplingImage = ViewBindings.findChildViewById(rootView, id);
      if (samplingImage == null) {
        break missingId;
      }

      // samplingImagesLayout is the root itself, so it needs no lookup or null check. rootView
      // must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout samplingImagesLayout = (ConstraintLayout) rootView;

      id = R.id.text_image_number;
      CustomTextView textImageNumber = ViewBindings.findChildViewById(rootView, id);
      if (textImageNumber == null) {
        break missingId;
      }

      return new SamplingPopupImageLayoutBinding((ConstraintLayout) rootView, container,
          samplingImage, samplingImagesLayout, textImageNumber);
    }
    // id still holds the last id tried. For example, a missing sampling_image puts that id's full
    // resource name, in package:type/entry form, into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
