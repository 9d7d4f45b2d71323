/*
 * Binds the cart screen's layout to typed references. inflate builds the view tree from
 * R.layout.fragment_cart. bind then looks up each required child by resource id, wraps included
 * sub-layouts in their own binding objects, and hands everything to the private constructor. The
 * result holds 30 public view or binding references plus the root RelativeLayout, so callers reach
 * views through fields instead of repeated findViewById calls. Lookups run in a fixed order, and
 * the first missing id ends the process with a NullPointerException naming that id, so a partly
 * filled binding is never returned.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.BillDetailsView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the screen's root
 * through getRoot(); every other member here is either a stored reference or a way to build one.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * The layout's outermost view: bind casts the view it was given to RelativeLayout and stores
   * that same object here, not a child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for an included layout: bind finds the include's root view by id and passes it
   * to LayoutAddTipForRiderBinding.bind, so the included layout's children are reached through
   * this object rather than through fields of this class.
   */
  @NonNull
  public final LayoutAddTipForRiderBinding addTipForRider;

  @NonNull
  public final Button buttonBrowseMenu;

  @NonNull
  public final SimpleDraweeView cartBanner;

  @NonNull
  public final NestedScrollView cartScrollView;

  @NonNull
  public final RecyclerView choices;

  @NonNull
  public final LayoutCouponCartBinding couponLayout;

  /**
   * ComposeView that hosts Compose UI inside this view hierarchy; nothing in this class sets its
   * content, it only keeps the reference.
   */
  @NonNull
  public final ComposeView cvUpsell;

  @NonNull
  public final LayoutEatclubTopSavingsStripBinding eatclubSubscriptionItemStrip;

  @NonNull
  public final EatclubSavingsStripForUserWithPassBinding eatclubTopSavingsStrip;

  @NonNull
  public final WebView htmlText;

  @NonNull
  public final ImageView iconOutletClose;

  /**
   * Typed as the app's own view class, so the view with id layout_bill_details must be a
   * BillDetailsView; any other class fails with a ClassCastException when bind assigns the lookup
   * result.
   */
  @NonNull
  public final BillDetailsView layoutBillDetails;

  @NonNull
  public final FrameLayout layoutButtonsDisabled;

  @NonNull
  public final LinearLayout layoutCart;

  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding layoutCircularLoader;

  @NonNull
  public final LayoutUseCreditsBinding layoutCredits;

  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout layoutOutletClosed;

  @NonNull
  public final RelativeLayout layoutOutletStatusCurtain;

  @NonNull
  public final RecyclerView listItems;

  @NonNull
  public final CustomTextView noCardDescription;

  @NonNull
  public final CustomTextView noCardHeader;

  @NonNull
  public final ImageView noCartImage;

  @NonNull
  public final ConstraintLayout noCartLayout;

  @NonNull
  public final ConstraintLayout playWinRepeatBox;

  @NonNull
  public final LayoutRenewEatclubMembershipButtonBinding renewEatclubLayout;

  @NonNull
  public final LayoutSavingsDetailBinding savingsLayout;

  @NonNull
  public final CustomTextView textButtonsDisabled;

  @NonNull
  public final CustomTextView textOutletClosed;

  @NonNull
  public final ToolbarWithBackButtonBinding toolBar;

  /**
   * Private so instances only come from bind, which has already found every argument; the
   * constructor stores references and does no lookup or checking of its own.
   */
  private FragmentCartBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutAddTipForRiderBinding addTipForRider, @NonNull Button buttonBrowseMenu,
      @NonNull SimpleDraweeView cartBanner, @NonNull NestedScrollView cartScrollView,
      @NonNull RecyclerView choices, @NonNull LayoutCouponCartBinding couponLayout,
      @NonNull ComposeView cvUpsell,
      @NonNull LayoutEatclubTopSavingsStripBinding eatclubSubscriptionItemStrip,
      @NonNull EatclubSavingsStripForUserWithPassBinding eatclubTopSavingsStrip,
      @NonNull WebView htmlText, @NonNull ImageView iconOutletClose,
      @NonNull BillDetailsView layoutBillDetails, @NonNull FrameLayout layoutButtonsDisabled,
      @NonNull LinearLayout layoutCart,
      @NonNull LayoutIndeterminateCircularLoaderBinding layoutCircularLoader,
      @NonNull LayoutUseCreditsBinding layoutCredits, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull LinearLayout layoutOutletClosed,
      @NonNull RelativeLayout layoutOutletStatusCurtain, @NonNull RecyclerView listItems,
      @NonNull CustomTextView noCardDescription, @NonNull CustomTextView noCardHeader,
      @NonNull ImageView noCartImage, @NonNull ConstraintLayout noCartLayout,
      @NonNull ConstraintLayout playWinRepeatBox,
      @NonNull LayoutRenewEatclubMembershipButtonBinding renewEatclubLayout,
      @NonNull LayoutSavingsDetailBinding savingsLayout,
      @NonNull CustomTextView textButtonsDisabled, @NonNull CustomTextView textOutletClosed,
      @NonNull ToolbarWithBackButtonBinding toolBar) {
    this.rootView = rootView;
    this.addTipForRider = addTipForRider;
    this.buttonBrowseMenu = buttonBrowseMenu;
    this.cartBanner = cartBanner;
    this.cartScrollView = cartScrollView;
    this.choices = choices;
    this.couponLayout = couponLayout;
    this.cvUpsell = cvUpsell;
    this.eatclubSubscriptionItemStrip = eatclubSubscriptionItemStrip;
    this.eatclubTopSavingsStrip = eatclubTopSavingsStrip;
    this.htmlText = htmlText;
    this.iconOutletClose = iconOutletClose;
    this.layoutBillDetails = layoutBillDetails;
    this.layoutButtonsDisabled = layoutButtonsDisabled;
    this.layoutCart = layoutCart;
    this.layoutCircularLoader = layoutCircularLoader;
    this.layoutCredits = layoutCredits;
    this.layoutNonetwork = layoutNonetwork;
    this.layoutOutletClosed = layoutOutletClosed;
    this.layoutOutletStatusCurtain = layoutOutletStatusCurtain;
    this.listItems = listItems;
    this.noCardDescription = noCardDescription;
    this.noCardHeader = noCardHeader;
    this.noCartImage = noCartImage;
    this.noCartLayout = noCartLayout;
    this.playWinRepeatBox = playWinRepeatBox;
    this.renewEatclubLayout = renewEatclubLayout;
    this.savingsLayout = savingsLayout;
    this.textButtonsDisabled = textButtonsDisabled;
    this.textOutletClosed = textOutletClosed;
    this.toolBar = toolBar;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, which is the view to place on screen
   * for this layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot create layout parameters for the root from a container,
   * so the root's own layout_width and layout_height are not applied; use the three-argument form
   * when the container is known.
   */
  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so LayoutInflater returns the layout's own root rather than
    // the parent, while parent is still passed so the root gets layout parameters from it.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    // Attaching is done by hand instead, which requires a non-null parent whenever attachToParent
    // is true; with a null parent, addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing id throws only after the view has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup; when a lookup fails and control breaks out of the
    // block, this is the id reported in the exception.
    int id;
    // Labeled block: each null check breaks out to the error path after the block, and only a full
    // pass reaches the return, so the method either returns a fully populated binding or throws.
    missingId: {
      id = R.id.add_tip_for_rider;
      // findChildViewById searches the descendants of rootView, not rootView itself; for an
      // include with an id it finds the included layout's root view.
      View addTipForRider = ViewBindings.findChildViewById(rootView, id);
      if (addTipForRider == null) {
        break missingId;
      }
      // Binding the included layout here can itself throw if that sub-layout lacks one of its own
      // required views, before any of the lookups below run.
      LayoutAddTipForRiderBinding binding_addTipForRider = LayoutAddTipForRiderBinding.bind(addTipForRider);

      id = R.id.button_browse_menu;
      Button buttonBrowseMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonBrowseMenu == null) {
        break missingId;
      }

      id = R.id.cart_banner;
      SimpleDraweeView cartBanner = ViewBindings.findChildViewById(rootView, id);
      if (cartBanner == null) {
        break missingId;
      }

      id = R.id.cart_scroll_view;
      NestedScrollView cartScrollView = ViewBindings.findChildViewById(rootView, id);
      if (cartScrollView == null) {
        break missingId;
      }

      id = R.id.choices;
      RecyclerView choices = ViewBindings.findChildViewById(rootView, id);
      if (choices == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      View couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }
      LayoutCouponCartBinding binding_couponLayout = LayoutCouponCartBinding.bind(couponLayout);

      id = R.id.cv_upsell;
      // The ComposeView is found like any other child; a different view class at cv_upsell would
      // fail on assignment with a ClassCastException.
      ComposeView cvUpsell = ViewBindings.findChildViewById(rootView, id);
      if (cvUpsell == null) {
        break missingId;
      }

      id = R.id.eatclub_subscription_item_strip;
      View eatclubSubscriptionItemStrip = ViewBindings.findChildViewById(rootView, id);
      if (eatclubSubscriptionItemStrip == null) {
        break missingId;
      }
      LayoutEatclubTopSavingsStripBinding binding_eatclubSubscriptionItemStrip = LayoutEatclubTopSavingsStripBinding.bind(eatclubSubscriptionItemStrip);

      id = R.id.eatclub_top_savings_strip;
      View eatclubTopSavingsStrip = ViewBindings.findChildViewById(rootView, id);
      if (eatclubTopSavingsStrip == null) {
        break missingId;
      }
      EatclubSavingsStripForUserWithPassBinding binding_eatclubTopSavingsStrip = EatclubSavingsStripForUserWithPassBinding.bind(eatclubTopSavingsStrip);

      id = R.id.html_text;
      // The WebView is only looked up here; no content or settings are applied to it in this
      // class.
      WebView htmlText = ViewBindings.findChildViewById(rootView, id);
      if (htmlText == null) {
        break missingId;
      }

      id = R.id.icon_outlet_close;
      ImageView iconOutletClose = ViewBindings.findChildViewById(rootView, id);
      if (iconOutletClose == null) {
        break missingId;
      }

      id = R.id.layout_bill_details;
      BillDetailsView layoutBillDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillDetails == null) {
        break missingId;
      }

      id = R.id.layout_buttons_disabled;
      FrameLayout layoutButtonsDisabled = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsDisabled == null) {
        break missingId;
      }

      id = R.id.layout_cart;
      LinearLayout layoutCart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCart == null) {
        break missingId;
      }

      id = R.id.layout_circular_loader;
      View layoutCircularLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircularLoader == null) {
        break missingId;
      }
      // Like every include in this method, the loader's root must exist under
      // layout_circular_loader, and its own required children must exist too, or its bind call
      // throws.
      LayoutIndeterminateCircularLoaderBinding binding_layoutCircularLoader = LayoutIndeterminateCircularLoaderBinding.bind(layoutCircularLoader);

      id = R.id.layout_credits;
      View layoutCredits = ViewBindings.findChildViewById(rootView, id);
      if (layoutCredits == null) {
        break missingId;
      }
      LayoutUseCreditsBinding binding_layoutCredits = LayoutUseCreditsBinding.bind(layoutCredits);

      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.layout_outlet_closed;
      LinearLayout layoutOutletClosed = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutletClosed == null) {
        break missingId;
      }

      id = R.id.layout_outlet_status_curtain;
      RelativeLayout layoutOutletStatusCurtain = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutletStatusCurtain == null) {
        break missingId;
      }

      id = R.id.list_items;
      RecyclerView listItems = ViewBindings.findChildViewById(rootView, id);
      if (listItems == null) {
        break missingId;
      }

      id = R.id.no_card_description;
      CustomTextView noCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (noCardDescription == null) {
        break missingId;
      }

      id = R.id.no_card_header;
      CustomTextView noCardHeader = ViewBindings.findChildViewById(rootView, id);
      if (noCardHeader == null) {
        break missingId;
      }

      id = R.id.no_cart_image;
      ImageView noCartImage = ViewBindings.findChildViewById(rootView, id);
      if (noCartImage == null) {
        break missingId;
      }

      id = R.id.no_cart_layout;
      ConstraintLayout noCartLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCartLayout == null) {
        break missingId;
      }

      id = R.id.play_win_repeat_box;
      ConstraintLayout playWinRepeatBox = ViewBindings.findChildViewById(rootView, id);
      if (playWinRepeatBox == null) {
        break missingId;
      }

      id = R.id.renew_eatclub_layout;
      View renewEatclubLayout = ViewBindings.findChildViewById(rootView, id);
      if (renewEatclubLayout == null) {
        break missingId;
      }
      LayoutRenewEatclubMembershipButtonBinding binding_renewEatclubLayout = LayoutRenewEatclubMembershipButtonBinding.bind(renewEatclubLayout);

      id = R.id.savings_layout;
      View savingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingsLayout == null) {
        break missingId;
      }
      LayoutSavingsDetailBinding binding_savingsLayout = LayoutSavingsDetailBinding.bind(savingsLayout);

      id = R.id.text_buttons_disabled;
      CustomTextView textButtonsDisabled = ViewBindings.findChildViewById(rootView, id);
      if (textButtonsDisabled == null) {
        break missingId;
      }

      id = R.id.text_outlet_closed;
      CustomTextView textOutletClosed = ViewBindings.findChildViewById(rootView, id);
      if (textOutletClosed == null) {
        break missingId;
      }

      // Last lookup; toolBar is the tenth and final included layout, wrapped in its own binding
      // below.
      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithBackButtonBinding binding_toolBar = ToolbarWithBackButtonBinding.bind(toolBar);

      // The cast assumes the layout root is a RelativeLayout, so any other root type throws
      // ClassCastException here even though every child was found; included layouts go in as their
      // binding objects and plain views as themselves, in the constructor's parameter order.
      return new FragmentCartBinding((RelativeLayout) rootView, binding_addTipForRider,
          buttonBrowseMenu, cartBanner, cartScrollView, choices, binding_couponLayout, cvUpsell,
          binding_eatclubSubscriptionItemStrip, binding_eatclubTopSavingsStrip, htmlText,
          iconOutletClose, layoutBillDetails, layoutButtonsDisabled, layoutCart,
          binding_layoutCircularLoader, binding_layoutCredits, binding_layoutNonetwork,
          layoutOutletClosed, layoutOutletStatusCurtain, listItems, noCardDescription, noCardHeader,
          noCartImage, noCartLayout, playWinRepeatBox, binding_renewEatclubLayout,
          binding_savingsLayout, textButtonsDisabled, textOutletClosed, binding_toolBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if no view has id cart_banner, the two lookups before it succeed, id is left at
    // R.id.cart_banner, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
