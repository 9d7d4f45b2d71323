/*
 * Binds the list_item_product layout. bind looks up each required child by id, casts it to the
 * class the layout uses, and returns an object holding them all. The view with id relative_buttons
 * is held as a nested LayoutAddRemoveButtonsBinding instead of a raw view. Both inflate methods
 * inflate the layout first and then hand the root to bind. The first id not found ends the lookups
 * and is named in a NullPointerException, so a partly filled binding is never returned.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Provides access to the views of the list_item_product layout.
 */
public final class ListItemProductBinding {
    /**
     * The root view
     */
    private final LinearLayout rootView;
    /**
     * View element in hierarchy.
     */
    public final ImageView imageDummy;
    /**
     * View element in hierarchy.
     */
    public final ImageView imageNonveg;
    /**
     * View element in hierarchy.
     */
    public final ImageView imagePassLogo;
    /**
     * View element in hierarchy.
     */
    public final SimpleDraweeView imageProduct;
    /**
     * View element in hierarchy.
     */
    public final ImageView imageVeg;
    /**
     * View element in hierarchy.
     */
    public final RelativeLayout linearFoodIconContainer;
    /**
     * View element in hierarchy.
     */
    public final LinearLayout linearPass;
    /**
     * View element in hierarchy.
     */
    public final LinearLayout linearSelector;
    /**
     * View element in hierarchy.
     */
    public final LinearLayout linearStar;
    /**
     * View element in hierarchy.
     */
    public final LayoutAddRemoveButtonsBinding relativeButtons;
    /**
     * View element in hierarchy.
     */
    public final TextView textDescription;
    /**
     * View element in hierarchy.
     */
    public final CustomTextView textName;
    /**
     * View element in hierarchy.
     */
    public final CustomTextView textPassFirst;
    /**
     * View element in hierarchy.
     */
    public final CustomTextView textPassFirst1;
    /**
     * View element in hierarchy.
     */
    public final TextView textPassFirst2;
    /**
     * View element in hierarchy.
     */
    public final TextView textPassSecond;
    /**
     * View element in hierarchy.
     */
    public final CustomTextView textPrice;
    /**
     * View element in hierarchy.
     */
    public final CustomTextView textPriceStrike;
    /**
     * View element in hierarchy.
     */
    public final CustomTextView textStar;
    /**
     * View element in hierarchy.
     */
    public final CustomTextView textSubcategory;
    /**
     * View element in hierarchy.
     */
    public final TextView textnotcater;

    /**
     * Called only from bind, after every looked-up view and the nested button binding have been
     * obtained. The parameter order must match the argument order in bind: many neighbours share a
     * type, so a swap would still compile but put views in the wrong fields.
     */
    private ListItemProductBinding(LinearLayout rootView, ImageView imageDummy, ImageView imageNonveg,
                                   ImageView imagePassLogo, SimpleDraweeView imageProduct,
                                   ImageView imageVeg, RelativeLayout linearFoodIconContainer,
                                   LinearLayout linearPass, LinearLayout linearSelector,
                                   LinearLayout linearStar, LayoutAddRemoveButtonsBinding relativeButtons,
                                   TextView textDescription, CustomTextView textName,
                                   CustomTextView textPassFirst, CustomTextView textPassFirst1,
                                   TextView textPassFirst2, TextView textPassSecond,
                                   CustomTextView textPrice, CustomTextView textPriceStrike,
                                   CustomTextView textStar, CustomTextView textSubcategory,
                                   TextView textnotcater) {
        this.rootView = rootView;
        this.imageDummy = imageDummy;
        this.imageNonveg = imageNonveg;
        this.imagePassLogo = imagePassLogo;
        this.imageProduct = imageProduct;
        this.imageVeg = imageVeg;
        this.linearFoodIconContainer = linearFoodIconContainer;
        this.linearPass = linearPass;
        this.linearSelector = linearSelector;
        this.linearStar = linearStar;
        this.relativeButtons = relativeButtons;
        this.textDescription = textDescription;
        this.textName = textName;
        this.textPassFirst = textPassFirst;
        this.textPassFirst1 = textPassFirst1;
        this.textPassFirst2 = textPassFirst2;
        this.textPassSecond = textPassSecond;
        this.textPrice = textPrice;
        this.textPriceStrike = textPriceStrike;
        this.textStar = textStar;
        this.textSubcategory = textSubcategory;
        this.textnotcater = textnotcater;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attaching, the root gets no layout params from a container and
     * stays detached until the caller adds it.
     */
    public static ListItemProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToParent is not passed on. The inflater only uses parent to build the root's
        // layout params, and the addView below does the attaching. That step needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemProductBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id naming the view that was sought.
        // Lookups follow field order, so if both image_dummy and text_name are missing, only
        // image_dummy is reported.
        missingId: {
            id = R.id.image_dummy;
            ImageView imageDummy = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageDummy == null) {
                break missingId;
            }

            id = R.id.image_nonveg;
            ImageView imageNonveg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageNonveg == null) {
                break missingId;
            }

            id = R.id.image_pass_logo;
            ImageView imagePassLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imagePassLogo == null) {
                break missingId;
            }

            id = R.id.image_product;
            // Fresco's drawee view. If the layout puts a different class under image_product, the
            // cast throws ClassCastException instead of breaking out.
            SimpleDraweeView imageProduct = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
            if (imageProduct == null) {
                break missingId;
            }

            id = R.id.image_veg;
            ImageView imageVeg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageVeg == null) {
                break missingId;
            }

            id = R.id.linear_food_icon_container;
            RelativeLayout linearFoodIconContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearFoodIconContainer == null) {
                break missingId;
            }

            id = R.id.linear_pass;
            LinearLayout linearPass = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearPass == null) {
                break missingId;
            }

            // The selector container is the root view itself, so it is cast rather than looked up
            // and can never cause a missing-id failure.
            LinearLayout linearSelector = (LinearLayout) rootView;

            id = R.id.linear_star;
            LinearLayout linearStar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearStar == null) {
                break missingId;
            }

            id = R.id.relative_buttons;
            // Kept as a plain View because it is not stored directly; it only feeds the nested
            // binding created below.
            View relativeButtons = ViewBindings.findChildViewById(rootView, id);
            if (relativeButtons == null) {
                break missingId;
            }
            // The relativeButtons field holds the object returned here, not the raw view found
            // above.
            LayoutAddRemoveButtonsBinding binding_relativeButtons = LayoutAddRemoveButtonsBinding.bind(relativeButtons);

            id = R.id.text_description;
            TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            id = R.id.text_name;
            CustomTextView textName = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_pass_first;
            CustomTextView textPassFirst = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textPassFirst == null) {
                break missingId;
            }

            id = R.id.text_pass_first_1;
            // text_pass_first_1 is cast to CustomTextView, but text_pass_first_2 below is cast to
            // TextView. Each cast must match the class the layout uses for that id, or it throws
            // ClassCastException.
            CustomTextView textPassFirst1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textPassFirst1 == null) {
                break missingId;
            }

            id = R.id.text_pass_first_2;
            TextView textPassFirst2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textPassFirst2 == null) {
                break missingId;
            }

            id = R.id.text_pass_second;
            TextView textPassSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textPassSecond == null) {
                break missingId;
            }

            id = R.id.text_price;
            CustomTextView textPrice = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textPrice == null) {
                break missingId;
            }

            id = R.id.text_price_strike;
            CustomTextView textPriceStrike = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textPriceStrike == null) {
                break missingId;
            }

            id = R.id.text_star;
            CustomTextView textStar = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textStar == null) {
                break missingId;
            }

            id = R.id.text_subcategory;
            CustomTextView textSubcategory = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (textSubcategory == null) {
                break missingId;
            }

            id = R.id.textnotcater;
            TextView textnotcater = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textnotcater == null) {
                break missingId;
            }

            // The root is cast again for the rootView field, so rootView and linearSelector refer
            // to the same LinearLayout.
            return new ListItemProductBinding((LinearLayout) rootView, imageDummy, imageNonveg,
                    imagePassLogo, imageProduct, imageVeg, linearFoodIconContainer, linearPass,
                    linearSelector, linearStar, binding_relativeButtons, textDescription, textName,
                    textPassFirst, textPassFirst1, textPassFirst2, textPassSecond, textPrice,
                    textPriceStrike, textStar, textSubcategory, textnotcater);
        }
        // Example: with linear_star absent, the block exits with id equal to R.id.linear_star, and
        // the message ends in its full resource name, of the form package:id/linear_star.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same LinearLayout as getRoot, typed as a plain View.
     */
    public View getRootView() {
        return getRoot();
    }
}
