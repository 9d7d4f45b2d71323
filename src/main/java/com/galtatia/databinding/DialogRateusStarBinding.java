/*
 * Binds the dialog_rateus_star layout: a RelativeLayout root and eight required children, two
 * plain Views, a LinearLayout, a nested RelativeLayout and four TextViews. inflate builds the
 * layout and defers to bind. bind resolves the children by ID in a fixed order and either returns
 * a binding holding all of them or throws on the first missing ID.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;

public final class DialogRateusStarBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so whatever view type sits under this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout layoutStar;

  /**
   * A RelativeLayout found below the root, separate from rootView although both have that type.
   */
  @NonNull
  public final RelativeLayout relativeMain;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textTitle1;

  @NonNull
  public final TextView textTitle2;

  private DialogRateusStarBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull View divider1, @NonNull LinearLayout layoutStar,
      @NonNull RelativeLayout relativeMain, @NonNull TextView textCancel,
      @NonNull TextView textOk, @NonNull TextView textTitle1, @NonNull TextView textTitle2) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
    this.layoutStar = layoutStar;
    this.relativeMain = relativeMain;
    this.textCancel = textCancel;
    this.textOk = textOk;
    this.textTitle1 = textTitle1;
    this.textTitle2 = textTitle2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateusStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateusStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root; attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rateus_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateusStarBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id set to the failed lookup. If text_ok is missing, divider
    // through text_cancel were found and then dropped, and the message becomes "Missing required
    // view with ID: " followed by the text_ok resource name.
    missingId: {
      id = R.id.divider;
      // ViewBindings.findChildViewById searches below rootView and skips rootView itself. The root
      // carrying one of these IDs does not satisfy a lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.layout_star;
      LinearLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.relative_main;
      RelativeLayout relativeMain = ViewBindings.findChildViewById(rootView, id);
      if (relativeMain == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.text_title1;
      TextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.text_title2;
      TextView textTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle2 == null) {
        break missingId;
      }

      return new DialogRateusStarBinding((RelativeLayout) rootView, divider, divider1, layoutStar,
          relativeMain, textCancel, textOk, textTitle1, textTitle2);
    }
    // getResourceName turns the integer ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
