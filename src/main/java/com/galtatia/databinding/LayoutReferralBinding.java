/*
 * Gives typed access to the referral-code entry layout: an edit field, its wrapping input layout,
 * a message view and a separator. Both inflate overloads build the layout and pass its root to
 * bind. bind resolves each child by id in a fixed order and throws with the first one that is
 * absent. Otherwise the private constructor stores all five views once, and they do not change.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtatia.R;

public final class LayoutReferralBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText editReferralCode;

  @NonNull
  public final TextInputLayout editTextInputLayoutReferral;

  @NonNull
  public final TextView referralMessage;

  @NonNull
  public final View referralViewSeparator;

  private LayoutReferralBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editReferralCode,
      @NonNull TextInputLayout editTextInputLayoutReferral, @NonNull TextView referralMessage,
      @NonNull View referralViewSeparator) {
    this.rootView = rootView;
    this.editReferralCode = editReferralCode;
    this.editTextInputLayoutReferral = editTextInputLayoutReferral;
    this.referralMessage = referralMessage;
    this.referralViewSeparator = referralViewSeparator;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied, and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent; addView does that afterwards when asked. Callers
    // passing true must also pass a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferralBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each lookup searches the root's descendants, and checking stops at the first null. Only one
    // missing id is ever reported, even if several are absent.
    missingId: {
      id = R.id.edit_referral_code;
      TextInputEditText editReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (editReferralCode == null) {
        break missingId;
      }

      id = R.id.edit_textInput_layout_referral;
      TextInputLayout editTextInputLayoutReferral = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLayoutReferral == null) {
        break missingId;
      }

      id = R.id.referral_message;
      TextView referralMessage = ViewBindings.findChildViewById(rootView, id);
      if (referralMessage == null) {
        break missingId;
      }

      id = R.id.referral_view_separator;
      View referralViewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (referralViewSeparator == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the bound view to be that type; otherwise
      // ClassCastException is thrown after all four lookups succeed.
      return new LayoutReferralBinding((ConstraintLayout) rootView, editReferralCode,
          editTextInputLayoutReferral, referralMessage, referralViewSeparator);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // package-qualified id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
