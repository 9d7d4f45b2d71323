/*
 * Holds typed references to the views of the list_item_recentorders layout, a row whose root is a
 * LinearLayout. The layout carries three numbered groups, relativeOrderDetail, textItemName and
 * textQuantity suffixed 1 to 3, and all of them are required views. inflate builds the tree, bind
 * resolves all 17 ids under the root and throws on the first one absent, and the private
 * constructor stores the results. Callers read and fill the views through the public final fields
 * after bind returns.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemRecentordersBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to LinearLayout only after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageTypeOrder;

  @NonNull
  public final RelativeLayout relativeOrderDetail1;

  @NonNull
  public final RelativeLayout relativeOrderDetail2;

  @NonNull
  public final RelativeLayout relativeOrderDetail3;

  /**
   * showMore holds the view with id show_more, while showMore1 below holds the separate id
   * show_more_. They are two distinct views whose names share a stem.
   */
  @NonNull
  public final RelativeLayout showMore;

  @NonNull
  public final CustomTextView showMore1;

  @NonNull
  public final CustomTextView textHelp;

  /**
   * All three numbered slots are required, so a layout with fewer than three fails in bind rather
   * than leaving a field null.
   */
  @NonNull
  public final CustomTextView textItemName1;

  @NonNull
  public final CustomTextView textItemName2;

  @NonNull
  public final CustomTextView textItemName3;

  @NonNull
  public final CustomTextView textOrderTime;

  @NonNull
  public final TextView textQuantity1;

  @NonNull
  public final TextView textQuantity2;

  @NonNull
  public final TextView textQuantity3;

  @NonNull
  public final TextView textTotalAmount;

  @NonNull
  public final CustomTextView textTrackingId;

  @NonNull
  public final CustomTextView textViewDetails;

  /**
   * Private; bind is its only caller and passes only non-null views.
   */
  private ListItemRecentordersBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageTypeOrder, @NonNull RelativeLayout relativeOrderDetail1,
      @NonNull RelativeLayout relativeOrderDetail2, @NonNull RelativeLayout relativeOrderDetail3,
      @NonNull RelativeLayout showMore, @NonNull CustomTextView showMore1,
      @NonNull CustomTextView textHelp, @NonNull CustomTextView textItemName1,
      @NonNull CustomTextView textItemName2, @NonNull CustomTextView textItemName3,
      @NonNull CustomTextView textOrderTime, @NonNull TextView textQuantity1,
      @NonNull TextView textQuantity2, @NonNull TextView textQuantity3,
      @NonNull TextView textTotalAmount, @NonNull CustomTextView textTrackingId,
      @NonNull CustomTextView textViewDetails) {
    this.rootView = rootView;
    this.imageTypeOrder = imageTypeOrder;
    this.relativeOrderDetail1 = relativeOrderDetail1;
    this.relativeOrderDetail2 = relativeOrderDetail2;
    this.relativeOrderDetail3 = relativeOrderDetail3;
    this.showMore = showMore;
    this.showMore1 = showMore1;
    this.textHelp = textHelp;
    this.textItemName1 = textItemName1;
    this.textItemName2 = textItemName2;
    this.textItemName3 = textItemName3;
    this.textOrderTime = textOrderTime;
    this.textQuantity1 = textQuantity1;
    this.textQuantity2 = textQuantity2;
    this.textQuantity3 = textQuantity3;
    this.textTotalAmount = textTotalAmount;
    this.textTrackingId = textTrackingId;
    this.textViewDetails = textViewDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecentordersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecentordersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation. attachToParent may be true only with a non-null
    // parent, because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_recentorders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecentordersBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the failure path after the block knows which view was absent.
    int id;
    missingId: {
      // Lookups are sequential, and the first null breaks out, so later ids are never checked. If
      // relative_order_detail2 and text_help are both absent, only relative_order_detail2 is
      // reported.
      id = R.id.image_type_order;
      ImageView imageTypeOrder = ViewBindings.findChildViewById(rootView, id);
      if (imageTypeOrder == null) {
        break missingId;
      }

      id = R.id.relative_order_detail1;
      RelativeLayout relativeOrderDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeOrderDetail1 == null) {
        break missingId;
      }

      id = R.id.relative_order_detail2;
      RelativeLayout relativeOrderDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeOrderDetail2 == null) {
        break missingId;
      }

      id = R.id.relative_order_detail3;
      RelativeLayout relativeOrderDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeOrderDetail3 == null) {
        break missingId;
      }

      id = R.id.show_more;
      RelativeLayout showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = R.id.show_more_;
      CustomTextView showMore1 = ViewBindings.findChildViewById(rootView, id);
      if (showMore1 == null) {
        break missingId;
      }

      id = R.id.text_help;
      CustomTextView textHelp = ViewBindings.findChildViewById(rootView, id);
      if (textHelp == null) {
        break missingId;
      }

      id = R.id.text_item_name1;
      CustomTextView textItemName1 = ViewBindings.findChildViewById(rootView, id);
      if (textItemName1 == null) {
        break missingId;
      }

      id = R.id.text_item_name2;
      CustomTextView textItemName2 = ViewBindings.findChildViewById(rootView, id);
      if (textItemName2 == null) {
        break missingId;
      }

      id = R.id.text_item_name3;
      CustomTextView textItemName3 = ViewBindings.findChildViewById(rootView, id);
      if (textItemName3 == null) {
        break missingId;
      }

      id = R.id.text_order_time;
      CustomTextView textOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (textOrderTime == null) {
        break missingId;
      }

      id = R.id.text_quantity1;
      TextView textQuantity1 = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity1 == null) {
        break missingId;
      }

      id = R.id.text_quantity2;
      TextView textQuantity2 = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity2 == null) {
        break missingId;
      }

      id = R.id.text_quantity3;
      TextView textQuantity3 = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity3 == null) {
        break missingId;
      }

      id = R.id.text_total_amount;
      TextView textTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (textTotalAmount == null) {
        break missingId;
      }

      id = R.id.text_tracking_id;
      CustomTextView textTrackingId = ViewBindings.findChildViewById(rootView, id);
      if (textTrackingId == null) {
        break missingId;
      }

      id = R.id.text_view_details;
      CustomTextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetails == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed. The cast requires the layout root to be a
      // LinearLayout; otherwise a ClassCastException is thrown instead of the missing-view error.
      return new ListItemRecentordersBinding((LinearLayout) rootView, imageTypeOrder,
          relativeOrderDetail1, relativeOrderDetail2, relativeOrderDetail3, showMore, showMore1,
          textHelp, textItemName1, textItemName2, textItemName3, textOrderTime, textQuantity1,
          textQuantity2, textQuantity3, textTotalAmount, textTrackingId, textViewDetails);
    }
    // id still holds the value set just before the failing lookup, so getResourceName resolves
    // exactly that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, for example
    // "Missing required view with ID: com.galtatia:id/text_help".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
