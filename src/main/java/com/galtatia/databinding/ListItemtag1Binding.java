/*
 * Binds a tag row whose only required child is a spacer view under a RelativeLayout root. inflate
 * creates and optionally attaches the row, then bind checks for the spacer and throws naming its
 * ID if it is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class ListItemtag1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Plain View, so any widget class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View spacer;

  private ListItemtag1Binding(@NonNull RelativeLayout rootView, @NonNull View spacer) {
    this.rootView = rootView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemtag1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemtag1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.list_itemtag1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemtag1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.spacer;
      // A root with no children also fails here, because findChildViewById searches only among the
      // root's children.
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new ListItemtag1Binding((RelativeLayout) rootView, spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
