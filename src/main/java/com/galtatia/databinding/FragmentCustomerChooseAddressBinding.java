/*
 * Binds the views of the choose-address fragment layout into one object of typed, non-null fields.
 * Both inflate overloads inflate the layout and pass its root to bind. Bind looks up each required
 * child by ID in a fixed order and wraps the no-network section in its own NonetworkBinding. It
 * calls the private constructor only when every lookup succeeded. If any view is missing, bind
 * throws instead of returning, so code holding an instance can use each field without a null
 * check.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class FragmentCustomerChooseAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutAddaddress;

  /**
   * Holds the nested binding for the no-network section rather than its root View, so that
   * section's children are reached through this object.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final RecyclerView recyclerInside;

  @NonNull
  public final RecyclerView recyclerOutside;

  @NonNull
  public final RelativeLayout relativeAddressInside;

  @NonNull
  public final RelativeLayout relativeAddressOutside;

  @NonNull
  public final RelativeLayout relativeViewAddAddress;

  @NonNull
  public final CustomTextView textAdd;

  @NonNull
  public final TextView textTitleAddressInside;

  @NonNull
  public final TextView textTitleAddressOutside;

  @NonNull
  public final View viewAddressSeparartor;

  private FragmentCustomerChooseAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutAddaddress, @NonNull NonetworkBinding layoutNonetwork,
      @NonNull RecyclerView recyclerInside, @NonNull RecyclerView recyclerOutside,
      @NonNull RelativeLayout relativeAddressInside, @NonNull RelativeLayout relativeAddressOutside,
      @NonNull RelativeLayout relativeViewAddAddress, @NonNull CustomTextView textAdd,
      @NonNull TextView textTitleAddressInside, @NonNull TextView textTitleAddressOutside,
      @NonNull View viewAddressSeparartor) {
    this.rootView = rootView;
    this.layoutAddaddress = layoutAddaddress;
    this.layoutNonetwork = layoutNonetwork;
    this.recyclerInside = recyclerInside;
    this.recyclerOutside = recyclerOutside;
    this.relativeAddressInside = relativeAddressInside;
    this.relativeAddressOutside = relativeAddressOutside;
    this.relativeViewAddAddress = relativeViewAddAddress;
    this.textAdd = textAdd;
    this.textTitleAddressInside = textTitleAddressInside;
    this.textTitleAddressOutside = textTitleAddressOutside;
    this.viewAddressSeparartor = viewAddressSeparartor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, typed as RelativeLayout because bind casts it
    // to that type.
    return rootView;
  }

  @NonNull
  public static FragmentCustomerChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's
    // layout_* attributes are not applied and the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerChooseAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply the root's layout params, and
    // keeps the return value the inflated root rather than parent; attaching is then done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_customer_choose_address, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerChooseAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block with id still set to the ID that was not found,
    // so the lookups after it never run and only the first missing view in this order is reported.
    missingId: {
      id = R.id.layout_addaddress;
      LinearLayout layoutAddaddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddaddress == null) {
        break missingId;
      }

      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // The nested binding is built from the found view before the remaining lookups run.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.recycler_inside;
      RecyclerView recyclerInside = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInside == null) {
        break missingId;
      }

      id = R.id.recycler_outside;
      RecyclerView recyclerOutside = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOutside == null) {
        break missingId;
      }

      id = R.id.relative_address_inside;
      RelativeLayout relativeAddressInside = ViewBindings.findChildViewById(rootView, id);
      if (relativeAddressInside == null) {
        break missingId;
      }

      id = R.id.relative_address_outside;
      RelativeLayout relativeAddressOutside = ViewBindings.findChildViewById(rootView, id);
      if (relativeAddressOutside == null) {
        break missingId;
      }

      id = R.id.relative_view_add_address;
      RelativeLayout relativeViewAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (relativeViewAddAddress == null) {
        break missingId;
      }

      id = R.id.text_add;
      CustomTextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      id = R.id.text_title_address_inside;
      TextView textTitleAddressInside = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAddressInside == null) {
        break missingId;
      }

      id = R.id.text_title_address_outside;
      TextView textTitleAddressOutside = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAddressOutside == null) {
        break missingId;
      }

      id = R.id.view_address_separartor;
      View viewAddressSeparartor = ViewBindings.findChildViewById(rootView, id);
      if (viewAddressSeparartor == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new FragmentCustomerChooseAddressBinding((RelativeLayout) rootView, layoutAddaddress,
          binding_layoutNonetwork, recyclerInside, recyclerOutside, relativeAddressInside,
          relativeAddressOutside, relativeViewAddAddress, textAdd, textTitleAddressInside,
          textTitleAddressOutside, viewAddressSeparartor);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a layout that
    // lacks recycler_outside but has every earlier view yields a message ending in
    // id/recycler_outside.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
