/*
 * Binds a scrollable saved-cards screen with a NestedScrollView root. The root contains a
 * bank-card group with its RecyclerView, a food-card group with its RecyclerView, and a group with
 * heading, description and image views for the no-saved-cards state. Each group and its content
 * views are exposed as final fields. inflate inflates the layout and delegates to bind, which
 * resolves the eight children by id in declaration order and constructs the holder only when every
 * one is present.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class SavedCardsLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, which returns it typed as
   * NestedScrollView rather than plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView bankCardList;

  @NonNull
  public final ConstraintLayout bankCardsViewGroup;

  @NonNull
  public final RecyclerView foodCardList;

  @NonNull
  public final ConstraintLayout foodCardsViewGroup;

  @NonNull
  public final CustomTextView noSavedCardsDescriptionTextView;

  @NonNull
  public final CustomTextView noSavedCardsHeadingTextView;

  @NonNull
  public final ImageView noSavedCardsImageView;

  @NonNull
  public final ConstraintLayout noSavedCardsViewGroup;

  /**
   * Only bind calls this, and only after every argument has been found, so no field is ever null.
   */
  private SavedCardsLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView bankCardList, @NonNull ConstraintLayout bankCardsViewGroup,
      @NonNull RecyclerView foodCardList, @NonNull ConstraintLayout foodCardsViewGroup,
      @NonNull CustomTextView noSavedCardsDescriptionTextView,
      @NonNull CustomTextView noSavedCardsHeadingTextView, @NonNull ImageView noSavedCardsImageView,
      @NonNull ConstraintLayout noSavedCardsViewGroup) {
    this.rootView = rootView;
    this.bankCardList = bankCardList;
    this.bankCardsViewGroup = bankCardsViewGroup;
    this.foodCardList = foodCardList;
    this.foodCardsViewGroup = foodCardsViewGroup;
    this.noSavedCardsDescriptionTextView = noSavedCardsDescriptionTextView;
    this.noSavedCardsHeadingTextView = noSavedCardsHeadingTextView;
    this.noSavedCardsImageView = noSavedCardsImageView;
    this.noSavedCardsViewGroup = noSavedCardsViewGroup;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedCardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedCardsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params, and attaching happens below. The
    // parent must be non-null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.saved_cards_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedCardsLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id already set. The code after the
    // block therefore knows which view was missing without any extra state.
    missingId: {
      id = R.id.bankCardList;
      RecyclerView bankCardList = ViewBindings.findChildViewById(rootView, id);
      if (bankCardList == null) {
        break missingId;
      }

      id = R.id.bankCardsViewGroup;
      ConstraintLayout bankCardsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (bankCardsViewGroup == null) {
        break missingId;
      }

      id = R.id.foodCardList;
      RecyclerView foodCardList = ViewBindings.findChildViewById(rootView, id);
      if (foodCardList == null) {
        break missingId;
      }

      id = R.id.foodCardsViewGroup;
      ConstraintLayout foodCardsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (foodCardsViewGroup == null) {
        break missingId;
      }

      id = R.id.noSavedCardsDescriptionTextView;
      CustomTextView noSavedCardsDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noSavedCardsDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.noSavedCardsHeadingTextView;
      CustomTextView noSavedCardsHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (noSavedCardsHeadingTextView == null) {
        break missingId;
      }

      id = R.id.noSavedCardsImageView;
      ImageView noSavedCardsImageView = ViewBindings.findChildViewById(rootView, id);
      if (noSavedCardsImageView == null) {
        break missingId;
      }

      id = R.id.noSavedCardsViewGroup;
      ConstraintLayout noSavedCardsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (noSavedCardsViewGroup == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a NestedScrollView makes
      // this cast throw ClassCastException.
      return new SavedCardsLayoutBinding((NestedScrollView) rootView, bankCardList,
          bankCardsViewGroup, foodCardList, foodCardsViewGroup, noSavedCardsDescriptionTextView,
          noSavedCardsHeadingTextView, noSavedCardsImageView, noSavedCardsViewGroup);
    }
    // For example, if the first six lookups succeed and noSavedCardsImageView is absent, id equals
    // R.id.noSavedCardsImageView and the message carries that id's resource name. getResourceName
    // itself throws if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
