/*
 * Holds the ConstraintLayout root of menu_recent_search_item and its single CustomTextView, found
 * by id. The inflate overloads lead to the three-argument one, which inflates the layout and calls
 * bind. bind throws, naming text_search_term, when that view is absent.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class MenuRecentSearchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView textSearchTerm;

  private MenuRecentSearchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView textSearchTerm) {
    this.rootView = rootView;
    this.textSearchTerm = textSearchTerm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller decides where the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuRecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. It must be non-null if attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.menu_recent_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuRecentSearchItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // With one lookup, the only id the error can name is text_search_term.
      id = R.id.text_search_term;
      CustomTextView textSearchTerm = ViewBindings.findChildViewById(rootView, id);
      if (textSearchTerm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MenuRecentSearchItemBinding((ConstraintLayout) rootView, textSearchTerm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
