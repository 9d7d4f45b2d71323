/*
 * Binds the views of one subscription option: a radio button, several price and validity texts,
 * and three framed label boxes. inflate creates the layout and passes its root to bind. bind
 * resolves fourteen children in a fixed order and throws on the first one absent, so all public
 * fields of a returned binding are non-null. The binding holds no state beyond these references
 * and sets no text or visibility itself.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutEatclubSubscriptionItemBinding implements ViewBinding {
  /**
   * rootView and subscriptionViewBox are both ConstraintLayouts but are distinct views. The root
   * is the layout's top view, while subscriptionViewBox is found among its descendants by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout passAlreadyInCartBox;

  @NonNull
  public final FrameLayout passBestValueBox;

  @NonNull
  public final FrameLayout passRateValidityBox;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final ConstraintLayout subscriptionViewBox;

  @NonNull
  public final CustomTextView textAlreadyInCart;

  @NonNull
  public final CustomTextView textBestValue;

  @NonNull
  public final CustomTextView textExpired;

  @NonNull
  public final CustomTextView textOnlyOn;

  /**
   * Typed as RelativeLayout despite its name, so it offers no setText.
   */
  @NonNull
  public final RelativeLayout textOnlyOnEatclubApp;

  @NonNull
  public final CustomTextView textPassMarkPrice;

  @NonNull
  public final CustomTextView textPassPerMonthPrice;

  @NonNull
  public final CustomTextView textPassPrice;

  @NonNull
  public final CustomTextView textPassValidity;

  /**
   * Private, so the only way to obtain a binding is through bind, after every lookup has
   * succeeded.
   */
  private LayoutEatclubSubscriptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout passAlreadyInCartBox, @NonNull FrameLayout passBestValueBox,
      @NonNull FrameLayout passRateValidityBox, @NonNull RadioButton radioButton,
      @NonNull ConstraintLayout subscriptionViewBox, @NonNull CustomTextView textAlreadyInCart,
      @NonNull CustomTextView textBestValue, @NonNull CustomTextView textExpired,
      @NonNull CustomTextView textOnlyOn, @NonNull RelativeLayout textOnlyOnEatclubApp,
      @NonNull CustomTextView textPassMarkPrice, @NonNull CustomTextView textPassPerMonthPrice,
      @NonNull CustomTextView textPassPrice, @NonNull CustomTextView textPassValidity) {
    this.rootView = rootView;
    this.passAlreadyInCartBox = passAlreadyInCartBox;
    this.passBestValueBox = passBestValueBox;
    this.passRateValidityBox = passRateValidityBox;
    this.radioButton = radioButton;
    this.subscriptionViewBox = subscriptionViewBox;
    this.textAlreadyInCart = textAlreadyInCart;
    this.textBestValue = textBestValue;
    this.textExpired = textExpired;
    this.textOnlyOn = textOnlyOn;
    this.textOnlyOnEatclubApp = textOnlyOnEatclubApp;
    this.textPassMarkPrice = textPassMarkPrice;
    this.textPassPerMonthPrice = textPassPerMonthPrice;
    this.textPassPrice = textPassPrice;
    this.textPassValidity = textPassValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatclubSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEatclubSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards so that bind gets the layout root. With
    // attach true, inflate would return parent, and the cast in bind would apply to the wrong
    // view. A supplied parent still provides layout parameters even when the root is not attached.
    View root = inflater.inflate(R.layout.layout_eatclub_subscription_item, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEatclubSubscriptionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks here with id holding the id just tried. The return inside the
    // block means the code after it runs only when a view is missing.
    missingId: {
      id = R.id.pass_already_in_cart_box;
      // findChildViewById searches the descendants of rootView, so the root's own id never counts
      // as a match.
      FrameLayout passAlreadyInCartBox = ViewBindings.findChildViewById(rootView, id);
      if (passAlreadyInCartBox == null) {
        break missingId;
      }

      id = R.id.pass_best_value_box;
      FrameLayout passBestValueBox = ViewBindings.findChildViewById(rootView, id);
      if (passBestValueBox == null) {
        break missingId;
      }

      id = R.id.pass_rate_validity_box;
      FrameLayout passRateValidityBox = ViewBindings.findChildViewById(rootView, id);
      if (passRateValidityBox == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.subscription_view_box;
      ConstraintLayout subscriptionViewBox = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionViewBox == null) {
        break missingId;
      }

      id = R.id.text_already_in_cart;
      CustomTextView textAlreadyInCart = ViewBindings.findChildViewById(rootView, id);
      if (textAlreadyInCart == null) {
        break missingId;
      }

      id = R.id.text_best_value;
      CustomTextView textBestValue = ViewBindings.findChildViewById(rootView, id);
      if (textBestValue == null) {
        break missingId;
      }

      id = R.id.text_expired;
      CustomTextView textExpired = ViewBindings.findChildViewById(rootView, id);
      if (textExpired == null) {
        break missingId;
      }

      id = R.id.text_only_on;
      CustomTextView textOnlyOn = ViewBindings.findChildViewById(rootView, id);
      if (textOnlyOn == null) {
        break missingId;
      }

      id = R.id.text_only_on_eatclub_app;
      RelativeLayout textOnlyOnEatclubApp = ViewBindings.findChildViewById(rootView, id);
      if (textOnlyOnEatclubApp == null) {
        break missingId;
      }

      id = R.id.text_pass_mark_price;
      CustomTextView textPassMarkPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPassMarkPrice == null) {
        break missingId;
      }

      id = R.id.text_pass_per_month_price;
      CustomTextView textPassPerMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPassPerMonthPrice == null) {
        break missingId;
      }

      id = R.id.text_pass_price;
      CustomTextView textPassPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPassPrice == null) {
        break missingId;
      }

      id = R.id.text_pass_validity;
      CustomTextView textPassValidity = ViewBindings.findChildViewById(rootView, id);
      if (textPassValidity == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, for instance if bind is
      // called on some container of the item view.
      return new LayoutEatclubSubscriptionItemBinding((ConstraintLayout) rootView,
          passAlreadyInCartBox, passBestValueBox, passRateValidityBox, radioButton,
          subscriptionViewBox, textAlreadyInCart, textBestValue, textExpired, textOnlyOn,
          textOnlyOnEatclubApp, textPassMarkPrice, textPassPerMonthPrice, textPassPrice,
          textPassValidity);
    }
    // Only the first missing view in lookup order is reported. With text_expired and
    // text_pass_price both absent, the message names text_expired, as package:id/text_expired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
