/*
 * Binds the activity_product_customize layout, whose root is a CoordinatorLayout, to typed
 * references. inflate always inflates without attaching, adds the root to the parent by hand when
 * asked, then calls bind. bind looks up each required child by id in a fixed order, wraps the two
 * included layouts in their own bindings, and builds the holder only if every lookup succeeds. The
 * first missing id stops the process with a NullPointerException that names that resource.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ActivityProductCustomizeBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Binding of the included bottom-buttons layout, built during bind from the view found under
   * R.id.bottom_buttons.
   */
  @NonNull
  public final CustomiseBottomButtonsBinding bottomButtons;

  @NonNull
  public final FragmentContainerView chatBubble;

  /**
   * Binding of the included collapsing header layout, built from the view under
   * R.id.collapsing_header.
   */
  @NonNull
  public final CustomisationCollapsingHeaderBinding collapsingHeader;

  @NonNull
  public final ConstraintLayout customisationBottomSheet;

  @NonNull
  public final RecyclerView customisations;

  @NonNull
  public final ImageView imageBack;

  /**
   * Fresco image view that holds the product image.
   */
  @NonNull
  public final SimpleDraweeView productImage;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ActivityProductCustomizeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomiseBottomButtonsBinding bottomButtons,
      @NonNull FragmentContainerView chatBubble,
      @NonNull CustomisationCollapsingHeaderBinding collapsingHeader,
      @NonNull ConstraintLayout customisationBottomSheet, @NonNull RecyclerView customisations,
      @NonNull ImageView imageBack, @NonNull SimpleDraweeView productImage) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.chatBubble = chatBubble;
    this.collapsingHeader = collapsingHeader;
    this.customisationBottomSheet = customisationBottomSheet;
    this.customisations = customisations;
    this.imageBack = imageBack;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductCustomizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root itself rather than the parent, so bind
    // receives the right tree; attachment happens afterwards.
    View root = inflater.inflate(R.layout.activity_product_customize, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductCustomizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, which skips the constructor call.
    missingId: {
      id = R.id.bottom_buttons;
      View bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }
      // The included layout's root is wrapped in its own binding, and only the wrapper is kept.
      CustomiseBottomButtonsBinding binding_bottomButtons = CustomiseBottomButtonsBinding.bind(bottomButtons);

      id = R.id.chat_bubble;
      FragmentContainerView chatBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatBubble == null) {
        break missingId;
      }

      id = R.id.collapsing_header;
      View collapsingHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsingHeader == null) {
        break missingId;
      }
      CustomisationCollapsingHeaderBinding binding_collapsingHeader = CustomisationCollapsingHeaderBinding.bind(collapsingHeader);

      id = R.id.customisation_bottom_sheet;
      ConstraintLayout customisationBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (customisationBottomSheet == null) {
        break missingId;
      }

      id = R.id.customisations;
      RecyclerView customisations = ViewBindings.findChildViewById(rootView, id);
      if (customisations == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.product_image;
      SimpleDraweeView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a root of another type throws
      // ClassCastException.
      return new ActivityProductCustomizeBinding((CoordinatorLayout) rootView, binding_bottomButtons,
          chatBubble, binding_collapsingHeader, customisationBottomSheet, customisations, imageBack,
          productImage);
    }
    // Turns the numeric id into its full resource name for the message. For example, if
    // R.id.chat_bubble is absent, the message carries the package, type and entry name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
