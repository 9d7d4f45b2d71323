/*
 * Binds the custom toolbar layout, whose root is a Toolbar holding back, veg-filter, search and
 * cart controls, a title and an item-count text. Both inflate overloads inflate the layout and
 * call bind. bind resolves eight descendants in a fixed sequence and builds the binding only when
 * all of them exist. Callers update the title and count texts and set listeners on the containers
 * through the public fields.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

public final class CustomToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * The back control is a LinearLayout container, and its icon is bound separately as
   * buttonBackIcon, so click handling and icon changes use different fields.
   */
  @NonNull
  public final LinearLayout buttonBack;

  @NonNull
  public final ImageView buttonBackIcon;

  /**
   * The veg filter toggle is a TextView inside layoutFilterVeg; both are bound, so text and
   * container visibility can be changed independently.
   */
  @NonNull
  public final TextView buttonVegFilter;

  @NonNull
  public final LinearLayout layoutFilterVeg;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final RelativeLayout relativeCart;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final TextView textTotalItems;

  /**
   * Private so that a binding only exists after bind has found every required view, keeping each
   * field non-null.
   */
  private CustomToolbarBinding(@NonNull Toolbar rootView, @NonNull LinearLayout buttonBack,
      @NonNull ImageView buttonBackIcon, @NonNull TextView buttonVegFilter,
      @NonNull LinearLayout layoutFilterVeg, @NonNull LinearLayout layoutSearch,
      @NonNull RelativeLayout relativeCart, @NonNull CustomTextView textTitle,
      @NonNull TextView textTotalItems) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonBackIcon = buttonBackIcon;
    this.buttonVegFilter = buttonVegFilter;
    this.layoutFilterVeg = layoutFilterVeg;
    this.layoutSearch = layoutSearch;
    this.relativeCart = relativeCart;
    this.textTitle = textTitle;
    this.textTotalItems = textTotalItems;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The toolbar is inflated without attaching, so the parent still provides layout params;
    // attaching is a separate addView step.
    View root = inflater.inflate(R.layout.custom_toolbar, parent, false);
    // attachToParent set to true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in declaration order, and id is set before each one. For example, if the
    // first five are found and relative_cart is not, the break leaves id as relative_cart, and the
    // last two are never searched.
    missingId: {
      id = R.id.button_back;
      LinearLayout buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_back_icon;
      ImageView buttonBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackIcon == null) {
        break missingId;
      }

      id = R.id.button_veg_filter;
      TextView buttonVegFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonVegFilter == null) {
        break missingId;
      }

      id = R.id.layout_filter_veg;
      LinearLayout layoutFilterVeg = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterVeg == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.relative_cart;
      RelativeLayout relativeCart = ViewBindings.findChildViewById(rootView, id);
      if (relativeCart == null) {
        break missingId;
      }

      id = R.id.text_title;
      // The title must be found as a CustomTextView, the app's own text view type, not a plain
      // TextView.
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_total_items;
      TextView textTotalItems = ViewBindings.findChildViewById(rootView, id);
      if (textTotalItems == null) {
        break missingId;
      }

      // The root must be a Toolbar; a layout whose top view is another type throws a
      // ClassCastException.
      return new CustomToolbarBinding((Toolbar) rootView, buttonBack, buttonBackIcon,
          buttonVegFilter, layoutFilterVeg, layoutSearch, relativeCart, textTitle, textTotalItems);
    }
    // getResourceName gives the full name of the first missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
