/*
 * Holds direct references to the views of the membership bottom sheet layout, so callers avoid
 * repeated id lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * finds eleven required child views and throws if any is absent, so every public field of a
 * returned binding is non-null. The root must be a ConstraintLayout, and the references are fixed
 * for the binding's life, so a re-inflated sheet needs a new binding.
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
import com.galtatia.eatclubMembership.views.EatClubSubscriptions;
import com.galtatia.util.CustomTextView;

public final class LayoutEatclubMembershipBottomSheetBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the same view that bind was given,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView amountSaved;

  @NonNull
  public final CustomTextView applyEatclubButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout moneySavedSection;

  @NonNull
  public final RecyclerView passBenefitsList;

  @NonNull
  public final ConstraintLayout passInfobox;

  @NonNull
  public final EatClubSubscriptions subscriptionView;

  @NonNull
  public final CustomTextView textEatclubMembership;

  @NonNull
  public final CustomTextView textEatclubPromotionalMessage;

  @NonNull
  public final CustomTextView textSelectPlan;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private LayoutEatclubMembershipBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView amountSaved, @NonNull CustomTextView applyEatclubButton,
      @NonNull ImageView closeButton, @NonNull View divider,
      @NonNull LinearLayout moneySavedSection, @NonNull RecyclerView passBenefitsList,
      @NonNull ConstraintLayout passInfobox, @NonNull EatClubSubscriptions subscriptionView,
      @NonNull CustomTextView textEatclubMembership,
      @NonNull CustomTextView textEatclubPromotionalMessage,
      @NonNull CustomTextView textSelectPlan) {
    this.rootView = rootView;
    this.amountSaved = amountSaved;
    this.applyEatclubButton = applyEatclubButton;
    this.closeButton = closeButton;
    this.divider = divider;
    this.moneySavedSection = moneySavedSection;
    this.passBenefitsList = passBenefitsList;
    this.passInfobox = passInfobox;
    this.subscriptionView = subscriptionView;
    this.textEatclubMembership = textEatclubMembership;
    this.textEatclubPromotionalMessage = textEatclubPromotionalMessage;
    this.textSelectPlan = textSelectPlan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEatclubMembershipBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // root stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEatclubMembershipBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added afterwards. Inflating with attach true
    // would return the parent rather than the layout root, and bind needs the root. A given parent
    // still supplies layout parameters even when the root is not attached.
    View root = inflater.inflate(R.layout.layout_eatclub_membership_bottom_sheet, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEatclubMembershipBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id. Success returns from inside the block, so the code after it runs only on failure.
    // The label and the later local string share a name, but labels and variables live in separate
    // namespaces.
    missingId: {
      id = R.id.amount_saved;
      // findChildViewById searches the views below rootView, not rootView itself, so null means
      // the layout has no such descendant.
      CustomTextView amountSaved = ViewBindings.findChildViewById(rootView, id);
      if (amountSaved == null) {
        break missingId;
      }

      id = R.id.apply_eatclub_button;
      CustomTextView applyEatclubButton = ViewBindings.findChildViewById(rootView, id);
      if (applyEatclubButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.money_saved_section;
      LinearLayout moneySavedSection = ViewBindings.findChildViewById(rootView, id);
      if (moneySavedSection == null) {
        break missingId;
      }

      id = R.id.pass_benefits_list;
      RecyclerView passBenefitsList = ViewBindings.findChildViewById(rootView, id);
      if (passBenefitsList == null) {
        break missingId;
      }

      id = R.id.pass_infobox;
      ConstraintLayout passInfobox = ViewBindings.findChildViewById(rootView, id);
      if (passInfobox == null) {
        break missingId;
      }

      id = R.id.subscription_view;
      EatClubSubscriptions subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      id = R.id.text_eatclub_membership;
      CustomTextView textEatclubMembership = ViewBindings.findChildViewById(rootView, id);
      if (textEatclubMembership == null) {
        break missingId;
      }

      id = R.id.text_eatclub_promotional_message;
      CustomTextView textEatclubPromotionalMessage = ViewBindings.findChildViewById(rootView, id);
      if (textEatclubPromotionalMessage == null) {
        break missingId;
      }

      id = R.id.text_select_plan;
      CustomTextView textSelectPlan = ViewBindings.findChildViewById(rootView, id);
      if (textSelectPlan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a ConstraintLayout,
      // for example the root of another layout.
      return new LayoutEatclubMembershipBottomSheetBinding((ConstraintLayout) rootView, amountSaved,
          applyEatclubButton, closeButton, divider, moneySavedSection, passBenefitsList,
          passInfobox, subscriptionView, textEatclubMembership, textEatclubPromotionalMessage,
          textSelectPlan);
    }
    // Lookups run in a fixed order, so only the first missing view is named. If both close_button
    // and divider were absent, the message would name close_button, in the form
    // package:id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
