/*
 * Abstract binding for the toolbar layout. It exposes the container, header image, header layout
 * and title as final fields, each set once by the constructor, and keeps the PaymentUIValues
 * variable that the implementation reads on rebind.
 */
package com.galtatia.ponchopayments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.galtatia.ponchopayments.views.CustomTextView;

public abstract class ToolbarBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ImageView headerImage;

  public final RelativeLayout relativeHeader;

  public final CustomTextView titleText;

  /**
   * Null until setUiValues is called.
   */
  protected PaymentUIValues mUiValues;

  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView headerImage, RelativeLayout relativeHeader,
      CustomTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.headerImage = headerImage;
    this.relativeHeader = relativeHeader;
    this.titleText = titleText;
  }
}
