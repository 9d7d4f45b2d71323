/*
 * Binds the views of activity_promotion_subscribe (a save button, three switches with their
 * labels, a message text and an included toolbar) using plain view binding. inflate inflates the
 * layout and then calls bind. bind looks up every required child by id and throws if any is
 * missing, so a returned instance holds non-null references to all of them. The root view itself
 * doubles as the relativeLayout field.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ActivityPromotionSubscribeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSave;

  /**
   * Not a separate child: bind fills it with the root view cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SwitchCompat switchMail;

  @NonNull
  public final SwitchCompat switchPush;

  @NonNull
  public final SwitchCompat switchSms;

  @NonNull
  public final TextView textMail;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textPush;

  @NonNull
  public final TextView textSms;

  /**
   * Nested binding built from the included toolbar view by ToolbarWithBackButtonBinding.bind.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityPromotionSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSave, @NonNull RelativeLayout relativeLayout,
      @NonNull SwitchCompat switchMail, @NonNull SwitchCompat switchPush,
      @NonNull SwitchCompat switchSms, @NonNull TextView textMail, @NonNull TextView textMessage,
      @NonNull TextView textPush, @NonNull TextView textSms,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.relativeLayout = relativeLayout;
    this.switchMail = switchMail;
    this.switchPush = switchPush;
    this.switchSms = switchSms;
    this.textMail = textMail;
    this.textMessage = textMessage;
    this.textPush = textPush;
    this.textSms = textSms;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromotionSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromotionSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the parent supply layout params without attaching yet;
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_promotion_subscribe, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromotionSubscribeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id. Only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.switch_mail;
      SwitchCompat switchMail = ViewBindings.findChildViewById(rootView, id);
      if (switchMail == null) {
        break missingId;
      }

      id = R.id.switch_push;
      SwitchCompat switchPush = ViewBindings.findChildViewById(rootView, id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.switch_sms;
      SwitchCompat switchSms = ViewBindings.findChildViewById(rootView, id);
      if (switchSms == null) {
        break missingId;
      }

      id = R.id.text_mail;
      TextView textMail = ViewBindings.findChildViewById(rootView, id);
      if (textMail == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_push;
      TextView textPush = ViewBindings.findChildViewById(rootView, id);
      if (textPush == null) {
        break missingId;
      }

      id = R.id.text_sms;
      TextView textSms = ViewBindings.findChildViewById(rootView, id);
      if (textSms == null) {
        break missingId;
      }

      // The toolbar is checked last, so if both switch_mail and toolBar are missing, the exception
      // names switch_mail.
      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The nested bind may itself throw if the included toolbar lacks its own required views.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      return new ActivityPromotionSubscribeBinding((RelativeLayout) rootView, buttonSave,
          relativeLayout, switchMail, switchPush, switchSms, textMail, textMessage, textPush,
          textSms, binding_toolBar);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast when the layout and this binding disagree, rather than returning a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
