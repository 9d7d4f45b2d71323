/*
 * Binds one list_item_advertisement row to its single SimpleDraweeView. bind does one lookup and
 * throws if the view is absent, so no labelled block is needed, and any binding returned holds a
 * non-null imageAd.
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

public final class ListItemAdvertisementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView imageAd;

  private ListItemAdvertisementBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView imageAd) {
    this.rootView = rootView;
    this.imageAd = imageAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so bind gets the row root. A true attachToParent requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.list_item_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAdvertisementBinding bind(@NonNull View rootView) {
    // With only one lookup, the failure message names R.id.image_ad straight from this id.
    int id = R.id.image_ad;
    SimpleDraweeView imageAd = ViewBindings.findChildViewById(rootView, id);
    if (imageAd == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens after the lookup, so a missing image_ad is reported before a wrong
    // root type.
    return new ListItemAdvertisementBinding((ConstraintLayout) rootView, imageAd);
  }
}
