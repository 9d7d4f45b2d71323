/*
 * Wraps the no-location layout, whose root must be a ConstraintLayout, and exposes eleven of its
 * views as public final fields so callers reach them without repeated lookups. Either inflate
 * method builds the view tree and hands its root to bind. bind looks up each child by id in a
 * fixed order and calls the private constructor only when every lookup found a view; otherwise it
 * throws instead of returning a partial object. The fields never change, so one instance stays
 * tied to one view tree.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class NolocationenabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fetchingloc;

  @NonNull
  public final Group groupLocationNotFound;

  @NonNull
  public final ImageView imglocIcon;

  @NonNull
  public final ConstraintLayout layoutNolocation;

  @NonNull
  public final LinearLayout layoutRetryloc;

  @NonNull
  public final LinearLayout layoutTypelocation;

  @NonNull
  public final RelativeLayout relativeEnterManually;

  @NonNull
  public final CustomTextView subtext;

  @NonNull
  public final TextView textEnterManually;

  @NonNull
  public final CustomTextView txt1;

  @NonNull
  public final TextView typelocation;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument arrives null.
   */
  private NolocationenabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fetchingloc, @NonNull Group groupLocationNotFound,
      @NonNull ImageView imglocIcon, @NonNull ConstraintLayout layoutNolocation,
      @NonNull LinearLayout layoutRetryloc, @NonNull LinearLayout layoutTypelocation,
      @NonNull RelativeLayout relativeEnterManually, @NonNull CustomTextView subtext,
      @NonNull TextView textEnterManually, @NonNull CustomTextView txt1,
      @NonNull TextView typelocation) {
    this.rootView = rootView;
    this.fetchingloc = fetchingloc;
    this.groupLocationNotFound = groupLocationNotFound;
    this.imglocIcon = imglocIcon;
    this.layoutNolocation = layoutNolocation;
    this.layoutRetryloc = layoutRetryloc;
    this.layoutTypelocation = layoutTypelocation;
    this.relativeEnterManually = relativeEnterManually;
    this.subtext = subtext;
    this.textEnterManually = textEnterManually;
    this.txt1 = txt1;
    this.typelocation = typelocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NolocationenabledBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout parameters from, and the view is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NolocationenabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters suited to parent, while
    // the attach step is left to the next lines.
    View root = inflater.inflate(R.layout.nolocationenabled, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NolocationenabledBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fetchingloc;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // check below turns that null into the break.
      LinearLayout fetchingloc = ViewBindings.findChildViewById(rootView, id);
      if (fetchingloc == null) {
        break missingId;
      }

      id = R.id.group_location_not_found;
      Group groupLocationNotFound = ViewBindings.findChildViewById(rootView, id);
      if (groupLocationNotFound == null) {
        break missingId;
      }

      id = R.id.imgloc_icon;
      ImageView imglocIcon = ViewBindings.findChildViewById(rootView, id);
      if (imglocIcon == null) {
        break missingId;
      }

      // The root itself serves as layoutNolocation, so there is no lookup or null check; a root of
      // another type fails here with a ClassCastException instead of the missing-view error.
      ConstraintLayout layoutNolocation = (ConstraintLayout) rootView;

      id = R.id.layout_retryloc;
      LinearLayout layoutRetryloc = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetryloc == null) {
        break missingId;
      }

      id = R.id.layout_typelocation;
      LinearLayout layoutTypelocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutTypelocation == null) {
        break missingId;
      }

      id = R.id.relative_enter_manually;
      RelativeLayout relativeEnterManually = ViewBindings.findChildViewById(rootView, id);
      if (relativeEnterManually == null) {
        break missingId;
      }

      id = R.id.subtext;
      CustomTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text_enter_manually;
      TextView textEnterManually = ViewBindings.findChildViewById(rootView, id);
      if (textEnterManually == null) {
        break missingId;
      }

      id = R.id.txt1;
      CustomTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.typelocation;
      TextView typelocation = ViewBindings.findChildViewById(rootView, id);
      if (typelocation == null) {
        break missingId;
      }

      return new NolocationenabledBinding((ConstraintLayout) rootView, fetchingloc,
          groupLocationNotFound, imglocIcon, layoutNolocation, layoutRetryloc, layoutTypelocation,
          relativeEnterManually, subtext, textEnterManually, txt1, typelocation);
    }
    // Reached only through a break, and id still holds the last id tried. If fetchingloc and the
    // group are found but imgloc_icon is not, the message carries the resource name of
    // R.id.imgloc_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
