/*
 * Binds the popup_coupon layout, with its LinearLayout root and six required child views that
 * include an EditText for the entered code and two text views. Callers obtain an instance only
 * through inflate or bind, and bind checks each id in order before calling the private
 * constructor. Once built, the object only holds final view references, so to pick up a different
 * view tree the caller must bind again.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtatia.R;

import androidx.viewbinding.ViewBindings;

public final class PopupCouponBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText is the only input view here; the other five fields are display or layout views.
   */
  @NonNull
  public final EditText editPromocode;

  /**
   * Declared as RelativeLayout, so image_close in the layout must be a RelativeLayout or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout imageClose;

  @NonNull
  public final ImageView imageCross;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textApply;

  @NonNull
  public final TextView textError;

  private PopupCouponBinding(@NonNull LinearLayout rootView, @NonNull EditText editPromocode,
      @NonNull RelativeLayout imageClose, @NonNull ImageView imageCross,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textApply,
      @NonNull TextView textError) {
    this.rootView = rootView;
    this.editPromocode = editPromocode;
    this.imageClose = imageClose;
    this.imageCross = imageCross;
    this.relativeLayout = relativeLayout;
    this.textApply = textApply;
    this.textError = textError;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes have no container to apply to and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the layout root as the return value. When attachToParent is true, the
    // next step adds it by hand and needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    // A null result at any step breaks here with id set to the id being looked up; the remaining
    // steps are skipped.
    missingId: {
      id = R.id.edit_promocode;
      EditText editPromocode = ViewBindings.findChildViewById(rootView, id);
      if (editPromocode == null) {
        break missingId;
      }

      // The typed local makes the runtime check the view's class, so a view of another class with
      // this id fails here rather than later.
      id = R.id.image_close;
      RelativeLayout imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.image_cross;
      ImageView imageCross = ViewBindings.findChildViewById(rootView, id);
      if (imageCross == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.text_apply;
      TextView textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // The top view must be a LinearLayout for this cast to succeed.
      return new PopupCouponBinding((LinearLayout) rootView, editPromocode, imageClose, imageCross,
          relativeLayout, textApply, textError);
    }
    // For example, without text_error the message ends in "com.galtatia:id/text_error"; that id is
    // only reached after the five earlier ids are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
