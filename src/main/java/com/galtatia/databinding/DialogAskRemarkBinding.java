/*
 * Binds the remark dialog layout: a submit button, an inner ConstraintLayout under dialog_body, an
 * EditText for the remark, a prompt text, and an ImageView under text_skip. inflate builds the
 * tree and passes it to bind. bind resolves the five children in order and fails fast on the first
 * one missing. Otherwise it returns one binding whose final fields stay tied to those views.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class DialogAskRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSubmit;

  /**
   * A child layout found under the root, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dialogBody;

  @NonNull
  public final EditText editRemark;

  @NonNull
  public final CustomTextView textPleaseTellUs;

  /**
   * Declared as ImageView, so only ImageView and View methods are available through this field.
   */
  @NonNull
  public final ImageView textSkip;

  private DialogAskRemarkBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSubmit,
      @NonNull ConstraintLayout dialogBody, @NonNull EditText editRemark,
      @NonNull CustomTextView textPleaseTellUs, @NonNull ImageView textSkip) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.dialogBody = dialogBody;
    this.editRemark = editRemark;
    this.textPleaseTellUs = textPleaseTellUs;
    this.textSkip = textSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the dialog root instead of the parent; attaching,
    // if requested, is done by addView.
    View root = inflater.inflate(R.layout.dialog_ask_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskRemarkBinding bind(@NonNull View rootView) {
    // Holds the ID of the step in progress, so the throw below can name exactly the child that was
    // missing; for example, edit_remark when the button and body exist but the EditText does not.
    int id;
    missingId: {
      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_body;
      ConstraintLayout dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      EditText editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.text_please_tell_us;
      CustomTextView textPleaseTellUs = ViewBindings.findChildViewById(rootView, id);
      if (textPleaseTellUs == null) {
        break missingId;
      }

      id = R.id.text_skip;
      ImageView textSkip = ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      // Runs only when all five lookups succeeded; the root must be a ConstraintLayout or the cast
      // throws.
      return new DialogAskRemarkBinding((ConstraintLayout) rootView, buttonSubmit, dialogBody,
          editRemark, textPleaseTellUs, textSkip);
    }
    // Reached only through a break; the resource name of the missing ID becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
