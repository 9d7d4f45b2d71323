/*
 * Holds typed references to the views of the activity_customer_choose_addres_list layout, rooted
 * at a RelativeLayout. The inflate overloads funnel into bind. bind finds five required children
 * by id, turns the two included layouts into their own binding objects, and only then calls the
 * private constructor. The first missing view aborts bind with a NullPointerException that names
 * its id.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class ActivityCustomerChooseAddresListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included layout found at id layout_nonetwork, not the raw view.
   */
  @NonNull
  public final NonetworkBinding layoutNonetwork;

  @NonNull
  public final LinearLayout linearAddAddress;

  @NonNull
  public final RecyclerView listViews;

  /**
   * Typed as the app's CustomTextView; any other class at text_add_address_title makes bind fail
   * with a ClassCastException.
   */
  @NonNull
  public final CustomTextView textAddAddressTitle;

  /**
   * Binding of the included toolbar found at id toolBar, the one camel-case id in this layout.
   */
  @NonNull
  public final ToolbarWithTwoButtonsBinding toolBar;

  private ActivityCustomerChooseAddresListBinding(@NonNull RelativeLayout rootView,
      @NonNull NonetworkBinding layoutNonetwork, @NonNull LinearLayout linearAddAddress,
      @NonNull RecyclerView listViews, @NonNull CustomTextView textAddAddressTitle,
      @NonNull ToolbarWithTwoButtonsBinding toolBar) {
    this.rootView = rootView;
    this.layoutNonetwork = layoutNonetwork;
    this.linearAddAddress = linearAddAddress;
    this.listViews = listViews;
    this.textAddAddressTitle = textAddAddressTitle;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerChooseAddresListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerChooseAddresListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, so bind always
    // receives the layout's own root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_customer_choose_addres_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerChooseAddresListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run in field order, so with list_views and toolBar both absent the exception names
    // list_views.
    missingId: {
      id = R.id.layout_nonetwork;
      View layoutNonetwork = ViewBindings.findChildViewById(rootView, id);
      if (layoutNonetwork == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind always gets a found view.
      NonetworkBinding binding_layoutNonetwork = NonetworkBinding.bind(layoutNonetwork);

      id = R.id.linear_add_address;
      LinearLayout linearAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (linearAddAddress == null) {
        break missingId;
      }

      id = R.id.list_views;
      RecyclerView listViews = ViewBindings.findChildViewById(rootView, id);
      if (listViews == null) {
        break missingId;
      }

      id = R.id.text_add_address_title;
      CustomTextView textAddAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAddAddressTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarWithTwoButtonsBinding binding_toolBar = ToolbarWithTwoButtonsBinding.bind(toolBar);

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityCustomerChooseAddresListBinding((RelativeLayout) rootView,
          binding_layoutNonetwork, linearAddAddress, listViews, textAddAddressTitle,
          binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
