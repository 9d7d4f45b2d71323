/*
 * Binds the views of the toolbar_with_two_buttons_with_alpha layout to typed final fields, so
 * callers avoid repeated findViewById calls. Both inflate overloads inflate the layout and hand
 * its root to bind. bind looks up each required child by ID and throws at the first one that is
 * absent; otherwise it builds one immutable holder. The root view must be a Toolbar, and it is
 * stored twice, as rootView and as toolbar.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ToolbarWithTwoButtonsWithAlphaBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  @NonNull
  public final LinearLayout buttonReceipt;

  @NonNull
  public final ImageView buttonReceiptIcon;

  @NonNull
  public final LinearLayout buttonSchedule;

  @NonNull
  public final Button buttonScheduleIcon;

  @NonNull
  public final RelativeLayout relativeHeader;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Same object as rootView. The layout's root is itself the toolbar, so bind does no child lookup
   * for it.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ToolbarWithTwoButtonsWithAlphaBinding(@NonNull Toolbar rootView,
      @NonNull LinearLayout buttonBack, @NonNull ImageView buttonBackIcon,
      @NonNull LinearLayout buttonReceipt, @NonNull ImageView buttonReceiptIcon,
      @NonNull LinearLayout buttonSchedule, @NonNull Button buttonScheduleIcon,
      @NonNull RelativeLayout relativeHeader, @NonNull CustomTextView textTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonReceipt = buttonReceipt;
    this.buttonReceiptIcon = buttonReceiptIcon;
    this.buttonSchedule = buttonSchedule;
    this.buttonScheduleIcon = buttonScheduleIcon;
    this.relativeHeader = relativeHeader;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    // Returns the Toolbar root, the same instance as the public toolbar field.
    return rootView;
  }

  @NonNull
  public static ToolbarWithTwoButtonsWithAlphaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarWithTwoButtonsWithAlphaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that match the parent's type.
    // attachToRoot stays false because the explicit addView below does the attaching. With
    // attachToParent true the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.toolbar_with_two_buttons_with_alpha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarWithTwoButtonsWithAlphaBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each step stores its ID in id before the lookup. A break therefore leaves id
    // naming the first missing view, checked in declaration order: button_back, then
    // button_back_icon, and so on.
    missingId: {
      id = R.id.button_back;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      LinearLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      ImageView buttonBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.button_receipt;
      LinearLayout buttonReceipt = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceipt == null) {
        break missingId;
      }

      id = R.id.button_receipt_icon;
      ImageView buttonReceiptIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonReceiptIcon == null) {
        break missingId;
      }

      id = R.id.button_schedule;
      LinearLayout buttonSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonSchedule == null) {
        break missingId;
      }

      id = R.id.button_schedule_icon;
      Button buttonScheduleIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonScheduleIcon == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all eight children were found. A root that is not a Toolbar fails here
      // with ClassCastException, not with the missing-ID error.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarWithTwoButtonsWithAlphaBinding((Toolbar) rootView, buttonBack,
          buttonBackIcon, buttonReceipt, buttonReceiptIcon, buttonSchedule, buttonScheduleIcon,
          relativeHeader, textTitle, toolbar);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. For
    // example, a missing text_title gives a message ending in id/text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
