/*
 * Hosts the new-card form in a bottom sheet and sends its outcome to the host activity. onAttach
 * captures the host as the listener when it implements OnFragmentInteractionListener, and onDetach
 * drops it. The PaymentCardView callbacks set up in onCreateView forward a finished card, show
 * errors as toasts, close the sheet or open the tokenization info sheet.
 */
package com.galtatia.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fr.view.widget.PaymentCardView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtatia.R;
import com.galtatia.fragments.payment.CardTokenizationKnowMoreFragment;

/**
 * Bottom sheet with the new card form of the payment screens. A valid card goes to the host
 * activity, which saves it (with the card's name, and whether to keep it for later).
 */
public class AddPaymentCardDialog extends BottomSheetDialogFragment {

    /**
     * Holds the host only between onAttach and onDetach, so a detached dialog keeps no reference
     * to the activity.
     */
    private OnFragmentInteractionListener listener;

    public interface OnFragmentInteractionListener {
        /**
         * cardHolderName receives the form's nickname field, and isSaveCard receives its
         * tokenizable choice.
         */
        void onSaveClicked(String cardHolderName, String cardNumber, String cardExpiryMonth,
                           String cardExpiryYear, String cardType, boolean isSaveCard);
    }

    public static AddPaymentCardDialog newInstance() {
        // Takes no arguments, so a recreated dialog needs no saved state to rebuild.
        return new AddPaymentCardDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Null when the host does not take cards; the form then only closes.
        listener = context instanceof OnFragmentInteractionListener ? (OnFragmentInteractionListener) context : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared here so callbacks that arrive after detach skip the host call.
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_payment_card_bottom_sheet, container, false);
        PaymentCardView paymentCardView = view.findViewById(R.id.payment_card_view);
        paymentCardView.setListener(new PaymentCardView.InteractionListener() {
            @Override
            public void addCard(String cardCVV, String cardNumber, String cardMonth, String cardYear,
                                String cardType, boolean isTokenizable, int rowIndex, String nickName) {
                if (listener != null) {
                    // The card's CVV and rowIndex are not passed on. Only the name, number,
                    // expiry, type and save choice reach the host.
                    listener.onSaveClicked(nickName, cardNumber, cardMonth, cardYear, cardType, isTokenizable);
                }
                // The sheet closes after every completed card, even when no host received it.
                dismiss();
            }

            @Override
            public void notifyError(String errorMessage) {
                // The sheet stays open after an error, so the user can correct the form.
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void cancel() {
                dismiss();
            }

            @Override
            public void openKnowMoreBottomSheet(boolean isTokenizable) {
                // Shown through the child fragment manager, so the info sheet belongs to this
                // dialog rather than to the activity.
                CardTokenizationKnowMoreFragment.Companion.newInstance()
                        .show(getChildFragmentManager(), CardTokenizationKnowMoreFragment.TAG);
            }

            @Override
            public void fetchbinDetails(String binNumber) {
            }

            @Override
            public void hideSoftKeyboard() {
            }
        });
        return view;
    }
}
