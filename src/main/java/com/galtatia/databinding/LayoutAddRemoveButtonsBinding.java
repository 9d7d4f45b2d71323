/*
 * Gives typed access to the views of the layout_add_remove_buttons resource, whether freshly
 * inflated or already in a view tree. Both inflate overloads lead into bind, which looks up seven
 * required child views by id in a fixed order and hands them, with the root, to the private
 * constructor. Because of that, every public field of a built instance is non-null. A missing
 * child ends binding with a NullPointerException naming the resource, and a root that is not a
 * ConstraintLayout fails the cast.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutAddRemoveButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView addSign;

  @NonNull
  public final FrameLayout buttonDecrement;

  @NonNull
  public final FrameLayout buttonIncrement;

  /**
   * A ConstraintLayout Group: changing its visibility applies to each view it references, and
   * those member ids are listed in the layout XML, not here.
   */
  @NonNull
  public final Group l1Buttons;

  @NonNull
  public final ConstraintLayout layoutTextAddButton;

  @NonNull
  public final CustomTextView textAddButton;

  @NonNull
  public final CustomTextView textNos;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private LayoutAddRemoveButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView addSign, @NonNull FrameLayout buttonDecrement,
      @NonNull FrameLayout buttonIncrement, @NonNull Group l1Buttons,
      @NonNull ConstraintLayout layoutTextAddButton, @NonNull CustomTextView textAddButton,
      @NonNull CustomTextView textNos) {
    this.rootView = rootView;
    this.addSign = addSign;
    this.buttonDecrement = buttonDecrement;
    this.buttonIncrement = buttonIncrement;
    this.l1Buttons = l1Buttons;
    this.layoutTextAddButton = layoutTextAddButton;
    this.textAddButton = textAddButton;
    this.textNos = textNos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddRemoveButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddRemoveButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for that parent, but passes false so
    // inflation never attaches; attaching happens separately below. With a null parent, the root's
    // layout params from the XML are dropped.
    View root = inflater.inflate(R.layout.layout_add_remove_buttons, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddRemoveButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before its lookup, so on a break id holds the view that was not found. A
    // child of the wrong type fails instead with a ClassCastException at its assignment.
    missingId: {
      id = R.id.add_sign;
      CustomTextView addSign = ViewBindings.findChildViewById(rootView, id);
      if (addSign == null) {
        break missingId;
      }

      id = R.id.button_decrement;
      FrameLayout buttonDecrement = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecrement == null) {
        break missingId;
      }

      id = R.id.button_increment;
      FrameLayout buttonIncrement = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncrement == null) {
        break missingId;
      }

      id = R.id.l1_buttons;
      Group l1Buttons = ViewBindings.findChildViewById(rootView, id);
      if (l1Buttons == null) {
        break missingId;
      }

      id = R.id.layout_text_add_button;
      ConstraintLayout layoutTextAddButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextAddButton == null) {
        break missingId;
      }

      id = R.id.text_add_button;
      CustomTextView textAddButton = ViewBindings.findChildViewById(rootView, id);
      if (textAddButton == null) {
        break missingId;
      }

      id = R.id.text_nos;
      CustomTextView textNos = ViewBindings.findChildViewById(rootView, id);
      if (textNos == null) {
        break missingId;
      }

      return new LayoutAddRemoveButtonsBinding((ConstraintLayout) rootView, addSign,
          buttonDecrement, buttonIncrement, l1Buttons, layoutTextAddButton, textAddButton,
          textNos);
    }
    // getResourceName yields a package:type/entry name, for example com.galtatia:id/text_nos if
    // that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
