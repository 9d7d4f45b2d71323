/*
 * All behaviour comes from PaymentSlidingTabLayout. This subclass only gives the pay-now screen
 * its own type, passing every constructor argument to the parent unchanged.
 */
package com.galtatia.fragments.trackOrder;

import android.content.Context;
import android.util.AttributeSet;

import com.galtatia.fragments.payment.PaymentSlidingTabLayout;

/**
 * The row of tabs above the pay-now pager of a placed order; the same tabs as the checkout's.
 */
public class PostPaymentSlidingTabLayout extends PaymentSlidingTabLayout {

    public PostPaymentSlidingTabLayout(Context context) {
        super(context);
    }

    public PostPaymentSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostPaymentSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
