/*
 * Shows the collection records of a book, with a title button that opens and closes a selection
 * panel over the list. The presenter is attached in the constructor and drives the screen through
 * showError, showNone, showViews, setMenuConfig, updateSelectView and updateSingle; activity and
 * permission results are handed to it as well. Title clicks do nothing until setMenuConfig has
 * run, because lookMenu gates them. Whether the title is visible also decides what a reload
 * fetches: records when it is visible, local libraries when it is gone.
 */
package com.selmero.reader.bookdetail.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.bookdetail.R;
import com.selmero.reader.bookdetail.model.CollectionConfigItemInfo;
import com.selmero.reader.bookdetail.ui.widget.CollectionSelectedView;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.ui.titlebar.TitleBar;
import com.selmero.reader.ui.widget.EmptyViewGroup;
import com.selmero.reader.ui.widget.IconView;

import detail3.CollectionAdapter;

import detail5.CollectionRecordPresenter;

import java.util.List;

public class CollectionRecordFragment extends BaseFragment<CollectionRecordPresenter> {
    private TitleBar mTitleBar;
    private LinearLayout mBtTitle;
    private TextView mTvTitle;
    private IconView mIvArrow;
    private FrameLayout mContentRoot;
    private RecyclerView mRecyclerView;
    private EmptyViewGroup mEmptyView;
    private CollectionSelectedView selectedView;
    private CollectionAdapter adapter;
    /**
     * Stays false until setMenuConfig supplies panel data, so early title clicks are ignored.
     */
    private boolean lookMenu=false;

    public CollectionRecordFragment() {
        // The presenter is set here so that mPresenter exists before any lifecycle callback or
        // listener uses it.
        setPresenter(new CollectionRecordPresenter(this));
    }

    /**
     * Every show and update method uses fields assigned here, so this must run before the
     * presenter calls any of them.
     */
    private void initView(View root) {
        mTitleBar = root.findViewById(R.id.title_bar);
        mBtTitle = root.findViewById(R.id.bt_title);
        mTvTitle = root.findViewById(R.id.tv_title);
        mIvArrow = root.findViewById(R.id.iv_arrow);
        mContentRoot = root.findViewById(R.id.content_root);
        mRecyclerView = root.findViewById(R.id.recycler_view);
        mEmptyView = root.findViewById(R.id.empty_view);
        mTitleBar.setImmersive(true);
        mTitleBar.setNavigationIconDefault();
        mTitleBar.setNavigationOnClickListener(v -> finish());
        mTitleBar.setTitleCenter("馆藏记录");

        // A single panel instance is created and reused for every open and close.
        selectedView = new CollectionSelectedView(this);
        mBtTitle.setOnClickListener(v -> {
            if(!lookMenu)return;
            // A panel with no parent has not been attached yet, so it is added to the content root
            // before show(); otherwise hide() is called on it.
            if (selectedView.getParent()==null) {
                mContentRoot.addView(selectedView);
                selectedView.show();
            } else {
                selectedView.hide();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter = new CollectionAdapter());
        mEmptyView.setOnReloadListener(() -> {
            // The title's visibility is set by showError, showNone and showViews, so it records
            // which kind of data to fetch again.
            if(mBtTitle.getVisibility()==View.VISIBLE){
                mPresenter.fetchRecords();
            }else {
                mPresenter.fetchLocalLibraries();
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets a 12dp top gap, the first row included.
                outRect.top = getResources().getDimensionPixelSize(com.selmero.reader.bookdetail.R.dimen.dp_12);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter sees the result first; when it returns true the result is treated as
        // handled and the base class never receives it.
        if (mPresenter.handleLocationResult(requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection_layout, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results go only to the presenter; the base class is not called.
        mPresenter.onPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are bound before the base class's onViewCreated runs, so the fields are already
        // set by the time it does.
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Depends on selectedView, which initView creates, so it must not be called before the view
     * exists.
     */
    public void setMenuConfig(List<CollectionConfigItemInfo> data) {
        selectedView.setData(data);
        lookMenu=true;
    }

    /**
     * When name or targetName is null the title is hidden, which also makes a reload fetch local
     * libraries instead of records.
     */
    public void showError(String name, String targetName, String message) {
        if(name==null||targetName==null){
            mBtTitle.setVisibility(View.GONE);
        }else{
            mBtTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText("当前在“" + name + "”全部藏馆的《" + targetName + "》记录");
        }

        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.handleEmptyView(-1, "网络异常");
    }

    /**
     * Follows the same title rule as showError, but passes code -2 with a no-data message to the
     * empty view.
     */
    public void showNone(String name, String targetName) {
        if(name==null||targetName==null){
            mBtTitle.setVisibility(View.GONE);
        }else{
            mBtTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText("当前在“" + name + "”全部藏馆的《" + targetName + "》记录");
        }

        mRecyclerView.setVisibility(View.GONE);
        mEmptyView.handleEmptyView(-2, "暂无数据");
    }

    public void showViews(String name, String targetName, List<Object> list) {
        // The title is always shown here, so any later reload fetches records.
        mBtTitle.setVisibility(View.VISIBLE);
        // Code 0 with a null message is the call used to clear the empty view when data is
        // present.
        mEmptyView.handleEmptyView(0, null);
        mRecyclerView.setVisibility(View.VISIBLE);
        mTvTitle.setText("当前在“" + name + "”全部藏馆的《" + targetName + "》记录");
        // The list is replaced as a whole and then fully redrawn, not updated item by item.
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    public void updateSelectView(boolean isShow) {
        if(isShow){
            // True gives the up-arrow glyph and false the down-arrow glyph; the panel is neither
            // shown nor hidden here.
            mIvArrow.setText(getResources().getString(R.string.icon_arrow_up));
        }else{
            mIvArrow.setText(getResources().getString(R.string.icon_arrow_down));
        }
    }

    /**
     * Hides the arrow and removes the title's click listener, so the panel can no longer be opened
     * even after setMenuConfig, since nothing here sets the listener again.
     */
    public void updateSingle() {
        mIvArrow.setVisibility(View.GONE);
        mBtTitle.setOnClickListener(null);
    }
}
