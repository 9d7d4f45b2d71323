/*
 * Binds the categories layout: a LinearLayout root holding a GridLayout of categories, a heading
 * text view and a second LinearLayout named oldCategories. The inflate methods and bind share one
 * path. inflate creates the view tree, and bind finds each child by id. bind returns a binding
 * only if all three exist; otherwise it throws with the missing id's name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LayoutCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Grid container found by R.id.categories; the binding only holds the reference and adds no
   * children itself.
   */
  @NonNull
  public final GridLayout categories;

  @NonNull
  public final CustomTextView categoryText;

  /**
   * Required like the others: bind fails if this LinearLayout is absent, even when the grid is
   * present.
   */
  @NonNull
  public final LinearLayout oldCategories;

  private LayoutCategoriesBinding(@NonNull LinearLayout rootView, @NonNull GridLayout categories,
      @NonNull CustomTextView categoryText, @NonNull LinearLayout oldCategories) {
    this.rootView = rootView;
    this.categories = categories;
    this.categoryText = categoryText;
    this.oldCategories = oldCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated LinearLayout, not parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_categories, parent, false);
    // A true flag with a null parent ends in NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // id is updated before each lookup, so a break leaves it naming the child that was not found.
    // For example, a layout with categories and category_text but no old_categories reports
    // old_categories.
    missingId: {
      id = R.id.categories;
      GridLayout categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.category_text;
      CustomTextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.old_categories;
      LinearLayout oldCategories = ViewBindings.findChildViewById(rootView, id);
      if (oldCategories == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if bind is handed a root that is not a LinearLayout.
      return new LayoutCategoriesBinding((LinearLayout) rootView, categories, categoryText,
          oldCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
