// Stand-in for the host app's list view (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list that asks its listener for more when its last row shows, until told there is no more. */
public class SuperRecycleView extends RecyclerView {
    private LoadMoreListener loadMoreListener;
    private boolean loadingMore, noMoreData;

    public SuperRecycleView(Context context) {
        this(context, null);
    }

    public SuperRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** False: the load has finished, the next may start. */
    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
    }

    public void setIsNoMoreData(boolean noMore) {
        noMoreData = noMore;
    }

    /** The load has finished and the rows are in. */
    public void notifyMoreFinishAll(boolean all) {
        loadingMore = false;
    }

    public void notifyDataSetChanged() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }

    /** Out-of-range positions are left alone. */
    public void notifyItemChanged(int position) {
        if (getAdapter() != null && position >= 0 && position < getAdapter().getItemCount()) getAdapter().notifyItemChanged(position);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Adapter<?> adapter = getAdapter();
        if (loadMoreListener == null || loadingMore || noMoreData || adapter == null || adapter.getItemCount() == 0) return;
        View last = getChildAt(getChildCount() - 1);
        if (last != null && getChildAdapterPosition(last) == adapter.getItemCount() - 1) {
            loadingMore = true;
            post(loadMoreListener::onLoadMore);
        }
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
