/*
 * Caps a RecyclerView's measured height at an optional dimension from XML, so it grows with its
 * content up to the cap; without the attribute it measures normally.
 */
package com.galtatia.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private static final float DEFAULT_MAX_HEIGHT = -1f;
    private float maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context
                .obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Attribute index 0 is read as a pixel dimension. If it is missing, -1 remains, which
        // means no cap.
        maxHeight = a.getDimension(0, DEFAULT_MAX_HEIGHT);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int maxHeightSpec = heightSpec;
        // With a cap, the parent's height spec is replaced, not combined. A parent offering
        // exactly 800px with a 300px cap still gets at most 300px.
        if (maxHeight != DEFAULT_MAX_HEIGHT) {
            maxHeightSpec = MeasureSpec.makeMeasureSpec((int) maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, maxHeightSpec);
    }
}
