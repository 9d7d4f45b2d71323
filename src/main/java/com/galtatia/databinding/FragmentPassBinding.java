/*
 * Binds the fragment_pass layout: a FrameLayout root and twenty-six required children. These are
 * thirteen CustomTextViews, two Buttons, two Barriers, one Guideline, two ConstraintLayouts, two
 * SimpleDraweeViews, a FrameLayout, an ImageView, a ScrollView and a plain View. Both inflate
 * overloads build the layout and pass its root to bind, and bind is also usable on an existing
 * root. bind resolves each child by ID in a fixed order and stops at the first lookup that finds
 * nothing, throwing a NullPointerException that names that ID. The private constructor is reached
 * only from bind, so every field of a returned binding is non-null and final.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentPassBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to FrameLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a Barrier, so the view under bottom_guideline must be a Barrier or subclass; any
   * other view there throws ClassCastException in bind.
   */
  @NonNull
  public final Barrier bottomGuideline;

  @NonNull
  public final Button buttonBrowseMenu;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final CustomTextView countOrdersLeft;

  @NonNull
  public final FrameLayout frameBuyNow;

  /**
   * Also a Barrier, the same as bottomGuideline, so the view under guideline must be a Barrier or
   * subclass.
   */
  @NonNull
  public final Barrier guideline;

  @NonNull
  public final CustomTextView noPassDescription;

  @NonNull
  public final ImageView noPassImg;

  /**
   * One of two SimpleDraweeView fields, with productImage; both must resolve to that class or a
   * subclass.
   */
  @NonNull
  public final SimpleDraweeView passBgImage;

  @NonNull
  public final ScrollView passContent;

  /**
   * Typed only as View, so any view class under pass_info_bg is accepted.
   */
  @NonNull
  public final View passInfoBg;

  @NonNull
  public final SimpleDraweeView productImage;

  @NonNull
  public final ConstraintLayout purchasedPassInfo;

  /**
   * Unlike the two Barrier fields, this one must be a Guideline.
   */
  @NonNull
  public final Guideline purchasedPassInfoGuideline;

  /**
   * Typed as ConstraintLayout; bind rejects any other container class found under
   * relative_no_result.
   */
  @NonNull
  public final ConstraintLayout relativeNoResult;

  @NonNull
  public final CustomTextView textCustomerWelcome;

  @NonNull
  public final CustomTextView textDescription;

  @NonNull
  public final CustomTextView textExpiry;

  @NonNull
  public final CustomTextView textFaq;

  @NonNull
  public final CustomTextView textHeading;

  @NonNull
  public final CustomTextView textInfo;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomTextView textNoPass;

  @NonNull
  public final CustomTextView textOrdersLeft;

  @NonNull
  public final CustomTextView textPrice;

  @NonNull
  public final CustomTextView textSlashedPrice;

  /**
   * Private, so bind is the only way to create an instance. Thirteen parameters share the
   * CustomTextView type, so their order must match the arguments in bind; a swap would compile and
   * quietly attach text to the wrong views.
   */
  private FragmentPassBinding(@NonNull FrameLayout rootView, @NonNull Barrier bottomGuideline,
      @NonNull Button buttonBrowseMenu, @NonNull Button buttonBuy,
      @NonNull CustomTextView countOrdersLeft, @NonNull FrameLayout frameBuyNow,
      @NonNull Barrier guideline, @NonNull CustomTextView noPassDescription,
      @NonNull ImageView noPassImg, @NonNull SimpleDraweeView passBgImage,
      @NonNull ScrollView passContent, @NonNull View passInfoBg,
      @NonNull SimpleDraweeView productImage, @NonNull ConstraintLayout purchasedPassInfo,
      @NonNull Guideline purchasedPassInfoGuideline, @NonNull ConstraintLayout relativeNoResult,
      @NonNull CustomTextView textCustomerWelcome, @NonNull CustomTextView textDescription,
      @NonNull CustomTextView textExpiry, @NonNull CustomTextView textFaq,
      @NonNull CustomTextView textHeading, @NonNull CustomTextView textInfo,
      @NonNull CustomTextView textName, @NonNull CustomTextView textNoPass,
      @NonNull CustomTextView textOrdersLeft, @NonNull CustomTextView textPrice,
      @NonNull CustomTextView textSlashedPrice) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.buttonBrowseMenu = buttonBrowseMenu;
    this.buttonBuy = buttonBuy;
    this.countOrdersLeft = countOrdersLeft;
    this.frameBuyNow = frameBuyNow;
    this.guideline = guideline;
    this.noPassDescription = noPassDescription;
    this.noPassImg = noPassImg;
    this.passBgImage = passBgImage;
    this.passContent = passContent;
    this.passInfoBg = passInfoBg;
    this.productImage = productImage;
    this.purchasedPassInfo = purchasedPassInfo;
    this.purchasedPassInfoGuideline = purchasedPassInfoGuideline;
    this.relativeNoResult = relativeNoResult;
    this.textCustomerWelcome = textCustomerWelcome;
    this.textDescription = textDescription;
    this.textExpiry = textExpiry;
    this.textFaq = textFaq;
    this.textHeading = textHeading;
    this.textInfo = textInfo;
    this.textName = textName;
    this.textNoPass = textNoPass;
    this.textOrdersLeft = textOrdersLeft;
    this.textPrice = textPrice;
    this.textSlashedPrice = textSlashedPrice;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach; the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the FrameLayout root rather than parent. Attaching
    // is done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the lookup that returned null.
    int id;
    // Any null lookup breaks out here and skips the return. If text_faq is missing, the eighteen
    // earlier views are discarded, id equals R.id.text_faq, and the seven later IDs are never
    // searched.
    missingId: {
      id = R.id.bottom_guideline;
      // findChildViewById searches the subtree below rootView but skips rootView itself. If two
      // descendants share an ID, the first one found in traversal order is used.
      Barrier bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.button_browse_menu;
      Button buttonBrowseMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonBrowseMenu == null) {
        break missingId;
      }

      id = R.id.button_buy;
      Button buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.count_orders_left;
      // The result type comes from the assignment target, so a view of the wrong class under an ID
      // throws ClassCastException at the assignment rather than yielding null.
      CustomTextView countOrdersLeft = ViewBindings.findChildViewById(rootView, id);
      if (countOrdersLeft == null) {
        break missingId;
      }

      id = R.id.frame_buy_now;
      FrameLayout frameBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (frameBuyNow == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Assigned to a Barrier, matching the field type, so a view of any other class under
      // guideline fails at this assignment.
      Barrier guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.no_pass_description;
      CustomTextView noPassDescription = ViewBindings.findChildViewById(rootView, id);
      if (noPassDescription == null) {
        break missingId;
      }

      id = R.id.no_pass_img;
      ImageView noPassImg = ViewBindings.findChildViewById(rootView, id);
      if (noPassImg == null) {
        break missingId;
      }

      id = R.id.pass_bg_image;
      // The first of two SimpleDraweeView lookups; product_image below follows the same type rule.
      SimpleDraweeView passBgImage = ViewBindings.findChildViewById(rootView, id);
      if (passBgImage == null) {
        break missingId;
      }

      id = R.id.pass_content;
      ScrollView passContent = ViewBindings.findChildViewById(rootView, id);
      if (passContent == null) {
        break missingId;
      }

      id = R.id.pass_info_bg;
      // Only View is required, so this lookup fails only when the ID is absent.
      View passInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (passInfoBg == null) {
        break missingId;
      }

      id = R.id.product_image;
      SimpleDraweeView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.purchased_pass_info;
      ConstraintLayout purchasedPassInfo = ViewBindings.findChildViewById(rootView, id);
      if (purchasedPassInfo == null) {
        break missingId;
      }

      id = R.id.purchased_pass_info_guideline;
      // Requires a Guideline, a different class from the two Barrier lookups above.
      Guideline purchasedPassInfoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (purchasedPassInfoGuideline == null) {
        break missingId;
      }

      id = R.id.relative_no_result;
      ConstraintLayout relativeNoResult = ViewBindings.findChildViewById(rootView, id);
      if (relativeNoResult == null) {
        break missingId;
      }

      id = R.id.text_customer_welcome;
      CustomTextView textCustomerWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textCustomerWelcome == null) {
        break missingId;
      }

      id = R.id.text_description;
      CustomTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_expiry;
      CustomTextView textExpiry = ViewBindings.findChildViewById(rootView, id);
      if (textExpiry == null) {
        break missingId;
      }

      id = R.id.text_faq;
      CustomTextView textFaq = ViewBindings.findChildViewById(rootView, id);
      if (textFaq == null) {
        break missingId;
      }

      id = R.id.text_heading;
      CustomTextView textHeading = ViewBindings.findChildViewById(rootView, id);
      if (textHeading == null) {
        break missingId;
      }

      id = R.id.text_info;
      CustomTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_name;
      CustomTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_no_pass;
      CustomTextView textNoPass = ViewBindings.findChildViewById(rootView, id);
      if (textNoPass == null) {
        break missingId;
      }

      id = R.id.text_orders_left;
      CustomTextView textOrdersLeft = ViewBindings.findChildViewById(rootView, id);
      if (textOrdersLeft == null) {
        break missingId;
      }

      id = R.id.text_price;
      CustomTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_slashed_price;
      CustomTextView textSlashedPrice = ViewBindings.findChildViewById(rootView, id);
      if (textSlashedPrice == null) {
        break missingId;
      }

      // The argument list mirrors the constructor's parameter order, and the root must be a
      // FrameLayout for the cast to succeed.
      return new FragmentPassBinding((FrameLayout) rootView, bottomGuideline, buttonBrowseMenu,
          buttonBuy, countOrdersLeft, frameBuyNow, guideline, noPassDescription, noPassImg,
          passBgImage, passContent, passInfoBg, productImage, purchasedPassInfo,
          purchasedPassInfoGuideline, relativeNoResult, textCustomerWelcome, textDescription,
          textExpiry, textFaq, textHeading, textInfo, textName, textNoPass, textOrdersLeft,
          textPrice, textSlashedPrice);
    }
    // getResourceName resolves the failed ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
