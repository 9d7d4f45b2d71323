/*
 * Wraps one inflated recommendation row and keeps direct references to its ten child views plus a
 * nested button-strip binding, so callers reach them without repeated lookups. Both inflate
 * overloads inflate the layout and funnel into bind, and bind can also be called alone on a row
 * view inflated elsewhere. bind looks up each required child in a fixed order and builds the
 * instance only when every one is found; otherwise it throws, naming the first missing ID. After
 * construction every field is final and the root is exposed through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

public final class ListItemRecommendationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDummy;

  @NonNull
  public final ImageView imageNonveg;

  @NonNull
  public final SimpleDraweeView imageProduct;

  @NonNull
  public final ImageView imageVeg;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final LinearLayout linearAdd;

  /**
   * Wraps the included button layout found under R.id.linear_buttons; its inner views are reached
   * through this nested binding, not as fields of this class.
   */
  @NonNull
  public final LayoutButtonsBinding linearButtons;

  @NonNull
  public final LinearLayout linearSelector;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView txtadd;

  private ListItemRecommendationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageDummy, @NonNull ImageView imageNonveg,
      @NonNull SimpleDraweeView imageProduct, @NonNull ImageView imageVeg,
      @NonNull LinearLayout layoutPrice, @NonNull LinearLayout linearAdd,
      @NonNull LayoutButtonsBinding linearButtons, @NonNull LinearLayout linearSelector,
      @NonNull TextView textName, @NonNull TextView textPrice, @NonNull TextView txtadd) {
    this.rootView = rootView;
    this.imageDummy = imageDummy;
    this.imageNonveg = imageNonveg;
    this.imageProduct = imageProduct;
    this.imageVeg = imageVeg;
    this.layoutPrice = layoutPrice;
    this.linearAdd = linearAdd;
    this.linearButtons = linearButtons;
    this.linearSelector = linearSelector;
    this.textName = textName;
    this.textPrice = textPrice;
    this.txtadd = txtadd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while the
    // flag below decides attachment; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_item_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecommendationBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it still holds the ID that was not
    // found.
    int id;
    // Any failed lookup breaks out of this block to the error path below; the block can only end
    // normally through its return.
    missingId: {
      id = R.id.image_dummy;
      // findChildViewById searches only within rootView's children, so the root itself never
      // matches; null means the ID is absent from this row.
      ImageView imageDummy = ViewBindings.findChildViewById(rootView, id);
      if (imageDummy == null) {
        break missingId;
      }

      id = R.id.image_nonveg;
      ImageView imageNonveg = ViewBindings.findChildViewById(rootView, id);
      if (imageNonveg == null) {
        break missingId;
      }

      id = R.id.image_product;
      SimpleDraweeView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.image_veg;
      ImageView imageVeg = ViewBindings.findChildViewById(rootView, id);
      if (imageVeg == null) {
        break missingId;
      }

      id = R.id.layout_price;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.linear_add;
      LinearLayout linearAdd = ViewBindings.findChildViewById(rootView, id);
      if (linearAdd == null) {
        break missingId;
      }

      id = R.id.linear_buttons;
      View linearButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearButtons == null) {
        break missingId;
      }
      // Binding the include runs before the remaining lookups, so a failure inside
      // LayoutButtonsBinding.bind surfaces before any later ID is checked.
      LayoutButtonsBinding binding_linearButtons = LayoutButtonsBinding.bind(linearButtons);

      id = R.id.linear_selector;
      LinearLayout linearSelector = ViewBindings.findChildViewById(rootView, id);
      if (linearSelector == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.txtadd;
      TextView txtadd = ViewBindings.findChildViewById(rootView, id);
      if (txtadd == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other root class throws
      // ClassCastException here.
      return new ListItemRecommendationBinding((RelativeLayout) rootView, imageDummy, imageNonveg,
          imageProduct, imageVeg, layoutPrice, linearAdd, binding_linearButtons, linearSelector,
          textName, textPrice, txtadd);
    }
    // getResourceName turns the numeric ID into its package:type/name form, for example
    // com.galtatia:id/text_price when the price view is missing, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
