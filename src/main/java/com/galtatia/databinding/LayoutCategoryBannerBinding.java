/*
 * Binds the category banner layout, a LinearLayout root with a banner text view and a title text
 * view. Both inflate overloads go through bind, which requires both views. If one is missing, bind
 * throws naming it, checking the banner before the title.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCategoryBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView textCategoryBanner;

  @NonNull
  public final CustomTextView textCategoryTitle;

  /**
   * Only bind calls this, after both views were found.
   */
  private LayoutCategoryBannerBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView textCategoryBanner, @NonNull CustomTextView textCategoryTitle) {
    this.rootView = rootView;
    this.textCategoryBanner = textCategoryBanner;
    this.textCategoryTitle = textCategoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoryBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created standalone and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then optionally adding means bind always receives the banner root
    // itself.
    View root = inflater.inflate(R.layout.layout_category_banner, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryBannerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // If the banner view is missing, the checks stop there and the title is never looked up. The
    // error then names text_category_banner even if both views are absent.
    missingId: {
      id = R.id.text_category_banner;
      CustomTextView textCategoryBanner = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryBanner == null) {
        break missingId;
      }

      id = R.id.text_category_title;
      CustomTextView textCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCategoryTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new LayoutCategoryBannerBinding((LinearLayout) rootView, textCategoryBanner,
          textCategoryTitle);
    }
    // Resolves the integer id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
