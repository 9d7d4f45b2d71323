/*
 * Provides typed access to the layout_bill_details_tool_tip tree: a ConstraintLayout root with an
 * AppCompatImageView, a LinearLayout and a CustomTextView. inflate creates the tree and optionally
 * attaches it before calling bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutBillDetailsToolTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeToolTip;

  /**
   * Held as a LinearLayout container; this class adds no rows to it.
   */
  @NonNull
  public final LinearLayout linearToolTipList;

  @NonNull
  public final CustomTextView textToolTipTitle;

  private LayoutBillDetailsToolTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeToolTip, @NonNull LinearLayout linearToolTipList,
      @NonNull CustomTextView textToolTipTitle) {
    this.rootView = rootView;
    this.closeToolTip = closeToolTip;
    this.linearToolTipList = linearToolTipList;
    this.textToolTipTitle = textToolTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBillDetailsToolTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBillDetailsToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the binding always wraps the tooltip root whatever
    // attachToParent is.
    View root = inflater.inflate(R.layout.layout_bill_details_tool_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBillDetailsToolTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // close_tool_tip is checked first, then linear_tool_tip_list, then text_tool_tip_title; the
    // earliest absent one is the one reported.
    missingId: {
      id = R.id.close_tool_tip;
      AppCompatImageView closeToolTip = ViewBindings.findChildViewById(rootView, id);
      if (closeToolTip == null) {
        break missingId;
      }

      id = R.id.linear_tool_tip_list;
      LinearLayout linearToolTipList = ViewBindings.findChildViewById(rootView, id);
      if (linearToolTipList == null) {
        break missingId;
      }

      id = R.id.text_tool_tip_title;
      CustomTextView textToolTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (textToolTipTitle == null) {
        break missingId;
      }

      // The binding is constructed only here, once all three children are found; the cast needs
      // the root to be a ConstraintLayout.
      return new LayoutBillDetailsToolTipBinding((ConstraintLayout) rootView, closeToolTip,
          linearToolTipList, textToolTipTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
