/*
 * Binds the views of the password login fragment layout, whose root is a ConstraintLayout, to
 * typed final fields. The inflate overloads create the layout and pass its root to bind. bind
 * looks up ten children by id in a fixed order, including a Guideline used only as a layout
 * anchor. It builds the binding only when all ten are present. The first missing id ends the
 * search and is reported by resource name in a NullPointerException.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentPasswordLoginBinding {

  /**
   * The inflated root, private and returned by getRoot with its ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final LinearLayout bgLogin;

  public final Button buttonContinue;

  public final EditText editPassword;

  public final ImageView imageShowPassword;

  public final ImageView loginImage;

  public final ImageView loginImageFullScreen;

  public final CustomTextView textForgotPassword;

  public final CustomTextView textNavigation;

  /**
   * A Guideline is itself a View, so it is found and type-checked like the other children.
   */
  public final Guideline topGuideline;

  /**
   * Reached only through bind after every lookup succeeded, so no argument is null.
   */
  private FragmentPasswordLoginBinding(ConstraintLayout rootView, ImageView backButton,
      LinearLayout bgLogin, Button buttonContinue, EditText editPassword,
      ImageView imageShowPassword, ImageView loginImage, ImageView loginImageFullScreen,
      CustomTextView textForgotPassword, CustomTextView textNavigation, Guideline topGuideline) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bgLogin = bgLogin;
    this.buttonContinue = buttonContinue;
    this.editPassword = editPassword;
    this.imageShowPassword = imageShowPassword;
    this.loginImage = loginImage;
    this.loginImageFullScreen = loginImageFullScreen;
    this.textForgotPassword = textForgotPassword;
    this.textNavigation = textNavigation;
    this.topGuideline = topGuideline;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same root as getRoot, typed as View.
   */
  public View getRoot_2() {
    return getRoot();
  }

  public static FragmentPasswordLoginBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  public static FragmentPasswordLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the explicit addView below does so only on request, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_password_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds after the optional attach, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  public static FragmentPasswordLoginBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break leaves this block with id naming the failed lookup and falls through to the
    // throw.
    missingId: {
      id = R.id.back_button;
      // Each cast throws ClassCastException if the view under this id has a different class.
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bg_login;
      LinearLayout bgLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bgLogin == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.image_show_password;
      ImageView imageShowPassword = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageShowPassword == null) {
        break missingId;
      }

      id = R.id.login_image;
      ImageView loginImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginImage == null) {
        break missingId;
      }

      id = R.id.login_image_full_screen;
      ImageView loginImageFullScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginImageFullScreen == null) {
        break missingId;
      }

      id = R.id.text_forgot_password;
      CustomTextView textForgotPassword = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textForgotPassword == null) {
        break missingId;
      }

      id = R.id.text_navigation;
      CustomTextView textNavigation = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNavigation == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      // The last lookup, so a missing top_guideline is reported only when all earlier views exist.
      Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups, so a root of another
      // class fails at this point.
      return new FragmentPasswordLoginBinding((ConstraintLayout) rootView, backButton, bgLogin,
          buttonContinue, editPassword, imageShowPassword, loginImage, loginImageFullScreen,
          textForgotPassword, textNavigation, topGuideline);
    }
    // For example, if only edit_password is absent, back_button, bg_login and button_continue
    // pass, id stays R.id.edit_password, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the failure never run, so only one missing id is ever named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
