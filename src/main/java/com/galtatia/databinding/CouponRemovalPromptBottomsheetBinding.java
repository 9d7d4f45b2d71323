/*
 * Binds the coupon removal prompt bottom sheet: a ConstraintLayout root with heading, description
 * and alternate texts, a close image and a card holding the proceed text. Both inflate overloads
 * inflate the layout and defer to bind. bind resolves all six views, and the binding is only built
 * when every one is found. Callers then read the public fields to fill text and attach listeners.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CouponRemovalPromptBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView alternateTextView;

  @NonNull
  public final ImageView closeButtonView;

  @NonNull
  public final CustomTextView descriptionTextView;

  @NonNull
  public final CustomTextView headingTextView;

  @NonNull
  public final CardView proceedButtonView;

  @NonNull
  public final CustomTextView proceedTextView;

  /**
   * Private so that instances come only from bind, which guarantees that each field is non-null.
   */
  private CouponRemovalPromptBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView alternateTextView, @NonNull ImageView closeButtonView,
      @NonNull CustomTextView descriptionTextView, @NonNull CustomTextView headingTextView,
      @NonNull CardView proceedButtonView, @NonNull CustomTextView proceedTextView) {
    this.rootView = rootView;
    this.alternateTextView = alternateTextView;
    this.closeButtonView = closeButtonView;
    this.descriptionTextView = descriptionTextView;
    this.headingTextView = headingTextView;
    this.proceedButtonView = proceedButtonView;
    this.proceedTextView = proceedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponRemovalPromptBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponRemovalPromptBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params without adding the
    // view, so bind gets the sheet's own root rather than the parent.
    View root = inflater.inflate(R.layout.coupon_removal_prompt_bottomsheet, parent, false);
    // Attaching needs a non-null parent; a null parent with true throws a NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponRemovalPromptBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is reassigned before each one. For example, if
    // alternateTextView and closeButtonView are found but descriptionTextView is not, the break
    // leaves id set to descriptionTextView, and later views are never searched.
    missingId: {
      id = R.id.alternateTextView;
      CustomTextView alternateTextView = ViewBindings.findChildViewById(rootView, id);
      if (alternateTextView == null) {
        break missingId;
      }

      id = R.id.closeButtonView;
      ImageView closeButtonView = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      CustomTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.headingTextView;
      CustomTextView headingTextView = ViewBindings.findChildViewById(rootView, id);
      if (headingTextView == null) {
        break missingId;
      }

      id = R.id.proceedButtonView;
      // The proceed button is a CardView, so the result is only accepted if the view found under
      // this id casts to CardView.
      CardView proceedButtonView = ViewBindings.findChildViewById(rootView, id);
      if (proceedButtonView == null) {
        break missingId;
      }

      id = R.id.proceedTextView;
      CustomTextView proceedTextView = ViewBindings.findChildViewById(rootView, id);
      if (proceedTextView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new CouponRemovalPromptBottomsheetBinding((ConstraintLayout) rootView,
          alternateTextView, closeButtonView, descriptionTextView, headingTextView,
          proceedButtonView, proceedTextView);
    }
    // The resource name identifies exactly which id broke the chain, which makes the exception
    // point to the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
