/*
 * Gives typed access to the views of the activity_pass layout, a CoordinatorLayout tree with lists
 * and status panels for available and purchased passes. Either inflate overload builds the tree
 * and passes the root to bind. bind resolves each child by id in a fixed order and constructs the
 * binding only after all of them are found. The first absent id ends bind with a
 * NullPointerException naming that id, so no partly filled binding can escape. The toolbar is
 * wrapped in a ToolbarWithTrackOrderDetailsBinding, and coordinateLayout is the root itself rather
 * than a looked-up child.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

import androidx.viewbinding.ViewBindings;

public final class ActivityPassBinding {
  @NonNull
  public final RelativeLayout container;

  /**
   * This refers to the same object as rootView, because bind sets it by casting the root and not
   * by searching for a child.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final ImageView imageAvailableArrow;

  @NonNull
  public final ImageView imagePurchasedArrow;

  @NonNull
  public final LinearLayout linearPass;

  /**
   * The binding only holds the list; no adapter or layout manager is attached to it here.
   */
  @NonNull
  public final RecyclerView listAvailablePasses;

  @NonNull
  public final RecyclerView listPurchasedPasses;

  @NonNull
  public final RelativeLayout relativeAvailablePasses;

  /**
   * Each "no pass" panel is bound like any other required child, so it must exist in the layout
   * even if the screen keeps it hidden.
   */
  @NonNull
  public final RelativeLayout relativeNoAvailablePass;

  @NonNull
  public final RelativeLayout relativeNoPurchasedPass;

  @NonNull
  public final RelativeLayout relativeNoResult;

  @NonNull
  public final RelativeLayout relativePurchasedPasses;

  @NonNull
  public final CustomTextView textAvailable;

  @NonNull
  public final CustomTextView textNoPass;

  @NonNull
  public final CustomTextView textPurchased;

  /**
   * This is a nested binding, not a view: it gives access to the included toolbar layout's own
   * children.
   */
  @NonNull
  public final ToolbarWithTrackOrderDetailsBinding toolBar;

  @NonNull
  public final View viewSeparator;

  /**
   * The root is kept private and exposed only through getRoot, so it cannot be replaced after
   * construction.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Private, and reached only from bind after all sixteen lookups have returned non-null views.
   */
  private ActivityPassBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout container, @NonNull CoordinatorLayout coordinateLayout,
      @NonNull ImageView imageAvailableArrow, @NonNull ImageView imagePurchasedArrow,
      @NonNull LinearLayout linearPass, @NonNull RecyclerView listAvailablePasses,
      @NonNull RecyclerView listPurchasedPasses,
      @NonNull RelativeLayout relativeAvailablePasses,
      @NonNull RelativeLayout relativeNoAvailablePass,
      @NonNull RelativeLayout relativeNoPurchasedPass, @NonNull RelativeLayout relativeNoResult,
      @NonNull RelativeLayout relativePurchasedPasses, @NonNull CustomTextView textAvailable,
      @NonNull CustomTextView textNoPass, @NonNull CustomTextView textPurchased,
      @NonNull ToolbarWithTrackOrderDetailsBinding toolBar, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.container = container;
    this.coordinateLayout = coordinateLayout;
    this.imageAvailableArrow = imageAvailableArrow;
    this.imagePurchasedArrow = imagePurchasedArrow;
    this.linearPass = linearPass;
    this.listAvailablePasses = listAvailablePasses;
    this.listPurchasedPasses = listPurchasedPasses;
    this.relativeAvailablePasses = relativeAvailablePasses;
    this.relativeNoAvailablePass = relativeNoAvailablePass;
    this.relativeNoPurchasedPass = relativeNoPurchasedPass;
    this.relativeNoResult = relativeNoResult;
    this.relativePurchasedPasses = relativePurchasedPasses;
    this.textAvailable = textAvailable;
    this.textNoPass = textNoPass;
    this.textPurchased = textPurchased;
    this.toolBar = toolBar;
    this.viewSeparator = viewSeparator;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own
   * layout_ attributes take effect only once it is added to a container.
   */
  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since the root is added to it directly.
   */
  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that attaching is controlled only by the attachToParent
    // flag below.
    View root = inflater.inflate(R.layout.activity_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to the error below.
    int id;
    missingId: {
      // The lookups run in this order, and the first null one decides the reported id. For
      // example, with container present and text_no_pass absent, bind leaves with id set to
      // text_no_pass.
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // If the layout's root is not a CoordinatorLayout, this cast throws ClassCastException
      // rather than the missing-view error.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.image_available_arrow;
      ImageView imageAvailableArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAvailableArrow == null) {
        break missingId;
      }

      id = R.id.image_purchased_arrow;
      ImageView imagePurchasedArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePurchasedArrow == null) {
        break missingId;
      }

      id = R.id.linear_pass;
      LinearLayout linearPass = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearPass == null) {
        break missingId;
      }

      id = R.id.list_available_passes;
      // If a view with this id exists but is not a RecyclerView, the cast throws
      // ClassCastException instead of breaking out of the block.
      RecyclerView listAvailablePasses =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listAvailablePasses == null) {
        break missingId;
      }

      id = R.id.list_purchased_passes;
      RecyclerView listPurchasedPasses =
          (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listPurchasedPasses == null) {
        break missingId;
      }

      id = R.id.relative_available_passes;
      RelativeLayout relativeAvailablePasses =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeAvailablePasses == null) {
        break missingId;
      }

      id = R.id.relative_no_available_pass;
      RelativeLayout relativeNoAvailablePass =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeNoAvailablePass == null) {
        break missingId;
      }

      id = R.id.relative_no_purchased_pass;
      RelativeLayout relativeNoPurchasedPass =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeNoPurchasedPass == null) {
        break missingId;
      }

      id = R.id.relative_no_result;
      RelativeLayout relativeNoResult =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeNoResult == null) {
        break missingId;
      }

      id = R.id.relative_purchased_passes;
      RelativeLayout relativePurchasedPasses =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativePurchasedPasses == null) {
        break missingId;
      }

      id = R.id.text_available;
      CustomTextView textAvailable = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAvailable == null) {
        break missingId;
      }

      id = R.id.text_no_pass;
      CustomTextView textNoPass = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNoPass == null) {
        break missingId;
      }

      id = R.id.text_purchased;
      CustomTextView textPurchased = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textPurchased == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Binds the toolbar's included layout so its inner views are typed and reachable through
      // toolBar.
      ToolbarWithTrackOrderDetailsBinding binding_toolBar = ToolbarWithTrackOrderDetailsBinding
          .bind(toolBar);

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The root is cast again here for the private field, so rootView and coordinateLayout end up
      // as the same instance.
      return new ActivityPassBinding((CoordinatorLayout) rootView, container, coordinateLayout,
          imageAvailableArrow, imagePurchasedArrow, linearPass, listAvailablePasses,
          listPurchasedPasses, relativeAvailablePasses, relativeNoAvailablePass,
          relativeNoPurchasedPass, relativeNoResult, relativePurchasedPasses, textAvailable,
          textNoPass, textPurchased, binding_toolBar, viewSeparator);
    }
    // Turns the numeric id left from the failed lookup into its full resource name, so the error
    // message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
