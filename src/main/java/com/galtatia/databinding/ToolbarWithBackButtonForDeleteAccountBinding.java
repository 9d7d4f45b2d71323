/*
 * Provides typed access to the toolbar_with_back_button_for_delete_account layout. It holds a
 * Toolbar root and four required children: two back-button views, a ConstraintLayout header and a
 * title. The inflate overloads build the view detached, attach it on request, and delegate to
 * bind. bind resolves the ids one by one and throws a NullPointerException naming the first id
 * that has no view.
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

public final class ToolbarWithBackButtonForDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final ConstraintLayout relativeHeader;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Private; bind is the sole caller and supplies only non-null views.
   */
  private ToolbarWithBackButtonForDeleteAccountBinding(@NonNull Toolbar rootView,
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
  public static ToolbarWithBackButtonForDeleteAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithBackButtonForDeleteAccountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only provides layout params.
    // addView below attaches the view when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_with_back_button_for_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithBackButtonForDeleteAccountBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path knows which id failed.
    int id;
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
      // If the view under relative_header is not a ConstraintLayout, this assignment throws
      // ClassCastException.
      ConstraintLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a Toolbar.
      return new ToolbarWithBackButtonForDeleteAccountBinding((Toolbar) rootView, buttonBack,
          buttonBackIcon, relativeHeader, textTitle);
    }
    // Example: if only text_title is missing, the three earlier lookups succeed and the message
    // names text_title in package:id/text_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
