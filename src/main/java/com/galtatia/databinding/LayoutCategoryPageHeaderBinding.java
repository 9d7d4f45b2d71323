/*
 * Binds the category page header layout. inflate builds R.layout.layout_category_page_header and
 * passes the tree to bind. bind finds the banner pager, its indicator, the brand logo and its
 * card, the text views and the spacer by id, then stores them in final fields. The root
 * ConstraintLayout also serves as categoryHeader, so two references point at the same view. bind
 * returns a complete binding or throws with the name of the first child it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Built only through bind; the fields are fixed once the constructor returns.
 */
public final class LayoutCategoryPageHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bannerIndicator;

    @NonNull
    public final ViewPager2 bannerViewPager;

    @NonNull
    public final SimpleDraweeView brandLogo;

    @NonNull
    public final CardView brandLogoContainer;

    @NonNull
    public final CustomTextView brandOfferText;

    @NonNull
    public final CustomTextView brandPslaText;

    @NonNull
    public final CustomTextView brandTagLine;

    @NonNull
    public final ConstraintLayout categoryHeader;

    /**
     * Declared as a plain View, so any view class under grey_spacer passes without a cast failure.
     */
    @NonNull
    public final View greySpacer;

    @NonNull
    public final CustomTextView label;

    @NonNull
    public final CustomTextView textCode;

    /**
     * Only bind calls this, with every argument already found; rootView and categoryHeader receive
     * the same object.
     */
    private LayoutCategoryPageHeaderBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout bannerIndicator, @NonNull ViewPager2 bannerViewPager,
        @NonNull SimpleDraweeView brandLogo, @NonNull CardView brandLogoContainer,
        @NonNull CustomTextView brandOfferText, @NonNull CustomTextView brandPslaText,
        @NonNull CustomTextView brandTagLine, @NonNull ConstraintLayout categoryHeader,
        @NonNull View greySpacer, @NonNull CustomTextView label,
        @NonNull CustomTextView textCode) {
        this.rootView = rootView;
        this.bannerIndicator = bannerIndicator;
        this.bannerViewPager = bannerViewPager;
        this.brandLogo = brandLogo;
        this.brandLogoContainer = brandLogoContainer;
        this.brandOfferText = brandOfferText;
        this.brandPslaText = brandPslaText;
        this.brandTagLine = brandTagLine;
        this.categoryHeader = categoryHeader;
        this.greySpacer = greySpacer;
        this.label = label;
        this.textCode = textCode;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCategoryPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes from XML produce no LayoutParams until
        // the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCategoryPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the new root rather than parent,
        // which bind needs. Passing parent still gives the root layout params suited to that
        // parent.
        View root = inflater.inflate(R.layout.layout_category_page_header, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCategoryPageHeaderBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // Each id is stored before its lookup, so a break leaves id set to the first missing
        // child. For example, if brand_logo_container is absent, banner_indicator, bannerViewPager
        // and brand_logo have already been found, and the error names brand_logo_container.
        missingId: {
            id = R.id.banner_indicator;
            LinearLayout bannerIndicator = ViewBindings.findChildViewById(rootView, id);
            if (bannerIndicator == null) {
                break missingId;
            }

            id = R.id.bannerViewPager;
            ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }

            id = R.id.brand_logo;
            SimpleDraweeView brandLogo = ViewBindings.findChildViewById(rootView, id);
            if (brandLogo == null) {
                break missingId;
            }

            id = R.id.brand_logo_container;
            CardView brandLogoContainer = ViewBindings.findChildViewById(rootView, id);
            if (brandLogoContainer == null) {
                break missingId;
            }

            id = R.id.brand_offer_text;
            CustomTextView brandOfferText = ViewBindings.findChildViewById(rootView, id);
            if (brandOfferText == null) {
                break missingId;
            }

            id = R.id.brand_psla_text;
            CustomTextView brandPslaText = ViewBindings.findChildViewById(rootView, id);
            if (brandPslaText == null) {
                break missingId;
            }

            id = R.id.brand_tagLine;
            CustomTextView brandTagLine = ViewBindings.findChildViewById(rootView, id);
            if (brandTagLine == null) {
                break missingId;
            }

            // categoryHeader is the root itself, not a descendant. findChildViewById does not
            // check the root, so this view is obtained by a cast and can never trigger the
            // missing-id path.
            ConstraintLayout categoryHeader = (ConstraintLayout) rootView;

            id = R.id.grey_spacer;
            View greySpacer = ViewBindings.findChildViewById(rootView, id);
            if (greySpacer == null) {
                break missingId;
            }

            id = R.id.label;
            CustomTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.text_code;
            CustomTextView textCode = ViewBindings.findChildViewById(rootView, id);
            if (textCode == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; the same cast has already succeeded for
            // categoryHeader at this point.
            return new LayoutCategoryPageHeaderBinding((ConstraintLayout) rootView, bannerIndicator,
                bannerViewPager, brandLogo, brandLogoContainer, brandOfferText, brandPslaText,
                brandTagLine, categoryHeader, greySpacer, label, textCode);
        }
        // The id left over from the failed step is turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers get either a binding with every field set or this exception, never a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
