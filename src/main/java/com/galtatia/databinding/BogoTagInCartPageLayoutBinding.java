/*
 * Gives typed access to the single text_free view inside the bogo_tag_in_cart_page_layout
 * ConstraintLayout. Both inflate overloads finish in bind, which throws a NullPointerException
 * naming the id when that child is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class BogoTagInCartPageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView textFree;

  private BogoTagInCartPageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView textFree) {
    this.rootView = rootView;
    this.textFree = textFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BogoTagInCartPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BogoTagInCartPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attachment, when requested, is done by addView, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.bogo_tag_in_cart_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BogoTagInCartPageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_free;
      CustomTextView textFree = ViewBindings.findChildViewById(rootView, id);
      if (textFree == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new BogoTagInCartPageLayoutBinding((ConstraintLayout) rootView, textFree);
    }
    // Resolves the id to its full resource name, of the form package:id/text_free, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
