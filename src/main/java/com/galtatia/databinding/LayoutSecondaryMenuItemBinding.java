/*
 * Binds layout_secondary_menu_item, a menu row whose ConstraintLayout root carries product image
 * and texts, prices, pass details, icons, a barrier, a separator and an included add/remove
 * buttons layout. inflate creates the tree and passes it to bind, which looks up sixteen children
 * by id in a fixed order and builds the holder. The included layout gets its own nested binding
 * from LayoutAddRemoveButtonsBinding.bind. The container field is the root itself rather than a
 * separate child.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutSecondaryMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barrier is looked up like any other child and must exist in the layout, or bind throws.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View bottomSeparator;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ImageView imagePassLogo;

  @NonNull
  public final SimpleDraweeView imageProduct;

  @NonNull
  public final LinearLayout linearPass;

  /**
   * A nested binding for the included add/remove buttons rather than a View; its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  @NonNull
  public final CustomTextView textDescription;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textPassFirst;

  @NonNull
  public final CustomTextView textPassFirst2;

  @NonNull
  public final CustomTextView textPassSecond;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textPriceStrike;

  @NonNull
  public final TextView textnotcater;

  @NonNull
  public final ImageView vegIcon;

  /**
   * Argument order must match the call in bind; bind reaches this constructor only after every
   * lookup has returned a non-null view.
   */
  private LayoutSecondaryMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bottomBarrier, @NonNull View bottomSeparator,
      @NonNull ConstraintLayout container, @NonNull ImageView imageInfo,
      @NonNull ImageView imagePassLogo, @NonNull SimpleDraweeView imageProduct,
      @NonNull LinearLayout linearPass, @NonNull LayoutAddRemoveButtonsBinding relativeButtons,
      @NonNull CustomTextView textDescription, @NonNull CustomTextView textName,
      @NonNull CustomTextView textPassFirst, @NonNull CustomTextView textPassFirst2,
      @NonNull CustomTextView textPassSecond, @NonNull CustomTextView textPrice,
      @NonNull CustomTextView textPriceStrike, @NonNull TextView textnotcater,
      @NonNull ImageView vegIcon) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.bottomSeparator = bottomSeparator;
    this.container = container;
    this.imageInfo = imageInfo;
    this.imagePassLogo = imagePassLogo;
    this.imageProduct = imageProduct;
    this.linearPass = linearPass;
    this.relativeButtons = relativeButtons;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSecondaryMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSecondaryMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_secondary_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSecondaryMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so the error path after the block reports the first absent view
    // in the order written here.
    missingId: {
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.bottom_separator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // No lookup is needed for container because it is the root itself; if the root is not a
      // ConstraintLayout, this cast throws ClassCastException before any further search.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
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

      id = R.id.relative_buttons;
      // The included layout's root is found here as a plain View and then wrapped in its own
      // binding on the next step.
      View relativeButtons = ViewBindings.findChildViewById(rootView, id);
      if (relativeButtons == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is built even if a later
      // view such as text_description then turns out to be missing.
      LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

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
      CustomTextView textPassFirst2 = ViewBindings.findChildViewById(rootView, id);
      if (textPassFirst2 == null) {
        break missingId;
      }

      id = R.id.text_pass_second;
      CustomTextView textPassSecond = ViewBindings.findChildViewById(rootView, id);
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

      // rootView and container receive the same object, and binding_relativeButtons is passed in
      // place of the raw included View.
      return new LayoutSecondaryMenuItemBinding((ConstraintLayout) rootView, bottomBarrier,
          bottomSeparator, container, imageInfo, imagePassLogo, imageProduct, linearPass,
          binding_relativeButtons, textDescription, textName, textPassFirst, textPassFirst2,
          textPassSecond, textPrice, textPriceStrike, textnotcater, vegIcon);
    }
    // For example, if text_price is absent but every view before it exists, id still equals
    // R.id.text_price here, and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
