/*
 * Holds typed references to the five child views of the non-tokenizable cards bottom-sheet layout
 * and to its ConstraintLayout root. Callers either call inflate, which always ends in bind, or
 * pass an already inflated view straight to bind. bind looks up each child by id and builds the
 * binding only if all five are found; otherwise it throws, naming the first id that was missing.
 * The fields are final and set once in the private constructor, so a binding keeps the views it
 * was created with.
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

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutNonTokenizableCardsBottomsheetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView continueButton;

  @NonNull
  public final ImageView nonTokenizableCloseButton;

  @NonNull
  public final CustomTextView textDescription;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView useAnotherCardButton;

  /**
   * Private so that bind is the only way to build an instance, which ensures every field has
   * passed its null check.
   */
  private LayoutNonTokenizableCardsBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView continueButton, @NonNull ImageView nonTokenizableCloseButton,
      @NonNull CustomTextView textDescription, @NonNull CustomTextView textTitle,
      @NonNull CustomTextView useAnotherCardButton) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.nonTokenizableCloseButton = nonTokenizableCloseButton;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.useAnotherCardButton = useAnotherCardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNonTokenizableCardsBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNonTokenizableCardsBottomsheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so bind gets the
    // layout's own root rather than the parent that inflate returns when attaching.
    View root = inflater.inflate(R.layout.layout_non_tokenizable_cards_bottomsheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNonTokenizableCardsBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failed id; the
    // return inside is reached only when all five lookups succeed.
    missingId: {
      id = R.id.continue_button;
      CustomTextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.non_tokenizable_close_button;
      ImageView nonTokenizableCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (nonTokenizableCloseButton == null) {
        break missingId;
      }

      id = R.id.text_description;
      CustomTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.use_another_card_button;
      CustomTextView useAnotherCardButton = ViewBindings.findChildViewById(rootView, id);
      if (useAnotherCardButton == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; a root of another type fails
      // here with ClassCastException.
      return new LayoutNonTokenizableCardsBottomsheetBinding((ConstraintLayout) rootView,
          continueButton, nonTokenizableCloseButton, textDescription, textTitle,
          useAnotherCardButton);
    }
    // getResourceName turns the int id into its package:id/entry form, for example the entry
    // continue_button, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
