/*
 * Wraps the chat-bubble dismiss layout in typed fields for its dismiss icon and drag-to-dismiss
 * label. Both inflate overloads end in bind. bind finds each child by id and then either builds
 * the binding or throws.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutDismissChatBubbleViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activeChatDismissIcon;

  @NonNull
  public final CustomTextView textDragToDismiss;

  private LayoutDismissChatBubbleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activeChatDismissIcon, @NonNull CustomTextView textDragToDismiss) {
    this.rootView = rootView;
    this.activeChatDismissIcon = activeChatDismissIcon;
    this.textDragToDismiss = textDragToDismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static LayoutDismissChatBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDismissChatBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater still returns the
    // inflated root and bind receives that root rather than the parent.
    View root = inflater.inflate(R.layout.layout_dismiss_chat_bubble_view, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDismissChatBubbleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.active_chat_dismiss_icon;
      ImageView activeChatDismissIcon = ViewBindings.findChildViewById(rootView, id);
      if (activeChatDismissIcon == null) {
        break missingId;
      }

      id = R.id.text_drag_to_dismiss;
      CustomTextView textDragToDismiss = ViewBindings.findChildViewById(rootView, id);
      if (textDragToDismiss == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other view type fails here with a
      // ClassCastException.
      return new LayoutDismissChatBubbleViewBinding((ConstraintLayout) rootView,
          activeChatDismissIcon, textDragToDismiss);
    }
    // Only reached through a break. If the icon was found but the label was not, id still holds
    // R.id.text_drag_to_dismiss, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
