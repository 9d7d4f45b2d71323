/*
 * Binds the skeleton_credits layout, exposing a ConstraintLayout root, a LinearLayout under
 * buttons_Layout, and six plain View children. inflate builds the tree, and bind resolves the
 * seven ids in a fixed order. bind either builds the binding or throws with the resource name of
 * the first id it could not find. Fields are final and set only in the private constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class SkeletonCreditsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttons1;

  @NonNull
  public final View buttons2;

  @NonNull
  public final View buttons3;

  @NonNull
  public final View buttons4;

  /**
   * The only child given a specific type. bind assigns its lookup to LinearLayout, so a different
   * view type under buttons_Layout throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private SkeletonCreditsBinding(@NonNull ConstraintLayout rootView, @NonNull View buttons1,
      @NonNull View buttons2, @NonNull View buttons3, @NonNull View buttons4,
      @NonNull LinearLayout buttonsLayout, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.buttons1 = buttons1;
    this.buttons2 = buttons2;
    this.buttons3 = buttons3;
    this.buttons4 = buttons4;
    this.buttonsLayout = buttonsLayout;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params. Attachment is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.skeleton_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCreditsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On any null lookup, control leaves this block with id set to the failing id and falls
    // through to the throw. The return inside runs only when all seven ids resolve.
    missingId: {
      // Order decides the message. Example: with buttons1 through buttons4 present and
      // buttons_Layout absent, the error names buttons_Layout, and view1 and view2 are never
      // searched.
      id = R.id.buttons1;
      View buttons1 = ViewBindings.findChildViewById(rootView, id);
      if (buttons1 == null) {
        break missingId;
      }

      id = R.id.buttons2;
      View buttons2 = ViewBindings.findChildViewById(rootView, id);
      if (buttons2 == null) {
        break missingId;
      }

      id = R.id.buttons3;
      View buttons3 = ViewBindings.findChildViewById(rootView, id);
      if (buttons3 == null) {
        break missingId;
      }

      id = R.id.buttons4;
      View buttons4 = ViewBindings.findChildViewById(rootView, id);
      if (buttons4 == null) {
        break missingId;
      }

      id = R.id.buttons_Layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here even
      // after all children were found.
      return new SkeletonCreditsBinding((ConstraintLayout) rootView, buttons1, buttons2, buttons3,
          buttons4, buttonsLayout, view1, view2);
    }
    // getResourceName runs only on the failure path, turning the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
