/*
 * Gives typed access to the dialog_feedback layout: two dividers, an inner RelativeLayout, two
 * title texts, and OK and Cancel texts. inflate builds the tree from the layout resource and
 * passes the root to bind. bind resolves each child by id in a fixed order and calls the private
 * constructor only after all of them are found. A missing child makes bind throw a
 * NullPointerException naming that id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

import androidx.viewbinding.ViewBindings;

public final class DialogFeedbackBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Like divider, this is stored without a cast, so any view type under divider1 is accepted.
   */
  @NonNull
  public final View divider1;

  /**
   * Found by a child lookup rather than by casting the root, so it must be a descendant that
   * carries the relative_main id.
   */
  @NonNull
  public final RelativeLayout relativeMain;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textTitle1;

  @NonNull
  public final TextView textTitle2;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private DialogFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull View divider1, @NonNull RelativeLayout relativeMain, @NonNull TextView textCancel,
      @NonNull TextView textOk, @NonNull TextView textTitle1, @NonNull TextView textTitle2) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.relativeMain = relativeMain;
    this.textCancel = textCancel;
    this.textOk = textOk;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent lends layout params without attaching; attachToParent true needs a
    // non-null parent for the addView step.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      // For example, if divider is present but divider1 is absent, bind breaks out at the next
      // check with id still set to divider1.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.relative_main;
      // A view under relative_main that is not a RelativeLayout throws ClassCastException here,
      // not the missing-view error.
      RelativeLayout relativeMain = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeMain == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.text_title1;
      TextView textTitle1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.text_title2;
      TextView textTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout for the private field, so a root of another type throws
      // ClassCastException.
      return new DialogFeedbackBinding((RelativeLayout) rootView, divider, divider1, relativeMain,
          textCancel, textOk, textTitle1, textTitle2);
    }
    // The numeric id becomes a readable resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
