/*
 * Binds a customisation option row: a RelativeLayout root with a CheckBox and two price texts, one
 * for the current price and one for the struck-through price. Either inflate overload inflates the
 * row and calls bind, which finds the three children in order and throws for the first one
 * missing. Adapters can then set the checkbox state and the price texts through the fields.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomisationCheckboxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CustomTextView textPrice;

  /**
   * A separate view from textPrice, so both prices can be shown at once or hidden independently.
   */
  @NonNull
  public final CustomTextView textStrikedPrice;

  private CustomisationCheckboxItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull CustomTextView textPrice,
      @NonNull CustomTextView textStrikedPrice) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.textPrice = textPrice;
    this.textStrikedPrice = textStrikedPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, which keeps the parent's layout params; a list adapter would
    // pass a parent with attachToParent false.
    View root = inflater.inflate(R.layout.customisation_checkbox_item, parent, false);
    // With true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationCheckboxItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block allows one exit for every lookup failure. id records the last id tried, so
    // the exception below names the missing view.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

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

      // The root cast succeeds only when the row's top view is a RelativeLayout; otherwise a
      // ClassCastException is thrown.
      return new CustomisationCheckboxItemBinding((RelativeLayout) rootView, checkbox, textPrice,
          textStrikedPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
