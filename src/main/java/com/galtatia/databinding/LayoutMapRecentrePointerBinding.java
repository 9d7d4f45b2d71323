/*
 * Binds the layout_map_recentre_pointer layout, exposing its ConstraintLayout root twice, as
 * getRoot and as the layout field, together with the recentre icon. inflate passes the created
 * root to bind, which casts it and looks up the icon, throwing a NullPointerException if the icon
 * is absent.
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

public final class LayoutMapRecentrePointerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView mapRecentreIcon;

  private LayoutMapRecentrePointerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView mapRecentreIcon) {
    this.rootView = rootView;
    this.layout = layout;
    this.mapRecentreIcon = mapRecentreIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapRecentrePointerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapRecentrePointerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_map_recentre_pointer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapRecentrePointerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout field is the root after one cast, so a root that is not a ConstraintLayout
      // fails here before any lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // This is the only child lookup, so the exception below can only name map_recentre_icon.
      id = R.id.map_recentre_icon;
      ImageView mapRecentreIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapRecentreIcon == null) {
        break missingId;
      }

      return new LayoutMapRecentrePointerBinding((ConstraintLayout) rootView, layout,
          mapRecentreIcon);
    }
    // Reached only when the icon is missing; the int id becomes a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
