/*
 * Wraps the redirect_to_eatclub_activity layout, a ConstraintLayout root with an action text, a
 * description, a heading and a SimpleDraweeView image. inflate goes through the inflater with
 * attach off, adds the root to the parent on request, then calls bind. bind resolves the four
 * children in field order and builds the binding, or throws a NullPointerException with the
 * resource name of the first child it cannot find.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class RedirectToEatclubActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the camel-case form of the layout ids, so actionBtn is the view with id
   * action_btn.
   */
  @NonNull
  public final CustomTextView actionBtn;

  @NonNull
  public final CustomTextView description;

  @NonNull
  public final CustomTextView heading;

  @NonNull
  public final SimpleDraweeView image;

  /**
   * Private, so bind is the only way to get an instance and every field is guaranteed non-null.
   */
  private RedirectToEatclubActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView actionBtn, @NonNull CustomTextView description,
      @NonNull CustomTextView heading, @NonNull SimpleDraweeView image) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.description = description;
    this.heading = heading;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedirectToEatclubActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedirectToEatclubActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root and not the parent.
    View root = inflater.inflate(R.layout.redirect_to_eatclub_activity, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedirectToEatclubActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id.
    int id;
    missingId: {
      // The typed local requires the view under action_btn to be a CustomTextView or a subclass.
      CustomTextView actionBtn = ViewBindings.findChildViewById(rootView, R.id.action_btn);
      if (actionBtn == null) {
        id = R.id.action_btn;
        break missingId;
      }

      CustomTextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        id = R.id.description;
        break missingId;
      }

      CustomTextView heading = ViewBindings.findChildViewById(rootView, R.id.heading);
      if (heading == null) {
        id = R.id.heading;
        break missingId;
      }

      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }

      // The cast requires the root of the bound view to be a ConstraintLayout.
      return new RedirectToEatclubActivityBinding((ConstraintLayout) rootView, actionBtn,
          description, heading, image);
    }
    // Only reached after a failed lookup. For a missing heading the message ends in
    // com.galtatia:id/heading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
