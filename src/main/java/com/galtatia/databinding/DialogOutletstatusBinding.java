/*
 * Gives typed access to the dialog_outletstatus layout: a ConstraintLayout root containing a body,
 * a status image, main and sub status texts, and one more image. inflate builds the tree from the
 * layout resource and passes its root to bind. bind looks up each child by id in a fixed order and
 * returns the binding only when all of them are found. The first absent id ends bind with a
 * NullPointerException that names it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class DialogOutletstatusBinding {
  /**
   * The root is a ConstraintLayout, so getRoot returns that type rather than a RelativeLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a separate lookup from the root: it must be a descendant carrying the dialog_body id,
   * cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout dialogBody;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final CustomTextView statusMaintext;

  @NonNull
  public final CustomTextView statusSubtext;

  /**
   * Cast to ImageView, so the view under text_skip must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView textSkip;

  /**
   * Private, and called only from bind once all five children are found.
   */
  private DialogOutletstatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogBody, @NonNull ImageView statusImg,
      @NonNull CustomTextView statusMaintext, @NonNull CustomTextView statusSubtext,
      @NonNull ImageView textSkip) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.statusImg = statusImg;
    this.statusMaintext = statusMaintext;
    this.statusSubtext = statusSubtext;
    this.textSkip = textSkip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutletstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutletstatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent, if any, only shapes layout params; the attach happens
    // below when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.dialog_outletstatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutletstatusBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      // Lookups run in this order, so if both dialog_body and status_img are missing, only
      // dialog_body is reported.
      id = R.id.dialog_body;
      ConstraintLayout dialogBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.status_maintext;
      // Cast to CustomTextView, so a plain TextView under this id throws ClassCastException.
      CustomTextView statusMaintext =
          (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusMaintext == null) {
        break missingId;
      }

      id = R.id.status_subtext;
      CustomTextView statusSubtext = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusSubtext == null) {
        break missingId;
      }

      id = R.id.text_skip;
      ImageView textSkip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new DialogOutletstatusBinding((ConstraintLayout) rootView, dialogBody, statusImg,
          statusMaintext, statusSubtext, textSkip);
    }
    // Turns the leftover id into a full resource name, so the thrown message identifies exactly
    // which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
