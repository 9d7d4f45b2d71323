/*
 * Gives typed access to the four child views of list_item_preorder_time, whose root is a
 * RelativeLayout. Both inflate methods inflate without attaching, attach afterwards if asked, and
 * then call bind. bind looks up each required child by id, in order, and constructs the binding
 * only when all four are found. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ListItemPreorderTimeBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton buttonCheckbox;

  @NonNull
  public final LinearLayout linearDetails;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final View viewSeparator;

  private ListItemPreorderTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton buttonCheckbox, @NonNull LinearLayout linearDetails,
      @NonNull TextView textTime, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.buttonCheckbox = buttonCheckbox;
    this.linearDetails = linearDetails;
    this.textTime = textTime;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPreorderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPreorderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the layout root rather than the parent. Attaching
    // happens separately, which means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_preorder_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPreorderTimeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below; reaching the return means
    // every view was found.
    missingId: {
      id = R.id.button_checkbox;
      AppCompatRadioButton buttonCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckbox == null) {
        break missingId;
      }

      id = R.id.linear_details;
      LinearLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearDetails == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ListItemPreorderTimeBinding((RelativeLayout) rootView, buttonCheckbox,
          linearDetails, textTime, viewSeparator);
    }
    // Turns the missing id into its full resource name for the message; for example, a missing
    // text_time is reported by the resource name of text_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
