/*
 * Wraps an inflated refund-list card so callers can reach its ten child views through typed final
 * fields instead of repeated lookups. Both inflate paths load R.layout.item_customer_refund_list
 * and hand the root to bind, which looks up every required child by id and builds the binding only
 * when all of them are present. The root must be a CardView, because bind casts it, and getRoot
 * and getRoot_2 both return that same stored root.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.refunds.RefundDetailsView;
import com.galtatia.util.CustomTextView;

public final class ItemCustomerRefundListBinding {
  /**
   * Root of the inflated card, kept private and reached only through the two getRoot methods.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView dropdownArrow;

  @NonNull
  public final CustomTextView orderDate;

  @NonNull
  public final LinearLayout paymentDetailsLayout;

  @NonNull
  public final CustomTextView refundCardTitle;

  @NonNull
  public final LinearLayout refundCardTitleLayout;

  @NonNull
  public final RefundDetailsView refundDetailsView;

  @NonNull
  public final CustomTextView refundStatus;

  @NonNull
  public final LinearLayout showOrderDetailsLayout;

  @NonNull
  public final CustomTextView sourceText;

  @NonNull
  public final CustomTextView totalAmountText;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemCustomerRefundListBinding(@NonNull CardView rootView,
      @NonNull ImageView dropdownArrow, @NonNull CustomTextView orderDate,
      @NonNull LinearLayout paymentDetailsLayout, @NonNull CustomTextView refundCardTitle,
      @NonNull LinearLayout refundCardTitleLayout, @NonNull RefundDetailsView refundDetailsView,
      @NonNull CustomTextView refundStatus, @NonNull LinearLayout showOrderDetailsLayout,
      @NonNull CustomTextView sourceText, @NonNull CustomTextView totalAmountText) {
    this.rootView = rootView;
    this.dropdownArrow = dropdownArrow;
    this.orderDate = orderDate;
    this.paymentDetailsLayout = paymentDetailsLayout;
    this.refundCardTitle = refundCardTitle;
    this.refundCardTitleLayout = refundCardTitleLayout;
    this.refundDetailsView = refundDetailsView;
    this.refundStatus = refundStatus;
    this.showOrderDetailsLayout = showOrderDetailsLayout;
    this.sourceText = sourceText;
    this.totalAmountText = totalAmountText;
  }

  @NonNull
  public View getRoot() {
    // Returns the same CardView as getRoot_2, widened to View.
    return getRoot_2();
  }

  @NonNull
  public CardView getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerRefundListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerRefundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the parent only supplies layout params, and
    // attaching is done by hand below. parent must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_customer_refund_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerRefundListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found, which the error message below relies on.
    int id;
    // The lookups run in a fixed order, and the first null jumps past the return to the throw, so
    // only the first missing view is reported. For example, if dropdown_arrow is found but
    // order_date is not, id is left at R.id.order_date and none of the eight later ids are
    // searched.
    missingId: {
      id = R.id.dropdown_arrow;
      ImageView dropdownArrow = ViewBindings.findChildViewById(rootView, id);
      if (dropdownArrow == null) {
        break missingId;
      }

      id = R.id.order_date;
      CustomTextView orderDate = ViewBindings.findChildViewById(rootView, id);
      if (orderDate == null) {
        break missingId;
      }

      id = R.id.payment_details_layout;
      LinearLayout paymentDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsLayout == null) {
        break missingId;
      }

      id = R.id.refund_card_title;
      CustomTextView refundCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundCardTitle == null) {
        break missingId;
      }

      id = R.id.refund_card_title_layout;
      LinearLayout refundCardTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (refundCardTitleLayout == null) {
        break missingId;
      }

      id = R.id.refund_details_view;
      RefundDetailsView refundDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (refundDetailsView == null) {
        break missingId;
      }

      id = R.id.refund_status;
      CustomTextView refundStatus = ViewBindings.findChildViewById(rootView, id);
      if (refundStatus == null) {
        break missingId;
      }

      id = R.id.show_order_details_layout;
      LinearLayout showOrderDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (showOrderDetailsLayout == null) {
        break missingId;
      }

      id = R.id.source_text;
      CustomTextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.total_amount_text;
      CustomTextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. The cast throws
      // ClassCastException if the supplied root is not a CardView.
      return new ItemCustomerRefundListBinding((CardView) rootView, dropdownArrow, orderDate,
          paymentDetailsLayout, refundCardTitle, refundCardTitleLayout, refundDetailsView,
          refundStatus, showOrderDetailsLayout, sourceText, totalAmountText);
    }
    // Turns the numeric id into its package:id/name resource name, so the exception message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
