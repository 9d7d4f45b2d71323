/*
 * Binds the customisation radio item layout, exposing the radio button, the price and struck price
 * texts, and the root RelativeLayout under a second name. inflate builds the view tree and hands
 * it to bind. bind resolves the three children by ID and returns a populated binding, or throws
 * naming the first ID it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomisationRadioItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RelativeLayout radioItemLayout;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textStrikedPrice;

  private CustomisationRadioItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton, @NonNull RelativeLayout radioItemLayout,
      @NonNull CustomTextView textPrice, @NonNull CustomTextView textStrikedPrice) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.radioItemLayout = radioItemLayout;
    this.textPrice = textPrice;
    this.textStrikedPrice = textStrikedPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that LayoutInflater returns the inflated layout itself; with true it
    // would return the parent, and bind would then search the wrong view. Attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.customisation_radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationRadioItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // radioItemLayout is the root cast, not a lookup, because findChildViewById searches only
      // below the root. It therefore never triggers the missing-ID path, and it is the same object
      // that getRoot returns.
      RelativeLayout radioItemLayout = (RelativeLayout) rootView;

      id = R.id.text_price;
      CustomTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_striked_price;
      CustomTextView textStrikedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textStrikedPrice == null) {
        break missingId;
      }

      // Both the first argument and radioItemLayout are the same rootView, cast twice to
      // RelativeLayout.
      return new CustomisationRadioItemBinding((RelativeLayout) rootView, radioButton,
          radioItemLayout, textPrice, textStrikedPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
