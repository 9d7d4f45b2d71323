/*
 * The callback interface the host payment activity implements. Presenter results arrive here:
 * sign-in, transaction responses, errors and progress. So do fragment requests: choosing an
 * option, acting on one, or paying with one.
 */
package com.fenrorio.sdkui.view.contract;

import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.ui.utils.ResultModel;

/**
 * The payment screen as its presenter and fragments drive it.
 */
public interface PaymentView {

    void onOperationCanceled();

    void onNoInternet();

    void onLoadingDismissed();

    void refreshFragment();

    void updateAmount(Amount amount);

    void onPaymentOptionSelected(PaymentOption paymentOption);

    void onCardOptionSelected(CardOption cardOption);

    void onResultReady(ResultModel result, boolean shouldPop, boolean shouldScroll);

    void startPayment(PaymentOption paymentOption);

    /**
     * Called both by the amount screen's proceed button and by the presenter after a successful
     * sign-in.
     */
    void onLoginRequested();

    /**
     * action is a code such as PaymentOptionsFragment.ACTION_DELETE.
     */
    void onPaymentOptionAction(PaymentOption paymentOption, int action);

    void onCashoutInfo(CashoutInfo cashoutInfo);

    void onTransactionResponse(TransactionResponse transactionResponse);

    void onError(CitrusError error);

    void onTransactionError(CitrusError error);

    void showProgress(int progressTextResId);
}
