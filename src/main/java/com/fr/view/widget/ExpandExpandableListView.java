/*
 * Measures the list with an AT_MOST height bound so large that every row is measured, so the list
 * reports the summed height of its rows rather than its parent's limit. All three constructors
 * only forward to ExpandableListView.
 */
package com.fr.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * An expandable list that measures all of its rows, so it can sit inside a scrolling parent.
 */
public class ExpandExpandableListView extends ExpandableListView {

    public ExpandExpandableListView(Context context) {
        super(context);
    }

    public ExpandExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits. Shifting right by two keeps the size
        // within the remaining 30 bits, whereas the full Integer.MAX_VALUE would spill into the
        // mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
