/*
 * Holds typed references to every view the feedback layout needs, rooted at a ConstraintLayout.
 * These are plain widgets such as the rating bars, remark field, submit button and two
 * RecyclerViews, plus five included sections wrapped in their own binding classes. Instances come
 * only from inflate or bind: inflate builds the view tree and hands it to bind, which resolves all
 * twenty-four lookups in a fixed order. One missing view stops binding with a NullPointerException
 * that names its resource ID, and the private constructor is called only after every lookup
 * succeeds.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.ordertracking.SavingsStripView;
import com.galtatia.util.CustomTextView;

public final class FeedbackActivityBinding implements ViewBinding {
  /**
   * The root is not looked up by ID; bind casts the view it receives to ConstraintLayout and
   * stores it here for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attachedImagesRv;

  @NonNull
  public final Button buttonSubmit;

  /**
   * Only the container view is held here, not any fragment placed in it.
   */
  @NonNull
  public final FragmentContainerView chatBubble;

  @NonNull
  public final CustomTextView ctaButton;

  @NonNull
  public final EditText editRemark;

  /**
   * Not a raw view: bind finds the included layout's root by ID and passes it to
   * LayoutChatSupportBinding.bind, so its children are reached through this object. The same holds
   * for the next three fields and for toolBar.
   */
  @NonNull
  public final LayoutChatSupportBinding layoutChatSupport;

  @NonNull
  public final LayoutOrderDeliveryConfirmationBinding layoutDeliveryConfirmationSection;

  @NonNull
  public final LayoutDmSectionBinding layoutDmSection;

  @NonNull
  public final LayoutPostDeliveryConfirmationTextBinding layoutPostDeliveryConfirmationView;

  @NonNull
  public final RecyclerView listOrderItems;

  @NonNull
  public final RatingBar ratingDelivery;

  @NonNull
  public final RatingBar ratingFood;

  @NonNull
  public final RelativeLayout relativeProgress;

  @NonNull
  public final ImageView rightArrowSolid;

  @NonNull
  public final SavingsStripView savingStripLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View separatorBelowOrderDetails;

  @NonNull
  public final CustomTextView textHeader;

  @NonNull
  public final CustomTextView textPleaseTellUs;

  @NonNull
  public final CustomTextView textRateDeliveryExperience;

  @NonNull
  public final CustomTextView textRateFoodExperience;

  @NonNull
  public final CustomTextView textRateOrderHeader;

  /**
   * Another included layout, wrapped in LayoutToolbarForTrackingPageBinding like the four layout
   * sections above.
   */
  @NonNull
  public final LayoutToolbarForTrackingPageBinding toolBar;

  @NonNull
  public final ImageView uploadImageIcon;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them.
   */
  private FeedbackActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attachedImagesRv, @NonNull Button buttonSubmit,
      @NonNull FragmentContainerView chatBubble, @NonNull CustomTextView ctaButton,
      @NonNull EditText editRemark, @NonNull LayoutChatSupportBinding layoutChatSupport,
      @NonNull LayoutOrderDeliveryConfirmationBinding layoutDeliveryConfirmationSection,
      @NonNull LayoutDmSectionBinding layoutDmSection,
      @NonNull LayoutPostDeliveryConfirmationTextBinding layoutPostDeliveryConfirmationView,
      @NonNull RecyclerView listOrderItems, @NonNull RatingBar ratingDelivery,
      @NonNull RatingBar ratingFood, @NonNull RelativeLayout relativeProgress,
      @NonNull ImageView rightArrowSolid, @NonNull SavingsStripView savingStripLayout,
      @NonNull ScrollView scrollView, @NonNull View separatorBelowOrderDetails,
      @NonNull CustomTextView textHeader, @NonNull CustomTextView textPleaseTellUs,
      @NonNull CustomTextView textRateDeliveryExperience,
      @NonNull CustomTextView textRateFoodExperience, @NonNull CustomTextView textRateOrderHeader,
      @NonNull LayoutToolbarForTrackingPageBinding toolBar, @NonNull ImageView uploadImageIcon) {
    this.rootView = rootView;
    this.attachedImagesRv = attachedImagesRv;
    this.buttonSubmit = buttonSubmit;
    this.chatBubble = chatBubble;
    this.ctaButton = ctaButton;
    this.editRemark = editRemark;
    this.layoutChatSupport = layoutChatSupport;
    this.layoutDeliveryConfirmationSection = layoutDeliveryConfirmationSection;
    this.layoutDmSection = layoutDmSection;
    this.layoutPostDeliveryConfirmationView = layoutPostDeliveryConfirmationView;
    this.listOrderItems = listOrderItems;
    this.ratingDelivery = ratingDelivery;
    this.ratingFood = ratingFood;
    this.relativeProgress = relativeProgress;
    this.rightArrowSolid = rightArrowSolid;
    this.savingStripLayout = savingStripLayout;
    this.scrollView = scrollView;
    this.separatorBelowOrderDetails = separatorBelowOrderDetails;
    this.textHeader = textHeader;
    this.textPleaseTellUs = textPleaseTellUs;
    this.textRateDeliveryExperience = textRateDeliveryExperience;
    this.textRateFoodExperience = textRateFoodExperience;
    this.textRateOrderHeader = textRateOrderHeader;
    this.toolBar = toolBar;
    this.uploadImageIcon = uploadImageIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so bind sees only this layout's tree. attachToParent adds the
    // root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feedback_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported
    int id;
    // Every lookup writes its ID into id before searching, and a null result jumps past this
    // block. The exception after the block therefore reports the first absent view in this order,
    // and later views are never searched.
    missingId: {
      id = R.id.attached_images_rv;
      RecyclerView attachedImagesRv = ViewBindings.findChildViewById(rootView, id);
      if (attachedImagesRv == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.chat_bubble;
      FragmentContainerView chatBubble = ViewBindings.findChildViewById(rootView, id);
      if (chatBubble == null) {
        break missingId;
      }

      id = R.id.cta_button;
      CustomTextView ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.edit_remark;
      EditText editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.layout_chat_support;
      // Included layouts are found as plain View by the ID on their include, then wrapped by the
      // nested binding's own bind.
      View layoutChatSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatSupport == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws its own exception if a child
      // inside the included layout is missing. Such an error surfaces before any absence further
      // down this list.
      LayoutChatSupportBinding binding_layoutChatSupport = LayoutChatSupportBinding.bind(layoutChatSupport);

      id = R.id.layout_delivery_confirmation_section;
      View layoutDeliveryConfirmationSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeliveryConfirmationSection == null) {
        break missingId;
      }
      LayoutOrderDeliveryConfirmationBinding binding_layoutDeliveryConfirmationSection = LayoutOrderDeliveryConfirmationBinding.bind(layoutDeliveryConfirmationSection);

      id = R.id.layout_dm_section;
      View layoutDmSection = ViewBindings.findChildViewById(rootView, id);
      if (layoutDmSection == null) {
        break missingId;
      }
      LayoutDmSectionBinding binding_layoutDmSection = LayoutDmSectionBinding.bind(layoutDmSection);

      id = R.id.layout_post_delivery_confirmation_view;
      View layoutPostDeliveryConfirmationView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostDeliveryConfirmationView == null) {
        break missingId;
      }
      LayoutPostDeliveryConfirmationTextBinding binding_layoutPostDeliveryConfirmationView = LayoutPostDeliveryConfirmationTextBinding.bind(layoutPostDeliveryConfirmationView);

      id = R.id.list_order_items;
      RecyclerView listOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (listOrderItems == null) {
        break missingId;
      }

      id = R.id.rating_delivery;
      RatingBar ratingDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ratingDelivery == null) {
        break missingId;
      }

      id = R.id.rating_food;
      RatingBar ratingFood = ViewBindings.findChildViewById(rootView, id);
      if (ratingFood == null) {
        break missingId;
      }

      id = R.id.relative_progress;
      RelativeLayout relativeProgress = ViewBindings.findChildViewById(rootView, id);
      if (relativeProgress == null) {
        break missingId;
      }

      id = R.id.right_arrow_solid;
      ImageView rightArrowSolid = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowSolid == null) {
        break missingId;
      }

      id = R.id.saving_strip_layout;
      // The local is typed SavingsStripView, so a view of another class at this ID fails here with
      // ClassCastException rather than with the missing-view exception.
      SavingsStripView savingStripLayout = ViewBindings.findChildViewById(rootView, id);
      if (savingStripLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator_below_order_details;
      View separatorBelowOrderDetails = ViewBindings.findChildViewById(rootView, id);
      if (separatorBelowOrderDetails == null) {
        break missingId;
      }

      id = R.id.text_header;
      CustomTextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.text_please_tell_us;
      CustomTextView textPleaseTellUs = ViewBindings.findChildViewById(rootView, id);
      if (textPleaseTellUs == null) {
        break missingId;
      }

      id = R.id.text_rate_delivery_experience;
      CustomTextView textRateDeliveryExperience = ViewBindings.findChildViewById(rootView, id);
      if (textRateDeliveryExperience == null) {
        break missingId;
      }

      id = R.id.text_rate_food_experience;
      CustomTextView textRateFoodExperience = ViewBindings.findChildViewById(rootView, id);
      if (textRateFoodExperience == null) {
        break missingId;
      }

      id = R.id.text_rate_order_header;
      CustomTextView textRateOrderHeader = ViewBindings.findChildViewById(rootView, id);
      if (textRateOrderHeader == null) {
        break missingId;
      }

      // This ID is camelCase, unlike the snake_case IDs around it; renaming it in the layout
      // requires changing it here too.
      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      LayoutToolbarForTrackingPageBinding binding_toolBar = LayoutToolbarForTrackingPageBinding.bind(toolBar);

      id = R.id.upload_image_icon;
      ImageView uploadImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageIcon == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded. The five included sections are passed
      // as their binding objects, not as the raw views found above.
      return new FeedbackActivityBinding((ConstraintLayout) rootView, attachedImagesRv, buttonSubmit,
          chatBubble, ctaButton, editRemark, binding_layoutChatSupport,
          binding_layoutDeliveryConfirmationSection, binding_layoutDmSection,
          binding_layoutPostDeliveryConfirmationView, listOrderItems, ratingDelivery, ratingFood,
          relativeProgress, rightArrowSolid, savingStripLayout, scrollView,
          separatorBelowOrderDetails, textHeader, textPleaseTellUs, textRateDeliveryExperience,
          textRateFoodExperience, textRateOrderHeader, binding_toolBar, uploadImageIcon);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing
    // rating_food yields a message ending in id/rating_food.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
