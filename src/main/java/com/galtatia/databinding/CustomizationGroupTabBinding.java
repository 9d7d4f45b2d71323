/*
 * Binds a customisation group tab layout with seven children: a Lottie animation view, an
 * ImageView, a free-tag text, an inner ConstraintLayout under the tab ID, a SimpleDraweeView
 * inside a CardView, and a TextView. bind performs the seven lookups in declaration order and
 * stops at the first one missing, throwing with its resource name. Otherwise it constructs a
 * binding that holds the root and all seven children. The fields are public and final, so callers
 * read them directly once the binding exists.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomizationGroupTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView bogoAnimation;

  @NonNull
  public final ImageView bogoDiscountedItemImage;

  @NonNull
  public final CustomTextView layoutFreeTag;

  /**
   * This field is a separate layout found under the root, not the root itself, because
   * findChildViewById searches only the root's descendants.
   */
  @NonNull
  public final ConstraintLayout tab;

  @NonNull
  public final SimpleDraweeView tabImage;

  @NonNull
  public final CardView tabImageCard;

  @NonNull
  public final TextView tabText;

  private CustomizationGroupTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView bogoAnimation, @NonNull ImageView bogoDiscountedItemImage,
      @NonNull CustomTextView layoutFreeTag, @NonNull ConstraintLayout tab,
      @NonNull SimpleDraweeView tabImage, @NonNull CardView tabImageCard,
      @NonNull TextView tabText) {
    // All fields are set once here and never reassigned, so one binding always refers to the same
    // view objects.
    this.rootView = rootView;
    this.bogoAnimation = bogoAnimation;
    this.bogoDiscountedItemImage = bogoDiscountedItemImage;
    this.layoutFreeTag = layoutFreeTag;
    this.tab = tab;
    this.tabImage = tabImage;
    this.tabImageCard = tabImageCard;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomizationGroupTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizationGroupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the tab layout rather than the parent; the layout is
    // then added by the explicit addView when requested.
    View root = inflater.inflate(R.layout.customization_group_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomizationGroupTabBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, and the first null wins. For example, if both tab_image and
    // tab_text are absent, the block breaks at tab_image, the fifth lookup, and only that name
    // appears in the message.
    int id;
    missingId: {
      id = R.id.bogo_animation;
      LottieAnimationView bogoAnimation = ViewBindings.findChildViewById(rootView, id);
      if (bogoAnimation == null) {
        break missingId;
      }

      id = R.id.bogo_discounted_item_image;
      ImageView bogoDiscountedItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bogoDiscountedItemImage == null) {
        break missingId;
      }

      id = R.id.layout_free_tag;
      CustomTextView layoutFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutFreeTag == null) {
        break missingId;
      }

      id = R.id.tab;
      // Like every lookup here, the generic findChildViewById result is assigned to the declared
      // type; a view of another class under this ID would fail with ClassCastException.
      ConstraintLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tab_image;
      SimpleDraweeView tabImage = ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = R.id.tab_image_card;
      CardView tabImageCard = ViewBindings.findChildViewById(rootView, id);
      if (tabImageCard == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null; the root itself must be a
      // ConstraintLayout.
      return new CustomizationGroupTabBinding((ConstraintLayout) rootView, bogoAnimation,
          bogoDiscountedItemImage, layoutFreeTag, tab, tabImage, tabImageCard, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
