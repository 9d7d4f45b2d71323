/*
 * Binds the address layout, rooted in a RelativeLayout, to typed fields: a done button, a
 * separator, tabs with a view pager, a delivery notice, a checkbox and a two-button toolbar.
 * inflate creates the tree and forwards its root to bind. bind finds each child by id in a fixed
 * order and wraps the toolbar view in a ToolbarWithTwoButtonsBinding. The first missing child
 * aborts with a NullPointerException carrying its resource name.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.galtatia.R;

public final class ActivityAddressBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final View separator;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textDeliveryNotAllowed;

  /**
   * A nested binding for the included toolbar, not a View; its root is the child found under
   * R.id.toolBar.
   */
  @NonNull
  public final ToolbarWithTwoButtonsBinding toolBar;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final MaterialCheckBox zeroContactCheckbox;

  private ActivityAddressBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonDone,
      @NonNull View separator, @NonNull TabLayout tabs, @NonNull TextView textDeliveryNotAllowed,
      @NonNull ToolbarWithTwoButtonsBinding toolBar, @NonNull ViewPager viewpager,
      @NonNull MaterialCheckBox zeroContactCheckbox) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.separator = separator;
    this.tabs = tabs;
    this.textDeliveryNotAllowed = textDeliveryNotAllowed;
    this.toolBar = toolBar;
    this.viewpager = viewpager;
    this.zeroContactCheckbox = zeroContactCheckbox;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when a parent is given, so bind gets this layout's root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_delivery_not_allowed;
      TextView textDeliveryNotAllowed = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryNotAllowed == null) {
        break missingId;
      }

      id = R.id.toolBar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Reached only when the toolbar view exists; the nested bind may throw for views missing
      // inside the toolbar layout.
      ToolbarWithTwoButtonsBinding binding_toolBar = ToolbarWithTwoButtonsBinding.bind(toolBar);

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.zero_contact_checkbox;
      MaterialCheckBox zeroContactCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (zeroContactCheckbox == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a different root type throws ClassCastException.
      return new ActivityAddressBinding((RelativeLayout) rootView, buttonDone, separator, tabs,
          textDeliveryNotAllowed, binding_toolBar, viewpager, zeroContactCheckbox);
    }
    // id still holds the failed lookup, so the message names the first absent child in check
    // order, for example tabs before viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
