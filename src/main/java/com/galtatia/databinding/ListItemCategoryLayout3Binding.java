/*
 * Gives typed access to the six child views of the list_item_category_layout_3 layout, whose root
 * is a RelativeLayout. Both inflate overloads inflate the layout detached, optionally add it to a
 * parent, and pass the root to bind. bind resolves every child by id and builds the binding only
 * when all six exist. All fields are final and set once by the private constructor, so bind is the
 * only way an instance is made.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ListItemCategoryLayout3Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given, so a root that is not a
   * RelativeLayout fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView id1;

  @NonNull
  public final SimpleDraweeView id3;

  @NonNull
  public final LinearLayout layoutCategory1;

  @NonNull
  public final RelativeLayout relativeSelector1;

  @NonNull
  public final RelativeLayout relativeSelector2;

  @NonNull
  public final RelativeLayout relativeSelector3;

  private ListItemCategoryLayout3Binding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView id1, @NonNull SimpleDraweeView id3,
      @NonNull LinearLayout layoutCategory1, @NonNull RelativeLayout relativeSelector1,
      @NonNull RelativeLayout relativeSelector2, @NonNull RelativeLayout relativeSelector3) {
    this.rootView = rootView;
    this.id1 = id1;
    this.id3 = id3;
    this.layoutCategory1 = layoutCategory1;
    this.relativeSelector1 = relativeSelector1;
    this.relativeSelector2 = relativeSelector2;
    this.relativeSelector3 = relativeSelector3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryLayout3Binding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is never dereferenced because attachToParent is false, so addView is skipped
    // and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryLayout3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.list_item_category_layout_3, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryLayout3Binding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    // A break jumps past the return to the code after this block, with id still holding the lookup
    // that failed; for example, if id1 and id3 resolve but layout_category_1 does not, id equals
    // R.id.layout_category_1 there.
    missingId: {
      id = R.id.id1;
      SimpleDraweeView id1 = ViewBindings.findChildViewById(rootView, id);
      if (id1 == null) {
        break missingId;
      }

      id = R.id.id3;
      SimpleDraweeView id3 = ViewBindings.findChildViewById(rootView, id);
      if (id3 == null) {
        break missingId;
      }

      id = R.id.layout_category_1;
      LinearLayout layoutCategory1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory1 == null) {
        break missingId;
      }

      id = R.id.relative_selector_1;
      RelativeLayout relativeSelector1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeSelector1 == null) {
        break missingId;
      }

      id = R.id.relative_selector_2;
      RelativeLayout relativeSelector2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeSelector2 == null) {
        break missingId;
      }

      id = R.id.relative_selector_3;
      RelativeLayout relativeSelector3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeSelector3 == null) {
        break missingId;
      }

      return new ListItemCategoryLayout3Binding((RelativeLayout) rootView, id1, id3, layoutCategory1,
          relativeSelector1, relativeSelector2, relativeSelector3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing resource, for example "Missing required view with ID:
    // com.galtatia:id/id3" when only id3 is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
