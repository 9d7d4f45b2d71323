/*
 * Holds the views of a tag row with two parallel groups, active and deactive, each with its own
 * container, text and delete button. Either inflate overload inflates the row and routes it to
 * bind. bind resolves the six IDs in a fixed order and returns a binding only when all are
 * present; otherwise it throws naming the first missing ID. This class only resolves views;
 * choosing which group to show is left to callers using these fields.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ListItemTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonActiveTagDelete;

  @NonNull
  public final Button buttonDeactiveTagDelete;

  /**
   * Container for the active group; bind sets both groups' fields together, so neither can be
   * absent while the other is present.
   */
  @NonNull
  public final RelativeLayout relativeActiveTag;

  @NonNull
  public final RelativeLayout relativeDeactiveTag;

  @NonNull
  public final TextView textActiveTagText;

  @NonNull
  public final TextView textDeactiveTagText;

  private ListItemTagBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonActiveTagDelete, @NonNull Button buttonDeactiveTagDelete,
      @NonNull RelativeLayout relativeActiveTag, @NonNull RelativeLayout relativeDeactiveTag,
      @NonNull TextView textActiveTagText, @NonNull TextView textDeactiveTagText) {
    this.rootView = rootView;
    this.buttonActiveTagDelete = buttonActiveTagDelete;
    this.buttonDeactiveTagDelete = buttonDeactiveTagDelete;
    this.relativeActiveTag = relativeActiveTag;
    this.relativeDeactiveTag = relativeDeactiveTag;
    this.textActiveTagText = textActiveTagText;
    this.textDeactiveTagText = textDeactiveTagText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but defers attachment to the flag; true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTagBinding bind(@NonNull View rootView) {
    // Receives each ID just before its lookup, so the throw reports exactly the one that failed.
    int id;
    missingId: {
      id = R.id.button_active_tag_delete;
      // The delete buttons are checked first; if both the active button and its text are missing,
      // only the button's ID is reported.
      Button buttonActiveTagDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonActiveTagDelete == null) {
        break missingId;
      }

      id = R.id.button_deactive_tag_delete;
      Button buttonDeactiveTagDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeactiveTagDelete == null) {
        break missingId;
      }

      id = R.id.relative_active_tag;
      RelativeLayout relativeActiveTag = ViewBindings.findChildViewById(rootView, id);
      if (relativeActiveTag == null) {
        break missingId;
      }

      id = R.id.relative_deactive_tag;
      RelativeLayout relativeDeactiveTag = ViewBindings.findChildViewById(rootView, id);
      if (relativeDeactiveTag == null) {
        break missingId;
      }

      id = R.id.text_active_tag_text;
      TextView textActiveTagText = ViewBindings.findChildViewById(rootView, id);
      if (textActiveTagText == null) {
        break missingId;
      }

      id = R.id.text_deactive_tag_text;
      TextView textDeactiveTagText = ViewBindings.findChildViewById(rootView, id);
      if (textDeactiveTagText == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; a root that is not a RelativeLayout fails this
      // cast.
      return new ListItemTagBinding((RelativeLayout) rootView, buttonActiveTagDelete,
          buttonDeactiveTagDelete, relativeActiveTag, relativeDeactiveTag, textActiveTagText,
          textDeactiveTagText);
    }
    // Converts the failing numeric ID to its resource name and throws NullPointerException
    // carrying it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
