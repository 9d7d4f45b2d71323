/*
 * Grid view that, once expanded, measures its height against a very large AT_MOST bound so it
 * reports the full height of all its rows, and writes that height into its layout params.
 */
package com.galtatia.ponchopayments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {
    /**
     * Defaults to false. Changing it does not request a layout, so it takes effect at the next
     * measure pass.
     */
    boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public boolean getExpanded() {
        return expanded;
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getExpanded()) {
            // Integer.MAX_VALUE >> 7 is 16,777,215, which fits in the size bits of a MeasureSpec
            // because the top two bits carry the mode. It acts as an effectively unbounded AT_MOST
            // limit.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            // Requires layout params to exist, as they do once the view is in a parent. The stored
            // height keeps the parent's later layout at the full measured size.
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
