/*
 * Declares the data-binding class for the chat support layout: an abstract base with seven public
 * view references that its concrete subclass fills in. Callers get an instance through the static
 * inflate and bind methods. These route into ViewDataBinding with the layout id
 * R.layout.layout_chat_support, and the non-deprecated overloads pass a null component. Unlike a
 * plain view binding, the object also carries the ViewDataBinding machinery for scheduling and
 * running rebinds.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutChatSupportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final CustomTextView header;

  /**
   * layout is the layout's top ConstraintLayout; layoutDescription is a nested one.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ConstraintLayout layoutDescription;

  /**
   * Typed as a plain View, so no widget-specific methods are available on it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final CustomTextView subheader;

  /**
   * _localFieldCount tells the base class how many observable fields the binding tracks; the
   * subclass passes zero.
   */
  protected LayoutChatSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView callIcon, ImageView chatIcon, CustomTextView header, ConstraintLayout layout,
      ConstraintLayout layoutDescription, View separator, CustomTextView subheader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callIcon = callIcon;
    this.chatIcon = chatIcon;
    this.header = header;
    this.layout = layout;
    this.layoutDescription = layoutDescription;
    this.separator = separator;
    this.subheader = subheader;
  }

  @NonNull
  public static LayoutChatSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the deprecated overload with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutChatSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id under root and returns the binding for it.
    // attachToRoot is passed through unchanged, unlike the view bindings here, which always
    // inflate detached.
    return ViewDataBinding.<LayoutChatSupportBinding>inflateInternal(inflater, R.layout.layout_chat_support, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChatSupportBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutChatSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutChatSupportBinding>inflateInternal(inflater, R.layout.layout_chat_support, null, false, component);
  }

  @NonNull
  public static LayoutChatSupportBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds an existing view, again with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static LayoutChatSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must belong to the chat support layout.
    return (LayoutChatSupportBinding)bind(component, view, R.layout.layout_chat_support);
  }
}
