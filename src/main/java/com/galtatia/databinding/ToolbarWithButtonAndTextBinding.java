/*
 * Binds the toolbar_with_button_and_text layout to five typed child views under a Toolbar root.
 * They are two back-button views, a RelativeLayout header, a plain TextView save label and a
 * CustomTextView title. inflate produces the view tree unattached, adds it to a parent only on
 * request and calls bind. bind checks the ids in declaration order and throws a
 * NullPointerException for the first id with no matching view, so no partial binding is ever
 * returned.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarWithButtonAndTextBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final RelativeLayout relativeHeader;

  /**
   * A plain TextView, unlike the title, which must be a CustomTextView.
   */
  @NonNull
  public final TextView textSave;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Private, so callers must go through inflate or bind.
   */
  private ToolbarWithButtonAndTextBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout buttonBack, @NonNull ImageView buttonBackIcon,
      @NonNull RelativeLayout relativeHeader, @NonNull TextView textSave,
      @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.relativeHeader = relativeHeader;
    this.textSave = textSave;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithButtonAndTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithButtonAndTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params. addView below is reached
    // only when attachToParent is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_with_button_and_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithButtonAndTextBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps past the constructor call to the error path, with id still set.
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      ImageView buttonBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.text_save;
      // The generic lookup is cast to TextView here, so a different view class under text_save
      // throws ClassCastException.
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout root is a Toolbar.
      return new ToolbarWithButtonAndTextBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          relativeHeader, textSave, textTitle);
    }
    // Example: if text_save is missing, the message reads Missing required view with ID: followed
    // by its name in package:id/text_save form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
