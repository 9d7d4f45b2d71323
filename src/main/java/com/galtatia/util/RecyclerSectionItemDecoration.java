/*
 * Section headers for a RecyclerView. getItemOffsets leaves headerOffset pixels above every row
 * that the callback marks as a section start. onDrawOver paints one reused bold TextView into that
 * space for each visible row that needs a header. The header view is built on the first draw, then
 * measured and laid out to the list's width and headerOffset height on every draw, so it follows
 * width changes. In sticky mode a header never goes above the list's top edge, so the topmost
 * row's section stays labelled while its rows scroll under it.
 */
package com.galtatia.util;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a section header above the rows that the callback marks as section starts; with sticky
 * headers, the header of the current section stays at the top while its rows scroll under it.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }

    private final int headerOffset;
    private final boolean sticky;
    private final SectionCallback sectionCallback;
    /**
     * Built in the first onDrawOver, where a Context is first at hand. It is reused for every
     * header, and its text is set before each draw.
     */
    private TextView headerView;

    public RecyclerSectionItemDecoration(int headerHeight, boolean sticky, @NonNull SectionCallback sectionCallback) {
        this.headerOffset = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Rows that are being removed or not yet bound have no adapter position, so they get no
        // space.
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        if (headerView == null) {
            headerView = new TextView(parent.getContext());
            headerView.setTypeface(Typeface.DEFAULT_BOLD);
            headerView.setPadding((int) (16 * parent.getResources().getDisplayMetrics().density), 0, 0, 0);
            headerView.setGravity(android.view.Gravity.CENTER_VERTICAL);
            headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerOffset));
        }
        fixLayoutSize(headerView, parent);

        CharSequence previousHeader = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            CharSequence title = sectionCallback.getSectionHeader(position);
            headerView.setText(title);
            // A row draws a header when its title differs from the last one drawn, or when it
            // starts a section. The topmost visible row can therefore label a section whose first
            // row has scrolled away, while later rows of the same section draw nothing.
            if (!previousHeader.equals(title) || sectionCallback.isSection(position)) {
                drawHeader(canvas, child, headerView);
                previousHeader = title;
            }
        }
    }

    private void drawHeader(Canvas canvas, View child, View header) {
        canvas.save();
        if (sticky) {
            // Example: with a 40 px header and a child whose top is at 10, the header would start
            // at -30; max holds it at 0, so it stays at the top.
            canvas.translate(0, Math.max(0, child.getTop() - header.getHeight()));
        } else {
            canvas.translate(0, child.getTop() - header.getHeight());
        }
        header.draw(canvas);
        canvas.restore();
    }

    private void fixLayoutSize(View view, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
