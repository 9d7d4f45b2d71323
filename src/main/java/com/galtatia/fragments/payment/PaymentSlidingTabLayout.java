/*
 * Builds a scrolling row of bold, upper-case tabs inside an inner TabStrip, one tab per page of a
 * ViewPager's adapter. A tap moves the pager; a page change redraws the strip and scrolls the
 * chosen tab to the centre. The strip paints the dividers and the current page's underline from
 * the shared viewPager and tabColorizer, and it draws nothing extra until both are set.
 */
package com.galtatia.fragments.payment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The row of tabs above the payment methods pager: one title per page of the pager, a tap selects
 * that page, and the selected tab is underlined in the colour the {@link TabColorizer} gives for
 * it, with dividers between tabs in the colour it gives for each.
 */
public class PaymentSlidingTabLayout extends HorizontalScrollView {

    /**
     * Colours of the underline of the selected tab and of the divider after each tab.
     */
    public interface TabColorizer {

        int getIndicatorColor(int position);

        /**
         * Asked for every tab but the last, which has no divider after it.
         */
        int getDividerColor(int position);
    }

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private TabColorizer tabColorizer;

    public PaymentSlidingTabLayout(Context context) {
        this(context, null);
    }

    public PaymentSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaymentSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs are narrow, so their
        // equal weights share the spare space.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        tabStrip.invalidate();
    }

    /**
     * Builds one tab per page of the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        // Cleared first, so a repeat call or a null pager leaves no stale tabs.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStrip.invalidate();
                View tab = tabStrip.getChildAt(position);
                if (tab != null) {
                    // Centres the tab. With the tab at left 300 and 100 wide in a view 400 wide,
                    // the scroll goes to 300 - (400 - 100) / 2 = 150.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = dp(12);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setAllCaps(true);
            tab.setPadding(padding, padding, padding, padding);
            // Each tab keeps its own index for the click, because the lambda cannot capture the
            // changing loop variable.
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class TabStrip extends LinearLayout {

        private final Paint paint = new Paint();

        TabStrip(Context context) {
            super(context);
            // A LinearLayout does not draw itself by default, so without this call onDraw would
            // never run.
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (tabColorizer == null || viewPager == null) {
                return;
            }
            int height = getHeight();
            for (int i = 0; i < getChildCount() - 1; i++) {
                View tab = getChildAt(i);
                paint.setColor(tabColorizer.getDividerColor(i));
                // Draws a one-pixel line at the tab's right edge over the middle half of the
                // height. With a height of 40 it runs from 10 to 30.
                canvas.drawRect(tab.getRight(), height / 4f, tab.getRight() + 1, height * 3 / 4f, paint);
            }
            // Null when the current item has no tab, for instance when no tabs were built.
            View selected = getChildAt(viewPager.getCurrentItem());
            if (selected != null) {
                paint.setColor(tabColorizer.getIndicatorColor(viewPager.getCurrentItem()));
                // dp(3) is 3 px at density 1 and 9 px at density 3.
                canvas.drawRect(selected.getLeft(), height - dp(3), selected.getRight(), height, paint);
            }
        }
    }
}
