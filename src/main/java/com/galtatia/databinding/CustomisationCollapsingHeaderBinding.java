/*
 * Binds the collapsing header used when customising an item: a ConstraintLayout root with name and
 * price texts and a veg-mark image. Both inflate overloads inflate the header and pass it to bind.
 * bind resolves the three views in order and creates the binding only when all are present.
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

public final class CustomisationCollapsingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView itemNameHeader;

  @NonNull
  public final CustomTextView itemPriceHeader;

  /**
   * An ImageView rather than text, so callers set an image resource or visibility on it instead of
   * text.
   */
  @NonNull
  public final ImageView vegMarkHeader;

  /**
   * Private, so every instance comes from bind with all three views confirmed non-null.
   */
  private CustomisationCollapsingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView itemNameHeader, @NonNull CustomTextView itemPriceHeader,
      @NonNull ImageView vegMarkHeader) {
    this.rootView = rootView;
    this.itemNameHeader = itemNameHeader;
    this.itemPriceHeader = itemPriceHeader;
    this.vegMarkHeader = vegMarkHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomisationCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomisationCollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching still applies the parent's layout params; the binding's root
    // stays the header itself even when it is attached.
    View root = inflater.inflate(R.layout.customisation_collapsing_header, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomisationCollapsingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. For example, if item_name_header is found but
    // item_price_header is not, the break leaves id as item_price_header, and veg_mark_header is
    // never searched.
    missingId: {
      id = R.id.item_name_header;
      CustomTextView itemNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemNameHeader == null) {
        break missingId;
      }

      id = R.id.item_price_header;
      CustomTextView itemPriceHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemPriceHeader == null) {
        break missingId;
      }

      id = R.id.veg_mark_header;
      ImageView vegMarkHeader = ViewBindings.findChildViewById(rootView, id);
      if (vegMarkHeader == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must also be a ConstraintLayout or the
      // cast throws.
      return new CustomisationCollapsingHeaderBinding((ConstraintLayout) rootView, itemNameHeader,
          itemPriceHeader, vegMarkHeader);
    }
    // The full resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
