/*
 * Binds the linked_wallets_layout root to a RecyclerView, a nested ConstraintLayout, an image view
 * and two text views. Callers inflate or bind once, then reach the views through the public final
 * fields. The private constructor runs only after bind has found all five, so none is ever null.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class LinkedWalletsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView noWalletDescriptionTextView;

  @NonNull
  public final CustomTextView noWalletHeadingTextView;

  @NonNull
  public final AppCompatImageView noWalletImageView;

  @NonNull
  public final ConstraintLayout noWalletView;

  @NonNull
  public final RecyclerView walletList;

  /**
   * Private, so bind is the only way to build an instance, and an instance exists only once every
   * lookup has succeeded.
   */
  private LinkedWalletsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView noWalletDescriptionTextView,
      @NonNull CustomTextView noWalletHeadingTextView,
      @NonNull AppCompatImageView noWalletImageView, @NonNull ConstraintLayout noWalletView,
      @NonNull RecyclerView walletList) {
    this.rootView = rootView;
    this.noWalletDescriptionTextView = noWalletDescriptionTextView;
    this.noWalletHeadingTextView = noWalletHeadingTextView;
    this.noWalletImageView = noWalletImageView;
    this.noWalletView = noWalletView;
    this.walletList = walletList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, not a copy; that is also the view the attachToParent path
    // adds to the parent.
    return rootView;
  }

  @NonNull
  public static LinkedWalletsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params against, so the root's XML
    // layout_width and layout_height are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedWalletsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view below keeps the returned value the layout
    // root, which bind requires.
    View root = inflater.inflate(R.layout.linked_wallets_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedWalletsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.noWalletDescriptionTextView;
      CustomTextView noWalletDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (noWalletDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.noWalletHeadingTextView;
      CustomTextView noWalletHeadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (noWalletHeadingTextView == null) {
        break missingId;
      }

      id = R.id.noWalletImageView;
      AppCompatImageView noWalletImageView = ViewBindings.findChildViewById(rootView, id);
      if (noWalletImageView == null) {
        break missingId;
      }

      id = R.id.noWalletView;
      // This container is a child found by id, separate from the root ConstraintLayout that
      // getRoot returns.
      ConstraintLayout noWalletView = ViewBindings.findChildViewById(rootView, id);
      if (noWalletView == null) {
        break missingId;
      }

      id = R.id.walletList;
      RecyclerView walletList = ViewBindings.findChildViewById(rootView, id);
      if (walletList == null) {
        break missingId;
      }

      return new LinkedWalletsLayoutBinding((ConstraintLayout) rootView,
          noWalletDescriptionTextView, noWalletHeadingTextView, noWalletImageView, noWalletView,
          walletList);
    }
    // Reached only through a break, so id names the first view in lookup order that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
