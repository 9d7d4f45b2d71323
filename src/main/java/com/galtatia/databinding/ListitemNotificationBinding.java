/*
 * Wraps one inflated listitem_notification layout, holding its RelativeLayout root and ten child
 * views found by id so callers can reach them as fields. Both inflate overloads go through the
 * three-argument one, which inflates the layout and hands the root to bind. bind can also be
 * called directly on a view inflated elsewhere. It resolves the ids in a fixed order and either
 * builds the holder or throws, naming the first id it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ListitemNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layoutCode;

  @NonNull
  public final View seprator;

  @NonNull
  public final View spacerWithoutcart;

  @NonNull
  public final TextView textCode;

  @NonNull
  public final TextView textCodeName;

  @NonNull
  public final TextView textTaptocopy;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textType;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ListitemNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layoutCode, @NonNull View seprator,
      @NonNull View spacerWithoutcart, @NonNull TextView textCode, @NonNull TextView textCodeName,
      @NonNull TextView textTaptocopy, @NonNull TextView textTitle, @NonNull TextView textType) {
    this.rootView = rootView;
    this.img = img;
    this.layout1 = layout1;
    this.layoutCode = layoutCode;
    this.seprator = seprator;
    this.spacerWithoutcart = spacerWithoutcart;
    this.textCode = textCode;
    this.textCodeName = textCodeName;
    this.textTaptocopy = textTaptocopy;
    this.textTitle = textTitle;
    this.textType = textType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so this is the view to hand to a list or
    // a parent.
    return rootView;
  }

  @NonNull
  public static ListitemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view to it. Adding is done next, and only when asked.
    View root = inflater.inflate(R.layout.listitem_notification, parent, false);
    if (attachToParent) {
      // Callers that pass true must also pass a parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so whichever break fires, it still holds the id that
    // failed.
    missingId: {
      id = R.id.img;
      // findChildViewById looks among rootView's children, so the root's own id is never matched.
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout_code;
      RelativeLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = R.id.seprator;
      View seprator = ViewBindings.findChildViewById(rootView, id);
      if (seprator == null) {
        break missingId;
      }

      id = R.id.spacer_withoutcart;
      View spacerWithoutcart = ViewBindings.findChildViewById(rootView, id);
      if (spacerWithoutcart == null) {
        break missingId;
      }

      id = R.id.text_code;
      TextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.text_code_name;
      TextView textCodeName = ViewBindings.findChildViewById(rootView, id);
      if (textCodeName == null) {
        break missingId;
      }

      id = R.id.text_taptocopy;
      TextView textTaptocopy = ViewBindings.findChildViewById(rootView, id);
      if (textTaptocopy == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ListitemNotificationBinding((RelativeLayout) rootView, img, layout1, layoutCode,
          seprator, spacerWithoutcart, textCode, textCodeName, textTaptocopy, textTitle, textType);
    }
    // For example, if text_code is absent, id still holds R.id.text_code, and getResourceName
    // gives its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
