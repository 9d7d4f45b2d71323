/*
 * Abstract binding for the tap-to-retry layout. It exposes its five views as final fields, each
 * set once by the constructor, and holds the PaymentUIValues variable that the implementation
 * reads when it rebinds.
 */
package com.galtatia.ponchopayments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtatia.ponchopayments.views.CustomTextView;

public abstract class TapToRetryBinding extends ViewDataBinding {
  public final ImageView image;

  public final LinearLayout container;

  public final CustomTextView titleText;

  public final TextView subtitleText;

  public final CustomTextView retryText;

  /**
   * Set by setUiValues in the implementation and null until then.
   */
  protected PaymentUIValues mUiValues;

  protected TapToRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout container, CustomTextView titleText, TextView subtitleText,
      CustomTextView retryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.retryText = retryText;
  }
}
