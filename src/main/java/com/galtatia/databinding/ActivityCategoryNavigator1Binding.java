/*
 * Holds typed references to the views of the activity_category_navigator1 layout, whose root is a
 * CoordinatorLayout. Both inflate overloads end in bind. bind looks up each required child by id,
 * wraps three included sub-layouts in their own binding objects, and passes everything to the
 * private constructor, so an instance exists only once every view has been found. A missing view
 * stops bind with a NullPointerException that names its id. getRoot returns the root for use as
 * the screen's content view.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.passviewpager.DiscreteScrollView;

public final class ActivityCategoryNavigator1Binding implements ViewBinding {
  /**
   * Root of the inflated layout; the same object is also exposed publicly as coordinateLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomStrips;

  @NonNull
  public final FragmentContainerView chatBubble;

  /**
   * Binding for the included checkout layout, built by bind from the view with id
   * continue_to_cart, not the raw view itself.
   */
  @NonNull
  public final LayoutProceedCheckoutBinding continueToCart;

  /**
   * Same object as the root, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout coordinateLayout;

  @NonNull
  public final FragmentContainerView fragmentTabs;

  /**
   * Typed as the app's DiscreteScrollView, so the layout must declare that class at item_picker or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final DiscreteScrollView itemPicker;

  @NonNull
  public final LayoutBottomFreebieStripBinding layoutBottomFreebieStrip;

  @NonNull
  public final LayoutMenuListBinding layoutMenuWindow;

  @NonNull
  public final RelativeLayout layoutOutletStatusCurtain;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final RelativeLayout relativePassView;

  private ActivityCategoryNavigator1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomStrips, @NonNull FragmentContainerView chatBubble,
      @NonNull LayoutProceedCheckoutBinding continueToCart,
      @NonNull CoordinatorLayout coordinateLayout, @NonNull FragmentContainerView fragmentTabs,
      @NonNull DiscreteScrollView itemPicker,
      @NonNull LayoutBottomFreebieStripBinding layoutBottomFreebieStrip,
      @NonNull LayoutMenuListBinding layoutMenuWindow,
      @NonNull RelativeLayout layoutOutletStatusCurtain, @NonNull RelativeLayout relativeContainer,
      @NonNull RelativeLayout relativePassView) {
    this.rootView = rootView;
    this.bottomStrips = bottomStrips;
    this.chatBubble = chatBubble;
    this.continueToCart = continueToCart;
    this.coordinateLayout = coordinateLayout;
    this.fragmentTabs = fragmentTabs;
    this.itemPicker = itemPicker;
    this.layoutBottomFreebieStrip = layoutBottomFreebieStrip;
    this.layoutMenuWindow = layoutMenuWindow;
    this.layoutOutletStatusCurtain = layoutOutletStatusCurtain;
    this.relativeContainer = relativeContainer;
    this.relativePassView = relativePassView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryNavigator1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout parameters from any container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryNavigator1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout parameters for the root
    // while this method decides on attaching. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_category_navigator1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryNavigator1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, so when several views are absent only the first is reported;
    // with both bottom_strips and chat_bubble missing, the message names bottom_strips.
    missingId: {
      id = R.id.bottom_strips;
      LinearLayout bottomStrips = ViewBindings.findChildViewById(rootView, id);
      if (bottomStrips == null) {
        break missingId;
      }

      id = R.id.chat_bubble;
      FragmentContainerView chatBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatBubble == null) {
        break missingId;
      }

      id = R.id.continue_to_cart;
      View continueToCart = ViewBindings.findChildViewById(rootView, id);
      if (continueToCart == null) {
        break missingId;
      }
      // Included layouts are found as plain views and then bound separately; this runs only after
      // the null check, so the nested bind always receives a found view.
      LayoutProceedCheckoutBinding binding_continueToCart = LayoutProceedCheckoutBinding.bind(continueToCart);

      // Taken from the root directly because findChildViewById searches only descendants; the cast
      // throws ClassCastException if the layout root is not a CoordinatorLayout.
      CoordinatorLayout coordinateLayout = (CoordinatorLayout) rootView;

      id = R.id.fragment_tabs;
      FragmentContainerView fragmentTabs = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTabs == null) {
        break missingId;
      }

      id = R.id.item_picker;
      DiscreteScrollView itemPicker = ViewBindings.findChildViewById(rootView, id);
      if (itemPicker == null) {
        break missingId;
      }

      id = R.id.layout_bottom_freebie_strip;
      View layoutBottomFreebieStrip = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomFreebieStrip == null) {
        break missingId;
      }
      LayoutBottomFreebieStripBinding binding_layoutBottomFreebieStrip = LayoutBottomFreebieStripBinding.bind(layoutBottomFreebieStrip);

      id = R.id.layout_menu_window;
      View layoutMenuWindow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuWindow == null) {
        break missingId;
      }
      LayoutMenuListBinding binding_layoutMenuWindow = LayoutMenuListBinding.bind(layoutMenuWindow);

      id = R.id.layout_outlet_status_curtain;
      RelativeLayout layoutOutletStatusCurtain = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutletStatusCurtain == null) {
        break missingId;
      }

      id = R.id.relative_container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.relative_pass_view;
      RelativeLayout relativePassView = ViewBindings.findChildViewById(rootView, id);
      if (relativePassView == null) {
        break missingId;
      }

      return new ActivityCategoryNavigator1Binding((CoordinatorLayout) rootView, bottomStrips,
          chatBubble, binding_continueToCart, coordinateLayout, fragmentTabs, itemPicker,
          binding_layoutBottomFreebieStrip, binding_layoutMenuWindow, layoutOutletStatusCurtain,
          relativeContainer, relativePassView);
    }
    // Reached only through a break. getResourceName turns the int id into a package:id/name
    // string, so a missing item_picker yields a message ending in id/item_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
