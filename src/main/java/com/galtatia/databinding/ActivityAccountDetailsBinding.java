/*
 * Binds the account-details layout, whose root is a CoordinatorLayout, to typed fields for the
 * name and email inputs, their error texts, three plain views and a toolbar. inflate builds the
 * tree and hands its root to bind. bind checks the children in declaration order and hands the
 * found toolbar view to ToolbarWithButtonAndTextBinding.bind to build a nested binding. Any
 * missing child ends in a NullPointerException naming its id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ActivityAccountDetailsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView textErrorEmail;

  @NonNull
  public final TextView textErrorName;

  /**
   * A nested binding for the included toolbar layout rather than a View; its root is the view
   * found under R.id.toolBar.
   */
  @NonNull
  public final ToolbarWithButtonAndTextBinding toolBar;

  @NonNull
  public final View viewEmail;

  @NonNull
  public final View viewName;

  @NonNull
  public final View viewSeparator;

  private ActivityAccountDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinateLayout, @NonNull EditText editEmail,
      @NonNull EditText editName, @NonNull TextView textErrorEmail,
      @NonNull TextView textErrorName, @NonNull ToolbarWithButtonAndTextBinding toolBar,
      @NonNull View viewEmail, @NonNull View viewName, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.coordinateLayout = coordinateLayout;
    this.editEmail = editEmail;
    this.editName = editName;
    this.textErrorEmail = textErrorEmail;
    this.textErrorName = textErrorName;
    this.toolBar = toolBar;
    this.viewEmail = viewEmail;
    this.viewName = viewName;
    this.viewSeparator = viewSeparator;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind sees the layout's root; attaching is done here only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Not looked up: the root is cast directly, so a root that is not a CoordinatorLayout throws
      // ClassCastException before any child is checked.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.text_error_email;
      TextView textErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (textErrorEmail == null) {
        break missingId;
      }

      id = R.id.text_error_name;
      TextView textErrorName = ViewBindings.findChildViewById(rootView, id);
      if (textErrorName == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found; the nested bind can itself throw if the
      // toolbar layout lacks one of its own required views.
      ToolbarWithButtonAndTextBinding binding_toolBar = ToolbarWithButtonAndTextBinding.bind(toolBar);

      id = R.id.view_email;
      View viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_name;
      View viewName = ViewBindings.findChildViewById(rootView, id);
      if (viewName == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // rootView and coordinateLayout receive the same root object.
      return new ActivityAccountDetailsBinding((CoordinatorLayout) rootView, coordinateLayout,
          editEmail, editName, textErrorEmail, textErrorName, binding_toolBar, viewEmail, viewName,
          viewSeparator);
    }
    // The value left in id is the one that failed; if both edit_name and view_name were absent,
    // edit_name is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
