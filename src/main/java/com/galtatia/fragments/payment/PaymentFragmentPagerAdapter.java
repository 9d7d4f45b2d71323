/*
 * Feeds the checkout's payment pager. The tab list fixes the page count and titles, and each tab
 * builds its own fragment from the shared payment method list and its position. Only the page on
 * screen is resumed.
 */
package com.galtatia.fragments.payment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galtatia.models.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per payment method tab of the payment screen.
 */
class PaymentFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<PaymentTabsItem> tabs;
    private final ArrayList<PaymentMethod> paymentMethods;

    PaymentFragmentPagerAdapter(FragmentManager fragmentManager, List<PaymentTabsItem> tabs,
                                ArrayList<PaymentMethod> paymentMethods) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.paymentMethods = paymentMethods;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The fragment manager calls this only for a page it has not created yet, and every page
        // receives the same list.
        return tabs.get(position).createFragment(paymentMethods, position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
