/*
 * Declares typed fields for the referral section layout: header and description texts, a referral
 * code text, an image, a separator, a guideline, and two share buttons, each with an icon and one
 * with a text. The static inflate and bind overloads all end in the data binding base class with
 * this layout's id. That call creates the concrete subclass, which supplies the twelve views to
 * the protected constructor. Overloads without a component argument pass null and lead to the
 * deprecated ones that accept it.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutReferralSectionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout generalShareButton;

  @NonNull
  public final ImageView generalShareIcon;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView referralImage;

  @NonNull
  public final ConstraintLayout referralSectionLayout;

  @NonNull
  public final View separatorReferralSection;

  @NonNull
  public final CustomTextView textReferralCode;

  @NonNull
  public final CustomTextView textReferralDescription;

  @NonNull
  public final CustomTextView textReferralHeader;

  @NonNull
  public final CustomTextView textShareButton;

  @NonNull
  public final ImageView whatsappIcon;

  @NonNull
  public final ConstraintLayout whatsappShareButton;

  /**
   * The views come in alphabetical field order, not layout order, so callers must match positions
   * by name. Swapping two CustomTextView arguments would still compile but bind the wrong texts.
   */
  protected LayoutReferralSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout generalShareButton, ImageView generalShareIcon, Guideline guideline,
      ImageView referralImage, ConstraintLayout referralSectionLayout,
      View separatorReferralSection, CustomTextView textReferralCode,
      CustomTextView textReferralDescription, CustomTextView textReferralHeader,
      CustomTextView textShareButton, ImageView whatsappIcon,
      ConstraintLayout whatsappShareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.generalShareButton = generalShareButton;
    this.generalShareIcon = generalShareIcon;
    this.guideline = guideline;
    this.referralImage = referralImage;
    this.referralSectionLayout = referralSectionLayout;
    this.separatorReferralSection = separatorReferralSection;
    this.textReferralCode = textReferralCode;
    this.textReferralDescription = textReferralDescription;
    this.textReferralHeader = textReferralHeader;
    this.textShareButton = textShareButton;
    this.whatsappIcon = whatsappIcon;
    this.whatsappShareButton = whatsappShareButton;
  }

  @NonNull
  public static LayoutReferralSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes null as component, so this call takes the same path as the deprecated overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutReferralSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_referral_section and returns its binding. With attachToRoot true and a
    // non-null root, the new tree is added to root.
    return ViewDataBinding.<LayoutReferralSectionBinding>inflateInternal(inflater, R.layout.layout_referral_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReferralSectionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // No parent is given, so the returned tree is detached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutReferralSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutReferralSectionBinding>inflateInternal(inflater, R.layout.layout_referral_section, null, false, component);
  }

  @NonNull
  public static LayoutReferralSectionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static LayoutReferralSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_referral_section.
    return (LayoutReferralSectionBinding)bind(component, view, R.layout.layout_referral_section);
  }
}
