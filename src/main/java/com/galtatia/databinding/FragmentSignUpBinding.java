/*
 * Wraps the sign-up layout in a view binding that exposes ten required children, two of them as
 * nested bindings for the included banner and referral layouts. Both inflate overloads create the
 * tree without attaching it and hand it to bind. bind looks each child up by id in field order and
 * either returns the complete binding or throws a NullPointerException naming the first missing
 * id. getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.CustomEditText;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutBannerBinding bannerScreenLayout;

  @NonNull
  public final LinearLayout bgLogin;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final CustomTextView customerDetail;

  @NonNull
  public final CustomEditText editEmail;

  @NonNull
  public final CustomEditText editPhoneName;

  @NonNull
  public final LayoutReferralBinding referralInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View textTopAnchor;

  @NonNull
  public final Guideline topGuideline;

  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutBannerBinding bannerScreenLayout, @NonNull LinearLayout bgLogin,
      @NonNull Button buttonContinue, @NonNull CustomTextView customerDetail,
      @NonNull CustomEditText editEmail, @NonNull CustomEditText editPhoneName,
      @NonNull LayoutReferralBinding referralInput, @NonNull ScrollView scrollView,
      @NonNull View textTopAnchor, @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bannerScreenLayout = bannerScreenLayout;
    this.bgLogin = bgLogin;
    this.buttonContinue = buttonContinue;
    this.customerDetail = customerDetail;
    this.editEmail = editEmail;
    this.editPhoneName = editPhoneName;
    this.referralInput = referralInput;
    this.scrollView = scrollView;
    this.textTopAnchor = textTopAnchor;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added afterwards
    // by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception
    int id;
    // Lookups run in field order, and each stores its id before checking, so a failure leaves id
    // pointing at the first missing view. For example, if customer_detail were absent, the message
    // would name that id even though banner_screen_layout, bg_login and button_continue had
    // already been found.
    missingId: {
      id = R.id.banner_screen_layout;
      View bannerScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerScreenLayout == null) {
        break missingId;
      }
      // Any exception from the banner's own bind propagates from here, before the remaining
      // lookups run.
      LayoutBannerBinding binding_bannerScreenLayout = LayoutBannerBinding.bind(bannerScreenLayout);

      id = R.id.bg_login;
      LinearLayout bgLogin = ViewBindings.findChildViewById(rootView, id);
      if (bgLogin == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.customer_detail;
      CustomTextView customerDetail = ViewBindings.findChildViewById(rootView, id);
      if (customerDetail == null) {
        break missingId;
      }

      id = R.id.edit_email;
      CustomEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_phone_name;
      CustomEditText editPhoneName = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneName == null) {
        break missingId;
      }

      id = R.id.referral_input;
      View referralInput = ViewBindings.findChildViewById(rootView, id);
      if (referralInput == null) {
        break missingId;
      }
      // The referral layout follows the same pattern: its nested binding is built right after its
      // view is found.
      LayoutReferralBinding binding_referralInput = LayoutReferralBinding.bind(referralInput);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_top_anchor;
      View textTopAnchor = ViewBindings.findChildViewById(rootView, id);
      if (textTopAnchor == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed, and all ten views are
      // non-null at this point.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, binding_bannerScreenLayout,
          bgLogin, buttonContinue, customerDetail, editEmail, editPhoneName, binding_referralInput,
          scrollView, textTopAnchor, topGuideline);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
