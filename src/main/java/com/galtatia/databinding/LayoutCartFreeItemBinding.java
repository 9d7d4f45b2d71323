/*
 * Wraps the cart free-item layout in an object with one final field per view. The layout is a
 * ConstraintLayout holding a freebie button, veg and non-veg images, a gift hamper image, a
 * barrier and five text views. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * view by id and builds the object only when all ten are found. Fields are set once in the private
 * constructor and never changed, so a binding stays tied to one view tree.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCartFreeItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so a root of another
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView addRemoveFreebieButton;

  /**
   * A Barrier only positions other views and draws nothing, but it is still required: bind fails
   * if its id is absent.
   */
  @NonNull
  public final Barrier barrierVegNonVegHamper;

  @NonNull
  public final ImageView freebieImageNonveg;

  @NonNull
  public final ImageView freebieImageVeg;

  @NonNull
  public final ImageView imageGiftHamper;

  @NonNull
  public final CustomTextView textFree;

  @NonNull
  public final CustomTextView textFreeItemDescription;

  @NonNull
  public final CustomTextView textFreeItemMarkedPrice;

  @NonNull
  public final CustomTextView textFreeItemName;

  @NonNull
  public final CustomTextView textFreeItemPrice;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutCartFreeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView addRemoveFreebieButton, @NonNull Barrier barrierVegNonVegHamper,
      @NonNull ImageView freebieImageNonveg, @NonNull ImageView freebieImageVeg,
      @NonNull ImageView imageGiftHamper, @NonNull CustomTextView textFree,
      @NonNull CustomTextView textFreeItemDescription, @NonNull CustomTextView textFreeItemMarkedPrice,
      @NonNull CustomTextView textFreeItemName, @NonNull CustomTextView textFreeItemPrice) {
    this.rootView = rootView;
    this.addRemoveFreebieButton = addRemoveFreebieButton;
    this.barrierVegNonVegHamper = barrierVegNonVegHamper;
    this.freebieImageNonveg = freebieImageNonveg;
    this.freebieImageVeg = freebieImageVeg;
    this.imageGiftHamper = imageGiftHamper;
    this.textFree = textFree;
    this.textFreeItemDescription = textFreeItemDescription;
    this.textFreeItemMarkedPrice = textFreeItemMarkedPrice;
    this.textFreeItemName = textFreeItemName;
    this.textFreeItemPrice = textFreeItemPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartFreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartFreeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root; passing
    // true would return the parent, and bind would then search the wrong tree. The parent is still
    // used for its layout params.
    View root = inflater.inflate(R.layout.layout_cart_free_item, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartFreeItemBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so after any break id names exactly the
    // view that was missing. Views are checked in field order and the first gap wins: if the
    // button is found but the barrier is not, the block breaks at the barrier and the exception
    // names barrier_veg_nonVeg_hamper.
    missingId: {
      id = R.id.add_remove_freebie_button;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      CustomTextView addRemoveFreebieButton = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveFreebieButton == null) {
        break missingId;
      }

      id = R.id.barrier_veg_nonVeg_hamper;
      Barrier barrierVegNonVegHamper = ViewBindings.findChildViewById(rootView, id);
      if (barrierVegNonVegHamper == null) {
        break missingId;
      }

      id = R.id.freebie_image_nonveg;
      ImageView freebieImageNonveg = ViewBindings.findChildViewById(rootView, id);
      if (freebieImageNonveg == null) {
        break missingId;
      }

      id = R.id.freebie_image_veg;
      ImageView freebieImageVeg = ViewBindings.findChildViewById(rootView, id);
      if (freebieImageVeg == null) {
        break missingId;
      }

      id = R.id.image_gift_hamper;
      ImageView imageGiftHamper = ViewBindings.findChildViewById(rootView, id);
      if (imageGiftHamper == null) {
        break missingId;
      }

      id = R.id.text_free;
      CustomTextView textFree = ViewBindings.findChildViewById(rootView, id);
      if (textFree == null) {
        break missingId;
      }

      id = R.id.text_free_item_description;
      CustomTextView textFreeItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (textFreeItemDescription == null) {
        break missingId;
      }

      id = R.id.text_free_item_marked_price;
      CustomTextView textFreeItemMarkedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textFreeItemMarkedPrice == null) {
        break missingId;
      }

      id = R.id.text_free_item_name;
      CustomTextView textFreeItemName = ViewBindings.findChildViewById(rootView, id);
      if (textFreeItemName == null) {
        break missingId;
      }

      id = R.id.text_free_item_price;
      CustomTextView textFreeItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (textFreeItemPrice == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new LayoutCartFreeItemBinding((ConstraintLayout) rootView, addRemoveFreebieButton,
          barrierVegNonVegHamper, freebieImageNonveg, freebieImageVeg, imageGiftHamper, textFree,
          textFreeItemDescription, textFreeItemMarkedPrice, textFreeItemName, textFreeItemPrice);
    }
    // Turns the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a missing view always ends here with the name appended
    // to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
