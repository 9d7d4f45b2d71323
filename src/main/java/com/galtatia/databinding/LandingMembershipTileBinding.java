/*
 * Binds the landing membership tile: a CardView root holding a Fresco brand image and two text
 * views. inflate loads the layout and passes the root to bind, which finds brand_image,
 * brand_offer_text and brand_psla_text in that order and throws a NullPointerException naming the
 * first missing one.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LandingMembershipTileBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Fresco drawee view, so its image is loaded through Fresco rather than assigned as a plain
   * bitmap.
   */
  @NonNull
  public final SimpleDraweeView brandImage;

  @NonNull
  public final CustomTextView brandOfferText;

  /**
   * Third and last lookup in bind, so it is reported missing only when the other two were found.
   */
  @NonNull
  public final CustomTextView brandPslaText;

  private LandingMembershipTileBinding(@NonNull CardView rootView,
      @NonNull SimpleDraweeView brandImage, @NonNull CustomTextView brandOfferText,
      @NonNull CustomTextView brandPslaText) {
    this.rootView = rootView;
    this.brandImage = brandImage;
    this.brandOfferText = brandOfferText;
    this.brandPslaText = brandPslaText;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public CardView getRoot_2() {
    return rootView;
  }

  @NonNull
  public static LandingMembershipTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingMembershipTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It must be non-null when attachToParent is true, or
    // addView throws.
    View root = inflater.inflate(R.layout.landing_membership_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingMembershipTileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brand_image;
      SimpleDraweeView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.brand_offer_text;
      CustomTextView brandOfferText = ViewBindings.findChildViewById(rootView, id);
      if (brandOfferText == null) {
        break missingId;
      }

      id = R.id.brand_psla_text;
      CustomTextView brandPslaText = ViewBindings.findChildViewById(rootView, id);
      if (brandPslaText == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast throws ClassCastException if the
      // root is not a CardView.
      return new LandingMembershipTileBinding((CardView) rootView, brandImage, brandOfferText,
          brandPslaText);
    }
    // Turns the id of the failed lookup into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
