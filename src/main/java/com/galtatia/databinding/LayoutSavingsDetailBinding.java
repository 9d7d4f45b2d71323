/*
 * Binds layout_savings_detail, whose LinearLayout root holds a savings amount text, a RecyclerView
 * for the detail rows and a separator view. Both inflate overloads end in bind. bind resolves the
 * three children by id in a fixed order and either returns the filled holder or throws, naming the
 * first missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutSavingsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView savingsAmount;

  @NonNull
  public final RecyclerView savingsDetailsList;

  @NonNull
  public final View separator;

  private LayoutSavingsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView savingsAmount, @NonNull RecyclerView savingsDetailsList,
      @NonNull View separator) {
    this.rootView = rootView;
    this.savingsAmount = savingsAmount;
    this.savingsDetailsList = savingsDetailsList;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavingsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSavingsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only shapes the layout params, and addView below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_savings_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavingsDetailBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in the order savings_amount, savings_details_list, separator; if both
    // the first and third are absent, the message names savings_amount, because the search stops
    // at the first failure.
    missingId: {
      id = R.id.savings_amount;
      CustomTextView savingsAmount = ViewBindings.findChildViewById(rootView, id);
      if (savingsAmount == null) {
        break missingId;
      }

      id = R.id.savings_details_list;
      RecyclerView savingsDetailsList = ViewBindings.findChildViewById(rootView, id);
      if (savingsDetailsList == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
      return new LayoutSavingsDetailBinding((LinearLayout) rootView, savingsAmount,
          savingsDetailsList, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
