/*
 * Wraps the category strip banner layout, whose LinearLayout root holds a SimpleDraweeView. Both
 * inflate overloads inflate that layout and pass the view to bind. bind looks up the drawee view
 * and reuses the root as the announcement view. A missing drawee view ends in a
 * NullPointerException that names its resource.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class CategoryStripBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView categoryStripBannerDraweeView;

  /**
   * This is the same LinearLayout object as rootView, so changes made through either field affect
   * the one root view.
   */
  @NonNull
  public final LinearLayout scrollingAnnouncementView;

  private CategoryStripBannerBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView categoryStripBannerDraweeView,
      @NonNull LinearLayout scrollingAnnouncementView) {
    this.rootView = rootView;
    this.categoryStripBannerDraweeView = categoryStripBannerDraweeView;
    this.scrollingAnnouncementView = scrollingAnnouncementView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryStripBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryStripBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching is done separately so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.category_strip_banner, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryStripBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_strip_banner_drawee_view;
      SimpleDraweeView categoryStripBannerDraweeView = ViewBindings.findChildViewById(rootView, id);
      if (categoryStripBannerDraweeView == null) {
        break missingId;
      }

      // The root is reused rather than looked up, because the child lookup searches below the root
      // and would not match the root itself.
      LinearLayout scrollingAnnouncementView = (LinearLayout) rootView;

      return new CategoryStripBannerBinding((LinearLayout) rootView, categoryStripBannerDraweeView,
          scrollingAnnouncementView);
    }
    // getResourceName gives the full "package:type/entry" name, so the message identifies exactly
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
