/*
 * Declares the data-binding class for list_item_membership, exposing eight typed views: brand
 * image, logo and its CardView container, several CustomTextView labels and a separator View. Each
 * static inflate or bind reaches ViewDataBinding's inflateInternal or bind with this layout id.
 * The library then creates the concrete instance and fills these fields through the protected
 * constructor. The overloads without a component pass null.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public abstract class ListItemMembershipBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView brandDesc;

  @NonNull
  public final SimpleDraweeView brandImage;

  @NonNull
  public final CustomTextView brandLabel;

  @NonNull
  public final SimpleDraweeView brandLogo;

  @NonNull
  public final CardView brandLogoContainer;

  @NonNull
  public final CustomTextView brandOfferText;

  @NonNull
  public final CustomTextView brandPslaText;

  /**
   * A plain View with no narrower type, so only View methods are available on it.
   */
  @NonNull
  public final View separator;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ListItemMembershipBindingImpl passes 0.
   */
  protected ListItemMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView brandDesc, SimpleDraweeView brandImage, CustomTextView brandLabel,
      SimpleDraweeView brandLogo, CardView brandLogoContainer, CustomTextView brandOfferText,
      CustomTextView brandPslaText, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandDesc = brandDesc;
    this.brandImage = brandImage;
    this.brandLabel = brandLabel;
    this.brandLogo = brandLogo;
    this.brandLogoContainer = brandLogoContainer;
    this.brandOfferText = brandOfferText;
    this.brandPslaText = brandPslaText;
    this.separator = separator;
  }

  @NonNull
  public static ListItemMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ListItemMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go to the library inflate, which attaches the new view to root only
    // when attachToRoot is true.
    return ViewDataBinding.<ListItemMembershipBinding>inflateInternal(inflater,
        R.layout.list_item_membership, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent, so the view comes back detached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ListItemMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the view is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<ListItemMembershipBinding>inflateInternal(inflater,
        R.layout.list_item_membership, null, false, component);
  }

  /**
   * Does not inflate; it wraps a view already inflated from list_item_membership.
   */
  public static ListItemMembershipBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ListItemMembershipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns this layout's binding for the given view.
    return (ListItemMembershipBinding)bind(component, view, R.layout.list_item_membership);
  }
}
