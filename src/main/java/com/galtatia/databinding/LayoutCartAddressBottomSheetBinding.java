/*
 * Binds the layout_cart_address_bottom_sheet layout, rooted at a CardView. It exposes sixteen
 * child views covering address type, delivery time, payment, a total and an outlet progress group.
 * inflate creates the view tree and passes its root to bind. bind resolves every child by id in
 * declaration order and builds the instance only when all sixteen exist. The first id it fails to
 * find is turned into a resource name and thrown inside a NullPointerException. The fields are
 * final, so a binding keeps pointing at the views it found when bind ran.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCartAddressBottomSheetBinding implements ViewBinding {
  /**
   * getRoot returns this field with its CardView type, so callers can use card-specific methods
   * without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView addItemBtn;

  @NonNull
  public final LinearLayout addressTypeLogo;

  @NonNull
  public final CustomTextView buttonPayment;

  /**
   * Typed as plain View, so any kind of view with this id satisfies the lookup.
   */
  @NonNull
  public final View cartAddressViewSeparator;

  @NonNull
  public final ImageView imageAddressType;

  @NonNull
  public final ImageView imageDelivery;

  /**
   * Group is a ConstraintLayout helper, but it is a View with an id and is found like any other
   * child.
   */
  @NonNull
  public final Group outletMovGrp;

  @NonNull
  public final LinearLayout outletMovLayout;

  @NonNull
  public final CustomTextView outletMovMsg;

  @NonNull
  public final ProgressBar outletMovProgress;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final CustomTextView textAddressType;

  @NonNull
  public final CustomTextView textChangeAddress;

  @NonNull
  public final CustomTextView textDeliverNowOrLater;

  @NonNull
  public final TextView textDeliveryEta;

  @NonNull
  public final CustomTextView textTotalPayable;

  private LayoutCartAddressBottomSheetBinding(@NonNull CardView rootView,
      @NonNull CustomTextView addItemBtn, @NonNull LinearLayout addressTypeLogo,
      @NonNull CustomTextView buttonPayment, @NonNull View cartAddressViewSeparator,
      @NonNull ImageView imageAddressType, @NonNull ImageView imageDelivery,
      @NonNull Group outletMovGrp, @NonNull LinearLayout outletMovLayout,
      @NonNull CustomTextView outletMovMsg, @NonNull ProgressBar outletMovProgress,
      @NonNull TextView textAddress, @NonNull CustomTextView textAddressType,
      @NonNull CustomTextView textChangeAddress, @NonNull CustomTextView textDeliverNowOrLater,
      @NonNull TextView textDeliveryEta, @NonNull CustomTextView textTotalPayable) {
    this.rootView = rootView;
    this.addItemBtn = addItemBtn;
    this.addressTypeLogo = addressTypeLogo;
    this.buttonPayment = buttonPayment;
    this.cartAddressViewSeparator = cartAddressViewSeparator;
    this.imageAddressType = imageAddressType;
    this.imageDelivery = imageDelivery;
    this.outletMovGrp = outletMovGrp;
    this.outletMovLayout = outletMovLayout;
    this.outletMovMsg = outletMovMsg;
    this.outletMovProgress = outletMovProgress;
    this.textAddress = textAddress;
    this.textAddressType = textAddressType;
    this.textChangeAddress = textChangeAddress;
    this.textDeliverNowOrLater = textDeliverNowOrLater;
    this.textDeliveryEta = textDeliveryEta;
    this.textTotalPayable = textTotalPayable;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartAddressBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cart_address_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartAddressBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each step first stores the id being searched, so after a break, id names exactly the view
      // that was not found.
      id = R.id.add_item_btn;
      // A view with this id that is not a CustomTextView throws ClassCastException at this
      // assignment, not the missing-view exception.
      CustomTextView addItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (addItemBtn == null) {
        break missingId;
      }

      id = R.id.address_type_logo;
      LinearLayout addressTypeLogo = ViewBindings.findChildViewById(rootView, id);
      if (addressTypeLogo == null) {
        break missingId;
      }

      id = R.id.button_payment;
      CustomTextView buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.cart_address_view_separator;
      // No type cast can fail here because the field accepts any View.
      View cartAddressViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cartAddressViewSeparator == null) {
        break missingId;
      }

      id = R.id.image_address_type;
      ImageView imageAddressType = ViewBindings.findChildViewById(rootView, id);
      if (imageAddressType == null) {
        break missingId;
      }

      id = R.id.image_delivery;
      ImageView imageDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imageDelivery == null) {
        break missingId;
      }

      id = R.id.outlet_mov_grp;
      // A missing Group breaks out like any other missing child, so the helper is as mandatory as
      // the visible views.
      Group outletMovGrp = ViewBindings.findChildViewById(rootView, id);
      if (outletMovGrp == null) {
        break missingId;
      }

      id = R.id.outlet_mov_layout;
      LinearLayout outletMovLayout = ViewBindings.findChildViewById(rootView, id);
      if (outletMovLayout == null) {
        break missingId;
      }

      id = R.id.outlet_mov_msg;
      CustomTextView outletMovMsg = ViewBindings.findChildViewById(rootView, id);
      if (outletMovMsg == null) {
        break missingId;
      }

      id = R.id.outlet_mov_progress;
      // The ProgressBar must exist even when the views around it are hidden, because only presence
      // is checked, not visibility.
      ProgressBar outletMovProgress = ViewBindings.findChildViewById(rootView, id);
      if (outletMovProgress == null) {
        break missingId;
      }

      id = R.id.text_address;
      TextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_address_type;
      CustomTextView textAddressType = ViewBindings.findChildViewById(rootView, id);
      if (textAddressType == null) {
        break missingId;
      }

      id = R.id.text_change_address;
      CustomTextView textChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (textChangeAddress == null) {
        break missingId;
      }

      id = R.id.text_deliver_now_or_later;
      CustomTextView textDeliverNowOrLater = ViewBindings.findChildViewById(rootView, id);
      if (textDeliverNowOrLater == null) {
        break missingId;
      }

      id = R.id.text_delivery_eta;
      TextView textDeliveryEta = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryEta == null) {
        break missingId;
      }

      id = R.id.text_total_payable;
      CustomTextView textTotalPayable = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPayable == null) {
        break missingId;
      }

      // All sixteen children are present here. Only the CardView cast of the root can still fail,
      // with a ClassCastException.
      return new LayoutCartAddressBottomSheetBinding((CardView) rootView, addItemBtn,
          addressTypeLogo, buttonPayment, cartAddressViewSeparator, imageAddressType, imageDelivery,
          outletMovGrp, outletMovLayout, outletMovMsg, outletMovProgress, textAddress,
          textAddressType, textChangeAddress, textDeliverNowOrLater, textDeliveryEta,
          textTotalPayable);
    }
    // For example, if text_delivery_eta is absent, the message ends with a name of the form
    // package:id/text_delivery_eta.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
