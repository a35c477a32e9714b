package com.ali.name.photo.on.cake;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page when the list is scrolled near its end.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private final StaggeredGridLayoutManager layoutManager;

    public PaginationScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int[] first = layoutManager.findFirstVisibleItemPositions(null);
        int firstVisibleItemPosition = first.length > 0 ? first[0] : 0;
        if (!isLoading() && !isLastPage()
                && visibleItemCount + firstVisibleItemPosition >= totalItemCount
                && firstVisibleItemPosition >= 0) {
            loadMoreItems();
        }
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
