/*
 * Binds one list_item_box8_money row to eight children: two Guidelines, two ImageViews, and four
 * plain TextViews for amount, date, reason and remark. Either inflate overload ends in bind, which
 * checks the eight ids in a fixed order. bind stops at the first absent id and throws with its
 * resource name; otherwise it passes all eight to the private constructor, so each public field of
 * a returned binding is non-null.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ListItemBox8MoneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are invisible ConstraintLayout helpers that only position siblings, but bind still
   * fails if either is absent.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView imagePlusMinus;

  @NonNull
  public final ImageView imageType;

  /**
   * Typed android.widget.TextView, so the element under text_amount must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textReason;

  @NonNull
  public final TextView textRemark;

  private ListItemBox8MoneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull ImageView imagePlusMinus, @NonNull ImageView imageType, @NonNull TextView textAmount,
      @NonNull TextView textDate, @NonNull TextView textReason, @NonNull TextView textRemark) {
    this.rootView = rootView;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.imagePlusMinus = imagePlusMinus;
    this.imageType = imageType;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textReason = textReason;
    this.textRemark = textRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBox8MoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips any parent, so the row comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBox8MoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this returns the row root for bind rather than the parent. The next
    // lines attach it by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_box8_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBox8MoneyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The break leaves id at the first failure. So, with eight lookups in this order, a layout
    // missing both guideline_start and text_remark reports guideline_start.
    missingId: {
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.image_plus_minus;
      ImageView imagePlusMinus = ViewBindings.findChildViewById(rootView, id);
      if (imagePlusMinus == null) {
        break missingId;
      }

      id = R.id.image_type;
      ImageView imageType = ViewBindings.findChildViewById(rootView, id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_reason;
      TextView textReason = ViewBindings.findChildViewById(rootView, id);
      if (textReason == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a non-ConstraintLayout root with a
      // missing child reports the child.
      return new ListItemBox8MoneyBinding((ConstraintLayout) rootView, guidelineEnd,
          guidelineStart, imagePlusMinus, imageType, textAmount, textDate, textReason, textRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
