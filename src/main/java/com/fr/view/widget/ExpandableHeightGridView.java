/*
 * Re-exposes the payment module's grid under this package so layouts can name it here. The three
 * constructors only forward, so all measuring behaviour stays with the parent class.
 */
package com.fr.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The grid of the share options: the payment module's ExpandableHeightGridView, which can take
 * the full height of its rows inside a scrolling parent.
 */
public class ExpandableHeightGridView extends com.galtatia.ponchopayments.views.ExpandableHeightGridView {

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        // The XML inflater calls this two-argument constructor, and the three-argument one serves
        // a default style given in code.
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
