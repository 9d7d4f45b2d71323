/*
 * Holds typed references to every view of the list_item_product_cart layout, so a cart row can be
 * filled without repeated lookups. inflate creates the view tree from
 * R.layout.list_item_product_cart and hands the root to bind. bind resolves each required id under
 * that root and fails fast on the first one that is absent. Two included sub-layouts are exposed
 * as their own binding objects rather than as plain views. Every field is final and set once by
 * the private constructor, so an instance never changes after bind returns it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemProductCartBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot. bind casts it to
   * FrameLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout customizations;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final ImageView imageNonveg;

  @NonNull
  public final ImageView imageVeg;

  @NonNull
  public final ConstraintLayout itemProductCart;

  @NonNull
  public final ConstraintLayout layout1;

  @NonNull
  public final LinearLayout layoutErrorMessage;

  /**
   * An included sub-layout held as its own binding, so callers reach the freebie section's views
   * through this object's fields instead of searching for them.
   */
  @NonNull
  public final LayoutCartFreeItemBinding layoutFreebieItem;

  @NonNull
  public final ConstraintLayout layoutSoldOut;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final LinearLayout linearTitle;

  /**
   * Also a nested binding: the view found under id relative_buttons is wrapped by
   * LayoutAddRemoveButtonsBinding.bind, and that wrapper is what is stored here.
   */
  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  @NonNull
  public final CustomTextView removeReviewCta;

  @NonNull
  public final RelativeLayout rlCustomize;

  @NonNull
  public final TextView textCutomize;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textErrorMessage;

  @NonNull
  public final TextView textMarkedPrice;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textType;

  @NonNull
  public final RelativeLayout viewBackground;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Private so that every instance comes from bind, which has already checked that each argument
   * was found and is non-null before it is stored.
   */
  private ListItemProductCartBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout customizations, @NonNull ImageView deleteIcon,
      @NonNull LinearLayout description, @NonNull ImageView imageNonveg,
      @NonNull ImageView imageVeg, @NonNull ConstraintLayout itemProductCart,
      @NonNull ConstraintLayout layout1, @NonNull LinearLayout layoutErrorMessage,
      @NonNull LayoutCartFreeItemBinding layoutFreebieItem,
      @NonNull ConstraintLayout layoutSoldOut, @NonNull LinearLayout linearSelector,
      @NonNull LinearLayout linearTitle, @NonNull LayoutAddRemoveButtonsBinding relativeButtons,
      @NonNull CustomTextView removeReviewCta, @NonNull RelativeLayout rlCustomize,
      @NonNull TextView textCutomize, @NonNull TextView textDescription,
      @NonNull TextView textErrorMessage, @NonNull TextView textMarkedPrice,
      @NonNull TextView textName, @NonNull TextView textPrice, @NonNull TextView textType,
      @NonNull RelativeLayout viewBackground, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.customizations = customizations;
    this.deleteIcon = deleteIcon;
    this.description = description;
    this.imageNonveg = imageNonveg;
    this.imageVeg = imageVeg;
    this.itemProductCart = itemProductCart;
    this.layout1 = layout1;
    this.layoutErrorMessage = layoutErrorMessage;
    this.layoutFreebieItem = layoutFreebieItem;
    this.layoutSoldOut = layoutSoldOut;
    this.linearSelector = linearSelector;
    this.linearTitle = linearTitle;
    this.relativeButtons = relativeButtons;
    this.removeReviewCta = removeReviewCta;
    this.rlCustomize = rlCustomize;
    this.textCutomize = textCutomize;
    this.textDescription = textDescription;
    this.textErrorMessage = textErrorMessage;
    this.textMarkedPrice = textMarkedPrice;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textType = textType;
    this.viewBackground = viewBackground;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProductCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the row will be placed in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProductCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params are generated for the root. attachToRoot
    // is always false, so inflate returns the layout's own root rather than the parent, and any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.list_item_product_cart, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing id throws when the root has already been added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ListItemProductCartBinding bind(@NonNull View rootView) {
    // id records the id currently being looked up. When a lookup fails, the labeled block is left
    // with id still set, and the code after the block turns that id into the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view; with both customizations
      // and delete_icon absent, only customizations is reported.
      id = R.id.customizations;
      LinearLayout customizations = ViewBindings.findChildViewById(rootView, id);
      if (customizations == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image_nonveg;
      ImageView imageNonveg = ViewBindings.findChildViewById(rootView, id);
      if (imageNonveg == null) {
        break missingId;
      }

      id = R.id.image_veg;
      ImageView imageVeg = ViewBindings.findChildViewById(rootView, id);
      if (imageVeg == null) {
        break missingId;
      }

      id = R.id.item_product_cart;
      ConstraintLayout itemProductCart = ViewBindings.findChildViewById(rootView, id);
      if (itemProductCart == null) {
        break missingId;
      }

      id = R.id.layout1;
      ConstraintLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_error_message;
      LinearLayout layoutErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorMessage == null) {
        break missingId;
      }

      id = R.id.layout_freebie_item;
      // Fetched as a plain View because only its binding is kept; LayoutCartFreeItemBinding.bind
      // resolves the included layout's own views from it.
      View layoutFreebieItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreebieItem == null) {
        break missingId;
      }
      LayoutCartFreeItemBinding binding_layoutFreebieItem = LayoutCartFreeItemBinding.bind(layoutFreebieItem);

      id = R.id.layout_sold_out;
      ConstraintLayout layoutSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutSoldOut == null) {
        break missingId;
      }

      id = R.id.linear_selector;
      LinearLayout linearSelector = ViewBindings.findChildViewById(rootView, id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.linear_title;
      LinearLayout linearTitle = ViewBindings.findChildViewById(rootView, id);
      if (linearTitle == null) {
        break missingId;
      }

      id = R.id.relative_buttons;
      View relativeButtons = ViewBindings.findChildViewById(rootView, id);
      if (relativeButtons == null) {
        break missingId;
      }
      LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

      id = R.id.remove_review_cta;
      CustomTextView removeReviewCta = ViewBindings.findChildViewById(rootView, id);
      if (removeReviewCta == null) {
        break missingId;
      }

      id = R.id.rl_customize;
      RelativeLayout rlCustomize = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomize == null) {
        break missingId;
      }

      id = R.id.text_cutomize;
      TextView textCutomize = ViewBindings.findChildViewById(rootView, id);
      if (textCutomize == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_error_message;
      TextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.text_marked_price;
      TextView textMarkedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textMarkedPrice == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.view_background;
      RelativeLayout viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed. The cast assumes the layout's root is a
      // FrameLayout, and it is checked only here, after every id has been found.
      return new ListItemProductCartBinding((FrameLayout) rootView, customizations, deleteIcon,
          description, imageNonveg, imageVeg, itemProductCart, layout1, layoutErrorMessage,
          binding_layoutFreebieItem, layoutSoldOut, linearSelector, linearTitle,
          binding_relativeButtons, removeReviewCta, rlCustomize, textCutomize, textDescription,
          textErrorMessage, textMarkedPrice, textName, textPrice, textType, viewBackground,
          viewForeground);
    }
    // Reached only through a break, so id is the first required view that was found missing.
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
