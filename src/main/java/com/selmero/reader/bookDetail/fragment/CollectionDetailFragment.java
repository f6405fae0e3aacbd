/*
 * Shows the collection detail screen: an immersive title bar with a fixed title and a back button
 * that finishes, over a vertical list backed by a new CollectionAdapter. The constructor attaches
 * a CollectionDetailPresenter. initView finds the title bar, list and empty view before
 * super.onViewCreated runs, so they are ready when the base class's handling starts.
 */
package com.selmero.reader.bookdetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.EmptyViewGroup;

import detail3.CollectionAdapter;

import detail5.CollectionDetailPresenter;

public class CollectionDetailFragment extends BaseFragment<CollectionDetailPresenter> {
    private TitleBar mTitleBar;
    private RecyclerView mRecyclerView;
    private EmptyViewGroup mEmptyView;

    public CollectionDetailFragment() {
        setPresenter(new CollectionDetailPresenter(this));
    }

    private void initView(View view) {
        mTitleBar = view.findViewById(R.id.title_bar);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mEmptyView = view.findViewById(R.id.empty_view);

        mTitleBar.setImmersive(true);
        mTitleBar.setNavigationIconDefault();
        mTitleBar.setNavigationOnClickListener(v -> finish());
        mTitleBar.setTitleCenter("藏书详情");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // No reference to this adapter is kept in the fragment; it is reachable only through the
        // list.
        mRecyclerView.setAdapter(new CollectionAdapter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_detail_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }
}
