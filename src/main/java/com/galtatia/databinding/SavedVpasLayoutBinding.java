/*
 * Wraps a layout whose ConstraintLayout root holds a single RecyclerView, savedVpaList. inflate
 * inflates the layout and calls bind. bind returns the holder, or throws NullPointerException
 * naming savedVpaList's id if that view is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class SavedVpasLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView savedVpaList;

  private SavedVpasLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView savedVpaList) {
    this.rootView = rootView;
    this.savedVpaList = savedVpaList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedVpasLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedVpasLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. When attachToParent is true, the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.saved_vpas_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedVpasLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing it is reported by name.
    int id;
    missingId: {
      id = R.id.savedVpaList;
      RecyclerView savedVpaList = ViewBindings.findChildViewById(rootView, id);
      if (savedVpaList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SavedVpasLayoutBinding((ConstraintLayout) rootView, savedVpaList);
    }
    // There is only one break, so reaching this line means savedVpaList was absent and the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
