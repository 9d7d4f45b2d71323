/*
 * Binds the customization bottom-sheet layout into typed, non-null fields: a ConstraintLayout root
 * with price and description texts, an icon, a guideline, a customizations container and two
 * button rows. Both inflate overloads inflate the layout and pass its root to bind. Bind finds
 * fourteen children by ID, in the order the fields are declared, and builds the binding only when
 * all of them are present. The first absent view stops the lookups and is named in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentCustomizationBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView addNew;

  @NonNull
  public final LinearLayout addNewButton;

  @NonNull
  public final ConstraintLayout buttonSection;

  @NonNull
  public final LinearLayout customizations;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView discountedPrice;

  /**
   * The Guideline is a view in the tree, so it is required like every other field and bind fails
   * if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CustomTextView label;

  @NonNull
  public final CustomTextView price;

  @NonNull
  public final CustomTextView repeatCustomizationMsg;

  @NonNull
  public final CustomTextView repeatLast;

  @NonNull
  public final LinearLayout repeatLastButton;

  @NonNull
  public final CustomTextView servingCapacity;

  @NonNull
  public final ImageView vegNonIcon;

  /**
   * Private; its only caller is bind, which reaches it after all fourteen lookups returned
   * non-null views.
   */
  private FragmentCustomizationBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView addNew, @NonNull LinearLayout addNewButton,
      @NonNull ConstraintLayout buttonSection, @NonNull LinearLayout customizations,
      @NonNull CustomTextView description, @NonNull CustomTextView discountedPrice,
      @NonNull Guideline guideline, @NonNull CustomTextView label, @NonNull CustomTextView price,
      @NonNull CustomTextView repeatCustomizationMsg, @NonNull CustomTextView repeatLast,
      @NonNull LinearLayout repeatLastButton, @NonNull CustomTextView servingCapacity,
      @NonNull ImageView vegNonIcon) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.addNewButton = addNewButton;
    this.buttonSection = buttonSection;
    this.customizations = customizations;
    this.description = description;
    this.discountedPrice = discountedPrice;
    this.guideline = guideline;
    this.label = label;
    this.price = price;
    this.repeatCustomizationMsg = repeatCustomizationMsg;
    this.repeatLast = repeatLast;
    this.repeatLastButton = repeatLastButton;
    this.servingCapacity = servingCapacity;
    this.vegNonIcon = vegNonIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which for the inflate overloads is the
    // freshly inflated root.
    return rootView;
  }

  @NonNull
  public static FragmentCustomizationBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have no parent to build params from and are
    // dropped, and the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params to the root but
    // leaves attaching to the step below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_customization_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizationBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookups run top to bottom, and a break at any one skips the rest. For example, if both
    // label and price are absent, id holds the label ID when the block exits and only label is
    // reported.
    missingId: {
      id = R.id.add_new;
      CustomTextView addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.add_new_button;
      LinearLayout addNewButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewButton == null) {
        break missingId;
      }

      id = R.id.button_section;
      ConstraintLayout buttonSection = ViewBindings.findChildViewById(rootView, id);
      if (buttonSection == null) {
        break missingId;
      }

      id = R.id.customizations;
      LinearLayout customizations = ViewBindings.findChildViewById(rootView, id);
      if (customizations == null) {
        break missingId;
      }

      id = R.id.description;
      CustomTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.discounted_price;
      CustomTextView discountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.label;
      CustomTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.price;
      CustomTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.repeat_customization_msg;
      CustomTextView repeatCustomizationMsg = ViewBindings.findChildViewById(rootView, id);
      if (repeatCustomizationMsg == null) {
        break missingId;
      }

      id = R.id.repeat_last;
      CustomTextView repeatLast = ViewBindings.findChildViewById(rootView, id);
      if (repeatLast == null) {
        break missingId;
      }

      id = R.id.repeat_last_button;
      LinearLayout repeatLastButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatLastButton == null) {
        break missingId;
      }

      id = R.id.serving_capacity;
      CustomTextView servingCapacity = ViewBindings.findChildViewById(rootView, id);
      if (servingCapacity == null) {
        break missingId;
      }

      id = R.id.veg_non_icon;
      ImageView vegNonIcon = ViewBindings.findChildViewById(rootView, id);
      if (vegNonIcon == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other type throws
      // ClassCastException once all fourteen lookups pass.
      return new FragmentCustomizationBottomSheetBinding((ConstraintLayout) rootView, addNew,
          addNewButton, buttonSection, customizations, description, discountedPrice, guideline,
          label, price, repeatCustomizationMsg, repeatLast, repeatLastButton, servingCapacity,
          vegNonIcon);
    }
    // Turns the ID left in id into its package:type/entry resource name, so a missing guideline
    // produces a message ending in id/guideline.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
