/*
 * Binds the layout_invite_code_component layout, exposing its ConstraintLayout root under a second
 * name plus two text views. inflate creates the view tree and passes it to bind, which resolves
 * the children in order and throws naming the first missing id, so a returned binding never holds
 * a null view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutInviteCodeComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutInviteCode;

  @NonNull
  public final CustomTextView textInviteCode;

  @NonNull
  public final CustomTextView yourInviteCode;

  private LayoutInviteCodeComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutInviteCode, @NonNull CustomTextView textInviteCode,
      @NonNull CustomTextView yourInviteCode) {
    this.rootView = rootView;
    this.layoutInviteCode = layoutInviteCode;
    this.textInviteCode = textInviteCode;
    this.yourInviteCode = yourInviteCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteCodeComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteCodeComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; attachToParent true requires a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_invite_code_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteCodeComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutInviteCode is the root itself rather than a child, so it needs no lookup or null
      // check, and it and getRoot return the same object.
      ConstraintLayout layoutInviteCode = (ConstraintLayout) rootView;

      // Each lookup first stores its id so that, if the view is missing, the break leaves the
      // failing id for the message below.
      id = R.id.text_invite_code;
      CustomTextView textInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (textInviteCode == null) {
        break missingId;
      }

      // Checked only after the first text view is found; if both are absent the exception names
      // text_invite_code.
      id = R.id.your_invite_code;
      CustomTextView yourInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (yourInviteCode == null) {
        break missingId;
      }

      return new LayoutInviteCodeComponentBinding((ConstraintLayout) rootView, layoutInviteCode,
          textInviteCode, yourInviteCode);
    }
    // Reached only through a break; getResourceName converts the int id to its package:type/entry
    // name so the error names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
