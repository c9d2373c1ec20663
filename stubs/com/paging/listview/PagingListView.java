// Stand-in for the PagingListView library's com.paging.listview.PagingListView: a ListView with a
// loading footer that asks its listener for the next page when that footer scrolls into view.
package com.paging.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.List;

public class PagingListView extends ListView {

    public interface Pagingable {
        void onLoadMoreItems();
    }

    private final ProgressBar loadingView;
    private boolean isLoading;
    private boolean hasMoreItems;
    private Pagingable pagingableListener;

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The footer counts as the last item: asking starts once it shows. ListView calls
                // this inside its layout pass, which drops the relayout that adding or removing
                // the footer asks for, so the listener runs after the pass.
                if (!isLoading && hasMoreItems && pagingableListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    isLoading = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            pagingableListener.onLoadMoreItems();
                        }
                    });
                }
            }
        });
    }

    public void setPagingableListener(Pagingable pagingableListener) {
        this.pagingableListener = pagingableListener;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        if (!hasMoreItems)
            removeFooterView(loadingView);
        else if (getFooterViewsCount() == 0)
            addFooterView(loadingView, null, false);
    }

    /** Ends a load: appends the new items (when there are any) through the paging adapter. */
    @SuppressWarnings("unchecked")
    public void onFinishLoading(boolean hasMoreItems, List<?> newItems) {
        setHasMoreItems(hasMoreItems);
        isLoading = false;
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter)
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        if (newItems != null && adapter instanceof PagingBaseAdapter)
            ((PagingBaseAdapter<Object>) adapter).addMoreItems((List<Object>) newItems);
    }
}
