/*
 * Holds typed references to the views of the banners layout. inflate builds the tree from
 * R.layout.layout_banners and hands its root to bind. bind looks up each required child by id once
 * and passes the results to the private constructor. Callers then use the public final fields and
 * getRoot instead of repeating findViewById. bind either returns a binding with every field set or
 * throws with the name of the first child it could not find.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.carouselrecyclerview.CarouselRecyclerView;
import com.galtatia.util.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private. Each reference is fixed at
 * construction and points into the tree that getRoot returns.
 */
public final class LayoutBannersBinding implements ViewBinding {
    /**
     * The inflated LinearLayout itself, kept private and exposed through getRoot to satisfy
     * ViewBinding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout carouselIndicator;

    @NonNull
    public final RecyclerView iconBanners;

    @NonNull
    public final RecyclerView landingFeatureBanners;

    @NonNull
    public final CarouselRecyclerView mainBanners;

    @NonNull
    public final LottieAnimationView mainPromoAnim;

    @NonNull
    public final SimpleDraweeView mainPromoImg;

    @NonNull
    public final PlayerView mainPromoVid;

    @NonNull
    public final FrameLayout mainPromotionalCard;

    @NonNull
    public final RecyclerView promotionalLeaderboard;

    @NonNull
    public final ConstraintLayout topOffersToday;

    @NonNull
    public final CustomTextView topOffersTodayText;

    @NonNull
    public final ConstraintLayout woym;

    @NonNull
    public final RecyclerView woymBanners;

    @NonNull
    public final CustomTextView woymText;

    /**
     * Only bind calls this, and only after every child lookup has succeeded, so no argument is
     * null.
     */
    private LayoutBannersBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout carouselIndicator, @NonNull RecyclerView iconBanners,
        @NonNull RecyclerView landingFeatureBanners, @NonNull CarouselRecyclerView mainBanners,
        @NonNull LottieAnimationView mainPromoAnim, @NonNull SimpleDraweeView mainPromoImg,
        @NonNull PlayerView mainPromoVid, @NonNull FrameLayout mainPromotionalCard,
        @NonNull RecyclerView promotionalLeaderboard, @NonNull ConstraintLayout topOffersToday,
        @NonNull CustomTextView topOffersTodayText, @NonNull ConstraintLayout woym,
        @NonNull RecyclerView woymBanners, @NonNull CustomTextView woymText) {
        this.rootView = rootView;
        this.carouselIndicator = carouselIndicator;
        this.iconBanners = iconBanners;
        this.landingFeatureBanners = landingFeatureBanners;
        this.mainBanners = mainBanners;
        this.mainPromoAnim = mainPromoAnim;
        this.mainPromoImg = mainPromoImg;
        this.mainPromoVid = mainPromoVid;
        this.mainPromotionalCard = mainPromotionalCard;
        this.promotionalLeaderboard = promotionalLeaderboard;
        this.topOffersToday = topOffersToday;
        this.topOffersTodayText = topOffersTodayText;
        this.woym = woym;
        this.woymBanners = woymBanners;
        this.woymText = woymText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannersBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout_ attributes on the root in XML are not turned into
        // LayoutParams, so whoever adds the view later has to supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBannersBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, because LayoutInflater would otherwise
        // return the parent instead of the new root, and bind needs the root. Passing parent still
        // lets the root's layout params be built for that parent type.
        View root = inflater.inflate(R.layout.layout_banners, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, since addView is called on it.
            parent.addView(root);
        }
        // The view is attached before binding, so if a child is missing, the exception is thrown
        // while the root is already in parent.
        return bind(root);
    }

    @NonNull
    public static LayoutBannersBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // Lookups run in a fixed order and stop at the first absent view. For example, if
        // icon_banners is absent, carousel_indicator has already been found, no later id is tried,
        // and id still holds R.id.icon_banners.
        missingId: {
            id = R.id.carousel_indicator;
            // findChildViewById searches the descendants of rootView, not rootView itself. Its
            // result is cast to the declared type, so a child with the right id but a different
            // view class fails with ClassCastException rather than the message below.
            LinearLayout carouselIndicator = ViewBindings.findChildViewById(rootView, id);
            if (carouselIndicator == null) {
                break missingId;
            }

            id = R.id.icon_banners;
            RecyclerView iconBanners = ViewBindings.findChildViewById(rootView, id);
            if (iconBanners == null) {
                break missingId;
            }

            id = R.id.landing_feature_banners;
            RecyclerView landingFeatureBanners = ViewBindings.findChildViewById(rootView, id);
            if (landingFeatureBanners == null) {
                break missingId;
            }

            id = R.id.main_banners;
            // The declared type is the app's CarouselRecyclerView, not the plain RecyclerView used
            // by the other banner lists, so the layout must use that class for main_banners.
            CarouselRecyclerView mainBanners = ViewBindings.findChildViewById(rootView, id);
            if (mainBanners == null) {
                break missingId;
            }

            id = R.id.main_promo_anim;
            LottieAnimationView mainPromoAnim = ViewBindings.findChildViewById(rootView, id);
            if (mainPromoAnim == null) {
                break missingId;
            }

            id = R.id.main_promo_img;
            SimpleDraweeView mainPromoImg = ViewBindings.findChildViewById(rootView, id);
            if (mainPromoImg == null) {
                break missingId;
            }

            id = R.id.main_promo_vid;
            PlayerView mainPromoVid = ViewBindings.findChildViewById(rootView, id);
            if (mainPromoVid == null) {
                break missingId;
            }

            id = R.id.main_promotional_card;
            FrameLayout mainPromotionalCard = ViewBindings.findChildViewById(rootView, id);
            if (mainPromotionalCard == null) {
                break missingId;
            }

            id = R.id.promotional_leaderboard;
            RecyclerView promotionalLeaderboard = ViewBindings.findChildViewById(rootView, id);
            if (promotionalLeaderboard == null) {
                break missingId;
            }

            id = R.id.top_offers_today;
            ConstraintLayout topOffersToday = ViewBindings.findChildViewById(rootView, id);
            if (topOffersToday == null) {
                break missingId;
            }

            id = R.id.top_offers_today_text;
            CustomTextView topOffersTodayText = ViewBindings.findChildViewById(rootView, id);
            if (topOffersTodayText == null) {
                break missingId;
            }

            id = R.id.woym;
            ConstraintLayout woym = ViewBindings.findChildViewById(rootView, id);
            if (woym == null) {
                break missingId;
            }

            id = R.id.woym_banners;
            RecyclerView woymBanners = ViewBindings.findChildViewById(rootView, id);
            if (woymBanners == null) {
                break missingId;
            }

            id = R.id.woym_text;
            CustomTextView woymText = ViewBindings.findChildViewById(rootView, id);
            if (woymText == null) {
                break missingId;
            }

            // This cast requires layout_banners to have a LinearLayout root; a different root type
            // fails here, after all children have been found.
            return new LayoutBannersBinding((LinearLayout) rootView, carouselIndicator,
                iconBanners, landingFeatureBanners, mainBanners, mainPromoAnim, mainPromoImg,
                mainPromoVid, mainPromotionalCard, promotionalLeaderboard, topOffersToday,
                topOffersTodayText, woym, woymBanners, woymText);
        }
        // getResourceName returns the full package:id/entry name, for example one ending in
        // id/woym_text if the last lookup failed, so the message names the exact view missing from
        // the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller gets either a fully populated binding
        // or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
