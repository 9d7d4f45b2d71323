/*
 * Holds the bottom sheet layout's ConstraintLayout root and its single PaymentCardView, created by
 * inflate or by bind on an existing view. bind looks up payment_card_view and throws a
 * NullPointerException naming that ID when it is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fr.view.widget.PaymentCardView;
import com.galtatia.R;

public final class FragmentAddPaymentCardBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PaymentCardView paymentCardView;

  private FragmentAddPaymentCardBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaymentCardView paymentCardView) {
    this.rootView = rootView;
    this.paymentCardView = paymentCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentCardBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPaymentCardBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params. attachToParent then adds the
    // root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_payment_card_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPaymentCardBottomSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported
    int id;
    missingId: {
      id = R.id.payment_card_view;
      PaymentCardView paymentCardView = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentAddPaymentCardBottomSheetBinding((ConstraintLayout) rootView,
          paymentCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
