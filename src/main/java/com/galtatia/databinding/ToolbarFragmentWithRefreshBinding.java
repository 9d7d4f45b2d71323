/*
 * Gives typed fields for the six required child views of the toolbar_fragment_with_refresh layout,
 * whose root must be a Toolbar. Both inflate overloads create the tree without attaching it,
 * optionally add it to a parent, and then call bind. bind resolves each id in turn. It either
 * builds the binding with all six views or throws a NullPointerException for the first id it
 * cannot find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarFragmentWithRefreshBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final ImageView imageToolbarIcon;

  @NonNull
  public final LinearLayout layoutRefresh;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private ToolbarFragmentWithRefreshBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout buttonBack, @NonNull ImageView buttonBackIcon,
      @NonNull ImageView imageToolbarIcon, @NonNull LinearLayout layoutRefresh,
      @NonNull RelativeLayout relativeHeader, @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.imageToolbarIcon = imageToolbarIcon;
    this.layoutRefresh = layoutRefresh;
    this.relativeHeader = relativeHeader;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFragmentWithRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFragmentWithRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only shapes layout params, and the explicit
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.toolbar_fragment_with_refresh, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFragmentWithRefreshBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path, with id naming the
    // view at fault.
    missingId: {
      id = R.id.button_back;
      // A view of the wrong class under this id throws ClassCastException at the assignment rather
      // than yielding null.
      LinearLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      ImageView buttonBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.image_toolbar_icon;
      ImageView imageToolbarIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageToolbarIcon == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      LinearLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Casting the root means a layout whose root is not a Toolbar fails here with
      // ClassCastException.
      return new ToolbarFragmentWithRefreshBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          imageToolbarIcon, layoutRefresh, relativeHeader, textTitle);
    }
    // Example: if layout_refresh and text_title are both absent, only layout_refresh is reported,
    // since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
