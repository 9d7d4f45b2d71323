/*
 * The contract the payment presenter fulfils: starting a sign-in through a given login API, and
 * sending a gateway payment.
 */
package com.fenrorio.sdkui.presenter.contract;

import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.PaymentType;

/**
 * Signs the payer in and makes payments for the payment screen.
 */
public interface PaymentPresenter {

    void login(CitrusLoginApi citrusLoginApi);

    void makePayment(PaymentType.PGPayment payment);
}
