/*
 * Holds typed references to the five named child views of one linked_wallet_list_item layout, so
 * callers read fields instead of calling findViewById. Both inflate overloads end in bind. bind
 * searches under the root for each child in a fixed order, then either builds the binding or
 * throws, so every field of a returned object is non-null.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LinkedWalletListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView balance;

  @NonNull
  public final LinearLayout balanceView;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final CustomTextView label;

  @NonNull
  public final CustomTextView linkButton;

  private LinkedWalletListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView balance, @NonNull LinearLayout balanceView,
      @NonNull SimpleDraweeView image, @NonNull CustomTextView label,
      @NonNull CustomTextView linkButton) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceView = balanceView;
    this.image = image;
    this.label = label;
    this.linkButton = linkButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedWalletListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedWalletListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. With attach true, inflate would return the parent instead of
    // the layout root, and bind needs the root. The parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.linked_wallet_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedWalletListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A null lookup breaks out with id still set to the failing id. Because lookups run in this
    // order, if balance and label are both absent only balance is named.
    missingId: {
      id = R.id.balance;
      CustomTextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_view;
      LinearLayout balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      CustomTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.link_button;
      CustomTextView linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      return new LinkedWalletListItemBinding((ConstraintLayout) rootView, balance, balanceView,
          image, label, linkButton);
    }
    // getResourceName returns the full package:type/entry form, so a missing link button gives a
    // message ending in id/link_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
