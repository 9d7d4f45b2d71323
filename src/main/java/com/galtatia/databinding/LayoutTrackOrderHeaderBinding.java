/*
 * Exposes the fourteen views of the track order header as final, typed fields that are set once
 * through the protected constructor. Callers get an instance only from inflate or bind. Both pass
 * the layout_track_order_header id to the data binding library, which builds the concrete binding
 * and fills these fields. The two-argument forms use the default DataBindingComponent; the forms
 * taking a component are deprecated.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Binding for layout_track_order_header, the status header of the track order screen.
 */
public abstract class LayoutTrackOrderHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addressTypeIcon;

  @NonNull
  public final CustomTextView addressTypeLabel;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final CustomTextView footerMessage;

  @NonNull
  public final ConstraintLayout layoutCustomerAddress;

  @NonNull
  public final ConstraintLayout layoutOrderStatusEtaSection;

  @NonNull
  public final CustomTextView orderDeliveryMessage;

  @NonNull
  public final CustomTextView orderStatusEta;

  @NonNull
  public final CustomTextView orderStatusHeader;

  /**
   * A Lottie animation view, unlike the plain image and text views around it.
   */
  @NonNull
  public final LottieAnimationView refreshAnimation;

  @NonNull
  public final CustomTextView refreshedJustNowText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final CustomTextView textBillNo;

  @NonNull
  public final CustomTextView textCompleteAddress;
  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks. The view
   * arguments arrive already cast from the concrete binding's slot array, in this exact order.
   */
  protected LayoutTrackOrderHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addressTypeIcon, CustomTextView addressTypeLabel, ImageView backIcon,
      CustomTextView footerMessage, ConstraintLayout layoutCustomerAddress,
      ConstraintLayout layoutOrderStatusEtaSection, CustomTextView orderDeliveryMessage,
      CustomTextView orderStatusEta, CustomTextView orderStatusHeader,
      LottieAnimationView refreshAnimation, CustomTextView refreshedJustNowText,
      ImageView statusIcon, CustomTextView textBillNo, CustomTextView textCompleteAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTypeIcon = addressTypeIcon;
    this.addressTypeLabel = addressTypeLabel;
    this.backIcon = backIcon;
    this.footerMessage = footerMessage;
    this.layoutCustomerAddress = layoutCustomerAddress;
    this.layoutOrderStatusEtaSection = layoutOrderStatusEtaSection;
    this.orderDeliveryMessage = orderDeliveryMessage;
    this.orderStatusEta = orderStatusEta;
    this.orderStatusHeader = orderStatusHeader;
    this.refreshAnimation = refreshAnimation;
    this.refreshedJustNowText = refreshedJustNowText;
    this.statusIcon = statusIcon;
    this.textBillNo = textBillNo;
    this.textCompleteAddress = textCompleteAddress;
  }

  @NonNull
  public static LayoutTrackOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTrackOrderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated header is added to root. With false, root only supplies
    // layout parameters and the caller must add the view.
    return ViewDataBinding.<LayoutTrackOrderHeaderBinding>inflateInternal(inflater, R.layout.layout_track_order_header, root, attachToRoot, component);
  }

  /**
   * Binds a view that is already inflated. The view must be the root of a
   * layout_track_order_header layout.
   */
  public static LayoutTrackOrderHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTrackOrderHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the shared bind routine returns the general binding type for the
    // given layout id.
    return (LayoutTrackOrderHeaderBinding)bind(component, view, R.layout.layout_track_order_header);
  }
}
