/*
 * Gives typed access to the custom_ok_dialog layout: a divider, a title area, one title text and
 * an OK text, all under a RelativeLayout root. inflate builds the tree and passes the root to
 * bind. bind looks up each child in order and builds the binding only when all of them are found.
 * An absent child ends bind with a NullPointerException naming its id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class CustomOkDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View because bind does no cast for it, so any view type under the divider id
   * is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Unlike the plain TextView used in custom_alert_dialog, the views here are cast to
   * CustomTextView, so the layout must use that class or a subclass under these ids.
   */
  @NonNull
  public final CustomTextView textOk;

  @NonNull
  public final CustomTextView textTitle1;

  private CustomOkDialogBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull LinearLayout layoutTitle, @NonNull CustomTextView textOk,
      @NonNull CustomTextView textTitle1) {
    this.rootView = rootView;
    this.divider = divider;
    this.layoutTitle = layoutTitle;
    this.textOk = textOk;
    this.textTitle1 = textTitle1;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; it is added to parent only when attachToParent is
    // true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.custom_ok_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOkDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      // Lookups run in this order, and the first null result is the one reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.text_ok;
      CustomTextView textOk = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.text_title1;
      CustomTextView textTitle1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new CustomOkDialogBinding((RelativeLayout) rootView, divider, layoutTitle, textOk,
          textTitle1);
    }
    // Converts the leftover id into a full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
