/*
 * Binds the list_item_netbanking_bank row: a RelativeLayout root holding two ImageViews, a Fresco
 * SimpleDraweeView, a nested RelativeLayout named linearSelector and a title TextView. The inflate
 * overloads end in bind. bind looks up five children in a fixed order and throws
 * NullPointerException naming the first id it cannot find, so every public field of a returned
 * binding is non-null.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ListItemNetbankingBankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageBank;

  /**
   * Fresco image view, loaded through Fresco's URI or controller calls.
   */
  @NonNull
  public final SimpleDraweeView imageBankView;

  @NonNull
  public final ImageView imageTick;

  @NonNull
  public final RelativeLayout linearSelector;

  @NonNull
  public final TextView textTitle;

  private ListItemNetbankingBankBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageBank, @NonNull SimpleDraweeView imageBankView,
      @NonNull ImageView imageTick, @NonNull RelativeLayout linearSelector,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageBank = imageBank;
    this.imageBankView = imageBankView;
    this.imageTick = imageTick;
    this.linearSelector = linearSelector;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNetbankingBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNetbankingBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching waits for addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_netbanking_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNetbankingBankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup sets id before searching, so a break carries the id of the view that failed. If
    // image_tick is missing, image_bank and image_bank_view are found first, the error names
    // image_tick, and linear_selector and text_title are skipped.
    missingId: {
      id = R.id.image_bank;
      ImageView imageBank = ViewBindings.findChildViewById(rootView, id);
      if (imageBank == null) {
        break missingId;
      }

      id = R.id.image_bank_view;
      SimpleDraweeView imageBankView = ViewBindings.findChildViewById(rootView, id);
      if (imageBankView == null) {
        break missingId;
      }

      id = R.id.image_tick;
      ImageView imageTick = ViewBindings.findChildViewById(rootView, id);
      if (imageTick == null) {
        break missingId;
      }

      id = R.id.linear_selector;
      RelativeLayout linearSelector = ViewBindings.findChildViewById(rootView, id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ListItemNetbankingBankBinding((RelativeLayout) rootView, imageBank, imageBankView,
          imageTick, linearSelector, textTitle);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
