/*
 * Gives typed access to the views of the list_item_faq_layout row: question and answer text, an
 * expanded_question_layout ConstraintLayout, up and down arrow icons and a support chat
 * MaterialButton. Both inflate overloads feed bind. bind resolves the six children by id in a
 * fixed order and stops at the first one it lacks. Callers therefore get either a complete binding
 * or a NullPointerException naming the missing id.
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

import com.google.android.material.button.MaterialButton;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemFaqLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSupportChat;

  @NonNull
  public final ConstraintLayout expandedQuestionLayout;

  @NonNull
  public final ImageView iconArrowDown;

  @NonNull
  public final ImageView iconArrowUp;

  @NonNull
  public final CustomTextView textFaqAns;

  @NonNull
  public final CustomTextView textFaqQues;

  private ListItemFaqLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSupportChat,
      @NonNull ConstraintLayout expandedQuestionLayout, @NonNull ImageView iconArrowDown,
      @NonNull ImageView iconArrowUp, @NonNull CustomTextView textFaqAns,
      @NonNull CustomTextView textFaqQues) {
    this.rootView = rootView;
    this.btnSupportChat = btnSupportChat;
    this.expandedQuestionLayout = expandedQuestionLayout;
    this.iconArrowDown = iconArrowDown;
    this.iconArrowUp = iconArrowUp;
    this.textFaqAns = textFaqAns;
    this.textFaqQues = textFaqQues;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFaqLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFaqLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params; the root is attached by addView when
    // requested, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_faq_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFaqLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The order of lookups decides which id is reported. If icon_arrow_up is the only absent view,
    // the first three lookups succeed, id is set to icon_arrow_up, and the break carries that id
    // to the error. text_faq_ans and text_faq_ques are then never looked up.
    missingId: {
      id = R.id.btn_support_chat;
      MaterialButton btnSupportChat = ViewBindings.findChildViewById(rootView, id);
      if (btnSupportChat == null) {
        break missingId;
      }

      id = R.id.expanded_question_layout;
      ConstraintLayout expandedQuestionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandedQuestionLayout == null) {
        break missingId;
      }

      id = R.id.icon_arrow_down;
      ImageView iconArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowDown == null) {
        break missingId;
      }

      id = R.id.icon_arrow_up;
      ImageView iconArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowUp == null) {
        break missingId;
      }

      id = R.id.text_faq_ans;
      CustomTextView textFaqAns = ViewBindings.findChildViewById(rootView, id);
      if (textFaqAns == null) {
        break missingId;
      }

      id = R.id.text_faq_ques;
      CustomTextView textFaqQues = ViewBindings.findChildViewById(rootView, id);
      if (textFaqQues == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ListItemFaqLayoutBinding((ConstraintLayout) rootView, btnSupportChat,
          expandedQuestionLayout, iconArrowDown, iconArrowUp, textFaqAns, textFaqQues);
    }
    // Converts the int id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
