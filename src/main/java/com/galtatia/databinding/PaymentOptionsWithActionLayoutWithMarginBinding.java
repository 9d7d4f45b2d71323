/*
 * Binds the payment_options_with_action_layout_with_margin tree to typed fields. It has the same
 * views as the action layout binding in this document plus a separatorView, fourteen required
 * children in all. An inflate overload creates the root and calls bind. bind looks up each child
 * in field order, wraps the included section in a NewPaymentBinding, and throws naming the first
 * absent ID. Otherwise bind passes everything to the private constructor, so every instance is
 * immutable and fully populated.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class PaymentOptionsWithActionLayoutWithMarginBinding implements ViewBinding {
  /**
   * Top-level view of the tree; getRoot is its only accessor, and bind guarantees it is a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionableViewGroup;

  /**
   * Nested binding for the included section. Callers reach its views through this object, which is
   * created once by NewPaymentBinding.bind inside this class's bind.
   */
  @NonNull
  public final NewPaymentBinding additionSectionLayout;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final CustomTextView getAllView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final CustomTextView infoTextView;

  @NonNull
  public final CustomTextView newVpaDisclaimerView;

  @NonNull
  public final AppCompatEditText newVpaEditTextView;

  @NonNull
  public final LinearLayout newVpaErrorView;

  @NonNull
  public final SimpleDraweeView newVpaImageView;

  @NonNull
  public final ConstraintLayout newVpaViewGroup;

  @NonNull
  public final RecyclerView optionsListView;

  /**
   * Present only in this binding, not in the action layout binding without margin; bind requires
   * it to exist like every other field.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final ConstraintLayout warningViewGroup;

  /**
   * Only bind calls this, after confirming every view is non-null, so no field is ever null.
   */
  private PaymentOptionsWithActionLayoutWithMarginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionableViewGroup,
      @NonNull NewPaymentBinding additionSectionLayout, @NonNull ImageView arrowImageView,
      @NonNull CustomTextView getAllView, @NonNull ImageView infoImageView,
      @NonNull CustomTextView infoTextView, @NonNull CustomTextView newVpaDisclaimerView,
      @NonNull AppCompatEditText newVpaEditTextView, @NonNull LinearLayout newVpaErrorView,
      @NonNull SimpleDraweeView newVpaImageView, @NonNull ConstraintLayout newVpaViewGroup,
      @NonNull RecyclerView optionsListView, @NonNull View separatorView,
      @NonNull ConstraintLayout warningViewGroup) {
    this.rootView = rootView;
    this.actionableViewGroup = actionableViewGroup;
    this.additionSectionLayout = additionSectionLayout;
    this.arrowImageView = arrowImageView;
    this.getAllView = getAllView;
    this.infoImageView = infoImageView;
    this.infoTextView = infoTextView;
    this.newVpaDisclaimerView = newVpaDisclaimerView;
    this.newVpaEditTextView = newVpaEditTextView;
    this.newVpaErrorView = newVpaErrorView;
    this.newVpaImageView = newVpaImageView;
    this.newVpaViewGroup = newVpaViewGroup;
    this.optionsListView = optionsListView;
    this.separatorView = separatorView;
    this.warningViewGroup = warningViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionsWithActionLayoutWithMarginBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the result must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionsWithActionLayoutWithMarginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params because attachToRoot is false; this
    // keeps the returned view the inflated root. Attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_options_with_action_layout_with_margin, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionsWithActionLayoutWithMarginBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A null result at any lookup jumps past the return to the throw, with id holding that
    // lookup's ID. With newVpaErrorView and separatorView both absent, only newVpaErrorView is
    // reported, since it is checked first.
    missingId: {
      id = R.id.actionableViewGroup;
      ConstraintLayout actionableViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionableViewGroup == null) {
        break missingId;
      }

      id = R.id.additionSectionLayout;
      // Checked for presence as a plain View first, so a missing include is reported by its own ID
      // before any nested binding is attempted.
      View additionSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionSectionLayout == null) {
        break missingId;
      }
      // Wraps the included view in its own binding before the remaining lookups. The wrapped
      // object, not the raw view, is what the field stores.
      NewPaymentBinding binding_additionSectionLayout = NewPaymentBinding.bind(additionSectionLayout);

      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.getAllView;
      CustomTextView getAllView = ViewBindings.findChildViewById(rootView, id);
      if (getAllView == null) {
        break missingId;
      }

      id = R.id.infoImageView;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      CustomTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.newVpaDisclaimerView;
      CustomTextView newVpaDisclaimerView = ViewBindings.findChildViewById(rootView, id);
      if (newVpaDisclaimerView == null) {
        break missingId;
      }

      id = R.id.newVpaEditTextView;
      AppCompatEditText newVpaEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (newVpaEditTextView == null) {
        break missingId;
      }

      id = R.id.newVpaErrorView;
      LinearLayout newVpaErrorView = ViewBindings.findChildViewById(rootView, id);
      if (newVpaErrorView == null) {
        break missingId;
      }

      id = R.id.newVpaImageView;
      SimpleDraweeView newVpaImageView = ViewBindings.findChildViewById(rootView, id);
      if (newVpaImageView == null) {
        break missingId;
      }

      id = R.id.newVpaViewGroup;
      ConstraintLayout newVpaViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (newVpaViewGroup == null) {
        break missingId;
      }

      id = R.id.optionsListView;
      RecyclerView optionsListView = ViewBindings.findChildViewById(rootView, id);
      if (optionsListView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.warningViewGroup;
      ConstraintLayout warningViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (warningViewGroup == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new PaymentOptionsWithActionLayoutWithMarginBinding((ConstraintLayout) rootView,
          actionableViewGroup, binding_additionSectionLayout, arrowImageView, getAllView,
          infoImageView, infoTextView, newVpaDisclaimerView, newVpaEditTextView, newVpaErrorView,
          newVpaImageView, newVpaViewGroup, optionsListView, separatorView, warningViewGroup);
    }
    // Reached only through a break, so id is always the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
