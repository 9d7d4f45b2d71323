/*
 * Holds typed references to the views of the list_item_product_rectangle_343_180 layout, a product
 * card whose root is a LinearLayout. inflate builds the tree, and bind resolves each required id
 * under the root, throwing on the first one that is absent. The add/remove buttons sub-layout is
 * kept as its own nested binding. The root itself also serves as the linearSelector field.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemProductRectangle343180Binding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object that is stored in linearSelector.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDummy;

  @NonNull
  public final ImageView imagePassLogo;

  @NonNull
  public final SimpleDraweeView imageProduct;

  @NonNull
  public final LinearLayout linearPass;

  @NonNull
  public final LinearLayout linearSelector;

  /**
   * Nested binding over the view with id relative_buttons, giving access to that sub-layout's
   * views through its fields.
   */
  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  @NonNull
  public final LinearLayout tags;

  @NonNull
  public final CustomTextView textDescription;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textPassFirst;

  @NonNull
  public final TextView textPassFirst2;

  @NonNull
  public final TextView textPassSecond;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textPriceStrike;

  @NonNull
  public final TextView textnotcater;

  @NonNull
  public final ImageView vegIcon;

  /**
   * Private and reached only from bind after every lookup has succeeded, so no stored reference is
   * null.
   */
  private ListItemProductRectangle343180Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageDummy, @NonNull ImageView imagePassLogo,
      @NonNull SimpleDraweeView imageProduct, @NonNull LinearLayout linearPass,
      @NonNull LinearLayout linearSelector,
      @NonNull LayoutAddRemoveButtonsBinding relativeButtons, @NonNull LinearLayout tags,
      @NonNull CustomTextView textDescription, @NonNull CustomTextView textName,
      @NonNull CustomTextView textPassFirst, @NonNull TextView textPassFirst2,
      @NonNull TextView textPassSecond, @NonNull CustomTextView textPrice,
      @NonNull CustomTextView textPriceStrike, @NonNull TextView textnotcater,
      @NonNull ImageView vegIcon) {
    this.rootView = rootView;
    this.imageDummy = imageDummy;
    this.imagePassLogo = imagePassLogo;
    this.imageProduct = imageProduct;
    this.linearPass = linearPass;
    this.linearSelector = linearSelector;
    this.relativeButtons = relativeButtons;
    this.tags = tags;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textPassFirst = textPassFirst;
    this.textPassFirst2 = textPassFirst2;
    this.textPassSecond = textPassSecond;
    this.textPrice = textPrice;
    this.textPriceStrike = textPriceStrike;
    this.textnotcater = textnotcater;
    this.vegIcon = vegIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductRectangle343180Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductRectangle343180Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root is returned. When attachToParent is
    // true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_product_rectangle_343_180, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProductRectangle343180Binding bind(@NonNull View rootView) {
    // Holds the id being resolved, so that breaking out of the labeled block leaves the failing id
    // available for the error message below.
    int id;
    missingId: {
      // Checks run in order and stop at the first missing view; with image_dummy present and
      // image_pass_logo absent, the exception names image_pass_logo.
      id = R.id.image_dummy;
      ImageView imageDummy = ViewBindings.findChildViewById(rootView, id);
      if (imageDummy == null) {
        break missingId;
      }

      id = R.id.image_pass_logo;
      ImageView imagePassLogo = ViewBindings.findChildViewById(rootView, id);
      if (imagePassLogo == null) {
        break missingId;
      }

      id = R.id.image_product;
      SimpleDraweeView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.linear_pass;
      LinearLayout linearPass = ViewBindings.findChildViewById(rootView, id);
      if (linearPass == null) {
        break missingId;
      }

      // The root view itself is the selector layout
      LinearLayout linearSelector = (LinearLayout) rootView;

      // The linearSelector cast just above runs before this lookup. A root that is not a
      // LinearLayout therefore fails with ClassCastException, even when later ids are also
      // missing.
      id = R.id.relative_buttons;
      // Kept only as a View; LayoutAddRemoveButtonsBinding.bind wraps it, and the nested binding
      // is what gets stored.
      View relativeButtons = ViewBindings.findChildViewById(rootView, id);
      if (relativeButtons == null) {
        break missingId;
      }
      LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

      id = R.id.tags;
      LinearLayout tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.text_description;
      CustomTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      CustomTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_pass_first;
      CustomTextView textPassFirst = ViewBindings.findChildViewById(rootView, id);
      if (textPassFirst == null) {
        break missingId;
      }

      id = R.id.text_pass_first_2;
      TextView textPassFirst2 = ViewBindings.findChildViewById(rootView, id);
      if (textPassFirst2 == null) {
        break missingId;
      }

      id = R.id.text_pass_second;
      TextView textPassSecond = ViewBindings.findChildViewById(rootView, id);
      if (textPassSecond == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_strike;
      CustomTextView textPriceStrike = ViewBindings.findChildViewById(rootView, id);
      if (textPriceStrike == null) {
        break missingId;
      }

      id = R.id.textnotcater;
      TextView textnotcater = ViewBindings.findChildViewById(rootView, id);
      if (textnotcater == null) {
        break missingId;
      }

      id = R.id.veg_icon;
      ImageView vegIcon = ViewBindings.findChildViewById(rootView, id);
      if (vegIcon == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeed. rootView is passed once as the root and again as
      // linearSelector, so getRoot() and linearSelector return the same view.
      return new ListItemProductRectangle343180Binding((LinearLayout) rootView, imageDummy,
          imagePassLogo, imageProduct, linearPass, linearSelector, binding_relativeButtons, tags,
          textDescription, textName, textPassFirst, textPassFirst2, textPassSecond, textPrice,
          textPriceStrike, textnotcater, vegIcon);
    }
    // Reached only through a break, with id naming the first absent view. The exception type is
    // NullPointerException even though the cause is a view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
