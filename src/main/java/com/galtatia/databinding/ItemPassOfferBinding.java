/*
 * Inflates the item_pass_offer layout, or wraps a copy that is already inflated, and exposes its
 * root and eleven child views as typed final fields. Both inflate overloads end in bind, which
 * does every lookup. The private constructor only stores what bind found, so any instance a caller
 * receives has all twelve references non-null. If the layout lacks one of the ids, or its top view
 * is not a RelativeLayout, bind throws rather than returning a partly filled object. The class
 * holds view references only and keeps no other state.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

import androidx.viewbinding.ViewBindings;

public final class ItemPassOfferBinding {
  /**
   * The same view that was passed to bind; getRoot hands it back unchanged, and it is the one
   * field kept private.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageInfo;

  /**
   * Typed as Fresco's SimpleDraweeView, so image_pass_item in the layout must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imagePassItem;

  @NonNull
  public final Button layoutPassButton;

  @NonNull
  public final LinearLayout linearPrice;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final RelativeLayout relativeDetails;

  @NonNull
  public final TextView textPassDescription;

  @NonNull
  public final TextView textPassLabel;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceStrike;

  @NonNull
  public final TextView textSubCategory;

  private ItemPassOfferBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageInfo,
      @NonNull SimpleDraweeView imagePassItem, @NonNull Button layoutPassButton,
      @NonNull LinearLayout linearPrice, @NonNull LinearLayout linearSelector,
      @NonNull RelativeLayout relativeDetails, @NonNull TextView textPassDescription,
      @NonNull TextView textPassLabel, @NonNull TextView textPrice,
      @NonNull TextView textPriceStrike, @NonNull TextView textSubCategory) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
    this.imagePassItem = imagePassItem;
    this.layoutPassButton = layoutPassButton;
    this.linearPrice = linearPrice;
    this.linearSelector = linearSelector;
    this.relativeDetails = relativeDetails;
    this.textPassDescription = textPassDescription;
    this.textPassLabel = textPassLabel;
    this.textPrice = textPrice;
    this.textPriceStrike = textPriceStrike;
    this.textSubCategory = textSubCategory;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params that suit the parent type.
    // Attaching is left to the step below, so the view returned is always the layout's own root
    // and never the parent.
    View root = inflater.inflate(R.layout.item_pass_offer, parent, false);
    // A true attachToParent needs a non-null parent, despite the annotation; with null, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassOfferBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being looked up.
    // Only the return at the end of the block skips the throw below.
    missingId: {
      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.image_pass_item;
      SimpleDraweeView imagePassItem = ViewBindings.findChildViewById(rootView, id);
      if (imagePassItem == null) {
        break missingId;
      }

      id = R.id.layout_pass_button;
      Button layoutPassButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassButton == null) {
        break missingId;
      }

      id = R.id.linear_price;
      LinearLayout linearPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearPrice == null) {
        break missingId;
      }

      id = R.id.linear_selector;
      LinearLayout linearSelector = ViewBindings.findChildViewById(rootView, id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.relative_details;
      RelativeLayout relativeDetails = ViewBindings.findChildViewById(rootView, id);
      if (relativeDetails == null) {
        break missingId;
      }

      id = R.id.text_pass_description;
      TextView textPassDescription = ViewBindings.findChildViewById(rootView, id);
      if (textPassDescription == null) {
        break missingId;
      }

      id = R.id.text_pass_label;
      TextView textPassLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPassLabel == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_strike;
      TextView textPriceStrike = ViewBindings.findChildViewById(rootView, id);
      if (textPriceStrike == null) {
        break missingId;
      }

      id = R.id.text_sub_category;
      TextView textSubCategory = ViewBindings.findChildViewById(rootView, id);
      if (textSubCategory == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout. Any other root type throws
      // ClassCastException here, even after all eleven lookups have succeeded.
      return new ItemPassOfferBinding((RelativeLayout) rootView, imageInfo, imagePassItem,
          layoutPassButton, linearPrice, linearSelector, relativeDetails, textPassDescription,
          textPassLabel, textPrice, textPriceStrike, textSubCategory);
    }
    // For example, if image_info is absent, id equals R.id.image_info and the message reads
    // "Missing required view with ID: com.galtatia:id/image_info". Later ids are not checked at
    // all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
