/*
 * Holds typed references to the views of the layout_feedback_v2 layout and to the bindings of the
 * layouts included in it, so callers reach each view through a field instead of looking it up by
 * id. Callers get an instance only through the static inflate and bind methods. These hand the
 * layout resource to the ViewDataBinding helpers, which return the subclass that fills every final
 * field once through the protected constructor. Only layoutDeliveryConfirmationSection is marked
 * nullable; every other field is marked non-null.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.ordertracking.SavingsStripView;
import com.galtatia.util.CustomTextView;

public abstract class LayoutFeedbackV2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView attachedImagesRv;

  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final FragmentContainerView chatBubble;

  @NonNull
  public final CustomTextView ctaButton;

  @NonNull
  public final EditText editRemark;

  /**
   * Binding of an included layout rather than a view; reach the chat support views through its own
   * fields.
   */
  @NonNull
  public final LayoutChatSupportBinding layoutChatSupport;

  /**
   * The subclass builds this from a plain view found by id and passes null when the inflated
   * hierarchy has no such view, so check for null before use.
   */
  @Nullable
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
   * Another included-layout binding; the subclass registers it as contained so its pending work
   * runs with this binding.
   */
  @NonNull
  public final LayoutToolbarForTrackingPageBinding toolBar;

  @NonNull
  public final ImageView uploadImageIcon;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks by id in onFieldChange;
   * LayoutFeedbackV2BindingImpl passes 4, one for each included binding it watches.
   */
  protected LayoutFeedbackV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView attachedImagesRv, Button buttonSubmit, FragmentContainerView chatBubble,
      CustomTextView ctaButton, EditText editRemark, LayoutChatSupportBinding layoutChatSupport,
      LayoutOrderDeliveryConfirmationBinding layoutDeliveryConfirmationSection,
      LayoutDmSectionBinding layoutDmSection,
      LayoutPostDeliveryConfirmationTextBinding layoutPostDeliveryConfirmationView,
      RecyclerView listOrderItems, RatingBar ratingDelivery, RatingBar ratingFood,
      RelativeLayout relativeProgress, ImageView rightArrowSolid,
      SavingsStripView savingStripLayout, ScrollView scrollView, View separatorBelowOrderDetails,
      CustomTextView textHeader, CustomTextView textPleaseTellUs,
      CustomTextView textRateDeliveryExperience, CustomTextView textRateFoodExperience,
      CustomTextView textRateOrderHeader, LayoutToolbarForTrackingPageBinding toolBar,
      ImageView uploadImageIcon) {
    // Java requires the base constructor to run first, so the field assignments below come after
    // it.
    super(_bindingComponent, _root, _localFieldCount);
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

  @NonNull
  public static LayoutFeedbackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component returned here is discarded; the next line still passes null as the
    // component.
    DataBindingUtil.getDefaultComponent();
    // Delegates to the four-argument overload, so the layout id is named in only two places in
    // this class.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static LayoutFeedbackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_feedback_v2 and returns the binding for its root view. With a
    // parent and attachToRoot false, the layout params are resolved against that parent, but the
    // view is not added to it.
    return ViewDataBinding.<LayoutFeedbackV2Binding>inflateInternal(inflater, R.layout.layout_feedback_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFeedbackV2Binding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // The literal null resolves to the inflate(LayoutInflater, Object) overload, because it is the
    // only two-argument form, so null is the component and not a parent.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static LayoutFeedbackV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and nothing is attached, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<LayoutFeedbackV2Binding>inflateInternal(inflater, R.layout.layout_feedback_v2, null, false, component);
  }

  @NonNull
  public static LayoutFeedbackV2Binding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component, as the inflate shortcuts do.
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static LayoutFeedbackV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a layout_feedback_v2 hierarchy. The inherited helper returns
    // a ViewDataBinding, which is cast to this type.
    return (LayoutFeedbackV2Binding)bind(component, view, R.layout.layout_feedback_v2);
  }
}
