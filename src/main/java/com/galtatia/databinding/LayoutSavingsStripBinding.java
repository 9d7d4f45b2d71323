/*
 * Binds layout_savings_strip, a ConstraintLayout root with a check icon and a total-savings text.
 * inflate builds the tree and passes it to bind. bind finds both children by id and throws a
 * NullPointerException naming the first id that has no view.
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
import com.galtatia.util.CustomTextView;

public final class LayoutSavingsStripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final CustomTextView totalSavingsStrip;

  private LayoutSavingsStripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkIcon, @NonNull CustomTextView totalSavingsStrip) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.totalSavingsStrip = totalSavingsStrip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSavingsStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSavingsStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; when attachToParent is true, the view is added to parent
    // afterwards, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_savings_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSavingsStripBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so the error path after the block can report which lookup
    // failed, for example check_icon when the icon is absent.
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.total_savings_strip;
      CustomTextView totalSavingsStrip = ViewBindings.findChildViewById(rootView, id);
      if (totalSavingsStrip == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LayoutSavingsStripBinding((ConstraintLayout) rootView, checkIcon,
          totalSavingsStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
