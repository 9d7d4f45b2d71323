/*
 * Binds a layout of three parallel sections, cards, VPAs and wallets, each with a ConstraintLayout
 * group, a heading, a description and an image, plus a secure image and text pair, all under a
 * ConstraintLayout root. inflate inflates the layout detached, attaches it to the parent on
 * request and passes the root to bind. bind searches all fourteen child ids in a fixed order and
 * returns the binding only if every one is found. The first absent id ends the search with an
 * exception carrying its resource name.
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
import com.galtatia.util.CustomTextView;

public final class LinkedPaymentsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView cardsDescriptionTextView;

  @NonNull
  public final CustomTextView cardsHeadingTextView;

  @NonNull
  public final ImageView cardsImageView;

  @NonNull
  public final ConstraintLayout cardsViewGroup;

  @NonNull
  public final ImageView secureImageView;

  @NonNull
  public final CustomTextView secureTextView;

  @NonNull
  public final CustomTextView vpasDescriptionTextView;

  @NonNull
  public final CustomTextView vpasHeadingTextView;

  @NonNull
  public final ImageView vpasImageView;

  @NonNull
  public final ConstraintLayout vpasViewGroup;

  @NonNull
  public final CustomTextView walletsDescriptionTextView;

  @NonNull
  public final CustomTextView walletsHeadingTextView;

  @NonNull
  public final ImageView walletsImageView;

  @NonNull
  public final ConstraintLayout walletsViewGroup;

  private LinkedPaymentsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView cardsDescriptionTextView,
      @NonNull CustomTextView cardsHeadingTextView, @NonNull ImageView cardsImageView,
      @NonNull ConstraintLayout cardsViewGroup, @NonNull ImageView secureImageView,
      @NonNull CustomTextView secureTextView,
      @NonNull CustomTextView vpasDescriptionTextView,
      @NonNull CustomTextView vpasHeadingTextView, @NonNull ImageView vpasImageView,
      @NonNull ConstraintLayout vpasViewGroup,
      @NonNull CustomTextView walletsDescriptionTextView,
      @NonNull CustomTextView walletsHeadingTextView, @NonNull ImageView walletsImageView,
      @NonNull ConstraintLayout walletsViewGroup) {
    this.rootView = rootView;
    this.cardsDescriptionTextView = cardsDescriptionTextView;
    this.cardsHeadingTextView = cardsHeadingTextView;
    this.cardsImageView = cardsImageView;
    this.cardsViewGroup = cardsViewGroup;
    this.secureImageView = secureImageView;
    this.secureTextView = secureTextView;
    this.vpasDescriptionTextView = vpasDescriptionTextView;
    this.vpasHeadingTextView = vpasHeadingTextView;
    this.vpasImageView = vpasImageView;
    this.vpasViewGroup = vpasViewGroup;
    this.walletsDescriptionTextView = walletsDescriptionTextView;
    this.walletsHeadingTextView = walletsHeadingTextView;
    this.walletsImageView = walletsImageView;
    this.walletsViewGroup = walletsViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedPaymentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedPaymentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, only supplies layout params, since attachToRoot is false; adding
    // to it is done below, so this call returns the layout's own root.
    View root = inflater.inflate(R.layout.linked_payments_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedPaymentsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step assigns id before searching, so a break carries the failing id out of the block.
    // Example: if the four cards views and both secure views are found but vpasDescriptionTextView
    // is not, the seventh lookup breaks with id set to R.id.vpasDescriptionTextView and the
    // remaining seven ids are never searched.
    missingId: {
      id = R.id.cardsDescriptionTextView;
      CustomTextView cardsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardsDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.cardsHeadingTextView;
      CustomTextView cardsHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardsHeadingTextView == null) {
        break missingId;
      }

      id = R.id.cardsImageView;
      ImageView cardsImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardsImageView == null) {
        break missingId;
      }

      id = R.id.cardsViewGroup;
      // The generic result is cast to ConstraintLayout at this assignment, so a view with this id
      // but of another class throws ClassCastException instead of taking the missing-view path;
      // the image and text lookups behave the same way.
      ConstraintLayout cardsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (cardsViewGroup == null) {
        break missingId;
      }

      id = R.id.secureImageView;
      ImageView secureImageView = ViewBindings.findChildViewById(rootView, id);
      if (secureImageView == null) {
        break missingId;
      }

      id = R.id.secureTextView;
      CustomTextView secureTextView = ViewBindings.findChildViewById(rootView, id);
      if (secureTextView == null) {
        break missingId;
      }

      id = R.id.vpasDescriptionTextView;
      CustomTextView vpasDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (vpasDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.vpasHeadingTextView;
      CustomTextView vpasHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (vpasHeadingTextView == null) {
        break missingId;
      }

      id = R.id.vpasImageView;
      ImageView vpasImageView = ViewBindings.findChildViewById(rootView, id);
      if (vpasImageView == null) {
        break missingId;
      }

      id = R.id.vpasViewGroup;
      ConstraintLayout vpasViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (vpasViewGroup == null) {
        break missingId;
      }

      // The wallets lookups mirror the cards and vpas ones; a layout lacking only the wallets
      // section still fails here, since every id is required.
      id = R.id.walletsDescriptionTextView;
      CustomTextView walletsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletsDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.walletsHeadingTextView;
      CustomTextView walletsHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (walletsHeadingTextView == null) {
        break missingId;
      }

      id = R.id.walletsImageView;
      ImageView walletsImageView = ViewBindings.findChildViewById(rootView, id);
      if (walletsImageView == null) {
        break missingId;
      }

      id = R.id.walletsViewGroup;
      ConstraintLayout walletsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (walletsViewGroup == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout, even when
      // every child was found.
      return new LinkedPaymentsLayoutBinding((ConstraintLayout) rootView, cardsDescriptionTextView,
          cardsHeadingTextView, cardsImageView, cardsViewGroup, secureImageView, secureTextView,
          vpasDescriptionTextView, vpasHeadingTextView, vpasImageView, vpasViewGroup,
          walletsDescriptionTextView, walletsHeadingTextView, walletsImageView, walletsViewGroup);
    }
    // Reached only via a break; getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
