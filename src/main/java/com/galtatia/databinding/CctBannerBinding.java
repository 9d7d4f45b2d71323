/*
 * Abstract data-binding base for the banner layout: it declares the three view fields that the
 * subclass CctBannerBindingImpl fills. The inflate and bind overloads that take no component pass
 * null on to the deprecated overloads. Those hand off to ViewDataBinding.inflateInternal or bind
 * with R.layout.cct_banner, leaving the choice of concrete class to the data-binding library.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class CctBannerBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView bannerName;

  @NonNull
  public final SimpleDraweeView draweeView;

  @NonNull
  public final LinearLayout scrollingAnnouncementView;

  /**
   * Receives views already located by the subclass; _localFieldCount is the number of observed
   * fields, which the subclass passes as 0.
   */
  protected CctBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView bannerName, SimpleDraweeView draweeView,
      LinearLayout scrollingAnnouncementView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerName = bannerName;
    this.draweeView = draweeView;
    this.scrollingAnnouncementView = scrollingAnnouncementView;
  }

  @NonNull
  public static CctBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static CctBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded as given, so attaching is left to the library call rather than
    // done here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.cct_banner, root, attachToRoot, component);
  }

  @NonNull
  public static CctBannerBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, (Object) null);
  }

  @NonNull
  @Deprecated
  public static CctBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the banner comes back detached and without parent layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.cct_banner, null, false, component);
  }

  @NonNull
  public static CctBannerBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  @Deprecated
  public static CctBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a CctBannerBinding subclass for this layout id.
    return (CctBannerBinding)bind(component, view, R.layout.cct_banner);
  }
}
