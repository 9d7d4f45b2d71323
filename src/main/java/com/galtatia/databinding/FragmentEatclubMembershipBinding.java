/*
 * Maps the fragment_eatclub_membership layout onto typed references so callers reach its views
 * without looking them up themselves. Either inflate overload builds the view tree from that
 * layout and hands its root to bind. bind fetches each listed child by id in a fixed order and
 * then either builds the instance or throws an exception naming the first id it could not find.
 * Three of the children are included layouts and are exposed as their own binding objects rather
 * than as views. After construction the instance only holds references, and getRoot returns the
 * top FrameLayout.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.eatclubMembership.views.EatClubSubscriptions;
import com.galtatia.util.CustomTextView;

public final class FragmentEatclubMembershipBinding implements ViewBinding {
  /**
   * The top of the inflated tree; it is private and reached through getRoot, and bind casts the
   * view it receives to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout afterExpiryPassBox;

  @NonNull
  public final ImageView alertIcon;

  /**
   * A ConstraintLayout Barrier is a layout helper that positions itself from the views it
   * references and draws nothing; passBoxBarrier below is the same kind of helper.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final RecyclerView brandsOnBoard;

  @NonNull
  public final CustomTextView buttonPassEatclubInstall;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CustomTextView countOrdersLeft;

  @NonNull
  public final ImageView eatclubBgImage;

  /**
   * Typed as LinearLayout despite its name, because bind assigns the view found under
   * R.id.frame_layout to a LinearLayout variable.
   */
  @NonNull
  public final LinearLayout frameLayout;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so setting
   * visibility on one of those views directly may be overridden by the group.
   */
  @NonNull
  public final Group groupPassServingLocation;

  @NonNull
  public final View hideSubscriptionView;

  @NonNull
  public final ImageView imagePassServingLocation;

  @NonNull
  public final CustomTextView labelTotalSavings;

  @NonNull
  public final LinearLayout layoutBrandsOnBoard;

  @NonNull
  public final ConstraintLayout layoutInstallEatclubTop;

  @NonNull
  public final LinearLayout layoutPassEatclubInstall;

  /**
   * Held as a binding for an included layout rather than as a view; bind finds the include's root
   * by id and passes it to LayoutIndeterminateCircularLoaderBinding.bind to produce this object.
   */
  @NonNull
  public final LayoutIndeterminateCircularLoaderBinding layoutProgressLoader;

  @NonNull
  public final View line1;

  @NonNull
  public final ConstraintLayout msgMembershipEnded;

  @NonNull
  public final TextView msgWithEatclub;

  @NonNull
  public final FrameLayout noLocationBar;

  @NonNull
  public final RecyclerView passBenefitsListBottom;

  @NonNull
  public final RecyclerView passBenefitsListTop;

  /**
   * passBottomButton and passSubscriptionButton use the same binding type, but each wraps a
   * different included root, so each one holds its own separate set of views.
   */
  @NonNull
  public final LayoutApplyPassButtonBinding passBottomButton;

  @NonNull
  public final ConstraintLayout passBox;

  @NonNull
  public final Barrier passBoxBarrier;

  @NonNull
  public final View passDescriptionLineBottom;

  @NonNull
  public final View passDescriptionLineTop;

  @NonNull
  public final LayoutApplyPassButtonBinding passSubscriptionButton;

  /**
   * A ConstraintLayout Guideline is an invisible anchor that other views are constrained to; it
   * holds no content.
   */
  @NonNull
  public final Guideline purchasedPassInfoGuideline;

  @NonNull
  public final EatClubSubscriptions subscriptionView;

  @NonNull
  public final CustomTextView textBrandsOnBoard;

  @NonNull
  public final CustomTextView textExpiry;

  /**
   * A plain TextView, unlike most text fields here, because bind assigns the found view to the
   * declared TextView type; msgWithEatclub is the same.
   */
  @NonNull
  public final TextView textExpiryMoneySaved;

  @NonNull
  public final CustomTextView textMsgDaysExpired;

  @NonNull
  public final CustomTextView textPassDescriptionBottom;

  @NonNull
  public final CustomTextView textPassDescriptionTop;

  @NonNull
  public final CustomTextView textPassMsg;

  @NonNull
  public final CustomTextView textPassName;

  @NonNull
  public final CustomTextView textPassServingLocation;

  @NonNull
  public final CustomTextView textTotalSavings;

  @NonNull
  public final CustomTextView textViewBrandBenefits;

  @NonNull
  public final CustomTextView textViewInstallEatclubTop;

  @NonNull
  public final CustomTextView textWelcomeHeading;

  /**
   * Private, so the only way to obtain an instance is through bind, which passes a non-null value
   * for every parameter or throws before reaching this call.
   */
  private FragmentEatclubMembershipBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout afterExpiryPassBox, @NonNull ImageView alertIcon,
      @NonNull Barrier bottomBarrier, @NonNull RecyclerView brandsOnBoard,
      @NonNull CustomTextView buttonPassEatclubInstall, @NonNull ImageButton closeButton,
      @NonNull CustomTextView countOrdersLeft, @NonNull ImageView eatclubBgImage,
      @NonNull LinearLayout frameLayout, @NonNull Group groupPassServingLocation,
      @NonNull View hideSubscriptionView, @NonNull ImageView imagePassServingLocation,
      @NonNull CustomTextView labelTotalSavings, @NonNull LinearLayout layoutBrandsOnBoard,
      @NonNull ConstraintLayout layoutInstallEatclubTop,
      @NonNull LinearLayout layoutPassEatclubInstall,
      @NonNull LayoutIndeterminateCircularLoaderBinding layoutProgressLoader, @NonNull View line1,
      @NonNull ConstraintLayout msgMembershipEnded, @NonNull TextView msgWithEatclub,
      @NonNull FrameLayout noLocationBar, @NonNull RecyclerView passBenefitsListBottom,
      @NonNull RecyclerView passBenefitsListTop,
      @NonNull LayoutApplyPassButtonBinding passBottomButton, @NonNull ConstraintLayout passBox,
      @NonNull Barrier passBoxBarrier, @NonNull View passDescriptionLineBottom,
      @NonNull View passDescriptionLineTop,
      @NonNull LayoutApplyPassButtonBinding passSubscriptionButton,
      @NonNull Guideline purchasedPassInfoGuideline, @NonNull EatClubSubscriptions subscriptionView,
      @NonNull CustomTextView textBrandsOnBoard, @NonNull CustomTextView textExpiry,
      @NonNull TextView textExpiryMoneySaved, @NonNull CustomTextView textMsgDaysExpired,
      @NonNull CustomTextView textPassDescriptionBottom,
      @NonNull CustomTextView textPassDescriptionTop, @NonNull CustomTextView textPassMsg,
      @NonNull CustomTextView textPassName, @NonNull CustomTextView textPassServingLocation,
      @NonNull CustomTextView textTotalSavings, @NonNull CustomTextView textViewBrandBenefits,
      @NonNull CustomTextView textViewInstallEatclubTop,
      @NonNull CustomTextView textWelcomeHeading) {
    // Each assignment only stores a reference, and the fields are final, so the binding never
    // changes which view it points to.
    this.rootView = rootView;
    this.afterExpiryPassBox = afterExpiryPassBox;
    this.alertIcon = alertIcon;
    this.bottomBarrier = bottomBarrier;
    this.brandsOnBoard = brandsOnBoard;
    this.buttonPassEatclubInstall = buttonPassEatclubInstall;
    this.closeButton = closeButton;
    this.countOrdersLeft = countOrdersLeft;
    this.eatclubBgImage = eatclubBgImage;
    this.frameLayout = frameLayout;
    this.groupPassServingLocation = groupPassServingLocation;
    this.hideSubscriptionView = hideSubscriptionView;
    this.imagePassServingLocation = imagePassServingLocation;
    this.labelTotalSavings = labelTotalSavings;
    this.layoutBrandsOnBoard = layoutBrandsOnBoard;
    this.layoutInstallEatclubTop = layoutInstallEatclubTop;
    this.layoutPassEatclubInstall = layoutPassEatclubInstall;
    this.layoutProgressLoader = layoutProgressLoader;
    this.line1 = line1;
    this.msgMembershipEnded = msgMembershipEnded;
    this.msgWithEatclub = msgWithEatclub;
    this.noLocationBar = noLocationBar;
    this.passBenefitsListBottom = passBenefitsListBottom;
    this.passBenefitsListTop = passBenefitsListTop;
    this.passBottomButton = passBottomButton;
    this.passBox = passBox;
    this.passBoxBarrier = passBoxBarrier;
    this.passDescriptionLineBottom = passDescriptionLineBottom;
    this.passDescriptionLineTop = passDescriptionLineTop;
    this.passSubscriptionButton = passSubscriptionButton;
    this.purchasedPassInfoGuideline = purchasedPassInfoGuideline;
    this.subscriptionView = subscriptionView;
    this.textBrandsOnBoard = textBrandsOnBoard;
    this.textExpiry = textExpiry;
    this.textExpiryMoneySaved = textExpiryMoneySaved;
    this.textMsgDaysExpired = textMsgDaysExpired;
    this.textPassDescriptionBottom = textPassDescriptionBottom;
    this.textPassDescriptionTop = textPassDescriptionTop;
    this.textPassMsg = textPassMsg;
    this.textPassName = textPassName;
    this.textPassServingLocation = textPassServingLocation;
    this.textTotalSavings = textTotalSavings;
    this.textViewBrandBenefits = textViewBrandBenefits;
    this.textViewInstallEatclubTop = textViewInstallEatclubTop;
    this.textWelcomeHeading = textWelcomeHeading;
  }

  /**
   * Returns the stored root, so callers get the exact FrameLayout passed to bind, not a copy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params are not created from any container
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentEatclubMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentEatclubMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the non-null parent still supplies
    // layout params for the root; attaching is done separately below so that bind always receives
    // the layout root.
    View root = inflater.inflate(R.layout.fragment_eatclub_membership, parent, false);
    if (attachToParent) {
      // The root is added only after inflation, and before bind runs, so the binding is built from
      // a tree that is already attached.
      parent.addView(root);
    }
    // The returned binding wraps the same root that was just inflated or attached.
    return bind(root);
  }

  /**
   * Requires rootView to be the FrameLayout root of this layout, since the constructor call casts
   * it; a different root type gives a ClassCastException.
   */
  @NonNull
  public static FragmentEatclubMembershipBinding bind(@NonNull View rootView) {
    // Shared by every lookup so that, after a break, it still holds the id that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; the
    // return inside it is reached only if every lookup succeeds.
    missingId: {
      // id is set before each lookup so the error message can name it; the lookups stop at the
      // first null, so later ids are never checked.
      id = R.id.after_expiry_pass_box;
      ConstraintLayout afterExpiryPassBox = ViewBindings.findChildViewById(rootView, id);
      if (afterExpiryPassBox == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.brands_on_board;
      RecyclerView brandsOnBoard = ViewBindings.findChildViewById(rootView, id);
      if (brandsOnBoard == null) {
        break missingId;
      }

      id = R.id.button_pass_eatclub_install;
      CustomTextView buttonPassEatclubInstall = ViewBindings.findChildViewById(rootView, id);
      if (buttonPassEatclubInstall == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.count_orders_left;
      CustomTextView countOrdersLeft = ViewBindings.findChildViewById(rootView, id);
      if (countOrdersLeft == null) {
        break missingId;
      }

      id = R.id.eatclub_bg_image;
      ImageView eatclubBgImage = ViewBindings.findChildViewById(rootView, id);
      if (eatclubBgImage == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.group_pass_serving_location;
      Group groupPassServingLocation = ViewBindings.findChildViewById(rootView, id);
      if (groupPassServingLocation == null) {
        break missingId;
      }

      id = R.id.hide_subscription_view;
      View hideSubscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (hideSubscriptionView == null) {
        break missingId;
      }

      id = R.id.image_pass_serving_location;
      ImageView imagePassServingLocation = ViewBindings.findChildViewById(rootView, id);
      if (imagePassServingLocation == null) {
        break missingId;
      }

      id = R.id.label_total_savings;
      CustomTextView labelTotalSavings = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalSavings == null) {
        break missingId;
      }

      id = R.id.layout_brands_on_board;
      LinearLayout layoutBrandsOnBoard = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandsOnBoard == null) {
        break missingId;
      }

      id = R.id.layout_install_eatclub_top;
      ConstraintLayout layoutInstallEatclubTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstallEatclubTop == null) {
        break missingId;
      }

      id = R.id.layout_pass_eatclub_install;
      LinearLayout layoutPassEatclubInstall = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassEatclubInstall == null) {
        break missingId;
      }

      id = R.id.layout_progress_loader;
      // The include's root is fetched as a plain View and converted to its binding only after the
      // null check.
      View layoutProgressLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressLoader == null) {
        break missingId;
      }
      // The found root is passed to the included layout's own binding class, which fills the
      // layoutProgressLoader field.
      LayoutIndeterminateCircularLoaderBinding binding_layoutProgressLoader = LayoutIndeterminateCircularLoaderBinding.bind(layoutProgressLoader);

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.msg_membership_ended;
      ConstraintLayout msgMembershipEnded = ViewBindings.findChildViewById(rootView, id);
      if (msgMembershipEnded == null) {
        break missingId;
      }

      id = R.id.msg_with_eatclub;
      TextView msgWithEatclub = ViewBindings.findChildViewById(rootView, id);
      if (msgWithEatclub == null) {
        break missingId;
      }

      id = R.id.no_location_bar;
      FrameLayout noLocationBar = ViewBindings.findChildViewById(rootView, id);
      if (noLocationBar == null) {
        break missingId;
      }

      id = R.id.pass_benefits_list_bottom;
      RecyclerView passBenefitsListBottom = ViewBindings.findChildViewById(rootView, id);
      if (passBenefitsListBottom == null) {
        break missingId;
      }

      id = R.id.pass_benefits_list_top;
      RecyclerView passBenefitsListTop = ViewBindings.findChildViewById(rootView, id);
      if (passBenefitsListTop == null) {
        break missingId;
      }

      id = R.id.pass_bottom_button;
      View passBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (passBottomButton == null) {
        break missingId;
      }
      // Same include pattern as layoutProgressLoader, this time for the bottom button layout.
      LayoutApplyPassButtonBinding binding_passBottomButton = LayoutApplyPassButtonBinding.bind(passBottomButton);

      id = R.id.pass_box;
      ConstraintLayout passBox = ViewBindings.findChildViewById(rootView, id);
      if (passBox == null) {
        break missingId;
      }

      id = R.id.pass_box_barrier;
      Barrier passBoxBarrier = ViewBindings.findChildViewById(rootView, id);
      if (passBoxBarrier == null) {
        break missingId;
      }

      id = R.id.pass_description_line_bottom;
      View passDescriptionLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (passDescriptionLineBottom == null) {
        break missingId;
      }

      id = R.id.pass_description_line_top;
      View passDescriptionLineTop = ViewBindings.findChildViewById(rootView, id);
      if (passDescriptionLineTop == null) {
        break missingId;
      }

      id = R.id.pass_subscription_button;
      View passSubscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (passSubscriptionButton == null) {
        break missingId;
      }
      // A second, separate binding of the same include type, built from the view under
      // R.id.pass_subscription_button.
      LayoutApplyPassButtonBinding binding_passSubscriptionButton = LayoutApplyPassButtonBinding.bind(passSubscriptionButton);

      id = R.id.purchased_pass_info_guideline;
      Guideline purchasedPassInfoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (purchasedPassInfoGuideline == null) {
        break missingId;
      }

      id = R.id.subscription_view;
      // Assigning the found view to this typed variable fails with a ClassCastException if the
      // layout gives the id another view class; the same holds for every typed lookup here.
      EatClubSubscriptions subscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionView == null) {
        break missingId;
      }

      id = R.id.text_brands_on_board;
      CustomTextView textBrandsOnBoard = ViewBindings.findChildViewById(rootView, id);
      if (textBrandsOnBoard == null) {
        break missingId;
      }

      id = R.id.text_expiry;
      CustomTextView textExpiry = ViewBindings.findChildViewById(rootView, id);
      if (textExpiry == null) {
        break missingId;
      }

      id = R.id.text_expiry_money_saved;
      TextView textExpiryMoneySaved = ViewBindings.findChildViewById(rootView, id);
      if (textExpiryMoneySaved == null) {
        break missingId;
      }

      id = R.id.text_msg_days_expired;
      CustomTextView textMsgDaysExpired = ViewBindings.findChildViewById(rootView, id);
      if (textMsgDaysExpired == null) {
        break missingId;
      }

      id = R.id.text_pass_description_bottom;
      CustomTextView textPassDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (textPassDescriptionBottom == null) {
        break missingId;
      }

      id = R.id.text_pass_description_top;
      CustomTextView textPassDescriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (textPassDescriptionTop == null) {
        break missingId;
      }

      id = R.id.text_pass_msg;
      CustomTextView textPassMsg = ViewBindings.findChildViewById(rootView, id);
      if (textPassMsg == null) {
        break missingId;
      }

      id = R.id.text_pass_name;
      CustomTextView textPassName = ViewBindings.findChildViewById(rootView, id);
      if (textPassName == null) {
        break missingId;
      }

      id = R.id.text_pass_serving_location;
      CustomTextView textPassServingLocation = ViewBindings.findChildViewById(rootView, id);
      if (textPassServingLocation == null) {
        break missingId;
      }

      id = R.id.text_total_savings;
      CustomTextView textTotalSavings = ViewBindings.findChildViewById(rootView, id);
      if (textTotalSavings == null) {
        break missingId;
      }

      id = R.id.text_view_brand_benefits;
      CustomTextView textViewBrandBenefits = ViewBindings.findChildViewById(rootView, id);
      if (textViewBrandBenefits == null) {
        break missingId;
      }

      id = R.id.text_view_install_eatclub_top;
      CustomTextView textViewInstallEatclubTop = ViewBindings.findChildViewById(rootView, id);
      if (textViewInstallEatclubTop == null) {
        break missingId;
      }

      id = R.id.text_welcome_heading;
      CustomTextView textWelcomeHeading = ViewBindings.findChildViewById(rootView, id);
      if (textWelcomeHeading == null) {
        break missingId;
      }

      // Reached only after all lookups have succeeded; the include fields receive the binding
      // objects built above, not the raw views.
      return new FragmentEatclubMembershipBinding((FrameLayout) rootView, afterExpiryPassBox,
          alertIcon, bottomBarrier, brandsOnBoard, buttonPassEatclubInstall, closeButton,
          countOrdersLeft, eatclubBgImage, frameLayout, groupPassServingLocation,
          hideSubscriptionView, imagePassServingLocation, labelTotalSavings, layoutBrandsOnBoard,
          layoutInstallEatclubTop, layoutPassEatclubInstall, binding_layoutProgressLoader, line1,
          msgMembershipEnded, msgWithEatclub, noLocationBar, passBenefitsListBottom,
          passBenefitsListTop, binding_passBottomButton, passBox, passBoxBarrier,
          passDescriptionLineBottom, passDescriptionLineTop, binding_passSubscriptionButton,
          purchasedPassInfoGuideline, subscriptionView, textBrandsOnBoard, textExpiry,
          textExpiryMoneySaved, textMsgDaysExpired, textPassDescriptionBottom,
          textPassDescriptionTop, textPassMsg, textPassName, textPassServingLocation,
          textTotalSavings, textViewBrandBenefits, textViewInstallEatclubTop, textWelcomeHeading);
    }
    // Turns the numeric id into its full resource name; for example, if alert_icon is absent, id
    // still holds R.id.alert_icon and this yields "<package>:id/alert_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing id in lookup order, even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
