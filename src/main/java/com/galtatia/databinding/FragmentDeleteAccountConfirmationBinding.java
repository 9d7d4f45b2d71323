/*
 * Binds the delete-account confirmation layout into typed, non-null fields: a ConstraintLayout
 * holding a header, body text, a call-to-action text, a button and an image. The inflate overloads
 * inflate the layout and delegate to bind. Bind finds the five children by ID, and if one is
 * missing it throws with the first absent view's name rather than return a binding with gaps.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentDeleteAccountConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSwitchOffNotification;

  @NonNull
  public final CustomTextView deleteAccountConfirmationText;

  @NonNull
  public final CustomTextView deleteAccountCta;

  @NonNull
  public final CustomTextView headerDeleteAccountConfirmation;

  @NonNull
  public final ImageView imageLayout;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private FragmentDeleteAccountConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSwitchOffNotification,
      @NonNull CustomTextView deleteAccountConfirmationText,
      @NonNull CustomTextView deleteAccountCta,
      @NonNull CustomTextView headerDeleteAccountConfirmation, @NonNull ImageView imageLayout) {
    this.rootView = rootView;
    this.buttonSwitchOffNotification = buttonSwitchOffNotification;
    this.deleteAccountConfirmationText = deleteAccountConfirmationText;
    this.deleteAccountCta = deleteAccountCta;
    this.headerDeleteAccountConfirmation = headerDeleteAccountConfirmation;
    this.imageLayout = imageLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and its layout_* attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent passed here only provides layout params for the root; attaching happens
    // separately so the inflated root, not parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_delete_account_confirmation, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break from any lookup leaves this block with id set to the missing view's ID, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.button_switch_off_notification;
      Button buttonSwitchOffNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchOffNotification == null) {
        break missingId;
      }

      id = R.id.delete_account_confirmation_text;
      CustomTextView deleteAccountConfirmationText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountConfirmationText == null) {
        break missingId;
      }

      id = R.id.delete_account_cta;
      CustomTextView deleteAccountCta = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountCta == null) {
        break missingId;
      }

      id = R.id.header_delete_account_confirmation;
      CustomTextView headerDeleteAccountConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (headerDeleteAccountConfirmation == null) {
        break missingId;
      }

      id = R.id.image_layout;
      ImageView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      // Requires the root given to bind to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentDeleteAccountConfirmationBinding((ConstraintLayout) rootView,
          buttonSwitchOffNotification, deleteAccountConfirmationText, deleteAccountCta,
          headerDeleteAccountConfirmation, imageLayout);
    }
    // For example, a layout lacking only image_layout passes the first four lookups and fails with
    // a message ending in id/image_layout.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
