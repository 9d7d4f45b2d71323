/*
 * Holds direct references to the three children of the address_field_element layout: a label, an
 * editable value and an error text inside a ConstraintLayout root. Both inflate overloads end in
 * bind. bind looks up each child by id and fails fast with a NullPointerException naming the first
 * id it cannot find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class AddressFieldElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final AppCompatTextView fieldKey;

  @NonNull
  public final AppCompatEditText fieldValue;

  private AddressFieldElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorMessage, @NonNull AppCompatTextView fieldKey,
      @NonNull AppCompatEditText fieldValue) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.fieldKey = fieldKey;
    this.fieldValue = fieldValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressFieldElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressFieldElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the parent only supplies layout params.
    // Attaching is done afterwards by addView, which means passing true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.address_field_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressFieldElementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the absent view. For
    // example, a layout without field_value reaches the throw with id equal to R.id.field_value.
    missingId: {
      id = R.id.error_message;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.field_key;
      AppCompatTextView fieldKey = ViewBindings.findChildViewById(rootView, id);
      if (fieldKey == null) {
        break missingId;
      }

      id = R.id.field_value;
      AppCompatEditText fieldValue = ViewBindings.findChildViewById(rootView, id);
      if (fieldValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new AddressFieldElementBinding((ConstraintLayout) rootView, errorMessage, fieldKey,
          fieldValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
