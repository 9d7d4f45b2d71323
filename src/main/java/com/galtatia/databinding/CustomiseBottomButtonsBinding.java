/*
 * Binds the bottom button bar of the customise screen: an add-to-cart button, a Guideline and an
 * included layout under relative_buttons. bind checks all three IDs, then wraps the included view
 * in its own LayoutAddRemoveButtonsBinding. Callers reach the nested controls through
 * relativeButtons rather than through fields of this class.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class CustomiseBottomButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAddToCart;

  @NonNull
  public final Guideline guideline;

  /**
   * Holds a nested binding, not a view; that binding is built from the child found under
   * relative_buttons.
   */
  @NonNull
  public final LayoutAddRemoveButtonsBinding relativeButtons;

  private CustomiseBottomButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAddToCart, @NonNull Guideline guideline,
      @NonNull LayoutAddRemoveButtonsBinding relativeButtons) {
    this.rootView = rootView;
    this.buttonAddToCart = buttonAddToCart;
    this.guideline = guideline;
    this.relativeButtons = relativeButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomiseBottomButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomiseBottomButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customise_bottom_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomiseBottomButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_add_to_cart;
      Button buttonAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToCart == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The Guideline is a view in the hierarchy like any other, so its ID must be present for
      // binding to succeed.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.relative_buttons;
      // Found as a plain View because only its ID is checked here; its own children are resolved
      // by the nested bind call that follows.
      View relativeButtons = ViewBindings.findChildViewById(rootView, id);
      if (relativeButtons == null) {
        break missingId;
      }
      // Runs only after all three lookups succeed. Anything the nested bind throws leaves this
      // method directly and never reaches the missingId handler below, so the reported ID then
      // comes from the nested binding.
      LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

      return new CustomiseBottomButtonsBinding((ConstraintLayout) rootView, buttonAddToCart,
          guideline, binding_relativeButtons);
    }
    // At this point id is one of the three IDs above, never an ID from inside the included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
