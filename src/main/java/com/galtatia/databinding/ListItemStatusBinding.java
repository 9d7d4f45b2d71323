/*
 * Binds a status list row, exposing its circular image, two text views, top and bottom views, and
 * the root again under the name relativeStatus. The inflate overloads produce the row view and
 * pass it to bind, which looks up each child in order and throws on the first absent ID.
 * relativeStatus is taken from the root by cast instead of a lookup, so it and getRoot return the
 * same object.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ListItemStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageCircular;

  /**
   * Same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout relativeStatus;

  @NonNull
  public final TextView textListStatus;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  private ListItemStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageCircular, @NonNull RelativeLayout relativeStatus,
      @NonNull TextView textListStatus, @NonNull TextView textTime, @NonNull View viewBottom,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.imageCircular = imageCircular;
    this.relativeStatus = relativeStatus;
    this.textListStatus = textListStatus;
    this.textTime = textTime;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.list_item_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemStatusBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID for the error message.
    int id;
    missingId: {
      id = R.id.image_circular;
      ImageView imageCircular = ViewBindings.findChildViewById(rootView, id);
      if (imageCircular == null) {
        break missingId;
      }

      // Cast rather than searched, because findChildViewById never matches the root; this step
      // cannot report a missing ID.
      RelativeLayout relativeStatus = (RelativeLayout) rootView;

      id = R.id.text_list_status;
      TextView textListStatus = ViewBindings.findChildViewById(rootView, id);
      if (textListStatus == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new ListItemStatusBinding((RelativeLayout) rootView, imageCircular, relativeStatus,
          textListStatus, textTime, viewBottom, viewTop);
    }
    // id here is the first of image_circular, text_list_status, text_time, view_bottom or view_top
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
