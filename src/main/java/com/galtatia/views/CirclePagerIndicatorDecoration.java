/*
 * Reserves a 16 dp band below each item and draws one dot per adapter item, centred in the list's
 * bottom band. The active dot is the first completely visible item, or else the first partly
 * visible one, as a LinearLayoutManager reports them. With any other layout manager every dot
 * stays light. Sizes come from the system display density and are fixed when the decoration is
 * built.
 */
package com.galtatia.views;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws one dot per item below a horizontal pager-like list, the dot of the visible item filled
 * dark and the others light.
 */
public class CirclePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (density * 16);
    private final float radius = density * 3;
    private final float itemPadding = density * 8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With one item or none, no dots are drawn.
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        int itemCount = adapter.getItemCount();
        // Example at density 1: 3 items take 3 × 6 + 2 × 8 = 34 px. On a 100 px wide list the
        // first dot's centre is at 33 + 3 = 36, and the next ones at 50 and 64.
        float totalWidth = radius * 2 * itemCount + itemPadding * (itemCount - 1);
        float startX = (parent.getWidth() - totalWidth) / 2f + radius;
        float y = parent.getHeight() - indicatorHeight / 2f;

        int active = RecyclerView.NO_POSITION;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (active == RecyclerView.NO_POSITION) {
                active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            }
        }
        for (int i = 0; i < itemCount; i++) {
            paint.setColor(i == active ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * (radius * 2 + itemPadding), y, radius, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item gets this band below it. In a horizontal pager, where items span the list's
        // height, the dots drawn at the bottom therefore land in space no item covers.
        outRect.bottom = indicatorHeight;
    }
}
