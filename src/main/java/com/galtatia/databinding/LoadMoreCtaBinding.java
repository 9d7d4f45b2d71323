/*
 * Holds the LinearLayout root of load_more_cta together with its progress indicator and
 * CustomTextView, found by id. The inflate overloads funnel into the three-argument one, which
 * inflates the layout and calls bind. bind checks the two ids in order and throws, naming the
 * first one that is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LoadMoreCtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadMoreProgress;

  @NonNull
  public final CustomTextView textLoadmore;

  private LoadMoreCtaBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator loadMoreProgress,
      @NonNull CustomTextView textLoadmore) {
    this.rootView = rootView;
    this.loadMoreProgress = loadMoreProgress;
    this.textLoadmore = textLoadmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attachment happens below when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.load_more_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreCtaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // load_more_progress is checked first, so when both views are missing the error names it
      // rather than text_loadmore.
      id = R.id.load_more_progress;
      CircularProgressIndicator loadMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreProgress == null) {
        break missingId;
      }

      id = R.id.text_loadmore;
      CustomTextView textLoadmore = ViewBindings.findChildViewById(rootView, id);
      if (textLoadmore == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LoadMoreCtaBinding((LinearLayout) rootView, loadMoreProgress, textLoadmore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
