// Stand-in for the host app's list view (the app that loads this plug-in is absent).
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that asks its listener for more once its last item shows (until told there is no more),
 * and that a child can keep from taking over a drag. Positions are those of its adapter.
 */
public class SuperRecycleView extends RecyclerView {
    private LoadMoreListener loadMoreListener;
    private boolean loadingMore;
    private boolean noMoreData;
    private boolean intercept = true;
    private final List<View> headers = new ArrayList<>();

    public SuperRecycleView(Context context) {
        this(context, null);
    }

    public SuperRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                Adapter<?> adapter = getAdapter();
                if (loadMoreListener == null || loadingMore || noMoreData || adapter == null || adapter.getItemCount() == 0) return;
                if (((androidx.recyclerview.widget.LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition()
                        == adapter.getItemCount() - 1) {
                    loadingMore = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    /** {@code header} shows above the adapter's rows, as wide as the list; it is to be added before the adapter is set. */
    public void addHeaderView(View header) {
        header.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headers.add(header);
    }

    /** With headers, the adapter's rows follow them (positions count the headers first). */
    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(headers.isEmpty() ? adapter : new ConcatAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
                return new ViewHolder(headers.get(position)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            }

            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public int getItemCount() {
                return headers.size();
            }
        }, adapter));
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** False: the load asked for has ended. */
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

    /** False: touches go to the children, the list does not scroll with them. */
    public void intercept(boolean allow) {
        intercept = allow;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return intercept && super.onInterceptTouchEvent(e);
    }

    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }

    /** A position outside the list is left alone. */
    public void notifyItemChanged(int position) {
        if (position >= 0 && position < getAdapter().getItemCount()) getAdapter().notifyItemChanged(position);
    }

    public void notifyItemInserted(int position) {
        getAdapter().notifyItemInserted(position);
    }

    public void notifyItemRemoved(int position) {
        getAdapter().notifyItemRemoved(position);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }
}
