/*
 * Wraps the social-share layout. inflate builds the view tree from the layout resource, and bind
 * looks up the grid and the two text views by id. If any of them is absent, bind fails at once
 * with that id's resource name. The root is stored both as rootView and as socialShareComponent,
 * so both fields refer to the same view.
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

import com.fr.view.widget.ExpandableHeightGridView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutSocialShareComponentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableHeightGridView gridviewShareItems;

  @NonNull
  public final ConstraintLayout socialShareComponent;

  @NonNull
  public final CustomTextView textInviteFriends;

  @NonNull
  public final CustomTextView textShareYourCode;

  private LayoutSocialShareComponentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableHeightGridView gridviewShareItems,
      @NonNull ConstraintLayout socialShareComponent, @NonNull CustomTextView textInviteFriends,
      @NonNull CustomTextView textShareYourCode) {
    this.rootView = rootView;
    this.gridviewShareItems = gridviewShareItems;
    this.socialShareComponent = socialShareComponent;
    this.textInviteFriends = textInviteFriends;
    this.textShareYourCode = textShareYourCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialShareComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialShareComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent and leaves
    // attaching to the next step, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_social_share_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialShareComponentBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so a break from the block below reports the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.gridview_share_items;
      ExpandableHeightGridView gridviewShareItems = ViewBindings.findChildViewById(rootView, id);
      if (gridviewShareItems == null) {
        break missingId;
      }

      // The root itself is the share component, so a root of another type throws
      // ClassCastException here.
      ConstraintLayout socialShareComponent = (ConstraintLayout) rootView;

      id = R.id.text_invite_friends;
      CustomTextView textInviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (textInviteFriends == null) {
        break missingId;
      }

      id = R.id.text_share_your_code;
      CustomTextView textShareYourCode = ViewBindings.findChildViewById(rootView, id);
      if (textShareYourCode == null) {
        break missingId;
      }

      return new LayoutSocialShareComponentBinding((ConstraintLayout) rootView, gridviewShareItems,
          socialShareComponent, textInviteFriends, textShareYourCode);
    }
    // Example: if the grid is found but text_invite_friends is absent, id still holds that id, and
    // the message ends with its full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
