/*
 * Binds the customization fragment layout into typed, non-null fields: a ScrollView root holding
 * an offer text view and a RecyclerView. The inflate overloads inflate the layout and hand its
 * root to bind. Bind finds both children by ID, and if one is absent it throws with the first
 * missing one's name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentCustomizationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomTextView bogoOfferText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind, after both lookups found their views.
   */
  private FragmentCustomizationBinding(@NonNull ScrollView rootView,
      @NonNull CustomTextView bogoOfferText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bogoOfferText = bogoOfferText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bogo_offer_text;
      CustomTextView bogoOfferText = ViewBindings.findChildViewById(rootView, id);
      if (bogoOfferText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ScrollView.
      return new FragmentCustomizationBinding((ScrollView) rootView, bogoOfferText, recyclerView);
    }
    // Reached only through a break, so id names the first of bogo_offer_text and recycler_view
    // that could not be found; if both are absent, bogo_offer_text is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
