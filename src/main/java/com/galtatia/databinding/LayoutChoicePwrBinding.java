/*
 * Binds a two-choice layout: a ConstraintLayout root holding a first and a second choice, each a
 * TextView with an ImageView, plus a Guideline. inflate creates the tree and passes its root to
 * bind. bind looks up all five children in a fixed order and builds the binding only when every
 * one is present; otherwise it throws naming the first missing id. The text views are platform
 * TextViews rather than the app's CustomTextView.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class LayoutChoicePwrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstChoice;

  @NonNull
  public final ImageView firstImg;

  /**
   * A Guideline only positions other views, yet bind still requires it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView secondChoice;

  @NonNull
  public final ImageView secondImg;

  /**
   * Private; reached only from bind, with every view already checked.
   */
  private LayoutChoicePwrBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstChoice, @NonNull ImageView firstImg, @NonNull Guideline guideline,
      @NonNull TextView secondChoice, @NonNull ImageView secondImg) {
    this.rootView = rootView;
    this.firstChoice = firstChoice;
    this.firstImg = firstImg;
    this.guideline = guideline;
    this.secondChoice = secondChoice;
    this.secondImg = secondImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChoicePwrBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: no layout params from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChoicePwrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes bind see this layout's root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_choice_pwr, parent, false);
    // parent has to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChoicePwrBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Checks run firstChoice, firstImg, guideline, secondChoice, secondImg, and id holds whichever
    // was tried last when a break occurs. For example, if only secondImg is missing, four lookups
    // succeed and the fifth breaks with id set to R.id.secondImg.
    missingId: {
      id = R.id.firstChoice;
      TextView firstChoice = ViewBindings.findChildViewById(rootView, id);
      if (firstChoice == null) {
        break missingId;
      }

      id = R.id.firstImg;
      ImageView firstImg = ViewBindings.findChildViewById(rootView, id);
      if (firstImg == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.secondChoice;
      TextView secondChoice = ViewBindings.findChildViewById(rootView, id);
      if (secondChoice == null) {
        break missingId;
      }

      id = R.id.secondImg;
      ImageView secondImg = ViewBindings.findChildViewById(rootView, id);
      if (secondImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new LayoutChoicePwrBinding((ConstraintLayout) rootView, firstChoice, firstImg,
          guideline, secondChoice, secondImg);
    }
    // Looking up the resource name makes the error show a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
