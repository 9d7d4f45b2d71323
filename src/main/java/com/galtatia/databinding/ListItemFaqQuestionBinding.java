/*
 * Binds the list_item_faq_question layout, whose LinearLayout root holds a single TextView for the
 * question text.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ListItemFaqQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textQuestions;

  private ListItemFaqQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textQuestions) {
    this.rootView = rootView;
    this.textQuestions = textQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFaqQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_faq_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFaqQuestionBinding bind(@NonNull View rootView) {
    // With just one view there is no labelled block. The lookup is checked directly, and a missing
    // text_questions raises NullPointerException carrying its resource name.
    int id = R.id.text_questions;
    TextView textQuestions = ViewBindings.findChildViewById(rootView, id);
    if (textQuestions == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ListItemFaqQuestionBinding((LinearLayout) rootView, textQuestions);
  }
}
