/*
 * Holds a tab's title and a strong reference to the host fragment taken from the weak reference.
 * The title is used to create the tab's content fragment, and the host's resources supply the
 * indicator color.
 */
package com.galtatia.fragments.payment;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.galtatia.R;
import com.galtatia.models.payment.PaymentMethod;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A tab shown in the payment methods pager.
 */
class PaymentTabsItem {

    private final CharSequence mTitle;
    private Fragment fragment;

    /**
     * @param title    the title to display
     */
    PaymentTabsItem(CharSequence title, WeakReference<Fragment> weakReference) {
        mTitle = title;
        this.fragment = weakReference.get();
    }

    Fragment createFragment(ArrayList<PaymentMethod> paymentMethods, int id) {
        return PaymentContentFragment.newInstance(mTitle, paymentMethods, id);
    }

    CharSequence getTitle() {
        return mTitle;
    }

    int getIndicatorColor() {
        // Formats the color int as hex and parses it back. For example, 0xFF2196F3 becomes
        // "#ff2196f3" and then the same int again. The host fragment must be attached for
        // getResources to work.
        String indicatorColor = "#" + Integer.toHexString(fragment.getResources().getColor(R.color.sliding_drawer_selected));
        return Color.parseColor(indicatorColor);
    }

    int getDividerColor() {
        return 0;
    }
}
