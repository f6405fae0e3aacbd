// Stand-in for the host app's presenter of a list page (the app that loads this plug-in is absent).
package com.selmero.reader.ui.fragment.common.presenter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.mvp.FragmentPresenter;
import com.selmero.reader.ui.fragment.common.CommonListFragment;
import com.selmero.reader.ui.widget.LinearLayoutManager;
import com.selmero.reader.ui.widget.SuperRecycleView;
import com.selmero.reader.ui.widget.SwipeRefreshLayout;

/** Supplies the rows of {@link CommonListFragment}, and loads them: first, more, and afresh. */
public abstract class CommonListPresenter extends FragmentPresenter<CommonListFragment>
        implements SuperRecycleView.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public CommonListPresenter(CommonListFragment view) {
        super(view);
    }

    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public int getItemCount() {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onLoadMore() {
    }

    /** Loads the list afresh: pull to refresh, and the reload of the error view. */
    @Override
    public void onRefresh() {
    }
}
