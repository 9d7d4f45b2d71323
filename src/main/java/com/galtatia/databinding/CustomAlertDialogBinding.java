/*
 * Gives typed access to the custom_alert_dialog layout: a title area, two title texts, and OK and
 * Cancel texts. inflate builds the view tree from the layout and passes its root to bind. bind
 * finds each child by id in order and builds the binding only when every one is found; otherwise
 * it throws, naming the first id that is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

import androidx.viewbinding.ViewBindings;

public final class CustomAlertDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every field is final and non-null once bind returns, because construction happens only after
   * all lookups succeed.
   */
  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textTitle1;

  @NonNull
  public final TextView textTitle2;

  private CustomAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutTitle, @NonNull TextView textCancel, @NonNull TextView textOk,
      @NonNull TextView textTitle1, @NonNull TextView textTitle2) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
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
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the optional parent only provides layout params; attachToParent
    // true requires that parent to be non-null.
    View root = inflater.inflate(R.layout.custom_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      id = R.id.layout_title;
      LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The text views are cast to TextView, so any TextView subclass under these ids binds, but a
      // view of another type throws ClassCastException.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CustomAlertDialogBinding((RelativeLayout) rootView, layoutTitle, textCancel,
          textOk, textTitle1, textTitle2);
    }
    // For example, if text_ok is absent while layout_title and text_cancel are present, id is
    // text_ok here and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
