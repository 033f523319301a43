/*
 * Checks on every scroll event, even one with no movement; current_page starts at 1 and is raised
 * before each call, so the first onLoadMore receives 2.
 */
package com.talriren.funnyvideo.util;

import android.support.v7.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore once when the last item comes into view, and again only after the list has
 * grown.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final GridLayoutManager layoutManager;
    private int previousTotal = 0;
    private int current_page = 1;

    public EndlessRecyclerOnScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // With 10 items and item 9 visible, previousTotal becomes 10 and page 2 is requested; more
        // scrolling does nothing until the count passes 10.
        if (totalItemCount > previousTotal && layoutManager.findLastVisibleItemPosition() == totalItemCount - 1) {
            previousTotal = totalItemCount;
            current_page++;
            onLoadMore(current_page);
        }
    }

    public abstract void onLoadMore(int current_page);
}
