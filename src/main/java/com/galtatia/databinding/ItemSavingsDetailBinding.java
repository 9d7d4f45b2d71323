/*
 * Binds the savings-detail row: a LinearLayout root with an amount text, a description text and a
 * Fresco SimpleDraweeView for the icon. inflate delegates to bind, which checks the amount, icon
 * and text views in that order and builds the binding only when all three are found.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ItemSavingsDetailBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView savingsDetailAmount;

  /**
   * A Fresco drawee view, so its image is loaded through Fresco rather than set like a plain
   * ImageView bitmap.
   */
  @NonNull
  public final SimpleDraweeView savingsDetailIcon;

  @NonNull
  public final CustomTextView savingsDetailText;

  private ItemSavingsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView savingsDetailAmount, @NonNull SimpleDraweeView savingsDetailIcon,
      @NonNull CustomTextView savingsDetailText) {
    this.rootView = rootView;
    this.savingsDetailAmount = savingsDetailAmount;
    this.savingsDetailIcon = savingsDetailIcon;
    this.savingsDetailText = savingsDetailText;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ItemSavingsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavingsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true it must be non-null,
    // because the view is added to it by hand.
    View root = inflater.inflate(R.layout.item_savings_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavingsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.savings_detail_amount;
      CustomTextView savingsDetailAmount = ViewBindings.findChildViewById(rootView, id);
      if (savingsDetailAmount == null) {
        break missingId;
      }

      // If the amount view exists but this one does not, id stays at R.id.savings_detail_icon, the
      // message names it, and savings_detail_text is never checked.
      id = R.id.savings_detail_icon;
      SimpleDraweeView savingsDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (savingsDetailIcon == null) {
        break missingId;
      }

      id = R.id.savings_detail_text;
      CustomTextView savingsDetailText = ViewBindings.findChildViewById(rootView, id);
      if (savingsDetailText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast fails with ClassCastException for
      // a root that is not a LinearLayout.
      return new ItemSavingsDetailBinding((LinearLayout) rootView, savingsDetailAmount,
          savingsDetailIcon, savingsDetailText);
    }
    // Builds the readable resource name of the first missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
