/*
 * Binds the activity_main layout: inflate builds the view tree and bind looks up the bottom
 * navigation bar and three fragment containers below the root, in a fixed order. The first lookup
 * that returns null ends the search and is reported as a NullPointerException naming that id's
 * resource. The root ConstraintLayout is kept twice, as the value of getRoot and as
 * mainActivityConstraintLayout.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galtatia.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FragmentContainerView chatBubble;

  @NonNull
  public final FragmentContainerView frameContent;

  @NonNull
  public final FragmentContainerView frameVideoStory;

  /**
   * Always the same object as rootView; bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout mainActivityConstraintLayout;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FragmentContainerView chatBubble,
      @NonNull FragmentContainerView frameContent, @NonNull FragmentContainerView frameVideoStory,
      @NonNull ConstraintLayout mainActivityConstraintLayout) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.chatBubble = chatBubble;
    this.frameContent = frameContent;
    this.frameVideoStory = frameVideoStory;
    this.mainActivityConstraintLayout = mainActivityConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, not the parent;
    // parent may be null only when attachToParent is false, since addView below is then skipped.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      // The lookup result is assigned to the declared view type, so a view of another class under
      // this id fails with ClassCastException rather than reaching the break.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.chat_bubble;
      FragmentContainerView chatBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatBubble == null) {
        break missingId;
      }

      id = R.id.frame_content;
      FragmentContainerView frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.frame_video_story;
      FragmentContainerView frameVideoStory = ViewBindings.findChildViewById(rootView, id);
      if (frameVideoStory == null) {
        break missingId;
      }

      // No lookup is made for this one: the root itself fills it, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout mainActivityConstraintLayout = (ConstraintLayout) rootView;

      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavigation, chatBubble,
          frameContent, frameVideoStory, mainActivityConstraintLayout);
    }
    // Reached only through a break, with id still holding the failed lookup; if chat_bubble is
    // missing, bottom_navigation has already passed and the message names chat_bubble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
