/*
 * Shows the message of a ResultModel passed in the arguments, and finishes the host activity when
 * done is tapped.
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
import com.fenrorio.sdkui.ui.utils.ResultModel;

/**
 * The outcome of a payment; done closes the payment screen.
 */
public class ResultFragment extends Fragment {

    public static ResultFragment newInstance(ResultModel result) {
        Bundle args = new Bundle();
        // ResultModel is stored as a Serializable, so everything it holds must also be
        // serializable for the bundle to be saved.
        args.putSerializable("result", result);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_citrus_result, container, false);
        // requireArguments throws if the fragment was created without newInstance's bundle.
        ResultModel result = (ResultModel) requireArguments().getSerializable("result");
        // The transaction response's toString comes first, then the error's message, then an empty
        // string. A withdrawal's paymentResponse is never shown here.
        String message = result.getTransactionResponse() != null ? result.getTransactionResponse().toString()
                : result.getError() != null ? result.getError().getMessage() : "";
        ((TextView) view.findViewById(R.id.citrus_result_message)).setText(message);
        // finish closes the whole activity, not just this screen.
        view.findViewById(R.id.citrus_result_done).setOnClickListener(v -> requireActivity().finish());
        return view;
    }
}
