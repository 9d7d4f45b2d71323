/*
 * Shows the payer's email, mobile and amount, read from the arguments that newInstance sets.
 * Tapping proceed asks the host activity to start sign-in.
 */
package com.fenrorio.sdkui.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.view.contract.PaymentView;

/**
 * The first screen of the amount flow: who pays and how much; proceeding opens the payment options.
 */
public class AmountFragment extends Fragment {

    public static AmountFragment newInstance(String email, String mobile, String amount) {
        // The values travel in the arguments bundle, so a recreated fragment still has them.
        Bundle args = new Bundle();
        args.putString("email", email);
        args.putString("mobile", mobile);
        args.putString("amount", amount);
        AmountFragment fragment = new AmountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_citrus_amount, container, false);
        // requireArguments throws if the fragment was created without newInstance's bundle.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.citrus_amount_payer)).setText(args.getString("email") + "\n" + args.getString("mobile"));
        ((TextView) view.findViewById(R.id.citrus_amount_value)).setText(args.getString("amount"));
        // The host activity must implement PaymentView; any other host throws ClassCastException
        // when proceed is tapped.
        view.findViewById(R.id.citrus_amount_proceed).setOnClickListener(v -> ((PaymentView) requireActivity()).onLoginRequested());
        return view;
    }
}
