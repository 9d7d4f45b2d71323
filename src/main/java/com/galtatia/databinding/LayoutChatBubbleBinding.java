/*
 * Binds the chat bubble layout, a ConstraintLayout root holding one FragmentContainerView.
 * Inflation and bind follow a single path: bind requires the container and throws naming its id if
 * it is missing.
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

import com.galtatia.R;

public final class LayoutChatBubbleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Hosts a fragment; the binding only exposes the view and neither adds nor manages the fragment.
   */
  @NonNull
  public final FragmentContainerView chatBubble;

  private LayoutChatBubbleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView chatBubble) {
    this.rootView = rootView;
    this.chatBubble = chatBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the bubble root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_chat_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatBubbleBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the required view that is missing.
    int id;
    // With a single required view, a break always means chat_bubble was not found.
    missingId: {
      id = R.id.chat_bubble;
      FragmentContainerView chatBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatBubble == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new LayoutChatBubbleBinding((ConstraintLayout) rootView, chatBubble);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
