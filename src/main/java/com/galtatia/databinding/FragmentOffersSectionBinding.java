/*
 * Holds typed references to the views of the fragment_offers_section layout: a LinearLayout
 * containing three ConstraintLayout entries, one ImageView for each, and an included toolbar.
 * inflate creates the tree and passes the root to bind. bind resolves the three containers, then
 * the three images, then the toolbar. It builds the binding only when all seven are present, and
 * otherwise throws with the first missing id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class FragmentOffersSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ConstraintLayout, so the layout must use a ConstraintLayout with this id or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout buttonBulkOrder;

  @NonNull
  public final ConstraintLayout buttonDeals;

  @NonNull
  public final ConstraintLayout buttonReferEarn;

  @NonNull
  public final ImageView imageBulkOrder;

  @NonNull
  public final ImageView imageDeals;

  @NonNull
  public final ImageView imageReferEarn;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private FragmentOffersSectionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonBulkOrder, @NonNull ConstraintLayout buttonDeals,
      @NonNull ConstraintLayout buttonReferEarn, @NonNull ImageView imageBulkOrder,
      @NonNull ImageView imageDeals, @NonNull ImageView imageReferEarn,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.buttonBulkOrder = buttonBulkOrder;
    this.buttonDeals = buttonDeals;
    this.buttonReferEarn = buttonReferEarn;
    this.imageBulkOrder = imageBulkOrder;
    this.imageDeals = imageDeals;
    this.imageReferEarn = imageReferEarn;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the root's layout_ attributes are not applied against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.fragment_offers_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersSectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button_bulk_order;
      // Lookup order decides what gets reported: with button_deals and image_deals both missing,
      // only button_deals appears in the exception.
      ConstraintLayout buttonBulkOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonBulkOrder == null) {
        break missingId;
      }

      id = R.id.button_deals;
      ConstraintLayout buttonDeals = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeals == null) {
        break missingId;
      }

      id = R.id.button_refer_earn;
      ConstraintLayout buttonReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (buttonReferEarn == null) {
        break missingId;
      }

      id = R.id.image_bulk_order;
      ImageView imageBulkOrder = ViewBindings.findChildViewById(rootView, id);
      if (imageBulkOrder == null) {
        break missingId;
      }

      id = R.id.image_deals;
      ImageView imageDeals = ViewBindings.findChildViewById(rootView, id);
      if (imageDeals == null) {
        break missingId;
      }

      id = R.id.image_refer_earn;
      ImageView imageReferEarn = ViewBindings.findChildViewById(rootView, id);
      if (imageReferEarn == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The include's own bind can throw for a missing child before this binding exists.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      return new FragmentOffersSectionBinding((LinearLayout) rootView, buttonBulkOrder, buttonDeals,
          buttonReferEarn, imageBulkOrder, imageDeals, imageReferEarn, binding_toolBar);
    }
    // The message uses the full resource name of the failed id, for example one ending in
    // id/image_deals.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
