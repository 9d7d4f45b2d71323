/*
 * Binds the layout_know_more_component layout to an object holding its ConstraintLayout root, an
 * info icon, a text view and a link container. inflate creates the tree and passes the root to
 * bind, which looks up the three children in a fixed order and throws on the first one missing, so
 * callers receive either a fully populated binding or an exception.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutKnowMoreComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final CustomTextView knowMoreText;

  @NonNull
  public final ConstraintLayout layoutTypeLink;

  private LayoutKnowMoreComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoIcon, @NonNull CustomTextView knowMoreText,
      @NonNull ConstraintLayout layoutTypeLink) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.knowMoreText = knowMoreText;
    this.layoutTypeLink = layoutTypeLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKnowMoreComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKnowMoreComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only on request; attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_know_more_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKnowMoreComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned before each lookup so a break carries the id of the view that was not
      // found.
      id = R.id.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.know_more_text;
      CustomTextView knowMoreText = ViewBindings.findChildViewById(rootView, id);
      if (knowMoreText == null) {
        break missingId;
      }

      // The link container is looked up as a child by id rather than taken from the root, so it is
      // a separate view from getRoot.
      id = R.id.layout_type_link;
      ConstraintLayout layoutTypeLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypeLink == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException
      // here.
      return new LayoutKnowMoreComponentBinding((ConstraintLayout) rootView, infoIcon, knowMoreText,
          layoutTypeLink);
    }
    // Example: if know_more_text is missing, id still holds its value and the message ends with
    // that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
