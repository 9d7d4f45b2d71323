/*
 * Gives typed access to the use-credits layout, which is a checkbox and three text views under a
 * ConstraintLayout root. Both inflate variants inflate the layout resource and pass the root to
 * bind. bind looks up the four child ids in a fixed order and either builds the binding or throws,
 * naming the first id it could not find. The references are final and set once.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutUseCreditsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox creditsCheckbox;

  @NonNull
  public final CustomTextView textAvailableCredits;

  @NonNull
  public final CustomTextView textCreditsUsed;

  @NonNull
  public final CustomTextView textUseCredits;

  private LayoutUseCreditsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox creditsCheckbox, @NonNull CustomTextView textAvailableCredits,
      @NonNull CustomTextView textCreditsUsed, @NonNull CustomTextView textUseCredits) {
    this.rootView = rootView;
    this.creditsCheckbox = creditsCheckbox;
    this.textAvailableCredits = textAvailableCredits;
    this.textCreditsUsed = textCreditsUsed;
    this.textUseCredits = textUseCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUseCreditsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUseCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the call
    // returns the layout's own root; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_use_credits, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUseCreditsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before searching, so a break leaves id holding the failing id: if the
    // checkbox exists but text_available_credits does not, the block exits with that id and the
    // last two lookups never run.
    missingId: {
      id = R.id.credits_checkbox;
      CheckBox creditsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (creditsCheckbox == null) {
        break missingId;
      }

      id = R.id.text_available_credits;
      CustomTextView textAvailableCredits = ViewBindings.findChildViewById(rootView, id);
      if (textAvailableCredits == null) {
        break missingId;
      }

      id = R.id.text_credits_used;
      CustomTextView textCreditsUsed = ViewBindings.findChildViewById(rootView, id);
      if (textCreditsUsed == null) {
        break missingId;
      }

      id = R.id.text_use_credits;
      CustomTextView textUseCredits = ViewBindings.findChildViewById(rootView, id);
      if (textUseCredits == null) {
        break missingId;
      }

      return new LayoutUseCreditsBinding((ConstraintLayout) rootView, creditsCheckbox,
          textAvailableCredits, textCreditsUsed, textUseCredits);
    }
    // Only reached by a break; the message carries the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
