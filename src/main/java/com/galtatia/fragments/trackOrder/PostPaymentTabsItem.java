/*
 * Holds one tab's title and supplies the pager with that tab's content fragment and its colors.
 */
package com.galtatia.fragments.trackOrder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.galtatia.R;
import com.galtatia.models.payment.PaymentMethod;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PostPaymentTabsItem {

    private final CharSequence mTitle;

    PostPaymentTabsItem(CharSequence title) {
        mTitle = title;
    }

    /**
     * Builds the content fragment from this title, the whole method list and the tab's position.
     */
    Fragment createFragment(ArrayList<PaymentMethod> listPaymentMethod,
                            int position) {

        return PostPaymentContentFragment.newInstance(this.mTitle, listPaymentMethod, position);
    }

    int getDividerColor() {
        return 0;
    }

    @SuppressLint("ResourceType")
    int getIndicatorColor(WeakReference<Context> mContextWeakReference) {
        return Color.parseColor(mContextWeakReference.get().getResources()
                .getString(R.color.category_page_indicator));
    }

    CharSequence getTitle() {
        return mTitle;
    }
}
