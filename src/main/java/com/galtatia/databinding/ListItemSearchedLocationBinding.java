/*
 * Exposes a searched-location row's seven child views as final fields, resolved once when the row
 * is bound. inflate inflates the row layout, optionally adds it to a parent, and hands the view to
 * bind. bind checks the IDs in a fixed order and constructs the binding only when all seven
 * resolve; otherwise it throws with the resource name of the first one missing. Three fields are
 * plain View, so for them only presence is checked, not class.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemSearchedLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Typed as plain View, so any widget class at this ID is accepted.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparatorTop;

  @NonNull
  public final View viewTopSpacer;

  private ListItemSearchedLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageIcon, @NonNull LinearLayout linearSelector,
      @NonNull TextView textSubtitle, @NonNull CustomTextView textTitle,
      @NonNull View viewSeparator, @NonNull View viewSeparatorTop, @NonNull View viewTopSpacer) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.linearSelector = linearSelector;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.viewSeparator = viewSeparator;
    this.viewSeparatorTop = viewSeparatorTop;
    this.viewTopSpacer = viewTopSpacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchedLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchedLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the inflated root is added separately below when
    // requested.
    View root = inflater.inflate(R.layout.list_item_searched_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchedLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return to the throw, with id left at the failing value.
    missingId: {
      id = R.id.image_icon;
      // Looks only beneath the root's children, so a root that is not a ViewGroup makes this first
      // lookup fail.
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.linear_selector;
      LinearLayout linearSelector = ViewBindings.findChildViewById(rootView, id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.view_separator_top;
      View viewSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTop == null) {
        break missingId;
      }

      id = R.id.view_top_spacer;
      View viewTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpacer == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast demands a RelativeLayout root.
      return new ListItemSearchedLocationBinding((RelativeLayout) rootView, imageIcon,
          linearSelector, textSubtitle, textTitle, viewSeparator, viewSeparatorTop, viewTopSpacer);
    }
    // Reports, for example, com.galtatia:id/view_top_spacer when only the spacer is missing, since
    // earlier lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
