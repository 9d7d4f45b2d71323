/*
 * Declares the data-binding type for the activity_customization layout: public fields for its
 * views and two included layouts, plus static inflate and bind factories. The factories do not
 * construct this abstract type themselves. They hand the layout id to ViewDataBinding, which
 * creates the concrete subclass, and that subclass fills these fields through the protected
 * constructor. The overloads without a component argument fetch DataBindingUtil's default
 * component and delegate to the deprecated forms that take it as an Object.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.galtatia.R;

public abstract class ActivityCustomizationBinding extends ViewDataBinding {
  @NonNull
  public final TextView amount;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backButton;

  /**
   * Nullable because the included strip may not be found in the inflated tree, so callers must
   * null-check it before use.
   */
  @Nullable
  public final LayoutBogoBottomStripBinding bogoBottomStripLayout;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout bottomSection;

  @NonNull
  public final LinearLayout buttonTextLayout;

  @NonNull
  public final FragmentContainerView chatBubble;

  @NonNull
  public final ImageView ctaButton;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final ImageView ctaTextIcon;

  @NonNull
  public final TextView groupStatusCount;

  @NonNull
  public final TextView itemsAddedTextview;

  @NonNull
  public final TextView productLabel;

  /**
   * Nullable for the same reason as bogoBottomStripLayout; it is null when no progress_loader view
   * is found.
   */
  @Nullable
  public final LayoutIndeterminateCircularLoaderBinding progressLoader;

  @NonNull
  public final TextView subheading;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is the number of observable fields the binding tracks, and the concrete
   * subclass passes zero. The remaining parameters are stored unchanged as the public fields.
   */
  protected ActivityCustomizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, AppBarLayout appbar, ImageView backButton,
      LayoutBogoBottomStripBinding bogoBottomStripLayout, ConstraintLayout bottomBar,
      ConstraintLayout bottomSection, LinearLayout buttonTextLayout,
      FragmentContainerView chatBubble, ImageView ctaButton, TextView ctaText,
      ImageView ctaTextIcon, TextView groupStatusCount, TextView itemsAddedTextview,
      TextView productLabel, LayoutIndeterminateCircularLoaderBinding progressLoader,
      TextView subheading, TabLayout tabs, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.appbar = appbar;
    this.backButton = backButton;
    this.bogoBottomStripLayout = bogoBottomStripLayout;
    this.bottomBar = bottomBar;
    this.bottomSection = bottomSection;
    this.buttonTextLayout = buttonTextLayout;
    this.chatBubble = chatBubble;
    this.ctaButton = ctaButton;
    this.ctaText = ctaText;
    this.ctaTextIcon = ctaTextIcon;
    this.groupStatusCount = groupStatusCount;
    this.itemsAddedTextview = itemsAddedTextview;
    this.productLabel = productLabel;
    this.progressLoader = progressLoader;
    this.subheading = subheading;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes in this package, attachToRoot goes straight to the library
    // inflater, which attaches the root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object; cast it inside the method body if needed.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step, returning the result as this
    // type.
    return ViewDataBinding.<ActivityCustomizationBinding>inflateInternal(inflater, R.layout.activity_customization, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object; cast it inside the method body if needed.
   *
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent and no attaching, so the root gets no container layout parameters.
    return ViewDataBinding.<ActivityCustomizationBinding>inflateInternal(inflater, R.layout.activity_customization, null, false, component);
  }

  @NonNull
  public static ActivityCustomizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent as an Object; cast it inside the method body if needed.
   *
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static ActivityCustomizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout id, which builds the concrete binding
    // for a view tree that is already inflated.
    return (ActivityCustomizationBinding)bind(component, view, R.layout.activity_customization);
  }
}
