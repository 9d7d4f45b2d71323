/*
 * Gives typed access to the congratulations card in layout_freebie_congratulations, whose root is
 * a CardView holding a Lottie animation, header, body, footer and total-saving texts, an images
 * row, a footer ConstraintLayout and a separator. The inflate overloads inflate the layout
 * detached, attach it to the parent only on request, and pass the root to bind. bind looks up the
 * eight children by id in a fixed order and throws on the first one that is absent, so a returned
 * binding never holds a null child.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutFreebieCongratulationsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView samplingAnimation;

  @NonNull
  public final CustomTextView samplingBody;

  @NonNull
  public final CustomTextView samplingFooter;

  @NonNull
  public final ConstraintLayout samplingFooterLayout;

  @NonNull
  public final CustomTextView samplingHeader;

  @NonNull
  public final LinearLayout samplingImagesLayout;

  @NonNull
  public final CustomTextView samplingTotalSavingText;

  @NonNull
  public final View separator1;

  /**
   * Private; reached only from bind, once every lookup has produced a view.
   */
  private LayoutFreebieCongratulationsBinding(@NonNull CardView rootView,
      @NonNull LottieAnimationView samplingAnimation, @NonNull CustomTextView samplingBody,
      @NonNull CustomTextView samplingFooter, @NonNull ConstraintLayout samplingFooterLayout,
      @NonNull CustomTextView samplingHeader, @NonNull LinearLayout samplingImagesLayout,
      @NonNull CustomTextView samplingTotalSavingText, @NonNull View separator1) {
    this.rootView = rootView;
    this.samplingAnimation = samplingAnimation;
    this.samplingBody = samplingBody;
    this.samplingFooter = samplingFooter;
    this.samplingFooterLayout = samplingFooterLayout;
    this.samplingHeader = samplingHeader;
    this.samplingImagesLayout = samplingImagesLayout;
    this.samplingTotalSavingText = samplingTotalSavingText;
    this.separator1 = separator1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFreebieCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the card is returned detached, with no parent to build its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFreebieCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the addView below does it; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_freebie_congratulations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFreebieCongratulationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step writes id before searching, so a break leaves id equal to the view that was not
    // found and skips the return.
    missingId: {
      id = R.id.sampling_animation;
      LottieAnimationView samplingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (samplingAnimation == null) {
        break missingId;
      }

      id = R.id.sampling_body;
      CustomTextView samplingBody = ViewBindings.findChildViewById(rootView, id);
      if (samplingBody == null) {
        break missingId;
      }

      id = R.id.sampling_footer;
      CustomTextView samplingFooter = ViewBindings.findChildViewById(rootView, id);
      if (samplingFooter == null) {
        break missingId;
      }

      id = R.id.sampling_footer_layout;
      ConstraintLayout samplingFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (samplingFooterLayout == null) {
        break missingId;
      }

      id = R.id.sampling_header;
      CustomTextView samplingHeader = ViewBindings.findChildViewById(rootView, id);
      if (samplingHeader == null) {
        break missingId;
      }

      id = R.id.sampling_images_layout;
      LinearLayout samplingImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (samplingImagesLayout == null) {
        break missingId;
      }

      id = R.id.sampling_total_saving_text;
      CustomTextView samplingTotalSavingText = ViewBindings.findChildViewById(rootView, id);
      if (samplingTotalSavingText == null) {
        break missingId;
      }

      id = R.id.separator_1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException if the given root is some other view type.
      return new LayoutFreebieCongratulationsBinding((CardView) rootView, samplingAnimation,
          samplingBody, samplingFooter, samplingFooterLayout, samplingHeader, samplingImagesLayout,
          samplingTotalSavingText, separator1);
    }
    // Example: if sampling_animation through sampling_footer_layout are found but sampling_header
    // is not, the fifth break leaves id at R.id.sampling_header, and getResourceName gives its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
