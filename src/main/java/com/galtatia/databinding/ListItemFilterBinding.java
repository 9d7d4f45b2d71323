/*
 * Binds the list_item_filter row: a ConstraintLayout root holding filter_cross as an ImageView,
 * filter_image as a Fresco SimpleDraweeView and filter_name as a CustomTextView. The inflate
 * overloads pass the new root to bind. bind checks filter_cross, filter_image, then filter_name,
 * and throws NullPointerException for the first one not found.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListItemFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterCross;

  /**
   * A Fresco SimpleDraweeView, so the image is set through Fresco's controller or URI methods
   * rather than plain ImageView calls.
   */
  @NonNull
  public final SimpleDraweeView filterImage;

  @NonNull
  public final CustomTextView filterName;

  private ListItemFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView filterCross, @NonNull SimpleDraweeView filterImage,
      @NonNull CustomTextView filterName) {
    this.rootView = rootView;
    this.filterCross = filterCross;
    this.filterImage = filterImage;
    this.filterName = filterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the row when asked, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves this block with id naming the failed lookup. If filter_image is missing, for
    // example, the message names filter_image and filter_name is not searched.
    missingId: {
      id = R.id.filter_cross;
      ImageView filterCross = ViewBindings.findChildViewById(rootView, id);
      if (filterCross == null) {
        break missingId;
      }

      id = R.id.filter_image;
      SimpleDraweeView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }

      id = R.id.filter_name;
      CustomTextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ListItemFilterBinding((ConstraintLayout) rootView, filterCross, filterImage,
          filterName);
    }
    // getResourceName gives the readable package:type/entry form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
