/*
 * Holds typed references to the views of the change-password layout, so callers never search the
 * view hierarchy themselves. Both inflate overloads create the layout and pass its root to bind.
 * bind looks up each required child by id in a fixed order and builds an instance only when all of
 * them are found. The first id that cannot be found stops the lookups and is reported by name in a
 * NullPointerException. The toolbar child is wrapped in its own binding by
 * ToolbarWithButtonAndTextBinding.bind, and every field is final and set once by the private
 * constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.galtatia.R;

public final class ActivityChangePasswordBinding {

  /**
   * Root of the inflated layout, kept private and handed out through getRoot with its
   * CoordinatorLayout type.
   */
  private final CoordinatorLayout rootView;

  public final Button buttonSubmitBottom;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself here instead of
   * looking up a child.
   */
  public final CoordinatorLayout coordinateLayout;

  public final EditText editConfirmPassword;

  public final EditText editCurrentPassword;

  public final EditText editNewPassword;

  public final TextView textErrorConfirm;

  public final TextView textErrorCurrent;

  public final TextView textErrorNew;

  public final TextInputLayout textInputConfirmPw;

  public final TextInputLayout textInputExistingPw;

  public final TextInputLayout textInputNewPw;

  /**
   * A nested binding over the included toolbar view rather than the view itself, so the toolbar's
   * own children are reached through this object.
   */
  public final ToolbarWithButtonAndTextBinding toolBar;

  public final View viewConfirmPass;

  public final View viewCurrentPass;

  public final View viewNewPass;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private ActivityChangePasswordBinding(CoordinatorLayout rootView, Button buttonSubmitBottom,
      CoordinatorLayout coordinateLayout, EditText editConfirmPassword,
      EditText editCurrentPassword, EditText editNewPassword, TextView textErrorConfirm,
      TextView textErrorCurrent, TextView textErrorNew, TextInputLayout textInputConfirmPw,
      TextInputLayout textInputExistingPw, TextInputLayout textInputNewPw,
      ToolbarWithButtonAndTextBinding toolBar, View viewConfirmPass, View viewCurrentPass,
      View viewNewPass) {
    this.rootView = rootView;
    this.buttonSubmitBottom = buttonSubmitBottom;
    this.coordinateLayout = coordinateLayout;
    this.editConfirmPassword = editConfirmPassword;
    this.editCurrentPassword = editCurrentPassword;
    this.editNewPassword = editNewPassword;
    this.textErrorConfirm = textErrorConfirm;
    this.textErrorCurrent = textErrorCurrent;
    this.textErrorNew = textErrorNew;
    this.textInputConfirmPw = textInputConfirmPw;
    this.textInputExistingPw = textInputExistingPw;
    this.textInputNewPw = textInputNewPw;
    this.toolBar = toolBar;
    this.viewConfirmPass = viewConfirmPass;
    this.viewCurrentPass = viewCurrentPass;
    this.viewNewPass = viewNewPass;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as a plain View for callers that need only that
   * type.
   */
  public View getRoot_2() {
    return getRoot();
  }

  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  public static ActivityChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, so parent only
    // supplies layout params here; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound whether or not it was attached, so a missing child still throws even after
    // addView has added the root to parent.
    return bind(root);
  }

  public static ActivityChangePasswordBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit: any break skips the return and falls through to the
    // throw below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.button_submit_bottom;
      // The cast means that a view of another class under this id throws ClassCastException
      // instead of reaching the null check.
      Button buttonSubmitBottom = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitBottom == null) {
        break missingId;
      }

      // No lookup is made here: the root itself fills this field, so this cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_confirm_password;
      EditText editConfirmPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_current_password;
      EditText editCurrentPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editCurrentPassword == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      EditText editNewPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.text_error_confirm;
      TextView textErrorConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textErrorConfirm == null) {
        break missingId;
      }

      id = R.id.text_error_current;
      TextView textErrorCurrent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textErrorCurrent == null) {
        break missingId;
      }

      id = R.id.text_error_new;
      TextView textErrorNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textErrorNew == null) {
        break missingId;
      }

      id = R.id.text_input_confirm_pw;
      TextInputLayout textInputConfirmPw = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputConfirmPw == null) {
        break missingId;
      }

      id = R.id.text_input_existing_pw;
      TextInputLayout textInputExistingPw = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputExistingPw == null) {
        break missingId;
      }

      id = R.id.text_input_new_pw;
      TextInputLayout textInputNewPw = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputNewPw == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Looked up as a plain View because it is handed to the nested binding's bind and not stored
      // directly.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Only the wrapped binding goes into the result as toolBar; the raw View is not kept.
      ToolbarWithButtonAndTextBinding binding_toolBar = ToolbarWithButtonAndTextBinding.bind(toolBar);

      id = R.id.view_confirm_pass;
      // This and the next two lookups use untyped Views, so only the presence of these ids is
      // checked, not their class.
      View viewConfirmPass = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirmPass == null) {
        break missingId;
      }

      id = R.id.view_current_pass;
      View viewCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentPass == null) {
        break missingId;
      }

      id = R.id.view_new_pass;
      View viewNewPass = ViewBindings.findChildViewById(rootView, id);
      if (viewNewPass == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for the rootView
      // field and is the same object as coordinateLayout.
      return new ActivityChangePasswordBinding((CoordinatorLayout) rootView, buttonSubmitBottom,
          coordinateLayout, editConfirmPassword, editCurrentPassword, editNewPassword,
          textErrorConfirm, textErrorCurrent, textErrorNew, textInputConfirmPw, textInputExistingPw,
          textInputNewPw, binding_toolBar, viewConfirmPass, viewCurrentPass, viewNewPass);
    }
    // id holds the lookup that failed. For example, if only edit_current_password is absent, the
    // button and edit_confirm_password checks pass, id is left at R.id.edit_current_password, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, since the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
