/*
 * Lists the payer's saved payment options fetched from the wallet and tracks the chosen one. On
 * pay, a card goes to onCardOptionSelected on the host and any other option goes to startPayment.
 * Taps and long presses go to the host PaymentView first. selected changes only through
 * onPaymentOptionSelected, and deletion only through onPaymentOptionAction, so both happen only if
 * the host forwards them back here. refresh clears the choice and replaces the list when the
 * wallet answers.
 */
package com.fenrorio.sdkui.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.view.contract.PaymentView;

import java.util.List;

/**
 * The payer's saved cards: choose one and pay with it, or long-press one to delete it.
 */
public class PaymentOptionsFragment extends Fragment {

    /**
     * The action code sent with a long press; onPaymentOptionAction deletes only when it receives
     * this value.
     */
    public static final int ACTION_DELETE = 1;

    private ArrayAdapter<PaymentOption> adapter;
    private ListView list;
    private TextView amountText;
    /**
     * Null until an option is chosen, and null again after every refresh; the pay button reads it.
     */
    private PaymentOption selected;

    public static PaymentOptionsFragment newInstance() {
        return new PaymentOptionsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_citrus_payment_options, container, false);
        amountText = view.findViewById(R.id.citrus_options_amount);
        list = view.findViewById(R.id.citrus_options_list);
        adapter = new ArrayAdapter<PaymentOption>(requireContext(), android.R.layout.simple_list_item_single_choice) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The stock single-choice row is a CheckedTextView, so the cast to TextView holds
                // and super keeps the row's check state.
                TextView row = (TextView) super.getView(position, convertView, parent);
                PaymentOption option = getItem(position);
                // A card shows its scheme name and its card number separated by a space; any other
                // option shows its name.
                row.setText(option instanceof CardOption
                        ? ((CardOption) option).getCardScheme().getName() + " " + ((CardOption) option).getCardNumber()
                        : option.getName());
                return row;
            }
        };
        list.setAdapter(adapter);
        // A tap is reported to the host rather than setting selected here directly.
        list.setOnItemClickListener((parent, row, position, id) -> paymentView().onPaymentOptionSelected(adapter.getItem(position)));
        list.setOnItemLongClickListener((parent, row, position, id) -> {
            paymentView().onPaymentOptionAction(adapter.getItem(position), ACTION_DELETE);
            // Returning true consumes the long press, so it is not also delivered as a click.
            return true;
        });
        view.findViewById(R.id.citrus_options_pay).setOnClickListener(v -> {
            // A null selected fails the instanceof test and falls through to the toast, so the
            // order of the branches is safe for null.
            if (selected instanceof CardOption) {
                paymentView().onCardOptionSelected((CardOption) selected);
            } else if (selected != null) {
                paymentView().startPayment(selected);
            } else {
                Toast.makeText(requireContext(), "Choose a card to pay with", Toast.LENGTH_SHORT).show();
            }
        });
        // The wallet's answer arrives later, so the list starts empty and fills in once the
        // callback runs.
        refresh();
        return view;
    }

    private PaymentView paymentView() {
        return (PaymentView) requireActivity();
    }

    /**
     * Reloads the saved cards; the choice is cleared.
     */
    public void refresh() {
        selected = null;
        CitrusClient.getInstance(requireContext()).getWallet(new Callback<List<PaymentOption>>() {
            @Override
            public void success(List<PaymentOption> options) {
                // clear and then addAll replace the contents, and clearChoices removes the checked
                // row so the list matches selected being null.
                adapter.clear();
                adapter.addAll(options);
                list.clearChoices();
            }

            @Override
            public void error(CitrusError error) {
                Toast.makeText(requireContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void updateAmount(Amount amount) {
        // Formats amount.getValue into the rs_pay_amount string. amountText exists only after
        // onCreateView, so this must not be called before the view is created.
        amountText.setText(getString(R.string.rs_pay_amount, amount.getValue()));
    }

    public void onPaymentOptionSelected(PaymentOption paymentOption) {
        selected = paymentOption;
    }

    public void onPaymentOptionAction(PaymentOption paymentOption, int action) {
        if (action == ACTION_DELETE) {
            // Any code other than ACTION_DELETE is ignored. A successful delete reloads the list,
            // which also clears the choice.
            CitrusClient.getInstance(requireContext()).deletePaymentOption(paymentOption, new Callback<CitrusResponse>() {
                @Override
                public void success(CitrusResponse response) {
                    refresh();
                }

                @Override
                public void error(CitrusError error) {
                    Toast.makeText(requireContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Cash-out details have no place among the payment options.
     */
    public void onCashoutInfo(CashoutInfo cashoutInfo) {
    }
}
