/*
 * Exposes typed references to the views of a redirection screen layout whose root is a
 * ConstraintLayout. The inflate overloads create the layout and pass its root to bind. bind looks
 * up ten children by id in a fixed order and builds an instance only if every one is found.
 * Otherwise it throws a NullPointerException naming the first id that was missing. Most text views
 * here are CustomTextView, and the animation view is a LottieAnimationView.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ActivityRedirectionToEatclubBinding {

  /**
   * The inflated root, private and returned by getRoot with its ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final CustomTextView buttonPassEatclubInstall;

  public final CustomTextView creditsMsg;

  public final View line1;

  public final View line2;

  public final CustomTextView mainheading;

  public final CustomTextView mainheadingSubtext;

  public final LinearLayout msgCode;

  public final CustomTextView msgOff;

  public final LottieAnimationView redirectionGif;

  /**
   * A ConstraintLayout child found by id lookup under the root, a separate view from rootView.
   */
  public final ConstraintLayout redirectionText;

  /**
   * Called only from bind once every lookup has succeeded, so each argument is non-null.
   */
  private ActivityRedirectionToEatclubBinding(ConstraintLayout rootView,
      CustomTextView buttonPassEatclubInstall, CustomTextView creditsMsg, View line1, View line2,
      CustomTextView mainheading, CustomTextView mainheadingSubtext, LinearLayout msgCode,
      CustomTextView msgOff, LottieAnimationView redirectionGif,
      ConstraintLayout redirectionText) {
    this.rootView = rootView;
    this.buttonPassEatclubInstall = buttonPassEatclubInstall;
    this.creditsMsg = creditsMsg;
    this.line1 = line1;
    this.line2 = line2;
    this.mainheading = mainheading;
    this.mainheadingSubtext = mainheadingSubtext;
    this.msgCode = msgCode;
    this.msgOff = msgOff;
    this.redirectionGif = redirectionGif;
    this.redirectionText = redirectionText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as a plain View.
   */
  public View getRoot_2() {
    return getRoot();
  }

  public static ActivityRedirectionToEatclubBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityRedirectionToEatclubBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the explicit addView below attaches only when asked, so the
    // returned root is the inflated view itself, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_redirection_to_eatclub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRedirectionToEatclubBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break exits this block with id naming the failed lookup and skips the return.
    missingId: {
      id = R.id.button_pass_eatclub_install;
      // The CustomTextView cast throws ClassCastException if the view under this id has another
      // class.
      CustomTextView buttonPassEatclubInstall = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonPassEatclubInstall == null) {
        break missingId;
      }

      id = R.id.credits_msg;
      CustomTextView creditsMsg = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (creditsMsg == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1 and line2 are untyped Views, so only their presence is required.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mainheading;
      CustomTextView mainheading = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainheading == null) {
        break missingId;
      }

      id = R.id.mainheading_subtext;
      CustomTextView mainheadingSubtext = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainheadingSubtext == null) {
        break missingId;
      }

      id = R.id.msg_code;
      LinearLayout msgCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (msgCode == null) {
        break missingId;
      }

      id = R.id.msg_off;
      CustomTextView msgOff = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (msgOff == null) {
        break missingId;
      }

      id = R.id.redirection_gif;
      LottieAnimationView redirectionGif = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (redirectionGif == null) {
        break missingId;
      }

      id = R.id.redirection_text;
      ConstraintLayout redirectionText = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (redirectionText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root is cast to ConstraintLayout here, so
      // a root of another class throws at this point.
      return new ActivityRedirectionToEatclubBinding((ConstraintLayout) rootView,
          buttonPassEatclubInstall, creditsMsg, line1, line2, mainheading, mainheadingSubtext,
          msgCode, msgOff, redirectionGif, redirectionText);
    }
    // For example, if only msg_code is absent, the six lookups before it pass, id stays
    // R.id.msg_code, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
