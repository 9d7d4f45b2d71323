/*
 * Drives sign-in and payment for a PaymentView. Each call hands the work to the SDK and forwards
 * the SDK's callback to the view. Login registers its listener on the given API and then starts
 * it. Payment shows progress first, then dismisses the loading state before passing the response
 * or the error to the view.
 */
package com.fenrorio.sdkui.presenter.impl;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.presenter.contract.PaymentPresenter;
import com.fenrorio.sdkui.view.contract.PaymentView;

public class PaymentPresenterImpl implements PaymentPresenter {

    private final PaymentView view;
    private final CitrusClient citrusClient;

    public PaymentPresenterImpl(PaymentView view, CitrusClient citrusClient) {
        this.view = view;
        this.citrusClient = citrusClient;
    }

    /**
     * A signed-in payer goes on to the payment options.
     */
    @Override
    public void login(CitrusLoginApi citrusLoginApi) {
        // The listener is set before doLogin so that whatever outcome doLogin reports has a
        // receiver.
        citrusLoginApi.setListener(new CitrusLoginApi.CitrusLoginApiListener() {
            @Override
            public void onError(CitrusError error) {
                view.onLoadingDismissed();
                view.onError(error);
            }

            @Override
            public void onLoginCancelled() {
                // Cancelling reports only the cancellation; unlike the error and success paths, it
                // does not call onLoadingDismissed.
                view.onOperationCanceled();
            }

            @Override
            public void onLoginSuccess() {
                view.onLoadingDismissed();
                view.onLoginRequested();
            }
        });
        citrusLoginApi.doLogin();
    }

    @Override
    public void makePayment(PaymentType.PGPayment payment) {
        // Progress is shown before the request goes out, so the onLoadingDismissed in either
        // callback always follows a showProgress.
        view.showProgress(R.string.progrees_msg_processing);
        citrusClient.simpliPay(payment, new Callback<TransactionResponse>() {
            @Override
            public void success(TransactionResponse transactionResponse) {
                view.onLoadingDismissed();
                view.onTransactionResponse(transactionResponse);
            }

            @Override
            public void error(CitrusError error) {
                view.onLoadingDismissed();
                view.onTransactionError(error);
            }
        });
    }
}
