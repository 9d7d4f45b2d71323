/*
 * Declares the abstract data-binding class for layout_freebie_section, exposing the included badge
 * layout as its own LayoutFreebieCountBadgeIconBinding, the root ConstraintLayout and the header
 * and description texts. The inflate and bind overloads route to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id. The non-deprecated ones pass a null component, and
 * the library builds the concrete subclass.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class LayoutFreebieSectionBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view, so the included badge's count text is reached through
   * freebieItemCountIcon.freebieCount.
   */
  @NonNull
  public final LayoutFreebieCountBadgeIconBinding freebieItemCountIcon;

  @NonNull
  public final ConstraintLayout freebieLayout;

  @NonNull
  public final CustomTextView freebiesDescription;

  @NonNull
  public final CustomTextView freebiesHeader;

  /**
   * Arguments arrive already cast from the view array the concrete subclass collects; this
   * constructor only stores them.
   */
  protected LayoutFreebieSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutFreebieCountBadgeIconBinding freebieItemCountIcon, ConstraintLayout freebieLayout,
      CustomTextView freebiesDescription, CustomTextView freebiesHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freebieItemCountIcon = freebieItemCountIcon;
    this.freebieLayout = freebieLayout;
    this.freebiesDescription = freebiesDescription;
    this.freebiesHeader = freebiesHeader;
  }

  @NonNull
  public static LayoutFreebieSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned component is discarded; the next call passes null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LayoutFreebieSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_freebie_section, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutFreebieSectionBinding>inflateInternal(inflater, R.layout.layout_freebie_section, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFreebieSectionBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LayoutFreebieSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFreebieSectionBinding>inflateInternal(inflater, R.layout.layout_freebie_section, null, false, component);
  }

  public static LayoutFreebieSectionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LayoutFreebieSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding for this layout id, cast here to this type.
    return (LayoutFreebieSectionBinding)bind(component, view, R.layout.layout_freebie_section);
  }
}
