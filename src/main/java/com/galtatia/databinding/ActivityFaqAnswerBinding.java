/*
 * Holds typed references to the views of the activity_faq_answer layout, rooted at a
 * CoordinatorLayout that also serves as the container field. bind walks nine required children in
 * field order and wraps the included toolbar in its own binding. Only after all lookups succeed
 * does it call the private constructor. The first miss throws a NullPointerException naming that
 * id. The inflate overloads differ only in whether a parent supplies layout parameters and
 * receives the root.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.galtatia.R;

public final class ActivityFaqAnswerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as a LinearLayout despite the btn prefix, so the layout must use that class at
   * btn_email or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout btnEmail;

  @NonNull
  public final MaterialButton btnWhatsappGreenChat;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final MaterialButton emailButton;

  @NonNull
  public final LinearLayout linearUiButtonElements;

  @NonNull
  public final LinearLayout linearUiButtons;

  @NonNull
  public final LinearLayout linearUiLinkElements;

  @NonNull
  public final TextView textAns;

  @NonNull
  public final TextView textQues;

  /**
   * Binding of the included toolbar found at id toolBar, not the raw view.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityFaqAnswerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout btnEmail, @NonNull MaterialButton btnWhatsappGreenChat,
      @NonNull CoordinatorLayout container, @NonNull MaterialButton emailButton,
      @NonNull LinearLayout linearUiButtonElements, @NonNull LinearLayout linearUiButtons,
      @NonNull LinearLayout linearUiLinkElements, @NonNull TextView textAns,
      @NonNull TextView textQues, @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnWhatsappGreenChat = btnWhatsappGreenChat;
    this.container = container;
    this.emailButton = emailButton;
    this.linearUiButtonElements = linearUiButtonElements;
    this.linearUiButtons = linearUiButtons;
    this.linearUiLinkElements = linearUiLinkElements;
    this.textAns = textAns;
    this.textQues = textQues;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attaching happens below, so bind
    // always sees the layout's own root, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_faq_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run in field order, so with text_ans and text_ques both missing the message names
    // text_ans.
    missingId: {
      id = R.id.btn_email;
      LinearLayout btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp_green_chat;
      MaterialButton btnWhatsappGreenChat = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsappGreenChat == null) {
        break missingId;
      }

      // Taken from the root directly because findChildViewById searches only descendants; the cast
      // throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.email_button;
      MaterialButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.linear_ui_button_elements;
      LinearLayout linearUiButtonElements = ViewBindings.findChildViewById(rootView, id);
      if (linearUiButtonElements == null) {
        break missingId;
      }

      id = R.id.linear_ui_buttons;
      LinearLayout linearUiButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearUiButtons == null) {
        break missingId;
      }

      id = R.id.linear_ui_link_elements;
      LinearLayout linearUiLinkElements = ViewBindings.findChildViewById(rootView, id);
      if (linearUiLinkElements == null) {
        break missingId;
      }

      id = R.id.text_ans;
      TextView textAns = ViewBindings.findChildViewById(rootView, id);
      if (textAns == null) {
        break missingId;
      }

      id = R.id.text_ques;
      TextView textQues = ViewBindings.findChildViewById(rootView, id);
      if (textQues == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a found view.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      return new ActivityFaqAnswerBinding((CoordinatorLayout) rootView, btnEmail,
          btnWhatsappGreenChat, container, emailButton, linearUiButtonElements, linearUiButtons,
          linearUiLinkElements, textAns, textQues, binding_toolBar);
    }
    // Reached only by a break; the message ends with the missing id's package:id/name resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
