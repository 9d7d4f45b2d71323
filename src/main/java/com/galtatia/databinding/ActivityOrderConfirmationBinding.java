/*
 * Binds the order confirmation layout, a ConstraintLayout root with ten directly held children and
 * no included sub-layouts, so no nested bindings are built. Inflation ends in bind, which checks
 * the ids one by one and throws a NullPointerException naming the first missing view. The view
 * types differ between similar slots: firstCTA is a Button while secondCTA is a CustomTextView, so
 * swapping their view types in the layout would fail the typed lookups.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Every field is set once in the private constructor and is never null afterwards.
 */
public final class ActivityOrderConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final CustomTextView descriptionTextView;

  /**
   * Typed as Button, unlike secondCTA, so the layout must declare this id as a Button or a
   * subclass of it.
   */
  @NonNull
  public final Button firstCTA;

  @NonNull
  public final ConstraintLayout graphicsLayout;

  @NonNull
  public final CustomTextView headerTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomTextView secondCTA;

  @NonNull
  public final CustomTextView subTextView;

  @NonNull
  public final ConstraintLayout textLayout;

  private ActivityOrderConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout buttonsLayout,
      @NonNull CustomTextView descriptionTextView, @NonNull Button firstCTA,
      @NonNull ConstraintLayout graphicsLayout, @NonNull CustomTextView headerTextView,
      @NonNull ImageView imageView, @NonNull CustomTextView secondCTA,
      @NonNull CustomTextView subTextView, @NonNull ConstraintLayout textLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonsLayout = buttonsLayout;
    this.descriptionTextView = descriptionTextView;
    this.firstCTA = firstCTA;
    this.graphicsLayout = graphicsLayout;
    this.headerTextView = headerTextView;
    this.imageView = imageView;
    this.secondCTA = secondCTA;
    this.subTextView = subTextView;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached because attaching during inflate would make LayoutInflater return the
    // parent; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_order_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // Each failed lookup leaves id on the view that was missing and jumps to the throw. For
    // example, a layout lacking imageView passes the first six checks and reports R.id.imageView.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      CustomTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.firstCTA;
      Button firstCTA = ViewBindings.findChildViewById(rootView, id);
      if (firstCTA == null) {
        break missingId;
      }

      id = R.id.graphicsLayout;
      ConstraintLayout graphicsLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphicsLayout == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      CustomTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.secondCTA;
      CustomTextView secondCTA = ViewBindings.findChildViewById(rootView, id);
      if (secondCTA == null) {
        break missingId;
      }

      id = R.id.subTextView;
      CustomTextView subTextView = ViewBindings.findChildViewById(rootView, id);
      if (subTextView == null) {
        break missingId;
      }

      id = R.id.textLayout;
      ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root; a mismatch throws ClassCastException, not
      // the missing-view error.
      return new ActivityOrderConfirmationBinding((ConstraintLayout) rootView, animationView,
          buttonsLayout, descriptionTextView, firstCTA, graphicsLayout, headerTextView, imageView,
          secondCTA, subTextView, textLayout);
    }
    // The resource name is looked up only when a view is missing, to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
