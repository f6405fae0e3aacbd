// Stand-in for the host app's list page (the app that loads this plug-in is absent).
package com.selmero.reader.ui.fragment.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.ui.fragment.common.presenter.CommonListPresenter;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.EmptyViewGroup;
import com.selmero.reader.ui.widget.SuperRecycleView;
import com.selmero.reader.ui.widget.SwipeRefreshLayout;

/**
 * A list whose rows its presenter supplies, under a title bar ({@code isShowTitle}, default true;
 * {@code showTitleText}, {@code isShowSubTitle}, {@code showSubTitleText}); pull to refresh with
 * {@code isRefreshPage}, more when the end shows with {@code isLoadMore} (both default true);
 * {@code isShowBg}: the page background; {@code leftPadding}, {@code rightPadding} in px.
 */
public class CommonListFragment extends BaseFragment<CommonListPresenter> {
    private SuperRecycleView recycleView;
    private SwipeRefreshLayout refreshLayout;
    private EmptyViewGroup emptyView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (args.getBoolean("isShowBg", true)) root.setBackgroundColor(0xFFF5F5F5);
        if (args.getBoolean("isShowTitle", true)) {
            TitleBar titleBar = new TitleBar(getContext());
            titleBar.setBackgroundColor(Color.WHITE);
            titleBar.setNavigationIconDefault();
            titleBar.setNavigationOnClickListener(v -> finish());
            titleBar.setTitleCenter(args.getString("showTitleText"), false,
                    args.getBoolean("isShowSubTitle") ? args.getString("showSubTitleText") : null);
            root.addView(titleBar);
        }
        FrameLayout content = new FrameLayout(getContext());
        refreshLayout = new SwipeRefreshLayout(getContext(), null);
        recycleView = new SuperRecycleView(getContext());
        recycleView.setPadding(args.getInt("leftPadding"), 0, args.getInt("rightPadding"), 0);
        refreshLayout.addView(recycleView, new FrameLayout.LayoutParams(-1, -1));
        emptyView = new EmptyViewGroup(getContext(), null);
        content.addView(refreshLayout, new FrameLayout.LayoutParams(-1, -1));
        content.addView(emptyView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));

        recycleView.setLayoutManager(mPresenter.getLayoutManager(getContext()));
        if (mPresenter.getItemDecoration() != null) recycleView.addItemDecoration(mPresenter.getItemDecoration());
        recycleView.setAdapter(new Adapter());
        if (args.getBoolean("isLoadMore", true)) recycleView.setLoadMoreListener(mPresenter);
        if (args.getBoolean("isRefreshPage", true)) refreshLayout.setOnRefreshListener(mPresenter);
        emptyView.setOnReloadListener(mPresenter::onRefresh);
        emptyView.handleEmptyView(0, null);
        return root;
    }

    public SuperRecycleView getSuperRecycleView() {
        return recycleView;
    }

    public void showLoading() {
        show(-3, "加载中...");
    }

    /** Reload asks the presenter to refresh. */
    public void showError() {
        show(-1, "网络错误");
    }

    public void showNoData() {
        show(-2, "暂无数据");
    }

    public void showSuccess() {
        show(0, null);
    }

    private void show(int state, String text) {
        refreshLayout.setRefreshing(false);
        emptyView.handleEmptyView(state, text);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return mPresenter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            mPresenter.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return mPresenter.getItemCount();
        }
    }
}
