/*
 * Gives typed access to the order delivery confirmation layout: a ConstraintLayout root and six
 * child views, among them the yes and no buttons and a guideline. inflate inflates the layout
 * without attaching it, adds it to the parent itself if asked, and then hands the root to bind.
 * bind looks up each child by id in a fixed order and calls the private constructor only when all
 * six are present. If any lookup fails, bind throws a NullPointerException naming the first
 * missing id.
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
import com.galtatia.util.CustomTextView;

public final class LayoutOrderDeliveryConfirmationBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it from the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  /**
   * A nested ConstraintLayout below the root, so it is distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout layoutDidYouReceiveYourOrder;

  @NonNull
  public final Button orderReceivedNoButton;

  @NonNull
  public final Button orderReceivedYesButton;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView textOrderReceived;

  /**
   * Private so that only bind, after its null checks, can build an instance.
   */
  private LayoutOrderDeliveryConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layoutDidYouReceiveYourOrder,
      @NonNull Button orderReceivedNoButton, @NonNull Button orderReceivedYesButton,
      @NonNull View separator, @NonNull CustomTextView textOrderReceived) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.layoutDidYouReceiveYourOrder = layoutDidYouReceiveYourOrder;
    this.orderReceivedNoButton = orderReceivedNoButton;
    this.orderReceivedYesButton = orderReceivedYesButton;
    this.separator = separator;
    this.textOrderReceived = textOrderReceived;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's XML layout params are ignored and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDeliveryConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: with true, inflate would return the parent, and bind
    // would then search the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.layout_order_delivery_confirmation, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDeliveryConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup leaves the labeled block with id set to the view that was not found. For
    // example, if order_received_no_button is absent, the guideline and the inner layout have
    // already been found, and the exception names order_received_no_button.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_did_you_receive_your_order;
      ConstraintLayout layoutDidYouReceiveYourOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutDidYouReceiveYourOrder == null) {
        break missingId;
      }

      id = R.id.order_received_no_button;
      Button orderReceivedNoButton = ViewBindings.findChildViewById(rootView, id);
      if (orderReceivedNoButton == null) {
        break missingId;
      }

      id = R.id.order_received_yes_button;
      Button orderReceivedYesButton = ViewBindings.findChildViewById(rootView, id);
      if (orderReceivedYesButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.text_order_received;
      CustomTextView textOrderReceived = ViewBindings.findChildViewById(rootView, id);
      if (textOrderReceived == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other type throws ClassCastException here.
      return new LayoutOrderDeliveryConfirmationBinding((ConstraintLayout) rootView, guideline,
          layoutDidYouReceiveYourOrder, orderReceivedNoButton, orderReceivedYesButton, separator,
          textOrderReceived);
    }
    // Resolves the failed id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
