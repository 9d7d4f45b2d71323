/*
 * Wraps the skeleton_cart_address layout so callers get its root LinearLayout and seventeen child
 * views as final fields, without calling findViewById themselves. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up each required id in a fixed order. It either
 * builds the binding or throws an exception that names the first id it could not find. All fields
 * are set once in the private constructor, so an instance stays tied to the one tree it was bound
 * to.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class SkeletonCartAddressBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is typed as LinearLayout because bind casts
   * the supplied view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View checkbox1;

  @NonNull
  public final View checkbox2;

  @NonNull
  public final View checkbox3;

  @NonNull
  public final View checkbox4;

  @NonNull
  public final View checkbox5;

  @NonNull
  public final View view1;

  @NonNull
  public final View view11;

  @NonNull
  public final View view14;

  @NonNull
  public final View view2;

  @NonNull
  public final View view22;

  @NonNull
  public final View view25;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  private SkeletonCartAddressBinding(@NonNull LinearLayout rootView, @NonNull View checkbox1,
      @NonNull View checkbox2, @NonNull View checkbox3, @NonNull View checkbox4,
      @NonNull View checkbox5, @NonNull View view1, @NonNull View view11, @NonNull View view14,
      @NonNull View view2, @NonNull View view22, @NonNull View view25, @NonNull View view3,
      @NonNull View view4, @NonNull View view5, @NonNull View view6, @NonNull View view7,
      @NonNull View view8) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.view1 = view1;
    this.view11 = view11;
    this.view14 = view14;
    this.view2 = view2;
    this.view22 = view22;
    this.view25 = view25;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonCartAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCartAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while leaving attachment to the next step. When attachToParent is true, parent
    // must be non-null or addView fails.
    View root = inflater.inflate(R.layout.skeleton_cart_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a layout lacks a required id, the exception comes with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static SkeletonCartAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out to the throw below with id still holding the
    // failing id. Reaching the return means all seventeen lookups succeeded.
    missingId: {
      // Lookups run in this order and stop at the first miss. Example: if checkbox1 through
      // checkbox5 resolve but view1 does not, id is R.id.view1 at the break. The message then
      // names view1, and view11 onward are never searched.
      id = R.id.checkbox1;
      View checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      View checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox3;
      View checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.checkbox4;
      View checkbox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox4 == null) {
        break missingId;
      }

      id = R.id.checkbox5;
      View checkbox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox5 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view22;
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view25;
      View view25 = ViewBindings.findChildViewById(rootView, id);
      if (view25 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException here
      // even when every child was found.
      return new SkeletonCartAddressBinding((LinearLayout) rootView, checkbox1, checkbox2,
          checkbox3, checkbox4, checkbox5, view1, view11, view14, view2, view22, view25, view3, view4,
          view5, view6, view7, view8);
    }
    // Resolves the numeric id to its resource name in package:type/entry form so the message is
    // readable. This runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
