/*
 * Wraps the toolbar_with_back_button layout, which has a Toolbar root, in a binding with four
 * required child views. inflate creates the tree detached, adds it to the parent when
 * attachToParent is true, and passes it to bind. bind looks up button_back, button_back_icon,
 * relative_header and text_title in that order. The first missing id aborts with a
 * NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarWithBackButtonBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  /**
   * Typed as ConstraintLayout, so the view with id relative_header must be one in this layout.
   */
  @NonNull
  public final ConstraintLayout relativeHeader;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Reached only from bind, once all four views are found.
   */
  private ToolbarWithBackButtonBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout buttonBack, @NonNull ImageView buttonBackIcon,
      @NonNull ConstraintLayout relativeHeader, @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.relativeHeader = relativeHeader;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if any, supplies layout params. addView below attaches the
    // view, and it throws if parent is null.
    View root = inflater.inflate(R.layout.toolbar_with_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithBackButtonBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit; id records which lookup failed.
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
      ConstraintLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast to Toolbar, so a different root class throws ClassCastException.
      return new ToolbarWithBackButtonBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          relativeHeader, textTitle);
    }
    // getResourceName turns the int id into a readable name such as package:id/relative_header for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
