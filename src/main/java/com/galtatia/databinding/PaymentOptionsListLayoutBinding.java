/*
 * Binds the payment_options_list_layout tree to typed fields, including the RecyclerView that
 * shows the options and a ConstraintLayout named shimmer. Inflation and binding run the same way
 * as in the list item binding. An inflate overload creates the root and passes it to bind. bind
 * resolves each of the eight children in turn and builds the immutable instance only when all of
 * them exist. Callers read the public fields and attach the root through getRoot.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class PaymentOptionsListLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree; private because getRoot is the single accessor the ViewBinding
   * interface defines.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView addButton;

  @NonNull
  public final CustomTextView descriptionTextView;

  @NonNull
  public final SimpleDraweeView iconImageView;

  @NonNull
  public final CustomTextView labelTextView;

  @NonNull
  public final RecyclerView optionsListView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ConstraintLayout shimmer;

  @NonNull
  public final View view1;

  /**
   * Reached only from bind, so every argument is already known to be non-null and of the declared
   * type.
   */
  private PaymentOptionsListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView addButton, @NonNull CustomTextView descriptionTextView,
      @NonNull SimpleDraweeView iconImageView, @NonNull CustomTextView labelTextView,
      @NonNull RecyclerView optionsListView, @NonNull View separatorView,
      @NonNull ConstraintLayout shimmer, @NonNull View view1) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
    this.optionsListView = optionsListView;
    this.separatorView = separatorView;
    this.shimmer = shimmer;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentOptionsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take the parent's layout params while
    // still returning the root itself. addView then attaches it only when asked; attachToParent
    // true with a null parent throws at that call.
    View root = inflater.inflate(R.layout.payment_options_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentOptionsListLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // On the first null lookup, control leaves the block and falls to the throw below with id
    // naming that view. Order matters only for which view is reported: with optionsListView and
    // shimmer both absent, the message names optionsListView.
    missingId: {
      id = R.id.addButton;
      CustomTextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      CustomTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      SimpleDraweeView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      CustomTextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.optionsListView;
      RecyclerView optionsListView = ViewBindings.findChildViewById(rootView, id);
      if (optionsListView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ConstraintLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; a different root type makes the cast throw
      // ClassCastException.
      return new PaymentOptionsListLayoutBinding((ConstraintLayout) rootView, addButton,
          descriptionTextView, iconImageView, labelTextView, optionsListView, separatorView, shimmer,
          view1);
    }
    // Reached only after a break, so id is always the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
