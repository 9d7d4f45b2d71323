/*
 * Wraps the payment_section_list_item layout: a ConstraintLayout root with nine required children.
 * These are three text views and an arrow image, the get-all text, an offer count and offer
 * section, a nested options section, a RecyclerView and a view-all section. Both inflate overloads
 * inflate the layout without attaching it, attach it by hand if asked, then hand the root to bind.
 * bind looks up each child in a fixed order and either builds the binding or throws naming the
 * first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Holds direct references to the layout's views, so callers reach them as fields instead of
 * repeated findViewById calls. Every field is final and set once by the private constructor, which
 * only bind calls.
 */
public final class PaymentSectionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView HeadingTextView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final CustomTextView descriptionTextView;

  @NonNull
  public final CustomTextView getAllView;

  @NonNull
  public final CustomTextView offerCount;

  @NonNull
  public final LinearLayout offerSection;

  @NonNull
  public final ConstraintLayout optionsSection;

  @NonNull
  public final RecyclerView recyclerViewPaymentSection;

  @NonNull
  public final ConstraintLayout viewAllUPISection;

  /**
   * Private, so every instance comes from bind and therefore has all nine views present.
   */
  private PaymentSectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView HeadingTextView, @NonNull ImageView arrowImageView,
      @NonNull CustomTextView descriptionTextView, @NonNull CustomTextView getAllView,
      @NonNull CustomTextView offerCount, @NonNull LinearLayout offerSection,
      @NonNull ConstraintLayout optionsSection, @NonNull RecyclerView recyclerViewPaymentSection,
      @NonNull ConstraintLayout viewAllUPISection) {
    this.rootView = rootView;
    this.HeadingTextView = HeadingTextView;
    this.arrowImageView = arrowImageView;
    this.descriptionTextView = descriptionTextView;
    this.getAllView = getAllView;
    this.offerCount = offerCount;
    this.offerSection = offerSection;
    this.optionsSection = optionsSection;
    this.recyclerViewPaymentSection = recyclerViewPaymentSection;
    this.viewAllUPISection = viewAllUPISection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, not a copy or a new view.
    return rootView;
  }

  @NonNull
  public static PaymentSectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for inflating with no parent, so the root gets no layout params from a container
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the returned view is the layout's root, which bind needs.
    // Attaching to the parent is done separately below.
    View root = inflater.inflate(R.layout.payment_section_list_item, parent, false);
    // A true attachToParent with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSectionListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // Each lookup searches below the root for the id. The typed local makes a view of an
      // unexpected class fail with a ClassCastException rather than a null.
      CustomTextView HeadingTextView = ViewBindings.findChildViewById(rootView, R.id.HeadingTextView);
      if (HeadingTextView == null) {
        id = R.id.HeadingTextView;
        break missingId;
      }

      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, R.id.arrowImageView);
      if (arrowImageView == null) {
        id = R.id.arrowImageView;
        break missingId;
      }

      CustomTextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.descriptionTextView);
      if (descriptionTextView == null) {
        id = R.id.descriptionTextView;
        break missingId;
      }

      CustomTextView getAllView = ViewBindings.findChildViewById(rootView, R.id.getAllView);
      if (getAllView == null) {
        id = R.id.getAllView;
        break missingId;
      }

      CustomTextView offerCount = ViewBindings.findChildViewById(rootView, R.id.offerCount);
      if (offerCount == null) {
        id = R.id.offerCount;
        break missingId;
      }

      LinearLayout offerSection = ViewBindings.findChildViewById(rootView, R.id.offerSection);
      if (offerSection == null) {
        id = R.id.offerSection;
        break missingId;
      }

      ConstraintLayout optionsSection = ViewBindings.findChildViewById(rootView, R.id.optionsSection);
      if (optionsSection == null) {
        id = R.id.optionsSection;
        break missingId;
      }

      RecyclerView recyclerViewPaymentSection = ViewBindings.findChildViewById(rootView, R.id.recyclerViewPaymentSection);
      if (recyclerViewPaymentSection == null) {
        id = R.id.recyclerViewPaymentSection;
        break missingId;
      }

      ConstraintLayout viewAllUPISection = ViewBindings.findChildViewById(rootView, R.id.viewAllUPISection);
      if (viewAllUPISection == null) {
        id = R.id.viewAllUPISection;
        break missingId;
      }

      // Arguments follow the constructor's order. The cast requires the root itself to be a
      // ConstraintLayout.
      return new PaymentSectionListItemBinding((ConstraintLayout) rootView, HeadingTextView,
          arrowImageView, descriptionTextView, getAllView, offerCount, offerSection, optionsSection,
          recyclerViewPaymentSection, viewAllUPISection);
    }
    // Only the first missing id is reported. For example, if both offerCount and offerSection are
    // absent, the message names offerCount, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
