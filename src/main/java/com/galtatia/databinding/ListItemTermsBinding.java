/*
 * Binds a terms row whose LinearLayout root holds a bullet TextView and a title TextView. inflate
 * creates the row and calls bind, which finds both children in order and throws, naming the
 * missing ID, if either is absent.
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

public final class ListItemTermsBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, so bind casts to that class and a root of any other class fails
   * the cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bullet;

  @NonNull
  public final TextView textTitle;

  private ListItemTermsBinding(@NonNull LinearLayout rootView, @NonNull TextView bullet,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; attachment happens only through the addView below.
    View root = inflater.inflate(R.layout.list_item_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTermsBinding bind(@NonNull View rootView) {
    // Set to bullet's ID first, then title's, so a row missing both reports bullet.
    int id;
    missingId: {
      id = R.id.bullet;
      TextView bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Only reached when both children exist.
      return new ListItemTermsBinding((LinearLayout) rootView, bullet, textTitle);
    }
    // Resource name lookup makes the error readable, e.g. com.galtatia:id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
