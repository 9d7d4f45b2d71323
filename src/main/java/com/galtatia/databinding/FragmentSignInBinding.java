/*
 * Declares the data binding base type for the sign-in layout, exposing thirteen of its views as
 * public final fields, one of them a nested banner binding. All inflate overloads reach
 * ViewDataBinding.inflateInternal with the sign-in layout id. The bind overloads pass an existing
 * view to the library's bind for that id and cast the result. The concrete subclass supplies every
 * view through the protected constructor, whose parameter order it must match.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;
import com.galtatia.views.CustomEditText;

public abstract class FragmentSignInBinding extends ViewDataBinding {
  /**
   * Holds the banner's own binding. The subclass builds it from the mapped view and passes null
   * when that view was not found.
   */
  @NonNull
  public final LayoutBannerBinding bannerScreenLayout;

  @NonNull
  public final LinearLayout bgLogin;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final CustomEditText editPhoneNumber;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivTruecaller;

  @NonNull
  public final RelativeLayout loginGoogle;

  @NonNull
  public final RelativeLayout loginTruecaller;

  @NonNull
  public final CustomTextView termsAndConditions;

  @NonNull
  public final View textTopAnchor;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final CustomTextView tvSignInWithGoogle;

  @NonNull
  public final CustomTextView tvSignInWithTruecaller;

  /**
   * Parameters follow field-name order rather than the order of views in the layout, so the
   * subclass must pass its mapped views in exactly this sequence.
   */
  protected FragmentSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBannerBinding bannerScreenLayout, LinearLayout bgLogin, Button buttonContinue,
      CustomEditText editPhoneNumber, ImageView ivGoogle, ImageView ivTruecaller,
      RelativeLayout loginGoogle, RelativeLayout loginTruecaller,
      CustomTextView termsAndConditions, View textTopAnchor, Guideline topGuideline,
      CustomTextView tvSignInWithGoogle, CustomTextView tvSignInWithTruecaller) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerScreenLayout = bannerScreenLayout;
    this.bgLogin = bgLogin;
    this.buttonContinue = buttonContinue;
    this.editPhoneNumber = editPhoneNumber;
    this.ivGoogle = ivGoogle;
    this.ivTruecaller = ivTruecaller;
    this.loginGoogle = loginGoogle;
    this.loginTruecaller = loginTruecaller;
    this.termsAndConditions = termsAndConditions;
    this.textTopAnchor = textTopAnchor;
    this.topGuideline = topGuideline;
    this.tvSignInWithGoogle = tvSignInWithGoogle;
    this.tvSignInWithTruecaller = tvSignInWithTruecaller;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned component is discarded; the overload below receives null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root to a
    // hierarchy.
    return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
  }

  public static FragmentSignInBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library returns the binding generated for the sign-in layout.
    return (FragmentSignInBinding)bind(component, view, R.layout.fragment_sign_in);
  }
}
