/*
 * Binds the layout_buttons layout, which has the same children as the small variant: a decrement
 * button, an increment button and a text view. inflate creates the tree and always ends in bind,
 * so both paths check the same required ids. A successful bind stores the LinearLayout root twice,
 * as the private root and as l1Buttons. A missing child throws NullPointerException with the
 * resource name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class LayoutButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDecrement;

  @NonNull
  public final Button buttonIncrement;

  @NonNull
  public final LinearLayout l1Buttons;

  @NonNull
  public final TextView textNos;

  private LayoutButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDecrement, @NonNull Button buttonIncrement,
      @NonNull LinearLayout l1Buttons, @NonNull TextView textNos) {
    this.rootView = rootView;
    this.buttonDecrement = buttonDecrement;
    this.buttonIncrement = buttonIncrement;
    this.l1Buttons = l1Buttons;
    this.textNos = textNos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and attachToParent is
    // false, so nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets its layout params apply. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutButtonsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in a fixed order: decrement, increment, then text_nos. This order decides
      // which id is reported when several are absent.
      id = R.id.button_decrement;
      Button buttonDecrement = ViewBindings.findChildViewById(rootView, id);
      if (buttonDecrement == null) {
        break missingId;
      }

      id = R.id.button_increment;
      Button buttonIncrement = ViewBindings.findChildViewById(rootView, id);
      if (buttonIncrement == null) {
        break missingId;
      }

      // No lookup here. A root that is not a LinearLayout throws ClassCastException instead of the
      // NullPointerException below.
      LinearLayout l1Buttons = (LinearLayout) rootView;

      id = R.id.text_nos;
      TextView textNos = ViewBindings.findChildViewById(rootView, id);
      if (textNos == null) {
        break missingId;
      }

      return new LayoutButtonsBinding((LinearLayout) rootView, buttonDecrement, buttonIncrement,
          l1Buttons, textNos);
    }
    // id still holds the value from the failed lookup, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
