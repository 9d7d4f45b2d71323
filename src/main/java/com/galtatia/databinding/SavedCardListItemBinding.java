/*
 * Holds the views of one saved-card row under a ConstraintLayout root: balance and number text
 * views, a SimpleDraweeView for the card image and an ImageView named deleteCardImageView. Callers
 * either get an instance from inflate, which inflates the row and delegates to bind, or call bind
 * on a row that is already inflated. bind confirms all four children before constructing.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class SavedCardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView cardBalanceTextView;

  @NonNull
  public final SimpleDraweeView cardImageView;

  @NonNull
  public final CustomTextView cardNumberTextView;

  @NonNull
  public final ImageView deleteCardImageView;

  private SavedCardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView cardBalanceTextView, @NonNull SimpleDraweeView cardImageView,
      @NonNull CustomTextView cardNumberTextView, @NonNull ImageView deleteCardImageView) {
    this.rootView = rootView;
    this.cardBalanceTextView = cardBalanceTextView;
    this.cardImageView = cardImageView;
    this.cardNumberTextView = cardNumberTextView;
    this.deleteCardImageView = deleteCardImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.saved_card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCardListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.cardBalanceTextView;
      CustomTextView cardBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardBalanceTextView == null) {
        break missingId;
      }

      id = R.id.cardImageView;
      SimpleDraweeView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.cardNumberTextView;
      CustomTextView cardNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTextView == null) {
        break missingId;
      }

      id = R.id.deleteCardImageView;
      ImageView deleteCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteCardImageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up. The cast throws ClassCastException if the row's
      // root is not a ConstraintLayout.
      return new SavedCardListItemBinding((ConstraintLayout) rootView, cardBalanceTextView,
          cardImageView, cardNumberTextView, deleteCardImageView);
    }
    // This is reached only through a break. For example, if only deleteCardImageView is absent,
    // the three earlier lookups succeed and the message names deleteCardImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
