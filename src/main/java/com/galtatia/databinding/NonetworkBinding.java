/*
 * Binds the no-network layout, whose root must be a LinearLayout, to three child views held in
 * final fields. inflate builds the view and passes it to bind, which finds subtext,
 * taptoretryconnection and txt1 in that order and constructs the object only when all three exist.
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

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class NonetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView subtext;

  @NonNull
  public final TextView taptoretryconnection;

  @NonNull
  public final CustomTextView txt1;

  private NonetworkBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView subtext,
      @NonNull TextView taptoretryconnection, @NonNull CustomTextView txt1) {
    this.rootView = rootView;
    this.subtext = subtext;
    this.taptoretryconnection = taptoretryconnection;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NonetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NonetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that attaching, when asked for, happens separately below;
    // parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.nonetwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NonetworkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.subtext;
      CustomTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.taptoretryconnection;
      TextView taptoretryconnection = ViewBindings.findChildViewById(rootView, id);
      if (taptoretryconnection == null) {
        break missingId;
      }

      id = R.id.txt1;
      CustomTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws a
      // ClassCastException here, even when all three children were found.
      return new NonetworkBinding((LinearLayout) rootView, subtext, taptoretryconnection, txt1);
    }
    // If taptoretryconnection is the first absent view, id equals R.id.taptoretryconnection and
    // the exception text ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
