/*
 * View binding, not data binding, for layout_unipay_paypal_profile_content. bind looks up the
 * three child views by id once and keeps them, with the LinearLayout root, in final fields; there
 * are no observers and nothing to rebind. Both inflate overloads end in bind, so every instance
 * comes from a successful lookup.
 */
package com.galtatia.ponchopayments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.ponchopayments.views.CustomTextView;

/**
 * View binding for the content of the unipay PayPal profile sheet: the info texts and the continue
 * button.
 */
public final class LayoutUnipayPaypalProfileContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final CustomTextView textChargeInfo;

  @NonNull
  public final CustomTextView textDescription;

  private LayoutUnipayPaypalProfileContentBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonContinue, @NonNull CustomTextView textChargeInfo,
      @NonNull CustomTextView textDescription) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.textChargeInfo = textChargeInfo;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnipayPaypalProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against one and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnipayPaypalProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, since attaching inside inflate would return the parent instead
    // of the layout root; the root is added afterwards. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_unipay_paypal_profile_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnipayPaypalProfileContentBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still set to the missing view.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.text_charge_info;
      CustomTextView textChargeInfo = ViewBindings.findChildViewById(rootView, id);
      if (textChargeInfo == null) {
        break missingId;
      }

      id = R.id.text_description;
      CustomTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException.
      return new LayoutUnipayPaypalProfileContentBinding((LinearLayout) rootView, buttonContinue,
          textChargeInfo, textDescription);
    }
    // For example, with text_charge_info absent, the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
