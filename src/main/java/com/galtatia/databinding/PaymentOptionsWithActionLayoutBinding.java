/*
 * Binds the payment_options_with_action_layout tree to typed fields. The tree holds the options
 * RecyclerView, the newVpa input group with its edit text, image, disclaimer and error views, info
 * and warning groups, and an included section. An inflate overload creates the root and passes it
 * to bind. bind resolves thirteen children in field order and stops at the first missing one. The
 * included section is exposed as a NewPaymentBinding, built by that class's bind from the found
 * view, instead of as a raw View. The constructor is private, so every instance comes from bind
 * and is immutable.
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

public final class PaymentOptionsWithActionLayoutBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot and typed as ConstraintLayout because bind casts to
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionableViewGroup;

  /**
   * Holds a nested binding for the included section, so its children are reached through this
   * object's fields rather than by further lookups here.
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

  @NonNull
  public final ConstraintLayout warningViewGroup;

  /**
   * Private so only bind, after its null checks, can build an instance.
   */
  private PaymentOptionsWithActionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionableViewGroup,
      @NonNull NewPaymentBinding additionSectionLayout, @NonNull ImageView arrowImageView,
      @NonNull CustomTextView getAllView, @NonNull ImageView infoImageView,
      @NonNull CustomTextView infoTextView, @NonNull CustomTextView newVpaDisclaimerView,
      @NonNull AppCompatEditText newVpaEditTextView, @NonNull LinearLayout newVpaErrorView,
      @NonNull SimpleDraweeView newVpaImageView, @NonNull ConstraintLayout newVpaViewGroup,
      @NonNull RecyclerView optionsListView, @NonNull ConstraintLayout warningViewGroup) {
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
    this.warningViewGroup = warningViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionsWithActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionsWithActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and attaching by hand returns the root itself while still
    // applying the parent's layout params. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.payment_options_with_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionsWithActionLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that was absent. Only the
    // first missing view in field order is reported; with both getAllView and warningViewGroup
    // missing, the message names getAllView.
    missingId: {
      id = R.id.actionableViewGroup;
      ConstraintLayout actionableViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionableViewGroup == null) {
        break missingId;
      }

      id = R.id.additionSectionLayout;
      // Looked up as a plain View because only its presence is checked here; its own children are
      // bound in the next step.
      View additionSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionSectionLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so NewPaymentBinding.bind always receives a found
      // view. It wraps that view in its own binding object before the remaining lookups continue.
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

      id = R.id.warningViewGroup;
      ConstraintLayout warningViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (warningViewGroup == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw included view, into the additionSectionLayout
      // field. The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new PaymentOptionsWithActionLayoutBinding((ConstraintLayout) rootView,
          actionableViewGroup, binding_additionSectionLayout, arrowImageView, getAllView,
          infoImageView, infoTextView, newVpaDisclaimerView, newVpaEditTextView, newVpaErrorView,
          newVpaImageView, newVpaViewGroup, optionsListView, warningViewGroup);
    }
    // Converts the failing numeric ID to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
