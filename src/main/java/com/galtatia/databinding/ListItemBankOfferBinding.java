/*
 * Binds one row of a bank offer list. inflate builds R.layout.list_item_bank_offer, and bind then
 * looks up two image views, a details container and two text views by id. These references are
 * stored in final fields for the caller to fill with offer data. If any of the five children is
 * absent, bind throws with that child's resource name instead of returning.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;

/**
 * Built only through bind, so every field is set and fixed for the binding's lifetime.
 */
public final class ListItemBankOfferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * imageBank is a plain ImageView and imageBankView is a separate SimpleDraweeView; bind
     * requires both.
     */
    @NonNull
    public final ImageView imageBank;

    @NonNull
    public final SimpleDraweeView imageBankView;

    @NonNull
    public final LinearLayout linearDetails;

    @NonNull
    public final TextView textDesc;

    @NonNull
    public final TextView textDiscountValue;

    private ListItemBankOfferBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBank,
        @NonNull SimpleDraweeView imageBankView, @NonNull LinearLayout linearDetails,
        @NonNull TextView textDesc, @NonNull TextView textDiscountValue) {
        this.rootView = rootView;
        this.imageBank = imageBank;
        this.imageBankView = imageBankView;
        this.linearDetails = linearDetails;
        this.textDesc = textDesc;
        this.textDiscountValue = textDiscountValue;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBankOfferBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not applied until the row is added
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBankOfferBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the row root rather than parent, while
        // parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.list_item_bank_offer, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBankOfferBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // Lookups stop at the first null. For example, if text_desc is absent, image_bank,
        // image_bank_view and linear_details have already been found, and id still holds
        // R.id.text_desc for the error below.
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

            id = R.id.linear_details;
            LinearLayout linearDetails = ViewBindings.findChildViewById(rootView, id);
            if (linearDetails == null) {
                break missingId;
            }

            id = R.id.text_desc;
            TextView textDesc = ViewBindings.findChildViewById(rootView, id);
            if (textDesc == null) {
                break missingId;
            }

            id = R.id.text_discount_value;
            TextView textDiscountValue = ViewBindings.findChildViewById(rootView, id);
            if (textDiscountValue == null) {
                break missingId;
            }

            // This cast requires the layout's root to be a LinearLayout.
            return new ListItemBankOfferBinding((LinearLayout) rootView, imageBank, imageBankView,
                linearDetails, textDesc, textDiscountValue);
        }
        // Converts the failed id to its full resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
