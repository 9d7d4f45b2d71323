/*
 * Holds typed references to the views of the list_item_cutomise_group_with_image layout: a
 * ConstraintLayout root, a LinearLayout of customisation fields and two CustomTextView labels.
 * Both inflate overloads end in bind. bind looks up every child by id and throws
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null view.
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
import com.galtatia.util.CustomTextView;

public final class ListItemCutomiseGroupWithImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout customisationFields;

  @NonNull
  public final CustomTextView groupDescription;

  @NonNull
  public final CustomTextView groupTitle;

  private ListItemCutomiseGroupWithImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout customisationFields, @NonNull CustomTextView groupDescription,
      @NonNull CustomTextView groupTitle) {
    this.rootView = rootView;
    this.customisationFields = customisationFields;
    this.groupDescription = groupDescription;
    this.groupTitle = groupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ListItemCutomiseGroupWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCutomiseGroupWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false here. Attaching is done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_cutomise_group_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCutomiseGroupWithImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's id,
    // so the code after the block reports the first missing view in the order checked. For
    // example, if only group_description is absent, customisation_fields is found, id becomes
    // group_description, and group_title is never looked up.
    missingId: {
      id = R.id.customisation_fields;
      LinearLayout customisationFields = ViewBindings.findChildViewById(rootView, id);
      if (customisationFields == null) {
        break missingId;
      }

      id = R.id.group_description;
      CustomTextView groupDescription = ViewBindings.findChildViewById(rootView, id);
      if (groupDescription == null) {
        break missingId;
      }

      id = R.id.group_title;
      CustomTextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ListItemCutomiseGroupWithImageBinding((ConstraintLayout) rootView,
          customisationFields, groupDescription, groupTitle);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
