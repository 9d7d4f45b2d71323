/*
 * Wraps the dialog_rateus layout: a RelativeLayout root and five required children, three
 * LinearLayouts and two CustomTextViews. Both inflate overloads build the layout and hand its root
 * to bind. bind looks up each child by ID and builds the binding only if every lookup succeeds.
 * Otherwise it throws, naming the first ID it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class DialogRateusBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonClose;

  @NonNull
  public final LinearLayout layoutDislike;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final CustomTextView textTitle1;

  @NonNull
  public final CustomTextView textTitle2;

  private DialogRateusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonClose, @NonNull LinearLayout layoutDislike,
      @NonNull LinearLayout layoutLike, @NonNull CustomTextView textTitle1,
      @NonNull CustomTextView textTitle2) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.layoutDislike = layoutDislike;
    this.layoutLike = layoutLike;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, not parent. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_rateus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateusBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block, and the return is reached only when all
    // five succeed. If layout_like is absent, for example, buttonClose and layoutDislike are
    // dropped, text_title1 and text_title2 are never searched, and id still equals
    // R.id.layout_like.
    missingId: {
      id = R.id.button_close;
      LinearLayout buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.layout_dislike;
      LinearLayout layoutDislike = ViewBindings.findChildViewById(rootView, id);
      if (layoutDislike == null) {
        break missingId;
      }

      id = R.id.layout_like;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.text_title1;
      CustomTextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.text_title2;
      CustomTextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new DialogRateusBinding((RelativeLayout) rootView, buttonClose, layoutDislike,
          layoutLike, textTitle1, textTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
