/*
 * Binds the fragment_notification layout to final fields. The layout has a RelativeLayout root
 * holding a notification RecyclerView, a LinearLayout, two text views and an included toolbar.
 * inflate produces the root and passes it to bind. bind finds each child by id in order, wraps the
 * toolbar include with ToolbarWithBackButtonBinding and calls the private constructor. The first
 * missing id ends bind with an exception naming it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView listNotifications;

  @NonNull
  public final LinearLayout rlNonotification;

  @NonNull
  public final CustomTextView subtext;

  /**
   * Binding for the included toolbar, built only after its root view was found by id. The
   * toolbar's views are reached through it.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  @NonNull
  public final CustomTextView txt1;

  private FragmentNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView listNotifications, @NonNull LinearLayout rlNonotification,
      @NonNull CustomTextView subtext, @NonNull ToolbarWithBackButtonBinding toolBar,
      @NonNull CustomTextView txt1) {
    this.rootView = rootView;
    this.listNotifications = listNotifications;
    this.rlNonotification = rlNonotification;
    this.subtext = subtext;
    this.toolBar = toolBar;
    this.txt1 = txt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root manually when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list_notifications;
      RecyclerView listNotifications = ViewBindings.findChildViewById(rootView, id);
      if (listNotifications == null) {
        break missingId;
      }

      id = R.id.rl_nonotification;
      LinearLayout rlNonotification = ViewBindings.findChildViewById(rootView, id);
      if (rlNonotification == null) {
        break missingId;
      }

      id = R.id.subtext;
      CustomTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // This lookup precedes txt1, so when both are absent the toolbar's id is the one reported.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      id = R.id.txt1;
      CustomTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      // Cast performed only after all five lookups succeeded. A root of another class throws
      // ClassCastException here.
      return new FragmentNotificationBinding((RelativeLayout) rootView, listNotifications,
          rlNonotification, subtext, binding_toolBar, txt1);
    }
    // id still names the view whose lookup failed, and it is turned into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
