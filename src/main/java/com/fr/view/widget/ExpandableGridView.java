package com.fr.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid view whose height measurement is replaced.
 */
public class ExpandableGridView extends GridView {

    public ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableGridView(Context context) {
        super(context);
    }

    public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int expandSpec) {

        // A spec of 0 means UNSPECIFIED with size 0; the passed height spec is ignored.
        int heightMeasureSpec = 0;

        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

}
