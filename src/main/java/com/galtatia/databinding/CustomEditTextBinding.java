/*
 * Binds the custom edit text layout: a LinearLayout root with a TextInputLayout, an error TextView
 * and a separator view. Either inflate overload inflates the layout and hands it to bind, which
 * resolves the three children in order or throws for the first one missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.galtatia.R;

public final class CustomEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout editTextInputLayout;

  @NonNull
  public final TextView textError;

  /**
   * Typed as a plain View, so any view with the separator id is accepted without a narrower cast.
   */
  @NonNull
  public final View viewSeparator;

  private CustomEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputLayout editTextInputLayout, @NonNull TextView textError,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.editTextInputLayout = editTextInputLayout;
    this.textError = textError;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the parent only supplies layout params; an attach request is
    // handled by addView below.
    View root = inflater.inflate(R.layout.custom_edit_text, parent, false);
    // A null parent with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id name mixes cases; the lookup depends only on the resource id, not on the field
      // name.
      id = R.id.edit_textInput_layout;
      TextInputLayout editTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (editTextInputLayout == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.view_separator;
      // Like the other lookups, a null result stops the chain, and id then names the separator in
      // the exception message.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other top-level view type throws a ClassCastException
      // here.
      return new CustomEditTextBinding((LinearLayout) rootView, editTextInputLayout, textError,
          viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
