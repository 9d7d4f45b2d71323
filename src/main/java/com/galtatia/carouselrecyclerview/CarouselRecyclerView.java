/*
 * A horizontal banner list that is only created from XML, since the inflation constructor is its
 * only one. It sets ZoomLayoutManager first and then attaches CarouselSnapHelper, so the helper
 * joins a view whose layout manager is already in place.
 */
package com.galtatia.carouselrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The banner carousel: a horizontal list laid out by ZoomLayoutManager that settles one item at a
 * time through CarouselSnapHelper.
 */
public class CarouselRecyclerView extends RecyclerView {

    public CarouselRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new ZoomLayoutManager(context));
        new CarouselSnapHelper().attachToRecyclerView(this);
    }
}
