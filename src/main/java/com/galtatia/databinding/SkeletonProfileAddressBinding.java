/*
 * Inflates R.layout.skeleton_profile_address and holds typed references to twenty-three descendant
 * views, all plain View, plus the LinearLayout root. The static inflate overloads inflate the
 * layout and pass its root to bind. bind resolves each id in a fixed sequence and calls the
 * private constructor only after every lookup has succeeded, so any instance has all its fields
 * set. A layout missing an id, or with a root that is not a LinearLayout, makes bind throw. The
 * ids are not numbered contiguously, so each field stands for one specific id and cannot be
 * derived from an index.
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

public final class SkeletonProfileAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The checkbox ids skip checkbox2: the fields run checkbox, checkbox1, then checkbox3 through
   * checkbox6. Code using them cannot loop over a contiguous numeric range.
   */
  @NonNull
  public final View checkbox;

  @NonNull
  public final View checkbox1;

  @NonNull
  public final View checkbox3;

  @NonNull
  public final View checkbox4;

  @NonNull
  public final View checkbox5;

  @NonNull
  public final View checkbox6;

  /**
   * The view fields appear in name-sorted order rather than numeric order, which is why view10 to
   * view12 sit between view1 and view2.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view2;

  @NonNull
  public final View view22;

  @NonNull
  public final View view24;

  @NonNull
  public final View view3;

  @NonNull
  public final View view32;

  @NonNull
  public final View view34;

  @NonNull
  public final View view4;

  @NonNull
  public final View view42;

  @NonNull
  public final View view44;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Takes twenty-four references by position. Since almost all share the View type, swapping two
   * arguments would still compile, so the order must match the field list exactly.
   */
  private SkeletonProfileAddressBinding(@NonNull LinearLayout rootView, @NonNull View checkbox,
      @NonNull View checkbox1, @NonNull View checkbox3, @NonNull View checkbox4,
      @NonNull View checkbox5, @NonNull View checkbox6, @NonNull View view1, @NonNull View view10,
      @NonNull View view11, @NonNull View view12, @NonNull View view2, @NonNull View view22,
      @NonNull View view24, @NonNull View view3, @NonNull View view32, @NonNull View view34,
      @NonNull View view4, @NonNull View view42, @NonNull View view44, @NonNull View view5,
      @NonNull View view6, @NonNull View view7, @NonNull View view8) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.checkbox1 = checkbox1;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.checkbox6 = checkbox6;
    this.view1 = view1;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view2 = view2;
    this.view22 = view22;
    this.view24 = view24;
    this.view3 = view3;
    this.view32 = view32;
    this.view34 = view34;
    this.view4 = view4;
    this.view42 = view42;
    this.view44 = view44;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static SkeletonProfileAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonProfileAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build fitting layout params; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.skeleton_profile_address, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so a true flag needs a non-null parent.
      parent.addView(root);
    }
    // bind runs after attachment, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static SkeletonProfileAddressBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Lookups follow the same sorted order as the fields. If both checkbox5 and view22 are absent,
    // the exception names checkbox5, because it is checked first, and the remaining ids are not
    // searched.
    missingId: {
      id = R.id.checkbox;
      View checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      View checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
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

      id = R.id.checkbox6;
      View checkbox6 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox6 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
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

      id = R.id.view24;
      View view24 = ViewBindings.findChildViewById(rootView, id);
      if (view24 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view32;
      View view32 = ViewBindings.findChildViewById(rootView, id);
      if (view32 == null) {
        break missingId;
      }

      id = R.id.view34;
      View view34 = ViewBindings.findChildViewById(rootView, id);
      if (view34 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view42;
      View view42 = ViewBindings.findChildViewById(rootView, id);
      if (view42 == null) {
        break missingId;
      }

      id = R.id.view44;
      View view44 = ViewBindings.findChildViewById(rootView, id);
      if (view44 == null) {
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

      // The arguments mirror the constructor's positional order. This is reached only after all
      // twenty-three views were found, and the cast needs a LinearLayout root.
      return new SkeletonProfileAddressBinding((LinearLayout) rootView, checkbox, checkbox1,
          checkbox3, checkbox4, checkbox5, checkbox6, view1, view10, view11, view12, view2, view22,
          view24, view3, view32, view34, view4, view42, view44, view5, view6, view7, view8);
    }
    // The failing id is turned into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
