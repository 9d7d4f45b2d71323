/*
 * Binds the layout_add_tip_for_rider resource, whose root must be a ConstraintLayout, to seven
 * typed view fields. inflate creates the tree, optionally attaches it, and then defers to bind.
 * bind fetches the seven children in declaration order and builds the instance only when each one
 * is found. The first missing id aborts the walk and is rethrown as a NullPointerException
 * carrying its resource name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class LayoutAddTipForRiderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTipDesc;

  @NonNull
  public final TextView addTipHeader;

  /**
   * Typed as a plain View, so any widget carrying the separator id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tipAmount10;

  @NonNull
  public final TextView tipAmount20;

  @NonNull
  public final TextView tipAmount30;

  @NonNull
  public final TextView tipAmount50;

  /**
   * Reached only from bind, once all seven lookups have succeeded.
   */
  private LayoutAddTipForRiderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addTipDesc, @NonNull TextView addTipHeader, @NonNull View separator,
      @NonNull TextView tipAmount10, @NonNull TextView tipAmount20, @NonNull TextView tipAmount30,
      @NonNull TextView tipAmount50) {
    this.rootView = rootView;
    this.addTipDesc = addTipDesc;
    this.addTipHeader = addTipHeader;
    this.separator = separator;
    this.tipAmount10 = tipAmount10;
    this.tipAmount20 = tipAmount20;
    this.tipAmount30 = tipAmount30;
    this.tipAmount50 = tipAmount50;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddTipForRiderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent; the caller can attach getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddTipForRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. Passing parent only shapes the layout params, and the
    // explicit addView below performs the attach.
    View root = inflater.inflate(R.layout.layout_add_tip_for_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddTipForRiderBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Falling out of this labelled block is the only failure path; a successful walk returns from
    // inside it.
    missingId: {
      id = R.id.add_tip_desc;
      TextView addTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (addTipDesc == null) {
        break missingId;
      }

      id = R.id.add_tip_header;
      TextView addTipHeader = ViewBindings.findChildViewById(rootView, id);
      if (addTipHeader == null) {
        break missingId;
      }

      // The same R.id.separator name also appears in the bill details layout. The search covers
      // only views below rootView, so matches in other trees are ignored.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tip_amount_10;
      TextView tipAmount10 = ViewBindings.findChildViewById(rootView, id);
      if (tipAmount10 == null) {
        break missingId;
      }

      id = R.id.tip_amount_20;
      TextView tipAmount20 = ViewBindings.findChildViewById(rootView, id);
      if (tipAmount20 == null) {
        break missingId;
      }

      id = R.id.tip_amount_30;
      TextView tipAmount30 = ViewBindings.findChildViewById(rootView, id);
      if (tipAmount30 == null) {
        break missingId;
      }

      id = R.id.tip_amount_50;
      TextView tipAmount50 = ViewBindings.findChildViewById(rootView, id);
      if (tipAmount50 == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the supplied root is some other view type.
      return new LayoutAddTipForRiderBinding((ConstraintLayout) rootView, addTipDesc, addTipHeader,
          separator, tipAmount10, tipAmount20, tipAmount30, tipAmount50);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
