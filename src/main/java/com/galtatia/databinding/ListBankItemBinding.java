/*
 * Binds a list_bank_item row to four children: a LinearLayout, a SimpleDraweeView, a
 * CustomTextView and a tick ImageView. Lookups in bind run in declaration order and stop at the
 * first absent id, which then goes into the exception message. Only a full set of views reaches
 * the private constructor.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ListBankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed LinearLayout. Because findChildViewById is generic, the view under R.id.imageView is
   * cast on assignment in bind, and a different element type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout imageView;

  @NonNull
  public final SimpleDraweeView optionIcon;

  @NonNull
  public final CustomTextView optionName;

  @NonNull
  public final ImageView tickIcon;

  private ListBankItemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout imageView,
      @NonNull SimpleDraweeView optionIcon, @NonNull CustomTextView optionName,
      @NonNull ImageView tickIcon) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.optionIcon = optionIcon;
    this.optionName = optionName;
    this.tickIcon = tickIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the row root that bind received.
    return rootView;
  }

  @NonNull
  public static ListBankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the call returns the row root for bind; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.list_bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBankItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.imageView;
      LinearLayout imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.optionIcon;
      SimpleDraweeView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.optionName;
      CustomTextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // tick_icon is looked up last, so it is reported only when the three earlier views all
      // exist.
      id = R.id.tick_icon;
      ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      return new ListBankItemBinding((ConstraintLayout) rootView, imageView, optionIcon, optionName,
          tickIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
