package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.galtatia.R;

/**
 * Binding for layout_play_and_win_banner. It exposes the banner image, the shimmer placeholder,
 * the separator and the root.
 */
public abstract class LayoutPlayAndWinBannerBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView banner;

  @NonNull
  public final ConstraintLayout layoutBanner;

  @NonNull
  public final ShimmerFrameLayout layoutPlaceholderImage;

  @NonNull
  public final View separatorBelowBanner;

  /**
   * The argument order matches the casts of bindings[2], [0], [1] and [3] in the Impl.
   */
  protected LayoutPlayAndWinBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView banner, ConstraintLayout layoutBanner,
      ShimmerFrameLayout layoutPlaceholderImage, View separatorBelowBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.layoutBanner = layoutBanner;
    this.layoutPlaceholderImage = layoutPlaceholderImage;
    this.separatorBelowBanner = separatorBelowBanner;
  }

  @NonNull
  public static LayoutPlayAndWinBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched and dropped, and null goes on below.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} for Fragments and
   * Activities unless using component other than DefaultBindingComponent
   * Use {@link #inflate(LayoutInflater)} for other cases
   */
  @Deprecated
  @NonNull
  public static LayoutPlayAndWinBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the view to root only when attachToRoot is true.
    return (LayoutPlayAndWinBannerBinding) ViewDataBinding.<LayoutPlayAndWinBannerBinding>inflateInternal(inflater, R.layout.layout_play_and_win_banner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlayAndWinBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params from the XML are lost.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #inflate(LayoutInflater)} for other cases
   */
  @Deprecated
  @NonNull
  public static LayoutPlayAndWinBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutPlayAndWinBannerBinding) ViewDataBinding.<LayoutPlayAndWinBannerBinding>inflateInternal(inflater, R.layout.layout_play_and_win_banner, null, false, component);
  }

  public static LayoutPlayAndWinBannerBinding bind(@NonNull View view) {
    // Passes a null component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use {@link #bind(android.view.View)} for other cases.
   */
  @Deprecated
  public static LayoutPlayAndWinBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails the cast if the view was inflated from another layout.
    return (LayoutPlayAndWinBannerBinding)bind(component, view, R.layout.layout_play_and_win_banner);
  }
}
