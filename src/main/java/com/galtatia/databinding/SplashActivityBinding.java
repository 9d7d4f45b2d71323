/*
 * Gives typed access to the splash_activity layout through the data binding library; its only
 * exposed view is progressBar. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.splash_activity. The library then builds the concrete
 * binding, which passes the progress bar into the constructor here. Overloads without a component
 * argument first call DataBindingUtil.getDefaultComponent() and then pass null as the component.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.progressview.IndeterminateLinearProgress;

public abstract class SplashActivityBinding extends ViewDataBinding {
  @NonNull
  public final IndeterminateLinearProgress progressBar;

  /**
   * Subclasses pass in the progress bar they have already located; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected SplashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndeterminateLinearProgress progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component returned here is not used; null is passed on instead.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SplashActivityBinding>inflateInternal(inflater, R.layout.splash_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with no parent and a null component, so the new view is left unattached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SplashActivityBinding>inflateInternal(inflater, R.layout.splash_activity, null, false, component);
  }

  public static SplashActivityBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static SplashActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from splash_activity and narrows the library's result to this
    // type.
    return (SplashActivityBinding)bind(component, view, R.layout.splash_activity);
  }
}
