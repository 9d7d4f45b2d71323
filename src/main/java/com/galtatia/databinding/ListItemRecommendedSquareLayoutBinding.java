/*
 * Holds typed references into the square recommendation card layout, built from a fresh inflate or
 * from an existing view through bind. Both inflate overloads end in bind, which resolves each
 * child by ID in order and throws on the first one absent. Unlike the other fields, linearSelector
 * is the root itself, cast rather than searched, and the add/remove buttons come through a nested
 * binding. The name and price fields are CustomTextView, so the layout must declare that class at
 * those IDs.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemRecommendedSquareLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDummy;

  @NonNull
  public final ImageView imageNonveg;

  @NonNull
  public final SimpleDraweeView imageProduct;

  @NonNull
  public final ImageView imageVeg;

  @NonNull
  public final LinearLayout layoutPrice;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final RelativeLayout linearSelector;

  /**
   * Nested binding over the included add/remove button layout at R.id.relative_buttons.
   */
  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textPrice;

  private ListItemRecommendedSquareLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDummy, @NonNull ImageView imageNonveg,
      @NonNull SimpleDraweeView imageProduct, @NonNull ImageView imageVeg,
      @NonNull LinearLayout layoutPrice, @NonNull RelativeLayout linearSelector,
      @NonNull LayoutAddRemoveButtonsBinding relativeButtons, @NonNull CustomTextView textName,
      @NonNull CustomTextView textPrice) {
    this.rootView = rootView;
    this.imageDummy = imageDummy;
    this.imageNonveg = imageNonveg;
    this.imageProduct = imageProduct;
    this.imageVeg = imageVeg;
    this.layoutPrice = layoutPrice;
    this.linearSelector = linearSelector;
    this.relativeButtons = relativeButtons;
    this.textName = textName;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecommendedSquareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecommendedSquareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below, and only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_recommended_square_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecommendedSquareLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path knows which one failed.
    int id;
    missingId: {
      id = R.id.image_dummy;
      // A null result breaks to the throw below; lookups after the failing one are skipped.
      ImageView imageDummy = ViewBindings.findChildViewById(rootView, id);
      if (imageDummy == null) {
        break missingId;
      }

      id = R.id.image_nonveg;
      ImageView imageNonveg = ViewBindings.findChildViewById(rootView, id);
      if (imageNonveg == null) {
        break missingId;
      }

      id = R.id.image_product;
      SimpleDraweeView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.image_veg;
      ImageView imageVeg = ViewBindings.findChildViewById(rootView, id);
      if (imageVeg == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      // The root is reused directly instead of being searched for, so this step has no missing-ID
      // case, though the cast fails if the root is not a RelativeLayout.
      RelativeLayout linearSelector = (RelativeLayout) rootView;

      id = R.id.relative_buttons;
      View relative_buttons = ViewBindings.findChildViewById(rootView, id);
      if (relative_buttons == null) {
        break missingId;
      }
      // Hands the include's own child lookups to LayoutAddRemoveButtonsBinding.bind, which runs
      // before the name and price checks.
      LayoutAddRemoveButtonsBinding binding_relative_buttons = LayoutAddRemoveButtonsBinding.bind(relative_buttons);

      id = R.id.text_name;
      // findChildViewById returns a generic type, so a view of another class at this ID throws
      // ClassCastException on assignment rather than returning null.
      CustomTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      return new ListItemRecommendedSquareLayoutBinding((RelativeLayout) rootView, imageDummy,
          imageNonveg, imageProduct, imageVeg, layoutPrice, linearSelector, binding_relative_buttons,
          textName, textPrice);
    }
    // Reached only through a break; id then names the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
