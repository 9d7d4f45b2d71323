/*
 * Gives typed access to the single see-more text view in the feedback footer layout, whose root
 * must be a ConstraintLayout. inflate loads the layout and passes its root to bind, which throws a
 * NullPointerException naming the id if the text view is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ItemFeedbackFooterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textSeeMore;

  private ItemFeedbackFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textSeeMore) {
    this.rootView = rootView;
    this.textSeeMore = textSeeMore;
  }

  @NonNull
  public View getRoot() {
    return getRoot_2();
  }

  @NonNull
  public ConstraintLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, and the view is added to it afterwards.
    View root = inflater.inflate(R.layout.item_feedback_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failed bind always reports R.id.text_see_more.
      id = R.id.text_see_more;
      TextView textSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (textSeeMore == null) {
        break missingId;
      }

      return new ItemFeedbackFooterBinding((ConstraintLayout) rootView, textSeeMore);
    }
    // getResourceName gives the readable package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
