/*
 * Holds typed references to the views of the skeleton_bottom_nav layout, whose root must be a
 * NestedScrollView. Both inflate methods end in bind, and bind can also be given a root that was
 * inflated elsewhere. bind looks up each child view by resource id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names that id. It calls the
 * private constructor only after every lookup has returned a view, so a binding is never left
 * partly filled.
 */
package com.galtatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.galtatia.R;
import com.galtatia.util.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the views a binding points to never change after it is built.
 */
public final class SkeletonBottomNavBinding {

    /**
     * The same object as nestedScrollView, because bind casts the one rootView argument for both;
     * it is private and reached only through getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Public final fields let callers read views directly without repeating findViewById.
     */
    @NonNull
    public final ImageView arrowHelpSkeleton;

    @NonNull
    public final ImageView arrowSkeleton;

    @NonNull
    public final ConstraintLayout buttonCreditsSkeleton;

    @NonNull
    public final ConstraintLayout buttonHelpSupportSkeleton;

    @NonNull
    public final ConstraintLayout buttonProfileSkeleton;

    @NonNull
    public final ConstraintLayout buttonReferNEarnSkeleton;

    @NonNull
    public final ConstraintLayout buttonSavedPaymentsSkeleton;

    @NonNull
    public final LinearLayout helpSectionSkeleton;

    @NonNull
    public final ImageView imageCreditsSkeleton;

    @NonNull
    public final ImageView imageHelpSkeleton;

    @NonNull
    public final ImageView imagePassEatclubSkeleton;

    @NonNull
    public final ImageView imagePassSkeleton;

    @NonNull
    public final ImageView imagePaymentSkeleton;

    @NonNull
    public final ImageView imageProfileSkeleton;

    @NonNull
    public final ImageView imageReferEarnSkeleton;

    @NonNull
    public final CustomTextView msgMembershipSkeleton;

    /**
     * Filled by casting the root rather than by an id lookup. findChildViewById searches only
     * below the root, so it could not return the root itself.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final CardView nopassDetailsSkeleton;

    /**
     * A ConstraintLayout Barrier is a helper that positions other views from the edges of the
     * views it references and draws nothing of its own.
     */
    @NonNull
    public final Barrier passBarrierSkeleton;

    /**
     * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView passBenefitsListTopSkeleton;

    @NonNull
    public final CardView passDetailsSkeleton;

    @NonNull
    public final ConstraintLayout passSectionSkeleton;

    @NonNull
    public final CustomTextView textAvailableCreditsSkeleton;

    @NonNull
    public final CustomTextView textCreditSkeleton;

    @NonNull
    public final CustomTextView textDaysValidSkeleton;

    @NonNull
    public final CustomTextView textDaysValidationSkeleton;

    @NonNull
    public final CustomTextView textEmailSkeleton;

    @NonNull
    public final CustomTextView textHelpSupportSkeleton;

    @NonNull
    public final CustomTextView textLoginSkeleton;

    @NonNull
    public final CustomTextView textNameSkeleton;

    @NonNull
    public final LinearLayout textNumberEmailSkeleton;

    @NonNull
    public final CustomTextView textNumberSkeleton;

    @NonNull
    public final CustomTextView textPassActionSkeleton;

    @NonNull
    public final CustomTextView textReferAndEarnSkeleton;

    @NonNull
    public final CustomTextView textSavingsAmountSkeleton;

    @NonNull
    public final CustomTextView textSavingsMessageSkeleton;

    /**
     * Typed as plain View, so a cast is needed before calling any subclass method on it.
     */
    @NonNull
    public final View topDividerSkeleton;

    private SkeletonBottomNavBinding(@NonNull NestedScrollView rootView,
        @NonNull ImageView arrowHelpSkeleton, @NonNull ImageView arrowSkeleton,
        @NonNull ConstraintLayout buttonCreditsSkeleton,
        @NonNull ConstraintLayout buttonHelpSupportSkeleton,
        @NonNull ConstraintLayout buttonProfileSkeleton,
        @NonNull ConstraintLayout buttonReferNEarnSkeleton,
        @NonNull ConstraintLayout buttonSavedPaymentsSkeleton,
        @NonNull LinearLayout helpSectionSkeleton, @NonNull ImageView imageCreditsSkeleton,
        @NonNull ImageView imageHelpSkeleton, @NonNull ImageView imagePassEatclubSkeleton,
        @NonNull ImageView imagePassSkeleton, @NonNull ImageView imagePaymentSkeleton,
        @NonNull ImageView imageProfileSkeleton, @NonNull ImageView imageReferEarnSkeleton,
        @NonNull CustomTextView msgMembershipSkeleton, @NonNull NestedScrollView nestedScrollView,
        @NonNull CardView nopassDetailsSkeleton, @NonNull Barrier passBarrierSkeleton,
        @NonNull RecyclerView passBenefitsListTopSkeleton, @NonNull CardView passDetailsSkeleton,
        @NonNull ConstraintLayout passSectionSkeleton,
        @NonNull CustomTextView textAvailableCreditsSkeleton,
        @NonNull CustomTextView textCreditSkeleton, @NonNull CustomTextView textDaysValidSkeleton,
        @NonNull CustomTextView textDaysValidationSkeleton,
        @NonNull CustomTextView textEmailSkeleton,
        @NonNull CustomTextView textHelpSupportSkeleton,
        @NonNull CustomTextView textLoginSkeleton, @NonNull CustomTextView textNameSkeleton,
        @NonNull LinearLayout textNumberEmailSkeleton,
        @NonNull CustomTextView textNumberSkeleton, @NonNull CustomTextView textPassActionSkeleton,
        @NonNull CustomTextView textReferAndEarnSkeleton,
        @NonNull CustomTextView textSavingsAmountSkeleton,
        @NonNull CustomTextView textSavingsMessageSkeleton, @NonNull View topDividerSkeleton) {
        // The root is kept apart from the public view fields and exposed only through getRoot.
        this.rootView = rootView;
        this.arrowHelpSkeleton = arrowHelpSkeleton;
        this.arrowSkeleton = arrowSkeleton;
        this.buttonCreditsSkeleton = buttonCreditsSkeleton;
        this.buttonHelpSupportSkeleton = buttonHelpSupportSkeleton;
        this.buttonProfileSkeleton = buttonProfileSkeleton;
        this.buttonReferNEarnSkeleton = buttonReferNEarnSkeleton;
        this.buttonSavedPaymentsSkeleton = buttonSavedPaymentsSkeleton;
        this.helpSectionSkeleton = helpSectionSkeleton;
        this.imageCreditsSkeleton = imageCreditsSkeleton;
        this.imageHelpSkeleton = imageHelpSkeleton;
        this.imagePassEatclubSkeleton = imagePassEatclubSkeleton;
        this.imagePassSkeleton = imagePassSkeleton;
        this.imagePaymentSkeleton = imagePaymentSkeleton;
        this.imageProfileSkeleton = imageProfileSkeleton;
        this.imageReferEarnSkeleton = imageReferEarnSkeleton;
        this.msgMembershipSkeleton = msgMembershipSkeleton;
        this.nestedScrollView = nestedScrollView;
        this.nopassDetailsSkeleton = nopassDetailsSkeleton;
        this.passBarrierSkeleton = passBarrierSkeleton;
        this.passBenefitsListTopSkeleton = passBenefitsListTopSkeleton;
        this.passDetailsSkeleton = passDetailsSkeleton;
        this.passSectionSkeleton = passSectionSkeleton;
        this.textAvailableCreditsSkeleton = textAvailableCreditsSkeleton;
        this.textCreditSkeleton = textCreditSkeleton;
        this.textDaysValidSkeleton = textDaysValidSkeleton;
        this.textDaysValidationSkeleton = textDaysValidationSkeleton;
        this.textEmailSkeleton = textEmailSkeleton;
        this.textHelpSupportSkeleton = textHelpSupportSkeleton;
        this.textLoginSkeleton = textLoginSkeleton;
        this.textNameSkeleton = textNameSkeleton;
        this.textNumberEmailSkeleton = textNumberEmailSkeleton;
        this.textNumberSkeleton = textNumberSkeleton;
        this.textPassActionSkeleton = textPassActionSkeleton;
        this.textReferAndEarnSkeleton = textReferAndEarnSkeleton;
        this.textSavingsAmountSkeleton = textSavingsAmountSkeleton;
        this.textSavingsMessageSkeleton = textSavingsMessageSkeleton;
        this.topDividerSkeleton = topDividerSkeleton;
    }

    /**
     * Returns the NestedScrollView given to bind. When the layout was inflated without attaching,
     * this is the view a caller must add to a parent for anything to show.
     */
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The root therefore gets no layout params from a parent and
     * stays detached until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static SkeletonBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkeletonBottomNavBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params of the parent's type for the root.
        // Passing false stops the inflater from attaching it, so attaching happens only in the
        // branch below.
        View root = inflater.inflate(R.layout.skeleton_bottom_nav, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. A layout that lacks a required id is therefore already in
        // parent when bind throws.
        return bind(root);
    }

    /**
     * Performs no inflation, only lookups under rootView. rootView must be a NestedScrollView, or
     * the casts below throw ClassCastException.
     */
    @NonNull
    public static SkeletonBottomNavBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // The labeled block has two exits. A return hands back the finished binding when every
        // lookup succeeds. A break on the first null falls through to the error code after the
        // block, and of the block's variables only id survives that break.
        missingId: {
            // Lookups run in this order, and the order decides which id is reported. If
            // arrow_help_skeleton is present but arrow_skeleton is not, the first check passes, id
            // becomes R.id.arrow_skeleton, and the second check breaks. The exception then names
            // arrow_skeleton even if later views are missing too.
            id = R.id.arrow_help_skeleton;
            // findChildViewById returns null rather than throwing when no view under rootView has
            // the id, which is what each null check relies on.
            ImageView arrowHelpSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (arrowHelpSkeleton == null) {
                break missingId;
            }

            id = R.id.arrow_skeleton;
            ImageView arrowSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (arrowSkeleton == null) {
                break missingId;
            }

            id = R.id.button_credits_skeleton;
            // The return type is inferred from the variable. A view with this id that is not a
            // ConstraintLayout therefore raises ClassCastException here instead of taking the
            // missing-id path.
            ConstraintLayout buttonCreditsSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (buttonCreditsSkeleton == null) {
                break missingId;
            }

            id = R.id.button_help_support_skeleton;
            ConstraintLayout buttonHelpSupportSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (buttonHelpSupportSkeleton == null) {
                break missingId;
            }

            id = R.id.button_profile_skeleton;
            ConstraintLayout buttonProfileSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (buttonProfileSkeleton == null) {
                break missingId;
            }

            id = R.id.button_refer_n_earn_skeleton;
            ConstraintLayout buttonReferNEarnSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (buttonReferNEarnSkeleton == null) {
                break missingId;
            }

            id = R.id.button_saved_payments_skeleton;
            ConstraintLayout buttonSavedPaymentsSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (buttonSavedPaymentsSkeleton == null) {
                break missingId;
            }

            id = R.id.help_section_skeleton;
            LinearLayout helpSectionSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (helpSectionSkeleton == null) {
                break missingId;
            }

            id = R.id.image_credits_skeleton;
            ImageView imageCreditsSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (imageCreditsSkeleton == null) {
                break missingId;
            }

            id = R.id.image_help_skeleton;
            ImageView imageHelpSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (imageHelpSkeleton == null) {
                break missingId;
            }

            id = R.id.image_pass_eatclub_skeleton;
            ImageView imagePassEatclubSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (imagePassEatclubSkeleton == null) {
                break missingId;
            }

            id = R.id.image_pass_skeleton;
            ImageView imagePassSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (imagePassSkeleton == null) {
                break missingId;
            }

            id = R.id.image_payment_skeleton;
            ImageView imagePaymentSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (imagePaymentSkeleton == null) {
                break missingId;
            }

            id = R.id.image_profile_skeleton;
            ImageView imageProfileSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (imageProfileSkeleton == null) {
                break missingId;
            }

            id = R.id.image_refer_earn_skeleton;
            ImageView imageReferEarnSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (imageReferEarnSkeleton == null) {
                break missingId;
            }

            id = R.id.msg_membership_skeleton;
            CustomTextView msgMembershipSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (msgMembershipSkeleton == null) {
                break missingId;
            }

            // The root is cast, not searched for. Because this cast comes after the
            // msg_membership_skeleton check, a missing earlier view is reported before a wrong
            // root type could fail here.
            NestedScrollView nestedScrollView = (NestedScrollView) rootView;

            id = R.id.nopass_details_skeleton;
            CardView nopassDetailsSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (nopassDetailsSkeleton == null) {
                break missingId;
            }

            id = R.id.pass_barrier_skeleton;
            Barrier passBarrierSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (passBarrierSkeleton == null) {
                break missingId;
            }

            id = R.id.pass_benefits_list_top_skeleton;
            RecyclerView passBenefitsListTopSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (passBenefitsListTopSkeleton == null) {
                break missingId;
            }

            id = R.id.pass_details_skeleton;
            CardView passDetailsSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (passDetailsSkeleton == null) {
                break missingId;
            }

            id = R.id.pass_section_skeleton;
            ConstraintLayout passSectionSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (passSectionSkeleton == null) {
                break missingId;
            }

            id = R.id.text_available_credits_skeleton;
            CustomTextView textAvailableCreditsSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textAvailableCreditsSkeleton == null) {
                break missingId;
            }

            id = R.id.text_credit_skeleton;
            CustomTextView textCreditSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textCreditSkeleton == null) {
                break missingId;
            }

            id = R.id.text_days_valid_skeleton;
            CustomTextView textDaysValidSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textDaysValidSkeleton == null) {
                break missingId;
            }

            id = R.id.text_days_validation_skeleton;
            CustomTextView textDaysValidationSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textDaysValidationSkeleton == null) {
                break missingId;
            }

            id = R.id.text_email_skeleton;
            CustomTextView textEmailSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textEmailSkeleton == null) {
                break missingId;
            }

            id = R.id.text_help_support_skeleton;
            CustomTextView textHelpSupportSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textHelpSupportSkeleton == null) {
                break missingId;
            }

            id = R.id.text_login_skeleton;
            CustomTextView textLoginSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textLoginSkeleton == null) {
                break missingId;
            }

            id = R.id.text_name_skeleton;
            CustomTextView textNameSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textNameSkeleton == null) {
                break missingId;
            }

            id = R.id.text_number_email_skeleton;
            LinearLayout textNumberEmailSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textNumberEmailSkeleton == null) {
                break missingId;
            }

            id = R.id.text_number_skeleton;
            CustomTextView textNumberSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textNumberSkeleton == null) {
                break missingId;
            }

            id = R.id.text_pass_action_skeleton;
            CustomTextView textPassActionSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textPassActionSkeleton == null) {
                break missingId;
            }

            id = R.id.text_refer_and_earn_skeleton;
            CustomTextView textReferAndEarnSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textReferAndEarnSkeleton == null) {
                break missingId;
            }

            id = R.id.text_savings_amount_skeleton;
            CustomTextView textSavingsAmountSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textSavingsAmountSkeleton == null) {
                break missingId;
            }

            id = R.id.text_savings_message_skeleton;
            CustomTextView textSavingsMessageSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (textSavingsMessageSkeleton == null) {
                break missingId;
            }

            id = R.id.top_divider_skeleton;
            // Looked up as plain View, so a view of any class with this id passes; only its
            // absence fails.
            View topDividerSkeleton = ViewBindings.findChildViewById(rootView, id);
            if (topDividerSkeleton == null) {
                break missingId;
            }

            // The arguments must match the constructor's parameter order exactly. Many share the
            // type CustomTextView or ImageView, so swapping two of them still compiles but puts
            // views in the wrong fields. The second cast of rootView yields the same object as
            // nestedScrollView.
            return new SkeletonBottomNavBinding((NestedScrollView) rootView, arrowHelpSkeleton,
                arrowSkeleton, buttonCreditsSkeleton, buttonHelpSupportSkeleton,
                buttonProfileSkeleton, buttonReferNEarnSkeleton, buttonSavedPaymentsSkeleton,
                helpSectionSkeleton, imageCreditsSkeleton, imageHelpSkeleton,
                imagePassEatclubSkeleton, imagePassSkeleton, imagePaymentSkeleton,
                imageProfileSkeleton, imageReferEarnSkeleton, msgMembershipSkeleton,
                nestedScrollView, nopassDetailsSkeleton, passBarrierSkeleton,
                passBenefitsListTopSkeleton, passDetailsSkeleton, passSectionSkeleton,
                textAvailableCreditsSkeleton, textCreditSkeleton, textDaysValidSkeleton,
                textDaysValidationSkeleton, textEmailSkeleton, textHelpSupportSkeleton,
                textLoginSkeleton, textNameSkeleton, textNumberEmailSkeleton, textNumberSkeleton,
                textPassActionSkeleton, textReferAndEarnSkeleton, textSavingsAmountSkeleton,
                textSavingsMessageSkeleton, topDividerSkeleton);
        }
        // Reached only through a break, with id holding the last id tried. getResourceName turns
        // that id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled by this exception, not by a null return. The message is the fixed
        // prefix followed by the resource name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
