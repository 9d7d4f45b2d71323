/*
 * Collects typed references to the views of the forgot-password layout, which has four text
 * fields, their error texts and divider views, a progress bar, two message texts and two nested
 * bindings. The inflate overloads create the layout and hand its root to bind. bind treats the
 * root itself as the coordinateLayout field and then looks up twenty-two children by id in a fixed
 * order. The first absent id ends the search, and its resource name is thrown in a
 * NullPointerException, so an instance exists only when every view was found. The toolbar and
 * no-network children are wrapped in their own bindings before being stored.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ActivityForgotpasswordBinding {

  /**
   * The inflated root, private and exposed through getRoot; coordinateLayout points at this same
   * object.
   */
  private final CoordinatorLayout rootView;

  /**
   * Not a child lookup: bind assigns the root view here, so this field and rootView are always
   * identical.
   */
  public final CoordinatorLayout coordinateLayout;

  public final EditText editConfirm;

  public final EditText editEmail;

  public final EditText editNewpass;

  public final EditText editVerificationcode;

  public final LinearLayout layoutEmail;

  public final LinearLayout layoutFields;

  /**
   * Holds the binding produced by NonetworkBinding.bind for the layout_nonetwork child, not the
   * child view itself.
   */
  public final NonetworkBinding layoutNonetwork;

  public final ProgressBar progressCode;

  public final RelativeLayout rlAddress;

  public final RelativeLayout rlLayout;

  public final TextView textErrorEmail;

  public final TextView textErrorNewPass;

  public final TextView textErrorReNewPass;

  public final TextView textErrorVerify;

  public final TextView textMsg;

  public final TextView textMsg1;

  /**
   * Holds the binding produced by ToolbarWithButtonAndTextBinding.bind for the toolBar child, so
   * its inner views are reached through it.
   */
  public final ToolbarWithButtonAndTextBinding toolBar;

  public final View viewEmail;

  public final View viewNewPass;

  public final View viewReNewPass;

  public final View viewSeparator;

  public final View viewVerify;

  /**
   * Private, so bind is the only way to get an instance, and it passes only non-null views.
   */
  private ActivityForgotpasswordBinding(CoordinatorLayout rootView,
      CoordinatorLayout coordinateLayout, EditText editConfirm, EditText editEmail,
      EditText editNewpass, EditText editVerificationcode, LinearLayout layoutEmail,
      LinearLayout layoutFields, NonetworkBinding layoutNonetwork, ProgressBar progressCode,
      RelativeLayout rlAddress, RelativeLayout rlLayout, TextView textErrorEmail,
      TextView textErrorNewPass, TextView textErrorReNewPass, TextView textErrorVerify,
      TextView textMsg, TextView textMsg1, ToolbarWithButtonAndTextBinding toolBar,
      View viewEmail, View viewNewPass, View viewReNewPass, View viewSeparator, View viewVerify) {
    this.rootView = rootView;
    this.coordinateLayout = coordinateLayout;
    this.editConfirm = editConfirm;
    this.editEmail = editEmail;
    this.editNewpass = editNewpass;
    this.editVerificationcode = editVerificationcode;
    this.layoutEmail = layoutEmail;
    this.layoutFields = layoutFields;
    this.layoutNonetwork = layoutNonetwork;
    this.progressCode = progressCode;
    this.rlAddress = rlAddress;
    this.rlLayout = rlLayout;
    this.textErrorEmail = textErrorEmail;
    this.textErrorNewPass = textErrorNewPass;
    this.textErrorReNewPass = textErrorReNewPass;
    this.textErrorVerify = textErrorVerify;
    this.textMsg = textMsg;
    this.textMsg1 = textMsg1;
    this.toolBar = toolBar;
    this.viewEmail = viewEmail;
    this.viewNewPass = viewNewPass;
    this.viewReNewPass = viewReNewPass;
    this.viewSeparator = viewSeparator;
    this.viewVerify = viewVerify;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Gives back the same root as getRoot, widened to View.
   */
  public View getRoot_2() {
    return getRoot();
  }

  public static ActivityForgotpasswordBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not resolved against a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static ActivityForgotpasswordBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach; parent, if given, only shapes layout params, and
    // attaching is done by the explicit addView so that the new root, not parent, is what gets
    // bound.
    View root = inflater.inflate(R.layout.activity_forgotpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so on a missing child the root stays attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  public static ActivityForgotpasswordBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves this block and skips the return, landing on the throw that reports id.
    missingId: {
      // This cast is the first statement, so a root of any other class fails with
      // ClassCastException before any id is looked up.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_confirm;
      // Lookups run in a fixed order; each typed cast throws ClassCastException if the view found
      // has a different class.
      EditText editConfirm = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editConfirm == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_newpass;
      EditText editNewpass = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editNewpass == null) {
        break missingId;
      }

      id = R.id.edit_verificationcode;
      EditText editVerificationcode = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editVerificationcode == null) {
        break missingId;
      }

      id = R.id.layout_email;
      LinearLayout layoutEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layout_fields;
      LinearLayout layoutFields = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFields == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      // Kept as an untyped View because it is only passed on to the nested NonetworkBinding.bind.
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Only the nested binding is stored; the raw view reference is dropped.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.progress_code;
      // The ProgressBar cast also fixes the type callers get through progressCode.
      ProgressBar progressCode = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressCode == null) {
        break missingId;
      }

      id = R.id.rl_address;
      RelativeLayout rlAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      RelativeLayout rlLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.text_error_email;
      TextView textErrorEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textErrorEmail == null) {
        break missingId;
      }

      id = R.id.text_error_new_pass;
      TextView textErrorNewPass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textErrorNewPass == null) {
        break missingId;
      }

      id = R.id.text_error_re_new_pass;
      TextView textErrorReNewPass = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textErrorReNewPass == null) {
        break missingId;
      }

      id = R.id.text_error_verify;
      TextView textErrorVerify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textErrorVerify == null) {
        break missingId;
      }

      id = R.id.text_msg;
      TextView textMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
        break missingId;
      }

      id = R.id.text_msg1;
      TextView textMsg1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMsg1 == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Fetched untyped so it can be wrapped by the toolbar binding on the next step.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithButtonAndTextBinding binding_toolBar = ToolbarWithButtonAndTextBinding.bind(toolBar);

      id = R.id.view_email;
      // The five view_* children are plain Views, so only their presence matters here, not their
      // class.
      View viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_new_pass;
      View viewNewPass = ViewBindings.findChildViewById(rootView, id);
      if (viewNewPass == null) {
        break missingId;
      }

      id = R.id.view_re_new_pass;
      View viewReNewPass = ViewBindings.findChildViewById(rootView, id);
      if (viewReNewPass == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_verify;
      View viewVerify = ViewBindings.findChildViewById(rootView, id);
      if (viewVerify == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded; the root is cast once more and is the
      // same object as coordinateLayout.
      return new ActivityForgotpasswordBinding((CoordinatorLayout) rootView, coordinateLayout,
          editConfirm, editEmail, editNewpass, editVerificationcode, layoutEmail, layoutFields,
          binding_layoutNonetwork, progressCode, rlAddress, rlLayout, textErrorEmail,
          textErrorNewPass, textErrorReNewPass, textErrorVerify, textMsg, textMsg1, binding_toolBar,
          viewEmail, viewNewPass, viewReNewPass, viewSeparator, viewVerify);
    }
    // id names the lookup that failed. For example, if only progress_code is missing, every check
    // from edit_confirm through layout_nonetwork passes, id stays R.id.progress_code, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Later ids are never checked, so a layout missing several views reports just the first one in
    // lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
