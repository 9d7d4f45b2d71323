/*
 * Binds the dialog_social_share layout: a LinearLayout root and twelve required children, four
 * Buttons, an ImageView, two LinearLayouts, four TextViews and one EditText. Callers either
 * inflate the layout, which then passes through bind, or call bind on a root they already hold.
 * bind resolves every child by ID in a fixed order and throws a NullPointerException naming the
 * first absent ID. A returned binding therefore has all twelve references non-null, and all are
 * final.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class DialogSocialShareBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the passed view to LinearLayout, so
   * a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonFacebook;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final Button buttonTwitter;

  @NonNull
  public final ImageView imageReviewPost;

  @NonNull
  public final LinearLayout linearFacebook;

  @NonNull
  public final LinearLayout linearTwitter;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textFacebook;

  @NonNull
  public final TextView textNoCheckbox;

  /**
   * Unlike the other text fields this one is an EditText. The view under text_post must be an
   * EditText or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText textPost;

  @NonNull
  public final TextView textTwitter;

  private DialogSocialShareBinding(@NonNull LinearLayout rootView, @NonNull Button buttonCancel,
      @NonNull Button buttonFacebook, @NonNull Button buttonOk, @NonNull Button buttonTwitter,
      @NonNull ImageView imageReviewPost, @NonNull LinearLayout linearFacebook,
      @NonNull LinearLayout linearTwitter, @NonNull TextView textError,
      @NonNull TextView textFacebook, @NonNull TextView textNoCheckbox,
      @NonNull EditText textPost, @NonNull TextView textTwitter) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonFacebook = buttonFacebook;
    this.buttonOk = buttonOk;
    this.buttonTwitter = buttonTwitter;
    this.imageReviewPost = imageReviewPost;
    this.linearFacebook = linearFacebook;
    this.linearTwitter = linearTwitter;
    this.textError = textError;
    this.textFacebook = textFacebook;
    this.textNoCheckbox = textNoCheckbox;
    this.textPost = textPost;
    this.textTwitter = textTwitter;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The caller must place getRoot() into a container
   * itself.
   */
  @NonNull
  public static DialogSocialShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSocialShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false keeps the return value the layout root instead of parent. The manual addView
    // covers attaching and requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_social_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSocialShareBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup returns null it still holds that lookup's ID
    // for the error message.
    int id;
    // Labeled block: any break skips the return and falls through to the throw. If
    // image_review_post is missing, the four buttons already found are discarded, id equals
    // R.id.image_review_post, and the seven later IDs are never searched.
    missingId: {
      id = R.id.button_cancel;
      // The view type comes from the assignment target. A view of the wrong class under this ID
      // throws ClassCastException here, not null.
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_facebook;
      Button buttonFacebook = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebook == null) {
        break missingId;
      }

      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.button_twitter;
      Button buttonTwitter = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwitter == null) {
        break missingId;
      }

      id = R.id.image_review_post;
      ImageView imageReviewPost = ViewBindings.findChildViewById(rootView, id);
      if (imageReviewPost == null) {
        break missingId;
      }

      id = R.id.linear_facebook;
      LinearLayout linearFacebook = ViewBindings.findChildViewById(rootView, id);
      if (linearFacebook == null) {
        break missingId;
      }

      id = R.id.linear_twitter;
      LinearLayout linearTwitter = ViewBindings.findChildViewById(rootView, id);
      if (linearTwitter == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = R.id.text_facebook;
      TextView textFacebook = ViewBindings.findChildViewById(rootView, id);
      if (textFacebook == null) {
        break missingId;
      }

      id = R.id.text_no_checkbox;
      TextView textNoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (textNoCheckbox == null) {
        break missingId;
      }

      id = R.id.text_post;
      // The same generic call yields an EditText because of the declared type, so text_post is
      // checked more narrowly than the TextView lookups around it.
      EditText textPost = ViewBindings.findChildViewById(rootView, id);
      if (textPost == null) {
        break missingId;
      }

      id = R.id.text_twitter;
      TextView textTwitter = ViewBindings.findChildViewById(rootView, id);
      if (textTwitter == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share
      // Button or TextView types, so a swap would still compile but bind the wrong views.
      return new DialogSocialShareBinding((LinearLayout) rootView, buttonCancel, buttonFacebook,
          buttonOk, buttonTwitter, imageReviewPost, linearFacebook, linearTwitter, textError,
          textFacebook, textNoCheckbox, textPost, textTwitter);
    }
    // getResourceName converts the failed ID into its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
