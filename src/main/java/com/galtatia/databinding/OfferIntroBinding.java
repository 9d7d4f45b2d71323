/*
 * Resolves the twelve child views of the offer intro layout once and keeps them in public final
 * fields beside a ConstraintLayout root. inflate creates the tree and hands its root to bind. bind
 * looks the children up in a fixed order and constructs the object only when every lookup returned
 * a view; otherwise it throws, naming the first id it did not find. Nothing here sets text, images
 * or listeners, so callers fill the exposed fields after binding, and because the fields never
 * change, an instance serves only one view tree.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class OfferIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView actionButton;

  @NonNull
  public final ScrollView container;

  @NonNull
  public final ImageView copyButton;

  @NonNull
  public final Group couponGroup;

  @NonNull
  public final CustomTextView couponText;

  @NonNull
  public final SimpleDraweeView offerBanner;

  @NonNull
  public final CardView offerBannerContainer;

  @NonNull
  public final ConstraintLayout offerStripGroup;

  @NonNull
  public final ImageView offerStripImage;

  @NonNull
  public final CustomTextView offerStripText;

  @NonNull
  public final CustomTextView offerTextDescription;

  @NonNull
  public final CustomTextView offerTextHeading;

  private OfferIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionButton, @NonNull ScrollView container,
      @NonNull ImageView copyButton, @NonNull Group couponGroup, @NonNull CustomTextView couponText,
      @NonNull SimpleDraweeView offerBanner, @NonNull CardView offerBannerContainer,
      @NonNull ConstraintLayout offerStripGroup, @NonNull ImageView offerStripImage,
      @NonNull CustomTextView offerStripText, @NonNull CustomTextView offerTextDescription,
      @NonNull CustomTextView offerTextHeading) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.container = container;
    this.copyButton = copyButton;
    this.couponGroup = couponGroup;
    this.couponText = couponText;
    this.offerBanner = offerBanner;
    this.offerBannerContainer = offerBannerContainer;
    this.offerStripGroup = offerStripGroup;
    this.offerStripImage = offerStripImage;
    this.offerStripText = offerStripText;
    this.offerTextDescription = offerTextDescription;
    this.offerTextHeading = offerTextHeading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that uses no parent and attaches nothing; the caller adds getRoot() to a
    // container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only informs the layout parameters; attaching is done explicitly below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.offer_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferIntroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionButton;
      CustomTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.container;
      ScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.copyButton;
      ImageView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.couponGroup;
      Group couponGroup = ViewBindings.findChildViewById(rootView, id);
      if (couponGroup == null) {
        break missingId;
      }

      id = R.id.couponText;
      CustomTextView couponText = ViewBindings.findChildViewById(rootView, id);
      if (couponText == null) {
        break missingId;
      }

      id = R.id.offerBanner;
      SimpleDraweeView offerBanner = ViewBindings.findChildViewById(rootView, id);
      if (offerBanner == null) {
        break missingId;
      }

      id = R.id.offerBannerContainer;
      CardView offerBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerBannerContainer == null) {
        break missingId;
      }

      id = R.id.offerStripGroup;
      ConstraintLayout offerStripGroup = ViewBindings.findChildViewById(rootView, id);
      if (offerStripGroup == null) {
        break missingId;
      }

      id = R.id.offerStripImage;
      ImageView offerStripImage = ViewBindings.findChildViewById(rootView, id);
      if (offerStripImage == null) {
        break missingId;
      }

      id = R.id.offerStripText;
      CustomTextView offerStripText = ViewBindings.findChildViewById(rootView, id);
      if (offerStripText == null) {
        break missingId;
      }

      id = R.id.offerTextDescription;
      CustomTextView offerTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (offerTextDescription == null) {
        break missingId;
      }

      id = R.id.offerTextHeading;
      CustomTextView offerTextHeading = ViewBindings.findChildViewById(rootView, id);
      if (offerTextHeading == null) {
        break missingId;
      }

      // Every local is known to be non-null at this point; the root cast throws a
      // ClassCastException if the top element of the layout is not a ConstraintLayout.
      return new OfferIntroBinding((ConstraintLayout) rootView, actionButton, container, copyButton,
          couponGroup, couponText, offerBanner, offerBannerContainer, offerStripGroup,
          offerStripImage, offerStripText, offerTextDescription, offerTextHeading);
    }
    // id holds whichever lookup failed, for example R.id.couponGroup when the first three views
    // were found and the fourth was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
