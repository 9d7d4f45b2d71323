/*
 * Binds the layout_navigation_strip layout to an object holding its ConstraintLayout root and
 * seven child views: an image, the strip container, a button, header and description text views, a
 * container for those two texts and a Lottie animation view. inflate builds the tree and hands the
 * root to bind, which looks up the children one by one in a fixed order. The first absent child
 * ends the search and its id is reported in a NullPointerException, so a returned binding has no
 * null fields.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutNavigationStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageCross;

  @NonNull
  public final ConstraintLayout layoutStrip;

  @NonNull
  public final CustomTextView stripButton;

  @NonNull
  public final CustomTextView stripDescription;

  @NonNull
  public final CustomTextView stripHeader;

  @NonNull
  public final ConstraintLayout stripHeaderAndDesc;

  @NonNull
  public final LottieAnimationView stripIcon;

  private LayoutNavigationStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageCross, @NonNull ConstraintLayout layoutStrip,
      @NonNull CustomTextView stripButton, @NonNull CustomTextView stripDescription,
      @NonNull CustomTextView stripHeader, @NonNull ConstraintLayout stripHeaderAndDesc,
      @NonNull LottieAnimationView stripIcon) {
    this.rootView = rootView;
    this.imageCross = imageCross;
    this.layoutStrip = layoutStrip;
    this.stripButton = stripButton;
    this.stripDescription = stripDescription;
    this.stripHeader = stripHeader;
    this.stripHeaderAndDesc = stripHeaderAndDesc;
    this.stripIcon = stripIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked; that path needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_navigation_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationStripBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the view it was seeking.
    missingId: {
      id = R.id.image_cross;
      ImageView imageCross = ViewBindings.findChildViewById(rootView, id);
      if (imageCross == null) {
        break missingId;
      }

      // layoutStrip is searched for as a child, so it is a separate view from the root even though
      // both are ConstraintLayouts.
      id = R.id.layout_strip;
      ConstraintLayout layoutStrip = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrip == null) {
        break missingId;
      }

      id = R.id.strip_button;
      CustomTextView stripButton = ViewBindings.findChildViewById(rootView, id);
      if (stripButton == null) {
        break missingId;
      }

      id = R.id.strip_description;
      CustomTextView stripDescription = ViewBindings.findChildViewById(rootView, id);
      if (stripDescription == null) {
        break missingId;
      }

      id = R.id.strip_header;
      CustomTextView stripHeader = ViewBindings.findChildViewById(rootView, id);
      if (stripHeader == null) {
        break missingId;
      }

      // Example: if both strip_header_and_desc and strip_icon are absent, the lookup stops here
      // and the message names only strip_header_and_desc.
      id = R.id.strip_header_and_desc;
      ConstraintLayout stripHeaderAndDesc = ViewBindings.findChildViewById(rootView, id);
      if (stripHeaderAndDesc == null) {
        break missingId;
      }

      // The generic result is cast to LottieAnimationView on assignment, so a view of another type
      // under this id throws ClassCastException.
      id = R.id.strip_icon;
      LottieAnimationView stripIcon = ViewBindings.findChildViewById(rootView, id);
      if (stripIcon == null) {
        break missingId;
      }

      // All seven children are known to be non-null here; the root cast throws if the layout's
      // root is not a ConstraintLayout.
      return new LayoutNavigationStripBinding((ConstraintLayout) rootView, imageCross, layoutStrip,
          stripButton, stripDescription, stripHeader, stripHeaderAndDesc, stripIcon);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the view
    // rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
