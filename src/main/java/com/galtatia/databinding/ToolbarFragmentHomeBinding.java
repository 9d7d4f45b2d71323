/*
 * Binds the toolbar_fragment_home layout, whose root must be a Toolbar, to typed fields. inflate
 * builds the view tree unattached, adds it to the parent only when asked, and hands it to bind.
 * bind looks up the five child views by id in a fixed order and stops at the first one missing,
 * throwing a NullPointerException that names it. As a result, an instance exists only when every
 * field is non-null.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final LinearLayout buttonMenu;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout textEdit;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded.
   */
  private ToolbarFragmentHomeBinding(@NonNull Toolbar rootView,
      @NonNull ImageView buttonBackIcon, @NonNull LinearLayout buttonMenu,
      @NonNull ImageView imageIcon, @NonNull LinearLayout textEdit,
      @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonMenu = buttonMenu;
    this.imageIcon = imageIcon;
    this.textEdit = textEdit;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params apply; addView below does the attaching, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFragmentHomeBinding bind(@NonNull View rootView) {
    // After a break, id still holds the view that was not found.
    int id;
    missingId: {
      id = R.id.button_back_icon;
      // The result is cast to the local's type, so a view of another class with this id throws
      // ClassCastException.
      ImageView buttonBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.button_menu;
      LinearLayout buttonMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenu == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.text_edit;
      LinearLayout textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a Toolbar; any other root class throws
      // ClassCastException here.
      return new ToolbarFragmentHomeBinding((Toolbar) rootView, buttonBackIcon, buttonMenu,
          imageIcon, textEdit, textTitle);
    }
    // Example: with text_title absent, the message ends in its full resource name, of the form
    // package:id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
