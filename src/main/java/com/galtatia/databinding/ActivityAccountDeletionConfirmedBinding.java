/*
 * Binds the account-deletion-confirmed layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds the acknowledge button, the two text views and the image by
 * id and wraps them together with the root. A failed lookup throws NullPointerException naming the
 * missing id, so a returned binding always has every field set.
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
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ActivityAccountDeletionConfirmedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAck;

  @NonNull
  public final CustomTextView deleteAccountConfirmationText;

  @NonNull
  public final CustomTextView headerDeleteAccountConfirmation;

  @NonNull
  public final ImageView imageLayout;

  private ActivityAccountDeletionConfirmedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAck, @NonNull CustomTextView deleteAccountConfirmationText,
      @NonNull CustomTextView headerDeleteAccountConfirmation, @NonNull ImageView imageLayout) {
    this.rootView = rootView;
    this.buttonAck = buttonAck;
    this.deleteAccountConfirmationText = deleteAccountConfirmationText;
    this.headerDeleteAccountConfirmation = headerDeleteAccountConfirmation;
    this.imageLayout = imageLayout;
  }

  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout as getRootLayout, typed as a plain View.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDeletionConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds the root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDeletionConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout's own root; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_account_deletion_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDeletionConfirmedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_ack;
      Button buttonAck = ViewBindings.findChildViewById(rootView, id);
      if (buttonAck == null) {
        break missingId;
      }

      id = R.id.delete_account_confirmation_text;
      CustomTextView deleteAccountConfirmationText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountConfirmationText == null) {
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

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new ActivityAccountDeletionConfirmedBinding((ConstraintLayout) rootView, buttonAck,
          deleteAccountConfirmationText, headerDeleteAccountConfirmation, imageLayout);
    }
    // getResourceName turns the int id into a package-qualified name; a missing image, for
    // example, gives a name ending in id/image_layout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
