/*
 * Holds typed references to the views of the activity_bulk_order layout, whose root is a
 * ConstraintLayout, including a SimpleDraweeView banner and an included toolbar bound as
 * ToolbarWithBackButtonBinding. inflate creates the view tree and passes its root to bind. bind
 * resolves every required id in declaration order and builds the instance only once all nine views
 * have been found. A missing view stops the lookups and becomes a NullPointerException naming that
 * id, so callers either get a fully populated binding or none.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ActivityBulkOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFillForm;

  @NonNull
  public final SimpleDraweeView imageBanner;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final LinearLayout linearSeparator;

  @NonNull
  public final TextView textCall;

  @NonNull
  public final TextView textSmartHosts;

  @NonNull
  public final TextView textToPlaceBulkOrder;

  @NonNull
  public final TextView textWorriedHow;

  /**
   * Nested binding for the included toolbar; its views are reached through this object.
   */
  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  private ActivityBulkOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFillForm, @NonNull SimpleDraweeView imageBanner,
      @NonNull ImageView imageCall, @NonNull LinearLayout linearSeparator,
      @NonNull TextView textCall, @NonNull TextView textSmartHosts,
      @NonNull TextView textToPlaceBulkOrder, @NonNull TextView textWorriedHow,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.buttonFillForm = buttonFillForm;
    this.imageBanner = imageBanner;
    this.imageCall = imageCall;
    this.linearSeparator = linearSeparator;
    this.textCall = textCall;
    this.textSmartHosts = textSmartHosts;
    this.textToPlaceBulkOrder = textToPlaceBulkOrder;
    this.textWorriedHow = textWorriedHow;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulkOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and its layout_ attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulkOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching is done explicitly below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bulk_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulkOrderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button_fill_form;
      Button buttonFillForm = ViewBindings.findChildViewById(rootView, id);
      if (buttonFillForm == null) {
        break missingId;
      }

      id = R.id.image_banner;
      // The declared type must match the view class in the layout: findChildViewById returns it
      // unchecked, so a mismatch surfaces as ClassCastException at this assignment rather than as
      // a missing view.
      SimpleDraweeView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.image_call;
      ImageView imageCall = ViewBindings.findChildViewById(rootView, id);
      if (imageCall == null) {
        break missingId;
      }

      id = R.id.linear_separator;
      LinearLayout linearSeparator = ViewBindings.findChildViewById(rootView, id);
      if (linearSeparator == null) {
        break missingId;
      }

      id = R.id.text_call;
      TextView textCall = ViewBindings.findChildViewById(rootView, id);
      if (textCall == null) {
        break missingId;
      }

      id = R.id.text_smart_hosts;
      TextView textSmartHosts = ViewBindings.findChildViewById(rootView, id);
      if (textSmartHosts == null) {
        break missingId;
      }

      id = R.id.text_to_place_bulk_order;
      TextView textToPlaceBulkOrder = ViewBindings.findChildViewById(rootView, id);
      if (textToPlaceBulkOrder == null) {
        break missingId;
      }

      id = R.id.text_worried_how;
      TextView textWorriedHow = ViewBindings.findChildViewById(rootView, id);
      if (textWorriedHow == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // A toolbar whose own children are missing makes ToolbarWithBackButtonBinding.bind throw
      // before this binding is built.
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // Every argument is non-null at this point, which keeps the @NonNull fields true.
      return new ActivityBulkOrderBinding((ConstraintLayout) rootView, buttonFillForm, imageBanner,
          imageCall, linearSeparator, textCall, textSmartHosts, textToPlaceBulkOrder, textWorriedHow,
          binding_toolBar);
    }
    // id still holds the last id attempted, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
