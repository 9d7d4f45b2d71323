/*
 * Binds the list_item_pass layout to an object with a RelativeLayout root and thirteen required
 * child views held as final fields. A caller either inflates through one of the two inflate
 * overloads or passes an existing root to bind, and both routes build the object in bind alone.
 * bind checks the ids in a fixed order and stops at the first one that is absent. Because the
 * constructor is private, no instance can exist with a missing view, and the fields never change
 * after construction.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemPassBinding {
  /**
   * Kept private and returned by getRoot; this is the exact view object given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fresco's SimpleDraweeView type is fixed here, so the view with id image_pass_item must be of
   * that class for bind to succeed.
   */
  @NonNull
  public final SimpleDraweeView imagePassItem;

  @NonNull
  public final Button layoutPassButton;

  /**
   * layoutPrice and layoutPriceStrike are separate containers, and both must be present in the
   * layout or bind throws.
   */
  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout layoutPriceStrike;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final RelativeLayout relativeDetails;

  @NonNull
  public final TextView textOrdersLeft;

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

  @NonNull
  public final TextView textValidity;

  private ListItemPassBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imagePassItem, @NonNull Button layoutPassButton,
      @NonNull LinearLayout layoutPrice, @NonNull LinearLayout layoutPriceStrike,
      @NonNull LinearLayout linearSelector, @NonNull RelativeLayout relativeDetails,
      @NonNull TextView textOrdersLeft, @NonNull TextView textPassDescription,
      @NonNull TextView textPassLabel, @NonNull TextView textPrice,
      @NonNull TextView textPriceStrike, @NonNull TextView textSubCategory,
      @NonNull TextView textValidity) {
    this.rootView = rootView;
    this.imagePassItem = imagePassItem;
    this.layoutPassButton = layoutPassButton;
    this.layoutPrice = layoutPrice;
    this.layoutPriceStrike = layoutPriceStrike;
    this.linearSelector = linearSelector;
    this.relativeDetails = relativeDetails;
    this.textOrdersLeft = textOrdersLeft;
    this.textPassDescription = textPassDescription;
    this.textPassLabel = textPassLabel;
    this.textPrice = textPrice;
    this.textPriceStrike = textPriceStrike;
    this.textSubCategory = textSubCategory;
    this.textValidity = textValidity;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root params of the right type. The
    // false flag keeps the result as the row's own root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.list_item_pass, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a root that callers bind
    // themselves.
    return bind(root);
  }

  @NonNull
  public static ListItemPassBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // The labeled block turns each null lookup into a jump to the shared error code, with id
    // naming the view that was not found.
    missingId: {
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

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.layout_price_strike;
      LinearLayout layoutPriceStrike = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceStrike == null) {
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

      // text_orders_left and text_validity are required only by this layout and are absent from
      // the item_pass_offer binding, so one root cannot serve both bindings.
      id = R.id.text_orders_left;
      TextView textOrdersLeft = ViewBindings.findChildViewById(rootView, id);
      if (textOrdersLeft == null) {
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

      id = R.id.text_validity;
      TextView textValidity = ViewBindings.findChildViewById(rootView, id);
      if (textValidity == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other top view causes a ClassCastException here
      // instead of the missing-view error.
      return new ListItemPassBinding((RelativeLayout) rootView, imagePassItem, layoutPassButton,
          layoutPrice, layoutPriceStrike, linearSelector, relativeDetails, textOrdersLeft,
          textPassDescription, textPassLabel, textPrice, textPriceStrike, textSubCategory,
          textValidity);
    }
    // getResourceName turns the numeric id into a package:type/entry name, for example
    // "com.galtatia:id/text_validity" when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
