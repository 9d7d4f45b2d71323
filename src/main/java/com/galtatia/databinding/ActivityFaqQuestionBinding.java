/*
 * Binds the FAQ question screen layout: a RelativeLayout root with a question list and an included
 * toolbar. Both inflate overloads inflate the layout and pass the root to bind. bind checks
 * recycle_faq_questions first, then toolBar, and throws naming the first one missing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ActivityFaqQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycleFaqQuestions;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityFaqQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recycleFaqQuestions, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.recycleFaqQuestions = recycleFaqQuestions;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that bind receives the inflated view itself, not the parent; the
    // view is attached below only when asked, and a parent is then required.
    View root = inflater.inflate(R.layout.activity_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqQuestionBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out with id still set, so the throw names that view; a missing list
    // is reported before the toolbar is even looked for.
    missingId: {
      id = R.id.recycle_faq_questions;
      RecyclerView recycleFaqQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recycleFaqQuestions == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityFaqQuestionBinding((RelativeLayout) rootView, recycleFaqQuestions,
          binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
