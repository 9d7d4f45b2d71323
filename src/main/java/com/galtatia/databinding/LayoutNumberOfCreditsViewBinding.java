/*
 * Builds a typed holder for the credits layout. inflate creates the view tree from
 * R.layout.layout_number_of_credits_view and passes its root to bind. bind looks up each required
 * child by id and stores them in final fields. The root view serves as both rootView and
 * layoutNumberOfCredits. A missing child stops construction with a NullPointerException that names
 * the resource.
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

public final class LayoutNumberOfCreditsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconCreditsCoin;

  @NonNull
  public final ConstraintLayout layoutNumberOfCredits;

  @NonNull
  public final CustomTextView textCredits;

  @NonNull
  public final CustomTextView textNumberOfCredits;

  private LayoutNumberOfCreditsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconCreditsCoin, @NonNull ConstraintLayout layoutNumberOfCredits,
      @NonNull CustomTextView textCredits, @NonNull CustomTextView textNumberOfCredits) {
    this.rootView = rootView;
    this.iconCreditsCoin = iconCreditsCoin;
    this.layoutNumberOfCredits = layoutNumberOfCredits;
    this.textCredits = textCredits;
    this.textNumberOfCredits = textNumberOfCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberOfCreditsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberOfCreditsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps the returned view
    // the layout root rather than the parent; passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_number_of_credits_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberOfCreditsViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out with id still holding the failing id, which
    // skips the return and reaches the exception below.
    missingId: {
      id = R.id.icon_credits_coin;
      ImageView iconCreditsCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconCreditsCoin == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout layoutNumberOfCredits = (ConstraintLayout) rootView;

      id = R.id.text_credits;
      CustomTextView textCredits = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textCredits == null) {
        break missingId;
      }

      id = R.id.text_number_of_credits;
      CustomTextView textNumberOfCredits =
          (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (textNumberOfCredits == null) {
        break missingId;
      }

      return new LayoutNumberOfCreditsViewBinding((ConstraintLayout) rootView, iconCreditsCoin,
          layoutNumberOfCredits, textCredits, textNumberOfCredits);
    }
    // getResourceName turns the numeric id into its resource name so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
