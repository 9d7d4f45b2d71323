/*
 * Binds the toolbar_with_searchbar layout, a Toolbar root holding a LinearLayout back area, a back
 * Button, a RelativeLayout clear control and a search EditText, to typed fields. inflate creates
 * the tree detached, attaches it when asked and passes it to bind. bind resolves the four ids in
 * order and throws a NullPointerException naming the first id without a view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ToolbarWithSearchbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  /**
   * Typed as Button, so the view under button_back_icon must be a Button in this layout.
   */
  @NonNull
  public final Button buttonBackIcon;

  @NonNull
  public final RelativeLayout buttonClear;

  @NonNull
  public final EditText editSearch;

  /**
   * Private; bind creates instances once all four views are found.
   */
  private ToolbarWithSearchbarBinding(@NonNull Toolbar rootView, @NonNull LinearLayout buttonBack,
      @NonNull Button buttonBackIcon, @NonNull RelativeLayout buttonClear,
      @NonNull EditText editSearch) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonClear = buttonClear;
    this.editSearch = editSearch;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarWithSearchbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithSearchbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below attaches only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_with_searchbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithSearchbarBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup breaks to the error path, with id naming the missing view.
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      Button buttonBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.button_clear;
      RelativeLayout buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.edit_search;
      // A view of another class under edit_search throws ClassCastException at this assignment.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      // Requires the root to be a Toolbar, or the cast throws.
      return new ToolbarWithSearchbarBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          buttonClear, editSearch);
    }
    // Example: if button_clear is missing, the message names it as package:id/button_clear and
    // edit_search is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
